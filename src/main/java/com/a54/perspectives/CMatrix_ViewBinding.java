/*
 * Fills CMatrix's five seek-bar fields from the views with ids seekBar1 to seekBar5 under a source
 * view, which defaults to the dialog window's decor view. Utils.findRequiredViewAsType raises an
 * error if a view is missing or has the wrong type. unbind nulls those fields and the stored
 * target, so a second call throws IllegalStateException.
 */
package com.a54.perspectives;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CMatrix_ViewBinding implements Unbinder {
  private CMatrix target;

  public CMatrix_ViewBinding(CMatrix target) {
    // The decor view contains the seek bars only after the dialog's content view is set, so this
    // must be constructed after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CMatrix_ViewBinding(CMatrix target, View source) {
    this.target = target;

    target.mBrightnessSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar1, "field 'mBrightnessSeekBar'", SeekBar.class);
    target.mContrastSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar2, "field 'mContrastSeekBar'", SeekBar.class);
    target.mRedSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar3, "field 'mRedSeekBar'", SeekBar.class);
    target.mGreenSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar4, "field 'mGreenSeekBar'", SeekBar.class);
    target.mBlueSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar5, "field 'mBlueSeekBar'", SeekBar.class);
  }

  @Override
  public void unbind() {
    CMatrix target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBrightnessSeekBar = null;
    target.mContrastSeekBar = null;
    target.mRedSeekBar = null;
    target.mGreenSeekBar = null;
    target.mBlueSeekBar = null;
  }
}
