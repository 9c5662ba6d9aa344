/*
 * Holds one puzzle picture: its number, the letters offered and the answer, two image strings,
 * author and license text, completion and unlock state, and its record of hint use (bomb letters
 * plus bomb, letter and finish-level flags). No constructor is declared, so a new instance starts
 * with null strings, number 0 and every flag false until setters fill it. Flag setters accept
 * ints, with 1 meaning true. Being Serializable, it can be passed through Java serialization.
 */
package com.ixvavex.zombiemash.POJO;

import java.io.Serializable;

public class Picture implements Serializable
{
    private int mNumber;

    private String mLetters;
    private String mAnswer;
    private String mPic;
    private String mRealPic;
    private String mAuthor;
    private String mLicense;

    private boolean mCompleted;
    private boolean mUnlocked;

    private String mBombLetters;
    private boolean mBombUsed;
    private boolean mLetterUsed;
    private boolean mFinishLevelUsed;

    public int getNumber()
    {
        return mNumber;
    }

    public void setNumber(int number)
    {
        mNumber = number;
    }

    public String getLetters()
    {
        return mLetters;
    }

    public void setLetters(String letters)
    {
        mLetters = letters;
    }

    public String getAnswer()
    {
        return mAnswer;
    }

    public void setAnswer(String answer)
    {
        mAnswer = answer;
    }

    public String getPic()
    {
        return mPic;
    }

    public void setPic(String pic)
    {
        mPic = pic;
    }

    public String getRealPic()
    {
        return mRealPic;
    }

    public void setRealPic(String realPic)
    {
        mRealPic = realPic;
    }

    public boolean isCompleted()
    {
        return mCompleted;
    }

    /**
     * Only the value 1 sets true; 0 or any other int, such as 2, sets false.
     */
    public void setCompleted(int completed)
    {
        if(completed == 1)
        {
            this.mCompleted = true;
        }
        else
        {
            this.mCompleted = false;
        }
    }

    public boolean isUnlocked()
    {
        return mUnlocked;
    }

    public void setUnlocked(int unlocked)
    {
        if(unlocked == 1)
        {
            this.mUnlocked = true;
        }
        else
        {
            this.mUnlocked = false;
        }

    }

    public String getBombLetters()
    {
        return mBombLetters;
    }

    public void setBombLetters(String bombLetters)
    {
        mBombLetters = bombLetters;
    }

    /**
     * These hint-flag readers drop the is prefix that isCompleted and isUnlocked use; each returns
     * the value last stored by its int setter below.
     */
    public boolean bombUsed()
    {
        return mBombUsed;
    }

    public boolean letterUsed()
    {
        return mLetterUsed;
    }

    public boolean finishLevelUsed()
    {
        return mFinishLevelUsed;
    }

    /**
     * Same 1-is-true rule as setCompleted; the bomb letters are kept separately in mBombLetters
     * and are not cleared when this flag goes false.
     */
    public void setBombUsed(int bombUsed)
    {
        if (bombUsed == 1)
        {
            this.mBombUsed = true;
        }
        else
        {
            this.mBombUsed = false;
        }
    }

    public void setLetterUsed(int letterUsed)
    {
        if (letterUsed == 1)
        {
            this.mLetterUsed = true;
        }
        else
        {
            this.mLetterUsed = false;
        }

    }

    public void setFinishLevelUsed(int finishLevelUsed)
    {
        if (finishLevelUsed == 1)
        {
            this.mFinishLevelUsed = true;
        }
        else
        {
            this.mFinishLevelUsed = false;
        }
    }

    /**
     * Author and license are stored as given with no defaults, so they stay null if never set.
     */
    public String getAuthor()
    {
        return mAuthor;
    }

    public void setAuthor(String author)
    {
        mAuthor = author;
    }

    public String getLicense()
    {
        return mLicense;
    }

    public void setLicense(String license)
    {
        mLicense = license;
    }

    @Override
    public String toString()
    {
        // Includes every field except the real picture, the author and the license.
        return "Picture{" +
               "mNumber=" + mNumber +
               ", mLetters='" + mLetters + '\'' +
               ", mAnswer='" + mAnswer + '\'' +
               ", mPic='" + mPic + '\'' +
               ", mCompleted=" + mCompleted +
               ", mUnlocked=" + mUnlocked +
               ", mBombLetters='" + mBombLetters + '\'' +
               ", mBombUsed=" + mBombUsed +
               ", mLetterUsed=" + mLetterUsed +
               ", mFinishLevelUsed=" + mFinishLevelUsed +
               '}';
    }

}
