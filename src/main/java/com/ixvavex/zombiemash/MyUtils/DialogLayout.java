/*
 * Builds a full-screen Android Dialog with no title bar from a layout resource; the user cannot
 * dismiss it by touching outside it or pressing back, and the caller must still call show().
 */
package com.ixvavex.zombiemash.MyUtils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class DialogLayout
{
    public static Dialog doDialog(Context context, int dialogLayout)
    {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null parent means the layout root's own layout_ attributes are not applied during
        // inflation.
        View view = inflater.inflate(dialogLayout,null, false);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        //the dialog window does not take input focus
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        return dialog;
    }
}
