/*
 * Shows one level's pictures in a three-column grid, with a completion percentage and a progress
 * bar. onCreate wires the views, the ad banner, back navigation and the presenter, and reads the
 * level name from the intent. onStart then loads the pictures and the percentage through the
 * presenter each time the screen becomes visible. Both back paths open the level pack screen and
 * finish this one.
 */
package com.ixvavex.zombiemash.LevelPicture;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixvavex.zombiemash.CustomView.CustomTextView;
import com.ixvavex.zombiemash.LevelPack.LevelPackView;
import com.ixvavex.zombiemash.MyUtils.AdMobUtil;
import com.ixvavex.zombiemash.MyUtils.StringUtils;
import com.ixvavex.zombiemash.POJO.Picture;
import com.ixvavex.zombiemash.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 *  the UI component when its shown a list of celeb pics on a level
 *
 */

public class LevelPictureView extends AppCompatActivity {
    private static final String TAG = "LevelPictureView";
    private LevelPicturePresenter mPresenter;
    private RecyclerView mRecyclerView;
    private String mLevel;
    private CustomTextView mPercentView;
    private ProgressBar mProgressBar;
    private CustomTextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_picture);
        AdView adView = findViewById(R.id.adView);
        // Ad-free users get the banner removed from the layout; everyone else loads an ad request
        // that marks the emulator as a test device.
        if (AdMobUtil.isAdFree(this)) {
            adView.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice("YOUR_TEST_DEVICE_ID")
                    .build();
            adView.loadAd(adRequest);
        }
        ImageView back = findViewById(R.id.toolbar_back_iv);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the level pack screen again and finishes this one instead of relying on
                // the back stack.
                startActivity(new Intent(LevelPictureView.this, LevelPackView.class));
                finish();
            }
        });
        mProgressBar = findViewById(R.id.progress_bar);
        mTitle = findViewById(R.id.toolbar_app_title);
        mPercentView = findViewById(R.id.toolbar_percent_tv);
        mRecyclerView = findViewById(R.id.recyclerview_level_picture);
        mPresenter = new LevelPicturePresenter(this);
        // The level name must be set here, before onStart passes it to the presenter and the
        // adapter.
        mLevel = getIntent().getStringExtra("EXTRA_LEVEL_NAME");
        Log.d(TAG, "onCreate: mLevel = " + mLevel);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //asks the presenter to get the list. the presenter calls the interactor, who in turn
        //reads it from the database
        ArrayList<Picture> pictureList = mPresenter.getPictureList(mLevel);
        // A fresh adapter and layout manager on each start means that returning from gameplay
        // shows updated lock and completion states.
        LevelPictureAdapter adapter = new LevelPictureAdapter(this, pictureList, mLevel);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);

        // The percent string, for example "26.7", fills the placeholder in R.string.percent.
        mPercentView.setText(String.format(getResources().getString(R.string.percent), mPresenter.getPercent(mLevel)));
        mTitle.setText(StringUtils.getPrettierTitleString(mLevel));
        Drawable draw = ContextCompat.getDrawable(this, R.drawable.progress_bar_custom);
        // getPercent runs the queries again here; "26.7" parses to 26.7 and rounds to 27 for the
        // bar.
        mProgressBar.setProgress(Math.round(Float.valueOf(mPresenter.getPercent(mLevel))));
        mProgressBar.setProgressDrawable(draw);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes the activity; the level pack screen is then started
        // explicitly, so back always lands there.
        startActivity(new Intent(this, LevelPackView.class));
        finish();
    }

}
