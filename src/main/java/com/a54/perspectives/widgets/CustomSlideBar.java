/*
 * SeekBar that draws its own wedge-shaped track, a circle that grows with progress, and a preview
 * text whose size in pixels equals the progress. onDraw sets the text size from progress, while
 * setPaint copies an outside paint's color and size and moves the bar to that size. getPaint hands
 * out the internal paint itself after switching it to centered alignment.
 */
package com.a54.perspectives.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.SeekBar;

import com.a54.perspectives.R;

public class CustomSlideBar extends SeekBar {

    private Path mPath;
    private Paint mTextPaint;
    private String mText = "test";
    /**
     * Progress runs from 0 to MAX; onDraw divides by the same 500 to place and size the circle.
     */
    private static final int MAX = 500;
    private static final int MIN = 5;
    private int shadowRadius = 3;
    private int mSeekBarRadius = 80;
    private Paint mTrackPaint;
    private Paint mCirclePaint;

    public CustomSlideBar(Context context) {
        super(context);
        init(null);
    }

    public CustomSlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CustomSlideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        getContext().obtainStyledAttributes(attrs,
                R.styleable.CustomSlideBar,
                0, 0).recycle();

        setMax(MAX);
        // A new bar that starts below MIN, for example at 0, is moved to 10 so the text and circle
        // are not drawn at size 0.
        if (getProgress() < MIN) {
            setProgress(10);
        }
        mPath = new Path();
        mTextPaint = new Paint();
        mTrackPaint = new Paint();
        mCirclePaint = new Paint();
        mCirclePaint.setColor(Color.WHITE);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setColor(Color.WHITE);
        mTrackPaint.setStrokeWidth(0);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mTextPaint.setTextSize(getProgress());

        int x = getMeasuredWidth();
        mPath.reset();
        // The path starts at the left at mid-height (2 + 40 = 42 with a radius of 80), runs to the
        // top right at y 2, down to y 82 and back, a triangle widening to the right.
        mPath.moveTo(10, 2+(mSeekBarRadius/2));
        mPath.lineTo(x -10, 2);
        mPath.lineTo(x -10, 2+mSeekBarRadius);
        mPath.lineTo(10, 2+(mSeekBarRadius/2));

        canvas.drawPath(mPath,mTrackPaint);
        // Circle center x and radius scale with progress/500: on a 1000 px wide bar at progress
        // 250 the center is at x 500 and the radius is 20.
        canvas.drawCircle((getProgress()/500.0f) * x, 2+(mSeekBarRadius/2),(getProgress()/500.0f)*(mSeekBarRadius/2), mCirclePaint);

        canvas.drawText(mText, 10, canvas.getHeight(),mTextPaint);
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    public void setText(String text) {
        this.mText = text;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        mTextPaint.setTypeface(typeface);
        invalidate();
    }

    public Paint getPaint() {
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        Log.i("KEN","textSize out="+mTextPaint.getTextSize());
        return mTextPaint;
    }

    public void setPaint(Paint paint) {
        Log.i("KEN","textSize in="+paint.getTextSize());
        mTextPaint.setColor(paint.getColor());
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTextSize(paint.getTextSize());
        // The size is truncated to int, and the SeekBar keeps it within 0 to 500.
        setProgress((int) paint.getTextSize());
    }

}
