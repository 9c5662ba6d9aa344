/*
 * Reads and writes game progress and hint counts by forwarding each call to DatabaseAccess. Every
 * method follows the same sequence: obtain the instance with the stored context, open it, make a
 * single call, close it, and return whatever that call produced, so no connection stays open
 * between calls. Arguments pass through unchanged; in particular unlockNextPicture unlocks exactly
 * the picture number it is given, the presenter having already added one.
 */
package com.ixvavex.zombiemash.GamePlay;

import android.content.Context;

import com.ixvavex.zombiemash.Database.DatabaseAccess;
import com.ixvavex.zombiemash.POJO.Hint;
import com.ixvavex.zombiemash.POJO.Picture;

public class GamePlayInteractor implements IGamePlay.Interactor {

    /**
     * Context handed to DatabaseAccess.getInstance on every call and kept for the lifetime of this
     * object.
     */
    private final Context mContext;

    public GamePlayInteractor(Context context) {
        mContext = context;
    }

    /**
     * The result is taken before close, so the returned Picture is whatever the query produced
     * while the database was open.
     */
    @Override
    public Picture getPicture(int pictureNumber, String level) {

        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(mContext);
        databaseAccess.open();
        Picture picture = databaseAccess.getPicture(pictureNumber, level);
        databaseAccess.close();
        return picture;
    }

    /**
     * Opening and closing around the single read means each call returns the counts as currently
     * stored.
     */
    @Override
    public Hint getHints() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(mContext);
        databaseAccess.open();
        Hint hint = databaseAccess.getHints();
        databaseAccess.close();
        return hint;
    }

    @Override
    public void setPictureCompleted(String level, int pictureNumber) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(mContext);
        databaseAccess.open();
        databaseAccess.setPictureCompleted(level, pictureNumber);
        databaseAccess.close();
    }

    /**
     * Delegates to unlockPicture with the number as given, so callers pass the picture to unlock,
     * not the one just finished.
     */
    @Override
    public void unlockNextPicture(String level, int pictureNumber) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(mContext);
        databaseAccess.open();
        databaseAccess.unlockPicture(level, pictureNumber);
        databaseAccess.close();
    }

    @Override
    public void decrementHint(String whichHint) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(mContext);
        databaseAccess.open();
        databaseAccess.decrementHint(whichHint);
        databaseAccess.close();
    }

    @Override
    public void updateHintUsed(String whichHint, String level, int pictureNumber) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(mContext);
        databaseAccess.open();
        databaseAccess.updateHintUsed(whichHint, level, pictureNumber);
        databaseAccess.close();
    }

    @Override
    public int getLevelNumber(String levelName) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(mContext);
        databaseAccess.open();
        int levelNumber = databaseAccess.getLevelNumber(levelName);
        databaseAccess.close();
        return levelNumber;
    }

    /**
     * Maps a level number to a name through getLevelTableName, whereas getLevelNumber above goes
     * from name to number.
     */
    @Override
    public String getLevelName(int levelNumber) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(mContext);
        databaseAccess.open();
        String levelName = databaseAccess.getLevelTableName(levelNumber);
        databaseAccess.close();
        return levelName;
    }

    @Override
    public void unlockLevel(int levelNumber) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(mContext);
        databaseAccess.open();
        databaseAccess.unlockLevel(levelNumber);
        databaseAccess.close();
    }

    @Override
    public String[] getLevelFaces(String level) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(mContext);
        databaseAccess.open();
        String[] levelFaces = databaseAccess.getLevelFaces(level);
        databaseAccess.close();
        return levelFaces;
    }

    @Override
    public void setLevelCompleted(String level) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(mContext);
        databaseAccess.open();
        databaseAccess.setLevelCompleted(level);
        databaseAccess.close();
    }

    @Override
    public int getLevelCount() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(mContext);
        databaseAccess.open();
        int levelCount = databaseAccess.getLevelCount();
        databaseAccess.close();
        return levelCount;
    }

    /**
     * Passes the amount and column name straight to the database; GamePlayPresenter expands its
     * mixed pack into three calls to this method, one per column.
     */
    @Override
    public void updateHints(int amount, String whichHintDBColumn) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(mContext);
        databaseAccess.open();
        databaseAccess.updateHints(amount, whichHintDBColumn);
        databaseAccess.close();
    }


}
