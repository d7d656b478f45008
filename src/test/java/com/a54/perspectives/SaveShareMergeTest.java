/*
 * Drives the editor's save, share, merge and new-layer buttons under Robolectric and checks what
 * ends up in the external Pictures folders, the project store and the static image slots. Each
 * test opens an editor on a generated solid-colour PNG with Fixture.openEditor, often adds a blue
 * top layer through pickTopLayer, then clicks a button through clickAndAwait. That helper idles
 * the main looper, draws the window and waits for the progress dialog to close. Results are read
 * back from ScrollingMenuBaseActivity.images and MainBaseActivity.backGroundImage, which are
 * static and so carry state from one step of a test to the next. Colours are compared with a
 * tolerance because the written pictures are JPEG.
 */
package com.a54.perspectives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.a54.perspectives.db.record_store.ProjectStore;
import com.a54.perspectives.fragments.LoadImageFragment;
import com.a54.perspectives.models.Project;
import com.a54.perspectives.utils.PhotoLoader;
import com.a54.perspectives.utils.PhotoUtils;
import com.a54.perspectives.utils.SharedPrefs;

import java.io.File;
import java.time.Duration;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The editor's save, share, merge and new-top-layer buttons, clicked as a user does. On SDK 35 the
 * pictures go through MediaStore, which Robolectric serves with its FakeMediaProvider (files under
 * external storage, a random number added to each name).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveShareMergeTest {

    /**
     * Clicks a menu button and lets the host draw the window once (Robolectric draws no frames),
     * then waits until the progress dialog the click brings has closed.
     */
    private static ProgressDialog clickAndAwait(Activity editor, int button) throws Exception {
        // Counts the dialogs shown so far, so the wait below only accepts a dialog this click
        // opened; without the count, a dialog that closed earlier would end the wait at once.
        int shown = ShadowDialog.getShownDialogs().size();
        editor.findViewById(button).performClick();
        // Runs the work the click posted to the main looper before the window is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        Fixture.draw(editor.getWindow().getDecorView());
        // Both conditions are needed: a new dialog must have appeared, and the newest one must
        // have closed, which marks the end of the work the click started.
        Fixture.waitFor(() -> ShadowDialog.getShownDialogs().size() > shown && !ShadowDialog.getLatestDialog().isShowing());
        // The cast assumes the newest dialog is a ProgressDialog; any other dialog class throws
        // ClassCastException here.
        return (ProgressDialog) ShadowDialog.getLatestDialog();
    }

    /** Clicks the new-layer button and returns the gallery request it starts. */
    private static IntentForResult openGallery(Activity editor) {
        editor.findViewById(R.id.new_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the next activity started for a result, or null when the click started none.
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    /** Picks the picture in the gallery as the new top layer and waits until it is shown. */
    private static void pickTopLayer(Activity editor, File picture) throws Exception {
        shadowOf(editor).receiveResult(openGallery(editor).intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The loading container going back to GONE marks the end of loading the picked picture.
        Fixture.waitFor(() -> editor.findViewById(R.id.loading_container).getVisibility() == View.GONE);
    }

    /**
     * Compares red, green and blue only, each within 15 either way; alpha is ignored and the
     * actual colour's hex is the failure message. For example, expected 0xFFFF0000 accepts
     * 0xFFF20A05, since the gaps are 13, 10 and 5.
     */
    private static void assertColor(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 16
                && Math.abs(Color.green(expected) - Color.green(actual)) < 16 && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }

    /**
     * Requires exactly one file in the folder, named Image-, digits, a hyphen, an optional minus
     * sign, digits and .jpg, then decodes it; both Image-12-345.jpg and Image-12--345.jpg match.
     */
    private static Bitmap only(File folder) {
        File[] files = folder.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName(), files[0].getName().matches("Image-\\d+--?\\d+\\.jpg"));
        return BitmapFactory.decodeFile(files[0].getPath());
    }

    /**
     * Saves once at screen size with a red base under a blue top layer, then empties the folder,
     * turns on full-size saving and saves from a fresh editor to check the base's own 400 by 300
     * size.
     */
    @Test
    public void saveWritesTheComposedPictureAtScreenOrFullSize() throws Exception {
        MainBaseActivity editor = Fixture.openEditor(Fixture.png("base.png", 400, 300, Color.RED));
        pickTopLayer(editor, Fixture.png("top.png", 200, 100, Color.BLUE));
        // The progress dialog's message tells which action ran.
        assertEquals("Saving Images", shadowOf(clickAndAwait(editor, R.id.save_button)).getMessage().toString());
        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/perspective");
        Bitmap picture = only(folder);
        // At screen size the picture's dimensions equal backGroundImage, read after the save
        // because it is static state the editor sets.
        assertEquals(MainBaseActivity.backGroundImage.x, picture.getWidth());
        assertEquals(MainBaseActivity.backGroundImage.y, picture.getHeight());
        // Red near the corner and blue in the centre show that the 200 by 100 top layer was drawn
        // over the base rather than the base saved alone.
        assertColor(Color.RED, picture.getPixel(2, 2));
        assertColor(Color.BLUE, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));

        // With the full-size setting on, the picture has the base image's own size.
        folder.listFiles()[0].delete();
        // The setting is written before the second editor opens; the first editor takes no further
        // part.
        new SharedPrefs(editor).setFullSizeSave(true);
        editor = Fixture.openEditor(Fixture.png("base2.png", 400, 300, Color.RED));
        // No top layer is picked this time, so the saved picture is the base alone.
        clickAndAwait(editor, R.id.save_button);
        picture = only(folder);
        // Full-size saving keeps the base's own pixel size instead of the screen-fitted
        // backGroundImage.
        assertEquals(400, picture.getWidth());
        assertEquals(300, picture.getHeight());
    }

    @Test
    public void savingClosesWhatItWrote() throws Exception {
        // A blank 40 by 30 bitmap is enough, since only file handling is checked here.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        PhotoUtils.saveImageToStorage(RuntimeEnvironment.getApplication(), picture, "first.jpg", true, false); // the store opens its own files once
        // Open descriptors are counted by listing /proc/self/fd, so this check needs a host that
        // provides procfs.
        int open = new File("/proc/self/fd").list().length;
        PhotoUtils.saveImageToStorage(RuntimeEnvironment.getApplication(), picture, "second.jpg", true, false);
        assertTrue(new File("/proc/self/fd").list().length <= open); // no descriptor left open
    }

    /**
     * Shares a red base and follows the picture from the chooser intent through the content
     * resolver, then replays the chooser's return.
     */
    @Test
    public void shareSendsTheSavedPictureToAChooser() throws Exception {
        MainBaseActivity editor = Fixture.openEditor(Fixture.png("base.png", 400, 300, Color.RED));
        clickAndAwait(editor, R.id.share_button);
        // The chooser is started for a result so that its return reaches the editor.
        IntentForResult chooser = shadowOf(editor).getNextStartedActivityForResult();
        // The receiveResult below replays this same intent, so Robolectric routes the return back
        // under request code 22.
        assertEquals(22, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, and the send carries the
        // picture's Uri in EXTRA_STREAM.
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Sharing writes into perspective_tmp rather than the save folder, and exactly one file is
        // expected there.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "Pictures/perspective_tmp").listFiles().length);
        // Reads the shared picture back through the Uri, as a receiving app would.
        Bitmap picture = BitmapFactory.decodeStream(editor.getContentResolver().openInputStream(uri));
        assertEquals(MainBaseActivity.backGroundImage.x, picture.getWidth());
        assertColor(Color.RED, picture.getPixel(2, 2));

        // Back from the chooser, the temporary picture's row is removed.
        shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        // A query on the same Uri returning zero rows shows the MediaStore entry is gone after the
        // return.
        assertEquals(0, editor.getContentResolver().query(uri, null, null, null, null).getCount());
    }

    /**
     * Merges a blue top layer into a red base, checks the new base and the stored merged path,
     * then reopens the project from its row through PhotoLoader.
     */
    @Test
    public void mergeMakesThePictureTheProjectsBase() throws Exception {
        MainBaseActivity editor = Fixture.openEditor(Fixture.png("base.png", 400, 300, Color.RED));
        pickTopLayer(editor, Fixture.png("top.png", 200, 100, Color.BLUE));
        assertEquals("Combining Images", shadowOf(clickAndAwait(editor, R.id.merge_button)).getMessage().toString());
        // Right after merging, images[0] holds the combined picture, so pixel (200, 150) is blue.
        assertColor(Color.BLUE, ScrollingMenuBaseActivity.images[0].getPixel(200, 150));
        long id = MainBaseActivity.project.getId();
        // A one-element array lets the lambda keep the last row it loaded, since a lambda may only
        // capture effectively final locals.
        Project[] row = {null};
        // The row is updated asynchronously, so it is reloaded until the merged path is set.
        Fixture.waitFor(() -> (row[0] = new ProjectStore().loadProjectById(id).blockingGet()).getMergedFileLocation() != null);
        // The merged file sits in the app's files dir under the project id; for id 7 it is
        // project-7-merge_file.jpg.
        assertEquals(new File(editor.getFilesDir(), "project-" + id + "-merge_file.jpg").getPath(), row[0].getMergedFileLocation());

        // Reopened from its row, the project's base is the merged picture.
        ScrollingMenuBaseActivity.images[0] = null;
        PhotoLoader loader = new PhotoLoader(); // held while it loads, as MainActivity holds its own
        boolean[] opened = {false};
        // The subscribe callback takes no value and only flips the flag; the loaded base is read
        // from the static images array afterwards.
        loader.openProject(row[0]).subscribe(() -> opened[0] = true);
        // Naming loader in the condition keeps it reachable from the waiting lambda until opening
        // ends.
        Fixture.waitFor(() -> opened[0] && loader != null);
        Bitmap base = ScrollingMenuBaseActivity.images[0];
        // The reopened base has screen width, with red at the corner and the merged blue at the
        // centre.
        assertEquals(MainBaseActivity.backGroundImage.x, base.getWidth());
        assertColor(Color.RED, base.getPixel(2, 2));
        assertColor(Color.BLUE, base.getPixel(base.getWidth() / 2, base.getHeight() / 2));
    }

    /**
     * Covers the three outcomes of the gallery: a picture, a file that cannot be decoded, and a
     * cancel.
     */
    @Test
    public void newTopLayerComesFromTheGallery() throws Exception {
        MainBaseActivity editor = Fixture.openEditor(Fixture.png("base.png", 400, 300, Color.RED));
        View loading = editor.findViewById(R.id.loading_container);
        // Opening the gallery shows the loading view and puts a LoadImageFragment in
        // main_container, both checked before any result arrives.
        IntentForResult pick = openGallery(editor);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertTrue(editor.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof LoadImageFragment);
        assertEquals(View.VISIBLE, loading.getVisibility());
        File top = Fixture.png("top.png", 200, 100, Color.BLUE);
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(top)));
        Fixture.waitFor(() -> loading.getVisibility() == View.GONE);
        // images[1] is the top-layer slot, and the 200-wide picture is kept at its own width.
        Bitmap layer = ScrollingMenuBaseActivity.images[1];
        assertEquals(200, layer.getWidth());
        assertColor(Color.BLUE, layer.getPixel(0, 0));
        long id = MainBaseActivity.project.getId();
        // The top layer's path reaches the project row asynchronously, so it is polled.
        Fixture.waitFor(() -> top.getPath().equals(new ProjectStore().loadProjectById(id).blockingGet().getTopFileLocation()));
        // After a picture is loaded, main_container is empty again.
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.main_container));

        // A file that is no picture leaves the layer as it was, and says so.
        File text = new File(editor.getFilesDir(), "note.png");
        // Text bytes under a .png name give a file that exists but cannot be decoded.
        Files.write(text.toPath(), "not a picture".getBytes());
        pickTopLayer(editor, text);
        assertEquals("The photo could not be loaded.", ShadowToast.getTextOfLatestToast());
        // assertSame requires the very same Bitmap object, not just an equal one.
        assertSame(layer, ScrollingMenuBaseActivity.images[1]);
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.main_container));

        // Cancelled, the gallery changes nothing and the loading view hides.
        pick = openGallery(editor);
        assertEquals(View.VISIBLE, loading.getVisibility());
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // Unlike a picked file, a cancel hides the loading view straight away, with no wait.
        assertEquals(View.GONE, loading.getVisibility());
        assertSame(layer, ScrollingMenuBaseActivity.images[1]);
        // The row still points at the earlier top picture.
        assertEquals(top.getPath(), new ProjectStore().loadProjectById(id).blockingGet().getTopFileLocation());
        assertNull(editor.getSupportFragmentManager().findFragmentById(R.id.main_container));
    }

    /**
     * Blocks all three output folders and checks that save, share and merge each report the
     * failure and change nothing.
     */
    @Test
    public void aPictureThatCannotBeWrittenIsReportedAndNeitherSharedNorMerged() throws Exception {
        MainBaseActivity editor = Fixture.openEditor(Fixture.png("base.png", 400, 300, Color.RED));
        Bitmap base = ScrollingMenuBaseActivity.images[0];
        File pictures = new File(Environment.getExternalStorageDirectory(), "Pictures");
        pictures.mkdirs();
        // Plain files take the place of the three output folders, so none of them can be created
        // for writing.
        for (String folder : new String[]{"perspective", "perspective_tmp", "perspective_merge_bundle"}) {
            assertTrue(new File(pictures, folder).createNewFile()); // a file where the folder should be
        }
        clickAndAwait(editor, R.id.save_button);
        assertEquals("The picture could not be saved.", ShadowToast.getTextOfLatestToast());
        // Clears toasts so each check sees only the toast of the following button.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the editor takes the next save after a second
        clickAndAwait(editor, R.id.share_button);
        assertEquals("The picture could not be saved.", ShadowToast.getTextOfLatestToast());
        // A failed share starts no chooser.
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the editor takes the next save after a second
        clickAndAwait(editor, R.id.merge_button);
        assertEquals("The picture could not be saved.", ShadowToast.getTextOfLatestToast());
        // A failed merge leaves the same base bitmap object and no merged path in the row.
        assertSame(base, ScrollingMenuBaseActivity.images[0]);
        assertNull(new ProjectStore().loadProjectById(MainBaseActivity.project.getId()).blockingGet().getMergedFileLocation());
    }

    @Test
    public void postDialogOffersItsShareButtons() throws Exception {
        MainBaseActivity editor = Fixture.openEditor(Fixture.png("base.png", 400, 300, Color.RED));
        MakingPosts posts = new MakingPosts(editor);
        posts.show();
        shadowOf(Looper.getMainLooper()).idle();
        // The button with view id 0 is expected to close the dialog and start FBClass.
        posts.findViewById(0).performClick();
        assertFalse(posts.isShowing());
        assertEquals(FBClass.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
