/*
 * Butter Knife binding that wires the ok_button view in a HelpDialog to its onOkClick method, and
 * removes that listener on unbind. The one-argument constructor looks the button up under the
 * dialog window's decor view. unbind can succeed only once, because it clears target and a second
 * call throws IllegalStateException.
 */
package com.a54.perspectives;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

@SuppressWarnings("ALL")
public class HelpDialog_ViewBinding implements Unbinder {
  private HelpDialog target;

  private View view7f0a00c3;

  public HelpDialog_ViewBinding(HelpDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpDialog_ViewBinding(final HelpDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ok_button, "method 'onOkClick'");
    view7f0a00c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a00c3.setOnClickListener(null);
    view7f0a00c3 = null;
  }
}
