/*
 * Checks the rules the game screens rely on: how StringUtils splits and counts answer strings, how
 * level titles are formatted, how LevelPackPresenter turns solved counts into a percent, and that
 * DatabaseAccess.unlockLevel changes only levels that have a row.
 */
package com.ixvavex.zombiemash;

import com.ixvavex.zombiemash.Database.DatabaseAccess;
import com.ixvavex.zombiemash.LevelPack.LevelPackPresenter;
import com.ixvavex.zombiemash.MyUtils.StringUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * The rules the jobs rest on: answer strings, level titles, the overall percent and the level
 * bound.
 */
public class RulesTest extends ZombieMashTest {

    @Test
    public void answerStringsSplitIntoOneElementPerCharacter() {
        assertArrayEquals(new String[]{"A", "B", "C"}, StringUtils.getStringArray("ABC"));
        assertEquals(0, StringUtils.getStringArray("").length);

        // This splits into eight one-character elements; the expected 5 is the index of "!", and
        // -1 is expected when there is none. The five counted elements are the letters X, Y, Z, A
        // and B.
        String[] answer = StringUtils.getStringArray("X-Y*Z!AB");
        assertEquals(5, StringUtils.findIntOfReturn(answer));
        assertEquals(-1, StringUtils.findIntOfReturn(StringUtils.getStringArray("AB")));
        assertEquals(5, StringUtils.answerCountWithoutSymbols(answer));
        assertEquals("Level 12", StringUtils.getPrettierTitleString("level12"));
    }

    @Test
    public void percentIsTheShareOfAllLevelsPictures() {
        // The maps key is the level number and its value is the number of pictures solved: 15 + 3
        // = 18 of the 30 pictures in both levels, which gives 60.0.
        Map<Integer, Integer> completed = new HashMap<>();
        completed.put(1, 15);
        completed.put(2, 3);
        assertEquals("60.0", new LevelPackPresenter(RuntimeEnvironment.getApplication()).getPercent(completed));
    }

    @Test
    public void onlyExistingLevelsUnlock() {
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        databaseAccess.open();
        // Level 3 has no row, so this call must change nothing; only the level 2 call adds to the
        // sum. The total of 2 across the two rows means level 1 was already open.
        databaseAccess.unlockLevel(3);
        databaseAccess.unlockLevel(2);
        databaseAccess.close();
        assertEquals("2", query("SELECT SUM(levelUnlocked) FROM levels"));
    }
}
