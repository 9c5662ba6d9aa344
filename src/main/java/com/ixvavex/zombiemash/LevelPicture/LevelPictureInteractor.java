/*
 * Reads level picture data from the database through the shared DatabaseAccess instance. Each
 * method opens the connection, runs one query and closes it before returning. No connection stays
 * open between calls, so callers may use the methods in any order.
 */
package com.ixvavex.zombiemash.LevelPicture;

import android.content.Context;

import com.ixvavex.zombiemash.Database.DatabaseAccess;
import com.ixvavex.zombiemash.POJO.Picture;

import java.util.ArrayList;

/**
 *  the extra layer of abstraction needed to help us perform the database calls in
 *  an MVP architecture
 *
 */
public class LevelPictureInteractor implements ILevelPictureMVP.Interactor {

    private final LevelPicturePresenter mPresenter;
    /**
     * The activity handed over by the presenter; used only to get the DatabaseAccess instance.
     */
    private Context mContext;


    public LevelPictureInteractor(Context context, LevelPicturePresenter presenter) {
        mPresenter = presenter;
        mContext = context;
    }

    @Override
    public ArrayList<Picture> getPictureList(String levelName) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(mContext);
        databaseAccess.open();
        ArrayList<Picture> pictureList = databaseAccess.getPictureList(levelName);
        databaseAccess.close();
        return pictureList;
    }

    @Override
    public int getLevelNumber(String levelName) {
        // getPercent calls this and then getPicturesCompleted, so one percentage costs two open
        // and close cycles.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(mContext);
        databaseAccess.open();
        int levelNumber = databaseAccess.getLevelNumber(levelName);
        databaseAccess.close();
        return levelNumber;
    }

    @Override
    public int getPicturesCompleted(int levelNumber) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(mContext);
        databaseAccess.open();
        int picturesCompleted = databaseAccess.getPicturesCompleted(levelNumber);
        databaseAccess.close();
        return picturesCompleted;
    }

}
