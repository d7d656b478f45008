/*
 * Binds the dialog_radius_crop_landscape layout: a RelativeLayout root with four corner
 * CheckBoxes, an ImageButton, a FrameLayout and a LinearLayout, each found by ID. The inflate
 * overloads inflate the tree, attach it when asked and call bind; bind can also take a tree
 * inflated elsewhere. It resolves the seven views in a fixed order, bottom_left, bottom_right,
 * crop, frame_layout, menu, top_left, top_right, and builds the binding only when every one is
 * found. The first missing ID stops the process and is reported by resource name in a
 * NullPointerException.
 */
package com.a54.perspectives.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.a54.perspectives.R;

public final class DialogRadiusCropLandscapeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and bottomRight, topLeft and topRight are CheckBoxes found by their corner IDs.
   */
  @NonNull
  public final CheckBox bottomLeft;

  @NonNull
  public final CheckBox bottomRight;

  @NonNull
  public final ImageButton crop;

  /**
   * Unlike the FrameLayout fields of the row bindings, this is a child found by R.id.frame_layout,
   * not the root.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final CheckBox topLeft;

  @NonNull
  public final CheckBox topRight;

  private DialogRadiusCropLandscapeBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox bottomLeft, @NonNull CheckBox bottomRight, @NonNull ImageButton crop,
      @NonNull FrameLayout frameLayout, @NonNull LinearLayout menu, @NonNull CheckBox topLeft,
      @NonNull CheckBox topRight) {
    this.rootView = rootView;
    this.bottomLeft = bottomLeft;
    this.bottomRight = bottomRight;
    this.crop = crop;
    this.frameLayout = frameLayout;
    this.menu = menu;
    this.topLeft = topLeft;
    this.topRight = topRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRadiusCropLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRadiusCropLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching happens below, and a true flag with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.dialog_radius_crop_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRadiusCropLandscapeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups share one id variable; if crop and menu are both absent, the break comes at
    // crop, so that is the only name reported.
    missingId: {
      id = R.id.bottom_left;
      // findViewById casts to the declared type; a view with this ID that is not a CheckBox throws
      // ClassCastException, not the missing-ID exception.
      CheckBox bottomLeft = rootView.findViewById(id);
      if (bottomLeft == null) {
        break missingId;
      }

      id = R.id.bottom_right;
      CheckBox bottomRight = rootView.findViewById(id);
      if (bottomRight == null) {
        break missingId;
      }

      id = R.id.crop;
      ImageButton crop = rootView.findViewById(id);
      if (crop == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.menu;
      LinearLayout menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.top_left;
      CheckBox topLeft = rootView.findViewById(id);
      if (topLeft == null) {
        break missingId;
      }

      id = R.id.top_right;
      CheckBox topRight = rootView.findViewById(id);
      if (topRight == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException for any other root type.
      return new DialogRadiusCropLandscapeBinding((RelativeLayout) rootView, bottomLeft,
          bottomRight, crop, frameLayout, menu, topLeft, topRight);
    }
    // Converts the failed lookup's ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
