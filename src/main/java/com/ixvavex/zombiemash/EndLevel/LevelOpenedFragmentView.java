/*
 * Shows a title-less, non-focusable dialog announcing a newly opened level: newInstance stores the
 * level name in the arguments, onCreate reads it back into mLevel, and onCreateView builds the
 * view. The level name is spelled out as one letter box per character, each styled from a hidden
 * template letter and scaled in with a bounce of random length, while the level number after the
 * inserted "*" is shown in a separate label. A red image fades out and only when that ends does
 * the unlocked label scale in; meanwhile the circle layout rotates, and the next button dismisses
 * the dialog.
 */
package com.ixvavex.zombiemash.EndLevel;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavex.zombiemash.CustomView.CustomTextView;
import com.ixvavex.zombiemash.MyUtils.StringUtils;
import com.ixvavex.zombiemash.R;

import java.util.Random;

public class LevelOpenedFragmentView extends DialogFragment {

    /**
     * Bundle key under which newInstance stores the level name and onCreate reads it back.
     */
    private static final String ARG_LEVEL_NAME = "ARG_LEVEL_NAME";
    private String mLevel;
    /**
     * Letter view currently being built by createTextViews; makeLettersSameAsFakeLetter styles
     * whichever view this holds, so it must be assigned and added to the layout first.
     */
    private TextView mTempTextView;
    /**
     * Size, gravity, text size (in pixels) and color copied from the template letter in
     * onCreateView and applied to every generated letter.
     */
    private int mLetterHeight, mLetterWidth, mLetterGravity;
    private float mLetterTextSize;
    private ColorStateList mLetterTextColor;
    private TextView[] mTextViewArray;
    private Typeface mCustomFont;
    private CustomTextView mLevelUnlockedTV, mLevelNumber;

    public LevelOpenedFragmentView() {
    }

    /**
     * Creating the fragment through this factory sets mLevel, which createTextViews needs non-null
     * because it calls toUpperCase on it.
     */
    public static LevelOpenedFragmentView newInstance(String level) {
        LevelOpenedFragmentView fragment = new LevelOpenedFragmentView();
        Bundle args = new Bundle();
        args.putString(ARG_LEVEL_NAME, level);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLevel = getArguments().getString(ARG_LEVEL_NAME);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // requestFeature must run before the dialog's content is set, so it is done here on the
        // freshly created dialog rather than in onCreateView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // FLAG_NOT_FOCUSABLE keeps the dialog window from taking input focus.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_level_opened, container, false);

        LinearLayout topAnswerLayout = root.findViewById(R.id.linearlayout_top_answer);
        final ImageView redBackground = root.findViewById(R.id.rv_level_error_circle);
        mLevelUnlockedTV = root.findViewById(R.id.rv_locked_tv);
        FrameLayout circleView = root.findViewById(R.id.rv_circle_layout);
        mLevelNumber = root.findViewById(R.id.rv_level_number_tv);

        mCustomFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Creepster.ttf");

        TextView fakeLetter = root.findViewById(R.id.textview_fake_letter);
        // The template's size and style are read from the layout before it is hidden; getTextSize
        // returns pixels, hence COMPLEX_UNIT_PX when the value is applied to each letter.
        mLetterHeight = fakeLetter.getLayoutParams().height;
        mLetterWidth = fakeLetter.getLayoutParams().width;
        mLetterTextSize = fakeLetter.getTextSize();
        mLetterGravity = fakeLetter.getGravity();
        mLetterTextColor = fakeLetter.getTextColors();
        fakeLetter.setVisibility(View.GONE);

        // Letters are built only after the template values above are stored, since each new view
        // copies them.
        createTextViews(topAnswerLayout);

        fadeOutAndHideImage(redBackground);

        // set rotate anim
        Animation rotate = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
        circleView.startAnimation(rotate);

        Button nextButton = root.findViewById(R.id.button_end_level_next);
        nextButton.setTypeface(mCustomFont);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return root;
    }

    private void createTextViews(LinearLayout topAnswerLayout) {

        // A "*" is inserted at index 5 to split the name from its number, e.g. "level12" becomes
        // "LEVEL*12", and the text after the last "*" gives the label "12". A name shorter than
        // five characters makes insert throw StringIndexOutOfBoundsException.
        String levelWithSpace = mLevel.toUpperCase();
        levelWithSpace = new StringBuilder(levelWithSpace).insert(5, "*").toString();

        String[] answerArray = StringUtils.getStringArray(levelWithSpace);
        mTextViewArray = new TextView[levelWithSpace.length()];
        String levelNumber = levelWithSpace.substring(levelWithSpace.lastIndexOf("*") + 1);
        mLevelNumber.setText(levelNumber);

        // One view per character, including the "*", which becomes a blank space without a box;
        // answerArray is indexed by character position, so it needs an entry for each.
        for (int i = 0; i < levelWithSpace.length(); i++) {

            mTempTextView = new TextView(getActivity());
            // The view is added before its layout params are read, because addView gives it
            // default LinearLayout.LayoutParams; before that getLayoutParams is null and the cast
            // below would be of no use.
            topAnswerLayout.addView(mTempTextView);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTempTextView.getLayoutParams();
            params.setMargins(3, 3, 3, 3);
            mTempTextView.setLayoutParams(params);
            makeLettersSameAsFakeLetter();

            if (answerArray[i].equals("*")) {
                mTempTextView.setText(" ");
            } else {
                mTempTextView.setBackgroundResource(R.drawable.letterview_dynamic_letter_box_dark);
                mTempTextView.setText(answerArray[i]);
                dropAndBounce(mTempTextView);
            }
            mTextViewArray[i] = mTempTextView;
        }
    }

    private void dropAndBounce(TextView textView) {

        // Scales from nothing to full size around the view's center; fillAfter keeps the final
        // full size, and the random 1 to 4 second duration makes the letters settle at different
        // times.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(randInt(1000, 4000));

        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new BounceInterpolator());
        textView.startAnimation(scaleAnimation);
    }

    /**
     * Returns a uniformly chosen value in min..max inclusive; for 1000 and 4000, nextInt(3001)
     * gives 0..3000, shifted to 1000..4000. A max below min makes the bound non-positive, so
     * nextInt throws IllegalArgumentException.
     */
    public static int randInt(int min, int max) {
        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        return rand.nextInt((max - min) + 1) + min;
    }

    private void makeLettersSameAsFakeLetter() {
        mTempTextView.getLayoutParams().height = mLetterHeight;
        mTempTextView.getLayoutParams().width = mLetterWidth;
        mTempTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mLetterTextSize);
        mTempTextView.setTypeface(null, Typeface.BOLD);
        mTempTextView.setTextColor(mLetterTextColor);
        mTempTextView.setTypeface(mCustomFont);
        mTempTextView.setGravity(mLetterGravity);
    }

    /**
     * The image is made visible and faded from opaque to transparent over two seconds on an
     * accelerating curve; only when the fade ends is it removed and the unlocked label shown and
     * scaled in, so the label waits for the fade.
     */
    private void fadeOutAndHideImage(final ImageView img) {
        img.setVisibility(View.VISIBLE);

        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());

        fadeOut.setDuration(2000);

        fadeOut.setAnimationListener(new Animation.AnimationListener() {

            public void onAnimationEnd(Animation animation) {
                img.setVisibility(View.GONE);
                mLevelUnlockedTV.setVisibility(View.VISIBLE);
                Animation scaleUp = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_in);
                mLevelUnlockedTV.startAnimation(scaleUp);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }

        });
        img.startAnimation(fadeOut);
    }


}
