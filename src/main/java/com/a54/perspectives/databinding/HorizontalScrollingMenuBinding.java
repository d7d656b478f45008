/*
 * Binds the horizontal scrolling menu: inflate builds the menu from its layout, and bind collects
 * eighteen children by id into final fields beside the LinearLayout root. The children are five
 * toggle buttons, ten image views (one of them an AppCompatImageView), an image button and two
 * custom views. The fields let menu code wire listeners and read states without looking views up
 * again. Each field's type must match the class the layout declares for that id, or the lookup
 * fails at assignment.
 */
package com.a54.perspectives.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.a54.perspectives.R;
import com.a54.perspectives.widgets.CustomLayerView;
import com.a54.perspectives.widgets.CustomScalingIconView;

public final class HorizontalScrollingMenuBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot; bind obtains it by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleButton blurToggleButton;

  @NonNull
  public final ImageView cropButton;

  @NonNull
  public final ToggleButton crosshairToggleButton;

  @NonNull
  public final CustomLayerView customLayerView;

  @NonNull
  public final CustomScalingIconView customScalingView;

  @NonNull
  public final ImageView eraserButton;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final ToggleButton filterToggleButton;

  @NonNull
  public final ImageView frameButton;

  @NonNull
  public final ToggleButton lineFrameToggleButton;

  @NonNull
  public final ImageView mergeButton;

  @NonNull
  public final ImageView newButton;

  @NonNull
  public final ImageView rotateButton;

  /**
   * Typed as AppCompatImageView, unlike the other image views, so the save_button view must be
   * that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView saveButton;

  @NonNull
  public final ToggleButton shadowToggleButton;

  @NonNull
  public final ImageView shareButton;

  /**
   * An ImageView, not a ToggleButton; bind looks it up with that type.
   */
  @NonNull
  public final ImageView textToggleButton;

  /**
   * The only ImageButton here; bind requires the undo_button view to be one.
   */
  @NonNull
  public final ImageButton undoButton;

  /**
   * Private, so each instance comes from bind, which supplies every argument already checked for
   * null.
   */
  private HorizontalScrollingMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleButton blurToggleButton, @NonNull ImageView cropButton,
      @NonNull ToggleButton crosshairToggleButton, @NonNull CustomLayerView customLayerView,
      @NonNull CustomScalingIconView customScalingView, @NonNull ImageView eraserButton,
      @NonNull ImageView exitButton, @NonNull ToggleButton filterToggleButton,
      @NonNull ImageView frameButton, @NonNull ToggleButton lineFrameToggleButton,
      @NonNull ImageView mergeButton, @NonNull ImageView newButton, @NonNull ImageView rotateButton,
      @NonNull AppCompatImageView saveButton, @NonNull ToggleButton shadowToggleButton,
      @NonNull ImageView shareButton, @NonNull ImageView textToggleButton,
      @NonNull ImageButton undoButton) {
    this.rootView = rootView;
    this.blurToggleButton = blurToggleButton;
    this.cropButton = cropButton;
    this.crosshairToggleButton = crosshairToggleButton;
    this.customLayerView = customLayerView;
    this.customScalingView = customScalingView;
    this.eraserButton = eraserButton;
    this.exitButton = exitButton;
    this.filterToggleButton = filterToggleButton;
    this.frameButton = frameButton;
    this.lineFrameToggleButton = lineFrameToggleButton;
    this.mergeButton = mergeButton;
    this.newButton = newButton;
    this.rotateButton = rotateButton;
    this.saveButton = saveButton;
    this.shadowToggleButton = shadowToggleButton;
    this.shareButton = shareButton;
    this.textToggleButton = textToggleButton;
    this.undoButton = undoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalScrollingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is inflated detached and without
    // parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalScrollingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if asked, happens through addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.horizontal_scrolling_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalScrollingMenuBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so that the exception after the labelled block names the view
    // that was missing.
    int id;
    missingId: {
      // Lookups follow alphabetical id order, and the first absent id ends the search, so later
      // ones are not checked.
      id = R.id.blur_toggle_button;
      ToggleButton blurToggleButton = rootView.findViewById(id);
      if (blurToggleButton == null) {
        break missingId;
      }

      id = R.id.crop_button;
      ImageView cropButton = rootView.findViewById(id);
      if (cropButton == null) {
        break missingId;
      }

      id = R.id.crosshair_toggle_button;
      ToggleButton crosshairToggleButton = rootView.findViewById(id);
      if (crosshairToggleButton == null) {
        break missingId;
      }

      id = R.id.custom_layer_view;
      CustomLayerView customLayerView = rootView.findViewById(id);
      if (customLayerView == null) {
        break missingId;
      }

      id = R.id.custom_scaling_view;
      CustomScalingIconView customScalingView = rootView.findViewById(id);
      if (customScalingView == null) {
        break missingId;
      }

      id = R.id.eraser_button;
      ImageView eraserButton = rootView.findViewById(id);
      if (eraserButton == null) {
        break missingId;
      }

      id = R.id.exit_button;
      ImageView exitButton = rootView.findViewById(id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.filter_toggle_button;
      ToggleButton filterToggleButton = rootView.findViewById(id);
      if (filterToggleButton == null) {
        break missingId;
      }

      id = R.id.frame_button;
      ImageView frameButton = rootView.findViewById(id);
      if (frameButton == null) {
        break missingId;
      }

      id = R.id.line_frame_toggle_button;
      ToggleButton lineFrameToggleButton = rootView.findViewById(id);
      if (lineFrameToggleButton == null) {
        break missingId;
      }

      id = R.id.merge_button;
      ImageView mergeButton = rootView.findViewById(id);
      if (mergeButton == null) {
        break missingId;
      }

      id = R.id.new_button;
      ImageView newButton = rootView.findViewById(id);
      if (newButton == null) {
        break missingId;
      }

      id = R.id.rotate_button;
      ImageView rotateButton = rootView.findViewById(id);
      if (rotateButton == null) {
        break missingId;
      }

      id = R.id.save_button;
      // The assignment casts findViewById's result to the local's type, so a view under
      // save_button that is not an AppCompatImageView throws ClassCastException here rather than
      // breaking out.
      AppCompatImageView saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.shadow_toggle_button;
      ToggleButton shadowToggleButton = rootView.findViewById(id);
      if (shadowToggleButton == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.text_toggle_button;
      ImageView textToggleButton = rootView.findViewById(id);
      if (textToggleButton == null) {
        break missingId;
      }

      id = R.id.undo_button;
      ImageButton undoButton = rootView.findViewById(id);
      if (undoButton == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout; all eighteen children are non-null by the checks
      // above.
      return new HorizontalScrollingMenuBinding((LinearLayout) rootView, blurToggleButton,
          cropButton, crosshairToggleButton, customLayerView, customScalingView, eraserButton,
          exitButton, filterToggleButton, frameButton, lineFrameToggleButton, mergeButton, newButton,
          rotateButton, saveButton, shadowToggleButton, shareButton, textToggleButton, undoButton);
    }
    // Example: if the layout lacks merge_button, the ten lookups before it succeed, id holds
    // R.id.merge_button, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
