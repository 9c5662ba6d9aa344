/*
 * Passes view requests to the interactor and turns a level's completed count into a display
 * percentage. It builds its own interactor and hands it the activity as its context.
 */
package com.ixvavex.zombiemash.LevelPicture;

import com.ixvavex.zombiemash.POJO.Picture;

import java.util.ArrayList;
import java.util.Locale;

/**
 *  is the middle man who talks to the view and the interactor
 *
 */
public class LevelPicturePresenter implements ILevelPictureMVP.Presenter {
    private final LevelPictureView mView;
    private final LevelPictureInteractor mInteractor;

    public LevelPicturePresenter(LevelPictureView view) {
        mView = view;
        mInteractor = new LevelPictureInteractor(view, this);
    }

    @Override
    public ArrayList<Picture> getPictureList(String levelName) {
        return mInteractor.getPictureList(levelName);
    }

    @Override
    public String getPercent(String levelName) {
        int levelNumber = mInteractor.getLevelNumber(levelName);
        int completedCount = mInteractor.getPicturesCompleted(levelNumber);
        // a level holds 15 pictures
        float calc = (completedCount / 15.0F) * 100;
        // Locale.ENGLISH forces a dot as the decimal separator, so the view's Float.valueOf can
        // parse the string back.
        return String.format(Locale.ENGLISH, "%.1f", calc);
    }

}
