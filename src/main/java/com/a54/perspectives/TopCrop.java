/*
 * Shows a dialog in which the user drags a crop box, with optionally rounded corners, over the
 * second layer image held in MainBaseActivity, then replaces that image with the cut-out. onCreate
 * sizes the preview to the layer's aspect ratio within 80% of the screen, scales images[1] (or its
 * blurred copy) to that size and adds a DrawView. DrawView's touch handling moves four handles and
 * updates the box coordinates it shares with the dialog, and each invalidate redraws the image, a
 * dark mask with the box punched out, and the handles. The crop button runs cropTop, which maps
 * the box back to source pixels, crops and rounds images[1] and blurImages[1], records the box in
 * layer1Dest, posts events on the default EventBus and dismisses.
 */
package com.a54.perspectives;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.a54.perspectives.events.TopLayerCroppedEvent;
import com.a54.perspectives.events.UpdateCanvasEvent;

import de.greenrobot.event.EventBus;

public class TopCrop extends Dialog
{
	@BindView(R.id.frame_layout) FrameLayout mFrameLayout;
	View       mDrawView;
	/**
	 * Preview copy of the layer scaled to exactly viewWidth by viewHeight, so view coordinates are
	 * proportional to source pixels; onDraw paints it unchanged.
	 */
	Bitmap     mBitmap;
	EventBus   mBus;

	Paint mCenterRectPaint = new Paint();
	Paint mClearPaint      = new Paint();

	/**
	 * Variables for corner positions
	 */
	int mBottomRightX;
	int mBottomRightY;
	/**
	 * Top-right and bottom-left corners are never dragged directly; onTouchEvent derives them from
	 * the other two corners after each event, and getCircleBackground reads them.
	 */
	int mTopRightX;
	int mTopRightY;
	int mBottomLeftX;
	int mBottomLeftY;

	/**
	 * Variables to keep check for selection of different radius
	 */
	boolean mIsTopLeftRadiusOn     = true;
	boolean mIsTopRightRadiusOn    = true;
	boolean mIsBottomRightRadiusOn = true;
	boolean mIsBottomLeftRadiusOn  = true;
	/**
	 * Preview corners in the order (0,0), (0,h), (w,h), (w,0); the DrawView constructor fills
	 * them, and cropTop reads the view size from indexes 4 and 5.
	 */
	float[] destPoints = {0, 0, 0, 0, 0, 0, 0, 0};
	Bitmap mBitmapOverlay;
	int mHalfCropWidth;
	int mHalfCropHeight;
	/**
	 * Screen density, used to turn cornerRadius into pixels both in the on-screen mask and in the
	 * final bitmap.
	 */
	float mDensityMultiplier;

	/**
	 * Static, so they are shared by every TopCrop instance and recomputed by setPopupSize whenever
	 * a dialog is created.
	 */
	private static int viewWidth;
	private static int viewHeight;

	int mTopLeftX = 0;
	int mTopLeftY = 0;

	Rect  rect;
	Rect  rect_L_CORNER;
	Rect  rect_R_RADIUS;
	Rect  rect_R_CORNER;
	Rect  rect_C_MOVE;
	RectF rectF;

	/**
	 * Handle size is one eighth of the shorter screen side, e.g. 135 on a 1080 by 1920 screen,
	 * giving HALF_SIZE 67.
	 */
	static int SMALL_SIZE;
	static int HALF_SIZE;

	/**
	 * Corner radius in view pixels before density scaling, taken from the radius handle's vertical
	 * position and kept at zero or above.
	 */
	int cornerRadius = 0;

	/**
	 * When set and a blurred layer exists, the preview shows the blurred image; the crop is
	 * applied to both versions either way.
	 */
	private boolean mIsBlurred = false;

	public TopCrop(Context context, boolean isBlurred)
	{
		super(context);
		mIsBlurred = isBlurred;
	}

	/**
	 * Clamps the box to the view before converting it to source pixels; only the top-left corner
	 * is clamped against zero and only the bottom-right against the view size.
	 */
	public void cropTop()
	{
		if (mTopLeftX < 0)
		{
			mTopLeftX = 0;
		}
		if (mTopLeftY < 0)
		{
			mTopLeftY = 0;
		}
		if (mBottomRightX > viewWidth)
		{
			mBottomRightX = viewWidth;
		}
		if (mBottomRightY > viewHeight)
		{
			mBottomRightY = viewHeight;
		}
		// Both scales map view coordinates to source-bitmap pixels, because destPoints[4] and [5]
		// hold viewWidth and viewHeight. For example, a 2000 px wide image in an 800 px view gives
		// wScale 2.5, so mTopLeftX 100 becomes 250.
		float wScale = ((float) MainBaseActivity.images[1].getWidth()) / destPoints[4];
		float hScale = ((float) MainBaseActivity.images[1].getHeight()) / destPoints[5];

		float top_TopLeftX = (mTopLeftX * wScale);
		float top_TopLeftY = (mTopLeftY * hScale);
		float top_w        = ((mBottomRightX - mTopLeftX) * wScale);
		float top_h        = ((mBottomRightY - mTopLeftY) * hScale);
		// Corners dragged past each other leave no box to cut, so the dialog stays open.
		if ((int) top_w <= 0 || (int) top_h <= 0)
		{
			return;
		}

		// Stores the box in view coordinates as top-left [0,1], top-right [2,3], bottom-left
		// [4,5], bottom-right [6,7], so the cropped layer is placed where the box was.
		MainBaseActivity.layer1Dest[0] = mTopLeftX;
		MainBaseActivity.layer1Dest[1] = mTopLeftY;
		MainBaseActivity.layer1Dest[4] = mTopLeftX;
		MainBaseActivity.layer1Dest[5] = mBottomRightY;
		MainBaseActivity.layer1Dest[6] = mBottomRightX;
		MainBaseActivity.layer1Dest[7] = mBottomRightY;
		MainBaseActivity.layer1Dest[2] = mBottomRightX;
		MainBaseActivity.layer1Dest[3] = mTopLeftY;

		// Cuts the source with the scaled box, e.g. box 100..500 by 50..350 at scale 2.5 gives x
		// 250, y 125, width 1000, height 750; the radius is scaled by the same width factor so the
		// rounding matches the mask the user saw.
		MainBaseActivity.images[1] = Bitmap.createBitmap(MainBaseActivity.images[1], (int) top_TopLeftX, (int) top_TopLeftY, (int) top_w, (int) top_h);
		MainBaseActivity.images[1] = getRoundedCornerBitmap
				(
						MainBaseActivity.images[1],
						(int) (cornerRadius * wScale),
						MainBaseActivity.images[1].getWidth(),
						MainBaseActivity.images[1].getHeight()
				);

		// The blurred copy gets the same rectangle and radius so both versions stay aligned.
		if (MainBaseActivity.blurImages[1] != null)
		{
			MainBaseActivity.blurImages[1] = Bitmap.createBitmap(MainBaseActivity.blurImages[1], (int) top_TopLeftX, (int) top_TopLeftY, (int) top_w, (int) top_h);
			MainBaseActivity.blurImages[1] = getRoundedCornerBitmap
					(
							MainBaseActivity.blurImages[1],
							(int) (cornerRadius * wScale),
							MainBaseActivity.blurImages[1].getWidth(),
							MainBaseActivity.blurImages[1].getHeight()
					);
		}

		// Listeners learn of the crop and are asked to redraw before the dialog closes.
		mBus.post(new TopLayerCroppedEvent());
		mBus.post(new UpdateCanvasEvent());
		dismissDialog();
	}

	public void dismissDialog()
	{
		dismiss();
	}


	/**
	 * Each corner toggle only decides whether that corner is rounded; the mask repaints at once,
	 * and cropTop reads the flag when it rounds the bitmap.
	 */
	@OnCheckedChanged(R.id.radio_top_left)
	public void onTopLeftCheck(boolean checked)
	{
		mIsTopLeftRadiusOn = checked;
		mDrawView.invalidate();
	}

	@OnCheckedChanged(R.id.radio_top_right)
	public void onTopRightCheck(boolean checked)
	{
		mIsTopRightRadiusOn = checked;
		mDrawView.invalidate();
	}

	@OnCheckedChanged(R.id.radio_bottom_left)
	public void onBottomLeftCheck(boolean checked)
	{
		mIsBottomLeftRadiusOn = checked;
		mDrawView.invalidate();
	}

	@OnCheckedChanged(R.id.radio_bottom_right)
	public void onBottomRightCheck(boolean checked)
	{
		mIsBottomRightRadiusOn = checked;
		mDrawView.invalidate();
	}

	@OnClick(R.id.button_crop)
	public void onCropClicked()
	{
		cropTop();
	}


	/**
	 * Order matters: the layout must be set before ButterKnife binds mFrameLayout, setPopupSize
	 * and SMALL_SIZE must be computed before DrawView is built because its field initializers read
	 * mBottomRightX, mBottomRightY and SMALL_SIZE, and setImageInView needs viewWidth and
	 * viewHeight.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mBus = EventBus.getDefault();

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		Window window = null;

		// Landscape stretches the window across the screen and centres it vertically; portrait
		// only centres it horizontally.
		if (MainBaseActivity.landscapeView[0])
		{
			setContentView(R.layout.dialog_radius_crop_landscape);

			window = getWindow();
			WindowManager.LayoutParams wlp = window.getAttributes();

			wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
			wlp.gravity = Gravity.CENTER_VERTICAL;

			window.setAttributes(wlp);
		}
		else
		{
			setContentView(R.layout.dialog_radius_crop_portrait);

			window = getWindow();
			WindowManager.LayoutParams wlp = window.getAttributes();

			wlp.gravity = Gravity.CENTER_HORIZONTAL;
			window.setAttributes(wlp);
		}

		ButterKnife.bind(this);

		mFrameLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		mDensityMultiplier = getContext().getResources().getDisplayMetrics().density;

		setPopupSize();

		SMALL_SIZE = Math.min(MainBaseActivity.screenWidth, MainBaseActivity.screenHeight);
		SMALL_SIZE = SMALL_SIZE / 8;
		HALF_SIZE = SMALL_SIZE / 2;

		mDrawView = new DrawView(getContext());
		mFrameLayout.addView(mDrawView);

		setImageInView();
	}

	/**
	 * Scales the chosen layer to the preview size without filtering; the view size was derived
	 * from the layer's aspect ratio, so the proportions hold.
	 */
	private void setImageInView()
	{
		if (mIsBlurred && MainBaseActivity.blurImages[1] != null)
		{
			mBitmap = Bitmap.createScaledBitmap(MainBaseActivity.blurImages[1], viewWidth, viewHeight, false);
		} else
		{
			mBitmap = Bitmap.createScaledBitmap(MainBaseActivity.images[1], viewWidth, viewHeight, false);
		}
	}

	/**
	 * Fits the preview into 80% of the screen, keeping the width-to-height ratio
	 * layer1SrcPoints[4] over [5]. Example in landscape on a 1920 by 1080 screen (W 1536, H 864)
	 * with ratio 2: fitting the height gives width 1728, which exceeds W, so it falls back to
	 * width 1536 and height 768.
	 */
	private void setPopupSize()
	{
		int W = (int) (MainBaseActivity.screenWidth * 0.8f);
		int H = (int) (MainBaseActivity.screenHeight * 0.8f);

		if (MainBaseActivity.landscapeView[0])
		{
			if (MainBaseActivity.layer1SrcPoints[4] >= MainBaseActivity.layer1SrcPoints[5])
			{
				float scaleRatio = MainBaseActivity.layer1SrcPoints[4] / MainBaseActivity.layer1SrcPoints[5];

				viewWidth = (int) (H * scaleRatio);
				viewHeight = H;

				if(viewWidth > W)
				{
					scaleRatio = MainBaseActivity.layer1SrcPoints[5] / MainBaseActivity.layer1SrcPoints[4];

					viewWidth = W;
					viewHeight = (int) (W * scaleRatio);
				}

				Log.i("w1", "scaleRatio=" + scaleRatio);
				Log.i("w", "w=" + viewWidth + " h=" + viewHeight);
			} else
			{
				// A layer taller than wide fills the height here, with no width check.
				float scaleRatio = MainBaseActivity.layer1SrcPoints[4] / MainBaseActivity.layer1SrcPoints[5];

				viewWidth = (int) (H * scaleRatio);
				viewHeight = H;

				Log.i("h1", "scaleRatio=" + scaleRatio);
				Log.i("h", "w=" + viewWidth + " h=" + viewHeight);
			}
		}
		else
		{
			// In portrait a wide layer fills the width directly; a tall one fills the height and
			// falls back to the width only if that overflows W.
			if (MainBaseActivity.layer1SrcPoints[4] >= MainBaseActivity.layer1SrcPoints[5])
			{
				float scaleRatio = MainBaseActivity.layer1SrcPoints[5] / MainBaseActivity.layer1SrcPoints[4];

				viewWidth = W;
				viewHeight = (int) (W * scaleRatio);

				Log.i("w1", "scaleRatio=" + scaleRatio);
				Log.i("w", "w=" + viewWidth + " h=" + viewHeight);
			} else
			{
				float scaleRatio = MainBaseActivity.layer1SrcPoints[4] / MainBaseActivity.layer1SrcPoints[5];

				viewWidth = (int) (H * scaleRatio);
				viewHeight = H;

				if(viewWidth > W)
				{
					scaleRatio = MainBaseActivity.layer1SrcPoints[5] / MainBaseActivity.layer1SrcPoints[4];

					viewWidth = W;
					viewHeight = (int) (W * scaleRatio);
				}

				Log.i("h1", "scaleRatio=" + scaleRatio);
				Log.i("h", "w=" + viewWidth + " h=" + viewHeight);
			}
		}

		// The crop box starts out covering the whole preview.
		mBottomRightX = viewWidth;
		mBottomRightY = viewHeight;
	}

	/**
	 * Builds a mask of the target shape and keeps the bitmap only where the mask is opaque. The
	 * radius is pixels times density, e.g. cornerRadius 20 scaled by 2.5 gives 50, then 100 at
	 * density 2. Filling the quarter of each corner whose toggle is off makes that corner square
	 * again, and SRC_IN then draws the bitmap so pixels outside the mask stay transparent.
	 */
	public Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels, int width, int height)
	{
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, width, height);
		final RectF rectF = new RectF(rect);
		final float roundPx = pixels * mDensityMultiplier;

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		if (mIsTopLeftRadiusOn == false)
		{
			canvas.drawRect(0, 0, width / 2, height / 2, paint);
		}
		if (mIsTopRightRadiusOn == false)
		{
			canvas.drawRect(width / 2, 0, width, height / 2, paint);
		}
		if (mIsBottomLeftRadiusOn == false)
		{
			canvas.drawRect(0, height / 2, width / 2, height, paint);
		}
		if (mIsBottomRightRadiusOn == false)
		{
			canvas.drawRect(width / 2, height / 2, width, height, paint);
		}

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, 0, 0, paint);

		return output;
	}

	/**
	 * Preview surface that keeps the four handle boxes as int arrays moved by touch handling; each
	 * draw copies them into the dialog's Rect fields, so hit tests use the positions last drawn.
	 */
	private class DrawView extends View
	{
		Matrix imageMatrix = new Matrix();

		final int color = Color.argb(120, 50, 150, 50);
		final Paint paint = new Paint();
		final Paint paintR = new Paint();
		final Paint textPaint = new Paint();

		/**
		 * Touch state kept across events; lastX and lastY hold the previous position used for
		 * deltas.
		 */
		int x, y, dist_X, dist_Y, lastX = 0, lastY = 0, temp_Distance = 0;

		/**
		 * Initial handle boxes: the top-left and bottom-right handles sit inside their corners,
		 * the radius handle at the top right, and the move handle in the centre with side
		 * 2*HALF_SIZE. These initializers run before the constructor body and read the box set by
		 * setPopupSize.
		 */
		int[] L_CORNER = {0, 0, 0 + SMALL_SIZE, 0 + SMALL_SIZE};
		int[] R_RADIUS = {mBottomRightX - SMALL_SIZE, 0, mBottomRightX, SMALL_SIZE};
		int[] R_CORNER = {mBottomRightX - SMALL_SIZE, mBottomRightY - SMALL_SIZE, mBottomRightX, mBottomRightY};
		int[] C_MOVE = {((mBottomRightX / 2) - HALF_SIZE), ((mBottomRightY / 2) - HALF_SIZE), (mBottomRightX / 2) + HALF_SIZE, (mBottomRightY / 2) + HALF_SIZE};

		boolean topLeftHeld = false, radiusHeld = false, moveHeld = false, bottomRightHeld = false;

		public DrawView(Context context)
		{
			super(context);

			paint.setColor(color);
			paintR.setColor(Color.BLACK);
			paintR.setStyle(Paint.Style.STROKE);
			paintR.setStrokeWidth(6);
			mCenterRectPaint.setColor(Color.WHITE);
			mCenterRectPaint.setStyle(Paint.Style.FILL);
			mCenterRectPaint.setStrokeWidth(2);

			textPaint.setColor(Color.BLACK);
			textPaint.setTextSize(30);
			textPaint.setTextAlign(Paint.Align.CENTER);

			//Paint to draw transparent rect in overlay so that we can get back main image
			mClearPaint.setColor(Color.TRANSPARENT);
			mClearPaint.setAntiAlias(true);
			mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

			setLayerType(View.LAYER_TYPE_SOFTWARE, null);

			rect = new Rect(0, 0, mBottomRightX, mBottomRightY);
			rectF = new RectF(rect);

			rect_L_CORNER = new Rect(L_CORNER[0], L_CORNER[1], L_CORNER[2], L_CORNER[3]);
			rect_R_RADIUS = new Rect(R_RADIUS[0], R_RADIUS[1], R_RADIUS[2], R_RADIUS[3]);
			rect_C_MOVE = new Rect(C_MOVE[0], C_MOVE[1], C_MOVE[2], C_MOVE[3]);
			rect_R_CORNER = new Rect(R_CORNER[0], R_CORNER[1], R_CORNER[2], R_CORNER[3]);

			// The image matrix maps these points onto themselves, so the picture is drawn
			// untransformed.
			destPoints[0] = 0;
			destPoints[1] = 0;
			destPoints[2] = 0;
			destPoints[3] = viewHeight;
			destPoints[4] = viewWidth;
			destPoints[5] = viewHeight;
			destPoints[6] = viewWidth;
			destPoints[7] = 0;

			setWillNotDraw(false);
			invalidate();
		}

		private void resetCircles()
		{
			mBottomRightX = (int) destPoints[4];
			mBottomRightY = (int) destPoints[5];

			R_RADIUS[0] = mBottomRightX - SMALL_SIZE * 2;
			R_RADIUS[2] = mBottomRightX;
			R_RADIUS[3] = SMALL_SIZE * 2;

			C_MOVE[0] = ((mBottomRightX / 2) - SMALL_SIZE);
			C_MOVE[1] = ((mBottomRightY / 2) - SMALL_SIZE);
			C_MOVE[2] = (mBottomRightX / 2) + SMALL_SIZE;
			C_MOVE[3] = (mBottomRightY / 2) + SMALL_SIZE;
		}

		@Override
		public boolean onTouchEvent(MotionEvent event)
		{
			x = (int) event.getX();
			y = (int) event.getY();

			// Every handle under the finger is grabbed, so overlapping handles move together; each
			// test uses a one-pixel rectangle at the touch point.
			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				lastX = x;
				lastY = y;

				if (rect_L_CORNER.intersects(x, y, x + 1, y + 1))
				{
					topLeftHeld = true;
				}

				if (rect_R_RADIUS.intersects(x, y, x + 1, y + 1))
				{
					radiusHeld = true;
				}

				if (rect_C_MOVE.intersects(x, y, x + 1, y + 1))
				{
					moveHeld = true;
				}

				if (rect_R_CORNER.intersects(x, y, x + 1, y + 1))
				{
					bottomRightHeld = true;
				}
			}

			// Deltas are measured from the previous event, not from the first touch, because
			// lastX and lastY are updated on every event.
			dist_X = distance(x, lastX);
			dist_Y = distance(y, lastY);

			lastX = x;
			lastY = y;

			// 1st point : left:top corner
			if (topLeftHeld)
			{
				// The corner jumps to the finger, while its handle only moves by the delta, so the
				// handle keeps its offset from where it was grabbed.
				mTopLeftX = x;
				mTopLeftY = y;

				L_CORNER[0] += dist_X;
				L_CORNER[1] += dist_Y;
				L_CORNER[2] += dist_X;
				L_CORNER[3] += dist_Y;

				// Recentres the move handle on the box midpoint: box (100,100)-(500,300) with
				// HALF_SIZE 50 gives (250,150)-(350,250).
				C_MOVE[0] = ((mBottomRightX - mTopLeftX) / 2) - HALF_SIZE + mTopLeftX;
				C_MOVE[1] = ((mBottomRightY - mTopLeftY) / 2) - HALF_SIZE + mTopLeftY;
				C_MOVE[2] = ((mBottomRightX - mTopLeftX) / 2) + HALF_SIZE + mTopLeftX;
				C_MOVE[3] = ((mBottomRightY - mTopLeftY) / 2) + HALF_SIZE + mTopLeftY;
			}

			// 2nd point : right:bottom corner
			if (bottomRightHeld)
			{
				mBottomRightX = x;
				mBottomRightY = y;

				R_CORNER[0] += dist_X;
				R_CORNER[1] += dist_Y;
				R_CORNER[2] += dist_X;
				R_CORNER[3] += dist_Y;

				C_MOVE[0] = ((mBottomRightX - mTopLeftX) / 2) - HALF_SIZE + mTopLeftX;
				C_MOVE[1] = ((mBottomRightY - mTopLeftY) / 2) - HALF_SIZE + mTopLeftY;
				C_MOVE[2] = ((mBottomRightX - mTopLeftX) / 2) + HALF_SIZE + mTopLeftX;
				C_MOVE[3] = ((mBottomRightY - mTopLeftY) / 2) + HALF_SIZE + mTopLeftY;
			}

			// 3rd point : corner radius handle
			if (radiusHeld)
			{
				// The radius equals the finger's y in view pixels, so dragging the handle down
				// enlarges it; negative y sets both to zero, and the handle keeps height
				// SMALL_SIZE below its new top.
				R_RADIUS[1] = y;
				cornerRadius = y;

				if(y < 0)
				{
					R_RADIUS[1] = 0;
					cornerRadius = 0;
				}

				R_RADIUS[3] = R_RADIUS[1] + SMALL_SIZE;
			}

			// 4th point : middle of rectangle
			if (moveHeld)
			{
				// Dragging the centre shifts both corners and three of the handles by the same
				// delta, keeping the box size; the radius handle stays put.
				mTopLeftX += dist_X;
				mBottomRightX += dist_X;
				mTopLeftY += dist_Y;
				mBottomRightY += dist_Y;

				C_MOVE[0] += dist_X;
				C_MOVE[1] += dist_Y;
				C_MOVE[2] += dist_X;
				C_MOVE[3] += dist_Y;

				L_CORNER[0] += dist_X;
				L_CORNER[1] += dist_Y;
				L_CORNER[2] += dist_X;
				L_CORNER[3] += dist_Y;

				R_CORNER[0] += dist_X;
				R_CORNER[1] += dist_Y;
				R_CORNER[2] += dist_X;
				R_CORNER[3] += dist_Y;
			}


			// Flags are cleared only after the up event's own movement has been applied.
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				topLeftHeld = false;
				radiusHeld = false;
				moveHeld = false;
				bottomRightHeld = false;
			}

			// Refreshed on every event so getCircleBackground can clear the right quarters.
			mTopRightX = mBottomRightX;
			mTopRightY = mTopLeftY;

			mBottomLeftX = mTopLeftX;
			mBottomLeftY = mBottomRightY;

			invalidate();

			return true;
		}

		/**
		 * Returns the signed difference y1 - y2, e.g. x 120 after lastX 100 gives 20.
		 */
		private int distance(int y1, int y2)
		{
			if (y2 > y1)
			{
				temp_Distance = (y2 - y1) * -1;
			}
			else if (y2 < y1)
			{
				temp_Distance = y1 - y2;
			}
			else
			{
				temp_Distance = 0;
			}
			return temp_Distance;
		}

		@Override
		protected void onDraw(Canvas canvas)
		{
			imageMatrix.setPolyToPoly(destPoints, 0, destPoints, 0, 4);

			canvas.drawBitmap(mBitmap, imageMatrix, null);

			// rectF must hold the crop box when getCircleBackground runs, because that is the
			// rectangle it punches out; the handles reuse rectF only afterwards.
			rect.set(mTopLeftX, mTopLeftY, mBottomRightX, mBottomRightY);
			rectF.set(rect);

			canvas.drawBitmap(getCircleBackground(), 0, 0, null);

			rect_L_CORNER.set(L_CORNER[0], L_CORNER[1], L_CORNER[2], L_CORNER[3]);
			rectF.set(rect_L_CORNER);
			canvas.drawRoundRect(rectF, HALF_SIZE, HALF_SIZE, paint);

			rect_R_RADIUS.set(R_RADIUS[0], R_RADIUS[1], R_RADIUS[2], R_RADIUS[3]);
			rectF.set(rect_R_RADIUS);
			canvas.drawRoundRect(rectF, HALF_SIZE, HALF_SIZE, paint);

			rect_C_MOVE.set(C_MOVE[0], C_MOVE[1], C_MOVE[2], C_MOVE[3]);
			rectF.set(rect_C_MOVE);
			canvas.drawRoundRect(rectF, HALF_SIZE, HALF_SIZE, paint);

			rect_R_CORNER.set(R_CORNER[0], R_CORNER[1], R_CORNER[2], R_CORNER[3]);
			rectF.set(rect_R_CORNER);
			canvas.drawRoundRect(rectF, HALF_SIZE, HALF_SIZE, paint);

			float textHeight = textPaint.descent();
			// Prints the radius inside its handle, centred horizontally and about half a handle
			// below the handle's top.
			canvas.drawText("" + cornerRadius, R_RADIUS[0] + HALF_SIZE, cornerRadius + textHeight + HALF_SIZE, textPaint);
		}

		/**
		 * Allocates a fresh full-view overlay on every draw, darkens it and clears the rounded
		 * crop box: a transparent source under SRC_IN leaves zero alpha where it draws, so the
		 * image shows through. Corners whose toggle is off also have their quarter of the box
		 * cleared, which squares them.
		 */
		public Bitmap getCircleBackground()
		{
			mHalfCropWidth = (mBottomRightX - mTopLeftX) / 2;
			mHalfCropHeight = (mBottomRightY - mTopLeftY) / 2;

			mBitmapOverlay = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
			final Canvas canvas = new Canvas(mBitmapOverlay);
			canvas.drawColor(Color.argb(200, 0, 0, 0));

			final float scaleRadius = cornerRadius * mDensityMultiplier;

			canvas.drawRoundRect(rectF, scaleRadius, scaleRadius, mClearPaint);

			if (mIsTopLeftRadiusOn == false)
			{
				canvas.drawRect(mTopLeftX, mTopLeftY, mTopLeftX + mHalfCropWidth, mTopLeftY + mHalfCropHeight, mClearPaint);
			}
			if (mIsTopRightRadiusOn == false)
			{
				canvas.drawRect(mTopRightX - mHalfCropWidth, mTopRightY, mTopRightX, mTopRightY + mHalfCropHeight, mClearPaint);
			}
			if (mIsBottomLeftRadiusOn == false)
			{
				canvas.drawRect(mBottomLeftX, mBottomLeftY - mHalfCropHeight, mBottomLeftX + mHalfCropWidth, mBottomLeftY, mClearPaint);
			}
			if (mIsBottomRightRadiusOn == false)
			{
				canvas.drawRect(mBottomRightX - mHalfCropWidth, mBottomRightY - mHalfCropHeight, mBottomRightX, mBottomRightY, mClearPaint);
			}

			return mBitmapOverlay;
		}
	}
}
