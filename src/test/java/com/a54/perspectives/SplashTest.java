/*
 * Launches the app's splash screen through Start.launch, as a tap on the icon does, and checks
 * start, back, the menu and its dialogs, the stored settings, the rating prompt and the storage
 * permission. Helpers tap a view and idle the main looper, switch the network that
 * ConnectivityManager reports, open the menu and take the next started activity. Launch counts and
 * settings persist from one launch to the next within a test, so the rating test depends on how
 * many launches come before each check and the settings test on the editor opened after Confirm.
 */
package com.a54.perspectives;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.a54.perspectives.modules.fragment_activities.LoadImageActivity;
import com.a54.perspectives.utils.UiUtils;
import com.a54.perspectives.widgets.SettingsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The launch screen: start, back, its menu and dialogs, the rating prompt and the permission. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashTest {

    /** Taps a view, then lets Butter Knife's debounce re-enable clicks. */
    private static void tap(View view) {
        view.performClick();
        // Without this idle, a second tap in the same test would be dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes a network present (true) or absent (false). */
    private static void network(boolean present) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports no connection; a connected Wi-Fi info
        // reports one.
        shadowOf(cm).setActiveNetworkInfo(present ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Opens the splash menu and returns it. */
    private static Dialog menu(Activity splash) {
        tap(splash.findViewById(R.id.menu_ellipse));
        Dialog menu = ShadowDialog.getLatestDialog();
        // The newest dialog must be a showing SplashSettingsDialog, so a menu that did not open
        // stops the test here.
        assertTrue(menu instanceof SplashSettingsDialog && menu.isShowing());
        return menu;
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity consumes the intent, so each call yields the following start, or
        // null when there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static boolean promptShowing() {
        // Only the newest AlertDialog is checked; it is null before any has been built.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        return prompt != null && prompt.isShowing();
    }

    @Test
    public void launchesToSplashStartAndBack() throws Exception {
        Activity splash = Start.launch();
        assertTrue(splash instanceof SplashActivity);
        assertTrue(splash.findViewById(R.id.start_button).isShown());
        assertTrue(splash.findViewById(R.id.menu_ellipse).isShown());

        tap(splash.findViewById(R.id.start_button));
        assertEquals(LoadImageActivity.class.getName(), next(splash).getComponent().getClassName());
        // Starting the editor flow also finishes the splash.
        assertTrue(splash.isFinishing());

        // Back finishes the splash and schedules the end of the app 400 ms on (not run here).
        Activity other = Start.launch();
        // Sends a full press, down then up, as a real back key does.
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(other.isFinishing());
        // The looper is not idled past this point, so the exit task stays pending and the clock
        // has not moved since the key.
        assertEquals(SystemClock.uptimeMillis() + 400,
                shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
    }

    @Test
    public void menuStartHelpEmailAndStore() throws Exception {
        // With storage already granted, the launch makes no permission request to get in the way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Activity splash = Start.launch();

        tap(menu(splash).findViewById(R.id.splash_menu_help));
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help instanceof HelpDialog && help.isShowing());
        tap(help.findViewById(R.id.ok_button));
        assertFalse(help.isShowing());

        Dialog menu = menu(splash);
        tap(menu.findViewById(R.id.splash_menu_email));
        assertFalse(menu.isShowing());
        Intent toEmail = next(splash);
        assertEquals(Email.class.getName(), toEmail.getComponent().getClassName());
        // Builds the Email activity from the captured intent; it starts its own chooser and
        // finishes at once.
        Activity email = Robolectric.buildActivity(Email.class, toEmail).setup().get();
        // The mail intent is wrapped in the chooser's EXTRA_INTENT.
        Intent mail = next(email).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The recipient comes from the email_address string resource.
        assertEquals("mailto:" + email.getString(R.string.email_address), mail.getDataString());
        assertTrue(email.isFinishing());

        network(false);
        tap(menu(splash).findViewById(R.id.splash_menu_more_from));
        // With no network, the store link starts nothing.
        assertNull(next(splash));
        network(true);
        tap(menu(splash).findViewById(R.id.splash_menu_more_from));
        assertEquals("market://search?q=pub:SampleStudio", next(splash).getDataString());

        tap(menu(splash).findViewById(R.id.splash_menu_start));
        assertEquals(LoadImageActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void settingsShownStoredAndUsedByEditor() throws Exception {
        Dialog menu = menu(Start.launch());
        tap(menu.findViewById(R.id.splash_menu_settings));
        Dialog settings = ShadowDialog.getLatestDialog();
        // Settings opens on top of the menu, which stays showing.
        assertTrue(settings instanceof SettingsDialog && settings.isShowing() && menu.isShowing());
        ToggleButton fullSize = settings.findViewById(R.id.toggle_button);
        ToggleButton fullScreen = settings.findViewById(R.id.toggle_force_full);
        assertFalse(fullSize.isChecked() || fullScreen.isChecked());
        // 6 is the size shown before anything has been stored.
        assertEquals("6", ((TextView) settings.findViewById(R.id.menu_size_textView)).getText().toString());
        tap(fullSize);
        tap(fullScreen);
        ((SeekBar) settings.findViewById(R.id.seekBar)).setProgress(2);
        // Confirm stores both toggles and the slider, which the reopened dialog reads back.
        tap(settings.findViewById(R.id.confirm));
        assertFalse(settings.isShowing());

        // Opened again it shows the stored values; Confirm without touching the slider keeps 8.
        tap(menu.findViewById(R.id.splash_menu_settings));
        settings = ShadowDialog.getLatestDialog();
        assertTrue(((ToggleButton) settings.findViewById(R.id.toggle_button)).isChecked());
        assertTrue(((ToggleButton) settings.findViewById(R.id.toggle_force_full)).isChecked());
        // Slider progress 2 is shown as 8.
        assertEquals("8", ((TextView) settings.findViewById(R.id.menu_size_textView)).getText().toString());
        tap(settings.findViewById(R.id.confirm));

        // An editor opened after Confirm picks up all three stored settings.
        MainBaseActivity editor = Fixture.openEditor(Fixture.png("p.png", 30, 40, Color.RED));
        // With size 8 the undo button is an eighth of the screen width, for example 120 px on a
        // 960 px wide screen.
        assertEquals(UiUtils.getScreenSize(editor).x / 8, editor.findViewById(R.id.undo_button).getLayoutParams().width);
        assertTrue((editor.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Full-size saving is held in a static flag, read here without any save.
        assertTrue(ScrollingMenuBaseActivity.mIsFullSizeSave);
    }

    @Test
    public void ratingPromptOnFifthAndEighthLaunch() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        network(true);
        Activity splash = null;
        // Each pass is one launch, and the prompt is checked absent before it, so it can first
        // appear only after the fifth.
        for (int launch = 1; launch <= 5; launch++) {
            assertFalse(promptShowing());
            splash = Start.launch();
        }
        assertTrue(promptShowing());
        // The negative answer closes the prompt and opens nothing, but the prompt still comes back
        // on the eighth launch.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(promptShowing());
        assertNull(next(splash));

        for (int launch = 6; launch <= 8; launch++) {
            assertFalse(promptShowing());
            splash = Start.launch();
        }
        assertTrue(promptShowing());
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(promptShowing());
        // The positive answer opens the store page of the lite package.
        assertEquals("market://details?id=com.a54.perspectives.lite", next(splash).getDataString());

        // Marked done: the 12th launch, which would ask again, does not.
        for (int launch = 9; launch <= 12; launch++) {
            // Launches nine to twelve; after the positive answer none of them shows the prompt.
            Start.launch();
            assertFalse(promptShowing());
        }
    }

    @Test
    public void storagePermissionRequestRationaleAndDenial() throws Exception {
        Activity splash = Start.launch();
        // When storage is not granted and no rationale is due, launching asks for it directly.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Feeding a denial straight into the callback brings up the denial toast.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied to access your location.", ShadowToast.getTextOfLatestToast());

        Application app = RuntimeEnvironment.getApplication();
        // With the rationale flag set, launching shows an explanation first and requests nothing
        // until its positive button.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        splash = Start.launch();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        // The rationale is the AppCompat AlertDialog, so it is read through ShadowDialog and cast
        // to that class rather than the framework one.
        androidx.appcompat.app.AlertDialog rationale = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        tap(rationale.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // Once granted, a launch requests nothing.
        assertNull(shadowOf(Start.launch()).getLastRequestedPermission());
    }
}
