/*
 * Robolectric tests of creating a project from a gallery pick, running from the splash screen's
 * start button to LoadImageActivity and on to the editor or back to the project list.
 * openGallery() reaches the loader, and answerGallery() answers its ACTION_PICK request with a
 * result and waits for the next activity it starts. A test content provider stands in for a
 * gallery app's content URIs. Every activity built goes through build(), which records it so the
 * @After method can close it and leave nothing registered on the EventBus.
 */
package com.a54.perspectives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import com.a54.perspectives.db.record_store.ProjectStore;
import com.a54.perspectives.models.Project;
import com.a54.perspectives.modules.fragment_activities.LoadImageActivity;
import com.a54.perspectives.modules.main.MainActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Issue 4: a new project from a photo picked in the gallery, from the splash to the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewProjectTest {

    /** Activities this test builds; closed after it so none stays subscribed on the EventBus. */
    private final List<ActivityController<?>> built = new ArrayList<>();

    @After
    public void close() {
        // Closes every controller built during the test, including ones whose test failed partway.
        built.forEach(ActivityController::close);
    }

    private <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        built.add(controller);
        return controller.get();
    }

    /** Splash → start → LoadImageActivity, whose fragment asks the gallery; returns that activity. */
    private LoadImageActivity openGallery() throws Exception {
        // Start.launch gives the splash activity; its start button has to request
        // LoadImageActivity.
        Activity splash = Start.launch();
        splash.findViewById(R.id.start_button).performClick();
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoadImageActivity.class.getName(), started.getComponent().getClassName());
        // Clears the splash's started activities, so a later read sees only what the loader
        // starts.
        shadowOf(splash).clearNextStartedActivities();
        return build(LoadImageActivity.class, started);
    }

    /** Answers the gallery's ACTION_PICK with the given result, then returns what the activity starts. */
    private static Intent answerGallery(LoadImageActivity loader, int result, Intent data) throws Exception {
        Intent pick = shadowOf(loader).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Clears the pick request, so the activity found afterwards is the one started in answer
        // to the result.
        shadowOf(loader).clearNextStartedActivities();
        shadowOf(loader).receiveResult(pick, result, data);
        // The result is handled off the main thread, so this keeps running the looper until the
        // loader has started something.
        Fixture.waitFor(() -> shadowOf(loader).peekNextStartedActivity() != null);
        return shadowOf(loader).getNextStartedActivity();
    }

    @Test
    public void pickedPhotoOpensTheEditor() throws Exception {
        File png = Fixture.png("picked.png", 300, 200, Color.RED);
        LoadImageActivity loader = openGallery();
        // A file URI is answered with the picked PNG's own path.
        Intent editorIntent = answerGallery(loader, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        assertEquals(MainBaseActivity.class.getName(), editorIntent.getComponent().getClassName());
        assertTrue(loader.isFinishing());
        List<Project> projects = new ProjectStore().loadProjects().blockingGet();
        assertEquals(1, projects.size());
        // A file URI is used in place: the base and the top both point at the picked file, and no
        // copy is made.
        assertEquals(png.getPath(), projects.get(0).getBaseFileLocation());
        assertEquals(png.getPath(), projects.get(0).getTopFileLocation());

        build(MainBaseActivity.class, editorIntent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(300, MainBaseActivity.images[0].getWidth());
        assertEquals(200, MainBaseActivity.images[0].getHeight());
        Bitmap canvas = Fixture.draw(MainBaseActivity.view);
        // Points at the left edge and near the top-right corner are red, so the red picture covers
        // the canvas.
        assertEquals(Color.RED, canvas.getPixel(2, canvas.getHeight() / 2));
        assertEquals(Color.RED, canvas.getPixel(canvas.getWidth() - 3, 2));
    }

    /** A gallery app's provider: serves a picture of the app's files as "shot.png". */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every query, whatever the URI, returns one row naming the file "shot.png".
         */
        @Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{"shot.png"});
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The URI's last path segment names a file in the app's files directory, which is
            // opened read-only.
            return ParcelFileDescriptor.open(new File(getContext().getFilesDir(), uri.getLastPathSegment()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void contentUriIsCopiedAndCancelGoesToTheList() throws Exception {
        File source = Fixture.png("gallery.png", 40, 60, Color.BLUE);
        // Registers the provider under the "gallery" authority, so the content URI below resolves
        // to it.
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Uri uri = Uri.parse("content://gallery/" + source.getName());
        answerGallery(openGallery(), Activity.RESULT_OK, new Intent().setData(uri));
        Project project = new ProjectStore().loadProjects().blockingGet().get(0);
        File copy = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.png");
        // The copy is named after the provider's display name "shot.png", not the source file's
        // name.
        assertEquals(copy.getPath(), project.getBaseFileLocation());
        // Equal lengths show the copy holds the whole source file.
        assertEquals(source.length(), copy.length());

        Intent list = answerGallery(openGallery(), Activity.RESULT_CANCELED, null);
        assertEquals(MainActivity.class.getName(), list.getComponent().getClassName());
    }

    @Test
    public void unreadablePicksGoBackToTheList() throws Exception {
        // No provider answers "nowhere", so the pick cannot be read and the loader opens the
        // project list.
        Intent list = answerGallery(openGallery(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nowhere/1")));
        assertEquals(MainActivity.class.getName(), list.getComponent().getClassName());

        File text = new File(RuntimeEnvironment.getApplication().getFilesDir(), "note.png");
        // A file with a picture's extension but text content, which cannot be decoded.
        Files.write(text.toPath(), "not a picture".getBytes());
        list = answerGallery(openGallery(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        assertEquals(MainActivity.class.getName(), list.getComponent().getClassName());
        // This case also shows a toast saying the project could not be created.
        assertEquals("The project could not be created.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void projectStoreInsertsReadsByIdAndUpdates() throws Exception {
        ProjectStore store = new ProjectStore();
        // Creates the row and loads it back, so the id and creation time come from the store.
        Project project = store.createProjectAndLoad("/base.png", "/top.png").blockingGet();
        assertTrue(project.getId() > 0);
        assertEquals("/base.png", project.getBaseFileLocation());
        assertEquals("/top.png", project.getTopFileLocation());
        assertTrue(project.getCreatedOn() > 0);

        project.setMergedFileLocation("/merged.png");
        store.updateProject(project);
        // The update may be written later, so this polls until the merged location can be read
        // back.
        Fixture.waitFor(() -> "/merged.png".equals(store.loadProjectById(project.getId()).blockingGet().getMergedFileLocation()));
        // Updating the merged location leaves the top location unchanged.
        assertEquals("/top.png", store.loadProjectById(project.getId()).blockingGet().getTopFileLocation());
    }
}
