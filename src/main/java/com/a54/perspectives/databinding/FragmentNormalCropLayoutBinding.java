/*
 * Binds the fragment_normal_crop_layout layout to its RelativeLayout root and three children: the
 * cancel and done TextViews and a CustomCropView. inflate passes the root to bind, which throws
 * unless all three ids are found.
 */
package com.a54.perspectives.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.a54.perspectives.R;
import com.a54.perspectives.widgets.CustomCropView;

public final class FragmentNormalCropLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final CustomCropView customCropView;

  @NonNull
  public final TextView done;

  /**
   * Private; instances come only from bind, with every child already checked for null.
   */
  private FragmentNormalCropLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancel, @NonNull CustomCropView customCropView, @NonNull TextView done) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.customCropView = customCropView;
    this.done = done;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNormalCropLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNormalCropLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly;
    // with false, parent only shapes the LayoutParams.
    View root = inflater.inflate(R.layout.fragment_normal_crop_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNormalCropLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run cancel, customCropView, then done; if cancel and done are both absent, the
      // error names cancel.
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.customCropView;
      CustomCropView customCropView = rootView.findViewById(id);
      if (customCropView == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all lookups, so a root of another type passes the null
      // checks and then throws ClassCastException.
      return new FragmentNormalCropLayoutBinding((RelativeLayout) rootView, cancel, customCropView,
          done);
    }
    // Reached only by break, and each step assigns id before its lookup, so id is the view that
    // was actually missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
