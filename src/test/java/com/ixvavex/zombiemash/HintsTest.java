/*
 * Robolectric tests of the bomb, letter and finish hints on picture 1 of level1, and of buying a
 * hint pack. They check button labels, tiles, slots and the hint rows in the database. One test
 * sets the billing client to answer paid; the not-paid test runs without that call.
 */
package com.ixvavex.zombiemash;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.ixvavex.zombiemash.GamePlay.GamePlayView;
import com.ixvavex.zombiemash.LevelPack.LevelPackView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The hints on the game screen, and buying hint packs.
 */
public class HintsTest extends ZombieMashTest {

    /**
     * Label text such as "Bomb 2", where the number is the count left.
     */
    private static String button(GamePlayView game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /**
     * Letters of the tiles the bomb hid, in tile order.
     */
    private static String goneTiles(GamePlayView game) {
        StringBuilder gone = new StringBuilder();
        for (TextView tile : tiles(game)) {
            if (tile.getVisibility() == View.GONE) {
                gone.append(tile.getText());
            }
        }
        return gone.toString();
    }

    @Test
    public void bombTakesTheDecoysOnceAndReopeningKeepsThemGone() {
        GamePlayView game = startGame("level1", 1);
        game.findViewById(R.id.hint_bomb).performClick();

        char[] gone = goneTiles(game).toCharArray();
        // Sorting makes the check independent of tile order.
        Arrays.sort(gone);
        assertEquals("QXZ", new String(gone));
        // One bomb is spent, so the count drops from three to two.
        assertEquals("Bomb 2", button(game, R.id.hint_bomb));

        // Reopening re-applies the saved bombUsed flag, and tapping the bomb again costs nothing.
        game = startGame("level1", 1);
        assertEquals(3, goneTiles(game).length());
        game.findViewById(R.id.hint_bomb).performClick();
        assertEquals("Bomb 2", button(game, R.id.hint_bomb));
        assertEquals("2", query("SELECT bombCount FROM hints"));
    }

    @Test
    public void letterPlacesTheFirstLetterAndFinishSolvesThePicture() {
        GamePlayView game = startGame("level1", 1);
        // The letter hint puts B in the first slot and saves letterUsed.
        game.findViewById(R.id.hint_letter).performClick();
        assertEquals("B", slots(game).get(0).getText().toString());
        assertEquals("Letter 2", button(game, R.id.hint_letter));
        assertEquals("1", query("SELECT letterUsed FROM level1 WHERE number = 1"));

        // Finish fills the remaining slots, solves the picture and spends one finish hint.
        game.findViewById(R.id.hint_finish).performClick();
        idle(100);
        assertEquals("BRAINEATER", texts(slots(game)));
        assertNotNull(dialog(game, "EndLevel"));
        assertEquals("1", query("SELECT completed FROM level1 WHERE number = 1"));
        assertEquals("Finish 2", button(game, R.id.hint_finish));
    }

    @Test
    public void hintAtZeroSpendsNothingAndBuyingIsAnsweredNotPaid() {
        // With no bombs left, the tap spends nothing and opens the buy dialog instead.
        sql("UPDATE hints SET bombCount = 0");
        GamePlayView game = startGame("level1", 1);
        game.findViewById(R.id.hint_bomb).performClick();

        assertEquals("", goneTiles(game));
        assertEquals("0", query("SELECT bombCount FROM hints"));
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy.isShowing());
        // Not set to answer paid, the purchase comes back unpaid: the message shows, and neither
        // the counts nor the ad-free flag change.
        buy.findViewById(R.id.buy_15).performClick();
        assertEquals(game.getString(R.string.not_paid), ((TextView) buy.findViewById(R.id.buy_message_tv)).getText().toString());
        assertEquals("3", query("SELECT letterCount FROM hints"));
        assertEquals("0", query("SELECT isAdFree FROM hints"));
    }

    @Test
    public void paidPackAddsFiveOfEachAndHidesTheBanner() {
        sql("UPDATE hints SET bombCount = 0");
        // Purchases now come back as paid.
        BillingClient.setAnswerPaidForTests(true);
        GamePlayView game = startGame("level1", 1);
        game.findViewById(R.id.hint_bomb).performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.buy_15).performClick();

        assertTrue(!buy.isShowing());
        // The 15 pack adds five to each count: bomb goes from 0 to 5, and letter and finish from 3
        // to 8.
        assertEquals("Bomb 5", button(game, R.id.hint_bomb));
        assertEquals("Letter 8", button(game, R.id.hint_letter));
        assertEquals("Finish 8", button(game, R.id.hint_finish));
        // A new level pack screen hides its banner once a pack has been bought.
        LevelPackView pack = Robolectric.buildActivity(LevelPackView.class).setup().get();
        assertEquals(View.GONE, pack.findViewById(R.id.adView).getVisibility());
    }
}
