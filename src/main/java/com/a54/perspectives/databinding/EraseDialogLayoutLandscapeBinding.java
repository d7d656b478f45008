/*
 * Gives typed access to the views of the erase_dialog_layout_landscape layout. Both inflate
 * overloads load the layout without attaching it, optionally add it to the given parent, and pass
 * the root to bind. bind looks up 23 child views by id in a fixed order and throws on the first
 * one that is absent. Only when every lookup succeeds does it call the private constructor, so
 * each public field of a returned instance is non-null. The container field is not looked up; it
 * is the root view itself.
 */
package com.a54.perspectives.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.a54.perspectives.R;
import com.a54.perspectives.widgets.RotatingSeekBar;

public final class EraseDialogLayoutLandscapeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout arrowContainer;

  @NonNull
  public final RelativeLayout blurContainer;

  @NonNull
  public final RotatingSeekBar blurSeekBar;

  @NonNull
  public final Button bottomLeftButton;

  @NonNull
  public final Button bottomMiddleButton;

  @NonNull
  public final Button bottomRightButton;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final Button cancelBlurButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  /**
   * Not found by id: bind assigns the cast root view here, so this field and getRoot always refer
   * to the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ToggleButton crosshairToggleButton;

  @NonNull
  public final ToggleButton eraseToggleButton;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final LinearLayout precisionClickContainer;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final RotatingSeekBar seekbar;

  @NonNull
  public final ToggleButton toggleBlurButton;

  @NonNull
  public final ToggleButton toggleButton;

  @NonNull
  public final Button topLeftButton;

  @NonNull
  public final Button topMiddleButton;

  @NonNull
  public final Button topRightButton;

  @NonNull
  public final ImageButton undoButton;

  @NonNull
  public final RelativeLayout viewContainer;

  /**
   * Private, so bind is the only way to build an instance; every looked-up argument has passed a
   * null check before this runs.
   */
  private EraseDialogLayoutLandscapeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout arrowContainer, @NonNull RelativeLayout blurContainer,
      @NonNull RotatingSeekBar blurSeekBar, @NonNull Button bottomLeftButton,
      @NonNull Button bottomMiddleButton, @NonNull Button bottomRightButton,
      @NonNull LinearLayout buttonContainer, @NonNull Button cancelBlurButton,
      @NonNull Button cancelButton, @NonNull Button confirmButton,
      @NonNull RelativeLayout container, @NonNull ToggleButton crosshairToggleButton,
      @NonNull ToggleButton eraseToggleButton, @NonNull Button leftButton,
      @NonNull LinearLayout precisionClickContainer, @NonNull Button rightButton,
      @NonNull RotatingSeekBar seekbar, @NonNull ToggleButton toggleBlurButton,
      @NonNull ToggleButton toggleButton, @NonNull Button topLeftButton,
      @NonNull Button topMiddleButton, @NonNull Button topRightButton,
      @NonNull ImageButton undoButton, @NonNull RelativeLayout viewContainer) {
    this.rootView = rootView;
    this.arrowContainer = arrowContainer;
    this.blurContainer = blurContainer;
    this.blurSeekBar = blurSeekBar;
    this.bottomLeftButton = bottomLeftButton;
    this.bottomMiddleButton = bottomMiddleButton;
    this.bottomRightButton = bottomRightButton;
    this.buttonContainer = buttonContainer;
    this.cancelBlurButton = cancelBlurButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.container = container;
    this.crosshairToggleButton = crosshairToggleButton;
    this.eraseToggleButton = eraseToggleButton;
    this.leftButton = leftButton;
    this.precisionClickContainer = precisionClickContainer;
    this.rightButton = rightButton;
    this.seekbar = seekbar;
    this.toggleBlurButton = toggleBlurButton;
    this.toggleButton = toggleButton;
    this.topLeftButton = topLeftButton;
    this.topMiddleButton = topMiddleButton;
    this.topRightButton = topRightButton;
    this.undoButton = undoButton;
    this.viewContainer = viewContainer;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is attached nowhere and the inflater creates no LayoutParams
   * from its layout_ attributes; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static EraseDialogLayoutLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call throws NullPointerException.
   */
  @NonNull
  public static EraseDialogLayoutLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for LayoutParams but attach is false, so the inflater returns the
    // layout's own root rather than parent, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.erase_dialog_layout_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so when a required id is absent the exception comes
    // after the root has already joined parent.
    return bind(root);
  }

  /**
   * Accepts any view that holds this layout's ids, not only one from inflate. rootView must be a
   * RelativeLayout: otherwise the cast for container throws ClassCastException once the lookups up
   * to confirm_button have succeeded.
   */
  @NonNull
  public static EraseDialogLayoutLandscapeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // findViewById searches rootView and all its descendants. Because id is set before each
      // lookup, a break leaves it naming the view that was not found.
      id = R.id.arrow_container;
      LinearLayout arrowContainer = rootView.findViewById(id);
      if (arrowContainer == null) {
        break missingId;
      }

      // Lookup order decides which absent view is reported: if blur_container and undo_button are
      // both missing, this check breaks first and the error names blur_container.
      id = R.id.blur_container;
      RelativeLayout blurContainer = rootView.findViewById(id);
      if (blurContainer == null) {
        break missingId;
      }

      id = R.id.blur_seekBar;
      RotatingSeekBar blurSeekBar = rootView.findViewById(id);
      if (blurSeekBar == null) {
        break missingId;
      }

      id = R.id.bottom_left_button;
      Button bottomLeftButton = rootView.findViewById(id);
      if (bottomLeftButton == null) {
        break missingId;
      }

      id = R.id.bottom_middle_button;
      Button bottomMiddleButton = rootView.findViewById(id);
      if (bottomMiddleButton == null) {
        break missingId;
      }

      id = R.id.bottom_right_button;
      Button bottomRightButton = rootView.findViewById(id);
      if (bottomRightButton == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.cancel_blur_button;
      Button cancelBlurButton = rootView.findViewById(id);
      if (cancelBlurButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // Uses the root itself, so there is no lookup and no null check; a root that is not a
      // RelativeLayout fails here with ClassCastException rather than with the missing-view
      // message.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.crosshair_toggle_button;
      ToggleButton crosshairToggleButton = rootView.findViewById(id);
      if (crosshairToggleButton == null) {
        break missingId;
      }

      id = R.id.erase_toggle_button;
      ToggleButton eraseToggleButton = rootView.findViewById(id);
      if (eraseToggleButton == null) {
        break missingId;
      }

      id = R.id.left_button;
      Button leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.precision_click_container;
      LinearLayout precisionClickContainer = rootView.findViewById(id);
      if (precisionClickContainer == null) {
        break missingId;
      }

      id = R.id.right_button;
      Button rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      // seekbar and blurSeekBar share the RotatingSeekBar type, so swapping their ids would still
      // compile and would bind each field to the other control.
      id = R.id.seekbar;
      RotatingSeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.toggle_blur_button;
      ToggleButton toggleBlurButton = rootView.findViewById(id);
      if (toggleBlurButton == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      ToggleButton toggleButton = rootView.findViewById(id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.top_left_button;
      Button topLeftButton = rootView.findViewById(id);
      if (topLeftButton == null) {
        break missingId;
      }

      id = R.id.top_middle_button;
      Button topMiddleButton = rootView.findViewById(id);
      if (topMiddleButton == null) {
        break missingId;
      }

      id = R.id.top_right_button;
      Button topRightButton = rootView.findViewById(id);
      if (topRightButton == null) {
        break missingId;
      }

      id = R.id.undo_button;
      ImageButton undoButton = rootView.findViewById(id);
      if (undoButton == null) {
        break missingId;
      }

      id = R.id.view_container;
      RelativeLayout viewContainer = rootView.findViewById(id);
      if (viewContainer == null) {
        break missingId;
      }

      // Reached only after all 23 lookups returned non-null; the cast root goes in twice, as
      // rootView and as container.
      return new EraseDialogLayoutLandscapeBinding((RelativeLayout) rootView, arrowContainer,
          blurContainer, blurSeekBar, bottomLeftButton, bottomMiddleButton, bottomRightButton,
          buttonContainer, cancelBlurButton, cancelButton, confirmButton, container,
          crosshairToggleButton, eraseToggleButton, leftButton, precisionClickContainer,
          rightButton, seekbar, toggleBlurButton, toggleButton, topLeftButton, topMiddleButton,
          topRightButton, undoButton, viewContainer);
    }
    // Reached only through a break, with id holding the first missing id; getResourceName turns it
    // into the full package:id/entry name, for example one ending in id/undo_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
