/*
 * Connects a ShadowSettings screen to its layout through ButterKnife helpers. The constructor
 * looks up a checkbox, a text view and a relative layout into the target's fields, and wires the
 * confirm and default buttons to onConfirmClick and onDefaultClick through debouncing listeners.
 * unbind reverses this by nulling the fields and detaching both listeners, and it may run only
 * once per binding.
 */
package com.a54.perspectives;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShadowSettings_ViewBinding implements Unbinder {
  private ShadowSettings target;

  private View view2131230868;

  private View view2131230893;

  public ShadowSettings_ViewBinding(ShadowSettings target) {
    // This form binds against the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShadowSettings_ViewBinding(final ShadowSettings target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception that names the field when the id is missing or the
    // view has another type.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.target, "field 'mTextView'", TextView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.custom_view, "field 'mRelativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onConfirmClick'");
    view2131230868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.default_button, "method 'onDefaultClick'");
    view2131230893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDefaultClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShadowSettings target = this.target;
    // A second call to unbind throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
    target.mTextView = null;
    target.mRelativeLayout = null;

    view2131230868.setOnClickListener(null);
    view2131230868 = null;
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
  }
}
