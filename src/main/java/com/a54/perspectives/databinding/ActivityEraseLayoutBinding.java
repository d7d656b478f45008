/*
 * Holds typed references to the views of the activity_erase_layout layout. inflate builds the
 * layout and hands its root to bind, which looks up each required view by id. bind either returns
 * a binding holding all of them or throws, naming the first id not found. The root must be a
 * RelativeLayout, and it also serves as the container field. All fields are final and set once in
 * the private constructor, so a binding always refers to one fixed view tree.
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

public final class ActivityEraseLayoutBinding implements ViewBinding {
  /**
   * The inflated or supplied root, returned by getRoot.
   */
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
   * The same object as rootView: bind assigns the root itself here rather than looking up an id.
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
   * Private so that bindings come only from bind, which has already checked that every argument is
   * non-null. The parameter order must match the call in bind.
   */
  private ActivityEraseLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout arrowContainer, @NonNull RelativeLayout blurContainer,
      @NonNull RotatingSeekBar blurSeekBar, @NonNull Button bottomLeftButton,
      @NonNull Button bottomMiddleButton, @NonNull Button bottomRightButton,
      @NonNull LinearLayout buttonContainer, @NonNull Button cancelBlurButton,
      @NonNull Button cancelButton, @NonNull Button confirmButton, @NonNull RelativeLayout container,
      @NonNull ToggleButton crosshairToggleButton, @NonNull ToggleButton eraseToggleButton,
      @NonNull Button leftButton, @NonNull LinearLayout precisionClickContainer,
      @NonNull Button rightButton, @NonNull RotatingSeekBar seekbar,
      @NonNull ToggleButton toggleBlurButton, @NonNull ToggleButton toggleButton,
      @NonNull Button topLeftButton, @NonNull Button topMiddleButton,
      @NonNull Button topRightButton, @NonNull ImageButton undoButton,
      @NonNull RelativeLayout viewContainer) {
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated without parent layout parameters and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityEraseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always lets the inflater skip attaching and adds the root itself afterwards, then binds it.
   * When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static ActivityEraseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the root's layout parameters are generated for that parent
    // type.
    View root = inflater.inflate(R.layout.activity_erase_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEraseLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The label lets any failed lookup jump straight to the error code after the block. The block
    // ends in a return, so the code after it runs only on failure.
    missingId: {
      // Lookups run in this fixed order, so the error names the first missing id even when several
      // are absent.
      id = R.id.arrow_container;
      LinearLayout arrowContainer = rootView.findViewById(id);
      if (arrowContainer == null) {
        break missingId;
      }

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

      // No lookup or null check is done here; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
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

      // Reached only when all 23 lookups succeeded, so every argument is non-null.
      return new ActivityEraseLayoutBinding((RelativeLayout) rootView, arrowContainer,
          blurContainer, blurSeekBar, bottomLeftButton, bottomMiddleButton, bottomRightButton,
          buttonContainer, cancelBlurButton, cancelButton, confirmButton, container,
          crosshairToggleButton, eraseToggleButton, leftButton, precisionClickContainer,
          rightButton, seekbar, toggleBlurButton, toggleButton, topLeftButton, topMiddleButton,
          topRightButton, undoButton, viewContainer);
    }
    // Turns the numeric id into its full resource name, so the message can name the view. For
    // example, a missing undo button is reported as com.a54.perspectives:id/undo_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller never receives a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
