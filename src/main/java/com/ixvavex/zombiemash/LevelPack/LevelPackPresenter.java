/*
 * Forwards the three data calls unchanged to a LevelPackInteractor built from the given context,
 * and computes the pack's completion percent itself.
 */
package com.ixvavex.zombiemash.LevelPack;

import android.content.Context;

import com.ixvavex.zombiemash.POJO.Level;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public class LevelPackPresenter implements ILevelPack.Presenter {

    private final LevelPackInteractor mInteractor;

    public LevelPackPresenter(Context context) {
        mInteractor = new LevelPackInteractor(context);
    }

    @Override
    public boolean unlockUpdateNewLevel() {
        return mInteractor.unlockUpdateNewLevel();
    }

    @Override
    public ArrayList<Level> getLevelList() {
        return mInteractor.getLevelList();
    }

    @Override
    public Map<Integer, Integer> getLevelCompletedMap() {
        return mInteractor.getLevelCompletedMap();
    }

    @Override
    public String getPercent(Map<Integer, Integer> levelCompletedMap) {
        float sum = 0;
        for (float value : levelCompletedMap.values())
        {
            sum += value;
        }

        // Each level counts for 15 pictures: values 15 and 6 sum to 21 over 2 × 15 = 30, giving
        // 70.0; an empty map gives 0/0, which formats as NaN.
        float calc = (sum / (levelCompletedMap.size() * 15f)) * 100;

        // Locale.ENGLISH keeps a dot as the decimal mark, so the view's Float.valueOf can parse
        // the string back.
        return String.format(Locale.ENGLISH, "%.1f", calc);
    }
}
