/*
 * Checks what solving a level's picture 12 or 15 does to the database and the screens: opening the
 * next level, or completing the level and returning to the level pack. Each test first marks
 * earlier pictures solved with solvedUpTo, so the game starts on the target picture. It then taps
 * that picture's answer through solve and reads the results back by SQL, dialog tag and drawable
 * id.
 */
package com.ixvavex.zombiemash;

import com.ixvavex.zombiemash.EndLevel.LevelFullyCompleteFragmentView;
import com.ixvavex.zombiemash.EndLevel.LevelOpenedFragmentView;
import com.ixvavex.zombiemash.GamePlay.GamePlayView;
import com.ixvavex.zombiemash.LevelPack.LevelPackView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Picture 12 opens the next level, picture 15 completes the level.
 */
public class LevelProgressTest extends ZombieMashTest {

    /**
     * Marks pictures 1 to last as completed and unlocked in the level's own table, and unlocks
     * picture last + 1. It also stores last as the level's picturesCompleted. For example,
     * ("level1", 11) leaves pictures 1–11 done, 12 open and picturesCompleted = 11. The level name
     * is used both as a table name and as the levelName value.
     */
    private static void solvedUpTo(String level, int last) {
        sql("UPDATE " + level + " SET completed = 1, unlocked = 1 WHERE number <= " + last);
        sql("UPDATE " + level + " SET unlocked = 1 WHERE number = " + (last + 1));
        sql("UPDATE levels SET picturesCompleted = " + last + " WHERE levelName = '" + level + "'");
    }

    private static int lockIcon(int position) {
        // A new pack activity is built on each call, so it reads the database as it stands after
        // the solve; the tests read position 1 for level 2 and position 0 for level 1.
        LevelPackView pack = Robolectric.buildActivity(LevelPackView.class).setup().get();
        return drawableOf(cell(pack, R.id.recyclerview_level_pack, position).itemView.findViewById(R.id.rv_level_lock_iv));
    }

    @Test
    public void pictureTwelveOpensTheNextLevel() {
        solvedUpTo("level1", 11);
        GamePlayView game = startGame("level1", 12);
        solve(game, "level1", 12);

        // Level 2's row in levels must have been switched on by the solve alone, since solvedUpTo
        // touches only level 1's pictures.
        assertEquals("1", query("SELECT levelUnlocked FROM levels WHERE levelNumber = 2"));
        LevelOpenedFragmentView opened = (LevelOpenedFragmentView) dialog(game, "LevelOpened");
        assertEquals("LEVEL 2", texts(children(opened.getView(), R.id.linearlayout_top_answer)));
        assertEquals(R.drawable.ic_unlock, lockIcon(1));
    }

    @Test
    public void pictureTwelveOfTheLastLevelOpensNothing() {
        // Opens both levels first, so that the only thing picture 12 of level 2 could open is a
        // level 3 that has no row.
        sql("UPDATE levels SET levelUnlocked = 1");
        solvedUpTo("level2", 11);
        GamePlayView game = startGame("level2", 12);
        solve(game, "level2", 12);

        assertEquals("12", query("SELECT picturesCompleted FROM levels WHERE levelNumber = 2"));
        assertNull(dialog(game, "LevelOpened"));
        // The table still holds two rows, so solving picture 12 of the last level created no new
        // level.
        assertEquals("2", query("SELECT COUNT(*) FROM levels"));
    }

    @Test
    public void pictureFifteenCompletesTheLevelAndShowsItsFaces() {
        solvedUpTo("level1", 14);
        GamePlayView game = startGame("level1", 15);
        solve(game, "level1", 15);
        assertEquals("1", query("SELECT levelCompleted FROM levels WHERE levelNumber = 1"));

        dialog(game, "EndLevel").getView().findViewById(R.id.button_end_level_next).performClick();
        // The click only queues the new dialog; running the pending transactions lets the
        // LevelComplete tag be found on the next line.
        game.getFragmentManager().executePendingTransactions();
        LevelFullyCompleteFragmentView complete = (LevelFullyCompleteFragmentView) dialog(game, "LevelComplete");
        assertEquals("LEVEL 1", texts(children(complete.getView(), R.id.linearlayout_top_answer)));
        assertEquals(R.drawable.zombie_1, drawableOf(complete.getView().findViewById(R.id.rv_level_celeb_iv)));

        // The faces run one after another; after the last the game returns to the level's pictures.
        idle(100);
        assertTrue(game.isFinishing());
        assertEquals(R.drawable.ic_tick, lockIcon(0));
    }
}
