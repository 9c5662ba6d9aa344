/*
 * Describes one level: its name and number, whether it is completed or unlocked, how many of its
 * pictures are done, and two further flags for an unlock check and for being new. The boolean
 * flags are read as booleans but set from ints, so values stored as 0/1 integers can be copied
 * straight in. The name and the picture count use plain setters.
 */
package com.ixvavex.zombiemash.POJO;

public class Level
{
    private String mLevelName;
    private int mLevelNumber;
    private boolean mCompleted;
    private boolean mUnlocked;

    private int mPicturesCompleted;

    private boolean mIsLevelUnlockChecked;

    private boolean mIsNewLevel;

    public Level()
    {
    }

    /**
     * Takes the completed and unlocked flags as booleans, unlike their int setters; the name stays
     * null and the pictures completed count stays 0 until set.
     */
    public Level(int levelNumber, boolean completed, boolean unlocked)
    {
        this.mLevelNumber = levelNumber;
        this.mCompleted = completed;
        this.mUnlocked = unlocked;
    }

    public String getLevelName()
    {
        return mLevelName;
    }

    public void setLevelName(String levelName)
    {
        mLevelName = levelName;
    }

    public int getLevelNumber()
    {
        return mLevelNumber;
    }

    public void setLevelNumber(int levelNumber)
    {
        mLevelNumber = levelNumber;
    }


    public boolean isCompleted()
    {
        return mCompleted;
    }

    /**
     * Only exactly 1 means true: setCompleted(1) gives true, while 0, 2 or -1 all give false.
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

    public int getPicturesCompleted()
    {
        return mPicturesCompleted;
    }

    public void setPicturesCompleted(int picturesCompleted)
    {
        this.mPicturesCompleted = picturesCompleted;
    }


    public boolean isLevelUnlockChecked()
    {
        return mIsLevelUnlockChecked;
    }

    /**
     * Same 1-is-true rule as setCompleted, so any other int clears the flag.
     */
    public void setIsLevelUnlockChecked(int isLevelUnlockChecked)
    {
        if(isLevelUnlockChecked == 1)
        {
            this.mIsLevelUnlockChecked = true;
        }
        else
        {
            this.mIsLevelUnlockChecked = false;
        }
    }


    public boolean isNewLevel()
    {
        return mIsNewLevel;
    }

    public void setIsNewLevel(int isNewLevel)
    {
        if(isNewLevel == 1)
        {
            this.mIsNewLevel = true;
        }
        else
        {
            this.mIsNewLevel = false;
        }
    }


    @Override
    public String toString()
    {
        // Shows only the number, completed and unlocked; the name, the picture count and the other
        // two flags are omitted.
        return "Level{" +
               "mLevelNumber=" + mLevelNumber +
               ", mCompleted=" + mCompleted +
               ", mUnlocked=" + mUnlocked +
               '}';
    }
}
