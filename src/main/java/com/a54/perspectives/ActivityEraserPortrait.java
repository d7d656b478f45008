/*
 * Lets the user erase parts of the image at index 1 of the shared static image arrays by dragging
 * a circular or square brush, applying each stamp to a working copy and, when one exists, to a
 * blurred copy too. Once the container has been laid out, the activity builds the inner
 * EraseImageView, which owns both working copies and draws them scaled to fit together with a
 * crosshair and a brush cursor. Strokes are recorded as CropData entries so undo can rebuild the
 * copies from the untouched originals and replay the remaining strokes. Confirm stores the results
 * in MainBaseActivity, resets the layer's source corners, posts UpdateCanvasEvent and closes. Most
 * handlers use mEraseImageView, mCanvas or the paints, which exist only after that first layout
 * pass.
 */
package com.a54.perspectives;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.a54.perspectives.databinding.ActivityEraseLayoutBinding;
import com.a54.perspectives.events.UpdateCanvasEvent;
import com.a54.perspectives.models.CropData;
import com.a54.perspectives.utils.AnimationUtils;
import com.a54.perspectives.utils.UiUtils;
import com.a54.perspectives.widgets.RotatingSeekBar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ActivityEraserPortrait extends Activity {
    private final static String IS_LANDSCAPE = "isLandscape";

    /**
     * Esrc spans the whole bitmap and Edest the fitted view size, so drawBitmap scales the working
     * copy onto the view.
     */
    Rect Esrc;
    Rect Edest;
    private Paint mErasePaint;
    private Paint mPaintOverlay;
    Button button;
    EraseImageView mEraseImageView;
    BlurMaskFilter eraserBlurMaskFilter;
    BlurMaskFilter paintBlurMaskFilter;
    Bitmap mBitmap;
    Bitmap mBlurBitmap;
    ActivityEraseLayoutBinding binding;
    EventBus mBus;
    int viewWidth;
    int viewHeight;
    /**
     * Step for each precision arrow press, in bitmap pixels; EraseImageView converts it to view
     * pixels for the crosshair.
     */
    private float mPrecisionChangeDistance = 5;
    UiUtils mUiUtils = new UiUtils();
    AnimationUtils mAnimationUtils = new AnimationUtils();
    private boolean mIsSquareErase = false;
    boolean mShowArrows = true;
    private boolean mIsInEraseMode = true;
    private boolean mIsLandscape;
    private float mWidthRatio = 1;
    private float mHeightRatio = 1;
    /**
     * Brush cursor radius in view pixels, derived from eraserRad, which is in bitmap pixels.
     */
    private int mAdjustedRadius = 1;
    private int mBlurRadius = 1;
    /**
     * Measured width of the blur panel, used as the slide distance when it is shown or hidden.
     */
    private int mBlurContainerSize = 0;

    /**
     * Builds the launch intent; the flag picks the slider range and where the blur panel and
     * overlays are placed.
     */
    public static Intent intent(Context context, boolean isLandscape) {
        return new Intent(context, ActivityEraserPortrait.class)
                .putExtra(IS_LANDSCAPE, isLandscape);
    }

    /**
     * Brush radius in bitmap pixels, set straight from the size slider and stored with each
     * stroke.
     */
    private int eraserRad = 50;
    private Paint mTempErasePaint;
    private Paint mTempPaintOverlay;
    private int mTempBlurRadius;
    /**
     * Completed strokes in order. lastCropDataSize is the list size at the last draw or commit;
     * when it is larger than the list, an undo happened and onDraw must replay.
     */
    private final List<CropData> allCropData = new ArrayList<>();
    private int lastCropDataSize = 0;
    private CropData currentCropData;
    private Canvas mCanvas;
    private Canvas mBlurCanvas;
    private Bitmap bitmap;
    private Bitmap blurBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        mBitmap = ScrollingMenuBaseActivity.images[1];
        mBlurBitmap = ScrollingMenuBaseActivity.blurImages[1];
        // The extra defaults to portrait when absent.
        mIsLandscape = intent.getBooleanExtra(IS_LANDSCAPE, false);
        binding = ActivityEraseLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mBus = EventBus.getDefault();
        // Both filters start at radius 1 to match mBlurRadius.
        eraserBlurMaskFilter = new BlurMaskFilter(mBlurRadius, BlurMaskFilter.Blur.NORMAL);
        paintBlurMaskFilter = new BlurMaskFilter(mBlurRadius, BlurMaskFilter.Blur.NORMAL);

        binding.toggleButton.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.erase_dialog_button_height);
        binding.toggleButton.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.erase_dialog_button_height);

        // Measured sizes are only known after layout, so the image view is built here. Its field
        // initializers divide by viewWidth and viewHeight, so those must be set before the
        // constructor runs. The listener removes itself so this runs once.
        binding.viewContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.viewContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Point optimalScreenSize = mUiUtils.createOptimalScreenSizeFromImage(MainBaseActivity.landscapeView[1], binding.viewContainer.getMeasuredWidth(), binding.viewContainer.getMeasuredHeight(), mBitmap.getWidth(), mBitmap.getHeight());
                viewWidth = optimalScreenSize.x;
                viewHeight = optimalScreenSize.y;

                mEraseImageView = new EraseImageView(ActivityEraserPortrait.this);
                binding.viewContainer.addView(mEraseImageView);
                // The slider allows a brush up to half the shorter fitted side: height in
                // portrait, width in landscape.
                binding.seekbar.setMax(mIsLandscape ? viewWidth /2 : viewHeight /2);
                binding.blurSeekBar.setMax(255);
            }
        });

        // The panel is measured while visible, then hidden; its width is kept for the slide
        // animations.
        binding.blurContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.blurContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mBlurContainerSize = binding.blurContainer.getMeasuredWidth();
                binding.blurContainer.setVisibility(View.GONE);
            }
        });

        binding.seekbar.setOnSeekBarChangeListener(new RotatingSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSeekBarChangeEvent(int progress) {
                eraserRad = progress;
                // Converts the bitmap-pixel radius to view pixels for the cursor: with a 2000 px
                // wide bitmap shown 1000 px wide, progress 100 gives a cursor radius of 50.
                mAdjustedRadius = (int) (((float) eraserRad * viewWidth) / mCanvas.getWidth());
                mEraseImageView.postInvalidate();
            }
        });

        binding.blurSeekBar.setOnSeekBarChangeListener(progress -> {
            // The radius is kept at least 1, which BlurMaskFilter needs.
            mBlurRadius = progress > 0 ? progress : 1;
            // The first 50 steps leave alpha at 0; above that alpha is progress minus 50, so
            // progress 120 gives 70. With DST_IN the erased area keeps destination alpha times
            // this alpha, so a higher setting leaves more of the image in place.
            int alpha = (int) (progress - 50f < 0 ? 0 : progress - 50f);
            mErasePaint.setAlpha(Math.min(alpha, 255));
            eraserBlurMaskFilter = new BlurMaskFilter(mBlurRadius, BlurMaskFilter.Blur.NORMAL);
            paintBlurMaskFilter = new BlurMaskFilter(mBlurRadius, BlurMaskFilter.Blur.NORMAL);
            mErasePaint.setMaskFilter(eraserBlurMaskFilter);
            mPaintOverlay.setMaskFilter(paintBlurMaskFilter);
            mEraseImageView.postInvalidate();
        });

        listeners();
    }

    private void listeners() {
        // If no blurred copy exists, the existing blurred image in MainBaseActivity is left as it
        // was.
        binding.confirmButton.setOnClickListener(v -> {
            if (blurBitmap != null) {
                MainBaseActivity.blurImages[1] = blurBitmap;
            }

            // set the bitmap to be drawn on the main view
            MainBaseActivity.images[1] = bitmap;

            // Resets the layer's source corners to the full bitmap size before listeners are told
            // to redraw.
            setImageSrc(mBitmap.getWidth(), mBitmap.getHeight());
            bitmap = null;
            blurBitmap = null;
            mBus.post(new UpdateCanvasEvent());
            onBackPressed();
        });

        binding.cancelBlurButton.setOnClickListener(v -> {
            if (mIsLandscape) {
                mAnimationUtils.animateFromRight(binding.blurContainer, binding.container.getWidth(), mBlurContainerSize, 800, false);
            } else {
                mAnimationUtils.animateFromTop(binding.blurContainer, mBlurContainerSize, 800, false);
            }
        });

        binding.undoButton.setOnClickListener(v -> {
            // Undo drops the last stroke and rebuilds both working copies from the untouched
            // originals. The list is now shorter than lastCropDataSize, so the next onDraw replays
            // the remaining strokes. For example, with three strokes, two are replayed and the
            // counter drops to 2. An empty list does nothing.
            if (!allCropData.isEmpty()) {
                allCropData.remove(allCropData.size() - 1);
                bitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                mCanvas = new Canvas();
                mCanvas.setBitmap(bitmap);
                mCanvas.drawBitmap(mBitmap, 0, 0, null);
                if (mBlurBitmap != null) {
                    blurBitmap = Bitmap.createBitmap(mBlurBitmap.getWidth(), mBlurBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    mBlurCanvas = new Canvas();
                    mBlurCanvas.setBitmap(blurBitmap);
                    mBlurCanvas.drawBitmap(mBlurBitmap, 0, 0, null);
                }
                mEraseImageView.invalidate();
            }
        });

        binding.toggleButton.setOnCheckedChangeListener((compoundButton, b) -> {
            // Changes the shape of later strokes and of the cursor; strokes already recorded keep
            // their own shape.
            mIsSquareErase = b;
            mEraseImageView.invalidate();
        });

        binding.eraseToggleButton.setOnCheckedChangeListener((compoundButton, b) -> {
            mIsInEraseMode = b;

            // Turning erase mode on records a single stamp at the current brush point. Before any
            // touch the point is at -1000, off the bitmap, so nothing visible is erased.
            if (b) {
                mEraseImageView.erase();
                mEraseImageView.invalidate();
            }
        });

        binding.crosshairToggleButton.setOnCheckedChangeListener((compoundButton, b) -> {
            binding.precisionClickContainer.setVisibility(b ? View.VISIBLE : View.GONE);

            // The arrow hint is shown only until its first fade starts: the flag clears after 1.5
            // s and the arrows then fade over 1 s.
            if (mShowArrows) {
                mEraseImageView.invalidate();
                binding.arrowContainer.setVisibility(View.VISIBLE);
                //noinspection deprecation
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mAnimationUtils != null) {
                            mShowArrows = false;
                            mAnimationUtils.animateFromFullToTransparent(binding.arrowContainer, 1000);
                        }
                    }
                }, 1500);
            }
        });

        binding.toggleBlurButton.setOnCheckedChangeListener((compoundButton, b) -> {
            // Checking enables soft edges for both brush and overlay at the current radius;
            // unchecking removes them. New strokes record mBlurRadius only while this button is
            // checked, otherwise 1.
            if (b) {
                eraserBlurMaskFilter = new BlurMaskFilter(mBlurRadius, BlurMaskFilter.Blur.NORMAL);
                paintBlurMaskFilter = new BlurMaskFilter(mBlurRadius, BlurMaskFilter.Blur.NORMAL);
                mErasePaint.setMaskFilter(eraserBlurMaskFilter);
                mPaintOverlay.setMaskFilter(paintBlurMaskFilter);
            } else {
                mErasePaint.setMaskFilter(null);
                mPaintOverlay.setMaskFilter(null);
            }

            // The panel slides in from the right in landscape and from the top in portrait; b
            // decides whether it opens or closes.
            if (mIsLandscape) {
                mAnimationUtils.animateFromRight(binding.blurContainer, binding.container.getWidth(), mBlurContainerSize, 800, b);
            } else {
                mAnimationUtils.animateFromTop(binding.blurContainer, mBlurContainerSize, 800, b);
            }
        });

        binding.cancelButton.setOnClickListener(v -> onBackPressed());

        binding.topLeftButton.setOnClickListener(v -> {
            // Each arrow moves the brush point by one step in its direction; y grows downward, so
            // top buttons use a negative y.
            changeEraseXandY(-mPrecisionChangeDistance, -mPrecisionChangeDistance);
        });

        binding.topMiddleButton.setOnClickListener(v -> {
            changeEraseXandY(0, -mPrecisionChangeDistance);
        });

        binding.topRightButton.setOnClickListener(v -> {
            changeEraseXandY(mPrecisionChangeDistance, -mPrecisionChangeDistance);
        });

        binding.leftButton.setOnClickListener(v -> {
            changeEraseXandY(-mPrecisionChangeDistance, 0);
        });

        binding.rightButton.setOnClickListener(v -> {
            changeEraseXandY(mPrecisionChangeDistance, 0);
        });

        binding.bottomLeftButton.setOnClickListener(v -> {
            changeEraseXandY(-mPrecisionChangeDistance, mPrecisionChangeDistance);
        });

        binding.bottomMiddleButton.setOnClickListener(v -> {
            changeEraseXandY(0, mPrecisionChangeDistance);
        });

        binding.bottomRightButton.setOnClickListener(v -> {
            changeEraseXandY(mPrecisionChangeDistance, mPrecisionChangeDistance);
        });
    }

    /**
     * Zero components are skipped, so diagonal buttons move both axes and straight buttons move
     * one. The invalidate makes onDraw run; in erase mode that stamps the brush at the new point,
     * and such stamps are not added to allCropData.
     */
    private void changeEraseXandY(float x, float y) {
        if (x != 0) {
            mEraseImageView.changeX(x);
        }

        if (y != 0) {
            mEraseImageView.changeY(y);
        }

        mEraseImageView.invalidate();
    }


    /**
     * Writes the corners as x,y pairs in the order top-left, bottom-left, bottom-right, top-right;
     * for 800 by 600 that gives 0,0 0,600 800,600 800,0.
     */
    public void setImageSrc(int width, int height) {
        MainBaseActivity.layer1SrcPoints[0] = 0;
        MainBaseActivity.layer1SrcPoints[1] = 0;

        MainBaseActivity.layer1SrcPoints[2] = 0;
        MainBaseActivity.layer1SrcPoints[3] = height;

        MainBaseActivity.layer1SrcPoints[4] = width;
        MainBaseActivity.layer1SrcPoints[5] = height;

        MainBaseActivity.layer1SrcPoints[6] = width;
        MainBaseActivity.layer1SrcPoints[7] = 0;
    }


    /**
     * Custom view that keeps the brush point in bitmap coordinates (ex, ey) and the crosshair in
     * view coordinates (topX, topY). It stamps the working bitmaps, then draws them scaled with
     * the overlay.
     */
    private class EraseImageView extends View {
        /**
         * Both points start at -1000 so nothing is erased or shown near the image before the first
         * touch.
         */
        float ex = -1000;
        float ey = -1000;
        float topX = -1000;
        float topY = -1000;
        /**
         * View-to-bitmap factors: with a 2000 px bitmap shown 1000 px wide, xScale is 2, so a
         * touch at x 300 maps to ex 600.
         */
        float xScale = (float) mBitmap.getWidth() / viewWidth;
        float yScale = (float) mBitmap.getHeight() / viewHeight;
        Path Epath;
        Matrix matrix;

        public EraseImageView(Context context) {
            super(context);

            // Mutable ARGB_8888 copies are edited so the originals stay intact, which undo depends
            // on.
            bitmap = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            // bitmap is set to mutable
            mCanvas = new Canvas();
            mCanvas.setBitmap(bitmap);
            mCanvas.drawBitmap(mBitmap, 0, 0, null);
            if (mBlurBitmap != null) {
                blurBitmap = Bitmap.createBitmap(mBlurBitmap.getWidth(), mBlurBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                // bitmap is set to mutable
                mBlurCanvas = new Canvas();
                mBlurCanvas.setBitmap(blurBitmap);
                mBlurCanvas.drawBitmap(mBlurBitmap, 0, 0, null);
            }

            // The same bitmap-space points and this source rectangle are used for the blurred copy
            // as well, so it is treated as having the main image's size.
            Esrc = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            Edest = new Rect(0, 0, viewWidth, viewHeight);
            Epath = new Path();

            mErasePaint = new Paint();
            // Alpha 0 with DST_IN makes covered pixels transparent, so drawing with this paint
            // erases.
            mErasePaint.setAlpha(0);
            mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            mErasePaint.setAntiAlias(true);
            mErasePaint.setStyle(Paint.Style.FILL);

            mPaintOverlay = new Paint();
            mPaintOverlay.setColor(getResources().getColor(R.color.lt_cyan));
            mPaintOverlay.setStyle(Paint.Style.FILL);
            mPaintOverlay.setAntiAlias(true);

            setLayoutParams(new LinearLayout.LayoutParams(viewWidth, viewHeight));
            // The precision and arrow overlays get the view's size, centered horizontally in
            // portrait and right-aligned and vertically centered in landscape.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
            if (mIsLandscape) {
                params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            } else {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            }
            binding.precisionClickContainer.setLayoutParams(params);
            binding.arrowContainer.setLayoutParams(params);

            // Bitmap-to-view factors, the inverse of xScale/yScale. They are used to move the
            // crosshair in step with arrow-button nudges.
            mWidthRatio = (float) viewWidth / mCanvas.getWidth();
            mHeightRatio = (float) viewHeight / mCanvas.getHeight();
            matrix = new Matrix();
        }

        public void changeX(float x) {
            // The crosshair moves in view pixels and the brush in bitmap pixels: with a ratio of
            // 0.5, a step of 5 moves topX by 2.5 and ex by 5.
            topX += x * mWidthRatio;

            ex += x;
        }

        public void changeY(float y) {
            topY += y * mHeightRatio;

            ey += y;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // A move to the current crosshair position is ignored.
            if (event.getActionMasked() != MotionEvent.ACTION_MOVE || event.getX() != topX || event.getY() != topY) {
                // Both positions follow the touch, even outside erase mode, so the crosshair can
                // be placed first.
                topX = event.getX();
                topY = event.getY();
                ex = event.getX() * xScale;
                ey = event.getY() * yScale;
                // Only events whose action index is 0 change strokes. DOWN starts a new stroke; UP
                // or CANCEL adds the last point and commits it, updating the counter so onDraw
                // does not replay; any other action adds a point. A stroke must have begun with
                // DOWN before points are added.
                if (event.getActionIndex() == 0) {
                    if (mIsInEraseMode) {
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            currentCropData = new CropData(mIsSquareErase, ex, ey, eraserRad, binding.toggleBlurButton.isChecked() ? mBlurRadius : 1);
                        } else {
                            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                                currentCropData.setCropPoint(ex, ey);
                                allCropData.add(currentCropData);
                                lastCropDataSize = allCropData.size();
                            } else {
                                currentCropData.setCropPoint(ex, ey);
                            }
                        }
                    }
                }

                invalidate();
            }

            // Returning true keeps the rest of the gesture coming to this view.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The replay branch runs only after an undo has reset the working copies. The paints
            // are saved before the loop and restored after each stroke, so a stroke's blur setting
            // does not leak into later drawing.
            if (lastCropDataSize > (allCropData.size())) {
                mTempErasePaint = new Paint(mErasePaint);
                mTempPaintOverlay = new Paint(mPaintOverlay);
                mTempBlurRadius = mBlurRadius;
                for (CropData crop : allCropData) {
                    if (crop.isBlur()) {
                        mErasePaint.setMaskFilter(eraserBlurMaskFilter);
                        mPaintOverlay.setMaskFilter(paintBlurMaskFilter);
                    } else {
                        mErasePaint.setMaskFilter(null);
                        mPaintOverlay.setMaskFilter(null);
                    }
                    for (PointF cropPoint : crop.getCropPoints()) {
                        if (crop.isSquare()) {
                            // create square
                            Epath.reset();
                            Epath.moveTo(cropPoint.x - crop.getEraserRadius(), cropPoint.y - crop.getEraserRadius());
                            Epath.lineTo(cropPoint.x - crop.getEraserRadius(), cropPoint.y + crop.getEraserRadius());
                            Epath.lineTo(cropPoint.x + crop.getEraserRadius(), cropPoint.y + crop.getEraserRadius());
                            Epath.lineTo(cropPoint.x + crop.getEraserRadius(), cropPoint.y - crop.getEraserRadius());
                            Epath.close();

                            mCanvas.drawPath(Epath, mErasePaint);
                            if (mBlurBitmap != null) {
                                mBlurCanvas.drawPath(Epath, mErasePaint);
                            }
                        } else {
                            mCanvas.drawCircle(cropPoint.x, cropPoint.y, crop.getEraserRadius(), mErasePaint);
                            if (mBlurBitmap != null) {
                                mBlurCanvas.drawCircle(cropPoint.x, cropPoint.y, crop.getEraserRadius(), mErasePaint);
                            }
                        }
                    }
                    mErasePaint.set(mTempErasePaint);
                    mPaintOverlay.set(mTempPaintOverlay);
                    mBlurRadius = mTempBlurRadius;
                }
                lastCropDataSize = allCropData.size();
            } else {
                // During normal drawing only the current brush point is stamped, on every
                // invalidation while erase mode is on, so a drag erases along the sampled touch
                // points.
                if (mIsInEraseMode) {
                    if (mIsSquareErase) {
                        // create square
                        Epath.reset();
                        Epath.moveTo(ex - eraserRad, ey - eraserRad);
                        Epath.lineTo(ex - eraserRad, ey + eraserRad);
                        Epath.lineTo(ex + eraserRad, ey + eraserRad);
                        Epath.lineTo(ex + eraserRad, ey - eraserRad);
                        Epath.close();

                        mCanvas.drawPath(Epath, mErasePaint);
                        if (mBlurBitmap != null) {
                            mBlurCanvas.drawPath(Epath, mErasePaint);
                        }
                    } else {
                        mCanvas.drawCircle(ex, ey, eraserRad, mErasePaint);
                        if (mBlurBitmap != null) {
                            mBlurCanvas.drawCircle(ex, ey, eraserRad, mErasePaint);
                        }
                    }
                }
            }
            // The blurred copy is shown when it exists. Both copies are erased with the same
            // shapes, so they stay in step. The crosshair and cursor go on top.
            if (mBlurBitmap != null) {
                canvas.drawBitmap(blurBitmap, Esrc, Edest, null);
            } else {
                canvas.drawBitmap(bitmap, Esrc, Edest, null);
            }

            // The crosshair spans the full view, and the cursor uses mAdjustedRadius so it matches
            // the brush size on screen.
            canvas.drawLine(topX, 0, topX, getHeight(), mPaintOverlay);
            canvas.drawLine(0, topY, getWidth(), topY, mPaintOverlay);
            if (mIsSquareErase) {
                // create square
                Epath.reset();
                Epath.moveTo(topX - mAdjustedRadius, topY - mAdjustedRadius);
                Epath.lineTo(topX - mAdjustedRadius, topY + mAdjustedRadius);
                Epath.lineTo(topX + mAdjustedRadius, topY + mAdjustedRadius);
                Epath.lineTo(topX + mAdjustedRadius, topY - mAdjustedRadius);
                Epath.close();

                canvas.drawPath(Epath, mPaintOverlay);
            } else {
                canvas.drawCircle(topX, topY, mAdjustedRadius, mPaintOverlay);
            }
        }

        /**
         * Records a one-point stroke at the current brush point with the current shape, radius and
         * blur setting. Updating the counter keeps onDraw on the normal branch, which stamps that
         * point.
         */
        public void erase() {
            currentCropData = new CropData(mIsSquareErase, ex, ey, eraserRad, binding.toggleBlurButton.isChecked() ? mBlurRadius : 1);
            allCropData.add(currentCropData);
            lastCropDataSize = allCropData.size();
        }
    }
}
