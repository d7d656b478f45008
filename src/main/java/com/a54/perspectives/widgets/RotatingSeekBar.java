/*
 * Draws a track split at the thumb into two coloured bars, with a small dot at the thumb and a
 * larger ring while a finger is down, along the width or, when vertical, along the height. The
 * attribute-reading constructors set paint styles, read XML attributes and then place the thumb at
 * the track's start. onMeasure stores the view size, which onDraw and onTouchEvent both use as the
 * track bounds. Each down, move and up event clamps the touch to the track, stores it as the thumb
 * pixel, scales it into the value range, passes it to the listener and redraws. setMax changes the
 * range used by later touches.
 */
package com.a54.perspectives.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.a54.perspectives.R;

/**
 * Horizontal slider drawn on a canvas that can also lay out vertically. The thumb's pixel position
 * is kept apart from the value reported to the listener, which is scaled to mMinSize..mMaxSize.
 */
public class RotatingSeekBar extends View {

    /**
     * Read on every draw and touch. setCurrentOrientation changes it without redrawing, so the new
     * axis shows at the next draw.
     */
    private boolean mIsVertical = false;
    /**
     * True from ACTION_DOWN until ACTION_UP. onDraw draws the larger ring only while it is set.
     */
    private boolean mIsUserTouching = false;
    /**
     * Last touch coordinates. Each event overwrites them first, so ACTION_UP works from the lift
     * point.
     */
    float x, y;
    private int mMinSize = 0;
    private int mMaxSize = 1000;
    /**
     * Recompute this whenever mMinSize or mMaxSize changes, as setMax does. Touch handling reads
     * only this value, never the two bounds.
     */
    private int mSizeRange = mMaxSize - mMinSize;
    private int mViewWidth = 0;
    private int mViewHeight = 0;
    /**
     * Last scaled value sent to the listener, within mMinSize..mMaxSize.
     */
    int mSeekBarPosition;
    private int mLineWidth = 5;
    /**
     * Radius of the touched ring, also the inset at each end of the track. Field initializers run
     * after View's constructor, so getResources already has a context here.
     */
    private int mCircleRadius = convertToPx(15);
    private int mSmallCircleRadius = convertToPx(7);
    /**
     * Thumb centre in pixels along the active axis. It is 0 until initAttributes moves it to
     * mCircleRadius.
     */
    private int mCurrentPosition = 0;
    Paint mLeftProgress = new Paint();
    Paint mRightProgress = new Paint();
    Paint mCirclePaint = new Paint();
    Paint mTouchedCirclePaint = new Paint();
    /**
     * Every touch path calls this without a null check, so set a listener before the view gets
     * touches.
     */
    OnSeekBarChangeListener mListener;

    public interface OnSeekBarChangeListener {
        /**
         * Receives the scaled value, not a pixel position.
         */
        void onSeekBarChangeEvent(int position);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mListener = listener;
    }

    public RotatingSeekBar(Context context) {
        super(context);
        init(context);
    }

    public RotatingSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initAttributes(context,attrs);
    }

    public RotatingSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initAttributes(context,attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs){
        // getIndex visits only attributes set in the layout. Absent ones keep their field values,
        // so the small radius stays 7dp, not the 12dp fallback.
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.RotatingSeekBar);
        final int indexCount = attributeArray.getIndexCount();
        for (int i = 0; i < indexCount; i++){
            int attr = attributeArray.getIndex(i);
            // indices into R.styleable.RotatingSeekBar
            switch (attr){
                case R.styleable.RotatingSeekBar_rsbSmallCircleRadius:
                    mSmallCircleRadius = attributeArray.getDimensionPixelSize(
                            attr, convertToPx(12));
                    break;
                case R.styleable.RotatingSeekBar_rsbLineWidth:
                    mLineWidth = attributeArray.getDimensionPixelSize(
                            attr, convertToPx(4));
                    break;
                case R.styleable.RotatingSeekBar_rsbLeftProgressColor:
                    mLeftProgress.setColor(attributeArray.getColor(
                            attr, getResources().getColor(android.R.color.holo_blue_light)));
                    break;
                case R.styleable.RotatingSeekBar_rsbRightProgressColor:
                    mRightProgress.setColor(attributeArray.getColor(
                            attr, getResources().getColor(android.R.color.darker_gray)));
                    break;
                case R.styleable.RotatingSeekBar_rsbCircleColor:
                    mCirclePaint.setColor(attributeArray.getColor(
                            attr, getResources().getColor(android.R.color.holo_blue_light)));
                    break;
                case R.styleable.RotatingSeekBar_rsbTouchedCircleColor:
                    mTouchedCirclePaint.setColor(attributeArray.getColor(
                            attr, getResources().getColor(android.R.color.holo_blue_bright)));
                    break;
                case R.styleable.RotatingSeekBar_rsbTouchedCircleRadius:
                    mCircleRadius = attributeArray.getDimensionPixelSize(
                            attr, convertToPx(15));
                    break;
                case R.styleable.RotatingSeekBar_rsbVertical:
                    mIsVertical = attributeArray.getBoolean(attr,false);
                    break;
                default:
                    break;
            }
        }
        // Returns the array to the framework's pool, so it must not be read after this.
        attributeArray.recycle();
        // Runs after the loop so the thumb starts at the track's first end, using the final ring
        // radius.
        mCurrentPosition = mCircleRadius;
    }

    /**
     * Rounds to nearest by adding 0.5 before truncating: 15dp at density 1.5 gives 22.5 + 0.5 = 23
     * pixels.
     */
    public int convertToPx(int dp) {
        float pixel = dp;
        Resources r = getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        pixel = pixel * metrics.density + 0.5f;
        return (int) pixel;
    }

    /**
     * Sets only the style. Colours come from attributes, so the one-argument constructor keeps the
     * default Paint colour.
     */
    private void init(Context context) {
        mLeftProgress.setStyle(Paint.Style.FILL);
        mRightProgress.setStyle(Paint.Style.FILL);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mTouchedCirclePaint.setStyle(Paint.Style.FILL);
    }

    public void setCurrentOrientation(boolean isVertical){
        mIsVertical = isVertical;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The size fields are not updated here; mViewWidth and mViewHeight are set only in
        // onMeasure.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    // width and height are swapped so the view can be shown rotated
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With exact specs of 1000 wide and 100 high, super records 100 by 1000, and
        // setMeasuredDimension exchanges them back to 1000 by 100.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
        // Cached for onDraw and the touch scaling, which divide by these sizes less two radii.
        mViewWidth = getMeasuredWidth();
        mViewHeight = getMeasuredHeight();
        // Redraws so the bars use the new size.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (mIsVertical) {
            // The bar's half thickness is mLineWidth, so it is 2 * mLineWidth wide, centred on the
            // middle column. It runs from the track's start to the thumb.
            canvas.drawRect(mViewWidth / 2 - mLineWidth, mCircleRadius, mViewWidth / 2 + mLineWidth,
                    mCurrentPosition, mLeftProgress);
            canvas.drawRect(mViewWidth / 2 - mLineWidth, mCurrentPosition, mViewWidth / 2 +
                            mLineWidth, mViewHeight - mCircleRadius, mRightProgress);
            canvas.drawCircle(mViewWidth / 2, mCurrentPosition, mSmallCircleRadius, mCirclePaint);
            if (mIsUserTouching) {
                canvas.drawCircle(mViewWidth / 2, mCurrentPosition, mCircleRadius, mTouchedCirclePaint);
            }
        } else {
            // The left paint covers the track start to the thumb, the right paint covers the thumb
            // to the track end, each 2 * mLineWidth thick about the middle row.
            canvas.drawRect(mCircleRadius, mViewHeight / 2 - mLineWidth, mCurrentPosition, mViewHeight / 2 +
                    mLineWidth, mLeftProgress);
            canvas.drawRect(mCurrentPosition, mViewHeight / 2 - mLineWidth, mViewWidth - mCircleRadius,
                    mViewHeight / 2 + mLineWidth, mRightProgress);
            // The dot is always drawn. The ring is drawn after it, so it covers the dot while
            // touching.
            canvas.drawCircle(mCurrentPosition, mViewHeight / 2, mSmallCircleRadius, mCirclePaint);
            if (mIsUserTouching) {
                canvas.drawCircle(mCurrentPosition, mViewHeight / 2, mCircleRadius, mTouchedCirclePaint);
            }
            canvas.drawText("" + mCurrentPosition, mViewHeight / 2, mViewWidth / 2, mCirclePaint);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        x = event.getX();
        y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsUserTouching = true;
                // falls through to update the position
            case MotionEvent.ACTION_MOVE:
                // Clamp the touch to the track before scaling, so the ratio stays within 0..1. The
                // divisor is the track length, the view size minus a radius at each end. The
                // division is in float because x and y are floats. For example, width 1000, radius
                // 40 and x 500 give (460 / 920) * 1000 = 500; the far end gives 1000, mMaxSize.
                if (mIsVertical) {
                    if (y < mCircleRadius) {
                        y = mCircleRadius;
                    }
                    if (y > mViewHeight - mCircleRadius) {
                        y = mViewHeight - mCircleRadius;
                    }
                    mSeekBarPosition = (int) (((y - mCircleRadius) / (mViewHeight - mCircleRadius * 2)) * mSizeRange) + mMinSize;
                    mCurrentPosition = (int) y;
                    // Called on every move, not only on release, so the listener sees each
                    // intermediate value.
                    mListener.onSeekBarChangeEvent(mSeekBarPosition);
                    invalidate();
                } else {
                    if (x < mCircleRadius) {
                        x = mCircleRadius;
                    }
                    if (x > mViewWidth - mCircleRadius) {
                        x = mViewWidth - mCircleRadius;
                    }
                    mSeekBarPosition = (int) (((x - mCircleRadius) / (mViewWidth - mCircleRadius * 2)) * mSizeRange) + mMinSize;
                    mCurrentPosition = (int) x;
                    mListener.onSeekBarChangeEvent(mSeekBarPosition);
                    Log.i("SEEK", "position = " + mSeekBarPosition);
                    invalidate();
                }
                break;
            // Clears the touched flag before the redraw so the ring disappears, then reports the
            // lift point with the same clamping and scaling as a move.
            case MotionEvent.ACTION_UP:
                mIsUserTouching = false;
                if (mIsVertical) {
                    if (y < mCircleRadius) {
                        y = mCircleRadius;
                    }
                    if (y > mViewHeight - mCircleRadius) {
                        y = mViewHeight - mCircleRadius;
                    }
                    mSeekBarPosition = (int) (((y - mCircleRadius) / (mViewHeight - mCircleRadius * 2)) * mSizeRange) + mMinSize;
                    mCurrentPosition = (int) y;
                    mListener.onSeekBarChangeEvent(mSeekBarPosition);
                    invalidate();
                } else {
                    if (x < mCircleRadius) {
                        x = mCircleRadius;
                    }
                    if (x > mViewWidth - mCircleRadius) {
                        x = mViewWidth - mCircleRadius;
                    }
                    mSeekBarPosition = (int) (((x - mCircleRadius) / (mViewWidth - mCircleRadius * 2)) * mSizeRange) + mMinSize;
                    mCurrentPosition = (int) x;
                    mListener.onSeekBarChangeEvent(mSeekBarPosition);
                    invalidate();
                }
                break;
        }
        // Returning true for every event keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    /**
     * Only the upper bound changes, and mMinSize stays as set. Nothing is redrawn or reported
     * until the next touch.
     */
    public void setMax(int max){
        mMaxSize = max;
        mSizeRange = mMaxSize - mMinSize;
    }

}
