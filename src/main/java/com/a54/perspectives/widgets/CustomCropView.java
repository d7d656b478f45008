/*
 * Shows a photo scaled to the screen and lets the user place a rectangular or circular crop
 * selection on it by dragging the whole selection, dragging an edge or corner, or pinching.
 * setBitmap must run first: it derives an aspect ratio from the screen size, builds the paints,
 * scales the first shared image and sets up mBackSrc (bitmap pixels), mBackDst (the on-screen
 * image area) and dst (the selection, first centred at 80% of the image area). onTouch turns the
 * touch stream into an action mode; checkForMove picks which part of dst the finger holds, then
 * move or zoom rewrite dst in view pixels, kept inside mBackDst, and invalidate so onDraw repaints
 * the dimming, border and guides. getCroppedImage and getPhotoSourceRatios map dst back to bitmap
 * pixels or to fractions of the displayed image.
 */
package com.a54.perspectives.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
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
import com.a54.perspectives.ScrollingMenuBaseActivity;
import com.a54.perspectives.events.GetPhotoSourceRatioEvent;
import com.a54.perspectives.utils.UiUtils;

/**
 * The view registers itself as its own touch listener in setBitmap. dst is the shared state: move
 * and zoom write it, and onDraw, getCroppedImage and getPhotoSourceRatios read it.
 */
public class CustomCropView extends View implements View.OnTouchListener {

    private static final String TAG = CustomCropView.class.getSimpleName();
    /**
     * Spacing of the dotted guide lines inside the selection
     */
    float yDottedChange;
    float xDottedChange;
    /**
     * Size of the image
     */
    Rect mBackSrc;
    /**
     * Size of the canvas
     */
    Rect mBackDst;
    /**
     * Copy of dst taken at ACTION_DOWN. move adds the finger's total offset since ACTION_DOWN to
     * this copy, so each move event gives an absolute position rather than adding onto the
     * previous event's result.
     */
    Rect mTempDst;
    /**
     * The bitmap drawn behind the crop selection
     */
    Bitmap mBackgroundBitmap;
    /**
     * Rebuilt by every getCircleBackground call, and so on every onDraw in circle mode.
     */
    Bitmap mCircleOverlayBitmap;
    /**
     * Set up in setBitmap as a transparent colour in SRC_IN mode, so the circle it draws takes
     * zero alpha and leaves a see-through hole in the dark overlay.
     */
    Paint mClearPaint = new Paint();
    Paint mDottedLines = new Paint();
    /**
     * Smallest width or height, in pixels, that edge and corner drags leave. For example, if right
     * is 500 and left is dragged to 495, left is held at 490.
     */
    private int offsetAllowed = 10;
    private Paint mPaint, mBorderPaint;
    Path mTopLeftPath = new Path();
    /**
     * Ratio of the current finger spacing to the spacing at second-finger-down, recomputed on
     * every zoom event.
     */
    private float scale;
    /**
     * Coarse gesture state that drives onTouch. It is NONE after a lift, DRAG from first finger
     * down until checkForMove promotes it to MOVE, and ZOOM after a second finger.
     */
    private int actionMode = NONE;
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;
    static final int MOVE = 3;
    /**
     * Selection in view pixels. It is a RectF, but most code that writes it truncates the values
     * to whole numbers first.
     */
    RectF dst;
    UiUtils mUiUtils;
    /**
     * setBitmap replaces this with the caller's Point itself, not a copy, so the later rewrite of
     * screenSize.y in the layout methods also changes the caller's object.
     */
    Point screenSize = new Point();
    /**
     * Selection size that zoom scales from. It stays -1 until the first layout, then is refreshed
     * after each edge or corner drag and at the end of each pinch.
     */
    private int mCropWidth = -1;
    private int mCropHeight = -1;
    private PointF mMiddlePoint;
    private PointF mStartPoint;
    private PointF mStartDragPoint;
    private PointF mMovePoint;
    /**
     * Hit slop in pixels around the selection's bounds. The side slop is half of it (25), so
     * corners have a wider catch zone than the middle of a side.
     */
    private int mTouchSensitivity = 50;
    private int mLineSensitivity = mTouchSensitivity / 2;
    /**
     * Finger spacing recorded at second-finger-down. It starts at 1 so that a ratio taken before
     * any pinch never divides by zero.
     */
    private float oldDist = 1f;
    private int mViewWidth = -1;
    private int mViewHeight = -1;
    /**
     * Shorter screen side divided by the longer one, set in setBitmap. For example, 1080x1920
     * gives 0.5625. The layout methods use it as the image's height/width or width/height.
     */
    private float mImageRatio;
    /**
     * Read while setBitmap lays out the selection, so setCropToCircle must be called before
     * setBitmap for the first selection to be square.
     */
    private boolean mIsCircleCrop = false;
    /**
     * onDraw paints nothing while this is false, which is the case until setBitmap has found an
     * image.
     */
    private boolean mIsRunning = false;
    /**
     * Part of the selection being dragged. checkForMove chooses it and move switches on it.
     */
    public TouchMode mMode = TouchMode.NONE;
    private enum TouchMode {
        NONE, DRAG, ZOOM, LEFT_TOP_CORNER, RIGHT_TOP_CORNER,
        LEFT_BOTTOM_CORNER, RIGHT_BOTTOM_CORNER, LEFT_SIDE, RIGHT_SIDE,
        TOP_SIDE, BOTTOM_SIDE, MOVE
    }
    /**
     * Each constructor ends up in init. Paints and bitmaps are not created here but only in
     * setBitmap.
     */
    public CustomCropView(Context context, AttributeSet attrs, int style) {

        super(context, attrs, style);
        Log.i(TAG,"caf");
        init(context);

    }

    public CustomCropView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
        Log.i(TAG,"ca");

    }

    public CustomCropView(Context context) {
        super(context);
        init(context);
        Log.i(TAG,"c");

    }

    /**
     * Allocates the working rect and points used by touch handling. setBitmap replaces dst with a
     * new RectF when an image is present.
     */
    public void init(Context context) {
        mTempDst = new Rect();
        dst = new RectF();
        mStartPoint = new PointF();
        mMiddlePoint = new PointF();
        mStartDragPoint = new PointF();
        mMovePoint = new PointF();
        mUiUtils = new UiUtils();
    }

    /**
     * Records the view size in mViewWidth and mViewHeight; the layout math works from screenSize
     * instead.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;

    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    /**
     * Nothing in this class sets the flag back to false, so the circle mode lasts for the life of
     * the view.
     */
    public void setCropToCircle(){
        mIsCircleCrop = true;
    }

    /**
     * Scales each edge of dst by bitmap size over display size. For example, dst.left 108,
     * mBackDst.right 1080 and mBackSrc.right 2160 give a left of 216. The division runs in float
     * because dst is a RectF, and null is returned while mBackDst has not been created.
     */
    public Bitmap getCroppedImage(){
        if(dst!= null && mBackDst != null) {
            int left = (int) (dst.left / mBackDst.right * mBackSrc.right);
            int right = (int) (dst.right / mBackDst.right * mBackSrc.right);
            int top = (int) (dst.top / mBackDst.bottom * mBackSrc.bottom);
            int bottom = (int) (dst.bottom / mBackDst.bottom * mBackSrc.bottom);
            if(left>0 || right>0)
            return Bitmap.createBitmap(mBackgroundBitmap,left,top,right-left,bottom-top);

    }
        return null;
    }

    /**
     * Each bound is a fraction of the displayed image, so dst.left 108 over mBackDst.right 1080
     * gives 0.1. mBackDst is null until setBitmap has found an image, so this must only be called
     * after that.
     */
    public GetPhotoSourceRatioEvent getPhotoSourceRatios(){
        float left = dst.left / mBackDst.right;
        float right = dst.right / mBackDst.right;
        float top = dst.top / mBackDst.bottom;
        float bottom = dst.bottom / mBackDst.bottom;
        return new GetPhotoSourceRatioEvent(left,top,right,bottom);
    }

    /**
     * Swaps in a new bitmap and lays it out again through setBackgroundSize, which also resets the
     * selection to its centred default.
     */
    public void rotateImage(Bitmap bitmap){
        mBackgroundBitmap = bitmap;
        setBackgroundSize(bitmap.getWidth(),bitmap.getHeight());
        invalidate();
    }

    /**
     * Needs mBackSrc to have been created by setBitmap first.
     */
    private void setBackgroundSourceSize(int width,int height){
        mBackSrc.set(0,0,width,height);

    }

    /**
     * Called from setBitmap with the screen size. It sizes the view, centred in its RelativeLayout
     * parent, and places the default selection at 80% of the image area, picking the branch by
     * screen orientation.
     */
    private void setBackgroundDestinationSize(int width,int height){
       mBackDst.set(0, 0, width, height);
        if (width>height) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            setLayoutParams(lp);

            // Landscape example: for 1920x1080 with ratio 0.5625, xOffset is 768, yOffset is 432
            // and the centre is (960, 540), so dst becomes (192, 108, 1728, 972). A circle uses
            // yOffset on both axes, giving the square (528, 108, 1392, 972).
            int xOffset = (int) (0.80 * screenSize.x)/2;
            int yOffset = (int) (screenSize.x * mImageRatio * 0.80)/2;
            int xCenter = (int)screenSize.x/2;
            int yCenter = (int)(screenSize.x * mImageRatio)/2;
            if (mIsCircleCrop){
                dst.set((int) (xCenter-yOffset)
                        , (int) (yCenter-yOffset)
                        , (int) (xCenter+yOffset)
                        , (int) (yCenter+yOffset));
            }
            else {
                dst.set((int) (xCenter-xOffset)
                        , (int) (yCenter-yOffset)
                        , (int) (xCenter+xOffset)
                        , (int) (yCenter+yOffset));
            }
       } else {

            //The image aspect ratio is smaller than the screen we need to shrink the viewer's y to be able to
            //Set the srcBitmap and destination bitmap properly.
            if(screenSize.y*mImageRatio > screenSize.x) {
                // screenSize is the caller's Point, so this new height is also seen outside the
                // view.
                screenSize.y = (int)(screenSize.x*((float)height/width));
            }

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width,height);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            setLayoutParams(lp);
            // Portrait example: for 1080x1920, xOffset is 432, yOffset is 768 and the centre is
            // (540, 960), so dst becomes (108, 192, 972, 1728). A circle uses xOffset on both
            // axes, giving (108, 528, 972, 1392).
            int xOffset = (int) (screenSize.y * mImageRatio * 0.80)/2;
            int yOffset = (int) (0.80 * screenSize.y)/2;
            int xCenter = (int)(screenSize.y * mImageRatio)/2;
            int yCenter = (int)(screenSize.y)/2;
            if (mIsCircleCrop){
                dst.set((int) (xCenter-xOffset)
                        , (int) (yCenter-xOffset)
                        , (int) (xCenter+xOffset)
                        , (int) (yCenter+xOffset));
            }
            else {
                dst.set((int) (xCenter-xOffset)
                        , (int) (yCenter-yOffset)
                        , (int) (xCenter+xOffset)
                        , (int) (yCenter+yOffset));
            }
        }
        // Stores the starting size as zoom's baseline.
        mCropWidth = (int) (dst.right - dst.left);
        mCropHeight = (int) (dst.bottom - dst.top);
    }

    /**
     * Lays out an arbitrary bitmap. The display area comes from screenSize and mImageRatio, not
     * from the bitmap's own size, so width and height here only choose the branch and fill
     * mBackSrc.
     */
    private void setBackgroundSize(int width,int height) {
        Log.i(TAG,"background size ratio ="+ mImageRatio);
        mBackSrc.set(0, 0, width, height);
        mBackDst.set(0, 0, screenSize.x, (int) (screenSize.x*mImageRatio));
        if (width>height) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenSize.x, (int) (screenSize.x * mImageRatio));
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            setLayoutParams(lp);
            mBackSrc.set(0, 0, width, height);
            mBackDst.set(0, 0, screenSize.x, (int) (screenSize.x*mImageRatio));
            int xOffset = (int) (0.80 * screenSize.x)/2;
            int yOffset = (int) (screenSize.x * mImageRatio * 0.80)/2;
            int xCenter = (int)screenSize.x/2;
            int yCenter = (int)(screenSize.x * mImageRatio)/2;
            if (mIsCircleCrop){
                dst.set((int) (xCenter-yOffset)
                        , (int) (yCenter-yOffset)
                        , (int) (xCenter+yOffset)
                        , (int) (yCenter+yOffset));
            }
            else {
                dst.set((int) (xCenter-xOffset)
                        , (int) (yCenter-yOffset)
                        , (int) (xCenter+xOffset)
                        , (int) (yCenter+yOffset));
            }
        } else {

            //The image aspect ratio is smaller than the screen we need to shrink the viewer's y to be able to
            //Set the srcBitmap and destination bitmap properly.
            if(screenSize.y*mImageRatio > screenSize.x) {
                screenSize.y = (int)(screenSize.x*((float)height/width));
            }

            // In this branch the display area is screenSize.y*mImageRatio wide and screenSize.y
            // tall, and mBackDst is made to match so that touch clamping and drawing agree with
            // the view size.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (screenSize.y * mImageRatio),screenSize.y);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            setLayoutParams(lp);
            mBackSrc.set(0, 0, width, height);
            mBackDst.set(0, 0, (int) (screenSize.y * mImageRatio),screenSize.y);
            int xOffset = (int) (screenSize.y * mImageRatio * 0.80)/2;
            int yOffset = (int) (0.80 * screenSize.y)/2;
            int xCenter = (int)(screenSize.y * mImageRatio)/2;
            int yCenter = (int)(screenSize.y)/2;
            if (mIsCircleCrop){
                dst.set((int) (xCenter-xOffset)
                        , (int) (yCenter-xOffset)
                        , (int) (xCenter+xOffset)
                        , (int) (yCenter+xOffset));
            }
            else {
                dst.set((int) (xCenter-xOffset)
                        , (int) (yCenter-yOffset)
                        , (int) (xCenter+xOffset)
                        , (int) (yCenter+yOffset));
            }
        }
        // Resets zoom's baseline to the new default selection.
        mCropWidth = (int) (dst.right - dst.left);
        mCropHeight = (int) (dst.bottom - dst.top);
    }


    /**
     * Must run before anything is drawn. It sets the touch listener and paints, and creates
     * mBackSrc and mBackDst and sets mIsRunning only when an image is present.
     */
    public void setBitmap(Context context, Point screenSize) {
        //ratio of the shorter screen side to the longer one
        if(screenSize.x>screenSize.y){
            // Landscape case, e.g. 1920x1080 gives 0.5625.
            mImageRatio = screenSize.y/(float)screenSize.x;
            }
        else{
            mImageRatio = screenSize.x/(float)screenSize.y;
            }
        // Touch handling only starts here, so a view that never gets setBitmap ignores touches.
        setOnTouchListener(this);
        mClearPaint.setColor(Color.TRANSPARENT);
        mClearPaint.setAntiAlias(true);
        mClearPaint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.SRC_IN));
        mPaint = new Paint();
        // Semi-transparent black (alpha 100 of 255), used to dim the image outside the rectangular
        // selection.
        mPaint.setColor(Color.argb(100, 0, 0, 0));
        mBorderPaint = new Paint();
        mBorderPaint.setColor(Color.WHITE);
        mBorderPaint.setStrokeWidth(5f);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mDottedLines.setColor(Color.WHITE);
        mDottedLines.setStyle(Paint.Style.STROKE);
        // Dashes 10 pixels on and 40 off, with a phase of 1.
        mDottedLines.setPathEffect(new DashPathEffect(new float[]{10, 40}, 1));

            // mBackSrc, mBackDst and a fresh dst are created only in this branch, so without an
            // image they stay as they were and onDraw draws nothing.
            if (ScrollingMenuBaseActivity.images[0]!=null)
            {
                // Stretched to exactly the screen size, ignoring the image's own aspect, with
                // filtering off.
                mBackgroundBitmap = Bitmap.createScaledBitmap(MainBaseActivity.images[0],screenSize.x,screenSize.y,false);
                mBackSrc = new Rect();
                mBackDst = new Rect();
                dst = new RectF();
                this.screenSize = screenSize;
                setBackgroundSourceSize(mBackgroundBitmap.getWidth(),mBackgroundBitmap.getHeight());
                setBackgroundDestinationSize(screenSize.x,screenSize.y);
            }
        mIsRunning = mBackgroundBitmap != null;
        invalidate();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Masking strips the pointer-index bits, so a second or later finger's down and up events
        // match the POINTER cases whatever its index.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case (MotionEvent.ACTION_POINTER_UP): //Second finger lifted
            case (MotionEvent.ACTION_UP): //First finger lifted
                // zoom() scales from mCropWidth and mCropHeight. Saving the result here makes
                // the next pinch start from the current size rather than the size before this
                // pinch.
                if(actionMode==ZOOM) {
                    mCropWidth = (int) (dst.right - dst.left);
                    mCropHeight = (int) (dst.bottom - dst.top);
                }
                // Any lift, including lifting just one of two fingers, drops to NONE. Moves of a
                // remaining finger are then ignored until a fresh ACTION_DOWN.
                actionMode = NONE;
                break;
            case (MotionEvent.ACTION_DOWN): //First finger down only
                Log.i(TAG,"ACTION_DOWN");
                mStartPoint.set(event.getX(), event.getY());
                mStartDragPoint.set(event.getX(), event.getY());
                //bounds can change during the process of touch_move we need to save them in the beginning and use the temp bound instead
                mTempDst.set((int) dst.left, (int) dst.top, (int) dst.right, (int) dst.bottom);
                // DRAG does not move anything yet. The next ACTION_MOVE goes to checkForMove,
                // which decides what is held.
                actionMode = DRAG;
                break;
            case (MotionEvent.ACTION_POINTER_DOWN)://Second finger down
                //no need for a hit test
                //only scaling needed because the image can zoom in place
                Log.i(TAG,"ACTION_POINTER_DOWN");
                // mCropWidth and mCropHeight from before this pinch stay the base that zoom
                // multiplies.
                oldDist = spacing(event);
                midPoint(mMiddlePoint, event);
                actionMode = ZOOM;
                break;
            case (MotionEvent.ACTION_MOVE):

                if (actionMode == DRAG) { //First finger moved only move event
                    Log.i(TAG,"DRAG");
                    // Classifies only and does not call move. A gesture that begins outside the
                    // selection stays DRAG and is re-tested on each event.
                    checkForMove(event);
                }
                else if (actionMode == ZOOM){ //First and second finger moved two finger move event
                    Log.i(TAG,"ZOOM");
                    zoom(event);
                }
                else if (actionMode == MOVE) {
                    Log.i(TAG,"MOVE");
                    move(event);
                }
                break;
        }
        // Consumes every event so the rest of the gesture keeps arriving here.
        return true;
    }

    /**
     * Both the down point and the current point must lie inside dst grown by 50 px on each side,
     * otherwise nothing changes. Once the gesture becomes MOVE, onTouch stops calling this method,
     * so the chosen mode holds for the rest of the gesture. Corner tests use the down point's x
     * and the current y.
     */
    private void checkForMove(MotionEvent event) {
        mMovePoint.x = event.getX();
        mMovePoint.y = event.getY();
        if (mStartPoint.x > dst.left-mTouchSensitivity && mStartPoint.x < dst.right + mTouchSensitivity
                &&mStartPoint.y < dst.bottom + mTouchSensitivity && mStartPoint.y > dst.top-mTouchSensitivity
                &&mMovePoint.x > dst.left-mTouchSensitivity && mMovePoint.x < dst.right + mTouchSensitivity
                &&mMovePoint.y < dst.bottom + mTouchSensitivity && mMovePoint.y > dst.top-mTouchSensitivity){
            // Default when no corner or side matches: the whole selection is moved.
            mMode = TouchMode.MOVE;
            actionMode = MOVE;
            //TOP left
            if (mStartPoint.x > dst.left-mTouchSensitivity && mStartPoint.x < dst.left + mTouchSensitivity
                    &&mMovePoint.y > dst.top-mTouchSensitivity && mMovePoint.y < dst.top + mTouchSensitivity){
                mMode = TouchMode.LEFT_TOP_CORNER;
            }
            //BOTTOM left
            else if (mStartPoint.x > dst.left-mTouchSensitivity && mStartPoint.x < dst.left + mTouchSensitivity
                    &&mMovePoint.y > dst.bottom-mTouchSensitivity && mMovePoint.y < dst.bottom + mTouchSensitivity){
                mMode = TouchMode.LEFT_BOTTOM_CORNER;
            }
            //top right
            else if (mStartPoint.x > dst.right-mTouchSensitivity && mStartPoint.x < dst.right + mTouchSensitivity
                    &&mMovePoint.y > dst.top-mTouchSensitivity && mMovePoint.y < dst.top + mTouchSensitivity){
                mMode = TouchMode.RIGHT_TOP_CORNER;
            }
            //bottom right
            else if (mStartPoint.x > dst.right-mTouchSensitivity && mStartPoint.x < dst.right + mTouchSensitivity
                    &&mMovePoint.y > dst.bottom-mTouchSensitivity && mMovePoint.y < dst.bottom + mTouchSensitivity){
                mMode = TouchMode.RIGHT_BOTTOM_CORNER;
            }
            //Left line
            else  if (mStartPoint.x > dst.left-mLineSensitivity && mStartPoint.x < dst.left + mLineSensitivity
                    &&mMovePoint.y > dst.top-mLineSensitivity && mMovePoint.y < dst.bottom + mLineSensitivity){
                mMode = TouchMode.LEFT_SIDE;
            }
            //Right Line
            else  if (mStartPoint.x > dst.right-mLineSensitivity && mStartPoint.x < dst.right + mLineSensitivity
                    &&mMovePoint.y > dst.top-mLineSensitivity && mMovePoint.y < dst.bottom + mLineSensitivity){
                mMode = TouchMode.RIGHT_SIDE;
            }
            //Top Line
            else  if (mStartPoint.x > dst.left-mLineSensitivity && mStartPoint.x < dst.right + mLineSensitivity
                    &&mMovePoint.y > dst.top-mLineSensitivity && mMovePoint.y < dst.top + mLineSensitivity){
                mMode = TouchMode.TOP_SIDE;
            }
            //Below Line
            else  if (mStartPoint.x > dst.left-mLineSensitivity && mStartPoint.x < dst.right + mLineSensitivity
                    &&mMovePoint.y > dst.bottom-mLineSensitivity && mMovePoint.y < dst.bottom + mLineSensitivity){
                mMode = TouchMode.BOTTOM_SIDE;
            }
        }
    }

    /**
     * Moves the selection or drags one of its corners or sides, depending on the touch mode
     */
    public void move(MotionEvent event) {
        // Offsets are measured from the ACTION_DOWN point and applied to mTempDst, truncated to
        // whole pixels.
        int xChange = (int) (event.getX() - mStartPoint.x);
        int yChange = (int) (event.getY() - mStartPoint.y);

        // A circle is only ever moved, never reshaped. Each axis is accepted separately, so at a
        // side wall the circle can still slide along the other axis.
        if(mIsCircleCrop){
            if(mTempDst.left+(xChange)>0 && mTempDst.right+(xChange)<mBackDst.right) {
                dst.left = mTempDst.left + (xChange);
                dst.right = mTempDst.right + (xChange);
            }
            Log.i(TAG,""+mTempDst.top+"=top:"+"topPlusChange="+(mTempDst.top+(yChange))+"  "+"yChange="+yChange);
            if(mTempDst.top+(yChange)>0 && mTempDst.bottom+(yChange)<mBackDst.bottom){
                dst.top = mTempDst.top + (yChange);
                dst.bottom = mTempDst.bottom + (yChange);
            }
        }
        else {
            switch (mMode) {
                case MOVE: {
                    // The whole step is rejected if any edge would leave the image, so the box
                    // stays where the last accepted event left it instead of being pushed against
                    // the border.
                    if (mTempDst.left + (xChange) > 0 && mTempDst.top + (yChange) > 0
                        && mTempDst.right + (xChange) < mBackDst.right
                        && mTempDst.bottom + (yChange) < mBackDst.bottom) {
                    dst.left = mTempDst.left + (xChange);
                    dst.top = mTempDst.top + (yChange);
                    dst.right = mTempDst.right + (xChange);
                    dst.bottom = mTempDst.bottom + (yChange);
                    }
                    break;
                }
                case LEFT_TOP_CORNER:
                    dst.left = mTempDst.left + (xChange);
                    dst.top = mTempDst.top + (yChange);
                    // Clamping to the image comes first and the minimum size second, so the
                    // minimum size wins. For example, left 108 with xChange -150 gives -42, which
                    // is clamped to 0.
                    if (dst.left < 0)
                        dst.left = 0;
                    if (dst.top < 0)
                        dst.top = 0;
                    if (dst.top > dst.bottom-offsetAllowed)
                        dst.top = dst.bottom-offsetAllowed;
                    if (dst.left > dst.right-offsetAllowed)
                        dst.left = dst.right-offsetAllowed;
                    // Updated so that a later pinch scales from the dragged size.
                    mCropWidth = (int) (dst.right - dst.left);
                    mCropHeight = (int) (dst.bottom - dst.top);
                    break;
                case LEFT_BOTTOM_CORNER:
                    dst.left = mTempDst.left + (xChange);
                    dst.bottom = mTempDst.bottom + (yChange);
                    if (dst.bottom>mBackDst.bottom)
                        dst.bottom = mBackDst.bottom;
                    if (dst.left < 0)
                        dst.left = 0;
                    if (dst.bottom < dst.top+offsetAllowed)
                        dst.bottom = dst.top+offsetAllowed;
                    if (dst.left > dst.right-offsetAllowed)
                        dst.left = dst.right-offsetAllowed;
                    mCropWidth = (int) (dst.right - dst.left);
                    mCropHeight = (int) (dst.bottom - dst.top);
                    break;
                case RIGHT_TOP_CORNER:
                    dst.right = mTempDst.right + (xChange);
                    dst.top = mTempDst.top + (yChange);
                    if (dst.top < 0)
                        dst.top = 0;
                    if (dst.right>mBackDst.right)
                        dst.right = mBackDst.right;
                    if (dst.right < dst.left+offsetAllowed)
                        dst.right = dst.left+offsetAllowed;
                    if (dst.top > dst.bottom-offsetAllowed)
                        dst.top = dst.bottom-offsetAllowed;
                    mCropWidth = (int) (dst.right - dst.left);
                    mCropHeight = (int) (dst.bottom - dst.top);
                    break;
                case RIGHT_BOTTOM_CORNER:
                    dst.right = mTempDst.right + (xChange);
                    dst.bottom = mTempDst.bottom + (yChange);
                    if (dst.right>mBackDst.right)
                        dst.right = mBackDst.right;
                    if (dst.bottom>mBackDst.bottom)
                        dst.bottom = mBackDst.bottom;
                    if (dst.right < dst.left+offsetAllowed)
                        dst.right = dst.left+offsetAllowed;
                    if (dst.bottom < dst.top+offsetAllowed)
                        dst.bottom = dst.top+offsetAllowed;
                    mCropWidth = (int) (dst.right - dst.left);
                    mCropHeight = (int) (dst.bottom - dst.top);
                    break;
                // Side drags change one bound only; the opposite bound and the other axis keep
                // their values.
                case LEFT_SIDE:
                    dst.left = mTempDst.left + (xChange);
                    if (dst.left < 0)
                        dst.left = 0;
                    if (dst.left > dst.right-offsetAllowed)
                        dst.left = dst.right-offsetAllowed;
                    mCropWidth = (int) (dst.right - dst.left);
                    mCropHeight = (int) (dst.bottom - dst.top);
                    break;
                case RIGHT_SIDE:
                    dst.right = mTempDst.right + (xChange);
                    if (dst.right>mBackDst.right)
                        dst.right = mBackDst.right;
                    if (dst.right < dst.left+offsetAllowed)
                        dst.right = dst.left+offsetAllowed;
                    mCropWidth = (int) (dst.right - dst.left);
                    mCropHeight = (int) (dst.bottom - dst.top);
                    break;
                case TOP_SIDE:
                    dst.top = mTempDst.top + (yChange);
                    if (dst.top < 0)
                        dst.top = 0;
                    if (dst.top > dst.bottom-offsetAllowed)
                        dst.top = dst.bottom-offsetAllowed;
                    mCropWidth = (int) (dst.right - dst.left);
                    mCropHeight = (int) (dst.bottom - dst.top);
                    break;
                case BOTTOM_SIDE:
                    dst.bottom = mTempDst.bottom + (yChange);
                    if (dst.bottom>mBackDst.bottom)
                        dst.bottom = mBackDst.bottom;
                    if (dst.bottom < dst.top+offsetAllowed)
                        dst.bottom = dst.top+offsetAllowed;
                    mCropWidth = (int) (dst.right - dst.left);
                    mCropHeight = (int) (dst.bottom - dst.top);
                    break;
            }
        }
        invalidate();
    }

    /**
     * Scales the selection around its center by the change in distance between the two fingers
     */
    public void zoom(MotionEvent event) {
        // Scale is measured against the spacing at second-finger-down and applied to the size from
        // before the pinch, so it does not compound per event. For example, mCropWidth 864 with
        // the spacing going from 200 to 300 gives scale 1.5 and halfWidth 648.
        float newDist = spacing(event);
        scale = newDist / oldDist;
        float halfWidth = (int) (mCropWidth*scale / 2.f);
        float halfHeight = (int) (mCropHeight*scale / 2.f);
        // Results with either half-size at 10 or less are ignored, which sets a floor on how small
        // a pinch can make the selection.
        if(halfWidth>10 && halfHeight>10) {

            // The centre is taken from the current dst, so the selection grows or shrinks about
            // where it is now.
            float centerX = (dst.right-dst.left)/2f+dst.left;
            float centerY = (dst.bottom-dst.top)/2f+dst.top;

            if(mIsCircleCrop ){
                // Average of both half-sizes, so a square selection keeps equal sides.
                float radius = 0.5f*(halfWidth+halfHeight);

                //X axis DOMINANT
                if(mBackDst.right>mBackDst.bottom){
                    int horizontalChange = 0;
                        if(centerY-halfHeight>0) {dst.top = (int) (centerY - halfHeight);horizontalChange++;}
                        if(centerY+halfHeight<mBackDst.bottom){dst.bottom = (int) (centerY + halfHeight);horizontalChange++;}
                        if(horizontalChange > 0){

                            //better case :)
                            if(centerX + radius < mBackDst.right && centerX - radius > 0 ) {
                                dst.right = (int) (centerX + radius);
                                dst.left = (int) (centerX - radius);
                            }
                            else{
                                 if(dst.left + radius + radius < mBackDst.right ) {
                                    dst.right = (int) (radius + radius + dst.left);
                                    }
                                 if(dst.right - (radius + radius) > 0 ){
                                    dst.left = (int) (dst.right - (radius + radius));
                                     }

                            }
                        }
                }
                else{
                    // Mirror of the branch above: horizontal bounds first, then the vertical span
                    // from the centre, or anchored to the top and then the bottom.
                    int verticalChange = 0;
                    if(centerX-halfWidth>0) {dst.left = (int) (centerX - halfWidth);verticalChange++;}
                    if(centerX+halfWidth<mBackDst.right) {dst.right = (int) (centerX + halfWidth);verticalChange++;}
                    if(verticalChange > 0 ) {
                        //both methods are viable here
                        if(centerY+ radius < mBackDst.bottom&& centerY - radius > 0  ) {
                            dst.bottom = (int) (centerY + radius);
                            dst.top = (int) (centerY - radius);
                            Log.i(TAG, "BOTH");
                        }
                        else{
                            if(dst.top + radius + radius < mBackDst.bottom) {
                                dst.bottom = (int) (dst.top + (radius + radius));
                                Log.i(TAG, "BOTTOM");
                            }
                            if(dst.bottom - (radius + radius) > 0   ) {
                                dst.top =(int) (dst.bottom - (radius + radius));
                                Log.i(TAG,"TOP");
                            }

                        }
                    }
                }
            }

        else {
                // Each edge moves only when its new position is inside the image. Near a border
                // the box then grows only on the free sides and is no longer centred on the pinch.
                float leftBound = centerX - halfWidth;
                if (leftBound>0 )
                    dst.left = (int) leftBound;
                float rightBound = centerX + halfWidth;
                if (rightBound<mBackDst.right)
                    dst.right = (int) rightBound;
                float upBound = centerY - halfHeight;
                if (upBound>0)
                    dst.top = (int) upBound;
                float bottomBound = centerY + halfHeight;
                if (bottomBound<mBackDst.bottom)
                    dst.bottom = (int) bottomBound;
            }
        }
        invalidate();
    }

    /**
     * Determine the space between the first two fingers
     */
    private float spacing(MotionEvent event) {
        // Uses pointer indices 0 and 1 only, so any further fingers are ignored.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Calculate the mid point of the first two fingers
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    @Override

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //Do not draw before your size has been determined
        if ( mIsRunning) {
            // Stretches the whole bitmap into the display area given by mBackDst.
            canvas.drawBitmap(mBackgroundBitmap, mBackSrc, mBackDst, null);

            // Thirds of the selection, used as spacing for the two pairs of guide lines.
            xDottedChange = (dst.right - dst.left) / 3;
            yDottedChange = (dst.bottom - dst.top) / 3;
            if(mIsCircleCrop){
                // Dark overlay with a clear circle, followed by a white ring whose diameter is the
                // selection's width.
                canvas.drawBitmap(getCircleBackground(),mBackDst,mBackDst, null);
                canvas.drawCircle((int) ((dst.right - dst.left)/2f+dst.left),
                        (int) ((dst.bottom - dst.top)/2f+dst.top),
                        (dst.right - dst.left)/2f,mBorderPaint);

            }
            else{
                // Left and right strips cover the full height, while the top and bottom strips
                // cover only the span between them, so no area is dimmed twice.
                canvas.drawRect(0, 0, dst.left, canvas.getHeight(), mPaint);
                canvas.drawRect(dst.right, 0, canvas.getWidth(), canvas.getHeight(), mPaint);
                canvas.drawRect(dst.left, dst.bottom, dst.right, canvas.getHeight(), mPaint);
                canvas.drawRect(dst.left, 0, dst.right, dst.top, mPaint);

                //now the big rect
                canvas.drawRect(dst, mBorderPaint);
                // Guide lines at one third and two thirds across and down the selection.
                canvas.drawLine(dst.left + xDottedChange, dst.top, dst.left + xDottedChange, dst.bottom, mDottedLines);
                canvas.drawLine(dst.right - xDottedChange, dst.top, dst.right - xDottedChange, dst.bottom, mDottedLines);
                canvas.drawLine(dst.left, dst.top + yDottedChange, dst.right, dst.top + yDottedChange, mDottedLines);
                canvas.drawLine(dst.left, dst.bottom - yDottedChange, dst.right, dst.bottom - yDottedChange, mDottedLines);
            }

        }
    }


    /**
     * Builds a new alpha-only bitmap the size of the display area on each call, fills it with
     * alpha 100, then clears the circle. The radius is half of dst's width, so the circle matches
     * a square selection.
     */
    public Bitmap getCircleBackground(){
         mCircleOverlayBitmap = Bitmap.createBitmap(mBackDst.right,mBackDst.bottom,Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(mCircleOverlayBitmap);
        canvas.drawColor(Color.argb(100, 0, 0, 0));
        float centerX = (dst.right - dst.left)/2+dst.left;
        float centerY = (dst.bottom - dst.top)/2+dst.top;
        float radius = (dst.right - dst.left)/2;
        canvas.drawCircle((int) centerX,
                (int) centerY,
                radius,mClearPaint);
        return mCircleOverlayBitmap;
    }

}
