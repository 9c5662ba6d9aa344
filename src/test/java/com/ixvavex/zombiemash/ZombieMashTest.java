/*
 * Holds the shared setup and helpers for the game's Robolectric tests. Before each test the
 * DatabaseAccess singleton is cleared, and after each one the billing answer goes back to not
 * paid, so no state passes from one test to the next. sql and query open a fresh
 * DatabaseOpenHelper on each call. The view helpers find tiles, answer slots, dialogs and list
 * cells, and read drawable resource ids through Robolectric shadows. idle moves the main looper's
 * clock forward so queued animations and fragment transactions run.
 */
package com.ixvavex.zombiemash;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.ixvavex.zombiemash.Database.DatabaseAccess;
import com.ixvavex.zombiemash.Database.DatabaseOpenHelper;
import com.ixvavex.zombiemash.GamePlay.GamePlayView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the tests: each test starts on a fresh install, and the database is read and set up
 * through the app's own DatabaseOpenHelper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ZombieMashTest {

    @Before
    public void freshInstall() throws Exception {
        // The singleton outlives a test; the next one must copy its own database.
        Field instance = DatabaseAccess.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void unpaid() {
        // The paid flag is static, so a test that sets it to true would otherwise leave it set for
        // the tests after it.
        BillingClient.setAnswerPaidForTests(false);
    }

    protected static void sql(String sql) {
        SQLiteDatabase db = new DatabaseOpenHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL(sql);
        db.close();
    }

    /**
     * Returns column 0 of the first row as a string, so numbers come back as text; COUNT(*) over
     * two rows gives "2".
     */
    protected static String query(String sql) {
        SQLiteDatabase db = new DatabaseOpenHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        db.close();
        return value;
    }

    /** Lets animations and fragment transactions run. */
    protected static void idle(long millis) {
        // Advances the paused main looper by millis, running every task that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The level is passed as its table name, such as "level1"; the idle afterwards lets work
     * queued at startup run before the test reads the screen.
     */
    protected static GamePlayView startGame(String level, int picture) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GamePlayView.class);
        intent.putExtra("EXTRA_PICTURE_NUMBER", picture);
        intent.putExtra("EXTRA_LEVEL_NUMBER", level);
        GamePlayView view = Robolectric.buildActivity(GamePlayView.class, intent).setup().get();
        idle(100);
        return view;
    }

    /**
     * The result keeps the order of layoutIds and then of the children within each layout. Every
     * child is cast to TextView.
     */
    protected static List<TextView> children(View root, int... layoutIds) {
        List<TextView> views = new ArrayList<>();
        for (int id : layoutIds) {
            ViewGroup layout = root.findViewById(id);
            for (int i = 0; i < layout.getChildCount(); i++) {
                views.add((TextView) layout.getChildAt(i));
            }
        }
        return views;
    }

    protected static List<TextView> tiles(Activity game) {
        return children(game.getWindow().getDecorView(), R.id.letters_top_layout, R.id.letters_bottom_layout);
    }

    protected static List<TextView> slots(Activity game) {
        return children(game.getWindow().getDecorView(), R.id.answer_top_layout, R.id.answer_bottom_layout);
    }

    protected static String texts(List<TextView> views) {
        StringBuilder text = new StringBuilder();
        for (TextView view : views) {
            text.append(view.getText());
        }
        return text.toString();
    }

    /** Taps, for each letter, a tile that shows it. */
    protected static void tap(Activity game, String letters) {
        for (char letter : letters.toCharArray()) {
            TextView found = null;
            for (TextView tile : tiles(game)) {
                // The found == null check keeps the first visible matching tile, searching top row
                // then bottom row.
                if (found == null && tile.getVisibility() == View.VISIBLE && tile.getText().toString().equals("" + letter)) {
                    found = tile;
                }
            }
            assertNotNull("no tile " + letter, found);
            found.performClick();
            idle(100);
        }
    }

    protected static void solve(Activity game, String level, int picture) {
        // Strips "-", "!" and "*" from the stored answer, so only its letters are tapped.
        tap(game, query("SELECT answer FROM " + level + " WHERE number = " + picture).replaceAll("[-!*]", ""));
    }

    protected static DialogFragment dialog(Activity activity, String tag) {
        // Returns null when no fragment carries the tag, which is what the tests rely on to show
        // that a dialog never appeared.
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
    }

    protected static int drawableOf(ImageView view) {
        // Gives the resource id the drawable was inflated from, so it can be compared with
        // R.drawable constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    protected static int backgroundOf(RecyclerView.ViewHolder cell, int viewId) {
        return shadowOf(cell.itemView.findViewById(viewId).getBackground()).getCreatedFromResId();
    }

    protected static RecyclerView.ViewHolder cell(Activity activity, int recyclerId, int position) {
        RecyclerView recyclerView = activity.findViewById(recyclerId);
        // The holder is found only for a position that has been laid out.
        return recyclerView.findViewHolderForAdapterPosition(position);
    }
}
