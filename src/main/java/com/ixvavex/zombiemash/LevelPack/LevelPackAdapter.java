/*
 * Binds a list of Level objects to grid cells, setting on each bind the level number, a progress
 * bar out of 15 pictures, and lock, open or tick badges chosen from the unlocked and completed
 * flags. Tapping an open level's top circle starts the picture screen for that level by name and
 * finishes the host activity. Tapping a locked level plays a fading error circle, a scaling
 * message and a rotation on the cell. The list given to the constructor is read directly by
 * position and by size.
 */
package com.ixvavex.zombiemash.LevelPack;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvavex.zombiemash.CustomView.CustomTextView;
import com.ixvavex.zombiemash.CustomView.ProgressView;
import com.ixvavex.zombiemash.LevelPicture.LevelPictureView;
import com.ixvavex.zombiemash.POJO.Level;
import com.ixvavex.zombiemash.R;

import java.util.List;

public class LevelPackAdapter extends RecyclerView.Adapter<LevelPackAdapter.MyViewHolder> {

    private static final String TAG = "LevelPackAdapter";

    /**
     * Used to load animations, to start the picture screen and to finish the host, so it must be
     * an Activity for taps on open levels to work.
     */
    private Context mContext;
    /**
     * Held by reference from the constructor; positions index straight into it.
     */
    private List<Level> mLevelList;

    public LevelPackAdapter(Context context, List<Level> levelList)
    {
        mContext = context;
        mLevelList = levelList;
    }

    /**
     * Caches the views of one inflated rv_level_pack cell so each bind reuses them instead of
     * searching the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        public CustomTextView mLevelNumber;
        public CustomTextView mTopText;
        public ProgressView mProgressView;
        public ImageView mTopCircle, mErrorCircle;
        public ImageView mLocked;
        public FrameLayout mMainLayout, mLevelNumberLayout, mLockLayout;

        public MyViewHolder(View view) {
            super(view);
            mLevelNumber = view.findViewById(R.id.rv_level_number_tv);
            mTopText = view.findViewById(R.id.rv_locked_tv);
            mProgressView = view.findViewById(R.id.rv_progress_view);
            mTopCircle = view.findViewById(R.id.rv_level_top_circle);
            mErrorCircle = view.findViewById(R.id.rv_level_error_circle);
            mLocked = view.findViewById(R.id.rv_level_lock_iv);
            mMainLayout = view.findViewById(R.id.rv_level_pack_main_layout);
            mLevelNumberLayout = view.findViewById(R.id.rv_level_number_layout);
            mLockLayout = view.findViewById(R.id.rv_level_lock_layout);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the cell itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_level_pack, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {


        final Level level = mLevelList.get(position);
        holder.mLevelNumber.setText(level.getLevelNumber() + "");
        // Progress is pictures completed out of a fixed 15, so 6 completed fills 6/15 of the bar;
        // the presenter's percent uses the same 15 per level.
        holder.mProgressView.setProgress(level.getPicturesCompleted(), 15);

        Log.d(TAG, "onBindViewHolder: level " + position + " : " +
                "Is unlocked = " + level.isUnlocked() + " & Is completed = " + level.isCompleted());
        // A reused cell may still show a completed level's badges, so every bind resets them first.
        holder.mLockLayout.setBackgroundResource(R.drawable.circle_background_red);
        holder.mLevelNumberLayout.setBackgroundResource(R.drawable.circle_background_red);
        // Three cases: locked gives a red circle and lock icon; unlocked but not completed gives a
        // transparent red circle and open-lock icon; completed then replaces that circle and both
        // backgrounds with the complete variants and shows a tick.
        if (level.isUnlocked())
        {
            holder.mTopCircle.setImageResource(R.drawable.circle_background_red_transparent);

            if (level.isCompleted()) {
                holder.mLocked.setImageResource(R.drawable.ic_tick);
                holder.mTopCircle.setImageResource(R.drawable.circle_background_complete_transparent);
                holder.mLockLayout.setBackgroundResource(R.drawable.circle_background_complete_small);
                holder.mLevelNumberLayout.setBackgroundResource(R.drawable.circle_background_complete_small);
            } else {
                holder.mLocked.setImageResource(R.drawable.ic_unlock);
            }
        }
        else
        {
            holder.mTopCircle.setImageResource(R.drawable.circle_background_red);
            holder.mLocked.setImageResource(R.drawable.ic_lock);
        }

        // Each bind sets a new listener, so a recycled cell acts on the level now bound to it, and
        // the unlocked flag is read at tap time.
        holder.mTopCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (level.isUnlocked()) {
                    // The picture screen gets its level from the name in EXTRA_LEVEL_NAME;
                    // finishing afterwards removes this pack screen, and the cast only succeeds
                    // when the context is an Activity.
                    Intent i = new Intent(mContext, LevelPictureView.class);
                    i.putExtra("EXTRA_LEVEL_NAME", level.getLevelName());
                    mContext.startActivity(i);

                    ((Activity) mContext).finish();

                } else {
                    // For a locked level the error feedback and the rotate animation run on the
                    // same cell at the same time.
                    fadeOutAndHideImage(holder.mErrorCircle, holder.mTopText);
                    Animation rotate = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
                    holder.mMainLayout.startAnimation(rotate);
                }
            }
        });



    }

    @Override
    public int getItemCount() {
        // One cell per level in the list, in list order.
        return mLevelList.size();
    }

    // Shows the error circle and text, fades the circle out, then scales the text out
    private void fadeOutAndHideImage(final ImageView img, final CustomTextView topText) {
        // Both views are made visible first because the end of each animation sets them to GONE;
        // another tap before the chain ends starts the animations again.
        img.setVisibility(View.VISIBLE);
        topText.setVisibility(View.VISIBLE);

        Animation scaleIn = AnimationUtils.loadAnimation(mContext, R.anim.scale_in);
        topText.startAnimation(scaleIn);

        // The circle fades from fully opaque to invisible over 2000 ms, speeding up toward the
        // end, while the text's scale_in runs alongside it.
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(2000);

        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The steps are chained: only after the fade ends is the circle hidden and the
                // text's scale_out started, and only after that ends is the text hidden.
                img.setVisibility(View.GONE);

                Animation scaleOut = AnimationUtils.loadAnimation(mContext, R.anim.scale_out);

                scaleOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        topText.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                topText.startAnimation(scaleOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Starting the fade starts the whole chain.
        img.startAnimation(fadeOut);
    }
}
