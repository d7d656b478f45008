/*
 * Stores and reads a handful of app settings through the Context given at construction: two on/off
 * options, a menu item count, a first-open flag, a tip counter and a usage counter. Each setter
 * has a matching getter on the same key constant, and each getter supplies its own default when
 * the key was never written. The two counters are read-modify-write: setToNextTip and showRateApp
 * each add one to the stored value, and setRateAppComplete moves the usage counter past every
 * count at which showRateApp returns true.
 */
package com.a54.perspectives.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every setting lives in one preferences file, opened again on each call with MODE_PRIVATE.
 * Writes use apply(), so they are saved in the background.
 */
public class SharedPrefs {

    private static final String PERSPECTIVE_PREFS = "perspective_prefs";
    private static final String FULL_SCREEN_KEY = "full_screen_key";
    private static final String SCROLL_SIZE_KEY = "scrollsize";
    private static final String FULL_SAVE_ON_KEY = "fullon";
    private static final String FIRST_OPEN_KEY = "first_open";
    private static final String FIRST_TIP_KEY = "first_tip_key";
    private static final String APP_USAGE = "user_amount_usage";
    /**
     * Kept for the object's lifetime; every method resolves the preferences file through it.
     */
    private Context mContext;

    public SharedPrefs(Context context){
        mContext = context;
    }


    public void setFullSizeSave(boolean isChecked){
        SharedPreferences settings = mContext.getSharedPreferences(PERSPECTIVE_PREFS, Context.MODE_PRIVATE);
        settings.edit().putBoolean(FULL_SAVE_ON_KEY, isChecked).apply();
    }
    public void setForceFullScreen(boolean isChecked){
        SharedPreferences settings = mContext.getSharedPreferences(PERSPECTIVE_PREFS, Context.MODE_PRIVATE);
        settings.edit().putBoolean(FULL_SCREEN_KEY, isChecked).apply();
    }

    public void setMenuItemCount(int listSize){
        SharedPreferences settings = mContext.getSharedPreferences(PERSPECTIVE_PREFS, Context.MODE_PRIVATE);
        settings.edit().putInt(SCROLL_SIZE_KEY,listSize).apply();
    }

    public void setFirstOpen(boolean firstOpen){
        SharedPreferences settings = mContext.getSharedPreferences(PERSPECTIVE_PREFS, Context.MODE_PRIVATE);
        settings.edit().putBoolean(FIRST_OPEN_KEY, firstOpen).apply();
    }

    public byte getMenuItemCount(){
        SharedPreferences settings = mContext.getSharedPreferences(PERSPECTIVE_PREFS, Context.MODE_PRIVATE);
        // The stored int is cast to byte before the check, so stored 9 gives 9, stored 3 or
        // nothing stored gives 6, and values above 127 wrap (300 becomes 44).
        byte listSize = (byte) settings.getInt(SCROLL_SIZE_KEY,6);
        return (listSize >=7) ? listSize : 6;
    }

    public boolean isForceFullScreen(){
        SharedPreferences settings = mContext.getSharedPreferences(PERSPECTIVE_PREFS, Context.MODE_PRIVATE);
        return settings.getBoolean(FULL_SCREEN_KEY,false);
    }

    public boolean isFullSizeSave(){
        SharedPreferences settings = mContext.getSharedPreferences(PERSPECTIVE_PREFS, Context.MODE_PRIVATE);
        return settings.getBoolean(FULL_SAVE_ON_KEY,false);
    }

    public boolean isFirstOpen(){
        SharedPreferences settings = mContext.getSharedPreferences(PERSPECTIVE_PREFS, Context.MODE_PRIVATE);
        // Defaults to true, so this reads true until setFirstOpen(false) has been called.
        return settings.getBoolean(FIRST_OPEN_KEY,true);
    }

    public boolean isLayerTip() {
        SharedPreferences settings = mContext.getSharedPreferences(PERSPECTIVE_PREFS, Context.MODE_PRIVATE);
        // True only while the counter is still 0, that is before the first setToNextTip.
        return settings.getInt(FIRST_TIP_KEY,0) == 0;
    }

    public void setToNextTip() {
        SharedPreferences settings = mContext.getSharedPreferences(PERSPECTIVE_PREFS, Context.MODE_PRIVATE);
        // apply() updates the in-memory copy at once, so an isLayerTip call right after this
        // already sees the new count.
        settings.edit().putInt(FIRST_TIP_KEY, settings.getInt(FIRST_TIP_KEY,0)+1).apply();
    }

    public boolean showRateApp() {
        SharedPreferences settings = mContext.getSharedPreferences(PERSPECTIVE_PREFS, Context.MODE_PRIVATE);
        int current_usage = settings.getInt(APP_USAGE,0) + 1;
        settings.edit().putInt(APP_USAGE,current_usage).apply();
        // Each call counts one use, so true comes back on the 5th, 8th, 12th and 15th call.
        return current_usage == 5 || current_usage == 8 || current_usage == 12 || current_usage == 15;
    }

    public void setRateAppComplete() {
        SharedPreferences settings = mContext.getSharedPreferences(PERSPECTIVE_PREFS, Context.MODE_PRIVATE);
        // 20 is past all four trigger counts, and later showRateApp calls climb from 21, so none
        // of them returns true again.
        settings.edit().putInt(APP_USAGE,20).apply();
    }
}
