/*
 * Robolectric tests of direct editing of the top layer on a picture that is red in its left
 * quarter and blue elsewhere: touch drags, pinches, undo, reopening, the layer, scale, rotate and
 * crosshair buttons, the quit dialog and the first-run tip. Before each test the editor is opened
 * and the layer's four corners in layer1Dest are checked to equal START, so every expected array
 * follows from that start. Gestures go to the static canvas view through send(), which builds
 * multi-pointer events; the results are read back from layer1Dest, from pixels of the redrawn
 * canvas, and from the project steps that steps() waits for in the store.
 */
package com.a54.perspectives;

import static com.a54.perspectives.modules.DrawBaseActivity.layer1Dest;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.a54.perspectives.db.EventType;
import com.a54.perspectives.db.record_store.ProjectStepStore;
import com.a54.perspectives.dialogs.TipDialog;
import com.a54.perspectives.models.ProjectStep;
import com.a54.perspectives.modules.main.MainActivity;
import com.a54.perspectives.utils.SharedPrefs;
import com.a54.perspectives.utils.UiUtils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The editor on a new project made from a 400x300 picture whose left quarter is red and the rest
 * blue. On this 800x480 screen the canvas is 640x480 and the top layer starts at (100,75)-(540,405),
 * so the base's colour edge is at x=160 and the layer's at x=210.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp")
public class EditorTest {

    /**
     * Corner x,y pairs in the order top-left, top-right, bottom-left, bottom-right.
     */
    private static final float[] START = {100, 75, 540, 75, 100, 405, 540, 405};
    private MainBaseActivity editor;
    private View view;

    @Before
    public void open() throws Exception {
        editor = Fixture.openEditor(picture());
        view = MainBaseActivity.view;
        // Checks the start position before each test, so a layout change shows up here and not as
        // unexplained numbers later on.
        assertArrayEquals(START, layer1Dest, 0);
    }

    @Test
    public void dragsAndPinchWarpTheLayerAndAddSteps() throws Exception {
        assertEquals(Color.BLUE, pixel(225, 240));
        // Starting at the centre moves every corner by (+30,+20), which shifts the layer's colour
        // edge from x=210 to 240, so (225,240) becomes red.
        drag(320, 240, 350, 260);  // centre: all four corners move
        assertArrayEquals(new float[]{130, 95, 570, 95, 130, 425, 570, 425}, layer1Dest, 0);
        assertEquals(Color.RED, pixel(225, 240));  // the layer's colour edge moved to x=240
        // A grab at the right side's middle moves only the two right corners by +20 in x; the
        // drag's -10 in y is ignored.
        drag(570, 260, 590, 250);  // right side's middle: that side moves
        assertEquals(Color.RED, pixel(200, 120));
        assertArrayEquals(new float[]{130, 95, 590, 95, 130, 425, 590, 425}, layer1Dest, 0);
        // The layer, 460x330 centred on (360,260), becomes 230x165: x from 245 to 475, and y from
        // 177.5 to 342.5, which is stored as 178 and 342.
        pinch(360, 260, 100, 50);  // half the finger spacing: half the size about the middle
        assertArrayEquals(new float[]{245, 178, 475, 178, 245, 342, 475, 342}, layer1Dest, 0);
        assertEquals(Color.BLUE, pixel(200, 120));  // the base shows where the layer was

        // Three gestures give three steps.
        List<ProjectStep> steps = steps(3);
        Gson gson = new Gson();
        assertArrayEquals(START, gson.fromJson(steps.get(0).getStartLocation(), float[].class), 0);
        assertArrayEquals(layer1Dest, gson.fromJson(steps.get(2).getEndLocation(), float[].class), 0);
        // Each step starts where the one before it ended, so the steps chain from START to the
        // current corners.
        assertEquals(steps.get(1).getEndLocation(), steps.get(2).getStartLocation());
        for (ProjectStep step : steps) {
            assertEquals(EventType.MOVE, (int) step.getEventType());
            assertEquals(MainBaseActivity.project.getId(), step.getProjectId());
        }
    }

    @Test
    public void touchHitRules() throws Exception {
        // The top-left corner at (100,75) is 59 px away, so it moves by (-10,-10) and, locked,
        // drags the top side's y and the left side's x to 65 and 90.
        drag(41, 75, 31, 65);  // 59 px from the top-left corner: that corner (locked: its sides too)
        assertArrayEquals(new float[]{90, 65, 540, 65, 90, 405, 540, 405}, layer1Dest, 0);
        // From the moved corner at (90,65) this point is 60 px away, out of reach, and the touch
        // selects the base instead.
        drag(30, 65, 20, 55);  // 60 px away: no handle; the base layer is selected, nothing moves
        assertArrayEquals(new float[]{90, 65, 540, 65, 90, 405, 540, 405}, layer1Dest, 0);
        assertFalse(editor.layerInformation.isLayerSelected(1));
        // The top side's middle is now ((90+540)/2, 65) = (315,65); the 20 px move up reselects
        // the layer and moves only the top corners.
        drag(315, 65, 315, 45);  // top side's middle
        assertArrayEquals(new float[]{90, 45, 540, 45, 90, 405, 540, 405}, layer1Dest, 0);
        assertTrue(editor.layerInformation.isLayerSelected(1));
        // The layer now spans 360 px from y=45 to 405 and is centred on (315,225), so a centre
        // grab works out to 210 px, and a point 115 px away starts a whole-layer move of
        // (+10,+10).
        drag(200, 225, 210, 235);  // 115 px from the centre, inside its radius of 30 + 360 / 2
        assertArrayEquals(new float[]{100, 55, 550, 55, 100, 415, 550, 415}, layer1Dest, 0);
        // The touch that hit nothing added no step, so three remain.
        steps(3);
    }

    @Test
    public void undoPutsTheLayerBackAtTheLastStepsStart() throws Exception {
        click(R.id.undo_button);  // no step: nothing changes
        assertArrayEquals(START, layer1Dest, 0);
        drag(320, 240, 330, 240);
        float[] afterFirst = layer1Dest.clone();
        drag(330, 240, 330, 200);
        steps(2);
        // Each undo puts the layer back at the start of the newest step and removes that step.
        click(R.id.undo_button);
        assertArrayEquals(afterFirst, layer1Dest, 0);
        steps(1);
        click(R.id.undo_button);
        assertArrayEquals(START, layer1Dest, 0);
        steps(0);
    }

    @Test
    public void reopeningTheProjectPutsTheLayerAtTheLastStepsEnd() throws Exception {
        drag(320, 240, 300, 220);
        float[] end = layer1Dest.clone();
        steps(1);
        // Builds a second editor from an intent for the same project; it has to put the layer at
        // the end of the last saved step, not at the default START.
        Robolectric.buildActivity(MainBaseActivity.class,
                MainBaseActivity.intent(editor, MainBaseActivity.project)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(end, layer1Dest, 0);
    }

    @Test
    public void layerButtonSelectsAndHidesLayers() throws Exception {
        ImageView bottom = editor.findViewById(R.id.menu_layer_bottom);
        ImageView top = editor.findViewById(R.id.menu_layer_top);
        // One click selects the base layer.
        click(R.id.custom_layer_view);
        assertTrue(editor.layerInformation.isLayerSelected(0));
        assertEquals(R.drawable.menu_icon_layer_bottom_selected_visible, icon(bottom));
        assertEquals(R.drawable.menu_icon_layer_top_not_selected_visible, icon(top));
        // A long click hides the selected layer and changes its icon to the invisible one.
        editor.findViewById(R.id.custom_layer_view).performLongClick();
        assertEquals(R.drawable.menu_icon_layer_bottom_selected_invisible, icon(bottom));
        // Outside the layer the canvas is fully transparent, while x=185 is left of the layer's
        // colour edge at 210 and stays red.
        assertEquals(0, pixel(20, 20));  // the base is gone; the layer stays
        assertEquals(Color.RED, pixel(185, 240));
        editor.findViewById(R.id.custom_layer_view).performLongClick();
        assertEquals(Color.RED, pixel(20, 20));
        click(R.id.custom_layer_view);
        assertEquals(R.drawable.menu_icon_layer_top_selected_visible, icon(top));
        editor.findViewById(R.id.custom_layer_view).performLongClick();
        assertEquals(R.drawable.menu_icon_layer_top_selected_invisible, icon(top));
        // With the top layer hidden, x=185 is right of the base's colour edge at 160 and shows
        // blue.
        assertEquals(Color.BLUE, pixel(185, 240));  // the base shows through
    }

    @Test
    public void scaleButtonSwitchesCornerDragsBetweenLockedAndSingle() throws Exception {
        ImageView scaling = editor.findViewById(R.id.custom_scaling_view);
        assertEquals(R.drawable.menu_locked_scale, icon(scaling));
        // Locked scale by default: the corner moves by (-20,-20) and carries the top side's y and
        // the left side's x with it.
        drag(100, 75, 80, 55);  // locked: the corner's two sides follow
        assertArrayEquals(new float[]{80, 55, 540, 55, 80, 405, 540, 405}, layer1Dest, 0);
        click(R.id.custom_scaling_view);
        assertEquals(R.drawable.menu_single_scale, icon(scaling));
        // In single mode only the bottom-right corner moves, by (+20,+25).
        drag(540, 405, 560, 430);  // single: only that corner moves
        assertArrayEquals(new float[]{80, 55, 540, 55, 80, 405, 560, 430}, layer1Dest, 0);
        click(R.id.custom_scaling_view);
        assertEquals(R.drawable.menu_locked_scale, icon(scaling));
    }

    @Test
    public void rotateTurnsTheTopLayer() throws Exception {
        assertEquals(Color.RED, pixel(185, 240));
        assertEquals(Color.BLUE, pixel(400, 100));
        click(R.id.rotate_button);
        // After the turn the top picture is 300 px wide, the 400x300 picture swapped to portrait.
        assertEquals(300, MainBaseActivity.images[1].getWidth());
        assertEquals(Color.BLUE, pixel(185, 240));  // the red quarter is now at the top
        assertEquals(Color.RED, pixel(400, 100));
    }

    @Test
    public void crosshairCyclesOffUnderOver() throws Exception {
        // A drag that touches no handle and does not move still sets the crosshair centre to the
        // touch point.
        drag(30, 240, 30, 240);  // no handle: the crosshair centre goes to (30, 240)
        ToggleButton crosshair = editor.findViewById(R.id.crosshair_toggle_button);
        click(R.id.crosshair_toggle_button);
        assertTrue(crosshair.isChecked());
        // On the first click the crosshair is drawn on the base: white shows at x=60, outside the
        // layer, while the layer at x=400 still covers it in blue.
        assertEquals(Color.WHITE, pixel(60, 240));  // under: on the base, hidden by the layer
        assertEquals(Color.BLUE, pixel(400, 240));
        click(R.id.crosshair_toggle_button);
        assertTrue(crosshair.isChecked());
        // The second click draws it above the layer as well.
        assertEquals(Color.WHITE, pixel(400, 240));  // over
        click(R.id.crosshair_toggle_button);
        assertFalse(crosshair.isChecked());
        assertEquals(Color.RED, pixel(60, 240));
        assertEquals(Color.BLUE, pixel(400, 240));
    }

    @Test
    public void backAsksAndNoGoesOnEditing() throws Exception {
        // Both key events are sent so the back press is a complete down and up.
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = quitDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());
        drag(320, 240, 330, 250);
        // The editor still takes gestures after "No": a +10 drag moves the left corners from 100
        // to 110.
        assertEquals(110, layer1Dest[0], 0);
    }

    @Test
    public void exitButtonYesLeavesAndRemovesTheNotification() throws Exception {
        NotificationManager manager = (NotificationManager) editor.getSystemService(Context.NOTIFICATION_SERVICE);
        // The editor's notification has to be present before exiting, so its absence afterwards
        // means exiting removed it.
        assertNotNull(shadowOf(manager).getNotification(UiUtils.FM_NOTIFICATION_ID));
        click(R.id.exit_button);
        quitDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
        assertNull(shadowOf(manager).getNotification(UiUtils.FM_NOTIFICATION_ID));
    }

    @Test
    public void layerTipShowsUntilItsOkIsPressed() throws Exception {
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof TipDialog);
        assertTrue(tip.isShowing());
        tip.findViewById(R.id.ok_button).performClick();
        assertFalse(tip.isShowing());
        assertFalse(new SharedPrefs(editor).isLayerTip());
        // A new editor built after the tip was dismissed shows no new dialog: the latest is still
        // the old tip.
        Robolectric.buildActivity(MainBaseActivity.class).setup();
        assertEquals(tip, ShadowDialog.getLatestDialog());
    }

    /** The quit dialog, which shows 50 ms after the request. */
    private AlertDialog quitDialog() {
        // Moves the main looper clock 60 ms, past the 50 ms delay, so the delayed dialog is
        // showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView title = (TextView) shadowOf(dialog).getCustomTitleView();
        assertEquals("Go back to main menu?", title.getText().toString());
        return dialog;
    }

    /** Waits until the project holds this many steps, and returns them in order. */
    private static List<ProjectStep> steps(int count) throws Exception {
        ProjectStepStore store = new ProjectStepStore();
        // Steps are written off the main thread, so this polls with waitFor until the count
        // matches and fails on time-out.
        Fixture.waitFor(() -> store.loadTimeLines().blockingGet().size() == count);
        return store.loadTimeLines().blockingGet();
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int icon(ImageView image) {
        // The resource id the image view's drawable was created from, which says which icon is
        // showing.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private int pixel(int x, int y) {
        return Fixture.draw(view).getPixel(x, y);
    }

    /**
     * The first move repeats the down point before jumping to the end, so the whole offset arrives
     * in a single move.
     */
    private void drag(float x0, float y0, float x1, float y1) {
        send(MotionEvent.ACTION_DOWN, x0, y0);
        send(MotionEvent.ACTION_MOVE, x0, y0);
        send(MotionEvent.ACTION_MOVE, x1, y1);
        send(MotionEvent.ACTION_UP, x1, y1);
    }

    /** Two fingers on a line through (cx, cy), `from` px either side, brought to `to` px. */
    private void pinch(float cx, float cy, float from, float to) {
        // Pointer index 1 packed into the action bits, so the pointer down and up events refer to
        // the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        send(MotionEvent.ACTION_DOWN, cx - from, cy);
        // The second finger goes down while the first stays, then both move inward and lift in the
        // reverse order.
        send(MotionEvent.ACTION_POINTER_DOWN | second, cx - from, cy, cx + from, cy);
        send(MotionEvent.ACTION_MOVE, cx - to, cy, cx + to, cy);
        send(MotionEvent.ACTION_POINTER_UP | second, cx - to, cy, cx + to, cy);
        send(MotionEvent.ACTION_UP, cx - to, cy);
    }

    /** One touch event with a pointer at each (x, y) pair, in the canvas view's coordinates. */
    private void send(int action, float... xy) {
        // Coordinates come as x,y pairs, so an odd trailing value is dropped by the integer
        // division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        long now = SystemClock.uptimeMillis();
        // Pointer ids run from 0; meta and button state, device, edge flags, source and flags are
        // all 0, with precision 1 in x and y.
        MotionEvent event = MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled after dispatch because it came from obtain.
        event.recycle();
    }

    /** A 400x300 PNG: the left quarter red, the rest blue. */
    private static File picture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // Red covers x 0 to 100 of 400, the left quarter; on the canvas that edge lands at x=160
        // on the base and x=210 on the layer.
        new Canvas(bitmap).drawRect(0, 0, 100, 300, red);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
