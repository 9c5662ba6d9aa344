/*
 * Runs one picture of a level. onCreate reads the level name and picture number from the intent,
 * and loadPicture builds answer slots and letter tiles from the Picture the presenter returns.
 * Tapping a tile moves it into the first empty letter slot, and tapping a filled slot gives its
 * tile back. Each placement goes through checkAnswer, which calls pictureSolved once all letter
 * slots hold the right letters. mSlotTiles is the state the placing methods share: a tile sits in
 * a slot exactly when it appears in that array. Hint buttons spend counts through the presenter,
 * an empty count opens the buy dialog, and purchases come back through onPurchasesUpdated.
 */
package com.ixvavex.zombiemash.GamePlay;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.ixvavex.zombiemash.EndLevel.EndLevelFragmentView;
import com.ixvavex.zombiemash.EndLevel.LevelFullyCompleteFragmentView;
import com.ixvavex.zombiemash.EndLevel.LevelOpenedFragmentView;
import com.ixvavex.zombiemash.MyUtils.DialogLayout;
import com.ixvavex.zombiemash.POJO.Hint;
import com.ixvavex.zombiemash.POJO.Picture;
import com.ixvavex.zombiemash.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *  the UI component where a picture is played: the zombie picture, its answer slots, the shuffled
 *  letter tiles and the three hints
 */
public class GamePlayView extends AppCompatActivity implements IGamePlay.View,
        EndLevelFragmentView.OnFragmentInteractionListener,
        LevelFullyCompleteFragmentView.OnFragmentInteractionListener,
        PurchasesUpdatedListener, View.OnClickListener {

    private GamePlayPresenter mPresenter;
    private String mLevel;
    /**
     * Picture within the level, counted from 1; onNextPicture raises it up to 15.
     */
    private int mPictureNumber;
    private Picture mPicture;
    /**
     * One entry per answer character from presenter.getStringArray: letters, "-" dash, "*" gap and
     * "!" row break.
     */
    private String[] mAnswerArray;
    /**
     * One view per answer character. For a letter slot, mSlotTiles holds the tile placed in it.
     */
    private TextView[] mSlots;
    /**
     * Null for an empty slot and for every non-letter slot; a tile appears here at most once
     * because putTile takes it back first.
     */
    private TextView[] mSlotTiles;
    /**
     * Every letter tile of the current picture in the order they were added, tiles hidden by the
     * bomb included; findTile scans in this order.
     */
    private final ArrayList<TextView> mTiles = new ArrayList<>();
    private LinearLayout mAnswerTop, mAnswerBottom, mLettersTop, mLettersBottom;
    private ImageView mPictureView;
    private Button mBombButton, mLetterButton, mFinishButton;
    /**
     * Built with this activity as the purchase listener, so results of launchBillingFlow arrive in
     * onPurchasesUpdated.
     */
    private BillingClient mBillingClient;
    /**
     * Set by showBuyDialog, then used again by onPurchasesUpdated to close it or to show the
     * not-paid message.
     */
    private Dialog mBuyDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_play);
        mPresenter = new GamePlayPresenter(this);
        // LevelPictureAdapter sends the level's name under EXTRA_LEVEL_NUMBER.
        mLevel = getIntent().getStringExtra("EXTRA_LEVEL_NUMBER");
        // Falls back to the first picture when the extra is missing.
        mPictureNumber = getIntent().getIntExtra("EXTRA_PICTURE_NUMBER", 1);

        mPictureView = findViewById(R.id.picture_iv);
        mAnswerTop = findViewById(R.id.answer_top_layout);
        mAnswerBottom = findViewById(R.id.answer_bottom_layout);
        mLettersTop = findViewById(R.id.letters_top_layout);
        mLettersBottom = findViewById(R.id.letters_bottom_layout);
        mBombButton = findViewById(R.id.hint_bomb);
        mLetterButton = findViewById(R.id.hint_letter);
        mFinishButton = findViewById(R.id.hint_finish);
        // The three hint buttons share this activity's onClick, which tells them apart by
        // reference.
        mBombButton.setOnClickListener(this);
        mLetterButton.setOnClickListener(this);
        mFinishButton.setOnClickListener(this);
        findViewById(R.id.toolbar_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBillingClient = BillingClient.newBuilder(this).setListener(this).build();
        loadPicture();
    }

    /**
     * onNextPicture calls this again on the same views, which is why every row and mTiles are
     * emptied first; otherwise the previous picture's boxes and tiles would remain.
     */
    private void loadPicture() {
        mPicture = mPresenter.getPicture(mPictureNumber, mLevel);
        // getImage looks the drawable up by the name the picture stores.
        mPictureView.setImageResource(getImage(mPicture.getPic()));
        mAnswerTop.removeAllViews();
        mAnswerBottom.removeAllViews();
        mLettersTop.removeAllViews();
        mLettersBottom.removeAllViews();
        mTiles.clear();

        mAnswerArray = mPresenter.getStringArray(mPicture.getAnswer());
        mSlots = new TextView[mAnswerArray.length];
        mSlotTiles = new TextView[mAnswerArray.length];
        int returnIndex = mPresenter.findIntOfReturn(mAnswerArray);
        for (int i = 0; i < mAnswerArray.length; i++) {
            // As in EndLevelFragmentView: up to the "!" on the top row, the rest on the bottom row.
            mSlots[i] = addLetterBox(i > returnIndex ? mAnswerBottom : mAnswerTop);
            if (mAnswerArray[i].equals("!")) {
                mSlots[i].setVisibility(View.GONE);
            } else if (!isLetter(i)) {
                // "-" is shown and "*" is a gap; neither is a box to fill.
                mSlots[i].setBackgroundResource(0);
                mSlots[i].setText(mAnswerArray[i].equals("-") ? "-" : " ");
            } else {
                // Copied to a final local so each listener empties its own slot.
                final int slot = i;
                mSlots[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeLetter(slot);
                    }
                });
            }
        }

        ArrayList<String> letters = mPresenter.getLetterList(mPicture.getLetters());
        for (int i = 0; i < letters.size(); i++) {
            // (n + 1) / 2 puts the larger half on the top row: 18 tiles give 9 and 9, and 11 tiles
            // give 6 on top and 5 below.
            final TextView tile = addLetterBox(i < (letters.size() + 1) / 2 ? mLettersTop : mLettersBottom);
            tile.setText(letters.get(i));
            tile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    placeLetter(tile);
                }
            });
            mTiles.add(tile);
        }

        showHints();
        // A hint this picture has already paid for takes effect again, free.
        if (mPicture.bombUsed()) {
            // The bomb runs first, so the tiles it hides are out of findTile's reach before the
            // letter and finish hints pick tiles.
            removeBombLetters();
        }
        if (mPicture.letterUsed()) {
            placeFirstLetter();
        }
        if (mPicture.finishLevelUsed()) {
            fillAnswer();
        }
    }

    /**
     * Inflates with the row as parent so the box gets the row's layout params, then attaches it;
     * attaching during inflate would return the row instead of the box.
     */
    private TextView addLetterBox(LinearLayout parent) {
        TextView box = (TextView) getLayoutInflater().inflate(R.layout.letter_box, parent, false);
        parent.addView(box);
        return box;
    }

    /**
     * True for any entry other than "-", "!" and "*". Only these slots take tiles, count towards a
     * full answer and are checked.
     */
    private boolean isLetter(int index) {
        return !"-!*".contains(mAnswerArray[index]);
    }

    /**
     * Compares by reference, so another tile with the same letter does not count.
     */
    private boolean isPlaced(TextView tile) {
        return Arrays.asList(mSlotTiles).contains(tile);
    }

    /**
     * A tile with this letter that the bomb has not taken, one not placed in a slot if there is
     * one.
     */
    private TextView findTile(String letter) {
        // A match replaces the current choice only while that choice sits in a slot. With tiles A
        // (placed), A (free), A (free), the second A is returned. When every match is placed, the
        // last one is returned; when no visible tile matches, the result is null.
        TextView found = null;
        for (TextView tile : mTiles) {
            if (tile.getVisibility() != View.GONE && tile.getText().toString().equals(letter)
                    && (found == null || isPlaced(found))) {
                found = tile;
            }
        }
        return found;
    }

    private void placeLetter(TextView tile) {
        // Hidden tiles and tiles already in a slot ignore taps.
        if (tile.getVisibility() == View.GONE || isPlaced(tile)) {
            return;
        }
        // Fills the leftmost empty letter slot; when every letter slot is full, the tap does
        // nothing and the answer is not checked again.
        for (int i = 0; i < mSlots.length; i++) {
            if (isLetter(i) && mSlotTiles[i] == null) {
                putTile(i, tile);
                checkAnswer();
                return;
            }
        }
    }

    /**
     * Empties the slot that holds this tile, if any, and gives the tile back.
     */
    private void takeBack(TextView tile) {
        int slot = Arrays.asList(mSlotTiles).indexOf(tile);
        if (slot >= 0) {
            removeLetter(slot);
        }
    }

    /**
     * Callers pass an empty slot. placeLetter picks one, while placeFirstLetter and fillAnswer
     * call removeLetter first, since a tile already in the slot would be overwritten without being
     * given back.
     */
    private void putTile(int slot, TextView tile) {
        // Frees the tile's old slot, so moving a tile never leaves it in two slots.
        takeBack(tile);
        mSlotTiles[slot] = tile;
        mSlots[slot].setText(tile.getText());
        mPresenter.doFadeOutAnimation(tile);
    }

    /**
     * Does nothing for an empty slot, so fillAnswer can call it for every index, non-letter slots
     * included.
     */
    private void removeLetter(int slot) {
        TextView tile = mSlotTiles[slot];
        if (tile == null) {
            return;
        }
        mSlotTiles[slot] = null;
        mSlots[slot].setText("");
        // Ends a fade still running, so that it does not hide the tile after it is given back.
        tile.clearAnimation();
        tile.setVisibility(View.VISIBLE);
        // The answer can no longer be full, so any wrong-answer colour is cleared.
        markWrong(false);
    }

    /**
     * Waits until as many slots are filled as the answer has letters, then compares each letter
     * slot's text with its answer entry. For BRAIN!EATER the count is 10, so the tenth tile
     * triggers the check. One mismatch colours every slot as wrong; no mismatch solves the
     * picture.
     */
    private void checkAnswer() {
        int filled = 0;
        for (TextView tile : mSlotTiles) {
            if (tile != null) {
                filled++;
            }
        }
        if (filled < mPresenter.answerCountWithoutSymbols(mAnswerArray)) {
            return;
        }
        for (int i = 0; i < mSlots.length; i++) {
            if (isLetter(i) && !mSlots[i].getText().toString().equals(mAnswerArray[i])) {
                markWrong(true);
                return;
            }
        }
        pictureSolved();
    }

    private void markWrong(boolean wrong) {
        // Colours every slot, the hidden "!" slot and the gap slots too.
        int color = wrong ? ContextCompat.getColor(this, R.color.wrongAnswer) : Color.WHITE;
        for (TextView slot : mSlots) {
            slot.setTextColor(color);
        }
    }

    private void pictureSolved() {
        // Read before setCompleted, so it still tells whether this is the first solve.
        boolean firstTime = !mPicture.isCompleted();
        if (firstTime) {
            // Each call adds one to the level's count, so a picture solved again is not counted.
            mPresenter.setPictureCompleted(mLevel, mPictureNumber);
            mPicture.setCompleted(1);
        }
        // Runs on every solve, repeated ones included.
        mPresenter.unlockNextPicture(mLevel, mPictureNumber);
        EndLevelFragmentView.newInstance(mPicture).show(getFragmentManager(), "EndLevel");

        int levelNumber = mPresenter.getLevelNumber(mLevel);
        // As in DatabaseAccess.unlockUpdateNewLevel, picture 12 of a level opens the next one.
        if (firstTime && mPictureNumber == 12 && levelNumber < mPresenter.getLevelCount()) {
            // With two levels, the first solve of picture 12 of level 1 unlocks level 2 and shows
            // its name; on level 2 the bound check stops it.
            mPresenter.unlockLevel(levelNumber + 1);
            LevelOpenedFragmentView.newInstance(mPresenter.getLevelName(levelNumber + 1))
                    .show(getFragmentManager(), "LevelOpened");
        }
        if (mPictureNumber == 15) {
            // Set on each solve of picture 15, not only the first.
            mPresenter.setLevelCompleted(mLevel);
        }
    }

    @Override
    public void onNextPicture() {
        // A level holds 15 pictures; after the last, the level-complete dialog comes instead.
        if (mPictureNumber < 15) {
            // Reuses this activity and its views for the next picture.
            mPictureNumber++;
            loadPicture();
        } else {
            LevelFullyCompleteFragmentView.newInstance(mLevel, mPresenter.getLevelFaces(mLevel))
                    .show(getFragmentManager(), "LevelComplete");
        }
    }

    @Override
    public void fullyFinishedLevelCallback() {
        // LevelPictureView is below this screen and reads the level again in onStart.
        finish();
    }

    /*=============================================================================
    -----------------------------------HINTS---------------------------------------
    ==============================================================================*/
    private void showHints() {
        // Counts are read from the presenter on each call, so the labels follow every spend and
        // purchase, e.g. "Bomb 2".
        Hint hint = mPresenter.getHints();
        mBombButton.setText(getString(R.string.bomb) + " " + hint.getBombCount());
        mLetterButton.setText(getString(R.string.letter) + " " + hint.getLetterCount());
        mFinishButton.setText(getString(R.string.finish) + " " + hint.getFinishLevelCount());
    }

    @Override
    public void onClick(View v) {
        // Counts are read before any spending; spendHint uses them only to decide whether one is
        // left.
        Hint hint = mPresenter.getHints();
        // Only the three hint buttons use this listener, so the last branch is the finish button.
        if (v == mBombButton) {
            if (spendHint(mPicture.bombUsed(), hint.getBombCount(), "bombCount", "bombUsed")) {
                // Also marks the in-memory picture, so a second tap on this screen re-applies the
                // hint without spending.
                mPicture.setBombUsed(1);
                removeBombLetters();
            }
        } else if (v == mLetterButton) {
            if (spendHint(mPicture.letterUsed(), hint.getLetterCount(), "letterCount", "letterUsed")) {
                mPicture.setLetterUsed(1);
                placeFirstLetter();
            }
        } else if (spendHint(mPicture.finishLevelUsed(), hint.getFinishLevelCount(),
                "finishLevelCount", "finishLevelUsed")) {
            mPicture.setFinishLevelUsed(1);
            fillAnswer();
        }
    }

    /**
     * Spends one of a hint, unless this picture has paid for it already. DatabaseAccess has no
     * lower bound, so at 0 nothing is spent and the buy dialog opens instead.
     */
    private boolean spendHint(boolean used, int count, String countColumn, String usedColumn) {
        // Returning true here lets onClick run the hint's effect again.
        if (used) {
            return true;
        }
        if (count <= 0) {
            showBuyDialog();
            return false;
        }
        // The column names choose which count goes down and which per-picture flag is saved for
        // this level and picture.
        mPresenter.decrementHint(countColumn);
        mPresenter.updateHintUsed(usedColumn, mLevel, mPictureNumber);
        // Refreshes the labels so the spent count shows at once.
        showHints();
        return true;
    }

    private void removeBombLetters() {
        // For each bomb letter, one visible tile is hidden; if it was placed, takeBack empties its
        // slot first. A letter with no visible tile is skipped.
        for (String letter : mPresenter.getStringArray(mPicture.getBombLetters())) {
            TextView tile = findTile(letter);
            if (tile != null) {
                takeBack(tile);
                tile.setVisibility(View.GONE);
            }
        }
    }

    private void placeFirstLetter() {
        // Steps past leading "-", "*" or "!" entries to the leftmost letter slot; the loop relies
        // on the answer holding at least one letter.
        int slot = 0;
        while (!isLetter(slot)) {
            slot++;
        }
        // A slot that is already right is left alone, so re-applying the hint moves nothing.
        // Otherwise the slot is emptied and a tile with the right letter is moved in, from another
        // slot if need be.
        if (!mSlots[slot].getText().toString().equals(mAnswerArray[slot])) {
            removeLetter(slot);
            putTile(slot, findTile(mAnswerArray[slot]));
            checkAnswer();
        }
    }

    private void fillAnswer() {
        // Emptying every slot first frees all tiles, so findTile can hand out a separate tile for
        // each repeated letter.
        for (int i = 0; i < mSlots.length; i++) {
            removeLetter(i);
        }
        for (int i = 0; i < mSlots.length; i++) {
            if (isLetter(i)) {
                // For BRAIN!EATER, the second A finds the first A tile already placed and takes
                // the next free one.
                putTile(i, findTile(mAnswerArray[i]));
            }
        }
        // With a tile found for every letter, this reaches pictureSolved.
        checkAnswer();
    }

    /*=============================================================================
    --------------------------------BUYING HINTS-----------------------------------
    ==============================================================================*/
    private void showBuyDialog() {
        mBuyDialog = DialogLayout.doDialog(this, R.layout.dialog_buy_hints);
        // One listener serves all three pack buttons; for example, tag 15 gives the SKU
        // hints_mixed_15.
        View.OnClickListener buy = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's tag is the pack's size: 6, 15 or 30 hints.
                mBillingClient.launchBillingFlow(GamePlayView.this,
                        BillingFlowParams.newBuilder().setSku("hints_mixed_" + v.getTag()).build());
            }
        };
        mBuyDialog.findViewById(R.id.buy_6).setOnClickListener(buy);
        mBuyDialog.findViewById(R.id.buy_15).setOnClickListener(buy);
        mBuyDialog.findViewById(R.id.buy_30).setOnClickListener(buy);
        mBuyDialog.findViewById(R.id.buy_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBuyDialog.dismiss();
            }
        });
        mBuyDialog.show();
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // A failed or cancelled purchase, or a null list, leaves the dialog open with the not-paid
        // message.
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                String sku = purchase.getSku();
                // The pack size is the SKU text after its last '_', so hints_mixed_15 gives 15. In
                // HintsTest that pack raises each of the three counts by five.
                mPresenter.updateHints(Integer.parseInt(sku.substring(sku.lastIndexOf('_') + 1)),
                        "updateDatabaseMixed");
            }
            showHints();
            mBuyDialog.dismiss();
        } else {
            ((TextView) mBuyDialog.findViewById(R.id.buy_message_tv)).setText(R.string.not_paid);
        }
    }

    private int getImage(String imageName) {
        // getIdentifier returns 0 when no drawable has that name.
        return getResources().getIdentifier(imageName, "drawable", getPackageName());
    }
}
