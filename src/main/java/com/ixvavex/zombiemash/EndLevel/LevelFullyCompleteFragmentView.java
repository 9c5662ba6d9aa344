package com.ixvavex.zombiemash.EndLevel;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavex.zombiemash.MyUtils.StringUtils;
import com.ixvavex.zombiemash.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Random;

/**
 * A simple {@link DialogFragment} subclass.
 * Use the {@link LevelFullyCompleteFragmentView#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LevelFullyCompleteFragmentView extends DialogFragment {
    private static final String TAG = "LevelFullyComplete";
    private static final String ARG_LEVEL_NAME = "ARG_LEVEL_NAME";
    /**
     * Holds the drawable resource names of the faces shown one after another.
     */
    private static final String ARG_LEVEL_FACES = "ARG_LEVEL_FACES";

    private OnFragmentInteractionListener mListener;
    private TextView mTempTextView;
    private TextView[] mTextViewArray;
    private Typeface mCustomFont;
    private String mLevel;
    private String[] mLevelFaces;
    private int mLetterHeight, mLetterWidth,
            mLetterGravity;
    private float mLetterTextSize;
    private ColorStateList mLetterTextColor;
    /**
     * Index into mLevelFaces of the face on screen. It advances each time the scale animation
     * ends.
     */
    private int mCounter=0;
    private CircleImageView mCelebFace;

    public LevelFullyCompleteFragmentView() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment LevelFullyCompleteFragmentView.
     */
    public static LevelFullyCompleteFragmentView newInstance(String level,
            String[] levelFaces) {
        LevelFullyCompleteFragmentView fragment = new LevelFullyCompleteFragmentView();
        Bundle args = new Bundle();
        args.putString(ARG_LEVEL_NAME, level);
        args.putStringArray(ARG_LEVEL_FACES, levelFaces);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mLevel and mLevelFaces stay null and onCreateView fails, so create
        // this fragment through newInstance.
        if (getArguments() != null) {
            mLevel = getArguments().getString(ARG_LEVEL_NAME);
            mLevelFaces = getArguments().getStringArray(ARG_LEVEL_FACES);
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // This must run before the dialog's content view is set. The flag below lets touches
        // outside the dialog reach the windows behind it.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_level_fully_completed, container,
                false);

        final LinearLayout topAnswerLayout = view.findViewById(R.id
                .linearlayout_top_answer);

        final FrameLayout circleView = view.findViewById(R.id.rv_circle_layout);

        mCelebFace = view.findViewById(R.id.rv_level_celeb_iv);


        // The font is loaded before createTextViews because every letter takes mCustomFont.
        mCustomFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Creepster.ttf");


        // Template letter whose size, text size, gravity and colour the generated letters copy.
        // These values must be read before createTextViews.
        TextView fakeLetter = view.findViewById(R.id.textview_fake_letter);
        //save values to apply to real letters
        mLetterHeight = fakeLetter.getLayoutParams().height;
        mLetterWidth = fakeLetter.getLayoutParams().width;
        mLetterTextSize = fakeLetter.getTextSize();
        mLetterGravity = fakeLetter.getGravity();
        mLetterTextColor = fakeLetter.getTextColors();
        //hide fake letter
        fakeLetter.setVisibility(View.GONE);

        //create and setup real textViews
        createTextViews(topAnswerLayout);

        // Starts the face slideshow, which also closes the dialog by itself once it runs out of
        // faces.
        doAnimations(circleView);

        Button nextButton = view.findViewById(R.id.button_end_level_next);
        nextButton.setTypeface(mCustomFont);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same callback that the slideshow calls when it finishes.
                mListener.fullyFinishedLevelCallback();
                dismiss();
            }
        });

        return view;
    }

    private void doAnimations(final FrameLayout faces) {
        // mLevelFaces must hold at least one name; an empty array throws
        // ArrayIndexOutOfBoundsException here.
        mCelebFace.setImageResource(getImage(mLevelFaces[mCounter]));

        // Loaded fresh on every call, so each face gets its own animation and listener.
        final Animation scaleAnimation =
                AnimationUtils.loadAnimation(getActivity(), R.anim.scale_in_scale_out);
        faces.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.d(TAG, "onAnimationStart: ");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Shows at most 15 faces. With 20 faces, indexes 0–14 are shown; with 3 faces,
                // indexes 0–2. After that the callback fires and the dialog closes.
                mCounter = mCounter+1;
                Log.d(TAG, "onAnimationEnd: ");
                //show the next face, at most 15, then finish
                if(mCounter < 15 && mCounter < mLevelFaces.length) {
                    mCelebFace.setImageResource(getImage(mLevelFaces[mCounter]));
                    // This is not stack recursion. The next call runs from the end callback of the
                    // previous animation.
                    doAnimations(faces);
                }else {
                    mListener.fullyFinishedLevelCallback();
                    dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Log.d(TAG, "onAnimationRepeat: ");
            }
        });

    }

    private void createTextViews(LinearLayout topAnswerLayout) {

        //insert a space marker after the fifth letter of the level name
        String levelWithSpace = mLevel.toUpperCase();
        // mLevel must have at least 5 characters, or insert throws
        // StringIndexOutOfBoundsException. Example: "ABCDEFG" becomes "ABCDE*FG", and the "*"
        // becomes a blank gap. toUpperCase uses the default locale.
        levelWithSpace = new StringBuilder(levelWithSpace).insert(5, "*").toString();

        // One element per character of levelWithSpace, which is one longer than mLevel.
        String[] answerArray = StringUtils.getStringArray(levelWithSpace);
        mTextViewArray = new TextView[levelWithSpace.length()];
        //loop through and create all required textviews
        for (int i = 0; i < levelWithSpace.length(); i++) {
            //instantiate new text view
            mTempTextView = new TextView(getActivity());

            //add on to linearlayout
            topAnswerLayout.addView(mTempTextView);


            //add some margins
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTempTextView
                    .getLayoutParams();
            // Layout params exist only after addView and are LinearLayout params, so the view must
            // be added first. The margins are 3 px on each side.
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

            //add textview for later manipulation
            mTextViewArray[i] = mTempTextView;
        }


    }

    private void dropAndBounce(TextView textView) {
        //scale the letter up from its centre over a random duration
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                0, 1,
                0, 1,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);


        // A random animation duration of 1–4 s, so letters settle at different moments.
        scaleAnimation.setDuration(randInt(1000, 4000));
        // keep the last drawn frame of the animation and stays visible
        scaleAnimation.setFillAfter(true);
        //set bounce interpolator
        scaleAnimation.setInterpolator(new BounceInterpolator());


        textView.startAnimation(scaleAnimation);
    }

    /**
     * Returns a pseudo-random number between min and max, inclusive.
     * The difference between min and max can be at most
     * <code>Integer.MAX_VALUE - 1</code>.
     *
     * @param min Minimum value
     * @param max Maximum value.  Must not be less than min.
     * @return Integer between min and max, inclusive.
     * @see Random#nextInt(int)
     */
    public static int randInt(int min, int max) {

        // Example: randInt(1000, 4000) gives nextInt(3001), which is 0–3000, plus 1000. If max is
        // below min, nextInt throws IllegalArgumentException.
        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        return rand.nextInt((max - min) + 1) + min;
    }


    private void makeLettersSameAsFakeLetter() {
        //manually set view details same as my fake textView
        mTempTextView.getLayoutParams().height = mLetterHeight;
        mTempTextView.getLayoutParams().width = mLetterWidth;
        // Pixel units are used because mLetterTextSize came from getTextSize in pixels.
        mTempTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mLetterTextSize);
        mTempTextView.setTypeface(null, Typeface.BOLD);
        mTempTextView.setTextColor(mLetterTextColor);
        //custom font
        mTempTextView.setTypeface(mCustomFont);
        //align center
        mTempTextView.setGravity(mLetterGravity);
    }


    private int getImage(String imageName) {
        String packageName = getActivity().getPackageName();
        // Returns 0 when no drawable has that name.
        return getResources().getIdentifier(imageName, "drawable", packageName);

    }


    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // A host that does not implement the listener fails as soon as it attaches.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference. The slideshow's end callback and the Next button both use
        // mListener, so they assume the fragment is still attached.
        mListener = null;
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void fullyFinishedLevelCallback();
    }
}
