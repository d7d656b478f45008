/*
 * Connects a TextSettings screen to its layout. The constructor looks up an edit text, a custom
 * slide bar and a checkbox and stores them in the target's fields. It then attaches listeners that
 * forward checkbox changes and clicks on fourteen buttons to the target's handler methods: sans,
 * normal, mono and serif, eight colour buttons, confirm and default. Each view that gets a
 * listener is also kept in a private field here, so unbind can detach that listener later. unbind
 * works once; a second call throws because target is already null.
 */
package com.a54.perspectives;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a54.perspectives.widgets.CustomSlideBar;

public class TextSettings_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind and used there as the marker that the bindings are still
   * active.
   */
  private TextSettings target;

  /**
   * Kept only so unbind can remove the checked-change listener; the target's own mCheckBox field
   * is cleared separately.
   */
  private View checkBoxView;

  private View sansView;

  private View normalView;

  private View monoView;

  private View serifView;

  private View whiteView;

  private View yellowView;

  private View orangeView;

  private View redView;

  private View purpleView;

  private View blueView;

  private View greenView;

  private View blackView;

  private View confirmView;

  private View defaultView;

  /**
   * Searches the target's whole window through its decor view, so the layout must already be set
   * on that window before this runs.
   */
  @UiThread
  public TextSettings_ViewBinding(TextSettings target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is absent from source, and the quoted text names the
   * field or method in the message. A layout missing any of these ids therefore fails here rather
   * than at first use.
   */
  @UiThread
  public TextSettings_ViewBinding(final TextSettings target, View source) {
    this.target = target;

    View view;
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
    target.mCustomSlideBar = Utils.findRequiredViewAsType(source, R.id.custom_slide_bar, "field 'mCustomSlideBar'", CustomSlideBar.class);
    // One lookup serves both the field and the listener: castView checks the type as CheckBox,
    // while the listener below relies on the CompoundButton cast.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'mCheckBox' and method 'onShadowCheckedChanged'");
    target.mCheckBox = Utils.castView(view, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    checkBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state is forwarded; the button that changed is dropped.
        target.onShadowCheckedChanged(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.button1, "method 'onSansClick'");
    sansView = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread re-enables
    // them after this one. A rapid double tap therefore runs onSansClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSansClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "method 'onNormalClick'");
    normalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNormalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "method 'onMonoClick'");
    monoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMonoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button4, "method 'onSerifClick'");
    serifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSerifClick();
      }
    });
    // The colour buttons follow the same pattern; their handlers take no arguments, so the clicked
    // view is not passed on.
    view = Utils.findRequiredView(source, R.id.button_a, "method 'onWhiteClick'");
    whiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhiteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_b, "method 'onYellowClick'");
    yellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYellowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_c, "method 'onOrangeClick'");
    orangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrangeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_d, "method 'onRedClick'");
    redView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_e, "method 'onPurpleClick'");
    purpleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPurpleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_f, "method 'onBlueClick'");
    blueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_g, "method 'onGreenClick'");
    greenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGreenClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_h, "method 'onBlackClick'");
    blackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlackClick();
      }
    });
    // Confirm and default are debounced like the rest, so one quick double tap cannot run either
    // handler twice.
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onConfirmClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.default_button, "method 'onDefaultClick'");
    defaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDefaultClick();
      }
    });
  }

  /**
   * Nulls target first, so a repeated call reaches the IllegalStateException check. It then clears
   * the target's three view fields and removes every listener added in the constructor before
   * dropping the stored views, so the views no longer call back into the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    TextSettings target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mCustomSlideBar = null;
    target.mCheckBox = null;

    ((CompoundButton) checkBoxView).setOnCheckedChangeListener(null);
    checkBoxView = null;
    sansView.setOnClickListener(null);
    sansView = null;
    normalView.setOnClickListener(null);
    normalView = null;
    monoView.setOnClickListener(null);
    monoView = null;
    serifView.setOnClickListener(null);
    serifView = null;
    whiteView.setOnClickListener(null);
    whiteView = null;
    yellowView.setOnClickListener(null);
    yellowView = null;
    orangeView.setOnClickListener(null);
    orangeView = null;
    redView.setOnClickListener(null);
    redView = null;
    purpleView.setOnClickListener(null);
    purpleView = null;
    blueView.setOnClickListener(null);
    blueView = null;
    greenView.setOnClickListener(null);
    greenView = null;
    blackView.setOnClickListener(null);
    blackView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    defaultView.setOnClickListener(null);
    defaultView = null;
  }
}
