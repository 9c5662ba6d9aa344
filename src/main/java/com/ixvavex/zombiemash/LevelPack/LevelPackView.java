/*
 * Builds the level pack screen: it hides the banner ad for ad-free users or loads one, then has
 * the presenter run the new-level check, read the levels and completion counts, and show the
 * completion percent as text and on a progress bar. The levels fill a two-column grid through
 * LevelPackAdapter, and when the check opened a level a dialog fragment names it. The back arrow
 * only finishes the activity.
 */
package com.ixvavex.zombiemash.LevelPack;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixvavex.zombiemash.CustomView.CustomTextView;
import com.ixvavex.zombiemash.EndLevel.LevelOpenedFragmentView;
import com.ixvavex.zombiemash.MyUtils.AdMobUtil;
import com.ixvavex.zombiemash.MyUtils.GridSpacingItemDecoration;
import com.ixvavex.zombiemash.POJO.Level;
import com.ixvavex.zombiemash.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Map;

public class LevelPackView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_pack);

        // AD MOB START
        AdView adView = findViewById(R.id.adView);

        if (AdMobUtil.isAdFree(this)) {
            adView.setVisibility(View.GONE);
        } else {
            // Emulators and the listed device receive test ads instead of live ones.
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)        // All emulators
                    .addTestDevice("913D85357CAA366D4CDF91EC901A8C18")   // A test device ID
                    .build();

            adView.loadAd(adRequest);
        }
        // AD MOB END

        ImageView back = findViewById(R.id.toolbar_back_iv);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ProgressBar progressBar = findViewById(R.id.progress_bar);

        CustomTextView percentView = findViewById(R.id.toolbar_percent_tv);

        RecyclerView recyclerView = findViewById(R.id.recyclerview_level_pack);
        LevelPackPresenter presenter = new LevelPackPresenter(this);

        // The new-level check runs before the list is read, so a level it opens shows as open.
        boolean newLevelUnlocked = presenter.unlockUpdateNewLevel();
        ArrayList<Level> levelList = presenter.getLevelList();
        Map<Integer, Integer> levelCompletedMap = presenter.getLevelCompletedMap();

        // The percent string, such as 70.0, is placed into the R.string.percent format.
        percentView.setText(String.format(getResources().getString(R.string.percent), presenter.getPercent(levelCompletedMap)));

        Drawable draw = ContextCompat.getDrawable(this, R.drawable.progress_bar_custom);

        // The same string is parsed back and rounded for the bar, so 70.0 gives 70, and NaN from
        // an empty map rounds to 0.
        progressBar.setProgress(Math.round(Float.valueOf(presenter.getPercent(levelCompletedMap))));
        progressBar.setProgressDrawable(draw);

        LevelPackAdapter adapter = new LevelPackAdapter(this, levelList);

        // Two columns, matching the span count given to the spacing decoration, which uses 10 dp
        // converted to pixels.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, GridSpacingItemDecoration.dpToPx(this, 10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // The check only ever opens the last level.
        if (newLevelUnlocked) {
            // Runs after the grid is set up, and the dialog receives the opened level's name, so
            // the level list must not be empty here.
            LevelOpenedFragmentView.newInstance(levelList.get(levelList.size() - 1).getLevelName())
                    .show(getFragmentManager(), "LevelOpened");
        }

    }
}
