/*
 * Robolectric tests that open GamePlayView through the base class's helpers, tap tiles and slots,
 * and then check the screen, database rows and dialogs. They cover how a picture's slots and tiles
 * are laid out, what a full wrong answer does, and what solving a picture saves and opens.
 */
package com.ixvavex.zombiemash;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvavex.zombiemash.EndLevel.EndLevelFragmentView;
import com.ixvavex.zombiemash.GamePlay.GamePlayView;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playing a picture, from its letter tiles to the picture-solved dialog.
 */
public class GamePlayTest extends ZombieMashTest {

    /**
     * Text colour every slot is expected to take after a full wrong answer.
     */
    private static final int WRONG = 0xFFFF5252;

    @Test
    public void pictureOpensWithItsSlotsAndEveryLetterAmongTheTiles() {
        // Picture 5 of level 1 is DEAD*MAN!WALKING: a gap in the top row and a second row.
        sql("UPDATE level1 SET unlocked = 1 WHERE number = 5");
        GamePlayView game = startGame("level1", 5);

        assertEquals(R.drawable.zombie_5, drawableOf(game.findViewById(R.id.picture_iv)));
        List<TextView> top = children(game.findViewById(android.R.id.content), R.id.answer_top_layout);
        // D E A D * M A N ! makes nine top slots: index 4 is the gap shown as a space and index 8
        // is the hidden row break. WALKING makes the seven slots below.
        assertEquals(9, top.size());
        assertEquals(" ", top.get(4).getText().toString());
        assertEquals(View.GONE, top.get(8).getVisibility());
        assertEquals(7, children(game.findViewById(android.R.id.content), R.id.answer_bottom_layout).size());
        String tiles = texts(tiles(game));
        // Striking each answer letter from the tile texts once checks that repeated letters have
        // their own tiles; four decoys remain.
        for (char letter : "DEADMANWALKING".toCharArray()) {
            assertTrue(tiles.contains("" + letter));
            tiles = tiles.replaceFirst("" + letter, "");
        }
        assertEquals(4, tiles.length());
    }

    @Test
    public void wrongAnswerShowsAsWrongAndIsNotSaved() {
        GamePlayView game = startGame("level1", 1);

        // Ten taps fill the ten letter slots of BRAIN!EATER, so the answer is checked and found
        // wrong.
        tap(game, "QZXJBRAINE");
        List<TextView> slots = slots(game);
        assertEquals("QZXJBRAINE", texts(slots));
        assertEquals(WRONG, slots.get(0).getCurrentTextColor());
        assertNull(dialog(game, "EndLevel"));
        assertEquals("0", query("SELECT completed FROM level1 WHERE number = 1"));

        // Tapping a filled slot empties it and gives its tile back.
        slots.get(0).performClick();
        assertEquals("", slots.get(0).getText().toString());
        assertTrue(slots.get(1).getCurrentTextColor() != WRONG);
        // Five tiles show: the one just given back and those never placed.
        assertEquals(5, countVisible(tiles(game)));
    }

    @Test
    public void rightAnswerSolvesThePictureOnceAndNextOpensTheNextPicture() {
        GamePlayView game = startGame("level1", 1);
        solve(game, "level1", 1);

        assertEquals("1", query("SELECT completed FROM level1 WHERE number = 1"));
        assertEquals("1", query("SELECT picturesCompleted FROM levels WHERE levelNumber = 1"));
        assertEquals("1", query("SELECT unlocked FROM level1 WHERE number = 2"));
        EndLevelFragmentView solved = (EndLevelFragmentView) dialog(game, "EndLevel");
        View root = solved.getView();
        assertEquals("BRAIN!EATER", texts(children(root, R.id.linearlayout_top_answer, R.id.bottom_answer_layout)));
        assertEquals(R.drawable.real_1, drawableOf(root.findViewById(R.id.bottom_normal_iv)));
        TextView author = root.findViewById(R.id.author_tv);
        assertEquals("Zombie Mash artist 1 - CC BY-SA 4.0", author.getText().toString());
        author.performClick();
        Intent licence = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, licence.getAction());
        assertEquals("https://creativecommons.org/licenses/by-sa/4.0/", licence.getDataString());

        // Next runs onNextPicture, which loads picture 2 in the same activity.
        root.findViewById(R.id.button_end_level_next).performClick();
        idle(100);
        assertEquals(R.drawable.zombie_2, drawableOf(game.findViewById(R.id.picture_iv)));
        // The slot count includes the hidden "!" slot.
        assertEquals("GRAVE!DIGGER".length(), slots(game).size());

        // Solving picture 1 a second time leaves the level's count at one.
        solve(startGame("level1", 1), "level1", 1);
        assertEquals("1", query("SELECT picturesCompleted FROM levels WHERE levelNumber = 1"));
    }

    /**
     * Counts only VISIBLE tiles, so GONE and INVISIBLE tiles are left out.
     */
    private static int countVisible(List<TextView> tiles) {
        int visible = 0;
        for (TextView tile : tiles) {
            visible += tile.getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return visible;
    }
}
