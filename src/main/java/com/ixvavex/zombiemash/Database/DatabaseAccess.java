/*
 * Reads and updates the game's SQLite database through one shared instance. It covers the pictures
 * in each level's table, the levels table, and a hints table that holds hint counts and the
 * ad-free flag. open() must be called before any query or update, because the database handle is
 * only assigned there, and close() releases it. Each level's pictures live in a table named after
 * that level's levelName, so several methods translate between level number and table name through
 * the levels table. Read loops keep the last matching row and fall back to defaults when nothing
 * matches.
 */
package com.ixvavex.zombiemash.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ixvavex.zombiemash.POJO.Hint;
import com.ixvavex.zombiemash.POJO.Level;
import com.ixvavex.zombiemash.POJO.Picture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DatabaseAccess {

    private static final String TAG = "DatabaseAccess";
    private SQLiteOpenHelper mOpenHelper;
    private SQLiteDatabase mDatabase;
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static DatabaseAccess sInstance;

    private DatabaseAccess(Context context) {
        this.mOpenHelper = new DatabaseOpenHelper(context);
    }

    /**
     * Only the first call's context is used to build the helper; later calls ignore their argument
     * and return the same instance.
     */
    public static DatabaseAccess getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DatabaseAccess(context);
        }
        return sInstance;
    }

    /**
     * Must run before any other method here; the helper may create or copy the database the first
     * time it is opened.
     */
    public void open() {
        this.mDatabase = mOpenHelper.getWritableDatabase();
    }

    public void close() {
        if (mDatabase != null) {
            this.mDatabase.close();
        }
    }

    /**
     * Selects the row whose number equals picNo; if none matches, the returned Picture keeps its
     * default field values. Unlike getPictureList, this fills every column, including the answer,
     * the letter sets, the hint-used flags and the attribution fields.
     */
    public Picture getPicture(int picNo, String tableName) {
        Picture pic = new Picture();
        final String selection = "number" + "=" + picNo;
        Cursor cursor = mDatabase.query(tableName, null, selection, null, null, null, null);
        while (cursor.moveToNext()) {
            Log.d(TAG, "Cursor count for getPicture= " + cursor.getCount());
            pic.setNumber(cursor.getInt(cursor.getColumnIndex("number")));
            pic.setPic(cursor.getString(cursor.getColumnIndex("picture")));
            pic.setRealPic(cursor.getString(cursor.getColumnIndex("realPicture")));
            pic.setAnswer(cursor.getString(cursor.getColumnIndex("answer")));
            pic.setLetters(cursor.getString(cursor.getColumnIndex("letters")));
            pic.setUnlocked(cursor.getInt(cursor.getColumnIndex("unlocked")));
            pic.setCompleted(cursor.getInt(cursor.getColumnIndex("completed")));
            pic.setBombLetters(cursor.getString(cursor.getColumnIndex("bombLetters")));
            pic.setBombUsed(cursor.getInt(cursor.getColumnIndex("bombUsed")));
            pic.setLetterUsed(cursor.getInt(cursor.getColumnIndex("letterUsed")));
            pic.setFinishLevelUsed(cursor.getInt(cursor.getColumnIndex("finishLevelUsed")));
            pic.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
            pic.setLicense(cursor.getString(cursor.getColumnIndex("license")));

        }
        cursor.close();
        Log.d(TAG, "getPicture: Picture details = " + pic.toString());
        return pic;
    }

    /**
     * Builds one Picture per row in table order, filling only number, both image fields, unlocked
     * and completed.
     */
    public ArrayList<Picture> getPictureList(String tableName) {
        ArrayList<Picture> pictureList = new ArrayList<>();
        Cursor cursor = mDatabase.query(tableName, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            Picture pic = new Picture();
            pic.setNumber(cursor.getInt(cursor.getColumnIndex("number")));
            pic.setPic(cursor.getString(cursor.getColumnIndex("picture")));
            pic.setRealPic(cursor.getString(cursor.getColumnIndex("realPicture")));
            pic.setUnlocked(cursor.getInt(cursor.getColumnIndex("unlocked")));
            pic.setCompleted(cursor.getInt(cursor.getColumnIndex("completed")));
            pictureList.add(pic);
        }
        cursor.close();
        Log.d(TAG, "getPictureList: = " + pictureList.toString());
        return pictureList;
    }

    /**
     * Reads the hints table as a single record; if it had several rows, the last one's values
     * would win.
     */
    public Hint getHints() {
        Hint hint = new Hint();
        Cursor cursor = mDatabase.query("hints", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            hint.setBombCount(cursor.getInt(cursor.getColumnIndex("bombCount")));
            hint.setLetterCount(cursor.getInt(cursor.getColumnIndex("letterCount")));
            hint.setFinishLevelCount(cursor.getInt(cursor.getColumnIndex("finishLevelCount")));
        }
        cursor.close();
        Log.d(TAG, "getPicture: Picture details = " + hint.toString());
        return hint;
    }

    public ArrayList<Level> getLevelList() {
        ArrayList<Level> levelList = new ArrayList<>();
        Cursor cursor = mDatabase.query("levels", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            Level level = new Level();
            level.setLevelNumber(cursor.getInt(cursor.getColumnIndex("levelNumber")));
            level.setLevelName(cursor.getString(cursor.getColumnIndex("levelName")));
            level.setUnlocked(cursor.getInt(cursor.getColumnIndex("levelUnlocked")));
            level.setCompleted(cursor.getInt(cursor.getColumnIndex("levelCompleted")));
            level.setPicturesCompleted(cursor.getInt(cursor.getColumnIndex("picturesCompleted")));
            level.setIsNewLevel(cursor.getInt(cursor.getColumnIndex("isNewLevel")));
            level.setIsLevelUnlockChecked(cursor.getInt(cursor.getColumnIndex("isLevelUnlockChecked")));
            levelList.add(level);
        }
        cursor.close();
        Log.d(TAG, "getLevelList: = " + levelList.toString());
        return levelList;
    }

    /**
     * Copies each row's picture column, in table order, into a fixed 15-slot array; slots past the
     * last row stay null.
     */
    public String[] getLevelFaces(String tableName) {
        int counter = 0;
        String[] faceStrings = new String[15];

        Cursor cursor = mDatabase.query(tableName, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            faceStrings[counter] = cursor.getString(cursor.getColumnIndex("picture"));
            counter += 1;
        }
        cursor.close();
        Log.d(TAG, "getLevelFaces: = " + faceStrings.toString());
        return faceStrings;
    }

    /**
     * Maps each level's number to its picturesCompleted count, one entry per levels row.
     */
    public Map<Integer, Integer> getLevelCompletedMap() {
        int levelNumber;
        int picturesCompleted;
        Map<Integer, Integer> completedLevelMap = new HashMap<>();
        Cursor cursor = mDatabase.query("levels", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            levelNumber = cursor.getInt(cursor.getColumnIndex("levelNumber"));
            picturesCompleted = cursor.getInt(cursor.getColumnIndex("picturesCompleted"));
            completedLevelMap.put(levelNumber, picturesCompleted);
        }
        cursor.close();
        Log.d(TAG, "getLevelCompletedMap: = " + completedLevelMap.toString());
        return completedLevelMap;
    }

    /**
     * Returns 0 when no level has that number.
     */
    public int getPicturesCompleted(int levelNumber) {
        int picturesCompleted = 0;
        final String selection = "levelNumber" + "=" + levelNumber;
        Cursor cursor = mDatabase.query("levels", null, selection, null, null, null, null);
        while (cursor.moveToNext()) {
            picturesCompleted = cursor.getInt(cursor.getColumnIndex("picturesCompleted"));
        }
        cursor.close();
        return picturesCompleted;
    }

    /**
     * Marks the picture completed, then adds one to its level's picturesCompleted, finding the
     * level by matching tableName against levelName. The count rises by one on every call, whether
     * or not the picture was already marked.
     */
    public void setPictureCompleted(String tableName, int picNo) {
        ContentValues cv = new ContentValues();
        cv.put("completed", 1);
        mDatabase.update(tableName, cv, "number=" + picNo, null);

        ContentValues cv2 = new ContentValues();
        // Read-then-write increment: a stored 4 becomes 5.
        int picturesCompleted = getPicturesCompleted(getLevelNumber(tableName));
        picturesCompleted += 1;
        cv2.put("picturesCompleted", picturesCompleted);
        mDatabase.update("levels", cv2, "levelName = ?", new String[]{tableName});
        Log.d(TAG, "setPictureCompleted: Done");
    }

    public void setLevelCompleted(String tableName) {
        ContentValues cv = new ContentValues();
        cv.put("levelCompleted", 1);
        mDatabase.update("levels", cv, "levelName = ?", new String[]{tableName});
        Log.d(TAG, "setLevelCompleted: Done");
    }

    /**
     * Sets the flag for the single level whose number matches; other levels are left unchanged.
     */
    public void setIsLevelUnlockCheckedToTrue(int levelNumber) {
        ContentValues cv = new ContentValues();
        cv.put("isLevelUnlockChecked", 1);
        final String selection = "levelNumber=" + levelNumber;
        mDatabase.update("levels", cv, selection, null);
        Log.d(TAG, "unlockPicture: Done");
    }

    public void unlockPicture(String tableName, int picNo) {
        ContentValues cv = new ContentValues();
        cv.put("unlocked", 1);
        mDatabase.update(tableName, cv, "number=" + picNo, null);
        Log.d(TAG, "unlockPicture: Done");
    }

    /**
     * Treats the row count as the highest valid level number; a larger number is only logged and
     * nothing is written.
     */
    public void unlockLevel(int levelNo) {
        if (levelNo <= getLevelCount()) {
            ContentValues cv = new ContentValues();
            cv.put("levelUnlocked", 1);
            mDatabase.update("levels", cv, "levelNumber=" + levelNo, null);
            Log.d(TAG, "unlockLevel: Done");
        } else {
            Log.d(TAG, "unlockLevel: False!!!");
        }

    }

    /**
     * hintName must be a column of the hints table, such as bombCount; the last row's value is
     * returned, or 0 if the table is empty.
     */
    public int getHintCount(String hintName) {
        int hintCount = 0;
        Cursor cursor = mDatabase.query("hints", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            hintCount = cursor.getInt(cursor.getColumnIndex(hintName));
        }
        cursor.close();
        return hintCount;
    }

    /**
     * Writes the current count minus one to every hints row, so a stored 3 becomes 2.
     */
    public void decrementHint(String hintName) {
        ContentValues cv = new ContentValues();
        int hintCount = getHintCount(hintName) - 1;
        cv.put(hintName, hintCount);
        mDatabase.update("hints", cv, null, null);
        Log.d(TAG, "decrementHint: Done");
    }

    /**
     * Here hintName names a per-picture flag column, such as bombUsed, which is set to 1 for the
     * picture numbered picNo.
     */
    public void updateHintUsed(String hintName, String tableName, int picNo) {
        ContentValues cv = new ContentValues();
        cv.put(hintName, 1);
        mDatabase.update(tableName, cv, "number=" + picNo, null);
    }


    /**
     * Counts levels by querying every row and reading the cursor's row count.
     */
    public int getLevelCount() {
        Cursor cursor = mDatabase.query("levels", null, null, null, null, null, null);
        int levelCount = cursor.getCount();
        cursor.close();
        return levelCount;
    }

    /**
     * Returns an empty string when no level has that number.
     */
    public String getLevelTableName(int levelNo) {
        String tableName = "";
        final String selection = "levelNumber" + "=" + levelNo;
        Cursor cursor = mDatabase.query("levels", null, selection, null, null, null, null);
        while (cursor.moveToNext()) {
            tableName = cursor.getString(cursor.getColumnIndex("levelName"));
        }
        cursor.close();
        return tableName;
    }

    /**
     * Passes the name as a bound argument instead of concatenating it, and returns 0 when no level
     * matches.
     */
    public int getLevelNumber(String levelName) {
        int levelNo = 0;
        final String selection = "levelName= ?";
        Cursor cursor = mDatabase.query("levels", null, selection, new String[]{levelName}, null, null, null);
        while (cursor.moveToNext()) {
            levelNo = cursor.getInt(cursor.getColumnIndex("levelNumber"));
        }
        cursor.close();
        return levelNo;
    }

    /**
     * Reads the flag of the level whose number equals the row count, taken as the last level; the
     * result is true when that row is absent, because the default is 1.
     */
    public boolean isLevelUnlockChecked() {
        int isLevelUnlockChecked = 1;
        int lastLevelNo = getLevelCount();
        final String selection = "levelNumber=" + lastLevelNo;
        Cursor cursor = mDatabase.query("levels", null, selection, null, null, null, null);
        while (cursor.moveToNext()) {
            isLevelUnlockChecked = cursor.getInt(cursor.getColumnIndex("isLevelUnlockChecked"));
        }
        cursor.close();
        return isLevelUnlockChecked == 1;
    }

    public boolean isAdFree() {
        int isAdFree = 0;
        Cursor cursor = mDatabase.query("hints", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            isAdFree = cursor.getInt(cursor.getColumnIndex("isAdFree"));
        }
        cursor.close();
        return isAdFree == 1;
    }

    public void makeAdFree() {
        ContentValues cv = new ContentValues();
        cv.put("isAdFree", 1);
        mDatabase.update("hints", cv, null, null);
        Log.d(TAG, "makeAdFree: App is now ad free");
    }

    /**
     * Decides whether the last level opens. It reads picture 12 of the second-to-last level's
     * table and, if that picture is completed, unlocks the level numbered by the row count. With 5
     * levels, it checks level 4's table and may unlock level 5. The returned value reports whether
     * that unlock was written.
     */
    public boolean unlockUpdateNewLevel() {
        String tableName = getLevelTableName(getLevelCount() - 1);
        int isLevelCompleted = 0;
        int isLevelUnlocked = 0;

        Cursor cursor = mDatabase.query(tableName, null, "number=12", null, null, null, null);
        while (cursor.moveToNext()) {
            isLevelCompleted = cursor.getInt(cursor.getColumnIndex("completed"));
        }
        cursor.close();
        final String levelSelection = "levelNumber=" + getLevelCount();
        // The last level's isLevelUnlockChecked flag is set before the outcome is known, so
        // isLevelUnlockChecked returns true after any call.
        setIsLevelUnlockCheckedToTrue(getLevelCount());
        if (isLevelCompleted == 1) {
            ContentValues cv = new ContentValues();
            cv.put("levelUnlocked", 1);
            mDatabase.update("levels", cv, levelSelection, null);
            isLevelUnlocked = 1;
        }

        return isLevelUnlocked == 1;
    }

    /**
     * Adds hintCount to the stored value of the hintType column, so 3 stored plus 5 gives 8. Every
     * call also sets the ad-free flag.
     */
    public void updateHints(int hintCount, String hintType) {
        ContentValues cv = new ContentValues();
        hintCount += getHintCount(hintType);
        cv.put(hintType, hintCount);
        mDatabase.update("hints", cv, null, null);
        makeAdFree();
        Log.d(TAG, "updateHints: Done");
    }

    /**
     * Sets all three hint counts to 3 whatever they held, leaving isAdFree untouched.
     */
    public void resetHintCounts() {
        ContentValues cv = new ContentValues();
        cv.put("bombCount", 3);
        cv.put("letterCount", 3);
        cv.put("finishLevelCount", 3);
        mDatabase.update("hints", cv, null, null);
    }
}
