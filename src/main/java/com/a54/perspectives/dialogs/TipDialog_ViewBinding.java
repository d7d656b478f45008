/*
 * Hooks a TipDialog's ok_button to its onDismiss method through a DebouncingOnClickListener,
 * searching the decor view or a given root. No field on the dialog is assigned; the view is kept
 * only so unbind can remove the listener. unbind may run once, and a second call throws
 * IllegalStateException.
 */
package com.a54.perspectives.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a54.perspectives.R;

public class TipDialog_ViewBinding implements Unbinder {
  private TipDialog target;

  private View view2131231077;

  public TipDialog_ViewBinding(TipDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TipDialog_ViewBinding(final TipDialog target, View source) {
    this.target = target;

    View view;
    // Throws if ok_button is missing from source, naming onDismiss in the message.
    view = Utils.findRequiredView(source, R.id.ok_button, "method 'onDismiss'");
    view2131231077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismiss();
      }
    });
  }

  @Override
  public void unbind() {
    TipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131231077.setOnClickListener(null);
    view2131231077 = null;
  }
}
