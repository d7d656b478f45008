/*
 * Binds TopCropFragment's crop view, four corner checkboxes, seek bar, crop button and cancel
 * button by id in the dialog's decor view. Each checkbox's new checked state is forwarded to its
 * own corner handler, and the two buttons call their click handlers through debouncing listeners.
 * The seek bar is bound only as a field, since the dialog sets its listener itself. unbind nulls
 * every field and detaches every listener, and it may run only once.
 */
package com.a54.perspectives.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a54.perspectives.R;
import com.a54.perspectives.widgets.CustomRadiusCropView;
import com.a54.perspectives.widgets.RotatingSeekBar;

public class TopCropFragment_ViewBinding implements Unbinder {
  private TopCropFragment target;

  /**
   * Top-left checkbox, kept so unbind can remove its checked listener.
   */
  private View view7f080201;

  /**
   * Top-right checkbox.
   */
  private View view7f080204;

  /**
   * Bottom-left checkbox.
   */
  private View view7f080061;

  /**
   * Bottom-right checkbox.
   */
  private View view7f080064;

  /**
   * Crop button.
   */
  private View view7f08009c;

  /**
   * Cancel button.
   */
  private View view7f08007f;

  public TopCropFragment_ViewBinding(TopCropFragment target) {
    // Searches the decor view, so the dialog's content must be set before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public TopCropFragment_ViewBinding(final TopCropFragment target, View source) {
    this.target = target;

    View view;
    target.mCustomCropView = Utils.findRequiredViewAsType(source, R.id.customCropView, "field 'mCustomCropView'", CustomRadiusCropView.class);
    view = Utils.findRequiredView(source, R.id.top_left, "field 'mTopLeftCheckBox' and method 'onTopLeftCheck'");
    // castView throws if the view at top_left is not a CheckBox. The same view object is stored
    // for unbind.
    target.mTopLeftCheckBox = Utils.castView(view, R.id.top_left, "field 'mTopLeftCheckBox'", CheckBox.class);
    view7f080201 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state is forwarded, and the CompoundButton argument is dropped.
        target.onTopLeftCheck(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_right, "field 'mTopRightCheckBox' and method 'onTopRightCheck'");
    target.mTopRightCheckBox = Utils.castView(view, R.id.top_right, "field 'mTopRightCheckBox'", CheckBox.class);
    view7f080204 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onTopRightCheck(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_left, "field 'mBottomLeftCheckBox' and method 'onBottomLeftCheck'");
    target.mBottomLeftCheckBox = Utils.castView(view, R.id.bottom_left, "field 'mBottomLeftCheckBox'", CheckBox.class);
    view7f080061 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onBottomLeftCheck(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_right, "field 'mBottomRightCheckBox' and method 'onBottomRightCheck'");
    target.mBottomRightCheckBox = Utils.castView(view, R.id.bottom_right, "field 'mBottomRightCheckBox'", CheckBox.class);
    view7f080064 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onBottomRightCheck(p1);
      }
    });
    // No listener is attached to the seek bar here, because TopCropFragment.onCreate installs its
    // own.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", RotatingSeekBar.class);
    view = Utils.findRequiredView(source, R.id.crop, "method 'onCropClicked'");
    view7f08009c = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // triggers one crop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCropClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onCancelClicked'");
    view7f08007f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TopCropFragment target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first, and the listeners are then detached from the stored views, so no
    // callback can reach the dialog after this.
    target.mCustomCropView = null;
    target.mTopLeftCheckBox = null;
    target.mTopRightCheckBox = null;
    target.mBottomLeftCheckBox = null;
    target.mBottomRightCheckBox = null;
    target.mSeekBar = null;

    ((CompoundButton) view7f080201).setOnCheckedChangeListener(null);
    view7f080201 = null;
    ((CompoundButton) view7f080204).setOnCheckedChangeListener(null);
    view7f080204 = null;
    ((CompoundButton) view7f080061).setOnCheckedChangeListener(null);
    view7f080061 = null;
    ((CompoundButton) view7f080064).setOnCheckedChangeListener(null);
    view7f080064 = null;
    view7f08009c.setOnClickListener(null);
    view7f08009c = null;
    view7f08007f.setOnClickListener(null);
    view7f08007f = null;
  }
}
