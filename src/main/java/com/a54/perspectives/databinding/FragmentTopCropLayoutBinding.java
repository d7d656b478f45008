/*
 * Binds the crop screen layout to typed fields: inflate builds the view tree from the layout
 * resource and passes its root to bind. bind finds each of the nine required children by id and
 * hands them, with the root, to the private constructor. Callers then use the fields instead of
 * repeated lookups, and a missing child stops binding with an exception.
 */
package com.a54.perspectives.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.a54.perspectives.R;
import com.a54.perspectives.widgets.CustomRadiusCropView;
import com.a54.perspectives.widgets.RotatingSeekBar;

public final class FragmentTopCropLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox bottomLeft;

  @NonNull
  public final CheckBox bottomRight;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button crop;

  @NonNull
  public final CustomRadiusCropView customCropView;

  @NonNull
  public final LinearLayout menu;

  @NonNull
  public final RotatingSeekBar seekbar;

  @NonNull
  public final CheckBox topLeft;

  @NonNull
  public final CheckBox topRight;

  private FragmentTopCropLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox bottomLeft, @NonNull CheckBox bottomRight, @NonNull Button cancelButton,
      @NonNull Button crop, @NonNull CustomRadiusCropView customCropView,
      @NonNull LinearLayout menu, @NonNull RotatingSeekBar seekbar, @NonNull CheckBox topLeft,
      @NonNull CheckBox topRight) {
    this.rootView = rootView;
    this.bottomLeft = bottomLeft;
    this.bottomRight = bottomRight;
    this.cancelButton = cancelButton;
    this.crop = crop;
    this.customCropView = customCropView;
    this.menu = menu;
    this.seekbar = seekbar;
    this.topLeft = topLeft;
    this.topRight = topRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopCropLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopCropLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attach false lets it make layout params for that parent
    // type while still returning the layout's own root, which bind needs; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_top_crop_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopCropLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each lookup breaks out of this labelled block at its first null and falls through to the
    // throw below; only when all nine views are found does the return inside the block run.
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

      id = R.id.cancel_button;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.crop;
      Button crop = rootView.findViewById(id);
      if (crop == null) {
        break missingId;
      }

      id = R.id.customCropView;
      CustomRadiusCropView customCropView = rootView.findViewById(id);
      if (customCropView == null) {
        break missingId;
      }

      id = R.id.menu;
      LinearLayout menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.seekbar;
      RotatingSeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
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

      // The cast expects the layout root to be a RelativeLayout and throws ClassCastException
      // otherwise.
      return new FragmentTopCropLayoutBinding((RelativeLayout) rootView, bottomLeft, bottomRight,
          cancelButton, crop, customCropView, menu, seekbar, topLeft, topRight);
    }
    // Example: if bottom_left is found but bottom_right is not, id still holds R.id.bottom_right,
    // so that id's full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
