/*
 * Binds the widget_menu_layer_view layout's two ImageViews, menuLayerBottom and menuLayerTop,
 * under a RelativeLayout root. The inflate overloads create the tree and pass its root to bind.
 * Bind looks up both children by ID and builds the instance only when both exist; otherwise it
 * throws with the missing ID's resource name.
 */
package com.a54.perspectives.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.a54.perspectives.R;

public final class WidgetMenuLayerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView menuLayerBottom;

  @NonNull
  public final ImageView menuLayerTop;

  private WidgetMenuLayerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView menuLayerBottom, @NonNull ImageView menuLayerTop) {
    this.rootView = rootView;
    this.menuLayerBottom = menuLayerBottom;
    this.menuLayerTop = menuLayerTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMenuLayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMenuLayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to resolve LayoutParams; attachToRoot is false, so the returned view
    // is the layout root that bind expects.
    View root = inflater.inflate(R.layout.widget_menu_layer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMenuLayerViewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.menu_layer_bottom;
      ImageView menuLayerBottom = rootView.findViewById(id);
      if (menuLayerBottom == null) {
        break missingId;
      }

      id = R.id.menu_layer_top;
      ImageView menuLayerTop = rootView.findViewById(id);
      if (menuLayerTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a RelativeLayout.
      return new WidgetMenuLayerViewBinding((RelativeLayout) rootView, menuLayerBottom,
          menuLayerTop);
    }
    // id holds whichever lookup failed; a missing bottom view is reported before the top one is
    // even checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
