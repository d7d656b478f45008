/*
 * Shows a background photo with a second photo warped over it as a four-corner quad. The user
 * drags the quad's corners, sides or center with one finger, or scales it with two, and the result
 * is drawn to the screen or to a full-size bitmap for saving, sharing or merging. Most state is
 * static and shared by the activity, its CanvasView and SaveTask: the corner array layer1Dest, the
 * images and blur arrays, the filter settings and windowState. Setup runs onCreate and initLocal,
 * then after the first layout initPointsAndPaints, layOutPicture, startFresh and setLayers. A
 * finished drag or pinch is stored as a project step, which resetTopImage reads back for undo or
 * when a project is reopened.
 */
package com.a54.perspectives;

import static com.a54.perspectives.Filters.setFilter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.a54.perspectives.db.EventType;
import com.a54.perspectives.db.builders.ProjectStepBuilder;
import com.a54.perspectives.enums.CrosshairStyle;
import com.a54.perspectives.events.BasePhotoChangeEvent;
import com.a54.perspectives.events.GetPhotoSourceRatioEvent;
import com.a54.perspectives.events.TopLayerCroppedEvent;
import com.a54.perspectives.models.Project;
import com.a54.perspectives.models.ProjectStep;
import com.a54.perspectives.models.ViewLocationPoints;
import com.a54.perspectives.modules.DrawBaseActivity;
import com.a54.perspectives.modules.main.MainActivity;
import com.a54.perspectives.utils.LayerUtils;
import com.a54.perspectives.utils.PhotoUtils;

import de.greenrobot.event.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONException;

import timber.log.Timber;

/**
 * Registers itself for all three callback interfaces through the setOn calls in initLocal(), so
 * canvas updates, photo loads and user events from the base class arrive at the overrides below.
 */
public class MainBaseActivity extends ScrollingMenuBaseActivity implements ScrollingMenuBaseActivity.CanvasEventUpdate, ScrollingMenuBaseActivity.LoadUpdateEvent, ScrollingMenuBaseActivity.UserEvent{

	private static final String TAG = "MainBaseActivity";
	public LayerUtils layerUtils;
	/**
	 * True only between initProjectData() receiving a project extra and the first setLayers()
	 * call, which then restores the top layer's last saved position once and clears it.
	 */
	private boolean isInitialExistingProjectLoad;
	Paint crosshairPaint;
	Bitmap fullSizeBitmap;
	Bitmap handleSquare;
	long startTime;
	/**
	 * Static, so the CanvasView, SaveTask and the static helpers all reach the project that
	 * initProjectData() took from the launching intent.
	 */
	public static Project project;
	/**
	 * 0 draws no overlay; 1 to 10 draw overlayImage with the background's matrix; 11 to 20 warp it
	 * onto the top layer's quad through srcPointsFrame.
	 */
	public static byte overlayImageSelection;
	PhotoUtils mPhotoUtils = new PhotoUtils();
	static BitmapFactory.Options options;
	Uri savedUri;

	/**
	 * OFF draws no text. EDIT draws it with a circle around its anchor and lets checkForMove()
	 * grab it. ON draws it plainly. startSaving() writes the text into the full-size picture in
	 * every state but EDIT and OFF.
	 */
	public static TextLayer textLayerState = TextLayer.OFF;
	static String textOnScreen = "Perspective";
	/**
	 * NW, NE, SW and SE copy the top layer's corners from layer1Dest and TOPMIDDLE holds its
	 * center, and checkForMove() hit-tests against them; TEXT is the text anchor, starting at
	 * (250, 250).
	 */
	Point TEXT, NW, NE, SW, SE, TOPMIDDLE;
	/**
	 * tX and tY hold the last touch tested in checkForMove() and also place the crosshair lines.
	 * touchDistance and centerTouchDistance are squared radii: a touchRadii of 30 gives
	 * touchDistance (30 + 30)² = 3600, so a handle counts as hit within 60 pixels.
	 */
	int tX, tY, touchRadii = 0, touchDistance = 0, centerTouchDistance = 0;
	Paint rectanglePaint = new Paint();
	TextPaint extraTextPaint, extraTextPaint2, extraTextPaint3;
	static int boxColor = Color.WHITE;
	static Paint boxPaint, textpaint, paint[];
	static Paint shadow[];
	static Bitmap overlayImage;
	static Path path, path2;
	static ColorFilter filter;
	static View view;
	static float dif;
	int centerSquare;
	/**
	 * screenWidth and screenHeight come from the container's measured size after layout; pic1Width
	 * and pic1Height are scratch sizes used while laying out.
	 */
	static int screenWidth, screenHeight, pic1Width, pic1Height, thirdWidth;

	/**
	 * Measured container size, the space createOptimalScreenSizeFromImage() fits the background
	 * into.
	 */
	private Point mDrawnScreenSize = new Point();
	ViewLocationPoints viewLocationPoints = new ViewLocationPoints();

	@BindView(R.id.frame_layout_container)
	RelativeLayout mRelativeLayoutContainer;

	ProgressDialog pd;
	/**
	 * Stroke width of boxPaint; framing() also uses it to hold the screen width while it draws the
	 * frame at full size.
	 */
	static float lineSize = 4.0f;
	/**
	 * One row per layer in image. Entries 2 to 4 are the red, green and blue passed to Color.argb,
	 * and entry 5 is the alpha of the background's solid fill when setFilter is 2. Entry 0 is the
	 * alpha of the lighting filter built in initLocal(); when it equals 1, it also swaps the
	 * crosshair for thirds guides.
	 */
	static int[] backImageColors = new int[]{0, 255, 255, 255, 75, 255};
	static int[] oneImageColors = new int[]{0, 255, 255, 255, 75, 255};
	static int[] twoImageColors = new int[]{0, 255, 255, 255, 75, 255};
	static int[][] image = new int[][]{backImageColors, oneImageColors, twoImageColors};

	/**
	 * Builds the launch intent; initProjectData() reads the same "Project" extra back, and
	 * FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing instance of this activity
	 * instead of stacking a second one.
	 */
	public static Intent intent(Context context, Project project) {
		return new Intent(context, MainBaseActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.putExtra("Project", project);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// layerUtils has to exist before initialLoad(), because the layout pass it sets up calls
		// setBackImage() and the point updates that go through it.
		layerUtils = new LayerUtils();
		initProjectData();
		initialLoad();
	}

	public void initProjectData() {
		// Without a Project extra, project keeps whatever the static field last held and no saved
		// position is restored.
		if (getIntent().getExtras() != null && getIntent().getExtras().getParcelable("Project") != null) {
			project = getIntent().getExtras().getParcelable("Project");
			isInitialExistingProjectLoad = true;
		}
	}

	@Override
	public void initialLoad() {
		initialBitmapLoads();
	}

	@Override
	public void layerLoad(int count) {
		setLayers();
	}

	public void initialBitmapLoads() {
		initLocal();
		// If the observer is no longer alive, no listener is added, and initPointsAndPaints() is
		// not reached from here.
		ViewTreeObserver viewTreeObserver = mRelativeLayoutContainer.getViewTreeObserver();
		if (viewTreeObserver.isAlive()) {
			viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// The listener removes itself so this runs only once. The container's size is
					// known only after layout, and initPointsAndPaints() needs screenWidth and screenHeight.
					mRelativeLayoutContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					mDrawnScreenSize.x = mRelativeLayoutContainer.getWidth();
					mDrawnScreenSize.y = mRelativeLayoutContainer.getHeight();
					screenWidth = mDrawnScreenSize.x;
					screenHeight = mDrawnScreenSize.y;
					initPointsAndPaints();
				}
			});
		}
	}

	private void initLocal() {
		mUiUtils.addNotification(this);
		filter = new LightingColorFilter(Color.argb(image[0][0], image[0][2], image[0][3], image[0][4]), 1);
		// Each of these arrays holds four x, y corner pairs. For layer1Dest, the code reads
		// indexes 0-1 as top-left, 2-3 as top-right, 4-5 as bottom-left and 6-7 as bottom-right.
		layer1SrcPoints = new float[8];
		srcPointsFrame = new float[8];
		backgroundSrcPoints = new float[8];
		layer1Dest = new float[8];
		paint = new Paint[3];
		shadow = new Paint[3];
		path = new Path();
		path2 = new Path();
		rectanglePaint.setStrokeWidth(3);
		rectanglePaint.setColor(getResources().getColor(R.color.lt_cyan));
		// paint and shadow are indexed by layer, 0 for the background and 1 for the top layer;
		// only index 1 gets fill style and a shadow here.
		for (int x = 0; x < 3; x++) {
			paint[x] = new Paint();
			shadow[x] = new Paint();
		}

		paint[1].setStyle(Paint.Style.FILL);
		// Black fill with a 40 pixel blur offset 12 pixels right and down; startSaving() rescales
		// these for the full-size render and then sets them to the ShadowSettings values.
		shadow[1].setShadowLayer(40, 12, 12, Color.BLACK);
		shadow[1].setColor(Color.BLACK);
		shadow[1].setStyle(Paint.Style.FILL);
		shadow[1].setStrokeWidth(0);
		// The CanvasView constructor reads shadow[1], so it has to be created after the paints
		// above.
		view = new CanvasView(this);
		mRelativeLayoutContainer.addView(view);
		setOnUserEvent(this);
		setOnCanvasUpdateEvent(this);
		setOnPhotoLoadedUpdateEvent(this);
	}

	private void initPointsAndPaints() {
		NW = new Point();
		NE = new Point();
		SW = new Point();
		SE = new Point();
		TOPMIDDLE = new Point();
		TEXT = new Point();
		TEXT.x = 250;
		TEXT.y = 250;
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Decoded here and scaled to the handle size in layOutPicture().
		handleSquare = BitmapFactory.decodeResource(getResources(), R.drawable.squarew, options);
		crosshairPaint = new Paint();
		textpaint = new Paint();
		boxPaint = new Paint();
		extraTextPaint = new TextPaint();
		extraTextPaint2 = new TextPaint();
		extraTextPaint3 = new TextPaint();
		crosshairPaint.setStrokeWidth(4);
		crosshairPaint.setTextSize(50);
		crosshairPaint.setColor(Color.WHITE);
		textpaint.setStrokeWidth(4);
		textpaint.setColor(Color.WHITE);
		textpaint.setTextAlign(Paint.Align.CENTER);
		boxPaint.setStrokeWidth(lineSize);
		boxPaint.setAntiAlias(true);
		boxPaint.setStyle(Paint.Style.STROKE);
		boxPaint.setColor(Color.WHITE);
		// layOutPicture(0) relies on screenWidth and screenHeight, which the layout listener sets
		// just before this call.
		layOutPicture(0);
	}

	private void layOutPicture(int picturePosition) {
		// images[0] is the background; when it is null, the activity cannot lay out and goes back
		// to the main screen instead.
		if (images[0] != null) {
			pic1Width = images[0].getWidth();
			pic1Height = images[0].getHeight();

			if (picturePosition == 0) {
				// 1 when the base image is landscape, 0 when portrait
				int i = 0;
				if (images[0].getWidth() >= images[0].getHeight()) {
					i = 1;
					landscapeView[0] = true;
				}
				else if (images[0].getWidth() < images[0].getHeight()) {
					landscapeView[0] = false;
				}
				// 1 - i maps landscape to 0 and portrait to 1, the values of
				// ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE and SCREEN_ORIENTATION_PORTRAIT, so
				// the screen is locked to the background's shape.
				setRequestedOrientation(1 - i);
				// Half the handle size: a fiftieth of the screen height when landscape, of its
				// width when portrait. A height of 1000 gives 20, so handles are 40 pixels square
				// and squaringUp() shifts each by 20 to center it.
				centerSquare = ((i != 0 ? screenHeight : screenWidth) / 50);
				setBackImage(pic1Width, pic1Height);
				handleSquare = Bitmap.createScaledBitmap(handleSquare, centerSquare * 2, centerSquare * 2, true);
			}
			// Fits the background into the measured container and sizes the CanvasView to match,
			// so backGroundImage is both the view's size and the background's display size.
			Point point = mUiUtils.createOptimalScreenSizeFromImage(landscapeView[0], mDrawnScreenSize.x, mDrawnScreenSize.y, pic1Width, pic1Height);
			backGroundImage.x = point.x;
			backGroundImage.y = point.y;
			view.setLayoutParams(new RelativeLayout.LayoutParams(point.x, point.y));
			// Position 0 overwrites these with the background's size just below; other positions
			// keep the top image's size.
			pic1Width = images[1].getWidth();
			pic1Height = images[1].getHeight();

			if (picturePosition == 0) {
				pic1Width = images[0].getWidth();
				pic1Height = images[0].getHeight();
				startFresh(pic1Width, pic1Height, 0);
				// A third of the displayed width. drawThirdsGuides() draws its guide lines at one third and
				// two thirds of the way across.
				thirdWidth = backGroundImage.x / 3;
			} else if (picturePosition > 0) {
				startFresh(pic1Width, pic1Height, 1);
				// After startFresh() has placed the layer from the old top image, images[1] is
				// replaced by an empty ARGB bitmap of the same size.
				images[1] = Bitmap.createBitmap(images[1].getWidth(), images[1].getHeight(), Bitmap.Config.ARGB_8888);
			}
		} else {
			Toast.makeText(this, "Android reset data, Restarting.", Toast.LENGTH_LONG).show();
			backUp();
		}
	}

	public static Point backGroundImage = new Point();
	static int BACKGROUND_STATE = 1;
	static byte touchSequence = 0, windowState = 1;

	public void setBackImage(int width, int height) {
		// Sized from width and height; imageMatrix maps these source points onto the display
		// rectangle or the full-size rectangle.
		backgroundSrcPoints = layerUtils.updateLayerPoints(backgroundSrcPoints, width, height);
	}

	/**
	 * imageMatrix maps the background, imageMatrix2 the top layer and imageMatrix2Frame the frame
	 * overlay. rotateBitmap() also borrows imageMatrix2, and the next draw replaces it through
	 * setPolyToPoly.
	 */
	static Matrix imageMatrix = new Matrix(), imageMatrixTemp = new Matrix(), imageMatrix2 = new Matrix(), imageMatrix2Frame = new Matrix();
	float updateFloat;
	/**
	 * NO_TOUCH is raised by checkStatus() when a save starts and lowered by allowTouching() one
	 * second after SaveTask is launched.
	 */
	static boolean NO_TOUCH = false, isSaving = false;
	/**
	 * Indexed by picture: 0 for the background, 1 for the top layer.
	 */
	public static boolean[] landscapeView = new boolean[]{false, false, false};
	static boolean[] shadowON = new boolean[]{false, false, false};

	/**
	 * Reallocates the handle points and matrices after the top image changed size. The source
	 * points span picWidth by picHeight while layer1Dest keeps its place, so the new image is
	 * stretched over the existing quad.
	 */
	public void cropStart(int picWidth, int picHeight, int picturePosition) {
		touchRadii = 30;
		NW = new Point();
		NE = new Point();
		SW = new Point();
		SE = new Point();
		TOPMIDDLE = new Point();
		layer1SrcPoints = layerUtils.updateLayerPoints(layer1SrcPoints, picWidth, picHeight);
		srcPointsFrame = layerUtils.updateLayerPoints(srcPointsFrame, picWidth, picHeight);
		NW.set((int) layer1Dest[0], (int) layer1Dest[1]);
		SE.set((int) layer1Dest[6], (int) layer1Dest[7]);
		NE.set((int) layer1Dest[2], (int) layer1Dest[3]);
		SW.set((int) layer1Dest[4], (int) layer1Dest[5]);
		TOPMIDDLE.set(layerCenterX(), layerCenterY());
		imageMatrix = new Matrix();
		imageMatrix2 = new Matrix();
		imageMatrixTemp = new Matrix();
		touchDistance = (touchRadii + touchRadii) * (touchRadii + touchRadii);
		centerTouchDistance = ((Math.min(Math.min((int) layer1Dest[0] - (int) layer1Dest[2],
				((int) layer1Dest[4]) - ((int) layer1Dest[6])),
				Math.min((int) layer1Dest[1] - (int) layer1Dest[5], (int) layer1Dest[3] - (int) layer1Dest[7])))
		);
		if (centerTouchDistance < 200) {
			centerTouchDistance = 200;
		}
	}

	private void setLayers() {
		// dif is the top image's short side over its long side, taken from landscapeView[1], so
		// setTopLayerImage() can fill the long direction; a 400 by 300 landscape image and a 300
		// by 400 portrait one both give 0.75.
		layer1SrcPoints = layerUtils.updateLayerPoints(layer1SrcPoints, images[1].getWidth(), images[1].getHeight());
		if (landscapeView[1]) {
			dif = (float) images[1].getHeight() / (float) images[1].getWidth();
		} else {
			dif = (float) images[1].getWidth() / (float) images[1].getHeight();
		}

		setTopLayerImage(dif);
		NW.set((int) layer1Dest[0], (int) layer1Dest[1]);
		SE.set((int) layer1Dest[6], (int) layer1Dest[7]);
		NE.set((int) layer1Dest[2], (int) layer1Dest[3]);
		SW.set((int) layer1Dest[4], (int) layer1Dest[5]);
		TOPMIDDLE.set(layerCenterX(), layerCenterY());
		imageMatrix = new Matrix();
		imageMatrix2 = new Matrix();
		imageMatrix2Frame = new Matrix();
		touchDistance = (touchRadii + touchRadii) * (touchRadii + touchRadii);
		centerTouchDistance = ((Math.min((Math.min((int) Math.abs(layer1Dest[2] - (int) layer1Dest[0]),
				(int) Math.abs(layer1Dest[6] - (int) layer1Dest[4]))),
				(Math.min((int) Math.abs(layer1Dest[5] - (int) layer1Dest[1]),
						(int) Math.abs(layer1Dest[7] - (int) layer1Dest[3])))))
		);
		if (centerTouchDistance < 200) {
			centerTouchDistance = 200;
		}
		// Opening an existing project moves the layer, after the default placement above, to where
		// the last saved step ended.
		if (isInitialExistingProjectLoad) {
			isInitialExistingProjectLoad = false;
			resetTopImage(false);
		}
	}

	/**
	 * Places the top layer as an upright rectangle inset 100 pixels from the background's edges
	 * along the layer's long direction, with the other side set by dif and centered. A landscape
	 * layer on a 1000 by 700 background with dif 0.5 spans x 100 to 900, is 800 × 0.5 = 400 tall
	 * and spans y 150 to 550. Portrait swaps x and y.
	 */
	public void setTopLayerImage(float dif) {
		if (landscapeView[1]) {
			layer1Dest[0] = 100;
			layer1Dest[1] = (backGroundImage.y - ((backGroundImage.x - 200) * dif)) / 2;
			layer1Dest[4] = 100;
			layer1Dest[5] = backGroundImage.y - ((backGroundImage.y - ((backGroundImage.x - 200) * dif)) / 2);
			layer1Dest[6] = backGroundImage.x - 100;
			layer1Dest[7] = backGroundImage.y - ((backGroundImage.y - ((backGroundImage.x - 200) * dif)) / 2);
			layer1Dest[2] = backGroundImage.x - 100;
			layer1Dest[3] = (backGroundImage.y - ((backGroundImage.x - 200) * dif)) / 2;
		} else {
			layer1Dest[0] = (backGroundImage.x - ((backGroundImage.y - 200) * dif)) / 2;
			layer1Dest[1] = 100;
			layer1Dest[2] = backGroundImage.x - ((backGroundImage.x - ((backGroundImage.y - 200) * dif)) / 2);
			layer1Dest[3] = 100;
			layer1Dest[4] = (backGroundImage.x - ((backGroundImage.y - 200) * dif)) / 2;
			layer1Dest[5] = backGroundImage.y - 100;
			layer1Dest[6] = backGroundImage.x - ((backGroundImage.x - ((backGroundImage.y - 200) * dif)) / 2);
			layer1Dest[7] = backGroundImage.y - 100;
		}
	}

	/**
	 * Records the picture's orientation, counting a square as landscape, sizes srcPointsFrame to
	 * the displayed background and places the top layer through setLayers(). The points are
	 * reallocated first because setLayers() writes into them.
	 */
	public void startFresh(int width, int height, int picturePosition) {
		Log.e(width + "w pic start", "pic height" + height);
		touchRadii = 30;
		NW = new Point();
		NE = new Point();
		SW = new Point();
		SE = new Point();
		TOPMIDDLE = new Point();
		if (height > width) {
			landscapeView[picturePosition] = false;
		} else {
			landscapeView[picturePosition] = true;
		}
		srcPointsFrame = layerUtils.updateLayerPoints(srcPointsFrame, backGroundImage.x, backGroundImage.y);
		setLayers();
		imageMatrix = new Matrix();
		imageMatrix2 = new Matrix();
		imageMatrix2Frame = new Matrix();
		touchDistance = ((touchRadii + touchRadii) * (touchRadii + touchRadii));
	}

	private int layerCenterX() {
		// The center is the mean of the four corner x values, held in updateFloat and truncated on
		// return.
		updateFloat = (layer1Dest[0] + layer1Dest[6] + layer1Dest[2] + layer1Dest[4]);
		updateFloat = updateFloat / 4;
		return (int) updateFloat;
	}

	private int layerCenterY() {
		updateFloat = (layer1Dest[1] + layer1Dest[7] + layer1Dest[5] + layer1Dest[3]);
		updateFloat = updateFloat / 4;
		// Also refreshes centerTouchDistance, so every TOPMIDDLE.set(layerCenterX(), layerCenterY())
		// updates the center grab radius too.
		getImageCenterRadius();
		return (int) updateFloat;
	}

	// Squared grab radius around the top layer's center, at least 200
	private void getImageCenterRadius() {
		// Example: a 400 by 300 layer has a shortest edge of 300; half of that is 150, and (30 +
		// 150)² = 32400, so the center grab reaches 180 pixels. The floor of 200 is squared too,
		// about 14 pixels.
		centerTouchDistance = (Math.min((Math.min((int) Math.abs(layer1Dest[2] - (int) layer1Dest[0]),
				(int) Math.abs(layer1Dest[6] - (int) layer1Dest[4]))),
				(Math.min((int) Math.abs(layer1Dest[5] - (int) layer1Dest[1]),
						(int) Math.abs(layer1Dest[7] - (int) layer1Dest[3])))));
		centerTouchDistance /= 2;
		centerTouchDistance = (touchRadii + centerTouchDistance) * (touchRadii + centerTouchDistance);
		if (centerTouchDistance < 200) centerTouchDistance = 200;
	}

	private int distance(Point origin, Point side) {
		double x = origin.x - side.x;
		double y = origin.y - side.y;
		return (int) Math.sqrt(x * x + y * y);
	}

	@Override
	public void canvasEventUpdate() {
		reDraw();
	}

	@Override
	public void undoEvent() {
		resetTopImage(true);
	}

	public void resetTopImage(boolean isUndo) {
		// Reads the project's latest step. An undo moves the layer back to where that step started
		// and deletes the step, so the next undo reaches the one before; otherwise the layer goes
		// to where the step ended. Arrays.copyOf keeps layer1Dest at its own length.
		projectStepStore.loadLastStep(project.getId())
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new DisposableSingleObserver<ProjectStep>() {
					@Override
					public void onSuccess(ProjectStep record) {
						if (isUndo) {
							DrawBaseActivity.layer1Dest = Arrays.copyOf(viewLocationPoints.getViewLocations(gson, record.getStartLocation()), DrawBaseActivity.layer1Dest.length);
							projectStepStore.removeLastStep(project.getId());
						} else {
							DrawBaseActivity.layer1Dest = Arrays.copyOf(viewLocationPoints.getViewLocations(gson, record.getEndLocation()), DrawBaseActivity.layer1Dest.length);
						}
						reDraw();
					}

					@Override
					public void onError(Throwable e) {
					}
				});

	}

	@Override
	public void exitApp() {
		delayClose();
	}

	/**
	 * Rotates the top image by angle degrees and rotates its blurred copy the same way, so the two
	 * stay aligned. It then resets layer1SrcPoints to the rotated size in top-left, bottom-left,
	 * bottom-right, top-right order. layer1Dest is untouched, so a 400 by 300 image turned 90
	 * degrees becomes 300 by 400, is marked portrait and fills the same quad.
	 */
	public static void rotateBitmap(Bitmap source, float angle) {
		imageMatrix2 = new Matrix();
		imageMatrix2.postRotate(angle);
		Bitmap bmOverlay = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), imageMatrix2, true);
		if (blurImages[1] != null) {
			blurImages[1] = Bitmap.createBitmap(blurImages[1], 0, 0, blurImages[1].getWidth(), blurImages[1].getHeight(), imageMatrix2, true);
		}
		layer1SrcPoints[0] = 0;
		layer1SrcPoints[1] = 0;
		layer1SrcPoints[2] = 0;
		layer1SrcPoints[3] = bmOverlay.getHeight();
		layer1SrcPoints[4] = bmOverlay.getWidth();
		layer1SrcPoints[5] = bmOverlay.getHeight();
		layer1SrcPoints[6] = bmOverlay.getWidth();
		layer1SrcPoints[7] = 0;
		images[1] = bmOverlay;
		// Unlike layOutPicture(), a square bitmap counts as portrait here.
		landscapeView[1] = bmOverlay.getWidth() > bmOverlay.getHeight();
		settingFramePoints();
	}

	static void settingFramePoints() {
		// Sets srcPointsFrame to overlayImage's bounds in the same corner order; with no overlay
		// image, the previous points stay.
		if (overlayImage != null) {
			srcPointsFrame[0] = 0;
			srcPointsFrame[1] = 0;
			srcPointsFrame[2] = 0;
			srcPointsFrame[3] = overlayImage.getHeight();
			srcPointsFrame[4] = overlayImage.getWidth();
			srcPointsFrame[5] = overlayImage.getHeight();
			srcPointsFrame[6] = overlayImage.getWidth();
			srcPointsFrame[7] = 0;
		}
	}

	/**
	 * Returns to MainActivity with the activities above it cleared and lowers isRunning before
	 * finishing.
	 */
	public void backUp() {
		mUiUtils.removeNotification(this);
		Intent intent = new Intent(MainBaseActivity.this, MainActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		isRunning = false;
		finish();
	}

	public static void reDraw() {
		// postInvalidate() schedules onDraw from any thread; view must already be set by
		// initLocal().
		isRunning = true;
		view.postInvalidate();
	}

	public static Bitmap getBitmapFromView(View view) {

		// The snapshot uses the background's display size from backGroundImage, not the view's own
		// size, and a view without a background drawable gets a white base first.
		Bitmap returnedBitmap = Bitmap.createBitmap(backGroundImage.x, backGroundImage.y, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.WHITE);
		view.draw(canvas);
		return returnedBitmap;
	}

	public void showQuitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		TextView title = new TextView(this);
		title.setText("Go back to main menu?");
		title.setBackgroundColor(Color.DKGRAY);
		title.setPadding(10, 10, 10, 10);
		title.setGravity(Gravity.CENTER);
		title.setTextColor(Color.WHITE);
		title.setTextSize(30);
		builder.setCustomTitle(title);
		builder.setPositiveButton("yes", (dialog, which) -> {
			backUp();
		});
		builder.setNegativeButton("no", (dialog, which) -> {
			// Choosing no restores normal drawing by setting windowState back to 1 and raising
			// isRunning.
			isRunning = true;
			windowState = 1;
			reDraw();
		});
		builder.show();
	}

	@Override
	public void onBackPressed() {
		delayClose();
	}

	void delayClose() {
		// Drawing stops at once, and the dialog follows 50 ms later on this thread's looper.
		isRunning = false;
		new Handler().postDelayed(new Runnable() {
			public void run() {
				showQuitDialog();
			}
		}, 50);
	}

	public void allowTouching() {
		// NO_TOUCH stays up for one more second after the save task has started.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				NO_TOUCH = false;
			}
		}, 1000);
	}

	static boolean isRunning = true;
	static byte lineImageFraming = 1;

	/**
	 * Puts the menu-driven layer states back to the values they are declared with, so that another
	 * project's pictures start with each matching its menu button. The text itself stays.
	 */
	public static void resetLayerStates() {
		// The blurred copies are dropped as well as the flags, so no blur made for the previous
		// project's pictures is drawn.
		blurImages[0] = blurImages[1] = null;
		imagesBlurred[0] = imagesBlurred[1] = filtersOn[0] = filtersOn[1] = shadowON[1] = false;
		setFilter[0] = setFilter[1] = setFilter[2] = 0;
		overlayImageSelection = 0;
		lineImageFraming = 1;
		textLayerState = TextLayer.OFF;
	}

	/**
	 * Draws every layer and takes touches on itself. One-finger drags pick a handle of the top
	 * layer by proximity, two-finger gestures scale the layer, and lifting a finger stores the
	 * change as a project step.
	 */
	public class CanvasView extends View implements View.OnTouchListener {

		Paint mPaint = new Paint();

		public CanvasView(Context context) {
			super(context);
			mPaint.setAlpha(0);
			mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			mPaint.setAntiAlias(true);
			pcanvas = new Canvas();
			// A software layer is used so that the shadow layer set on shadow[1] is drawn under
			// the top layer's outline path.
			setLayerType(View.LAYER_TYPE_SOFTWARE, shadow[1]);
			this.setOnTouchListener(this);
		}


		/**
		 * actionMode goes to DRAG when the first finger lands, to MOVE once checkForMove() has
		 * found a handle, to ZOOM when a second finger lands, and back to NONE when any finger
		 * lifts.
		 */
		static final int NONE = 0;
		static final int DRAG = 1;
		static final int ZOOM = 2;
		static final int MOVE = 3;
		private int actionMode = NONE;
		Canvas pcanvas;
		Point mTempTopLeft = new Point();
		Point mTempBottomLeft = new Point();
		Point mTempTopRight = new Point();
		Point mTempBottomRight = new Point();
		private PointF mStartPoint = new PointF();
		private PointF mMiddlePoint = new PointF();
		/**
		 * Edge lengths of the top layer when the second finger landed; zoom() scales these.
		 */
		private float mStartTopWidth;
		private float mStartBottomWidth;
		private float mStartLeftHeight;
		private float mStartRightHeight;
		private float mWidthStartActualMidPoint;
		private float mHeightStartActualMidPoint;
		private PointF mStartDragPoint = new PointF();
		private PointF mMovePoint = new PointF();
		/**
		 * Finger spacing when the second finger landed; zoom() divides the current spacing by it.
		 */
		private float oldDist = 1f;
		private float scale;
		public TouchMode mMode = TouchMode.NONE;
		private boolean isTouchDown = false;
		private boolean mIsSaving = false;


		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// ACTION_MASK drops the pointer index bits, so second-finger down and up events match
			// their cases.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					Log.i(TAG, "ACTION_DOWN");
					// The start point and the corner snapshot below are the base that every move()
					// offset is added to, so error does not build up across move events.
					mStartPoint.set(event.getX(), event.getY());
					mStartDragPoint.set(event.getX(), event.getY());
					mTempTopLeft.x = (int) layer1Dest[0];
					mTempTopLeft.y = (int) layer1Dest[1];
					mTempTopRight.x = (int) layer1Dest[2];
					mTempTopRight.y = (int) layer1Dest[3];
					mTempBottomRight.x = (int) layer1Dest[6];
					mTempBottomRight.y = (int) layer1Dest[7];
					mTempBottomLeft.x = (int) layer1Dest[4];
					mTempBottomLeft.y = (int) layer1Dest[5];
					// layer1Start keeps the position from before the gesture and becomes the start
					// location of the step written when the finger lifts.
					DrawBaseActivity.layer1Start = Arrays.copyOf(layer1Dest, layer1Dest.length);
					isTouchDown = true;

					Timber.i("touch ACTION_DOWN");
					Log.i(TAG, "NW" + NW);
					Log.i(TAG, "SE" + SE);
					Log.i(TAG, "NE" + NE);
					Log.i(TAG, "SW" + SW);
					// Handles are re-read from the current corners so checkForMove() tests where
					// the layer is now; layerCenterY() also refreshes centerTouchDistance.
					NW.set((int) layer1Dest[0], (int) layer1Dest[1]);
					SE.set((int) layer1Dest[6], (int) layer1Dest[7]);
					NE.set((int) layer1Dest[2], (int) layer1Dest[3]);
					SW.set((int) layer1Dest[4], (int) layer1Dest[5]);
					TOPMIDDLE.set(layerCenterX(), layerCenterY());
					actionMode = DRAG;
					break;

				case MotionEvent.ACTION_POINTER_DOWN:
					Log.i(TAG, "ACTION_POINTER_DOWN");
					oldDist = spacing(event);
					mTempTopLeft.x = (int) layer1Dest[0];
					mTempTopLeft.y = (int) layer1Dest[1];
					mTempTopRight.x = (int) layer1Dest[2];
					mTempTopRight.y = (int) layer1Dest[3];
					mTempBottomLeft.x = (int) layer1Dest[4];
					mTempBottomLeft.y = (int) layer1Dest[5];
					mTempBottomRight.x = (int) layer1Dest[6];
					mTempBottomRight.y = (int) layer1Dest[7];
					mStartTopWidth = (int) (layer1Dest[2] - layer1Dest[0]);
					mStartBottomWidth = (int) (layer1Dest[6] - layer1Dest[4]);
					mStartLeftHeight = (int) (layer1Dest[5] - layer1Dest[1]);
					mStartRightHeight = (int) (layer1Dest[7] - layer1Dest[3]);
					// Keeps the start copied at ACTION_DOWN, so a drag that turns into a pinch is
					// stored as one step from the pre-drag position.
					if (!isTouchDown) {
						DrawBaseActivity.layer1Start = Arrays.copyOf(layer1Dest, layer1Dest.length);
					}
					Timber.i("touch ACTION_POINTER_DOWN");
					mWidthStartActualMidPoint = ((mStartBottomWidth / 2) + mTempBottomLeft.x) - ((mStartTopWidth / 2) + mTempTopLeft.x);
					mHeightStartActualMidPoint = ((mStartRightHeight / 2) + mTempTopRight.y) - ((mStartLeftHeight / 2) + mTempTopLeft.y);
					midPoint(mMiddlePoint, event);
					actionMode = ZOOM;
					break;
				// Lifting any finger ends the gesture: actionMode becomes NONE, which ACTION_MOVE
				// ignores until the next ACTION_DOWN. A pinch or a layer move writes a MOVE step,
				// while text moves and drags that hit nothing write none. If the JSON cannot be
				// built, the step is not stored.
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_UP:
					isTouchDown = false;
					if (actionMode == ZOOM) {
						try {
							Timber.i("TEST -- Adding ZOOM Step");
							projectStepStore.addStep(new ProjectStepBuilder().setEventType(EventType.MOVE)
									.setProjectId(project.getId())
									.setIsTopLayerLandscape(landscapeView[1])
									.setEventStartLocation(viewLocationPoints.toJson(gson, DrawBaseActivity.layer1Start))
									.setEventEndLocation(viewLocationPoints.toJson(gson, DrawBaseActivity.layer1Dest))
									.createRecord());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else if (actionMode == MOVE) {
						if (mMode != TouchMode.TEXT_MOVE) {
							try {
								Timber.i("TEST -- Adding MOVE Step");
								MainBaseActivity.this.projectStepStore.addStep(new ProjectStepBuilder().setEventType(EventType.MOVE)
										.setProjectId(project.getId())
										.setIsTopLayerLandscape(landscapeView[1])
										.setEventStartLocation(viewLocationPoints.toJson(gson, DrawBaseActivity.layer1Start))
										.setEventEndLocation(viewLocationPoints.toJson(gson, DrawBaseActivity.layer1Dest))
										.createRecord());
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
					actionMode = NONE;
					break;

				case MotionEvent.ACTION_MOVE:
					// While in DRAG, each move event re-runs checkForMove() until a handle is
					// found.
					if (actionMode == DRAG) {
						checkForMove(event);
					} else if (actionMode == ZOOM) {
						zoom(event);
					} else if (actionMode == MOVE) {
						move(event);
					}
			}
			return true;
		}

		/**
		 * Tests in priority order: the text anchor while editing, the four corners, the midpoints
		 * of the left, right, top and bottom sides, then the center with its larger radius. The
		 * first match starts MOVE in that mode. No match selects the background layer and clears
		 * touchSequence.
		 */
		private void checkForMove(MotionEvent event) {
			mMovePoint.x = event.getX();
			mMovePoint.y = event.getY();
			tX = (int) event.getX();
			tY = (int) event.getY();
			if (textLayerState == TextLayer.EDIT && isColliding(tX, tY, TEXT.x, TEXT.y, touchDistance)) {
				actionMode = MOVE;
				mMode = TouchMode.TEXT_MOVE;
			} else if (isColliding(tX, tY, NW, touchDistance)) {
				// touchSequence, which is scaleFactor plus the number passed here, decides in
				// move() whether a corner drags its neighbours; values 11 to 14 do.
				setMovePoints(TouchMode.LEFT_TOP_CORNER, scaleFactor + 1);
			} else if (isColliding(tX, tY, NE, touchDistance)) {
				setMovePoints(TouchMode.RIGHT_TOP_CORNER, scaleFactor + 2);
			} else if (isColliding(tX, tY, SW, touchDistance)) {
				setMovePoints(TouchMode.LEFT_BOTTOM_CORNER, scaleFactor + 3);
			} else if (isColliding(tX, tY, SE, touchDistance)) {
				setMovePoints(TouchMode.RIGHT_BOTTOM_CORNER, scaleFactor + 4);
			} else if (
					isColliding(tX, tY, (SW.x + NW.x) / 2, (SW.y + NW.y) / 2, touchDistance)) {
				setMovePoints(TouchMode.LEFT_SIDE, scaleFactor + 4);
			} else if (
					isColliding(tX, tY, (SE.x + NE.x) / 2, (SE.y + NE.y) / 2, touchDistance)) {
				setMovePoints(TouchMode.RIGHT_SIDE, scaleFactor + 4);
			} else if (
					isColliding(tX, tY, (NE.x + NW.x) / 2, (NE.y + NW.y) / 2, touchDistance)) {
				setMovePoints(TouchMode.TOP_SIDE, scaleFactor + 4);
			} else if (
					isColliding(tX, tY, (SE.x + SW.x) / 2, (SE.y + SW.y) / 2, touchDistance)) {
				setMovePoints(TouchMode.BOTTOM_SIDE, scaleFactor + 4);
			} else if (isColliding(tX, tY, TOPMIDDLE, centerTouchDistance)) {
				setMovePoints(TouchMode.MOVE, scaleFactor + 1);
			} else {
				layerInformation.setCurrentLayer(0);
				updateLayers(layerInformation);
				touchSequence = 0;
				this.invalidate();
			}
		}

		private void setMovePoints(TouchMode mode, int touchSequence) {
			actionMode = MOVE;
			mMode = mode;
			setLayerOneTouch(touchSequence);
		}

		/**
		 * Adds the finger's offset from the ACTION_DOWN point to the snapshot corners. A touch
		 * down at (100, 100) with a top-left snapshot of (50, 60) and the finger now at (130, 90)
		 * gives XX 30, YY -10 and a top-left of (80, 50). MOVE shifts all four corners, a side
		 * shifts its two and a corner shifts itself.
		 */
		public void move(MotionEvent event) {
			int XX = (int) (event.getX() - mStartPoint.x);
			int YY = (int) (event.getY() - mStartPoint.y);
			switch (mMode) {
				case MOVE:
					layer1Dest[0] = mTempTopLeft.x + XX;
					layer1Dest[1] = mTempTopLeft.y + YY;
					layer1Dest[2] = mTempTopRight.x + XX;
					layer1Dest[3] = mTempTopRight.y + YY;
					layer1Dest[6] = mTempBottomRight.x + XX;
					layer1Dest[7] = mTempBottomRight.y + YY;
					layer1Dest[4] = mTempBottomLeft.x + XX;
					layer1Dest[5] = mTempBottomLeft.y + YY;
					break;
				case LEFT_TOP_CORNER:
					NW.set(tX + 10, tY + 10);
					layer1Dest[0] = mTempTopLeft.x + XX;
					layer1Dest[1] = mTempTopLeft.y + YY;
					// With touchSequence 11 to 14, the bottom-left x and the top-right y follow
					// too, so the left edge stays upright and the top edge level.
					if (touchSequence > 10 && touchSequence < 15) {
						layer1Dest[4] = mTempBottomLeft.x + XX;
						layer1Dest[3] = mTempTopRight.y + YY;
					}
					break;
				case LEFT_BOTTOM_CORNER:
					layer1Dest[4] = mTempBottomLeft.x + XX;
					layer1Dest[5] = mTempBottomLeft.y + YY;
					// The other corners pair the same way: the corner sharing their x and the
					// corner sharing their y move with them.
					if (touchSequence > 10 && touchSequence < 15) {
						layer1Dest[0] = mTempTopLeft.x + XX;
						layer1Dest[7] = mTempBottomRight.y + YY;
					}
					break;
				case RIGHT_BOTTOM_CORNER:
					layer1Dest[6] = mTempBottomRight.x + XX;
					layer1Dest[7] = mTempBottomRight.y + YY;
					if (touchSequence > 10 && touchSequence < 15) {
						layer1Dest[2] = mTempTopRight.x + XX;
						layer1Dest[5] = mTempBottomLeft.y + YY;
					}
					break;
				case RIGHT_TOP_CORNER:
					layer1Dest[2] = mTempTopRight.x + XX;
					layer1Dest[3] = mTempTopRight.y + YY;
					if (touchSequence > 10 && touchSequence < 15) {
						layer1Dest[6] = mTempBottomRight.x + XX;
						layer1Dest[1] = mTempTopLeft.y + YY;
					}
					break;
				case LEFT_SIDE:
					layer1Dest[0] = mTempTopLeft.x + XX;
					layer1Dest[4] = mTempBottomLeft.x + XX;
					break;
				case RIGHT_SIDE:
					layer1Dest[6] = mTempBottomRight.x + XX;
					layer1Dest[2] = mTempTopRight.x + XX;
					break;
				case TOP_SIDE:
					layer1Dest[1] = mTempTopLeft.y + YY;
					layer1Dest[3] = mTempTopRight.y + YY;
					break;
				case BOTTOM_SIDE:
					layer1Dest[5] = mTempBottomLeft.y + YY;
					layer1Dest[7] = mTempBottomRight.y + YY;
					break;
				case TEXT_MOVE:
					// The text follows the finger's own position, not an offset.
					moveTEXT((int) event.getX(), (int) event.getY());
					break;
				default:
					break;
			}
			this.invalidate();
		}

		/**
		 * Scales each edge about its own midpoint by the current finger spacing over the spacing
		 * at ACTION_POINTER_DOWN. A top edge 200 wide starting at x 100 has its midpoint at 200;
		 * at scale 1.5 its half-width is 150, so its corners go to x 50 and 350.
		 */
		public void zoom(MotionEvent event) {
			float newDist = spacing(event);
			scale = (newDist / oldDist);
			// half extents of each edge after scaling
			float mTempTopWidth = (int) ((float) mStartTopWidth * scale / 2);
			float mTempLeftHeight = (int) ((float) mStartLeftHeight * scale / 2);
			float mTempBottomWidth = (int) ((float) mStartBottomWidth * scale / 2);
			float mTempRightHeight = (int) ((float) mStartRightHeight * scale / 2);

			// Skipped while the scaled top or bottom edge would be 20 pixels wide or less, which
			// stops a pinch from collapsing the quad.
			if (mTempBottomWidth > 10 && mTempTopWidth > 10) {
				float midActualPointX = (((float) mStartTopWidth / 2) + (float) mTempTopLeft.x) - 0;
				float midActualPointY = ((float) mStartLeftHeight / 2) + (float) mTempTopLeft.y - 0;
				float midTempPointX = ((float) mStartBottomWidth / 2) + (float) mTempBottomLeft.x - 0;
				float midTempPointY = ((float) mStartRightHeight / 2) + (float) mTempTopRight.y - 0;
				layer1Dest[0] = (int) (midActualPointX - mTempTopWidth);
				layer1Dest[4] = (int) (midTempPointX - mTempBottomWidth);
				layer1Dest[2] = (int) (midActualPointX + mTempTopWidth);
				layer1Dest[6] = (int) (midTempPointX + mTempBottomWidth);
				// Left-edge y values use the left edge's midpoint and right-edge ones use the
				// right edge's, so a tilted quad keeps its tilt while scaling.
				layer1Dest[1] = (int) (midActualPointY - mTempLeftHeight);
				layer1Dest[3] = (int) (midTempPointY - mTempRightHeight);
				layer1Dest[5] = (int) (midActualPointY + mTempLeftHeight);
				layer1Dest[7] = (int) (midTempPointY + mTempRightHeight);
			}
			this.invalidate();
		}

		/**
		 * Called only while two pointers are down: at ACTION_POINTER_DOWN and from zoom(), which
		 * runs only in ZOOM.
		 */
		private float spacing(MotionEvent event) {
			float x = event.getX(0) - event.getX(1);
			float y = event.getY(0) - event.getY(1);
			return (float) Math.sqrt(x * x + y * y);
		}

		private void midPoint(PointF point, MotionEvent event) {
			float x = event.getX(0) + event.getX(1);
			float y = event.getY(0) + event.getY(1);
			point.set(x / 2, y / 2);
		}

		private void setLayerOneTouch(int sequence) {
			touchSequence = (byte) sequence;
			layerInformation.setCurrentLayer(1);
			updateLayers(layerInformation);
		}

		private void moveTEXT(int x, int y) {
			TEXT.x = x;
			TEXT.y = y;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			startTime = System.currentTimeMillis();
			// States 2 to 5 render into fullSizeBitmap instead of the screen.
			if (windowState == SAVE || windowState == 4 || windowState == MERGE || windowState == SHARE) {
				isRunning = false;
				startSaving();
			} else {
				startDrawing(canvas);
			}
		}

		/**
		 * Paints in order: the background, a crosshair under the top layer, its shadow, its frame,
		 * the top layer, thirds guides, a crosshair over it, the overlay, the text and the
		 * handles. For each layer, setFilter 0 draws the image, or its blurred copy when blur is
		 * on and present; 2 draws a solid fill; any other value draws the image through that
		 * layer's paint.
		 */
		private void startDrawing(Canvas canvas) {
			if (layerInformation.isLayerVisible(0)) {
				// This local array names the display rectangle's corners in top-left, bottom-left,
				// bottom-right, top-right order and hides the layer1Dest field only inside this
				// block.
				float[] layer1Dest = new float[]{0, 0, 0, backGroundImage.y, backGroundImage.x, backGroundImage.y, backGroundImage.x, 0};
				imageMatrix.setPolyToPoly(backgroundSrcPoints, 0, layer1Dest, 0, 4);
				if (setFilter[0] == 0) {
					if (imagesBlurred[0] && blurImages[0] != null) {
						canvas.drawBitmap(blurImages[0], imageMatrix, null);
					} else {
						canvas.drawBitmap(images[0], imageMatrix, null);
					}
				} else if (setFilter[0] == 2) {
					// Filter 2 replaces the background with a solid color built from image[0]:
					// entry 5 as alpha and entries 2 to 4 as RGB.
					canvas.drawColor(Color.argb(image[0][5], image[0][2], image[0][3], image[0][4]));
				} else {
					if (imagesBlurred[0] && blurImages[0] != null) {
						canvas.drawBitmap(blurImages[0], imageMatrix, paint[0]);
					} else {
						canvas.drawBitmap(images[0], imageMatrix, paint[0]);
					}
				}
			}
			// The crosshair is drawn either under or over the top layer. It is skipped when the
			// current layer's image entry 0 is 1, which is when drawThirdsGuides() may draw guide lines
			// instead.
			if (mCrosshairStyle == CrosshairStyle.UNDER && image[layerInformation.getCurrentLayerPosition()][0] != 1) {
				canvas.drawLine(0, tY, screenWidth, tY, crosshairPaint);
				canvas.drawLine(tX, 0, tX, screenHeight, crosshairPaint);
			}
			if (shadowON[1] && layerInformation.isLayerVisible(1)) {
				path2.reset();
				path2.moveTo(layer1Dest[0], layer1Dest[1]);
				path2.lineTo(layer1Dest[2], layer1Dest[3]);
				path2.lineTo(layer1Dest[6], layer1Dest[7]);
				path2.lineTo(layer1Dest[4], layer1Dest[5]);
				path2.lineTo(layer1Dest[0], layer1Dest[1]);
				canvas.drawPath(path2, shadow[1]);
			}
			if (layerInformation.isLayerVisible(1)) {
				if (lineImageFraming != 1) framing(canvas, 0, null);

				// Reorders the corners to top-left, bottom-left, bottom-right, top-right, the
				// order rotateBitmap() writes into layer1SrcPoints, so setPolyToPoly pairs each
				// source corner with the matching destination corner.
				float[] layer1Dest_working = new float[]{layer1Dest[0], layer1Dest[1], layer1Dest[4], layer1Dest[5], layer1Dest[6] + .01f, layer1Dest[7], layer1Dest[2], layer1Dest[3]};
				imageMatrix2.setPolyToPoly(layer1SrcPoints, 0, layer1Dest_working, 0, 4);
				if (setFilter[1] == 0) {
					if (imagesBlurred[1] && blurImages[1] != null) {
						canvas.drawBitmap(blurImages[1], imageMatrix2, null);
					} else {
						canvas.drawBitmap(images[1], imageMatrix2, null);
					}
				} else if (setFilter[1] == 2) {
					// Filter 2 fills the quad's outline with paint[1] instead of drawing the
					// image.
					path.reset();
					path.moveTo(layer1Dest[0], layer1Dest[1]);
					path.lineTo(layer1Dest[2], layer1Dest[3]);
					path.lineTo(layer1Dest[6], layer1Dest[7]);
					path.lineTo(layer1Dest[4], layer1Dest[5]);
					path.close();
					canvas.drawPath(path, paint[1]);
				} else {
					if (imagesBlurred[1] && blurImages[1] != null) {
						canvas.drawBitmap(blurImages[1], imageMatrix2, paint[1]);
					} else {
						canvas.drawBitmap(images[1], imageMatrix2, paint[1]);
					}
				}
				path.reset();
				path.moveTo(layer1Dest[0], layer1Dest[1]);
				path.lineTo(layer1Dest[2], layer1Dest[3]);
				path.lineTo(layer1Dest[6], layer1Dest[7]);
				path.lineTo(layer1Dest[4], layer1Dest[5]);
				path.close();
				if (image[layerInformation.getCurrentLayerPosition()][0] == 1) {
					if (setFilter[layerInformation.getCurrentLayerPosition()] == 1 || setFilter[layerInformation.getCurrentLayerPosition()] == 2) {
						drawThirdsGuides(canvas);
					}
				}
			}
			if (mCrosshairStyle == CrosshairStyle.OVER && image[layerInformation.getCurrentLayerPosition()][0] != 1) {
				canvas.drawLine(0, tY, screenWidth, tY, crosshairPaint);
				canvas.drawLine(tX, 0, tX, screenHeight, crosshairPaint);
			}

			if (overlayImageSelection > 0 && overlayImageSelection <= 10) {
				canvas.drawBitmap(overlayImage, imageMatrix, null);
			}
			if (overlayImageSelection > 10 && overlayImageSelection <= 20) {
				float[] layer1Dest_working = new float[]{layer1Dest[0], layer1Dest[1], layer1Dest[4], layer1Dest[5], layer1Dest[6], layer1Dest[7], layer1Dest[2], layer1Dest[3]};
				imageMatrix2Frame.setPolyToPoly(srcPointsFrame, 0, layer1Dest_working, 0, 4);
				canvas.drawBitmap(overlayImage, imageMatrix2Frame, null);
			}

			switch (textLayerState) {
				case EDIT:
					canvas.drawText(textOnScreen + "", TEXT.x, TEXT.y, textpaint);
					canvas.drawCircle(TEXT.x, TEXT.y, 30, textpaint);
					break;
				case ON:
					canvas.drawText(String.valueOf(textOnScreen), TEXT.x, TEXT.y, textpaint);
					break;
			}


			// In normal drawing, only states other than 1 and the saving states reach
			// checkStatus() here; for example, 0 opens the quit dialog and 11 applies the current
			// layer's filter.
			if (windowState != 1 && windowState != SAVE && windowState != MERGE) {
				checkStatus(images[0]);
			}
			// Handles show only in state 1, while the top layer is selected and outside the
			// one-second window after a save starts.
			if ((windowState == 1) && !mIsSaving && layerInformation.isLayerSelected(1)) {
				drawTopLayerHighlights(canvas);
			}
		}

		/**
		 * Eight handles, one at each corner and one at each side's midpoint, the same points
		 * checkForMove() tests.
		 */
		private void drawTopLayerHighlights(Canvas canvas) {
			canvas.drawBitmap(handleSquare, squaringUp(layer1Dest[0]), squaringUp(layer1Dest[1]), null);
			canvas.drawBitmap(handleSquare, squaringUp(layer1Dest[2]), squaringUp(layer1Dest[3]), null);
			canvas.drawBitmap(handleSquare, squaringUp(layer1Dest[4]), squaringUp(layer1Dest[5]), null);
			canvas.drawBitmap(handleSquare, squaringUp(layer1Dest[6]), squaringUp(layer1Dest[7]), null);
			canvas.drawBitmap(handleSquare, squaringUp((layer1Dest[0] + layer1Dest[4]) / 2), squaringUp((layer1Dest[1] + layer1Dest[5]) / 2), null);
			canvas.drawBitmap(handleSquare, squaringUp((layer1Dest[2] + layer1Dest[6]) / 2), squaringUp((layer1Dest[3] + layer1Dest[7]) / 2), null);
			canvas.drawBitmap(handleSquare, squaringUp((layer1Dest[0] + layer1Dest[2]) / 2), squaringUp((layer1Dest[1] + layer1Dest[3]) / 2), null);
			canvas.drawBitmap(handleSquare, squaringUp((layer1Dest[4] + layer1Dest[6]) / 2), squaringUp((layer1Dest[5] + layer1Dest[7]) / 2), null);
		}

		/**
		 * Repeats the screen draw into a bitmap the size of the background image, scaling each
		 * display coordinate by masterX and masterY. A 4000 by 3000 background shown at 1000 by
		 * 750 gives 4 for both, so a corner at (100, 50) lands at (400, 200). Handles and the edit
		 * circle are left out.
		 */
		private void startSaving() {
			fullSizeBitmap = Bitmap.createBitmap(images[0].getWidth(), images[0].getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas();
			canvas.setBitmap(fullSizeBitmap);
			Paint bitmapPaint = new Paint();
			bitmapPaint.setStrokeWidth(4);
			bitmapPaint.setColor(textpaint.getColor());
			bitmapPaint.setTextAlign(Paint.Align.CENTER);
			// Text scales by the same factor: 50 pixel text on a 1000 wide display gives an hscale
			// of 20, so a 4000 wide image gets 4000 / 20 = 200 pixel text.
			float hscale = (float) backGroundImage.x / (float) textpaint.getTextSize();
			float masterX = ((float) images[0].getWidth() / (float) backGroundImage.x);
			float masterY = ((float) images[0].getHeight() / (float) backGroundImage.y);
			float[] layer1Dest_master = new float[]{layer1Dest[0] * masterX, layer1Dest[1] * masterY, layer1Dest[2] * masterX,
					layer1Dest[3] * masterY, layer1Dest[4] * masterX, layer1Dest[5] * masterY, layer1Dest[6] * masterX, layer1Dest[7] * masterY};
			bitmapPaint.setTextSize((float) images[0].getWidth() / hscale);

			if (layerInformation.isLayerVisible(0)) {
				float[] layer1Dest = new float[]{0, 0, 0, images[0].getHeight(), images[0].getWidth(), images[0].getHeight(), images[0].getWidth(), 0};
				imageMatrix.setPolyToPoly(backgroundSrcPoints, 0, layer1Dest, 0, 4);
				if (setFilter[0] == 0) {
					if (imagesBlurred[0] && blurImages[0] != null) {
						canvas.drawBitmap(blurImages[0], imageMatrix, null);
					} else {
						canvas.drawBitmap(images[0], imageMatrix, null);
					}
				} else if (setFilter[0] == 2) {
					canvas.drawColor(Color.argb(image[0][5], image[0][2], image[0][3], image[0][4]));
				} else {
					if (imagesBlurred[0] && blurImages[0] != null) {
						canvas.drawBitmap(blurImages[0], imageMatrix, paint[0]);
					} else {
						canvas.drawBitmap(images[0], imageMatrix, paint[0]);
					}
				}
			}
			if (mCrosshairStyle == CrosshairStyle.UNDER && image[layerInformation.getCurrentLayerPosition()][0] != 1) {
				canvas.drawLine(0, tY * masterY, images[0].getWidth(), tY * masterY, crosshairPaint);
				canvas.drawLine(tX * masterX, 0, tX * masterX, images[0].getHeight(), crosshairPaint);
			}
			Log.d("shadow" + shadowON[1], "");
			if (shadowON[1] && layerInformation.isLayerVisible(1)) {
				path2.reset();
				path2.moveTo(layer1Dest_master[0], layer1Dest_master[1]);
				path2.lineTo(layer1Dest_master[2], layer1Dest_master[3]);
				path2.lineTo(layer1Dest_master[6], layer1Dest_master[7]);
				path2.lineTo(layer1Dest_master[4], layer1Dest_master[5]);
				path2.close();
				// Shadow blur and offsets are scaled by the smaller factor for this render and set
				// back to the ShadowSettings values straight after, because shadow[1] is shared
				// with the screen draw.
				shadow[1].setShadowLayer(ShadowSettings.shadowRadius * Math.min(masterX, masterY),
						ShadowSettings.shadowOffsetX * Math.min(masterX, masterY),
						ShadowSettings.shadowOffsetY * Math.min(masterX, masterY),
						Color.BLACK);
				canvas.drawPath(path2, shadow[1]);
				shadow[1].setShadowLayer(ShadowSettings.shadowRadius, ShadowSettings.shadowOffsetX,
						ShadowSettings.shadowOffsetY, Color.BLACK);
			}
			if (layerInformation.isLayerVisible(1)) {
				if (lineImageFraming != 1) {
					// The frame width is the screen stroke scaled by the smaller factor.
					framing(canvas, boxPaint.getStrokeWidth() * Math.min(masterX, masterY), layer1Dest_master);
				}

				float[] layer1Dest_working = new float[]{layer1Dest_master[0], layer1Dest_master[1], layer1Dest_master[4],
						layer1Dest_master[5], layer1Dest_master[6] + .01f, layer1Dest_master[7], layer1Dest_master[2], layer1Dest_master[3]};
				imageMatrix2.setPolyToPoly(layer1SrcPoints, 0, layer1Dest_working, 0, 4);
				if (setFilter[1] == 0) {
					if (imagesBlurred[1] && blurImages[1] != null) {
						canvas.drawBitmap(blurImages[1], imageMatrix2, null);
					} else {
						canvas.drawBitmap(images[1], imageMatrix2, null);
					}
				} else if (setFilter[1] == 2) {
					path.reset();
					path.moveTo(layer1Dest_master[0], layer1Dest_master[1]);
					path.lineTo(layer1Dest_master[2], layer1Dest_master[3]);
					path.lineTo(layer1Dest_master[6], layer1Dest_master[7]);
					path.lineTo(layer1Dest_master[4], layer1Dest_master[5]);
					path.close();
					canvas.drawPath(path, paint[1]);
				} else {
					if (imagesBlurred[1] && blurImages[1] != null) {
						canvas.drawBitmap(blurImages[1], imageMatrix2, paint[1]);
					} else {
						canvas.drawBitmap(images[1], imageMatrix2, paint[1]);
					}
				}
				if (image[layerInformation.getCurrentLayerPosition()][0] == 1) {
					if (setFilter[layerInformation.getCurrentLayerPosition()] == 1 || setFilter[layerInformation.getCurrentLayerPosition()] == 2) {
						drawThirdsGuides(canvas);
					}
				}
			}
			if (mCrosshairStyle == CrosshairStyle.OVER && image[layerInformation.getCurrentLayerPosition()][0] != 1) {
				canvas.drawLine(0, tY * masterY, images[0].getWidth(), tY * masterY, crosshairPaint);
				canvas.drawLine(tX * masterX, 0, tX * masterX, images[0].getHeight(), crosshairPaint);
			}

			if (overlayImageSelection > 0 && overlayImageSelection <= 10) {
				canvas.drawBitmap(overlayImage, imageMatrix, null);
			}
			if (overlayImageSelection > 10 && overlayImageSelection <= 20) {
				float[] layer1Dest_working = new float[]{layer1Dest_master[0], layer1Dest_master[1], layer1Dest_master[4],
						layer1Dest_master[5], layer1Dest_master[6], layer1Dest_master[7], layer1Dest_master[2], layer1Dest_master[3]};
				imageMatrix2Frame.setPolyToPoly(srcPointsFrame, 0, layer1Dest_working, 0, 4);
				canvas.drawBitmap(overlayImage, imageMatrix2Frame, null);
			}

			if (textLayerState != TextLayer.EDIT && textLayerState != TextLayer.OFF) {
				canvas.drawText(textOnScreen + "", TEXT.x * masterX, TEXT.y * masterY, bitmapPaint);
			}

			// mIsSaving stays set for one second, so the repeat draws this invalidate() triggers
			// do not start a second SaveTask. Once the task posted by checkStatus() sets
			// windowState to 1, onDraw goes back to startDrawing().
			if (windowState != 1 && !mIsSaving) {
				resetSaving();
				checkStatus(fullSizeBitmap);
			}
			this.invalidate();
		}

		private void resetSaving() {
			mIsSaving = true;
			new Handler().postDelayed(new Runnable() {
				public void run() {
					mIsSaving = false;
				}
			}, 1000);
		}

		/**
		 * Moves a handle's top-left back by centerSquare, half the handle size, so the handle is
		 * centered on its point.
		 */
		private float squaringUp(float value) {
			return value - centerSquare;
		}

		/**
		 * True when the touch lies strictly inside a circle whose squared radius is t; comparing
		 * squares avoids a square root.
		 */
		private boolean isColliding(int x, int y, Point center, int t) {
			int xx = x - center.x;
			int yy = y - center.y;
			if (t > ((xx * xx) + (yy * yy))) return true;
			return false;
		}

		private boolean isColliding(int x, int y, int xOld, int yOld, int t) {
			int xx = x - xOld;
			int yy = y - yOld;
			if (t > ((xx * xx) + (yy * yy))) return true;
			return false;
		}

		/**
		 * SAVE, SHARE and MERGE block touches and set BACKGROUND_STATE to tell SaveTask which job
		 * to run. They start the task 5 or 30 ms later from a posted runnable, which also puts
		 * windowState back to 1.
		 */
		private void checkStatus(Bitmap bmp) {
			switch (windowState) {
				case 0:
					isRunning = false;
					delayClose();
					break;
				case 1:
					break;
				case SAVE:
					NO_TOUCH = true;
					BACKGROUND_STATE = BACKGROUND_STATE_SAVE;
					new Handler().postDelayed(new Runnable() {
						public void run() {
							// The Handler posts to this thread's looper, where AsyncTask.execute()
							// has to be called.
							SaveTask mt = new SaveTask(getContext());
							windowState = 1;
							mt.execute();
							allowTouching();
						}
					}, 5);
					break;
				case SHARE:
					NO_TOUCH = true;
					BACKGROUND_STATE = BACKGROUND_STATE_SHARE;
					new Handler().postDelayed(new Runnable() {
						public void run() {
							isSaving = false;
							SaveTask mt = new SaveTask(getContext());
							windowState = 1;
							mt.execute();
							allowTouching();
						}
					}, 5);
					break;
				case MERGE:
					NO_TOUCH = true;
					BACKGROUND_STATE = BACKGROUND_STATE_MERGE;
					new Handler().postDelayed(() -> {
						isSaving = false;
						SaveTask myTask = new SaveTask(getContext());
						windowState = 1;
						myTask.execute();
						allowTouching();
					}, 30);
					break;
				// State 11 acts once: windowState returns to 1 before the filter is applied to the
				// current layer.
				case 11:
					windowState = 1;
					Filters.applyFilter(layerInformation.getCurrentLayerPosition());
					break;
			}
		}

		private void drawThirdsGuides(Canvas canvas) {
			canvas.drawLine(thirdWidth, 0, thirdWidth, screenHeight, crosshairPaint);
			canvas.drawLine(thirdWidth * 2, 0, thirdWidth * 2, screenHeight, crosshairPaint);
		}

		/**
		 * Draws a border by painting the top image over its quad grown outward by a margin on
		 * every side; the top layer, drawn right after, covers the middle and leaves a band. With
		 * full-size corners the margin is boxTransform, and the stroke width is set to it and
		 * restored after; on screen the margin is the stroke width, so a stroke of 4 moves a
		 * top-left corner at (100, 100) to (96, 96).
		 */
		private void framing(Canvas canvas, float boxTransform, float[] layer1Dest_master) {
			if (layer1Dest_master != null) {
				lineSize = boxPaint.getStrokeWidth();
				boxPaint.setStrokeWidth(boxTransform);
				float[] layer1Dest_working = new float[]{(layer1Dest_master[0] - boxTransform), (layer1Dest_master[1] - boxTransform), (layer1Dest_master[4] - boxTransform),
						(layer1Dest_master[5] + boxTransform), (layer1Dest_master[6] + .01f + boxTransform), (layer1Dest_master[7] + boxTransform), (layer1Dest_master[2] + boxTransform), (layer1Dest_master[3] - boxTransform)};
				imageMatrix2.setPolyToPoly(layer1SrcPoints, 0, layer1Dest_working, 0, 4);
				canvas.drawBitmap(images[1], imageMatrix2, boxPaint);
				boxPaint.setStrokeWidth(lineSize);

			} else {
				float[] layer1Dest_working = new float[]{(layer1Dest[0] - boxPaint.getStrokeWidth()), (layer1Dest[1] - boxPaint.getStrokeWidth()), (layer1Dest[4] - boxPaint.getStrokeWidth()),
						(layer1Dest[5] + boxPaint.getStrokeWidth()), (layer1Dest[6] + .01f + boxPaint.getStrokeWidth()), (layer1Dest[7] + boxPaint.getStrokeWidth()), (layer1Dest[2] + boxPaint.getStrokeWidth()), (layer1Dest[3] - boxPaint.getStrokeWidth())};
				imageMatrix2.setPolyToPoly(layer1SrcPoints, 0, layer1Dest_working, 0, 4);
				canvas.drawBitmap(images[1], imageMatrix2, boxPaint);
			}
		}
	}
	/**
	 * Which part of the top layer, or the text, a one-finger gesture moves; move() switches on it.
	 */
	private enum TouchMode {
		NONE, DRAG, ZOOM, LEFT_TOP_CORNER, RIGHT_TOP_CORNER,
		LEFT_BOTTOM_CORNER, RIGHT_BOTTOM_CORNER, LEFT_SIDE, RIGHT_SIDE, TOP_SIDE, BOTTOM_SIDE, MOVE, TEXT_MOVE
	}

	/**
	 * Writes the composed picture for the job named by BACKGROUND_STATE off the main thread, with
	 * a progress dialog shown around it. The picture is fullSizeBitmap when mIsFullSizeSave is
	 * set, and a display-size snapshot of the view otherwise.
	 */
	public class SaveTask extends AsyncTask<Void, Void, Void> {

		Context ctx;
		boolean saveFailed;

		public SaveTask(Context context) {
			ctx = context;
		}

		protected void onPreExecute() {
			String text = "";
			switch (BACKGROUND_STATE) {
				case BACKGROUND_STATE_SAVE:
					text = "Saving Images";
					break;
				case BACKGROUND_STATE_SHARE:
				case BACKGROUND_STATE_MERGE:
					text = "Combining Images";
					break;
			}
			pd = ProgressDialog.show(ctx, "", text, false);
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void result) {
			if (pd != null) {
				pd.dismiss();
			}
			// After a merge, the background's filter is reset to 0 and its blur layer is erased,
			// since both referred to the old background. A picture that could not be written
			// leaves everything as it was.
			if (saveFailed) {
				Toast.makeText(ctx, "The picture could not be saved.", Toast.LENGTH_LONG).show();
			} else if (BACKGROUND_STATE == BACKGROUND_STATE_MERGE) {
				setFilter[0] = 0;
				eraseBottomBlurLayer();
			}
			// BACKGROUND_STATE returns to 1 after every job, whether it failed or not.
			BACKGROUND_STATE = 1;
		}

		protected Void doInBackground(Void... params) {
			Timber.i("TEST -- BACKGROUND STATE %s", BACKGROUND_STATE);
			switch (BACKGROUND_STATE) {
				case BACKGROUND_STATE_SAVE:
					try {
						PhotoUtils.saveImageToStorage(ctx, mIsFullSizeSave ? fullSizeBitmap : getBitmapFromView(view), "Image" + "-" + mUiUtils.getCurrentTime() + ".jpg", false, false);
					} catch (IOException e) {
						e.printStackTrace();
						saveFailed = true;
					}
					isSaving = false;
					break;
				case BACKGROUND_STATE_SHARE:
					try {
						// Deletes the previous temp file first, so only one temp file exists at a
						// time. savedUri keeps the new one for onActivityResult.
						PhotoUtils.deleteIfExists(ctx, savedUri);
						savedUri = PhotoUtils.saveImageToStorage(ctx, mIsFullSizeSave ? fullSizeBitmap : getBitmapFromView(view), "Image-temp_file.jpg", true, false);
					} catch (IOException e) {
						e.printStackTrace();
						saveFailed = true;
						break;
					}
					// Runs only when the temp file was written, because a failed write breaks out
					// of the switch first.
					mPhotoUtils.publishPhotos(ctx, savedUri);
					break;
				case BACKGROUND_STATE_MERGE:
					try {
						// The previous merged file is deleted first; a failure there is ignored so
						// the new merge is still written.
						if (MainBaseActivity.project.isFileContent() && MainBaseActivity.project.getMergedFileLocation() != null) {
							try {
								getContentResolver().delete(Uri.parse(MainBaseActivity.project.getMergedFileLocation()), null, null);
							} catch (RuntimeException ignored) {

							}
						}
						savedUri = PhotoUtils.saveImageToStorage(ctx, mIsFullSizeSave ? fullSizeBitmap : getBitmapFromView(view), "project-" + project.getId() + "-" + "merge_file.jpg", false, true);
					} catch (IOException e) {
						e.printStackTrace();
						saveFailed = true;
						break;
					}
					// The merge result becomes the new background, and backgroundSrcPoints is
					// resized to match it.
					images[0] = fullSizeBitmap;
					setBackImage(images[0].getWidth(), images[0].getHeight());

					try {
						// The project records the merged file's path and is then stored; a path
						// that cannot be resolved is only logged, and the project is still
						// updated.
						MainBaseActivity.project.setMergedFileLocation(PhotoUtils.getFile(MainBaseActivity.this, savedUri).getAbsolutePath());
					} catch (Exception e) {
						e.printStackTrace();
					}
					MainBaseActivity.this.projectStore.updateProject(MainBaseActivity.project);
					break;
			}
			return null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Timber.i("TEST onActivityResult!!");
		// When a result for request code 22 arrives, deletes the file savedUri points to; a failed
		// delete is ignored.
		if (requestCode == 22 && savedUri != null) {
			Timber.i("TEST deleting");
			try {
				getContentResolver().delete(savedUri, null, null);
			} catch (RuntimeException e) {
			}
		}
	}

	@Subscribe
	public void OnEventMainThread(GetPhotoSourceRatioEvent event) {
		crop(event);
	}

	/**
	 * Refits the view to the new background size, then pulls the top layer left or up so its right
	 * and bottom corners stay at least 20 pixels inside.
	 */
	@Subscribe
	public void OnEventMainThread(final BasePhotoChangeEvent event) {
		setBackImage(event.getImageSize().x, event.getImageSize().y);
		Point point = mUiUtils.createOptimalScreenSizeFromImage(landscapeView[0], mDrawnScreenSize.x, mDrawnScreenSize.y, event.getImageSize().x, event.getImageSize().y);
		backGroundImage.x = point.x;
		backGroundImage.y = point.y;
		view.setLayoutParams(new RelativeLayout.LayoutParams(point.x, point.y));
		// layer1Dest[0] + (layer1Dest[2] - layer1Dest[0]) is the top-right x. A width of 800 and a
		// top-right x of 790 give an offset of 790 - 780 = 10, so all four x values move 10 left.
		// The following checks do the same for the bottom-right x, the bottom-left y and the
		// bottom-right y.
		if (layer1Dest[0] + (layer1Dest[2] - layer1Dest[0]) >= backGroundImage.x - 20) {
			float offset = layer1Dest[0] + (layer1Dest[2] - layer1Dest[0]) - (backGroundImage.x - 20);
			layer1Dest[0] -= offset;
			layer1Dest[2] -= offset;
			layer1Dest[4] -= offset;
			layer1Dest[6] -= offset;
		}
		if (layer1Dest[4] + (layer1Dest[6] - layer1Dest[4]) >= backGroundImage.x - 20) {
			float offset = layer1Dest[4] + (layer1Dest[6] - layer1Dest[4]) - (backGroundImage.x - 20);
			layer1Dest[0] -= offset;
			layer1Dest[2] -= offset;
			layer1Dest[4] -= offset;
			layer1Dest[6] -= offset;
		}
		if (layer1Dest[1] + (layer1Dest[5] - layer1Dest[1]) >= backGroundImage.y - 20) {
			float offset = layer1Dest[1] + (layer1Dest[5] - layer1Dest[1]) - (backGroundImage.y - 20);
			layer1Dest[1] -= offset;
			layer1Dest[3] -= offset;
			layer1Dest[5] -= offset;
			layer1Dest[7] -= offset;
		}
		if (layer1Dest[3] + (layer1Dest[7] - layer1Dest[3]) >= backGroundImage.y - 20) {
			float offset = layer1Dest[3] + (layer1Dest[7] - layer1Dest[3]) - (backGroundImage.y - 20);
			layer1Dest[1] -= offset;
			layer1Dest[3] -= offset;
			layer1Dest[5] -= offset;
			layer1Dest[7] -= offset;
		}
	}

	/**
	 * Makes a new top layer from a region of the background. The event's left, top, right and
	 * bottom are fractions: scaled by the display size they place the layer, and scaled by
	 * backgroundSrcPoints[6] and [5] they cut the same region out of images[0]. From 0.25 to 0.75
	 * across a 1000 wide display, the layer spans x 250 to 750, over the pixels it was cut from.
	 */
	public void crop(GetPhotoSourceRatioEvent event) {
		imagesBlurred[1] = false;
		layerInformation.setCurrentLayer(1);
		updateLayers(layerInformation);

		float left = backGroundImage.x * event.getLeft();
		float top = backGroundImage.y * event.getTop();
		float right = backGroundImage.x * event.getRight();
		float bottom = backGroundImage.y * event.getBottom();

		float leftSrc = backgroundSrcPoints[6] * event.getLeft();
		float topSrc = backgroundSrcPoints[5] * event.getTop();
		float rightSrc = backgroundSrcPoints[6] * event.getRight();
		float bottomSrc = backgroundSrcPoints[5] * event.getBottom();

		layer1Dest[0] = left;
		layer1Dest[1] = top;
		layer1Dest[4] = left;
		layer1Dest[5] = bottom;
		layer1Dest[6] = right;
		layer1Dest[7] = bottom;
		layer1Dest[2] = right;
		layer1Dest[3] = top;

		images[1] = Bitmap.createBitmap(images[0], (int) leftSrc, (int) topSrc, (int) rightSrc - (int) leftSrc, (int) bottomSrc - (int) topSrc);
		cropStart(images[1].getWidth(), images[1].getHeight(), 1);
		// The blurred copy is dropped and blur turned off, since both referred to the previous top
		// image.
		blurImages[1] = null;
		view.invalidate();

	}

	@Subscribe
	public void OnEventMainThread(final TopLayerCroppedEvent event) {
		// Resizes the source points to the cropped top image, or to its blurred copy's size when
		// one exists, because the second cropStart() call replaces the first call's result; then a
		// redraw is requested.
		cropStart(images[1].getWidth(), images[1].getHeight(), 1);
		if (blurImages[1] != null) {
			cropStart(blurImages[1].getWidth(), blurImages[1].getHeight(), 1);
		}

		mCanvasEventUpdate.canvasEventUpdate();
	}
}
