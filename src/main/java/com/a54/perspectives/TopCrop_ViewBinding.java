/*
 * Connects a TopCrop screen to its layout. The constructor stores the frame layout in the target
 * and wires four corner toggles, whose checked-state changes go to the matching corner handler. It
 * also wires a crop control whose clicks go to onCropClicked. Views with listeners are kept here
 * so unbind can detach them; unbind works once and throws on a second call.
 */
package com.a54.perspectives;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TopCrop_ViewBinding implements Unbinder {
  private TopCrop target;

  private View topLeftView;

  private View topRightView;

  private View bottomLeftView;

  private View bottomRightView;

  private View cropView;

  /**
   * Searches the target's window decor view, so the layout must already be set on the window.
   */
  @UiThread
  public TopCrop_ViewBinding(TopCrop target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopCrop_ViewBinding(final TopCrop target, View source) {
    this.target = target;

    View view;
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    // The corner views are bound only to methods, and the target gets no field for them. Their
    // type is checked only by the CompoundButton cast below, which throws ClassCastException for
    // any other view type.
    view = Utils.findRequiredView(source, R.id.top_left, "method 'onTopLeftCheck'");
    topLeftView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Forwards only the new checked state.
        target.onTopLeftCheck(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_right, "method 'onTopRightCheck'");
    topRightView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onTopRightCheck(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_left, "method 'onBottomLeftCheck'");
    bottomLeftView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onBottomLeftCheck(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_right, "method 'onBottomRightCheck'");
    bottomRightView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onBottomRightCheck(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.crop, "method 'onCropClicked'");
    cropView = view;
    // Debounced, so a rapid repeat tap on crop is ignored until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCropClicked();
      }
    });
  }

  /**
   * Nulls target before anything else, so a second call fails at the null check. It then clears
   * mFrameLayout and removes each of the five listeners before dropping the stored views.
   */
  @Override
  @CallSuper
  public void unbind() {
    TopCrop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;

    ((CompoundButton) topLeftView).setOnCheckedChangeListener(null);
    topLeftView = null;
    ((CompoundButton) topRightView).setOnCheckedChangeListener(null);
    topRightView = null;
    ((CompoundButton) bottomLeftView).setOnCheckedChangeListener(null);
    bottomLeftView = null;
    ((CompoundButton) bottomRightView).setOnCheckedChangeListener(null);
    bottomRightView = null;
    cropView.setOnClickListener(null);
    cropView = null;
  }
}
