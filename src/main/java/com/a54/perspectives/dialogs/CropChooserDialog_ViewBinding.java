/*
 * Connects the three crop frames of CropChooserDialog to its fields and click methods, searching
 * the dialog's decor view or a given root. Each frame is looked up once and cast to FrameLayout
 * into its field. It is also kept in a private field for unbinding and given a
 * DebouncingOnClickListener that calls the matching on...Click method. unbind nulls the dialog's
 * fields and detaches each listener; a second call throws IllegalStateException.
 */
package com.a54.perspectives.dialogs;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a54.perspectives.R;

public class CropChooserDialog_ViewBinding implements Unbinder {
  private CropChooserDialog target;

  /**
   * Kept so unbind can detach this view's listener after the dialog's fields are cleared.
   */
  private View view2131230822;

  private View view2131230823;

  private View view2131231239;

  public CropChooserDialog_ViewBinding(CropChooserDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can call its click methods.
   */
  public CropChooserDialog_ViewBinding(final CropChooserDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the view is absent, and the message names both the field and the
    // method it was meant for.
    view = Utils.findRequiredView(source, R.id.bottom_to_bottom, "field 'mBottomToBottom' and method 'onBottomToBottomClick'");
    target.mBottomToBottom = Utils.castView(view, R.id.bottom_to_bottom, "field 'mBottomToBottom'", FrameLayout.class);
    view2131230822 = view;
    // The debouncing listener ignores further clicks on debounced views until it re-enables itself
    // on the main thread, which keeps a fast double tap from posting two crop events.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomToBottomClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_to_top, "field 'mBottomToTop' and method 'onBottomToTopClick'");
    target.mBottomToTop = Utils.castView(view, R.id.bottom_to_top, "field 'mBottomToTop'", FrameLayout.class);
    view2131230823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomToTopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_to_top, "field 'mTopToTop' and method 'onTopToTopClick'");
    target.mTopToTop = Utils.castView(view, R.id.top_to_top, "field 'mTopToTop'", FrameLayout.class);
    view2131231239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopToTopClick();
      }
    });
  }

  @Override
  public void unbind() {
    CropChooserDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind fail at the null check instead of
    // touching views already released.
    this.target = null;

    target.mBottomToBottom = null;
    target.mBottomToTop = null;
    target.mTopToTop = null;

    view2131230822.setOnClickListener(null);
    view2131230822 = null;
    view2131230823.setOnClickListener(null);
    view2131230823 = null;
    view2131231239.setOnClickListener(null);
    view2131231239 = null;
  }
}
