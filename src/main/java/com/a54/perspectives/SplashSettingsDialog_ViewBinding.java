/*
 * Attaches click handling to the five splash menu buttons of a SplashSettingsDialog. Each required
 * view is looked up in the dialog's window, stored in its own field and given a debouncing
 * listener that calls the matching dialog method. unbind clears the target, then removes each
 * listener and drops each stored view. Calling unbind twice throws, because the first call leaves
 * target null.
 */
package com.a54.perspectives;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashSettingsDialog_ViewBinding implements Unbinder {
  private SplashSettingsDialog target;

  private View view2131231164;

  private View view2131231163;

  private View view2131231161;

  private View view2131231162;

  private View view2131231160;

  public SplashSettingsDialog_ViewBinding(SplashSettingsDialog target) {
    // Uses the dialog window's decor view, so the dialog's content must be set before this binding
    // is built, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public SplashSettingsDialog_ViewBinding(final SplashSettingsDialog target, View source) {
    this.target = target;

    View view;
    // A missing id throws at once with a message naming the method, so a layout that lacks one of
    // these buttons fails when binding rather than when clicked.
    view = Utils.findRequiredView(source, R.id.splash_menu_start, "method 'onStartClick'");
    view2131231164 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has finished with the
    // current one, so a quick double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.splash_menu_settings, "method 'onSettingsClick'");
    view2131231163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.splash_menu_help, "method 'onHelpClick'");
    view2131231161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHelpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.splash_menu_more_from, "method 'onMoreFromA54Click'");
    view2131231162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMoreFromA54Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.splash_menu_email, "method 'onEmailClick'");
    view2131231160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEmailClick();
      }
    });
  }

  @Override
  public void unbind() {
    SplashSettingsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views are released, so a repeat call stops at the guard above.
    this.target = null;

    view2131231164.setOnClickListener(null);
    view2131231164 = null;
    view2131231163.setOnClickListener(null);
    view2131231163 = null;
    view2131231161.setOnClickListener(null);
    view2131231161 = null;
    view2131231162.setOnClickListener(null);
    view2131231162 = null;
    view2131231160.setOnClickListener(null);
    view2131231160 = null;
  }
}
