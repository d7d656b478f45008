/*
 * Binds the custom_loading_layout layout, a FrameLayout root holding four ImageViews with IDs
 * bottom_left, bottom_right, top_left and top_right. Both inflate methods inflate the tree, attach
 * it only on request, and call bind, which also works on a tree built elsewhere. bind resolves the
 * images in that order and stops at the first absent one with a NullPointerException carrying its
 * resource name.
 */
package com.a54.perspectives.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.a54.perspectives.R;

public final class CustomLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each of the four ImageView fields is filled only after its lookup succeeded.
   */
  @NonNull
  public final ImageView bottomLeft;

  @NonNull
  public final ImageView bottomRight;

  @NonNull
  public final ImageView topLeft;

  @NonNull
  public final ImageView topRight;

  private CustomLoadingLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView bottomLeft,
      @NonNull ImageView bottomRight, @NonNull ImageView topLeft, @NonNull ImageView topRight) {
    this.rootView = rootView;
    this.bottomLeft = bottomLeft;
    this.bottomRight = bottomRight;
    this.topLeft = topLeft;
    this.topRight = topRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; addView below attaches, and a null parent then throws
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.custom_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomLoadingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id follows the current lookup. If only top_right is absent, three lookups succeed and the
    // break leaves id at R.id.top_right, the name reported below.
    missingId: {
      id = R.id.bottom_left;
      // A view with this ID of a type other than ImageView throws ClassCastException instead of
      // reaching the null check.
      ImageView bottomLeft = rootView.findViewById(id);
      if (bottomLeft == null) {
        break missingId;
      }

      id = R.id.bottom_right;
      ImageView bottomRight = rootView.findViewById(id);
      if (bottomRight == null) {
        break missingId;
      }

      id = R.id.top_left;
      ImageView topLeft = rootView.findViewById(id);
      if (topLeft == null) {
        break missingId;
      }

      id = R.id.top_right;
      ImageView topRight = rootView.findViewById(id);
      if (topRight == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new CustomLoadingLayoutBinding((FrameLayout) rootView, bottomLeft, bottomRight,
          topLeft, topRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
