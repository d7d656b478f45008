/*
 * Binds the dialog_radius_crop_portrait layout with the same seven views as
 * DialogRadiusCropLandscapeBinding: four corner CheckBoxes, the crop ImageButton, a FrameLayout
 * and the menu LinearLayout under a RelativeLayout root. The two classes differ only in the layout
 * resource inflated, so each layout must keep these IDs and types for bind to succeed. inflate
 * passes the tree to bind, which resolves the views in the same fixed order and throws a
 * NullPointerException naming the first ID it cannot find.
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

public final class DialogRadiusCropPortraitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and the other three CheckBox fields hold the corner toggles found by ID.
   */
  @NonNull
  public final CheckBox bottomLeft;

  @NonNull
  public final CheckBox bottomRight;

  @NonNull
  public final ImageButton crop;

  /**
   * A child found through R.id.frame_layout, distinct from the RelativeLayout root.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final CheckBox topLeft;

  @NonNull
  public final CheckBox topRight;

  private DialogRadiusCropPortraitBinding(@NonNull RelativeLayout rootView,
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
  public static DialogRadiusCropPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRadiusCropPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent here; the flag below decides attachment and needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_radius_crop_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRadiusCropPortraitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order matches the landscape binding; if only menu is absent, the first four succeed
    // and id holds R.id.menu at the break.
    missingId: {
      id = R.id.bottom_left;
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
      // A view with ID crop that is not an ImageButton throws ClassCastException from this typed
      // lookup.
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

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new DialogRadiusCropPortraitBinding((RelativeLayout) rootView, bottomLeft, bottomRight,
          crop, frameLayout, menu, topLeft, topRight);
    }
    // Reports the ID the failed lookup left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
