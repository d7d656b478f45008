/*
 * Binds NormalCropFragment's crop view and its done and cancel buttons by resource id in the
 * dialog's decor view. Clicks are routed to onDoneClick and onCancelClick through debouncing
 * listeners. unbind clears the field and both listeners, and it may be called only once.
 */
package com.a54.perspectives.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a54.perspectives.R;
import com.a54.perspectives.widgets.CustomCropView;

public class NormalCropFragment_ViewBinding implements Unbinder {
  private NormalCropFragment target;

  /**
   * Done button, kept so unbind can detach its listener.
   */
  private View view7f0800bc;

  /**
   * Cancel button, kept for the same reason.
   */
  private View view7f08007c;

  public NormalCropFragment_ViewBinding(NormalCropFragment target) {
    // Looks up views in the window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NormalCropFragment_ViewBinding(final NormalCropFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a missing view fails at bind
    // time rather than on first use.
    target.mCustomCropView = Utils.findRequiredViewAsType(source, R.id.customCropView, "field 'mCustomCropView'", CustomCropView.class);
    view = Utils.findRequiredView(source, R.id.done, "method 'onDoneClick'");
    view7f0800bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClick'");
    view7f08007c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    NormalCropFragment target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomCropView = null;

    view7f0800bc.setOnClickListener(null);
    view7f0800bc = null;
    view7f08007c.setOnClickListener(null);
    view7f08007c = null;
  }
}
