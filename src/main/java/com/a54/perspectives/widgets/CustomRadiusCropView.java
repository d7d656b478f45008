/*
 * A photo layer is drawn scaled into the view, with a darkened mask over it and a clear window at
 * the crop box dst whose four corners can each be rounded or square. setBitmap must run first: it
 * picks the layer bitmap from the shared static image arrays, sizes the view, centres a default
 * box and creates the rects that touch handling and onDraw read. onTouch sends each gesture to
 * checkForMove, move or zoom, and each of these edits dst and redraws. cropTop maps dst back to
 * source pixels, writes the rounded crop into another slot of the same static arrays and posts an
 * event on the given EventBus.
 */
package com.a54.perspectives.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.a54.perspectives.MainBaseActivity;
import com.a54.perspectives.R;
import com.a54.perspectives.ScrollingMenuBaseActivity;
import com.a54.perspectives.events.BasePhotoChangeEvent;
import com.a54.perspectives.events.GetPhotoSourceRatioEvent;
import com.a54.perspectives.events.TopLayerCroppedEvent;
import com.a54.perspectives.utils.UiUtils;

import de.greenrobot.event.EventBus;

public class CustomRadiusCropView extends View implements View.OnTouchListener {
    private static final String TAG = CustomRadiusCropView.class.getSimpleName();
    private Paint mPaint;
    private PointF mStartDragPoint = new PointF();
    /**
     * mBitmapOverlay is rebuilt on every draw by getCircleBackground. mBackgroundBitmap is the
     * layer picture that is drawn and that getCroppedImage cuts from.
     */
    Bitmap mBitmapOverlay, mBackgroundBitmap;
    private Paint mBorderPaint;
    private Paint mDottedLines = new Paint();

    /**
     * Transparent colour with SRC_IN (set in setBitmap) gives zero alpha wherever it is drawn, so
     * shapes painted with it cut holes in the shaded overlay.
     */
    Paint mClearPaint = new Paint();
    /**
     * mBackDst always starts at 0,0, so its right and bottom are the displayed picture's width and
     * height in view pixels; every clamp of dst compares against them.
     */
    Rect mBackDst;
    Rect mBackSrc;
    /**
     * Smallest gap in view pixels that edge and corner drags keep between opposite edges of dst.
     */
    private int offsetAllowed = 10;

    //UI Specifics
    UiUtils mUiUtils;

    //Modes for touch listener
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    static final int MOVE = 3;
    private enum TouchMode {NONE, DRAG, ZOOM, LEFT_TOP_CORNER, RIGHT_TOP_CORNER,
        LEFT_BOTTOM_CORNER, RIGHT_BOTTOM_CORNER, LEFT_SIDE, RIGHT_SIDE, TOP_SIDE, BOTTOM_SIDE, MOVE}
    /**
     * Written by checkForMove and read by move; it keeps its last value between gestures and is
     * overwritten only when both touch points fall inside the padded box.
     */
    public TouchMode mMode = TouchMode.NONE;
    private int actionMode = NONE;

    /**
     * Snapshot of dst taken at ACTION_DOWN; move adds the total finger offset to this snapshot, so
     * each move event applies the displacement once instead of adding it up.
     */
    Rect mTempDst = new Rect();
    /**
     * Crop box in view pixels; setBitmap replaces it with a new RectF.
     */
    RectF dst = new RectF();
    /**
     * rect and rectF are created in setBackgroundDestinationSize; onDraw copies dst into them each
     * frame, and rectF is the rounded window cut in getCircleBackground.
     */
    RectF rectF;

    Rect rect;

    /**
     * One third of the box width and height, used for the dotted grid lines.
     */
    float xDottedChange, yDottedChange;
    /**
     * setBitmap replaces this with the caller's Point object, so the portrait branches that change
     * screenSize.y also change that caller's Point.
     */
    Point screenSize = new Point();

    /**
     * When a flag is false, that corner's quarter of the box is squared off, both in the on-screen
     * mask and in the cropped bitmap.
     */
    boolean mIsTopLeftRadiusOn = false;
    boolean mIsTopRightRadiusOn = false;
    boolean mIsBottomRightRadiusOn = false;
    boolean mIsBottomLeftRadiusOn = false;
    /**
     * Base box size that zoom scales from; -1 until a box has been laid out.
     */
    private int mCropWidth=-1, mCropHeight=-1;
    /**
     * Padding in pixels around the box edges for hit tests: corners use the full 50, sides half of
     * it, 25.
     */
    private int mTouchSensitivity = 50;
    private int mLineSensitivity = mTouchSensitivity/2;
    private PointF mStartPoint = new PointF(), mMiddlePoint = new PointF(), mMovePoint = new PointF();
    /**
     * oldDist is the finger spacing when the second finger went down; scale is the last pinch
     * ratio.
     */
    private float oldDist = 1f, scale;
    /**
     * Multiplied by mDensityMultiplier before drawing, so 40 gives 80 px on a density-2 screen.
     */
    private int mRadius = 40;
    private float mDensityMultiplier;
    /**
     * Set in onSizeChanged; getCircleBackground makes its overlay at this size, so the view must
     * have been laid out with positive sizes before it draws.
     */
    private int mViewWidth = -1, mViewHeight=-1;//shape of view
    /**
     * Short side over long side of the size passed to setBitmap, so it lies in (0, 1].
     */
    private float mImageRatio;
    /**
     * When true, move shifts the box as one unit on each axis and zoom keeps both sides near the
     * same length.
     */
    private boolean mIsCircleCrop = false;
    private float mHalfCropWidth;
    private float mHalfCropHeight;
    private boolean mIsBlurred = false;
    /**
     * Indexes into the static image arrays: the layer shown and cut from, and the layer cropTop
     * writes to.
     */
    private int mStartingCropLayer = 0;
    private int mEndingCroplayer = 0;

    /**
     * All three constructors end in init, so the density is always cached before drawing.
     */
    public CustomRadiusCropView(Context context) {
        super(context);
        init(context);
    }

    public CustomRadiusCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomRadiusCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each corner setter changes only the flag and redraws; the flag also shapes the bitmap
     * cropTop produces.
     */
    public void setIsBottomLeftRadiusOn(boolean isBottomLeftRadiusOn) {
        this.mIsBottomLeftRadiusOn = isBottomLeftRadiusOn;
        invalidate();
    }

    public void setIsBottomRightRadiusOn(boolean isBottomRightRadiusOn) {
        this.mIsBottomRightRadiusOn = isBottomRightRadiusOn;
        invalidate();
    }

    public void setIsTopLeftRadiusOn(boolean isTopLeftRadiusOn) {
        this.mIsTopLeftRadiusOn = isTopLeftRadiusOn;
        invalidate();
    }

    public void setIsTopRightRadiusOn(boolean isTopRightRadiusOn) {
        this.mIsTopRightRadiusOn = isTopRightRadiusOn;
        invalidate();
    }

    /**
     * Radius before density scaling; redraw shows the new curve at once.
     */
    public void setRadius(int radius){
        this.mRadius = radius;
        invalidate();
    }

    /**
     * Caches display density so mRadius can be turned into pixels in both the mask and the cropped
     * output.
     */
    public void init(Context context) {
        mUiUtils = new UiUtils();
        mDensityMultiplier = getContext().getResources().getDisplayMetrics().density;
    }

    @Override
    public void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        mViewWidth = newWidth;
        mViewHeight = newHeight;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Only read by setImageInView, so it takes effect at the next setBitmap and does not redraw.
     */
    public void setBlur(boolean isBlurred) {
        mIsBlurred = isBlurred;
    }

    /**
     * Maps dst from view pixels to bitmap pixels by its fraction of mBackDst times mBackSrc; with
     * mBackDst.right 1000 and mBackSrc.right 2000, a left of 100 becomes 200. Returns null before
     * setBitmap has created mBackDst.
     */
    public Bitmap getCroppedImage() {
       if(dst != null && mBackDst != null) {

           int left = (int) ((dst.left / mBackDst.right) * mBackSrc.right);
           int right = (int) ((dst.right / mBackDst.right) * mBackSrc.right);
           int top = (int) ((dst.top / mBackDst.bottom) * mBackSrc.bottom);
           int bottom = (int) ((dst.bottom / mBackDst.bottom) * mBackSrc.bottom);

           // Both horizontal edges at or left of zero means the box has no width inside the
           // picture.
           if (left <= 0 && right <= 0) {
               return null;
           } else {
               return Bitmap.createBitmap(mBackgroundBitmap, left, top,
                       right - left, bottom - top);
           }
       }
        return null;
    }

    /**
     * Returns each edge as a fraction of the displayed picture, e.g. left 100 of width 1000 gives
     * 0.1; mBackDst must exist, so setBitmap has to run first.
     */
    public GetPhotoSourceRatioEvent getPhotoSourceRatios() {
        float left = (float)(dst.left / mBackDst.right);
        float right = (float) (dst.right / mBackDst.right);
        float top = (float) (dst.top / mBackDst.bottom);
        float bottom = (float)(dst.bottom / mBackDst.bottom);
        return new GetPhotoSourceRatioEvent(left, top, right,
                bottom);
    }

    /**
     * Swaps in the new picture and rebuilds sizes and a fresh centred box through
     * setBackgroundSize; mImageRatio stays as the last setBitmap left it, and rect and rectF must
     * already exist from setBitmap.
     */
    public void rotateImage(Bitmap bitmap) {
        mBackgroundBitmap = bitmap;
        setBackgroundSize(bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    private void setBackgroundSourceSize( int w, int h) {
        mBackSrc.set(0, 0, w, h);
    }

    /**
     * Lays the view out at w by h below the menu and centres a default box at 80 percent of the
     * picture. Landscape 1000 by 500 (ratio 0.5): half sizes 400 and 200 around centre 500,250
     * give dst 100,50,900,450.
     */
    private void setBackgroundDestinationSize(int w, int h) {
        mBackDst.set(0, 0, w, h);

        // In the landscape branch screenSize.x is the picture width, and the height follows from
        // mImageRatio.
        if(w > h){
            //Set background specs to landscapes
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.menu);
            setLayoutParams(layoutParams);
            //crop sizes
            int halfCropWidth = (int) ((screenSize.x)*.8)/2;
            int halfCropHeight = ((int) ((screenSize.x)*mImageRatio*.8))/2;
            int halfScreenWidth = screenSize.x/2;
            int halfScreenHeight = ((int) (screenSize.x*mImageRatio))/2;

            // Both half sizes come from the height, so the box is square: the 1000 by 500 example
            // gives 300,50,700,450.
            if(mIsCircleCrop) {
                halfCropWidth = (int) ((screenSize.x)*mImageRatio*.8)/2;
                dst.set(halfScreenWidth - halfCropWidth, halfScreenHeight - halfCropWidth,
                        halfScreenWidth + halfCropWidth, halfScreenHeight + halfCropWidth);
            } else {
                dst.set(halfScreenWidth - halfCropWidth, halfScreenHeight - halfCropHeight,
                        halfScreenWidth + halfCropWidth, halfScreenHeight + halfCropHeight);
            }

        } else {
            // Resets screenSize.y to screenSize.x * h / w when the width implied by y times the
            // ratio would exceed screenSize.x.
            if(screenSize.y * mImageRatio > screenSize.x) {
                screenSize.y = (int) (screenSize.x * ((float)h / (float)w));
            }

            //Set background specs to portrait
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.menu);
            setLayoutParams(layoutParams);
            //crop sizes
            int halfCropWidth = (int) ((screenSize.y)*mImageRatio*.8)/2;
            int halfCropHeight = ((int) ((screenSize.y)*.8))/2;
            int halfScreenWidth = (int) (screenSize.y*mImageRatio)/2;
            int halfScreenHeight = screenSize.y/2;

            // halfCropHeight is set to halfCropWidth's value, so the box is square, 480 by 480 in
            // the example above.
            if(mIsCircleCrop) {
                halfCropHeight = (int) ((screenSize.y)*mImageRatio*.8)/2;
                dst.set(halfScreenWidth - halfCropWidth, halfScreenHeight - halfCropHeight,
                        halfScreenWidth + halfCropWidth, halfScreenHeight + halfCropHeight);
            } else {
                dst.set(halfScreenWidth - halfCropWidth, halfScreenHeight - halfCropHeight,
                        halfScreenWidth + halfCropWidth, halfScreenHeight + halfCropHeight);
            }
        }

        // mCropWidth and mCropHeight are the base size that zoom() scales from. rect and rectF
        // are created here and onDraw depends on them.
        mCropWidth = (int) (dst.right - dst.left);
        mCropHeight = (int) (dst.bottom - dst.top);
        rect = new Rect(0, 0, mCropWidth, mCropHeight);
        rectF = new RectF(rect);

    }

    /**
     * Same centring as setBackgroundDestinationSize, but sizes come from screenSize and
     * mImageRatio, w and h only choose orientation and the source rect, there is no circle case,
     * and rect and rectF are not rebuilt.
     */
    private void setBackgroundSize( int w, int h) {
        Log.i(TAG, "background size ratio ="+mImageRatio);
        mBackSrc.set(0, 0, w, h);
        mBackDst.set(0, 0, screenSize.x, (int) ((float)screenSize.x * mImageRatio));


       if(w>h){
           //Set background specs to landscapes
           RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenSize.x,
                   (int)((float)screenSize.x*mImageRatio));
           layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
           layoutParams.addRule(RelativeLayout.BELOW, R.id.menu);
           setLayoutParams(layoutParams);

           mBackSrc.set(0, 0, w,  h);
           mBackDst.set(0, 0, screenSize.x, (int)((float)screenSize.x*mImageRatio));

           int halfCropWidth = (int) ((screenSize.x)*.8)/2;
           int halfCropHeight = (int) ((screenSize.x)*mImageRatio*.8)/2;
           int halfScreenWidth = screenSize.x/2;
           int halfScreenHeight = (int) (screenSize.x*mImageRatio)/2;
           dst.set(halfScreenWidth - halfCropWidth, halfScreenHeight - halfCropHeight, halfScreenWidth + halfCropWidth, halfScreenHeight + halfCropHeight);
       } else{

                // Same height adjustment as in setBackgroundDestinationSize.
                if(screenSize.y * mImageRatio > screenSize.x) {
                    screenSize.y = (int) (screenSize.x * ((float)h / (float)w));
                }

               //Set background specs to portrait
               RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)((float)screenSize.y*mImageRatio), screenSize.y);
               layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
               layoutParams.addRule(RelativeLayout.BELOW, R.id.menu);
               setLayoutParams(layoutParams);

               mBackSrc.set(0, 0, w,  h);
               mBackDst.set(0, 0, (int) ((float)screenSize.y*mImageRatio), screenSize.y);

               int halfCropWidth = (int) ((screenSize.y)*mImageRatio*.8)/2;
               int halfCropHeight = (int) ((screenSize.y)*.8)/2;
               int halfScreenWidth = (int) (screenSize.y*mImageRatio)/2;
               int halfScreenHeight = screenSize.y/2;
               dst.set(halfScreenWidth - halfCropWidth, halfScreenHeight - halfCropHeight, halfScreenWidth + halfCropWidth, halfScreenHeight + halfCropHeight);

       }

        // Refreshes the base size for zoom from the new box.
        mCropWidth = (int) (dst.right - dst.left);
        mCropHeight = (int) (dst.bottom - dst.top);
    }

    /**
     * setImageInView picks the layer's blurred copy when blur is on and the copy exists, else its
     * image, and that pick is scaled to size. mImageRatio must be set before
     * setBackgroundDestinationSize, which reads it.
     */
    public void setBitmap(Point size, int startingLayer, int endingLayer) {
        // setImageInView runs before the ratio is computed; it reads only the layer index and the
        // blur flag.
        mStartingCropLayer = startingLayer;
        mEndingCroplayer = endingLayer;
        setImageInView();
        // Either orientation yields short over long: 1000 by 500 and 600 by 1200 both give 0.5.
        if(size.x > size.y) {
            mImageRatio = (float)size.y / (float)size.x;
        } else {
            mImageRatio = (float)size.x / (float)size.y;
        }
        // The view listens to its own touches, so gestures reach onTouch only after setBitmap.
        this.setOnTouchListener(this);
        mClearPaint.setColor(Color.TRANSPARENT);
        mClearPaint.setAntiAlias(true);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        mPaint = new Paint();
        mPaint.setColor(Color.argb(100, 0,0,0));
        mBorderPaint = new Paint();
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStrokeWidth(5f);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mDottedLines.setColor(Color.WHITE);
        mDottedLines.setStyle(Paint.Style.STROKE);
        // Dashes of 10 px on and 40 px off, drawn with the white stroke for the thirds grid.
        mDottedLines.setPathEffect(new DashPathEffect(new float[]{10, 40}, 1));

        // Only when ScrollingMenuBaseActivity.images holds an entry at the starting layer are the
        // picture scaled and the rects built; touch and draw code read mBackSrc, mBackDst, rect
        // and rectF, which exist only once this branch has run.
        if(ScrollingMenuBaseActivity.images[mStartingCropLayer] != null) {
            // Scaling to size makes bitmap pixels match view pixels, so mBackSrc and mBackDst have
            // the same size after this call.
            mBackgroundBitmap = Bitmap.createScaledBitmap(mBackgroundBitmap, size.x, size.y, false);
            mBackSrc = new Rect();
            mBackDst = new Rect();
            // A new box object replaces any earlier box; setBackgroundDestinationSize then fills
            // it.
            dst = new RectF();

            // Shares the caller's Point rather than copying its values.
            screenSize = size;

            setBackgroundSourceSize(mBackgroundBitmap.getWidth(), mBackgroundBitmap.getHeight());
            setBackgroundDestinationSize(size.x, size.y);
        }
        invalidate();
    }

    /**
     * Falls back to the sharp image when blur is on but no blurred copy exists for the layer.
     */
    private void setImageInView() {
        if(mIsBlurred && MainBaseActivity.blurImages[mStartingCropLayer] != null) {
            mBackgroundBitmap = MainBaseActivity.blurImages[mStartingCropLayer];
        } else {
            mBackgroundBitmap = MainBaseActivity.images[mStartingCropLayer];
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mStartPoint.set(event.getX(), event.getY());
                mStartDragPoint.set(event.getX(), event.getY());
                mTempDst.set((int) dst.left, (int) dst.top, (int) dst.right, (int) dst.bottom);
                actionMode = DRAG;
                break;
            case MotionEvent.ACTION_MOVE:
                if (actionMode == DRAG) {
                    checkForMove(event);
                } else if (actionMode == ZOOM) {
                    zoom(event);
                } else if (actionMode == MOVE) {
                    move(event);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // zoom scales from mCropWidth and mCropHeight, which stay fixed during a pinch, so
                // the final size is saved here as the base for the next pinch.
                if(actionMode == ZOOM){
                    mCropWidth = (int) (dst.right - dst.left);
                    mCropHeight = (int) (dst.bottom - dst.top);
                }
                // After one of two fingers lifts, the other finger does nothing until a new
                // ACTION_DOWN.
                actionMode = NONE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // zoom scales about the box's own centre, not about mMiddlePoint.
                midPoint(mMiddlePoint, event);
                actionMode = ZOOM;
                break;
        }
        return true;
    }

    /**
     * Runs on each move in DRAG. Once both the down point and the current point lie within the box
     * padded by mTouchSensitivity, actionMode becomes MOVE, so later events go to move; this event
     * itself moves nothing. Otherwise actionMode stays DRAG and the next event tries again.
     */
    private void checkForMove(MotionEvent event) {
        mMovePoint.x = event.getX();
        mMovePoint.y = event.getY();
        //make sure the starting point is within the outer perimeters of the rounded rectangle
        if(mStartPoint.x > dst.left - mTouchSensitivity && mStartPoint.x <  dst.right+mTouchSensitivity && mStartPoint.y <  dst.bottom+mTouchSensitivity &&
                mStartPoint.y > dst.top - mTouchSensitivity) {
            //make sure the ending point is within the outer perimeters of the rounded rectangle
            if(mMovePoint.x > dst.left - mTouchSensitivity && mMovePoint.x <  dst.right+mTouchSensitivity && mMovePoint.y <  dst.bottom+mTouchSensitivity &&
                    mMovePoint.y > dst.top - mTouchSensitivity) {
                // Default is moving the whole box; the tests below narrow it to a handle.
                mMode = TouchMode.MOVE;
                actionMode = MOVE;

                //left top corner
                if(mStartPoint.x > dst.left - mTouchSensitivity &&  mStartPoint.x < dst.left + mTouchSensitivity &&
                        mMovePoint.y > dst.top - mTouchSensitivity && mMovePoint.y < dst.top + mTouchSensitivity) {
                   mMode = TouchMode.LEFT_TOP_CORNER;

                } else //left bottom corner
                    if(mStartPoint.x > dst.left - mTouchSensitivity &&  mStartPoint.x < dst.left + mTouchSensitivity &&
                        mMovePoint.y > dst.bottom - mTouchSensitivity && mMovePoint.y < dst.bottom + mTouchSensitivity) {
                    mMode = TouchMode.LEFT_BOTTOM_CORNER;

                } else //top right corner
                    if(mStartPoint.x > dst.right - mTouchSensitivity &&  mStartPoint.x < dst.right + mTouchSensitivity &&
                        mMovePoint.y > dst.top - mTouchSensitivity && mMovePoint.y < dst.top + mTouchSensitivity) {
                    mMode = TouchMode.RIGHT_TOP_CORNER;

                } else // bottom right corner
                    if(mStartPoint.x > dst.right - mTouchSensitivity &&  mStartPoint.x < dst.right + mTouchSensitivity &&
                        mMovePoint.y > dst.bottom - mTouchSensitivity && mMovePoint.y < dst.bottom + mTouchSensitivity) {
                    mMode = TouchMode.RIGHT_BOTTOM_CORNER;

                } else if(mStartPoint.x > dst.left - mLineSensitivity && mStartPoint.x <  dst.left + mLineSensitivity &&
                        mMovePoint.y > dst.top - mLineSensitivity && mMovePoint.y < dst.bottom + mLineSensitivity) { //starting point/touch events are within the left side
                    mMode = TouchMode.LEFT_SIDE;
                } else if (mStartPoint.x > dst.right - mLineSensitivity && mStartPoint.x <  dst.right + mLineSensitivity &&
                        mMovePoint.y > dst.top - mLineSensitivity && mMovePoint.y < dst.bottom + mLineSensitivity) { //starting point/touch events are within the right side
                    mMode = TouchMode.RIGHT_SIDE;

                } else if (mStartPoint.x > dst.left - mLineSensitivity && mStartPoint.x <  dst.right + mLineSensitivity &&
                        mMovePoint.y > dst.top - mLineSensitivity && mMovePoint.y < dst.top + mLineSensitivity) { //starting point/touch events are within the top line
                    mMode = TouchMode.TOP_SIDE;
                } else if(mStartPoint.x > dst.left - mLineSensitivity && mStartPoint.x <  dst.right + mLineSensitivity &&
                        mMovePoint.y > dst.bottom - mLineSensitivity && mMovePoint.y < dst.bottom + mLineSensitivity) { //starting point/touch events are within the bottom line
                    mMode = TouchMode.BOTTOM_SIDE;
                }
            }
        }
    }

    /**
     * Offsets come from the ACTION_DOWN position and are applied to mTempDst. In circle mode each
     * axis is accepted only if both its edges stay strictly inside the picture, so the box slides
     * along an edge it has reached.
     */
    public void move(MotionEvent event) {
        int moveX = (int) (event.getX() - mStartPoint.x);
        int moveY = (int) (event.getY() - mStartPoint.y);
        if (mIsCircleCrop) {
            if(mTempDst.left + moveX > 0 && mTempDst.right + moveX < mBackDst.right) {
                dst.left = mTempDst.left + moveX;
                dst.right = mTempDst.right + moveX;
            }

            if(mTempDst.top + moveY > 0 && mTempDst.bottom + moveY < mBackDst.bottom) {
                dst.top = mTempDst.top + moveY;
                dst.bottom = mTempDst.bottom + moveY;
            }

        } else {
            switch (mMode) {

                case MOVE:
                    // The move is all or nothing: if any edge would leave the picture the box
                    // keeps its previous place for this event.
                    if (mTempDst.left + moveX > 0
                            && mTempDst.top + moveY > 0
                            && mTempDst.right + moveX < mBackDst.right
                            && mTempDst.bottom + moveY < mBackDst.bottom) {
                        dst.left = mTempDst.left + moveX;
                        dst.top = mTempDst.top + moveY;
                        dst.right = mTempDst.right + moveX;
                        dst.bottom = mTempDst.bottom + moveY;
                    }
                    break;

                case LEFT_TOP_CORNER:
                    // With mTempDst 100,50,900,450 and a drag of -150,+20, left becomes -50 and is
                    // clamped to 0, and top becomes 70.
                    dst.left = mTempDst.left + moveX;
                    dst.top = mTempDst.top + moveY;
                    if (dst.left < 0) {
                        dst.left = 0;
                    }
                    if (dst.top < 0) {
                        dst.top = 0;
                    }

                    // Minimum-size clamps come after the picture clamps, so the offsetAllowed gap
                    // is kept even where they conflict.
                    if (dst.top > dst.bottom - offsetAllowed) {
                        dst.top = dst.bottom - offsetAllowed;
                    }

                    if (dst.left > dst.right - offsetAllowed) {
                        dst.left = dst.right - offsetAllowed;
                    }

                    // Edge and corner drags update the base size at once, so the next pinch scales
                    // from the box as drawn.
                    mCropWidth = (int) (dst.right - dst.left);
                    mCropHeight = (int) (dst.bottom - dst.top);
                    break;

                case LEFT_BOTTOM_CORNER:
                    dst.left = mTempDst.left + moveX;
                    dst.bottom = mTempDst.bottom + moveY;
                    if (dst.bottom > mBackDst.bottom) {
                        dst.bottom = mBackDst.bottom;
                    }
                    if (dst.left < 0) {
                        dst.left = 0;
                    }
                    if (dst.bottom < dst.top + offsetAllowed) {
                        dst.bottom = dst.top + offsetAllowed;
                    }

                    if (dst.left > dst.right - offsetAllowed) {
                        dst.left = dst.right - offsetAllowed;
                    }
                    mCropWidth = (int) (dst.right - dst.left);
                    mCropHeight = (int) (dst.bottom - dst.top);
                    break;

                case RIGHT_TOP_CORNER:
                    dst.right = mTempDst.right + moveX;
                    dst.top = mTempDst.top + moveY;
                    if (dst.top < 0) {
                        dst.top = 0;
                    }
                    if (dst.right > mBackDst.right) {
                        dst.right = mBackDst.right;
                    }

                    if (dst.right < dst.left + offsetAllowed) {
                        dst.right = dst.left + offsetAllowed;
                    }

                    if (dst.top > dst.bottom - offsetAllowed) {
                        dst.top = dst.bottom - offsetAllowed;
                    }

                    mCropWidth = (int) (dst.right - dst.left);
                    mCropHeight = (int) (dst.bottom - dst.top);
                    break;

                case RIGHT_BOTTOM_CORNER:
                    dst.right = mTempDst.right + moveX;
                    dst.bottom = mTempDst.bottom + moveY;
                    if (dst.right > mBackDst.right) {
                        dst.right = mBackDst.right;
                    }
                    if (dst.bottom > mBackDst.bottom) {
                        dst.bottom = mBackDst.bottom;
                    }

                    if (dst.right < dst.left + offsetAllowed) {
                        dst.right = dst.left + offsetAllowed;
                    }
                    if (dst.bottom < dst.top + offsetAllowed) {
                        dst.bottom = dst.top + offsetAllowed;
                    }
                    mCropWidth = (int) (dst.right - dst.left);
                    mCropHeight = (int) (dst.bottom - dst.top);
                    break;

                case LEFT_SIDE:
                    dst.left = mTempDst.left + moveX;
                    if (dst.left < 0) {
                        dst.left = 0;
                    }

                    if (dst.left > dst.right - offsetAllowed) {
                        dst.left = dst.right - offsetAllowed;
                    }
                    mCropWidth = (int) (dst.right - dst.left);
                    mCropHeight = (int) (dst.bottom - dst.top);
                    break;

                case RIGHT_SIDE:
                    dst.right = mTempDst.right + moveX;
                    if (dst.right > mBackDst.right) {
                        dst.right = mBackDst.right;
                    }
                    if (dst.right < dst.left + offsetAllowed) {
                        dst.right = dst.left + offsetAllowed;
                    }
                    mCropWidth = (int) (dst.right - dst.left);
                    mCropHeight = (int) (dst.bottom - dst.top);
                    break;

                case TOP_SIDE:
                    dst.top= mTempDst.top + moveY;
                    if (dst.top < 0) {
                        dst.top = 0;
                    }

                    if (dst.top > dst.bottom - offsetAllowed) {
                        dst.top = dst.bottom - offsetAllowed;
                    }
                    mCropWidth = (int) (dst.right - dst.left);
                    mCropHeight = (int) (dst.bottom - dst.top);
                    break;

                case BOTTOM_SIDE:
                    dst.bottom= mTempDst.bottom + moveY;
                    if (dst.bottom > mBackDst.bottom) {
                        dst.bottom = mBackDst.bottom;
                    }
                    if (dst.bottom < dst.top + offsetAllowed) {
                        dst.bottom = dst.top + offsetAllowed;
                    }
                    mCropWidth = (int) (dst.right - dst.left);
                    mCropHeight = (int) (dst.bottom - dst.top);
                    break;

                // NONE and the other non-handle modes change nothing.
                default:
                    break;

            }
        }
        invalidate();
    }

    /**
     * Both oldDist and mCropWidth are fixed for the whole pinch. For example, a width of 400
     * with the fingers going from 200 to 300 px apart gives scale 1.5 and halfW 300.
     */
    public void zoom(MotionEvent event) {
        // halfW and halfH are truncated to whole pixels; the pinch stops shrinking once either
        // half size drops to 10 or below.
        float newDist = spacing(event);
        scale = newDist / oldDist;
        float halfW = (int) ((float)mCropWidth * scale / 2f);
        float halfH = (int) ((float)mCropHeight * scale / 2f);
        if(halfW > 10 && halfH > 10) {
            // The centre comes from the current dst, so a box pushed off-centre by a blocked edge
            // keeps its shifted centre.
            float centerW = ((dst.right - dst.left) / 2) + dst.left;
            float centerH = ((dst.bottom - dst.top) / 2) + dst.top;

            if (mIsCircleCrop) {
                // The mean of both half sizes is used for the second axis so the box stays close
                // to square.
                float avg = (halfW + halfH) * 0.5f;

                // Wide picture: top and bottom are tried first, and left and right change only if
                // at least one of them moved.
                if(mBackDst.right > mBackDst.bottom) {
                    int backgroundAdjustCounter = 0;
                    if (centerH - halfH > 0) {
                        dst.top = (int) (centerH - halfH);
                        backgroundAdjustCounter++;
                    }

                    if (centerH + halfH < mBackDst.bottom) {
                        dst.bottom = (int) (centerH + halfH);
                        backgroundAdjustCounter++;
                    }

                    if(backgroundAdjustCounter > 0) {
                        if (centerW + avg < mBackDst.right
                                && centerW - avg > 0) {
                            dst.right = (int) (centerW + avg);
                            dst.left = (int) (centerW - avg);
                        } else {
                            // When only one side fits, that free side is set to twice avg from the
                            // centre and the blocked side keeps its place.
                            if (centerW + avg < mBackDst.right) {
                                dst.right = (int) (centerW + (avg + avg));
                            }

                            if (centerW - avg > 0) {
                                dst.left = (int) (centerW - (avg + avg));
                            }
                        }
                    }

                } else {
                    // Tall picture: the same as above with left and right tried first and top and
                    // bottom following.
                    int backgroundAdjustCounter = 0;
                    if (centerW - avg > 0) {
                        dst.left = (int) (centerW - avg);
                        backgroundAdjustCounter++;
                    }

                    if (centerW + avg < mBackDst.right) {
                        dst.right = (int) (centerW + avg);
                        backgroundAdjustCounter++;
                    }

                    if(backgroundAdjustCounter > 0) {
                        if (centerH + avg < mBackDst.bottom
                                && centerH - avg > 0) {
                            dst.bottom = (int) (centerH + avg);
                            dst.top = (int) (centerH - avg);
                            Log.i(TAG, "BOTH");
                        } else if (centerH + avg < mBackDst.bottom) {
                            dst.bottom = (int) (centerH + (avg + avg));
                            Log.i(TAG, "BOTTOM");
                        } else if (centerH - avg > 0) {
                            dst.top = (int) (centerH - (avg + avg));
                            Log.i(TAG, "TOP");
                        }
                    }
                }
            } else {

                // Each edge changes only if it stays strictly inside the picture, so a blocked
                // edge stays put while the opposite edge follows the scale. With centre 500 and
                // halfW 300 in a picture 1000 wide, left becomes 200 and right 800.
                if (centerW - halfW > 0) {
                    dst.left = (int) (centerW - halfW);
                }
                if (centerW + halfW < mBackDst.right) {
                    dst.right = (int) (centerW + halfW);
                }
                if (centerH - halfH > 0) {
                    dst.top = (int) (centerH - halfH);
                }

                if (centerH + halfH < mBackDst.bottom) {
                    dst.bottom = (int) (centerH + halfH);
                }
            }
        }
        invalidate();
    }

    /**
     * Distance between pointers 0 and 1; a 3 by 4 offset gives 5. Only called once a second
     * pointer is down.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void midPoint(PointF point, MotionEvent event) {
        float x = (event.getX(0) + event.getX(1)) / 2f;
        float y = (event.getY(0) + event.getY(1)) / 2f;
        point.set(x, y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setBitmap has found a picture.
        if (mBackgroundBitmap == null) {
            return;
        }
        xDottedChange = (dst.right - dst.left) /3;
        yDottedChange = (dst.bottom - dst.top) /3;
        canvas.drawBitmap(mBackgroundBitmap, mBackSrc, mBackDst, null);

        Log.i("DRAW", "left="+dst.left+" right="+dst.right);

        // dst is truncated to ints here, so the window edges land on whole pixels.
        rect.set((int) dst.left, (int) dst.top, (int) dst.right, (int) dst.bottom);
        rectF.set(rect);

        // The overlay is a new full-view bitmap every frame.
        canvas.drawBitmap(getCircleBackground(), 0f, 0f, null);

        canvas.drawLine(dst.left+xDottedChange, dst.top, dst.left + xDottedChange, dst.bottom, mDottedLines);
        canvas.drawLine(dst.right-xDottedChange, dst.top, dst.right - xDottedChange, dst.bottom, mDottedLines);
        canvas.drawLine(dst.left, dst.top+yDottedChange, dst.right, dst.top + yDottedChange, mDottedLines);
        canvas.drawLine(dst.left, dst.bottom-yDottedChange, dst.right, dst.bottom - yDottedChange, mDottedLines);
    }

    /**
     * Fills a view-sized bitmap with alpha-200 black, clears a rounded window at rectF with radius
     * mRadius times density, then clears a square quarter of the box for each corner whose flag is
     * off, which makes that corner sharp.
     */
    public Bitmap getCircleBackground() {
        mHalfCropWidth  = (dst.right - dst.left) / 2;
        mHalfCropHeight = (dst.bottom - dst.top) / 2;
        mBitmapOverlay = Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mBitmapOverlay);
        //make background shaded
        canvas.drawColor(Color.argb(200, 0, 0, 0));

        //draw clear background elements
        canvas.drawRoundRect(rectF, mRadius*mDensityMultiplier, mRadius*mDensityMultiplier, mClearPaint);
        if(!mIsTopLeftRadiusOn) {
            canvas.drawRect(dst.left, dst.top, dst.left + mHalfCropWidth, dst.top + mHalfCropHeight, mClearPaint);
        }

        if(!mIsTopRightRadiusOn) {
            canvas.drawRect(dst.right - mHalfCropWidth, dst.top, dst.right, dst.top + mHalfCropHeight, mClearPaint);
        }

        if(!mIsBottomLeftRadiusOn) {
            canvas.drawRect(dst.left, dst.bottom - mHalfCropHeight, dst.left + mHalfCropWidth, dst.bottom, mClearPaint);
        }

        if(!mIsBottomRightRadiusOn) {
            canvas.drawRect(dst.right - mHalfCropWidth, dst.bottom - mHalfCropHeight, dst.right, dst.bottom, mClearPaint);
        }

        return mBitmapOverlay;
    }

    /**
     * Builds an opaque mask shaped like the box: a rounded rect plus a filled quarter for each
     * unrounded corner. The image is then drawn with SRC_IN, so it shows only where the mask is
     * opaque and the cut-off corners stay transparent. radius is multiplied by density here as
     * well.
     */
    public Bitmap getRoundedCornerBitmap(Bitmap imageBitmap, int radius, int w, int h) {
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, w, h);
        final RectF rectF = new RectF(rect);
        final float roundPx = radius*mDensityMultiplier;

        paint.setAntiAlias(true);
        // The bitmap starts fully transparent, so everything outside the mask ends with zero
        // alpha.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);

        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        //square off the corners that have no radius
        if(!mIsTopLeftRadiusOn) {
            canvas.drawRect(0, 0, w/2, h/2, paint);
        }

        if(!mIsTopRightRadiusOn) {
            canvas.drawRect(w/2, 0, w, h/2, paint);
        }

        if(!mIsBottomLeftRadiusOn) {
            canvas.drawRect(0, h/2, w/2, h, paint);
        }

        if(!mIsBottomRightRadiusOn) {
            canvas.drawRect(w/2, h/2, w, h, paint);
        }

        // SRC_IN keeps image pixels only where the mask drawn above is opaque.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(imageBitmap, 0f, 0f, paint);

        return output;
    }

    /**
     * Clamps dst into the picture, maps it to source pixels of the starting layer, stores a
     * rounded crop of the sharp and, if present, blurred image in the ending layer, and posts an
     * event. It always returns true; a failure inside createBitmap propagates as an exception.
     */
    public boolean cropTop(EventBus bus) {
        if(dst.left < 0) {
            dst.left = 0;
        }

        if(dst.top < 0) {
            dst.top = 0;
        }

        if(dst.right > mBackDst.right) {
            dst.right = mBackDst.right;
        }

        if(dst.bottom > mBackDst.bottom) {
            dst.bottom = mBackDst.bottom;
        }

        //do cropping in here
        float widthRatio = (float)MainBaseActivity.images[mStartingCropLayer].getWidth() / (float)mBackDst.right;
        float heightRatio = (float)MainBaseActivity.images[mStartingCropLayer].getHeight() / (float)mBackDst.bottom;

        float newDstLeft = dst.left * widthRatio;
        float newDstTop = dst.top * heightRatio;
        float newDstWidth = (dst.right * widthRatio) - newDstLeft;
        float newDstHeight = (dst.bottom * heightRatio) - newDstTop;
        // layer1Dest holds four x,y pairs: top-left at 0-1, top-right at 2-3, bottom-left at 4-5,
        // bottom-right at 6-7. They are stored in view pixels when cropping layer 1 onto itself,
        // and otherwise scaled to backGroundImage, e.g. 100 of 1000 with x 1080 gives 108.
        if(mEndingCroplayer == 1) {
            if(mStartingCropLayer == 1) {

                MainBaseActivity.layer1Dest[0] = dst.left;
                MainBaseActivity.layer1Dest[1] = dst.top;
                MainBaseActivity.layer1Dest[4] = dst.left;
                MainBaseActivity.layer1Dest[5] = dst.bottom;
                MainBaseActivity.layer1Dest[6] = dst.right;
                MainBaseActivity.layer1Dest[7] = dst.bottom;
                MainBaseActivity.layer1Dest[2] = dst.right;
                MainBaseActivity.layer1Dest[3] = dst.top;

            } else {
                MainBaseActivity.layer1Dest[0] = dst.left / mBackDst.right * ((MainBaseActivity.backGroundImage).x);
                MainBaseActivity.layer1Dest[1] = dst.top / mBackDst.bottom * ((MainBaseActivity.backGroundImage).y);
                MainBaseActivity.layer1Dest[4] = dst.left / mBackDst.right * ((MainBaseActivity.backGroundImage).x);
                MainBaseActivity.layer1Dest[5] = dst.bottom / mBackDst.bottom * ((MainBaseActivity.backGroundImage).y);
                MainBaseActivity.layer1Dest[6] = dst.right / mBackDst.right * ((MainBaseActivity.backGroundImage).x);
                MainBaseActivity.layer1Dest[7] = dst.bottom  / mBackDst.bottom * ((MainBaseActivity.backGroundImage).y);
                MainBaseActivity.layer1Dest[2] = dst.right / mBackDst.right * ((MainBaseActivity.backGroundImage).x);
                MainBaseActivity.layer1Dest[3] = dst.top / mBackDst.bottom * ((MainBaseActivity.backGroundImage).y);
            }
        }

        // When the starting and ending layers are the same index, the source slot is overwritten
        // by its own crop.
        MainBaseActivity.images[mEndingCroplayer] = Bitmap.createBitmap(MainBaseActivity.images[mStartingCropLayer],
                (int) newDstLeft, (int) newDstTop, (int) newDstWidth, (int) newDstHeight);
        // The radius is scaled by widthRatio so the curve matches the on-screen window; 40 with
        // ratio 2 gives 80 before density is applied.
        MainBaseActivity.images[mEndingCroplayer] = getRoundedCornerBitmap(MainBaseActivity.images[mEndingCroplayer],
                (int)(mRadius * widthRatio), MainBaseActivity.images[mEndingCroplayer].getWidth(), MainBaseActivity.images[mEndingCroplayer].getHeight());

        // The blurred copy is cut with the same pixel rectangle, which was computed from the sharp
        // image's size.
        if(MainBaseActivity.blurImages[mStartingCropLayer] != null) {
            MainBaseActivity.blurImages[mEndingCroplayer] = Bitmap.createBitmap(MainBaseActivity.blurImages[mStartingCropLayer],
                    (int) newDstLeft, (int) newDstTop, (int) newDstWidth, (int) newDstHeight);
            MainBaseActivity.blurImages[mEndingCroplayer] = getRoundedCornerBitmap(MainBaseActivity.blurImages[mEndingCroplayer],
                    (int)(mRadius * widthRatio), MainBaseActivity.blurImages[mEndingCroplayer].getWidth(), MainBaseActivity.blurImages[mEndingCroplayer].getHeight());
        }

        // Layer 0 reports its new pixel size in a BasePhotoChangeEvent; any other layer posts
        // TopLayerCroppedEvent.
        if(mEndingCroplayer == 0) {
            bus.post(new BasePhotoChangeEvent(new Point(MainBaseActivity.images[0].getWidth(),
                    MainBaseActivity.images[0].getHeight())));
        } else {
            bus.post(new TopLayerCroppedEvent());
        }
        return true;
    }

}
