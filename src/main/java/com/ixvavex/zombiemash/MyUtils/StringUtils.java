package com.ixvavex.zombiemash.MyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class StringUtils
{
    /**
     * Assumes the name has at least five characters before the number, or insert(5) throws.
     * Example: "LEVEL12" becomes "Level 12", since everything after the first character is
     * lowercased.
     */
    public static String getPrettierTitleString(String levelName) //Gets a prettier version of the level name that will be displayed in the toolbar
    {
        //e.g. "Level2" becomes "Level 2"
        StringBuilder prettyLevelStringBuilder = new StringBuilder(levelName);
        prettyLevelStringBuilder.insert(5, " ");
        String prettyLevelString = prettyLevelStringBuilder.toString();
        prettyLevelString = prettyLevelString.substring(0, 1).toUpperCase() + prettyLevelString.substring(1).toLowerCase();

        return  prettyLevelString;
    }

    public static ArrayList<String> getLetterList(String letters)
    {
        String[] lettersArray = getStringArray(letters);
        //converts the string of letters into a list
        ArrayList<String> lettersList = new ArrayList<>();
        Collections.addAll(lettersList, lettersArray);
        //shuffles the letters in the letters list, to make them random
        Collections.shuffle(lettersList);
        return lettersList;
    }

    /**
     * One element per character. An empty string gives an empty array.
     */
    public static String[] getStringArray(String input)
    {
        //splitting at the empty string gives one element per character, but [""] for ""
        String[] answerCharArray = input.split("");

        return input.isEmpty() ? new String[0] : answerCharArray;
    }

    public static ArrayList<String> getAnswerList(String[] answerArray)
    {
        //converts the array of answers into a list
        ArrayList<String> answerList = new ArrayList<>();
        Collections.addAll(answerList, answerArray);
        return answerList;
    }

    /**
     * Gives the index of the first "!" only, or -1 when there is none.
     */
    public static int findIntOfReturn(String[] answerArray)
    {
        ArrayList<String> answerList = getAnswerList(answerArray);
        return answerList.indexOf("!");
    }

    /**
     * Counts what remains after every "-", "!" and "*" is removed, e.g. ["A","-","B","!"] gives 2.
     * A null element throws.
     */
    public static int answerCountWithoutSymbols(String[] answerArray)
    {
        ArrayList<String> answerList = getAnswerList(answerArray);
        //removes all the dashes, * and returns from the list
        Iterator iterator = answerList.iterator();
        while (iterator.hasNext())
        {
            String answer = (String) iterator.next();

            if (answer.equals("-"))
            {
                iterator.remove();
            }
            if (answer.equals("!"))
            {
                iterator.remove();
            }
            if (answer.equals("*"))
            {
                iterator.remove();
            }
        }

        return answerList.size();
    }

}
