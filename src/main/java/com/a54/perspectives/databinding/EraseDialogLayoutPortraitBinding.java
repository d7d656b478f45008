/*
 * Gives typed access to the views of the erase_dialog_layout_portrait layout, which uses the same
 * ids and field names as the landscape binding. inflate loads the layout unattached, optionally
 * adds it to a parent, and passes the root to bind. bind checks 23 child ids in a fixed order and
 * stops at the first absent one with an exception. Only a full set of non-null views reaches the
 * private constructor. The container field is the root itself, not a looked-up child.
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

public final class EraseDialogLayoutPortraitBinding implements ViewBinding {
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
   * Filled from the cast root rather than from findViewById, so it is identical to getRoot.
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
   * Private; bind is the only caller, and it passes every looked-up view only after checking it
   * for null.
   */
  private EraseDialogLayoutPortraitBinding(@NonNull RelativeLayout rootView,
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
   * Returns the stored root typed as RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is left unattached and its layout_ attributes produce no
   * LayoutParams until the caller adds it somewhere.
   */
  @NonNull
  public static EraseDialogLayoutPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true together with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static EraseDialogLayoutPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when attachToParent is true, so the inflater returns the layout root;
    // the parent is still used to build matching LayoutParams.
    View root = inflater.inflate(R.layout.erase_dialog_layout_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding every required id; any view meeting that works,
   * including one not made by inflate.
   */
  @NonNull
  public static EraseDialogLayoutPortraitBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves id naming the view that
      // findViewById could not find anywhere under rootView.
      id = R.id.arrow_container;
      LinearLayout arrowContainer = rootView.findViewById(id);
      if (arrowContainer == null) {
        break missingId;
      }

      // The first absent id in this order is the one reported; with blur_container and seekbar
      // both missing, the error names blur_container.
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

      // The root view itself, with no lookup; a root of another type throws ClassCastException
      // here, after confirm_button and the lookups before it have succeeded.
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

      // Same RotatingSeekBar type as blurSeekBar, so a swapped id would compile and bind the wrong
      // control to each field.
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

      // Runs only when every lookup returned non-null; the same cast root is passed as both
      // rootView and container.
      return new EraseDialogLayoutPortraitBinding((RelativeLayout) rootView, arrowContainer,
          blurContainer, blurSeekBar, bottomLeftButton, bottomMiddleButton, bottomRightButton,
          buttonContainer, cancelBlurButton, cancelButton, confirmButton, container,
          crosshairToggleButton, eraseToggleButton, leftButton, precisionClickContainer,
          rightButton, seekbar, toggleBlurButton, toggleButton, topLeftButton, topMiddleButton,
          topRightButton, undoButton, viewContainer);
    }
    // Only a break reaches here; getResourceName expands the numeric id into its package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a half-bound instance never escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
