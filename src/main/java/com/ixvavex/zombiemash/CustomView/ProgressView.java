/*
 * Draws a circular progress gauge. It shows a thick ring, a green arc that sweeps clockwise from
 * the top in proportion to completed levels, and the text "N of M" stacked in the centre.
 * setProgress stores the counts and the sweep angle, then requests a redraw. onDraw derives every
 * size from the canvas on its first call and reuses those sizes afterwards. init builds the paints
 * and the shared typeface once, and both constructors call it only after storing the context it
 * needs.
 */
package com.ixvavex.zombiemash.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ixvavex.zombiemash.R;

public class ProgressView extends View {

    private static final String TAG = "ProgressView";
    private int mCanvasWidth;
    private int mCanvasHeight;
    private Paint mArcPaint;
    private Paint mStartCirclePaint;
    private Paint mCirclePaint;
    private RectF mArcOval;
    private Rect mTextBounds;
    private TextPaint mTopNumberPaint;
    private TextPaint mMiddleNumberPaint;
    private TextPaint mBottomNumberPaint;
    /**
     * Sweep angle in degrees, from 0 for nothing done up to 360 for all done.
     */
    private float mArcValue;
    private int mLevelsCompleted;
    private int mLevelMaxCount;

    private Context mContext;
    private boolean mIsFinished = false;
    private float mRadius;
    float mCenterX;
    float mCenterY;

    public ProgressView(Context context) {
        super(context);
        mLevelsCompleted = 0;
        mLevelMaxCount = 0;
        mContext = context;
        init();
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mLevelsCompleted = 0;
        mLevelMaxCount = 0;
        mContext = context;
        init();
    }

    private void init() {

        mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setColor(ContextCompat.getColor(mContext, R.color.progressViewGreen));

        mStartCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStartCirclePaint.setStyle(Paint.Style.FILL);
        mStartCirclePaint.setColor(Color.BLUE);

        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setColor(ContextCompat.getColor(mContext, R.color.progressViewRed));

        mArcOval = new RectF();
        mTextBounds = new Rect();
        mTopNumberPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mMiddleNumberPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mBottomNumberPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/Deanna.ttf");
        mTopNumberPaint.setTypeface(tf);
        mMiddleNumberPaint.setTypeface(tf);
        mBottomNumberPaint.setTypeface(tf);

    }

    /**
     * Stores the counts drawn as text and converts their ratio into a sweep angle; for example, 3
     * of 12 gives 90 degrees.
     */
    public void setProgress(int levelsCompletedCount, int levelCount) {
        mLevelMaxCount = levelCount;
        mLevelsCompleted = levelsCompletedCount;
        // The cast makes this float division, so 3/12 is 0.25 rather than 0.
        mArcValue = ((float) levelsCompletedCount / levelCount) * 360;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Log.d(TAG, "onMeasure: ");
        // resolveSize returns the exact size when the parent fixes one, at most the parent's limit
        // under AT_MOST, and 50 when the parent leaves the size unspecified.
        final int myMinWidth = 50;
        final int myMinHeight = 50;
        int w = resolveSize(myMinWidth, widthMeasureSpec);
        int h = resolveSize(myMinHeight, heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Log.d(TAG, "onDraw: called");

        // Layout values are computed only while mCanvasWidth is still zero, so they are set on the
        // first draw and reused even if the view later changes size.
        if (mCanvasWidth == 0) {
            mCanvasWidth = canvas.getWidth();
            mCanvasHeight = canvas.getHeight();
            // Integer division runs before rounding, so an odd width such as 301 gives a centre of
            // 150.
            mCenterX = Math.round(mCanvasWidth / 2);
            mCenterY = Math.round(mCanvasHeight / 2);
            // The radius is 35% of the shorter side, which leaves room for the thick stroke; a
            // 200x300 view gets radius 70 and a ring whose outer edge reaches about 89 from the
            // centre.
            mRadius = Math.min(mCanvasWidth, mCanvasHeight) * 0.7f / 2;
            mTopNumberPaint.setTextSize(mRadius * 0.8f);
            mTopNumberPaint.setTextAlign(Paint.Align.CENTER);

            mMiddleNumberPaint.setTextSize(mRadius * 0.5f);
            mMiddleNumberPaint.setTextAlign(Paint.Align.CENTER);

            mBottomNumberPaint.setTextSize(mRadius * 0.8f);
            mBottomNumberPaint.setTextAlign(Paint.Align.CENTER);

            mArcOval.left = mCenterX - mRadius;
            mArcOval.right = mCenterX + mRadius;
            mArcOval.top = mCenterY - mRadius;
            mArcOval.bottom = mCenterY + mRadius;

            // The ring stroke (0.55 of the radius) is wider than the arc stroke (0.4), so the
            // rounded arc sits inside the ring's band.
            mCirclePaint.setStrokeWidth(mRadius * 0.55f);
            mArcPaint.setStrokeWidth(mRadius * 0.4f);
            mArcPaint.setStrokeCap(Paint.Cap.ROUND);

        }

        // Font ascent is negative, so this gives a positive downward shift of 40% of the ascent,
        // which roughly centres "of" vertically on the view's centre.
        final float textOffSetY = -0.4f * mMiddleNumberPaint.getFontMetrics().ascent;
        Log.d(TAG, "onDraw: offset = " + textOffSetY);

        final float textSize = mMiddleNumberPaint.getTextSize();
        Log.d(TAG, "onDraw: textSize = " + textSize);


        //draw background circle
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mCirclePaint);


        //draw arc
        canvas.drawArc(mArcOval, -90, mArcValue, false, mArcPaint);

        //write level count
        canvas.drawText("" + mLevelsCompleted, mCenterX, mCenterY - 0.3f * textSize, mTopNumberPaint);
        // The top and bottom numbers are offset by multiples of the middle text size; at radius 70
        // that size is 35, which puts the top baseline 10.5 above centre and the bottom baseline
        // 42 below.
        canvas.drawText("of", mCenterX, mCenterY + textOffSetY - 2f, mMiddleNumberPaint);
        canvas.drawText("" + mLevelMaxCount, mCenterX, mCenterY + 1.2f * textSize, mBottomNumberPaint);

    }
}
