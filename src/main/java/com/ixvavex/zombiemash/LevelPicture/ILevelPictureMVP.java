/*
 * Declares the contracts for the level picture screen: the presenter serves pictures and a
 * completion percentage, and the interactor supplies pictures, level numbers and completed counts.
 */
package com.ixvavex.zombiemash.LevelPicture;

import com.ixvavex.zombiemash.POJO.Picture;

import java.util.ArrayList;

/**
 *  the interface
 *
 */
public interface ILevelPictureMVP {

    interface Presenter {
        ArrayList<Picture> getPictureList(String levelName);
        String getPercent(String level);
    }

    interface Interactor {
        ArrayList<Picture> getPictureList(String levelName);
        int getLevelNumber(String levelName);
        int getPicturesCompleted(int levelNumber);
    }

}
