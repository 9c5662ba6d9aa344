/*
 * Declares the contracts of the game screen: an empty View marker, a Presenter the screen calls,
 * and an Interactor the presenter uses for storage. Presenter repeats the Interactor's storage
 * methods and adds string helpers and a fade animation, so screen code reaches the database only
 * through the presenter.
 */
package com.ixvavex.zombiemash.GamePlay;

import android.widget.TextView;

import com.ixvavex.zombiemash.POJO.Hint;
import com.ixvavex.zombiemash.POJO.Picture;

import java.util.ArrayList;

public interface IGamePlay {

    interface View {
    }

    interface Presenter {
        Picture getPicture(int pictureNumber, String level);

        void doFadeOutAnimation(TextView textview);

        ArrayList<String> getLetterList(String letters);

        String[] getStringArray(String input);

        int findIntOfReturn(String[] answerArray);

        int answerCountWithoutSymbols(String[] answerArray);

        Hint getHints();

        void setPictureCompleted(String level, int pictureNumber);

        /**
         * Takes the picture just completed; GamePlayPresenter passes the following number on to
         * the interactor.
         */
        void unlockNextPicture(String level, int pictureNumber);

        void decrementHint(String whichHint);

        void updateHintUsed(String whichHint, String level, int pictureNumber);

        int getLevelNumber(String levelName);

        String getLevelName(int levelNumber);

        void unlockLevel(int levelNumber);

        String[] getLevelFaces(String level);

        void setLevelCompleted(String level);

        int getLevelCount();

        /**
         * whichHint names a database column, or the mixed-pack key that GamePlayPresenter expands.
         */
        void updateHints(int amount, String whichHint);
    }

    interface Interactor {
        Picture getPicture(int pictureNumber, String level);

        Hint getHints();

        void setPictureCompleted(String level, int pictureNumber);

        /**
         * Takes the number of the picture to unlock, not the completed one.
         */
        void unlockNextPicture(String level, int pictureNumber);

        void decrementHint(String whichHint);

        void updateHintUsed(String whichHint, String level, int pictureNumber);

        int getLevelNumber(String levelName);

        String getLevelName(int levelNumber);

        void unlockLevel(int levelNumber);

        String[] getLevelFaces(String level);

        void setLevelCompleted(String level);

        int getLevelCount();

        void updateHints(int amount, String whichHint);
    }

}
