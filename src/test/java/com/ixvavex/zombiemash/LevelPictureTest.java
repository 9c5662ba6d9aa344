/*
 * Robolectric tests of LevelPictureView for level1 on a 400dp by 1000dp screen. They check the
 * lock, tick and open icons set from level1 rows, the percentage from the levels row, rebinding a
 * used cell, and the intents that a picture tap and the back button start.
 */
package com.ixvavex.zombiemash;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvavex.zombiemash.GamePlay.GamePlayView;
import com.ixvavex.zombiemash.LevelPack.LevelPackView;
import com.ixvavex.zombiemash.LevelPicture.LevelPictureView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The level pictures screen, and opening a picture from it.
 */
@Config(qualifiers = "w400dp-h1000dp")
public class LevelPictureTest extends ZombieMashTest {

    /**
     * Starts LevelPictureView for one level with the same extra LevelPackView sends, then idles.
     */
    private static LevelPictureView open(String level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LevelPictureView.class);
        intent.putExtra("EXTRA_LEVEL_NAME", level);
        LevelPictureView view = Robolectric.buildActivity(LevelPictureView.class, intent).setup().get();
        idle(100);
        return view;
    }

    /**
     * Drawable of the lock icon in the cell at a 0-based position, which is the picture number
     * minus one.
     */
    private static int lockIcon(LevelPictureView view, int position) {
        return drawableOf(cell(view, R.id.recyclerview_level_picture, position).itemView.findViewById(R.id.rv_level_lock_iv));
    }

    @Test
    public void freshLevelShowsItsFifteenPicturesWithOnlyTheFirstOpen() {
        LevelPictureView view = open("level1");

        assertEquals("Level 1", ((TextView) view.findViewById(R.id.toolbar_app_title)).getText().toString());
        assertEquals("0.0%", ((TextView) view.findViewById(R.id.toolbar_percent_tv)).getText().toString());
        assertEquals(R.drawable.ic_unlock, lockIcon(view, 0));
        // Positions 1 to 14 are pictures 2 to 15.
        for (int i = 1; i < 15; i++) {
            assertEquals(R.drawable.ic_lock, lockIcon(view, i));
        }
    }

    @Test
    public void completedPicturesShowTheTickAndTheNextOneIsOpen() {
        // Pictures 1 to 3 are solved and picture 4 is opened.
        sql("UPDATE level1 SET completed = 1, unlocked = 1 WHERE number <= 3");
        sql("UPDATE level1 SET unlocked = 1 WHERE number = 4");
        sql("UPDATE levels SET picturesCompleted = 3 WHERE levelNumber = 1");
        LevelPictureView view = open("level1");

        // 3 of 15 pictures gives 20.0%.
        assertEquals("20.0%", ((TextView) view.findViewById(R.id.toolbar_percent_tv)).getText().toString());
        // Position 2 is picture 3, which is solved; picture 4 is open and picture 5 is still
        // locked.
        assertEquals(R.drawable.ic_tick, lockIcon(view, 2));
        assertEquals(R.drawable.ic_unlock, lockIcon(view, 3));
        assertEquals(R.drawable.ic_lock, lockIcon(view, 4));
    }

    @Test
    public void cellReusedFromACompletedPictureForAnUnfinishedOneDropsTheCompletedBadges() {
        sql("UPDATE level1 SET completed = 1 WHERE number = 1");
        sql("UPDATE level1 SET unlocked = 1 WHERE number = 2");
        LevelPictureView view = open("level1");
        RecyclerView.Adapter adapter = ((RecyclerView) view.findViewById(R.id.recyclerview_level_picture)).getAdapter();
        RecyclerView.ViewHolder holder = cell(view, R.id.recyclerview_level_picture, 0);

        // Picture 2 is open but unsolved and picture 3 is locked. Each round binds the holder to
        // the completed picture 1 first, then to one of these, which must turn both circles red
        // again.
        for (int position : new int[]{1, 2}) {
            adapter.bindViewHolder(holder, 0);
            assertEquals(R.drawable.circle_background_complete_small, backgroundOf(holder, R.id.rv_level_number_layout));

            adapter.bindViewHolder(holder, position);
            assertEquals(R.drawable.circle_background_red, backgroundOf(holder, R.id.rv_level_lock_layout));
            assertEquals(R.drawable.circle_background_red, backgroundOf(holder, R.id.rv_level_number_layout));
        }
    }

    @Test
    public void openPictureStartsTheGameAndLockedOneStartsNothing() {
        LevelPictureView view = open("level1");

        View locked = cell(view, R.id.recyclerview_level_picture, 1).itemView;
        locked.findViewById(R.id.rv_level_celeb_iv).performClick();
        assertEquals(View.VISIBLE, locked.findViewById(R.id.rv_level_error_circle).getVisibility());
        assertNull(shadowOf(view).getNextStartedActivity());

        // The open picture starts GamePlayView with picture 1 and the level name under
        // EXTRA_LEVEL_NUMBER, the key GamePlayView reads.
        cell(view, R.id.recyclerview_level_picture, 0).itemView.findViewById(R.id.rv_level_celeb_iv).performClick();
        Intent started = shadowOf(view).getNextStartedActivity();
        assertEquals(GamePlayView.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("EXTRA_PICTURE_NUMBER", 0));
        assertEquals("level1", started.getStringExtra("EXTRA_LEVEL_NUMBER"));

        // Back returns to LevelPackView and closes this screen.
        view.onBackPressed();
        assertEquals(LevelPackView.class.getName(), shadowOf(view).getNextStartedActivity().getComponent().getClassName());
        assertTrue(view.isFinishing());
    }
}
