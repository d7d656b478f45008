/*
 * Gathers small UI helpers: static screen-size and dp-to-pixel lookups, packing of the current
 * time and date into numbers, posting and cancelling one notification, and sizing a view to an
 * image's aspect ratio. The notification methods share the fixed FM_NOTIFICATION_ID and each looks
 * up the manager field afresh, so neither depends on the other having run first. The remaining
 * methods keep no state.
 */
package com.a54.perspectives.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import com.a54.perspectives.MainBaseActivity;
import com.a54.perspectives.R;

import java.util.Calendar;

public class UiUtils {
    NotificationManager manager;
    /**
     * Because add and remove use this one id, a second addNotification replaces the shown
     * notification rather than adding another, and removeNotification cancels it.
     */
    public static final int FM_NOTIFICATION_ID = 154;

    public static Point getScreenSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    public static float convertDpToPixel(float dp){
        Resources resources = Resources.getSystem();
        // 160 dpi is Android's baseline density, so 10 dp on a 480 dpi screen gives 10 * 3 = 30
        // px; the density comes from the system resources, not from any Context.
        float px = dp * (resources.getDisplayMetrics().densityDpi / 160f);
        // Rounded to a whole pixel but still returned as a float.
        return Math.round(px);
    }

    public int getCurrentTime(){
        Calendar c = Calendar.getInstance();
        int hours = c.get(Calendar.HOUR_OF_DAY);
        int seconds = c.get(Calendar.SECOND);
        int minutes = c.get(Calendar.MINUTE);
        // Packs the clock as HHMMSS in one int: 14:05:09 gives 140509.
        int timeValue = hours*10000+minutes*100+seconds;
        getTodaysDate(timeValue);
        return timeValue;
    }

    public String getTodaysDate(int time) {
        // Reads the date in the device's default time zone.
        Calendar c = Calendar.getInstance();

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);

        year*=10000;
        // Calendar.MONTH counts from 0, hence the +1. Year and month are scaled and summed with
        // the day into YYYYMMDD, as getCurrentTime packs HHMMSS: 3 March 2024 gives "20240303".
        month = (month+1)*100;
        return String.valueOf(year+month+day);
    }

    public void addNotification(Context context) {
        NotificationCompat.Builder builder =new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.littleicon)
                .setContentTitle("Perspective")
                .setContentText("Return to editing");

        Intent intent = new Intent(context, MainBaseActivity.class);
        // SINGLE_TOP lets a tap reuse the activity when it is already on top of the task instead
        // of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse one PendingIntent and
        // refresh its intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(FM_NOTIFICATION_ID, builder.build());
    }

    public void removeNotification(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(FM_NOTIFICATION_ID);
    }


    public Point createOptimalScreenSizeFromImage(boolean isWidthChanged, float maxSize, float mImageSize, float originalImageWidth, float originalImageHeight) {
        // Computes a view size that fits the image's aspect ratio within the given bounds.
        float scaleRatio=1;
        int w=0;
        int h=0;
        // Width-changed case, landscape source: with a 400x200 image, mImageSize 300 and maxSize
        // 500 the ratio is 2, so w = 600; that exceeds 500, so w becomes 500 and h = 500 * 0.5 =
        // 250.
        if (isWidthChanged) {
            // picture will be width defined / locked image height size aka originalImageHeight
            if (originalImageWidth>=originalImageHeight) {
                // expands out width setting
                scaleRatio=originalImageWidth/originalImageHeight;
                w=(int) (mImageSize*scaleRatio);
                h=(int) (mImageSize);
                if (w > maxSize) {
                    scaleRatio=originalImageHeight/originalImageWidth;
                    w=(int)maxSize;
                    h=(int)(maxSize*scaleRatio);
                }
                Log.i("w1","scaleRatio="+scaleRatio);
                Log.i("w","w="+w+" h="+h);
            }
            else  {
                // in this use case pic size is locked, so here we shrink the size.
                scaleRatio=originalImageWidth/originalImageHeight;
                // A portrait source is not capped in this branch: 200x400 with mImageSize 300
                // gives 150x300 whatever maxSize is.
                w=(int) (mImageSize*scaleRatio);
                h=(int) (mImageSize);
                Log.i("h1","scaleRatio="+scaleRatio);
                Log.i("h","w="+w+" h="+h);
            }
        }
        else    {
            // picture will be height defined / locked image width size aka originalImageWidth
            if (originalImageWidth>=originalImageHeight)    {
                // expands out width setting

                scaleRatio=originalImageHeight/originalImageWidth;
                // Height-changed, landscape: mImageSize is ignored and the width is pinned to
                // maxSize, so 400x200 with maxSize 500 gives 500x250.
                w=(int)maxSize;
                h=(int)(maxSize*scaleRatio);
                Log.i("w1","scaleRatio="+scaleRatio);
                Log.i("w","w="+w+" h="+h);
            }
            else    {
                // in this use case pic size is locked, so here we shrink the size.
                scaleRatio=originalImageWidth/originalImageHeight;
                w=(int) (mImageSize*scaleRatio);
                h=(int) (mImageSize);
                // Same cap as the width-changed landscape branch: the result is rescaled to
                // maxSize wide while keeping the aspect ratio.
                if (w > maxSize) {
                    scaleRatio=originalImageHeight/originalImageWidth;
                    w=(int)maxSize;
                    h=(int)(maxSize*scaleRatio);
                }
                Log.i("h1","scaleRatio="+scaleRatio);
                Log.i("h","w="+w+" h="+h);
            }
        }
        // Sizes are truncated to int, not rounded.
        return new Point(w,h);
    }



}
