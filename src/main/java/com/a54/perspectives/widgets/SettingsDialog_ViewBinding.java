/*
 * Wires SettingsDialog to its layout: it finds four views by id under a root view and stores them
 * in the dialog's package-visible fields. It then puts a click listener on the confirm view that
 * calls onConfirmClick. unbind reverses this once, clearing the fields and the listener.
 */
package com.a54.perspectives.widgets;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a54.perspectives.R;

public class SettingsDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private SettingsDialog target;

  /**
   * Keeps the confirm view so unbind can detach its listener.
   */
  private View view2131230867;

  public SettingsDialog_ViewBinding(SettingsDialog target) {
    // Uses the dialog window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingsDialog_ViewBinding(final SettingsDialog target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field when the id is missing or the view has another type.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekBar'", SeekBar.class);
    target.mForceFullScreenToggle = Utils.findRequiredViewAsType(source, R.id.toggle_force_full, "field 'mForceFullScreenToggle'", ToggleButton.class);
    target.mSizeToggleButton = Utils.findRequiredViewAsType(source, R.id.toggle_button, "field 'mSizeToggleButton'", ToggleButton.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.menu_size_textView, "field 'mTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onConfirmClick'");
    view2131230867 = view;
    // The debouncing listener ignores a repeat click that arrives before the next frame, so a
    // double tap saves and dismisses once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    SettingsDialog target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeekBar = null;
    target.mForceFullScreenToggle = null;
    target.mSizeToggleButton = null;
    target.mTextView = null;

    // Detaching the listener drops the view's reference to the dialog.
    view2131230867.setOnClickListener(null);
    view2131230867 = null;
  }
}
