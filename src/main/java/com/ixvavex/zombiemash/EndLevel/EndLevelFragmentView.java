package com.ixvavex.zombiemash.EndLevel;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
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
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvavex.zombiemash.MyUtils.StringUtils;
import com.ixvavex.zombiemash.POJO.Picture;
import com.ixvavex.zombiemash.R;

import java.util.Random;

/**
 * A simple {@link DialogFragment} subclass.
 * Use the {@link EndLevelFragmentView#newInstance} factory method to
 * create an instance of this fragment.
 */
public class EndLevelFragmentView extends DialogFragment {
    /**
     * Bundle key for the Picture. Because it is stored with putSerializable, Picture must be
     * Serializable.
     */
    private static final String PASSED_PICTURE = "PASSED_PICTURE";

    private Picture mPicture;
    private OnFragmentInteractionListener mListener;
    private TextView mTempTextView;
    private TextView[] mTextViewArray;
    private Typeface mCustomFont;
    private int mLetterHeight, mLetterWidth, mLetterGravity;
    private float mLetterTextSize;
    private ColorStateList mLetterTextColor;

    public EndLevelFragmentView() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment EndLevelFragmentView.
     */
    public static EndLevelFragmentView newInstance(Picture picture) {
        // Arguments travel in a Bundle, not the constructor, so they come back when the framework
        // re-creates the fragment through the empty constructor.
        EndLevelFragmentView fragment = new EndLevelFragmentView();
        Bundle args = new Bundle();
        args.putSerializable(PASSED_PICTURE, picture);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // This must run before the dialog's content view is set, or requestFeature throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog pass through to the windows behind it instead of being
        // blocked.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        return dialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments mPicture stays null and onCreateView fails on its first use, so create
        // this fragment through newInstance.
        if (getArguments() != null) {
            mPicture = (Picture) getArguments().getSerializable(PASSED_PICTURE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Only tablets are stretched to full screen. Phones keep the default dialog size.
            boolean tabletSize = getResources().getBoolean(R.bool.isTablet);
            if (tabletSize) {
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setLayout(width, height);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_end_level, container, false);

        LinearLayout topAnswerLayout = view.findViewById(R.id.linearlayout_top_answer);
        LinearLayout bottomAnswerLayout = view.findViewById(R.id
                .bottom_answer_layout);


        ImageView bottomNormalImg = view.findViewById(R.id.bottom_normal_iv);
        // Picture names must match drawable resource names. getImage returns 0 when no drawable
        // matches.
        bottomNormalImg.setImageResource(getImage(mPicture.getRealPic()));

        ImageView topZombieImg = view.findViewById(R.id.top_zombie_iv);
        topZombieImg.setImageResource(getImage(mPicture.getPic()));

        // The zombie image fades out over 3 s and is then set to GONE, so the normal image is left
        // showing.
        fadeOutAndHideImage(topZombieImg);


        TextView authorLicense = view.findViewById(R.id.author_tv);
        authorLicense.setText(
                mPicture.getAuthor() + " - " + mPicture.getLicense()
        );

        authorLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any license not listed in getCCLink opens the CC BY 2.0 page.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getCCLink()));
                startActivity(browserIntent);
            }
        });


        // The font is loaded before createTextViews because makeLettersSameAsFakeLetter applies
        // mCustomFont to every letter.
        mCustomFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Creepster.ttf");


        // This hidden template letter holds the size, text size, gravity and colour that every
        // generated letter copies. These values must be read before createTextViews.
        TextView fakeLetter = view.findViewById(R.id.textview_fake_letter);
        //save values to apply to real letters
        mLetterHeight = fakeLetter.getLayoutParams().height;
        mLetterWidth = fakeLetter.getLayoutParams().width;
        // getTextSize returns pixels, which is why the letters are set with COMPLEX_UNIT_PX.
        mLetterTextSize = fakeLetter.getTextSize();
        mLetterGravity = fakeLetter.getGravity();
        mLetterTextColor = fakeLetter.getTextColors();
        //hide fake letter
        fakeLetter.setVisibility(View.GONE);

        //create and setup real textViews
        createTextViews(topAnswerLayout, bottomAnswerLayout);


        Button nextButton = view.findViewById(R.id.button_end_level_next);
        nextButton.setTypeface(mCustomFont);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mListener is only set between onAttach and onDetach.
                mListener.onNextPicture();
                dismiss();
            }
        });


        return view;
    }

    /**
     * The license text must match exactly, including case. A null license makes the String switch
     * throw NullPointerException.
     */
    private String getCCLink() {
        switch (mPicture.getLicense()) {
            case "CC BY 2.0":
                return "https://creativecommons.org/licenses/by/2.0/";
            case "CC BY 3.0":
                return "https://creativecommons.org/licenses/by/3.0/";
            case "CC BY-SA 2.0":
                return "https://creativecommons.org/licenses/by-sa/2.0/";
            case "CC BY-SA 3.0":
                return "https://creativecommons.org/licenses/by-sa/3.0/";
            case "CC BY-SA 3.0 DE":
                return "https://creativecommons.org/licenses/by-sa/3.0/de/";
            case "CC BY-SA 4.0":
                return "https://creativecommons.org/licenses/by-sa/4.0/";

        }
        return "https://creativecommons.org/licenses/by/2.0/";

    }

    private int getImage(String imageName) {
        String packageName = getActivity().getPackageName();
        return getResources().getIdentifier(imageName, "drawable", packageName);

    }

    /**
     * Builds one TextView per answer character, in order, so mTextViewArray[i] matches character
     * i. answerArray must have at least as many elements as the answer has characters.
     */
    private void createTextViews(LinearLayout topAnswerLayout, LinearLayout bottomAnswerLayout) {
        //get String array, containing one letter per element
        String[] answerArray = StringUtils.getStringArray(mPicture.getAnswer());
        //initialise new TextView array
        mTextViewArray = new TextView[mPicture.getAnswer().length()];
        //loop through and create all required textviews
        for (int i = 0; i < mPicture.getAnswer().length(); i++) {
            //instantiate new text view
            mTempTextView = new TextView(getActivity());

            //check whether bottomAnswerLayout or topAnswerLayout and add correspondingly
            if (i > StringUtils.findIntOfReturn(answerArray)) {
                // Letters after the index returned by StringUtils.findIntOfReturn go in the bottom
                // row. That index and everything before it go in the top row.
                bottomAnswerLayout.addView(mTempTextView);
            } else {
                topAnswerLayout.addView(mTempTextView);
            }


            //add some margins
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTempTextView
                    .getLayoutParams();
            // Layout params exist only after addView. They are LinearLayout params because both
            // parents are LinearLayouts, so the view must be added first. The margins are 3 px on
            // each side.
            params.setMargins(3, 3, 3, 3);
            mTempTextView.setLayoutParams(params);

            // Copies the template style onto mTempTextView. It sets the text colour, so the white
            // colour for "-" below must be applied after this call.
            makeLettersSameAsFakeLetter();

            // "-" shows white with no box. "!" is kept but GONE, so it takes no space while
            // indexes still line up. "*" becomes a blank gap. Any other character gets a box and
            // the drop animation.
            if (answerArray[i].equals("-")) {
                mTempTextView.setText("-");
                mTempTextView.setTextColor(Color.parseColor("#ffffff"));
            } else if (answerArray[i].equals("!")) {
                mTempTextView.setVisibility(View.GONE);
                mTempTextView.setText("!");
            } else if (answerArray[i].equals("*")) {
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

        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1,
                0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF, 0.5f);

        // The random value is the animation's duration, so letters settle at different moments
        // between 1 and 4 s.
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

        // Example: randInt(1000, 4000) calls nextInt(3001), which gives 0–3000; adding 1000 gives
        // 1000–4000. If max is less than min the bound is not positive and nextInt throws
        // IllegalArgumentException.
        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        return rand.nextInt((max - min) + 1) + min;
    }


    private void makeLettersSameAsFakeLetter() {
        //manually set view details same as my fake textView
        mTempTextView.getLayoutParams().height = mLetterHeight;
        mTempTextView.getLayoutParams().width = mLetterWidth;
        // Pixel units are used because mLetterTextSize came from getTextSize in pixels; a scaled
        // unit would scale it a second time.
        mTempTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mLetterTextSize);
        mTempTextView.setTypeface(null, Typeface.BOLD);
        mTempTextView.setTextColor(mLetterTextColor);
        //custom font
        mTempTextView.setTypeface(mCustomFont);
        //align center
        mTempTextView.setGravity(mLetterGravity);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // A host that does not implement the listener fails as soon as it attaches, rather than at
        // the first click.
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
        // Drops the reference to the activity once the fragment is detached.
        mListener = null;
    }

    private void fadeOutAndHideImage(final ImageView img) {
        Animation fadeOut = new AlphaAnimation(1, 0);  // AlphaAnimation
        // (1 to 0) will fade/hide image
        fadeOut.setInterpolator(new AccelerateInterpolator());
        // AccelerateInterpolator makes the fade start slowly and speed up toward the end.
        fadeOut.setDuration(3000);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                // Without fillAfter the image would return to full opacity when the animation
                // ends, so it is hidden here.
                img.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        img.startAnimation(fadeOut);
    }


    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onNextPicture();
    }


}
