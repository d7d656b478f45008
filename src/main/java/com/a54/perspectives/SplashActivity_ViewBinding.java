/*
 * Wires the splash screen's menu and start buttons to SplashActivity.onMenuClick and onStartClick
 * through debouncing click listeners, keeping each view so that unbind can detach its listener.
 * The single-argument constructor binds against the activity's decor view. unbind clears the
 * target first and throws if it is called again.
 */
package com.a54.perspectives;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View view2131231022;

  private View view2131231178;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the method when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.menu_ellipse, "method 'onMenuClick'");
    view2131231022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.start_button, "method 'onStartClick'");
    view2131231178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStartClick();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131231022.setOnClickListener(null);
    view2131231022 = null;
    view2131231178.setOnClickListener(null);
    view2131231178 = null;
  }
}
