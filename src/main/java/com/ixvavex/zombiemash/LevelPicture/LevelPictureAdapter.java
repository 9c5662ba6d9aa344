/*
 * Binds each picture of a level to a grid cell and picks the badge, background and image by
 * whether the picture is locked, unlocked or completed. Drawables are looked up by name at bind
 * time and loaded with Picasso. Tapping an unlocked picture opens gameplay with its number and the
 * level; tapping a locked one shakes the cell and flashes a fading error overlay instead. The list
 * and the level come from the constructor and are only read here, never changed.
 */
package com.ixvavex.zombiemash.LevelPicture;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import com.ixvavex.zombiemash.GamePlay.GamePlayView;
import com.ixvavex.zombiemash.POJO.Picture;
import com.ixvavex.zombiemash.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 *  the UI component when its shown a list of celeb pics on a level
 */

public class LevelPictureAdapter extends RecyclerView.Adapter<LevelPictureAdapter.MyViewHolder> {

    /**
     * Used for drawable lookup, for Picasso, for loading animations and for starting the gameplay
     * activity.
     */
    private Context mContext;
    private List<Picture> mPictureList;
    /**
     * Level name, passed on to gameplay unchanged.
     */
    private String mLevel;

    /**
     * Caches a cell's views once per inflated row, so each bind only swaps images, backgrounds and
     * listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public CustomTextView mPictureNumber;
        public CustomTextView mTopText;
        public CircleImageView mCelebPic;
        public ImageView mBackgroundCircle;
        public ImageView mErrorBackground;
        public FrameLayout mMainLayout;
        public FrameLayout mLevelNumberLayout;
        public FrameLayout mLockLayout;
        public ImageView mLocked;
        public MyViewHolder(View view) {
            super(view);
            mPictureNumber = view.findViewById(R.id.rv_level_number_tv);
            mTopText = view.findViewById(R.id.rv_locked_tv);
            mCelebPic = view.findViewById(R.id.rv_level_celeb_iv);
            mBackgroundCircle = view.findViewById(R.id.rv_level_top_circle);
            mErrorBackground = view.findViewById(R.id.rv_level_error_circle);
            mLocked = view.findViewById(R.id.rv_level_lock_iv);
            mMainLayout = view.findViewById(R.id.rv_level_pack_main_layout);
            mLevelNumberLayout = view.findViewById(R.id.rv_level_number_layout);
            mLockLayout = view.findViewById(R.id.rv_level_lock_layout);
        }
    }

    /**
     * The list is kept by reference, so binding and getItemCount reflect whatever the caller's
     * list holds.
     */
    public LevelPictureAdapter(Context context, List<Picture> pictureList, String level) {
        mContext = context;
        mPictureList = pictureList;
        mLevel = level;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the grid sizes the cell from its
        // layout params and RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_level, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Picture picture = mPictureList.get(position);
        // String concatenation turns the int number into text for display.
        holder.mPictureNumber.setText(picture.getNumber() + "");
        // A reused cell may still show a completed picture's badges, so every bind resets them first.
        holder.mLockLayout.setBackgroundResource(R.drawable.circle_background_red);
        holder.mLevelNumberLayout.setBackgroundResource(R.drawable.circle_background_red);
        // There are three states: locked shows the plain picture with a lock on a solid red
        // circle; unlocked shows it with an open lock on a translucent red circle; completed shows
        // the real picture, a tick and completion-coloured circles.
        if (picture.isUnlocked()) {
            holder.mBackgroundCircle.setImageResource(R.drawable.circle_background_red_transparent);
            // Only completed pictures load getRealPic; the other two states load getPic.
            if (picture.isCompleted()) {
                Picasso.with(mContext).load(getImage(picture.getRealPic())).into(holder.mCelebPic);
                holder.mLocked.setImageResource(R.drawable.ic_tick);
                // Overrides the translucent red set just above, so completion colouring wins.
                holder.mBackgroundCircle.setImageResource(R.drawable.circle_background_complete_transparent);
                holder.mLockLayout.setBackgroundResource(R.drawable.circle_background_complete_small);
                holder.mLevelNumberLayout.setBackgroundResource(R.drawable.circle_background_complete_small);
            } else {
                Picasso.with(mContext).load(getImage(picture.getPic())).into(holder.mCelebPic);
                holder.mLocked.setImageResource(R.drawable.ic_unlock);
            }
        } else {
            holder.mBackgroundCircle.setImageResource(R.drawable.circle_background_red);
            Picasso.with(mContext).load(getImage(picture.getPic())).into(holder.mCelebPic);
            holder.mLocked.setImageResource(R.drawable.ic_lock);
        }


        // A new listener is set on every bind and replaces the one left from the cell's previous
        // picture; it captures this bind's picture.
        holder.mCelebPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the unlocked flag as it was when the list was loaded; the activity
                // rebuilds the list in onStart.
                if (picture.isUnlocked()) {
                    Intent i = new Intent(mContext, GamePlayView.class);
                    i.putExtra("EXTRA_PICTURE_NUMBER", picture.getNumber());
                    // The extra keyed EXTRA_LEVEL_NUMBER carries the level name string from the
                    // constructor, not a number.
                    i.putExtra("EXTRA_LEVEL_NUMBER", mLevel);
                    mContext.startActivity(i);
                } else {
                    // On a locked tap, the error overlay and text flash while the rotate animation
                    // runs on the whole cell at the same time.
                    fadeOutAndHideImage(holder.mErrorBackground, holder.mTopText);
                    Animation rotate = AnimationUtils.loadAnimation(mContext, R.anim.rotate);
                    holder.mMainLayout.startAnimation(rotate);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPictureList.size();
    }

    /*=============================================================================
    -----------------------------PRIVATE METHODS-----------------------------------
    ==============================================================================*/
    private int getImage(String imageName) {
        // Resolves a drawable by name in this app's package; getIdentifier returns 0 when no
        // drawable has that name.
        String packageName = mContext.getPackageName();
        return mContext.getResources().getIdentifier(imageName, "drawable", packageName);
    }

    /**
     * Shows the error circle and the top text, scales the text in, then fades the circle from
     * opaque to transparent over 2000 ms, speeding up toward the end. When the fade ends, the
     * circle is hidden and the text scales out. The text is hidden only after that, so both views
     * end up GONE again, ready for the next tap.
     */
    private void fadeOutAndHideImage(final ImageView img, final CustomTextView topText) {
        img.setVisibility(View.VISIBLE);
        topText.setVisibility(View.VISIBLE);

        Animation scaleIn = AnimationUtils.loadAnimation(mContext, R.anim.scale_in);
        topText.startAnimation(scaleIn);
        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setDuration(2000);

        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding is needed here because the fade does not keep its final alpha, so without
                // this the circle would reappear fully opaque.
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
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        img.startAnimation(fadeOut);
    }

}
