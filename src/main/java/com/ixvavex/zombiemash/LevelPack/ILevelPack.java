/*
 * Defines the level pack screen's two layers: an Interactor that reads and updates stored levels,
 * and a Presenter that forwards those calls and also turns per-level completion counts into a
 * percent string.
 */
package com.ixvavex.zombiemash.LevelPack;

import com.ixvavex.zombiemash.POJO.Level;

import java.util.ArrayList;
import java.util.Map;

public interface ILevelPack {

    interface Interactor {
        /**
         * Runs the new-level check once; true when it unlocked the last level.
         */
        boolean unlockUpdateNewLevel();
        ArrayList<Level> getLevelList();
        Map<Integer, Integer> getLevelCompletedMap();
    }

    interface Presenter {
        boolean unlockUpdateNewLevel();
        ArrayList<Level> getLevelList();
        Map<Integer, Integer> getLevelCompletedMap();
        String getPercent(Map<Integer, Integer> levelCompletedMap);
    }
}
