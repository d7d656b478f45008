/*
 * Runs the launch screen. onCreate may show a rating prompt, then sets the layout, binds clicks
 * and asks for permission to write to external storage, showing an explanation dialog first when
 * the platform says a rationale is due. The start button opens the image loader and finishes this
 * screen. The menu button opens SplashSettingsDialog, whose choices come back through clickEvent.
 * Static fields hold editing settings shared at class level, set in their declarations and in the
 * static block. Back press and reset finish the activity and then end the whole process after a
 * short delay.
 */
package com.a54.perspectives;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.legacy.app.ActivityCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a54.perspectives.enums.SplashMenuClickType;
import com.a54.perspectives.modules.fragment_activities.LoadImageActivity;
import com.a54.perspectives.utils.SharedPrefs;

public class SplashActivity extends Activity {
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_WRITE_STORAGE = 112;
    /**
     * Starts as PAID but is overwritten with LITE every time onCreate runs.
     */
    public static SplashActivity.VERSION appVersion = SplashActivity.VERSION.PAID;
    static int RESULT_LOAD_IMAGE = 1;
    static int ScrollBarSize = 7;
    static boolean SQUARE_ERASE = false;
    static boolean FADE_ON = true;
    static int RECT_WIDTH = 50;
    static int RECT_HEIGHT = 50;
    static int ERASER_BLUR_RADIUS = 1;
    static int[] COLOR_MAX;
    static float RECT_ANGLE;
    static float PRECISION_X;
    static float PRECISION_Y;
    static boolean PRECISION_ON;
    static boolean FULL_SIZE_SAVE;
    static int orientation;
    static boolean ForceFit;
    /**
     * Cleared only by the OK button of the what's-new dialog.
     */
    boolean first_open = true;
    Intent intent;
    private SharedPrefs mSharedPrefs;
    /**
     * Set to true by isNetworkAvailable when a network is found. a54 and the rating dialog read
     * this field rather than the method's return value.
     */
    private boolean active;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appVersion = SplashActivity.VERSION.LITE;
        this.mSharedPrefs = new SharedPrefs(this);
        // The rating prompt is built before setContentView. SharedPrefs decides whether it is due,
        // and its positive button marks it done.
        if (this.mSharedPrefs.showRateApp()) {
            this.rateTheApp();
        }
        System.gc();
        this.setContentView(R.layout.splash_layout);
        ButterKnife.bind(this);
        // Nothing is shown or requested unless write access is missing, so a launch with access
        // already granted skips this whole block.
        int check = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (check != PackageManager.PERMISSION_GRANTED) {
            // When a rationale is due, the request waits until the user presses OK on the
            // explanation dialog.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Permission to access the SD-CARD is required for this app.")
                        .setTitle("Permission required");

                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        makeRequest();
                    }
                });

                builder.create().show();
            } else {
                makeRequest();
            }
        }
    }

    protected void makeRequest() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_WRITE_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_STORAGE: {
                // An empty result array means the request was interrupted, so it is treated like a
                // denial and the toast is shown.
                if (grantResults.length == 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Permission denied to access your location.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @OnClick(R.id.menu_ellipse)
    public void onMenuClick() {
        SplashSettingsDialog splashSettingsDialog = new SplashSettingsDialog(this);
        // The dialog reports menu choices through this listener, which routes them to clickEvent
        // on this activity.
        splashSettingsDialog.setSplashDialogListener(new SplashSettingsDialog.SplashSettingsDialogListener() {
            @Override
            public void onClick(SplashMenuClickType type) {
                clickEvent(type);
            }
        });
        splashSettingsDialog.show();
    }

    @OnClick(R.id.start_button)
    public void onStartClick() {
        this.startGallery();
    }

    public void startGallery() {
        Intent i = new Intent(this, LoadImageActivity.class);
        // finish right after starting removes the splash screen, so going back from the loader
        // does not return here.
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.startActivity(i);
        this.finish();
    }

    public void startBackground() {
        // Asks a gallery app to pick an image. The result comes back tagged with RESULT_LOAD_IMAGE
        // as its request code.
        Intent i = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        i.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        this.startActivityForResult(i, RESULT_LOAD_IMAGE);
    }

    public void publishDisplaySize() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Stores the full display size in MainBaseActivity's static fields for other screens to
        // read.
        this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        MainBaseActivity.screenWidth = displaymetrics.widthPixels;
        MainBaseActivity.screenHeight = displaymetrics.heightPixels;
    }

    public void emailA54Studio() {
        Intent intent = new Intent(this.getBaseContext(), Email.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.startActivity(intent);
    }

    public final void launchFacebook() {
        String uri = "fb://page/100000000000000?sk=wall";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Fall back to the web page when no Facebook app can handle the link
        if (this.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() == 0) {
            uri = "http://www.facebook.com/pages/SampleStudio/100000000000000?sk=wall";
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        }

        this.startActivity(intent);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A non-null active network sets active to true and returns true. Without one the method
        // returns false and leaves active as it was.
        if (activeNetworkInfo != null) {
            return this.active = true;
        } else {
            return false;
        }
    }

    private void a54() {
        // The return value is ignored and the check works through the active field, so the store
        // search opens only after a network has been seen.
        this.isNetworkAvailable();
        if (this.active) {
            Intent marketIntent = new Intent("android.intent.action.VIEW");
            marketIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            marketIntent.setData(Uri.parse("market://search?q=pub:SampleStudio"));
            this.startActivity(marketIntent);
        }
    }

    public void onBackPressed() {
        // The activity finishes first, and delayClose ends the process 400 ms later.
        this.finish();
        this.delayClose();
        return;
    }

    public void delayClose() {
        (new Handler()).postDelayed(new Runnable() {
            public void run() {
                System.exit(0);
            }
        }, 400L);
    }

    void reset() {
        this.finish();
        this.delayClose();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onRestart() {
        super.onRestart();
        Log.i("restarting", "");
    }

    protected void onResume() {
        super.onResume();
        Log.i("resuming", "");
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }

    public void rateTheApp() {
        android.app.AlertDialog alert = new android.app.AlertDialog.Builder(this).create();
        alert.setTitle("Enjoying the app?");
        alert.setMessage("Please rate the app.  The more users, the more cool features I can put in!");
        alert.setButton(DialogInterface.BUTTON_NEGATIVE, "Not now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        alert.setButton(DialogInterface.BUTTON_POSITIVE, "Let\'s do it!", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The rating is recorded as done before the network check, so it is recorded even
                // when no store page opens.
                mSharedPrefs.setRateAppComplete();
                isNetworkAvailable();
                if (active) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.setData(Uri.parse("market://details?id=com.a54.perspectives.lite"));

                    startActivity(intent);
                }

                dialog.dismiss();
            }
        });
        alert.show();
    }

    public void showWhatsNew() {
        android.app.AlertDialog alert = new android.app.AlertDialog.Builder(this).create();
        alert.setTitle("What\'s new!!!");
        alert.setMessage("v2.1 -  •Added eraser\n•Big Changes are coming in 2015!\n•Added background eraser (long press)\n•Added full resolution toggle in start menu\n•Added top layer cropping with independent corner rounding\n•Fixed error in some custom gallery apps\n•Added scale lock for top layer\n•Much more to come, if you enjoy please review it!");
        alert.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                first_open = false;
            }
        });
        alert.show();
    }

    public void clickEvent(SplashMenuClickType type) {
        // HELP shows a dialog on this activity, and the other handled types call the helpers
        // above. Any type not listed does nothing.
        switch (type) {
            case START:
                startGallery();
                break;
            case EMAIL:
                emailA54Studio();
                break;
            case HELP:
                new HelpDialog(this).show();
                break;
            case A54STUDIO:
                a54();
                break;
        }
    }

    static {
        // Runs once when the class loads, after the field initialisers. It repeats the
        // ERASER_BLUR_RADIUS value and gives the remaining static fields their starting values.
        ERASER_BLUR_RADIUS = 1;
        COLOR_MAX = new int[]{25, 25, 25};
        RECT_ANGLE = 0.0F;
        PRECISION_X = 0.0F;
        PRECISION_Y = 0.0F;
        PRECISION_ON = false;
        FULL_SIZE_SAVE = false;
        orientation = 0;
        ForceFit = false;
    }

    /**
     * Edition marker held in appVersion.
     */
    public static enum VERSION {
        PAID,
        LITE;

        private VERSION() {
        }
    }
}
