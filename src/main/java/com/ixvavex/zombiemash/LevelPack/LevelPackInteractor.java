/*
 * Reads and updates level data through the shared DatabaseAccess instance, opening it before and
 * closing it after every call so none of these methods leaves it open. The view calls
 * unlockUpdateNewLevel before the two reads so they see any level it opened.
 */
package com.ixvavex.zombiemash.LevelPack;

import android.content.Context;

import com.ixvavex.zombiemash.Database.DatabaseAccess;
import com.ixvavex.zombiemash.POJO.Level;

import java.util.ArrayList;
import java.util.Map;

public class LevelPackInteractor implements ILevelPack.Interactor {

    private Context mContext;

    public LevelPackInteractor(Context context) {
        mContext = context;
    }

    @Override
    public boolean unlockUpdateNewLevel() {
        // When the check has already run, the database's unlock step is skipped and false is
        // returned; otherwise the result is whatever that step reports.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(mContext);
        databaseAccess.open();
        // unlockUpdateNewLevel marks the last level as checked, so later starts skip it.
        boolean levelUnlocked = !databaseAccess.isLevelUnlockChecked() && databaseAccess.unlockUpdateNewLevel();
        databaseAccess.close();

        return levelUnlocked;
    }

    @Override
    public ArrayList<Level> getLevelList() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(mContext);
        databaseAccess.open();
        ArrayList<Level> levelList = databaseAccess.getLevelList();
        databaseAccess.close();

        return levelList;
    }

    @Override
    public Map<Integer, Integer> getLevelCompletedMap() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(mContext);
        databaseAccess.open();
        Map<Integer, Integer> levelCompletedMap = databaseAccess.getLevelCompletedMap();
        databaseAccess.close();

        return levelCompletedMap;
    }
}
