/*
 * Binds the views of the vertical_scrolling_menu layout to typed fields so callers can reach them
 * without their own lookups. Both inflate overloads build the view tree from that layout and pass
 * its root to bind. Bind finds each child by ID and calls the private constructor only after every
 * lookup succeeds, so a returned instance always holds all eighteen children plus the LinearLayout
 * root. If the layout lacks any of those IDs, bind throws instead of returning a partial binding.
 * The fields are final and assigned once, so the binding stays tied to the one tree it was built
 * from.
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

public final class VerticalScrollingMenuBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a LinearLayout; bind casts the inflated root to
   * that type before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public child field's declared type must match the class the layout gives that view,
   * because findViewById's generic result is cast on assignment in bind and a mismatch throws
   * ClassCastException there.
   */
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

  @NonNull
  public final AppCompatImageView saveButton;

  @NonNull
  public final ToggleButton shadowToggleButton;

  @NonNull
  public final ImageView shareButton;

  /**
   * Typed as a plain ImageView rather than a ToggleButton like the other toggle fields, so no
   * checked-state methods are available through this field.
   */
  @NonNull
  public final ImageView textToggleButton;

  @NonNull
  public final ImageButton undoButton;

  private VerticalScrollingMenuBinding(@NonNull LinearLayout rootView,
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
  public static VerticalScrollingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes have no container to produce LayoutParams
    // from, and the inflated view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalScrollingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's LayoutParams come from its type. Because
    // attachToRoot is false, inflate returns the inflated view itself rather than the parent, and
    // that view is what bind needs.
    View root = inflater.inflate(R.layout.vertical_scrolling_menu, parent, false);
    // Attaching is done separately with addView, so a non-null parent is required whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalScrollingMenuBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return, and falls through
    // to the throw with id still holding the ID that failed.
    missingId: {
      id = R.id.blur_toggle_button;
      // findViewById searches rootView itself and its descendants for a view with this ID.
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

      // The cast assumes the layout's root is a LinearLayout; bind on any other root throws
      // ClassCastException even when all the children are present.
      return new VerticalScrollingMenuBinding((LinearLayout) rootView, blurToggleButton, cropButton,
          crosshairToggleButton, customLayerView, customScalingView, eraserButton, exitButton,
          filterToggleButton, frameButton, lineFrameToggleButton, mergeButton, newButton,
          rotateButton, saveButton, shadowToggleButton, shareButton, textToggleButton, undoButton);
    }
    // For example, if crop_button is absent, the break leaves id as R.id.crop_button, and
    // getResourceName yields its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so a caller never receives a binding
    // with missing fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
