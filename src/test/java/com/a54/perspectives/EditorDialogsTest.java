/*
 * Robolectric tests that open the editor on an all-red 400x300 project, drive each menu dialog
 * (filters, colour matrix, colour fill, blur, shadow, text, frames, line frame) with clicks,
 * slider changes and touches, and read the result back as pixels of the canvas drawn into a
 * bitmap. Each test calls open() first, which stores the editor in a field that menu() uses to
 * find its buttons. Most checks compare a point inside the top layer, (320,240), with one on the
 * base outside it, (50,240). Some tests end by picking filter entry 0, which the first test shows
 * clears the filter and closes its dialog.
 */
package com.a54.perspectives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.ToggleButton;

import com.a54.perspectives.utils.GaussianBlur;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The editor's menu dialogs on a red 400x300 project. The canvas is 640x480 with the top layer at
 * (100,75)-(540,405); base and top are the same red picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class EditorDialogsTest {
    private static final int RED = Color.RED;
    /**
     * Set by open(); menu() relies on it, so open() has to run first in each test.
     */
    private MainBaseActivity editor;

    private MainBaseActivity open() throws Exception {
        return editor = Fixture.openEditor(Fixture.png("red.png", 400, 300, RED));
    }

    /**
     * Runs the tasks queued on the main looper, so work the app posts after a click or touch has
     * finished before anything is asserted.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view and returns the newest dialog. */
    private static Dialog click(View view) {
        view.performClick();
        idle();
        // This is whatever dialog was shown most recently, which is an older dialog when the click
        // opens none; callers that only want the click's effect ignore it.
        return ShadowDialog.getLatestDialog();
    }

    private Dialog menu(int id) {
        return click(editor.findViewById(id));
    }

    private static int pixel(int x, int y) {
        // Redraws the whole static canvas view on every call, so each read reflects the state at
        // that moment; x and y are in the view's own pixels.
        return Fixture.draw(MainBaseActivity.view).getPixel(x, y);
    }

    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same instant and the meta state is 0, giving a
        // single-pointer event at (x,y).
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        idle();
    }

    /**
     * Counts exact matches only, so blended edge pixels whose colour is not exactly the given one
     * are left out of the total.
     */
    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (bitmap.getPixel(x, y) == color) n++;
        return n;
    }

    @Test
    public void filterEntryTintsTheLayerAndCloseEntryClearsAndCloses() throws Exception {
        open();
        Dialog filters = menu(R.id.filter_toggle_button);
        // Entry 3 turns the pure red layer into an even grey: all three channels match and red
        // falls below 100, while the base at x=50, left of the layer's edge at 100, keeps pure
        // red.
        click(filters.findViewById(3));
        int p = pixel(320, 240);
        assertTrue(Color.red(p) == Color.green(p) && Color.green(p) == Color.blue(p) && Color.red(p) < 100);
        assertEquals(RED, pixel(50, 240));
        assertTrue(((ToggleButton) editor.findViewById(R.id.filter_toggle_button)).isChecked());
        // Entry 0 restores the layer, unchecks the toggle and dismisses the dialog in one click.
        click(filters.findViewById(0));
        assertEquals(RED, pixel(320, 240));
        assertFalse(((ToggleButton) editor.findViewById(R.id.filter_toggle_button)).isChecked());
        assertFalse(filters.isShowing());
    }

    @Test
    public void colourMatrixSlidersStartNeutralAndBrighten() throws Exception {
        open();
        Dialog filters = menu(R.id.filter_toggle_button);
        Dialog matrix = click(filters.findViewById(1));
        // Opening the matrix dialog alone leaves the layer pure red, which is what makes the
        // sliders' starting positions neutral.
        assertEquals(RED, pixel(320, 240));
        ((SeekBar) matrix.findViewById(R.id.seekBar1)).setProgress(150);
        idle();
        // With seekBar1 at 150, green and blue rise from 0 to 50 while red stays at 255.
        assertEquals(Color.rgb(255, 50, 50), pixel(320, 240));
        ((SeekBar) matrix.findViewById(R.id.seekBar3)).setProgress(0);
        idle();
        // Setting seekBar3 to 0 then takes red down to 0 and leaves the 50s from the first slider
        // in place, so the two sliders act on the picture together.
        assertEquals(Color.rgb(0, 50, 50), pixel(320, 240));
        matrix.dismiss();
        click(filters.findViewById(0));
    }

    @Test
    public void colourMatrixOnTheBaseMakesTheBaseOpaque() throws Exception {
        open();
        // The clicked button opens no dialog here, so the returned dialog is ignored.
        menu(R.id.custom_layer_view); // the base is the current layer
        Dialog filters = menu(R.id.filter_toggle_button);
        Dialog colour = click(filters.findViewById(2));
        ((SeekBar) colour.findViewById(3)).setProgress(0);
        idle();
        // The colour slider changes the base pixel outside the layer, because the base is the
        // selected layer.
        assertNotEquals(RED, pixel(50, 240));
        colour.dismiss();
        Dialog matrix = click(filters.findViewById(1));
        // Opening the matrix dialog on the base brings that pixel back to exact red.
        assertEquals(RED, pixel(50, 240));
        matrix.dismiss();
        click(filters.findViewById(0));
    }

    @Test
    public void colourDialogFillsTheLayer() throws Exception {
        open();
        Dialog filters = menu(R.id.filter_toggle_button);
        Dialog colour = click(filters.findViewById(2));
        ((SeekBar) colour.findViewById(0)).setProgress(0);
        ((SeekBar) colour.findViewById(2)).setProgress(200);
        idle();
        int p = pixel(320, 240);
        // Slider 0 at 0 gives red 0 and slider 2 at 200 gives blue 200; green is not checked.
        assertEquals(0, Color.red(p));
        assertEquals(200, Color.blue(p));
        // The fill stays inside the top layer: the base beside it keeps its red.
        assertEquals(RED, pixel(50, 240));
        colour.dismiss();
        click(filters.findViewById(0));
    }

    @Test
    public void blurPickStoresTheBlurredLayerAndToggleOffShowsItSharp() throws Exception {
        open();
        menu(R.id.custom_layer_view);
        Dialog blur = menu(R.id.blur_toggle_button);
        GridView grid = blur.findViewById(R.id.grid_view);
        // Picks the grid's fifth item (position 4); the dialog has to close on that pick.
        grid.performItemClick(grid.getChildAt(4), 4, 0);
        idle();
        assertFalse(blur.isShowing());
        // Robolectric's RenderScript does nothing, so the canvas is checked against the blurred copy.
        Bitmap blurred = ScrollingMenuBaseActivity.blurImages[0];
        // The stored copy keeps the picture's 400 px width, not the canvas's 640.
        assertEquals(400, blurred.getWidth());
        // The 400x300 base fills the 640x480 canvas at a scale of 1.6, so canvas point (50,240)
        // maps to (50/1.6, 240/1.6) = (31.25,150), which the integer picture coordinates take as
        // (31,150).
        assertEquals(blurred.getPixel(31, 150), pixel(50, 240));
        // A second click on the toggle removes the blur and shows the sharp red again.
        menu(R.id.blur_toggle_button);
        assertEquals(RED, pixel(50, 240));
    }

    @Test
    public void shadowDragConfirmDefaultAndOff() throws Exception {
        open();
        Dialog settings = menu(R.id.shadow_toggle_button);
        View picker = ((ViewGroup) settings.findViewById(R.id.custom_view)).getChildAt(0);
        // radius 10 from the top band, offsets 20,20 from the grid
        touch(picker, MotionEvent.ACTION_DOWN, 170, 40);
        touch(picker, MotionEvent.ACTION_MOVE, 560, 640);
        touch(picker, MotionEvent.ACTION_UP, 560, 640);
        click(settings.findViewById(R.id.confirm_button));
        assertFalse(settings.isShowing());
        // (555,150) lies 15 px right of the layer's right edge at 540; a 20 px offset plus the
        // blur radius reaches it and darkens its red below 150.
        assertTrue(Color.red(pixel(555, 150)) < 150);
        // A click while the shadow is on removes it, as the last two lines show, so only the next
        // click opens the settings dialog again.
        menu(R.id.shadow_toggle_button);
        click(menu(R.id.shadow_toggle_button).findViewById(R.id.default_button));
        // With offset 5 and radius 3 the shadow reaches only about 548, so 555 is clear while 546
        // is still darkened.
        assertEquals(RED, pixel(555, 150)); // back to radius 3, offsets 5,5
        assertTrue(Color.red(pixel(546, 150)) < 250);
        menu(R.id.shadow_toggle_button);
        // Turning the shadow off leaves even 546 pure red.
        assertEquals(RED, pixel(546, 150));
    }

    @Test
    public void textConfirmDrawsDragsFixesRemovesAndEmptyKeeps() throws Exception {
        open();
        Dialog settings = menu(R.id.text_toggle_button);
        ((EditText) settings.findViewById(R.id.edit_text)).setText("Hi");
        // button4 and button_f are both clicked before confirming; after the confirm the paint has
        // to be serif at size 60, the slider's progress.
        click(settings.findViewById(R.id.button4));
        click(settings.findViewById(R.id.button_f));
        ((SeekBar) settings.findViewById(R.id.custom_slide_bar)).setProgress(60);
        Fixture.draw(settings.getWindow().getDecorView());
        click(settings.findViewById(R.id.confirm_button));
        assertEquals(60, MainBaseActivity.textpaint.getTextSize(), 0);
        assertEquals(Typeface.SERIF, MainBaseActivity.textpaint.getTypeface());
        View canvas = MainBaseActivity.view;
        // The first move repeats the down point and the second carries the text 100 px up and
        // left, so blue is then at (150,150) and (250,250) shows the red base.
        touch(canvas, MotionEvent.ACTION_DOWN, 250, 250);
        touch(canvas, MotionEvent.ACTION_MOVE, 250, 250);
        touch(canvas, MotionEvent.ACTION_MOVE, 150, 150);
        touch(canvas, MotionEvent.ACTION_UP, 150, 150);
        assertEquals(Color.BLUE, pixel(150, 150));
        assertEquals(RED, pixel(250, 250));
        // Blue pixels while the text can still be dragged, to compare with the count after it is
        // fixed in place.
        int editing = count(Fixture.draw(canvas), Color.BLUE);
        menu(R.id.text_toggle_button);
        int fixed = count(Fixture.draw(canvas), Color.BLUE);
        // Fixing the text keeps some blue on the canvas but fewer pixels than during editing.
        assertTrue(fixed > 0 && fixed < editing);
        menu(R.id.text_toggle_button);
        // A third toggle removes the text completely.
        assertEquals(0, count(Fixture.draw(canvas), Color.BLUE));
        settings = menu(R.id.text_toggle_button);
        ((EditText) settings.findViewById(R.id.edit_text)).setText("");
        click(settings.findViewById(R.id.confirm_button));
        // Confirming with an empty field keeps the earlier text "Hi".
        assertEquals("Hi", MainBaseActivity.textOnScreen);
        menu(R.id.text_toggle_button);
        menu(R.id.text_toggle_button);
    }

    @Test
    public void frameThumbnailOverlaysTheTopLayerAndCloses() throws Exception {
        open();
        Dialog frames = menu(R.id.frame_button);
        click(frames.findViewById(3));
        assertFalse(frames.isShowing());
        // Frame entry 3 changes the layer's pixels only; the base outside it stays red.
        assertNotEquals(RED, pixel(320, 240));
        assertEquals(RED, pixel(50, 240));
        frames = menu(R.id.frame_button);
        click(frames.findViewById(0));
        assertFalse(frames.isShowing());
        assertEquals(RED, pixel(320, 240));
    }

    @Test
    public void lineFrameTakesThePickedColourAndOffRemovesIt() throws Exception {
        open();
        Dialog picker = menu(R.id.line_frame_toggle_button);
        View strip = ((ViewGroup) picker.findViewById(R.id.frame_layout)).getChildAt(0);
        // Clears the invalidation flag first, so the check after the pick proves that the pick
        // itself redrew the canvas.
        shadowOf(MainBaseActivity.view).clearWasInvalidated();
        touch(strip, MotionEvent.ACTION_DOWN, strip.getWidth() * 2 / 3f, 5);
        touch(strip, MotionEvent.ACTION_DOWN, 5, strip.getHeight() - 5);
        touch(strip, MotionEvent.ACTION_UP, 5, strip.getHeight() - 5);
        assertFalse(picker.isShowing());
        assertTrue(shadowOf(MainBaseActivity.view).wasInvalidated());
        // y=73 is 2 px above the layer's top edge at 75, so the frame line is drawn outside the
        // layer in the colour picked at the strip's lower left, while y=80 inside the layer stays
        // red.
        assertEquals(Color.BLUE, pixel(200, 73));
        assertEquals(RED, pixel(200, 80));
        menu(R.id.line_frame_toggle_button);
        assertEquals(RED, pixel(200, 73));
        picker = menu(R.id.line_frame_toggle_button);
        strip = ((ViewGroup) picker.findViewById(R.id.frame_layout)).getChildAt(0);
        // A touch near the strip's lower-right corner picks white in place of blue.
        touch(strip, MotionEvent.ACTION_DOWN, strip.getWidth() - 5, strip.getHeight() - 5);
        touch(strip, MotionEvent.ACTION_UP, strip.getWidth() - 5, strip.getHeight() - 5);
        assertEquals(Color.WHITE, pixel(200, 73));
        menu(R.id.line_frame_toggle_button);
    }

    /**
     * Draws a one-pixel bitmap of the colour through a paint set up by thumbnailFilter for that
     * entry and returns the single output pixel, so each filter can be checked on exact channel
     * values.
     */
    private static int filtered(int filter, int color) {
        Bitmap source = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        source.eraseColor(color);
        Bitmap out = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Filters.thumbnailFilter(paint, filter);
        new Canvas(out).drawBitmap(source, 0, 0, paint);
        return out.getPixel(0, 0);
    }

    @Test
    public void filterBranches() {
        int c = Color.rgb(200, 100, 50);
        // Entries 0, 1, 2 and 20 leave the colour unchanged.
        for (int none : new int[]{0, 1, 2, 20}) assertEquals(c, filtered(none, c));
        int gray = filtered(3, c);
        assertTrue(Color.red(gray) == Color.green(gray) && Color.green(gray) == Color.blue(gray));
        // Entry 4 takes grey (200,200,200) to (200,190,164), lowering green and blue more, and
        // entry 17 has to give the same result.
        assertEquals(Color.rgb(200, 190, 164), filtered(4, Color.rgb(200, 200, 200)));
        assertEquals(filtered(4, c), filtered(17, c));
        // Entry 6 takes a dark grey of 32 to black and entry 9 takes a grey of 56 to white.
        assertEquals(Color.BLACK, filtered(6, Color.rgb(32, 32, 32)));
        assertEquals(Color.WHITE, filtered(9, Color.rgb(56, 56, 56)));
        // On (200,100,50), entry 7 gives (250,0,100) and entry 8 keeps green and blue while
        // dropping red to 0.
        assertEquals(Color.rgb(250, 0, 100), filtered(7, c));
        assertEquals(Color.rgb(0, 100, 50), filtered(8, c));
        // Entry 15 turns pure mid-green partly transparent, with alpha 155.
        assertEquals(155, Color.alpha(filtered(15, Color.rgb(0, 100, 0))));
        int greenOnly = filtered(18, c);
        assertTrue(Color.red(greenOnly) == Color.green(greenOnly) && Color.green(greenOnly) == Color.blue(greenOnly));
    }

    @Test
    public void gaussianBlurScalesToTheMaxSideAndRestoresTheSize() {
        GaussianBlur blur = new GaussianBlur(RuntimeEnvironment.getApplication());
        blur.setMaxImageSize(500);
        // A 2000x1000 bitmap with a 500 limit becomes 500x250: the longer side is brought to the
        // limit and the 2:1 ratio is kept.
        Bitmap large = blur.scaleDown(Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888));
        assertEquals(500, large.getWidth());
        assertEquals(250, large.getHeight());
        Bitmap source = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        source.eraseColor(RED);
        assertEquals(40, blur.scaleDown(source).getWidth()); // within the max: not scaled up
        // Rendering returns a new bitmap at the source's 40x30, and the red source pixel checked
        // afterwards is unchanged.
        Bitmap out = blur.render(source, true);
        assertEquals(40, out.getWidth());
        assertEquals(30, out.getHeight());
        assertNotEquals(source, out);
        assertEquals(RED, source.getPixel(20, 15));
    }
}
