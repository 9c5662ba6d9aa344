/*
 * Robolectric tests of the launch path into LevelPackView and its grid of levels. The launcher
 * intent must target LevelPackView, and fresh or edited database rows decide lock icons, progress
 * and the new-level dialog. Taps on cells either shake a locked level or start LevelPictureView. A
 * cell rebound to another level is also checked for leftover badges.
 */
package com.ixvavex.zombiemash;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvavex.zombiemash.EndLevel.LevelOpenedFragmentView;
import com.ixvavex.zombiemash.LevelPack.LevelPackView;
import com.ixvavex.zombiemash.LevelPicture.LevelPictureView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start from the launcher, the level pack screen and opening a level.
 */
public class LevelPackTest extends ZombieMashTest {

    /**
     * Checks that the launcher intent names LevelPackView, then starts that activity with it
     * through the full setup lifecycle and idles before the checks.
     */
    private static LevelPackView launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LevelPackView.class.getName(), launcher.getComponent().getClassName());
        LevelPackView view = Robolectric.buildActivity(LevelPackView.class, launcher).setup().get();
        idle(100);
        return view;
    }

    /**
     * Lock icon of the cell at a 0-based position.
     */
    private static ImageView lockIcon(LevelPackView view, int position) {
        return cell(view, R.id.recyclerview_level_pack, position).itemView.findViewById(R.id.rv_level_lock_iv);
    }

    @Test
    public void freshInstallShowsLevelOneOpenAndLevelTwoLocked() {
        LevelPackView view = launch();

        // A fresh install holds two levels.
        assertEquals(2, ((RecyclerView) view.findViewById(R.id.recyclerview_level_pack)).getAdapter().getItemCount());
        assertEquals("1", ((TextView) cell(view, R.id.recyclerview_level_pack, 0).itemView.findViewById(R.id.rv_level_number_tv)).getText().toString());
        assertEquals(R.drawable.ic_unlock, drawableOf(lockIcon(view, 0)));
        assertEquals(R.drawable.ic_lock, drawableOf(lockIcon(view, 1)));
        // No pictures are solved, so progress reads 0.0% and the bar is empty.
        assertEquals("0.0%", ((TextView) view.findViewById(R.id.toolbar_percent_tv)).getText().toString());
        assertEquals(0, ((ProgressBar) view.findViewById(R.id.progress_bar)).getProgress());
        // No pack has been bought, so the banner shows.
        assertEquals(View.VISIBLE, view.findViewById(R.id.adView).getVisibility());
        // The new-level check ran, found picture 12 of level 1 unsolved, and is not run again.
        assertNull(dialog(view, "LevelOpened"));
        assertEquals("1", query("SELECT isLevelUnlockChecked FROM levels WHERE levelNumber = 2"));

        view.findViewById(R.id.toolbar_back_iv).performClick();
        assertTrue(view.isFinishing());
    }

    @Test
    public void newLevelCheckOpensTheLastLevelOnceWhenPictureTwelveIsSolved() {
        // Marks picture 12 of level 1 solved directly in the database, as the game screen would.
        sql("UPDATE level1 SET completed = 1 WHERE number = 12");
        LevelPackView view = launch();

        LevelOpenedFragmentView opened = (LevelOpenedFragmentView) dialog(view, "LevelOpened");
        // The dialog spells out the opened level's name in letters.
        assertEquals("LEVEL 2", texts(children(opened.getView(), R.id.linearlayout_top_answer)));
        assertEquals(R.drawable.ic_unlock, drawableOf(lockIcon(view, 1)));

        // A second launch shows no dialog because the check flag is already set.
        assertNull(dialog(launch(), "LevelOpened"));
    }

    @Test
    public void lockedLevelShakesAndOpenLevelShowsItsPictures() {
        LevelPackView view = launch();

        View locked = cell(view, R.id.recyclerview_level_pack, 1).itemView;
        // Tapping a locked level shows its error circle and locked text, starts the shake
        // animation and opens nothing.
        locked.findViewById(R.id.rv_level_top_circle).performClick();
        assertEquals(View.VISIBLE, locked.findViewById(R.id.rv_level_error_circle).getVisibility());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.rv_locked_tv).getVisibility());
        assertTrue(locked.findViewById(R.id.rv_level_pack_main_layout).getAnimation() != null);
        assertNull(shadowOf(view).getNextStartedActivity());

        // Tapping the open level starts LevelPictureView with the level's name and finishes this
        // screen.
        cell(view, R.id.recyclerview_level_pack, 0).itemView.findViewById(R.id.rv_level_top_circle).performClick();
        Intent started = shadowOf(view).getNextStartedActivity();
        assertEquals(LevelPictureView.class.getName(), started.getComponent().getClassName());
        assertEquals("level1", started.getStringExtra("EXTRA_LEVEL_NAME"));
        assertTrue(view.isFinishing());
    }

    @Test
    public void cellReusedFromACompletedLevelForALockedOneDropsTheCompletedBadges() {
        // Level 1 is marked fully complete, so its cell shows the completed badge.
        sql("UPDATE levels SET levelCompleted = 1, picturesCompleted = 15 WHERE levelNumber = 1");
        LevelPackView view = launch();
        RecyclerView.ViewHolder holder = cell(view, R.id.recyclerview_level_pack, 0);
        assertEquals(R.drawable.circle_background_complete_small, backgroundOf(holder, R.id.rv_level_lock_layout));

        ((RecyclerView) view.findViewById(R.id.recyclerview_level_pack)).getAdapter().bindViewHolder(holder, 1);
        assertEquals(R.drawable.ic_lock, drawableOf(holder.itemView.findViewById(R.id.rv_level_lock_iv)));
        assertEquals(R.drawable.circle_background_red, backgroundOf(holder, R.id.rv_level_lock_layout));
        assertEquals(R.drawable.circle_background_red, backgroundOf(holder, R.id.rv_level_number_layout));
    }
}
