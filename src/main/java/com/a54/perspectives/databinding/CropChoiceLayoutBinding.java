/*
 * Binds the crop_choice_layout layout: a LinearLayout root with three FrameLayout children,
 * bottom_to_bottom, bottom_to_top and top_to_top. Callers reach bind either through an inflate
 * method or with a tree they already inflated. bind resolves the three children in that order and
 * returns a binding only when all are present; otherwise it throws a NullPointerException naming
 * the first missing ID.
 */
package com.a54.perspectives.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.a54.perspectives.R;

public final class CropChoiceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only from a successful lookup, as are bottomToTop and topToTop, so no field is null once
   * built.
   */
  @NonNull
  public final FrameLayout bottomToBottom;

  @NonNull
  public final FrameLayout bottomToTop;

  @NonNull
  public final FrameLayout topToTop;

  private CropChoiceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomToBottom, @NonNull FrameLayout bottomToTop,
      @NonNull FrameLayout topToTop) {
    this.rootView = rootView;
    this.bottomToBottom = bottomToBottom;
    this.bottomToTop = bottomToTop;
    this.topToTop = topToTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only borrows the parent's layout params; the tree is
    // attached below, and only when the flag is set.
    View root = inflater.inflate(R.layout.crop_choice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropChoiceLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order fixes which ID is reported: with bottom_to_top and top_to_top both absent, id ends
    // at R.id.bottom_to_top.
    missingId: {
      id = R.id.bottom_to_bottom;
      // findViewById casts to the declared type, so a view with this ID that is not a FrameLayout
      // throws ClassCastException rather than breaking.
      FrameLayout bottomToBottom = rootView.findViewById(id);
      if (bottomToBottom == null) {
        break missingId;
      }

      id = R.id.bottom_to_top;
      FrameLayout bottomToTop = rootView.findViewById(id);
      if (bottomToTop == null) {
        break missingId;
      }

      id = R.id.top_to_top;
      FrameLayout topToTop = rootView.findViewById(id);
      if (topToTop == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or the cast throws.
      return new CropChoiceLayoutBinding((LinearLayout) rootView, bottomToBottom, bottomToTop,
          topToTop);
    }
    // Builds the message from the ID left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
