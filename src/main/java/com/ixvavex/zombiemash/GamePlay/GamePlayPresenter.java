/*
 * Sits between the game screen and GamePlayInteractor: most methods hand their arguments straight
 * to the interactor or to StringUtils and return the result. Two methods change values on the way:
 * unlockNextPicture adds one to the picture number, and updateHints expands a mixed hint purchase
 * into equal amounts for three hint columns. doFadeOutAnimation is the only method that works on
 * views, hiding a letter with a short fade.
 */
package com.ixvavex.zombiemash.GamePlay;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ixvavex.zombiemash.MyUtils.StringUtils;
import com.ixvavex.zombiemash.POJO.Hint;
import com.ixvavex.zombiemash.POJO.Picture;

import java.util.ArrayList;

public class GamePlayPresenter implements IGamePlay.Presenter {

    private static final String TAG = "PicturePresenter";
    private GamePlayView mGamePlayView;
    private final GamePlayInteractor mInteractor;

    /**
     * The same context serves as the view and as the interactor's database context; passing
     * anything but a GamePlayView makes the cast throw ClassCastException.
     */
    public GamePlayPresenter(Context context) {
        mGamePlayView = (GamePlayView) context;
        mInteractor = new GamePlayInteractor(context);
    }

    @Override
    public Picture getPicture(int pictureNumber, String level) {
        return mInteractor.getPicture(pictureNumber, level);
    }

    @Override
    public void doFadeOutAnimation(final TextView textview) {

        // Fades the view out after a 10 ms delay over 10 ms. The listener is attached right after
        // startAnimation, before any frame is drawn, so its start callback still runs; the view is
        // unclickable while fading and ends INVISIBLE, keeping its layout space, with clickable
        // set back to true.
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setStartOffset(10);
        fadeOut.setDuration(10);
        textview.startAnimation(fadeOut);

        fadeOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                textview.setClickable(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textview.setVisibility(View.INVISIBLE);
                textview.setClickable(true);
            }
        });
    }

    @Override
    public ArrayList<String> getLetterList(String letters) {
        return StringUtils.getLetterList(letters);
    }

    @Override
    public String[] getStringArray(String input) {
        return StringUtils.getStringArray(input);
    }

    @Override
    public int findIntOfReturn(String[] answerArray) {
        return StringUtils.findIntOfReturn(answerArray);
    }

    @Override
    public int answerCountWithoutSymbols(String[] answerArray) {
        return StringUtils.answerCountWithoutSymbols(answerArray);
    }

    @Override
    public Hint getHints() {
        return mInteractor.getHints();
    }

    @Override
    public void setPictureCompleted(String level, int pictureNumber) {
        mInteractor.setPictureCompleted(level, pictureNumber);
    }

    @Override
    public void unlockNextPicture(String level, int pictureNumber) {
        // Callers pass the picture just completed and the interactor receives the next one, e.g. 3
        // unlocks 4.
        mInteractor.unlockNextPicture(level, pictureNumber + 1);
    }

    @Override
    public void decrementHint(String whichHint) {
        mInteractor.decrementHint(whichHint);
    }

    @Override
    public void updateHintUsed(String whichHint, String level, int pictureNumber) {
        mInteractor.updateHintUsed(whichHint, level, pictureNumber);
    }

    @Override
    public int getLevelNumber(String levelName) {
        return mInteractor.getLevelNumber(levelName);
    }

    @Override
    public String getLevelName(int levelNumber) {
        return mInteractor.getLevelName(levelNumber);
    }

    @Override
    public void unlockLevel(int levelNumber) {
        mInteractor.unlockLevel(levelNumber);
    }

    @Override
    public String[] getLevelFaces(String level) {
        return mInteractor.getLevelFaces(level);
    }

    @Override
    public void setLevelCompleted(String level) {
        mInteractor.setLevelCompleted(level);
    }

    @Override
    public int getLevelCount() {
        return mInteractor.getLevelCount();
    }

    @Override
    public void updateHints(int amount, String whichHintDBColumn) {
        // A mixed purchase maps amounts 6, 15 and 30 to 2, 5 and 10 of each hint type, and any
        // other amount under this key changes nothing. Any other key is treated as a column name
        // and passed on with the amount unchanged. whichHintDBColumn must be non-null, as equals
        // is called on it.
        if(whichHintDBColumn.equals("updateDatabaseMixed")) {
            switch(amount) {
                case 6:
                    updateMixedHints(2);
                    break;
                case 15:
                    updateMixedHints(5);
                    break;
                case 30:
                    updateMixedHints(10);
                    break;
                default:
                    //nothing
            }
        } else {
            mInteractor.updateHints(amount, whichHintDBColumn);
        }
    }

    /**
     * Adds the same amount to the bomb, letter and finish-level columns, with one database open
     * and close per column.
     */
    private void updateMixedHints(int amount) {
        mInteractor.updateHints(amount, "bombCount");
        mInteractor.updateHints(amount, "letterCount");
        mInteractor.updateHints(amount, "finishLevelCount");
    }


}
