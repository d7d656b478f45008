/*
 * Binds the landscape drawing screen, which nests two other layouts. bind finds a plain container
 * by id, then hands the views found under loading_container and menu to the bind methods of their
 * own binding classes. The result exposes those sub-bindings as fields, so callers reach the
 * loading view and the vertical menu through them.
 */
package com.a54.perspectives.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.a54.perspectives.R;

public final class LandscapeDrawingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout frameLayoutContainer;

  /**
   * A binding of the nested loading layout, not a view; its getRoot is the view found with id
   * loading_container.
   */
  @NonNull
  public final LoadingFragmentActivityLayoutBinding loadingContainer;

  @NonNull
  public final VerticalScrollingMenuBinding menu;

  private LandscapeDrawingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout frameLayoutContainer,
      @NonNull LoadingFragmentActivityLayoutBinding loadingContainer,
      @NonNull VerticalScrollingMenuBinding menu) {
    this.rootView = rootView;
    this.frameLayoutContainer = frameLayoutContainer;
    this.loadingContainer = loadingContainer;
    this.menu = menu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandscapeDrawingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandscapeDrawingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.landscape_drawing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandscapeDrawingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame_layout_container;
      RelativeLayout frameLayoutContainer = rootView.findViewById(id);
      if (frameLayoutContainer == null) {
        break missingId;
      }

      id = R.id.loading_container;
      // Looked up as a plain View because the nested bind does its own casting and child checks.
      View loadingContainer = rootView.findViewById(id);
      if (loadingContainer == null) {
        break missingId;
      }
      // If a child is missing inside the loading layout, this nested bind throws its own exception
      // naming that inner id, and this method's throw is not reached.
      LoadingFragmentActivityLayoutBinding binding_loadingContainer = LoadingFragmentActivityLayoutBinding.bind(loadingContainer);

      id = R.id.menu;
      View menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }
      // The same holds for the menu: the found view must be the root of a vertical menu layout
      // with all of that binding's children, or the nested bind throws.
      VerticalScrollingMenuBinding binding_menu = VerticalScrollingMenuBinding.bind(menu);

      return new LandscapeDrawingLayoutBinding((RelativeLayout) rootView, frameLayoutContainer,
          binding_loadingContainer, binding_menu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
