/*
 * Binds the loading layout, a RelativeLayout root holding a loading view and a frame container;
 * bind finds both by id and returns them with the root. The drawing screen binding calls bind on
 * its loading_container view, so a change here also changes what that binding requires.
 */
package com.a54.perspectives.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.a54.perspectives.R;
import com.a54.perspectives.widgets.LoadingView;

public final class LoadingFragmentActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A custom view found by id loading_layout; bind requires it to be a LoadingView.
   */
  @NonNull
  public final LoadingView loadingLayout;

  @NonNull
  public final FrameLayout mainContainer;

  private LoadingFragmentActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingView loadingLayout, @NonNull FrameLayout mainContainer) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingFragmentActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingFragmentActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_fragment_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingFragmentActivityLayoutBinding bind(@NonNull View rootView) {
    // id records the current lookup, and loading_layout is checked first, so if both views are
    // missing the message names loading_layout.
    int id;
    missingId: {
      id = R.id.loading_layout;
      LoadingView loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root must also be a RelativeLayout, including
      // when it is bound as part of the drawing layout.
      return new LoadingFragmentActivityLayoutBinding((RelativeLayout) rootView, loadingLayout,
          mainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
