/*
 * Robolectric tests with native graphics that drive the editor's crop dialogs and eraser
 * activities through real clicks and touches, then check pixels of the resulting layers and
 * screen. Each test opens the editor on a generated four-band picture, so a pixel's colour shows
 * which part of the picture ended up where. Layers are read from the static images array of
 * ScrollingMenuBaseActivity, and the screen by drawing MainBaseActivity's static view through
 * Fixture. The helpers idle the main looper or redraw after each step. After each test the editor
 * held in the field is taken off the shared event bus.
 */
package com.a54.perspectives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.a54.perspectives.fragments.NormalCropFragment;
import com.a54.perspectives.widgets.CustomCropView;
import com.a54.perspectives.widgets.CustomRadiusCropView;
import com.a54.perspectives.widgets.RotatingSeekBar;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Crop (three modes, rounded corners, cancel) and the eraser (strokes, options, undo, confirm, cancel). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropEraseTest {
    private static final int GREEN = Color.GREEN, RED = Color.RED, YELLOW = Color.YELLOW, BLUE = Color.BLUE;
    /**
     * Set by each test that opens an editor, so the After method can unregister it; tests that
     * build views directly leave it null.
     */
    private MainBaseActivity editor;

    @After
    public void unregister() {
        if (editor != null) EventBus.getDefault().unregister(editor); // the static bus would hand later tests' events to this editor too
    }

    /** A picture: left quarter green, right quarter blue, the middle red above half height and yellow below. */
    private static File picture(String name, int w, int h) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // Each row is left, top, right, bottom and colour. For 400 by 300: green at x 0-100, red
        // at x 100-300 and y 0-150, yellow at x 100-300 and y 150-300, blue at x 300-400.
        int[][] bands = {{0, 0, w / 4, h, GREEN}, {w / 4, 0, 3 * w / 4, h / 2, RED}, {w / 4, h / 2, 3 * w / 4, h, YELLOW}, {3 * w / 4, 0, w, h, BLUE}};
        for (int[] b : bands) {
            paint.setColor(b[4]);
            canvas.drawRect(b[0], b[1], b[2], b[3], paint);
        }
        // Written as a PNG in the app's files directory, so the editor can open it by file like
        // any picture.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's debouncing take the next click
    }

    /** DOWN at the first point, MOVE through the others, UP at the last; the view redraws after each, as frames do. */
    private static void drag(View view, float... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            // Two pairs send DOWN then UP. A single pair would send only DOWN, since the DOWN test
            // comes first. Callers end on a repeated point so that the last move reaches it before
            // the lift.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, action, xy[i], xy[i + 1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
            Fixture.draw(view);
        }
    }

    private static Bitmap image(int layer) {
        return ScrollingMenuBaseActivity.images[layer];
    }

    /**
     * Draws the editor's canvas view into a bitmap, so screen pixels are checked in view
     * coordinates.
     */
    private static Bitmap screen() {
        return Fixture.draw(MainBaseActivity.view);
    }

    /**
     * Clicks the crop button, picks the given mode in the menu dialog, and returns the newest
     * dialog, which is the crop dialog that mode opened.
     */
    private Dialog openCrop(int mode) {
        click(editor.findViewById(R.id.crop_button));
        click(ShadowDialog.getLatestDialog().findViewById(mode));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void cropBottomToBottomResizesTheCanvasAndCancelKeepsTheBase() throws Exception {
        editor = Fixture.openEditor(picture("c0.png", 400, 300));
        // Kept so that assertSame can show cancel leaves the very same bitmap object, not just an
        // equal one.
        Bitmap base = image(0);
        Dialog crop = openCrop(R.id.bottom_to_bottom);
        click(crop.findViewById(R.id.cancel_button));
        assertFalse(crop.isShowing());
        assertSame(base, image(0));

        crop = openCrop(R.id.bottom_to_bottom);
        // the crop view shows the 400x300 picture at 320x240, crop box (32,24)-(288,216): pull its top edge to the middle
        drag(crop.findViewById(R.id.customCropView), 160, 24, 160, 26, 160, 120, 160, 120);
        // The view scale is 320 / 400 = 0.8, so the top edge at view y 120 is picture y 150, and
        // the cut keeps picture (40,150)-(360,270), 320 by 120.
        click(crop.findViewById(R.id.crop));
        assertFalse(crop.isShowing());
        assertEquals(320, image(0).getWidth()); // picture (40,150)-(360,270)
        assertEquals(120, image(0).getHeight());
        // Picture x 40 is in the green quarter; (100,60) is picture (140,210), yellow; (300,60) is
        // picture (340,210), blue.
        assertEquals(GREEN, image(0).getPixel(0, 0));
        assertEquals(YELLOW, image(0).getPixel(100, 60));
        assertEquals(BLUE, image(0).getPixel(300, 60));
        // Idled so the canvas is laid out again for the new base before its size is read.
        shadowOf(Looper.getMainLooper()).idle();
        View canvas = MainBaseActivity.view;
        assertEquals(canvas.getWidth() * 120 / 320, canvas.getHeight(), 1); // canvas took the new base's shape
        assertEquals(YELLOW, screen().getPixel(70, 20)); // red there before the crop
    }

    @Test
    @Config(qualifiers = "land")
    public void cropOnALandscapeScreenFitsThePicture() throws Exception {
        editor = Fixture.openEditor(picture("c3.png", 400, 300));
        Dialog crop = openCrop(R.id.bottom_to_bottom);
        View view = crop.findViewById(R.id.customCropView);
        // Idled so the dialog's layout has run before the crop view's position and size are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.getBottom() <= ((View) view.getParent()).getHeight()); // the whole picture and its box are on screen
        // The 400 by 300 picture keeps its 4:3 shape, within one pixel of rounding.
        assertEquals(view.getWidth() * 300 / 400, view.getHeight(), 1);
        crop.dismiss();

        // The normal crop is shown directly on layer 1 and checked for the same fit on the
        // landscape screen.
        crop = new NormalCropFragment(editor, image(1));
        crop.show();
        shadowOf(Looper.getMainLooper()).idle();
        view = crop.findViewById(R.id.customCropView);
        assertTrue(view.getBottom() <= ((View) view.getParent()).getHeight());
        assertEquals(view.getWidth() * 300 / 400, view.getHeight(), 1);
    }

    @Test
    public void topCropWithCrossedCornersStaysOpen() throws Exception {
        editor = Fixture.openEditor(picture("c5.png", 400, 300));
        Bitmap top = image(1);
        TopCrop crop = new TopCrop(editor, false);
        crop.show();
        shadowOf(Looper.getMainLooper()).idle();
        // The crop box view is the frame layout's first child.
        View box = ((ViewGroup) crop.findViewById(R.id.frame_layout)).getChildAt(0);
        drag(box, 5, 5, 10, 10, box.getWidth() + 20, box.getHeight() + 20, box.getWidth() + 20, box.getHeight() + 20); // top-left past bottom-right
        click(crop.findViewById(R.id.crop));
        // The dialog stays open and layer 1 is the same bitmap, so no cut was made from the
        // crossed box.
        assertTrue(crop.isShowing());
        assertSame(top, image(1));
    }

    @Test
    public void cropBottomToTopWithARoundedCorner() throws Exception {
        editor = Fixture.openEditor(picture("c1.png", 400, 300));
        click(editor.findViewById(R.id.custom_layer_view)); // select the base: the top layer's handles go
        assertEquals(BLUE, screen().getPixel(137, 80)); // the top layer starts as a small copy of the picture
        Dialog crop = openCrop(R.id.bottom_to_top);
        click(crop.findViewById(R.id.top_left));
        drag(crop.findViewById(R.id.seekbar), 44, 10, 44, 10); // radius 50
        // move the whole box 20 px right and down: picture (65,55)-(385,295)
        drag(crop.findViewById(R.id.customCropView), 160, 120, 162, 122, 180, 140, 180, 140);
        click(crop.findViewById(R.id.crop));
        Bitmap top = image(1);
        // The moved box (65,55)-(385,295) spans 320 by 240 picture pixels.
        assertEquals(320, top.getWidth());
        assertEquals(240, top.getHeight());
        assertEquals(0, Color.alpha(top.getPixel(16, 16))); // rounded by 62 px (radius 50 x 1.25)
        // With the cut's origin at picture (65,55): (16,230) is picture (81,285), green; (50,5) is
        // (115,60), red; (240,5) is (305,60), blue.
        assertEquals(GREEN, top.getPixel(16, 230)); // other corners stay square
        assertEquals(RED, top.getPixel(50, 5));
        assertEquals(BLUE, top.getPixel(240, 5));
        assertEquals(RED, screen().getPixel(137, 80)); // the cut lies over the spot it came from
    }

    @Test
    public void cropTopToTop() throws Exception {
        editor = Fixture.openEditor(picture("c2.png", 400, 300));
        Bitmap base = image(0);
        Dialog crop = openCrop(R.id.top_to_top);
        click(crop.findViewById(R.id.bottom_right));
        // pull the box's bottom-right corner to the middle: picture (40,30)-(200,150)
        drag(crop.findViewById(R.id.customCropView), 288, 216, 286, 214, 160, 120, 160, 120);
        click(crop.findViewById(R.id.crop));
        // Top-to-top leaves the base untouched and puts the cut on layer 1.
        assertSame(base, image(0));
        Bitmap top = image(1);
        assertEquals(160, top.getWidth());
        assertEquals(120, top.getHeight());
        // With the cut's origin at picture (40,30): (0,0) is green; (150,5) is picture (190,35),
        // red; (5,115) is (45,145), green.
        assertEquals(GREEN, top.getPixel(0, 0));
        assertEquals(RED, top.getPixel(150, 5));
        assertEquals(0, Color.alpha(top.getPixel(158, 118))); // rounded by the default 50 px
        assertEquals(GREEN, top.getPixel(5, 115));
        // a quarter into the top layer's quad the screen shows the cut's (40,30), green
        float[] d = MainBaseActivity.layer1Dest;
        // The test reads d as x,y pairs: it goes a quarter of the way from d[0] toward d[2]
        // across, and from d[1] toward d[5] down.
        assertEquals(GREEN, screen().getPixel((int) (d[0] + (d[2] - d[0]) / 4), (int) (d[1] + (d[5] - d[1]) / 4)));
    }

    @Test
    @Config(qualifiers = "w800dp-h480dp-land")
    public void anotherProjectStartsWithoutTheLastOnesBlurAndFilterAndCrops() throws Exception {
        // the first project's top layer is filtered grey and blurred
        MainBaseActivity first = Fixture.openEditor(Fixture.png("first.png", 400, 300, Color.MAGENTA));
        // The first project is set up fully before the second opens, so any filter, blur or crop
        // state it leaves in the static fields would show up in the second.
        click(first.findViewById(R.id.filter_toggle_button));
        Dialog filters = ShadowDialog.getLatestDialog();
        click(filters.findViewById(3));
        filters.dismiss();
        click(first.findViewById(R.id.blur_toggle_button));
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.grid_view);
        // Picks the fourth blur option in the grid; the flag on layer 1 confirms that blur took
        // effect.
        grid.performItemClick(grid.getChildAt(3), 3, 0);
        assertTrue(ScrollingMenuBaseActivity.imagesBlurred[1]);

        editor = Fixture.openEditor(picture("second.png", 500, 350));
        // An eighth across the quad is picture x about 62 of 500, inside the green quarter, which
        // only the second picture has; the first was all magenta.
        float[] d = MainBaseActivity.layer1Dest;
        assertEquals(GREEN, screen().getPixel((int) (d[0] + (d[2] - d[0]) / 8), (int) (d[1] + (d[5] - d[1]) / 4))); // unfiltered, its own picture
        Dialog crop = openCrop(R.id.top_to_top);
        click(crop.findViewById(R.id.crop)); // threw when it cut the last project's blurred copy
        assertFalse(crop.isShowing());
        // The cut comes from the second picture, so its left edge at mid-height is green.
        assertEquals(GREEN, image(1).getPixel(5, image(1).getHeight() / 2));
    }

    @Test
    public void cropOfABlurredBaseShowsItsBlurredCopyOrItsPicture() throws Exception {
        editor = Fixture.openEditor(picture("c4.png", 400, 300));
        click(editor.findViewById(R.id.custom_layer_view)); // the base
        click(editor.findViewById(R.id.blur_toggle_button)); // blur on, its dialog closed unpicked: no blurred copy
        ShadowDialog.getLatestDialog().dismiss();
        click(editor.findViewById(R.id.custom_layer_view)); // the top layer, blurred
        click(editor.findViewById(R.id.blur_toggle_button));
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.grid_view);
        grid.performItemClick(grid.getChildAt(3), 3, 0);
        Dialog crop = openCrop(R.id.bottom_to_bottom); // threw: it scaled the base's missing copy
        assertEquals(RED, Fixture.draw(crop.findViewById(R.id.customCropView)).getPixel(160, 60)); // picture (200,75)
        crop.dismiss();

        click(editor.findViewById(R.id.custom_layer_view)); // the base: blur off, then on and picked
        click(editor.findViewById(R.id.blur_toggle_button));
        click(editor.findViewById(R.id.blur_toggle_button));
        grid = ShadowDialog.getLatestDialog().findViewById(R.id.grid_view);
        grid.performItemClick(grid.getChildAt(3), 3, 0);
        crop = openCrop(R.id.bottom_to_bottom);
        // Once a blur is picked for the base, the crop view draws the base's blurred copy, so its
        // pixel matches that copy at the same picture point (200,75).
        Bitmap blurred = ScrollingMenuBaseActivity.blurImages[0];
        assertEquals(blurred.getPixel(200, 75), Fixture.draw(crop.findViewById(R.id.customCropView)).getPixel(160, 60));
    }

    @Test
    public void cropViewsTakeALayerWithoutAPicture() {
        // Clearing the static base leaves both crop views with no picture to draw.
        ScrollingMenuBaseActivity.images[0] = null;
        Context app = RuntimeEnvironment.getApplication();
        CustomCropView plain = new CustomCropView(app);
        plain.layout(0, 0, 320, 240);
        plain.setBitmap(app, new Point(320, 240));
        Fixture.draw(plain); // threw: it drew the missing picture
        CustomRadiusCropView rounded = new CustomRadiusCropView(app);
        rounded.layout(0, 0, 320, 240);
        rounded.setBitmap(new Point(320, 240), 0, 0); // threw: it scaled the missing picture
        Fixture.draw(rounded);
    }

    /** A touch with a pointer at each x,y pair. */
    private static void touch(View view, int action, float... xy) {
        // One pointer for each x,y pair, with ids 0, 1, ... in the order given.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // The pointer count and arrays come from the pairs; meta state, button state, device, edge
        // flags, source and flags are 0, and both precisions are 1.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, ids.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void circleCropPinchedAtTheLeftEdgeStaysASquareInside() {
        ScrollingMenuBaseActivity.images[0] = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Context app = RuntimeEnvironment.getApplication();
        CustomCropView view = new CustomCropView(app);
        view.layout(0, 0, 400, 300);
        view.setCropToCircle();
        view.setBitmap(app, new Point(400, 300)); // circle box (80,30)-(320,270)
        // The drag moves the box by 121 - 200 = -79 px, so its left edge goes from 80 to 1, just
        // inside the view.
        drag(view, 200, 150, 199, 150, 121, 150, 121, 150); // moved to (1,30)-(241,270)
        touch(view, MotionEvent.ACTION_DOWN, 100, 150);
        touch(view, MotionEvent.ACTION_POINTER_DOWN, 100, 150, 200, 150);
        touch(view, MotionEvent.ACTION_MOVE, 100, 150, 210, 150); // 10 % larger
        Bitmap cut = view.getCroppedImage();
        // The two pointers start 100 px apart and end 110 apart, so 240 × 1.1 = 264, and the box
        // stays square although its left edge sits at x 1.
        assertEquals(264, cut.getWidth());
        assertEquals(264, cut.getHeight());
    }

    @Test
    public void seekBarReadsATouchWhereverItSits() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.setPadding(100, 50, 0, 0);
        RotatingSeekBar bar = new RotatingSeekBar(parent.getContext());
        parent.addView(bar, new FrameLayout.LayoutParams(400, 48));
        parent.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(98, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 500, 98);
        // An array, so the lambda can write the reported position; -1 would show that nothing was
        // reported.
        int[] value = {-1};
        bar.setOnSeekBarChangeListener(position -> value[0] = position);
        // Parent point (300,74) is bar point (200,24) after the 100 and 50 px of padding, halfway
        // along the 400 px bar.
        drag(parent, 300, 74, 300, 74); // the middle of the bar
        assertEquals(500, value[0]);
    }

    /**
     * Clicks the eraser button, checks that the started activity is the expected class for the
     * picture's shape, then builds that activity from the same intent and idles so its views are
     * laid out.
     */
    private Activity openEraser(Class<? extends Activity> expected) {
        click(editor.findViewById(R.id.eraser_button));
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity eraser = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return eraser;
    }

    /**
     * The erasing view is the first child of view_container.
     */
    private static View eraseView(Activity eraser) {
        return ((ViewGroup) eraser.findViewById(R.id.view_container)).getChildAt(0);
    }

    /** Clicks a button of the eraser, then redraws its picture. */
    private static void tap(Activity eraser, int id) {
        click(eraser.findViewById(id));
        Fixture.draw(eraseView(eraser));
    }

    @Test
    public void eraseStrokeAndConfirm() throws Exception {
        editor = Fixture.openEditor(picture("e0.png", 400, 300));
        click(editor.findViewById(R.id.custom_layer_view));
        assertEquals(BLUE, screen().getPixel(137, 80)); // the top layer starts as a small copy of the picture
        Activity eraser = openEraser(ActivityEraserLandscape.class);
        // the view shows the picture at 320x240: a stroke of 50 px circles from (300,75) to (375,100)
        drag(eraseView(eraser), 240, 60, 270, 70, 300, 80);
        // Confirming finishes the eraser and writes the strokes into layer 1.
        click(eraser.findViewById(R.id.confirm_button));
        assertTrue(eraser.isFinishing());
        // (337,87) lies midway along the line from picture (300,75) to (375,100), so it falls
        // inside the 50 px stroke.
        assertEquals(0, Color.alpha(image(1).getPixel(337, 87)));
        // (390,290) is far from the stroke and stays blue.
        assertEquals(BLUE, image(1).getPixel(390, 290));
        assertEquals(RED, screen().getPixel(137, 80)); // the base shows through the hole
    }

    @Test
    public void eraserOptions() throws Exception {
        editor = Fixture.openEditor(picture("e1.png", 400, 300));
        Activity eraser = openEraser(ActivityEraserLandscape.class);
        View view = eraseView(eraser);
        tap(eraser, R.id.erase_toggle_button); // off: touches only aim
        // With erasing off, view (40,40) and (40,160) only aim, at picture (50,50) and (50,200);
        // the second is where the toggle then erases.
        drag(view, 40, 40, 40, 40);
        drag(view, 40, 160, 40, 160);
        tap(eraser, R.id.erase_toggle_button); // on: erases where aimed, picture (50,200)
        tap(eraser, R.id.toggle_button); // square
        drag(eraser.findViewById(R.id.seekbar), 52, 10, 52, 10); // size 20
        drag(view, 200, 160, 200, 160); // picture (250,200)
        tap(eraser, R.id.crosshair_toggle_button);
        for (int i = 0; i < 4; i++) {
            tap(eraser, R.id.right_button); // 5 px each
        }
        drag(view, 160, 60, 160, 60); // picture (200,75)
        tap(eraser, R.id.toggle_blur_button);
        View blur = eraser.findViewById(R.id.blur_seekBar);
        // Sets the blur from a touch a tenth of the way along its bar.
        drag(blur, blur.getWidth() / 10f, 10, blur.getWidth() / 10f, 10);
        Fixture.draw(view);
        click(eraser.findViewById(R.id.confirm_button));
        Bitmap top = image(1);
        // (50,50) was only aimed at, so it stays green.
        assertEquals(GREEN, top.getPixel(50, 50));
        assertEquals(0, Color.alpha(top.getPixel(50, 200)));
        assertEquals(0, Color.alpha(top.getPixel(232, 218))); // square corner
        assertEquals(YELLOW, top.getPixel(250, 225)); // size 20
        assertEquals(0, Color.alpha(top.getPixel(288, 200))); // nudged 20 px right
        int soft = Color.alpha(top.getPixel(223, 75)); // just outside the square: softened
        assertTrue("alpha " + soft, soft > 0 && soft < 255);
    }

    @Test
    public void undoRemovesTheLastStroke() throws Exception {
        editor = Fixture.openEditor(picture("e2.png", 400, 300));
        Activity eraser = openEraser(ActivityEraserLandscape.class);
        // A stroke from view (40,40) to (60,60), picture (50,50) to (75,75), before the tap that
        // undo removes.
        drag(eraseView(eraser), 40, 40, 60, 60);
        drag(eraseView(eraser), 240, 200, 240, 200); // a tap at picture (300,250)
        tap(eraser, R.id.undo_button);
        click(eraser.findViewById(R.id.confirm_button));
        // The earlier stroke survives the undo, so (50,50) is clear.
        assertEquals(0, Color.alpha(image(1).getPixel(50, 50)));
        // Undo took away the later tap, so (300,250) is blue again.
        assertEquals(BLUE, image(1).getPixel(300, 250));
    }

    @Test
    public void strokesAfterAnUndoFollowTheBlurToggle() throws Exception {
        editor = Fixture.openEditor(picture("e4.png", 400, 300));
        Activity eraser = openEraser(ActivityEraserLandscape.class);
        View view = eraseView(eraser);
        tap(eraser, R.id.toggle_blur_button);
        View blur = eraser.findViewById(R.id.blur_seekBar);
        drag(blur, blur.getWidth() / 10f, 10, blur.getWidth() / 10f, 10);
        drag(view, 40, 40, 40, 40); // a soft stroke at picture (50,50)
        tap(eraser, R.id.toggle_blur_button); // blur off
        drag(view, 240, 200, 240, 200);
        tap(eraser, R.id.undo_button); // replays the soft stroke
        drag(view, 160, 60, 160, 60); // a sharp circle of 50 px at picture (200,75)
        drag(view, 240, 200, 240, 200);
        tap(eraser, R.id.undo_button); // replays the sharp stroke as sharp
        click(eraser.findViewById(R.id.confirm_button));
        assertEquals(0, Color.alpha(image(1).getPixel(200, 75)));
        // (255,75) is 55 px from the circle's centre and stays fully opaque, so the replayed
        // stroke has no soft edge reaching it.
        assertEquals(255, Color.alpha(image(1).getPixel(255, 75)));
    }

    @Test
    public void cancelKeepsThePortraitLayer() throws Exception {
        editor = Fixture.openEditor(picture("e3.png", 300, 400));
        Bitmap top = image(1);
        // A 300 by 400 picture is taller than wide, so the portrait eraser opens.
        Activity eraser = openEraser(ActivityEraserPortrait.class);
        drag(eraseView(eraser), 100, 100, 120, 120);
        click(eraser.findViewById(R.id.cancel_button));
        assertTrue(eraser.isFinishing());
        // In the 300 by 400 picture, red covers x 75-225 and y 0-200; after cancel, layer 1 is the
        // same bitmap and (100,100) is still red.
        assertSame(top, image(1));
        assertEquals(RED, top.getPixel(100, 100));
    }
}
