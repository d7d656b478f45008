/*
 * Lets the user pick the box color through ColorPickerDialog, and pushes the choice into
 * MainBaseActivity's shared boxColor and boxPaint.
 */
package com.a54.perspectives;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.preference.PreferenceActivity;

@SuppressWarnings("ALL")
public class MySettings extends PreferenceActivity implements
		ColorPickerDialog.OnColorChangedListener {

	/**
	 * Passes this activity as the listener, so the chosen color comes back through colorChanged.
	 */
	public boolean onPreferenceClick(Context context) {
		new ColorPickerDialog(context, this, "keys", MainBaseActivity.boxColor, 0xFFFFFFFF).show();
		return true;
	}

	@Override
	public void colorChanged(String key, int color) {
		MainBaseActivity.boxColor = color;
		MainBaseActivity.boxPaint.setColor(color);
		// SRC_IN keeps each drawn pixel's alpha but replaces its color with the chosen one. reDraw
		// then shows the change.
		MainBaseActivity.boxPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
		MainBaseActivity.reDraw();
	}

	public void setContourPaint() {
		MainBaseActivity.boxPaint.setColorFilter(new PorterDuffColorFilter(
				0xffffffff, PorterDuff.Mode.SRC_IN));

	}
}
