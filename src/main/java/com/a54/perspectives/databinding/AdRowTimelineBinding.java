/*
 * Gives typed access to the views of the ad_row_timeline layout, whose FrameLayout root holds one
 * AdView. Callers either use an inflate method, which builds the tree and passes it to bind, or
 * hand an already inflated tree straight to bind. bind looks up the required child and returns a
 * binding, or throws a NullPointerException naming the absent ID.
 */
package com.a54.perspectives.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.a54.perspectives.R;
import com.google.android.gms.ads.AdView;

public final class AdRowTimelineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by R.id.adView at or under the root; bind builds no binding without it.
   */
  @NonNull
  public final AdView adView;

  /**
   * The root itself under a second name; bind does no separate lookup for it.
   */
  @NonNull
  public final FrameLayout frameLayout;

  private AdRowTimelineBinding(@NonNull FrameLayout rootView, @NonNull AdView adView,
      @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.adView = adView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdRowTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdRowTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater derive layout params from it without
    // attaching, so only the flag below decides attachment; a true flag with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.ad_row_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdRowTimelineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the view that
    // was missing.
    missingId: {
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout or this cast throws ClassCastException.
      FrameLayout frameLayout = (FrameLayout) rootView;

      return new AdRowTimelineBinding((FrameLayout) rootView, adView, frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
