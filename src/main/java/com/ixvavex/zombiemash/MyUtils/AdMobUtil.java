package com.ixvavex.zombiemash.MyUtils;

import android.content.Context;

import com.ixvavex.zombiemash.Database.DatabaseAccess;

public class AdMobUtil {

    /**
     * True once any hint pack has been bought: DatabaseAccess.updateHints marks the app ad-free.
     */
    public static boolean isAdFree(Context context) {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(context);
        databaseAccess.open();
        boolean adFree = databaseAccess.isAdFree();
        databaseAccess.close();
        return adFree;
    }
}
