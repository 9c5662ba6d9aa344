/*
 * Holds a player's hint state: a count and a used flag for each of four hint kinds (bomb, letter,
 * finish level, clue), the letters tied to the bomb hint, and a purchase flag. Its methods are
 * plain getters and setters that store values as given, with no range checks and no link between a
 * count and its used flag. Being Serializable, it can be passed through Java serialization.
 */
package com.ixvavex.zombiemash.POJO;

import java.io.Serializable;

public class Hint implements Serializable
{
    private boolean mAnyPurchases;

    private int mBombCount;
    private String mBombLetters;
    private boolean mBombUsed;

    private int mLetterCount;
    private boolean mLetterUsed;

    private int mFinishLevelCount;
    private boolean mFinishLevelUsed;

    private int mClueCount;
    private boolean mClueUsed;


    /**
     * Sets only the three counts. The clue count stays 0, every used flag and the purchase flag
     * stay false, and the bomb letters stay null.
     */
    public Hint(int bombCount, int letterCount, int finishLevelCount)
    {
        this.mBombCount = bombCount;
        this.mLetterCount = letterCount;
        this.mFinishLevelCount = finishLevelCount;
    }

    /**
     * Leaves every field at its Java default: zero counts, false flags and null bomb letters.
     */
    public Hint()
    {

    }


    public boolean isAnyPurchases()
    {
        return mAnyPurchases;
    }

    public void setAnyPurchases(boolean anyPurchases)
    {
        mAnyPurchases = anyPurchases;
    }

    public int getBombCount()
    {
        return mBombCount;
    }

    public void setBombCount(int bombCount)
    {
        mBombCount = bombCount;
    }

    public String getBombLetters()
    {
        return mBombLetters;
    }

    public void setBombLetters(String bombLetters)
    {
        mBombLetters = bombLetters;
    }

    public boolean isBombUsed()
    {
        return mBombUsed;
    }

    public void setBombUsed(boolean bombUsed)
    {
        mBombUsed = bombUsed;
    }

    public int getLetterCount()
    {
        return mLetterCount;
    }

    public void setLetterCount(int letterCount)
    {
        mLetterCount = letterCount;
    }

    public boolean isLetterUsed()
    {
        return mLetterUsed;
    }

    public void setLetterUsed(boolean letterUsed)
    {
        mLetterUsed = letterUsed;
    }

    public int getFinishLevelCount()
    {
        return mFinishLevelCount;
    }

    public void setFinishLevelCount(int finishLevelCount)
    {
        mFinishLevelCount = finishLevelCount;
    }

    public boolean isFinishLevelUsed()
    {
        return mFinishLevelUsed;
    }

    public void setFinishLevelUsed(boolean finishLevelUsed)
    {
        mFinishLevelUsed = finishLevelUsed;
    }

    public int getClueCount()
    {
        return mClueCount;
    }

    public void setClueCount(int clueCount)
    {
        mClueCount = clueCount;
    }

    public boolean isClueUsed()
    {
        return mClueUsed;
    }

    public void setClueUsed(boolean clueUsed)
    {
        mClueUsed = clueUsed;
    }

    @Override
    public String toString()
    {
        // Lists only the purchase flag and three of the counts; the clue count, the bomb letters
        // and every used flag are left out.
        return "Hint{" +
               "mAnyPurchases=" + mAnyPurchases +
               ", mBombCount=" + mBombCount +
               ", mLetterCount=" + mLetterCount +
               ", mFinishLevelCount=" + mFinishLevelCount +
               '}';
    }

}
