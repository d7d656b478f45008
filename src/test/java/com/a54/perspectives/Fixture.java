package com.a54.perspectives;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.a54.perspectives.utils.PhotoLoader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared test steps: pictures made by the test, waiting for the app's background work, and an
 * editor opened on a new project as the gallery flow opens it.
 */
public final class Fixture {

    /** Writes a PNG of one colour into the app's files and returns it. */
    public static File png(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs the main looper, moving its clock on, until the condition holds (at most about a minute). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    private static MainBaseActivity lastEditor;

    /** Held here because Picasso holds its load targets only weakly. */
    private static PhotoLoader photoLoader;

    /**
     * Creates a project from the picture as the gallery flow does, then opens the editor on it.
     * The EventBus outlives each test, so the editor of an earlier test is taken off it first.
     */
    public static MainBaseActivity openEditor(File picture) throws Exception {
        if (lastEditor != null && EventBus.getDefault().isRegistered(lastEditor)) {
            EventBus.getDefault().unregister(lastEditor);
        }
        Start.installProviders();
        boolean[] loaded = {false};
        photoLoader = new PhotoLoader();
        photoLoader.createProject(picture.getPath()).subscribe(() -> loaded[0] = true);
        waitFor(() -> loaded[0]);
        lastEditor = Robolectric.buildActivity(MainBaseActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return lastEditor;
    }

    /** Draws a view into a bitmap, as the screen shows it. */
    public static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
