/*
 * Gives typed access to the ad_row_timeline_event layout, a LinearLayout root holding one AdView.
 * Both inflate overloads end in bind, which can also be called on an existing tree; it finds the
 * AdView and otherwise throws a NullPointerException carrying that ID's resource name. The
 * structure matches AdRowTimelineBinding except for the root type and the layout resource
 * inflated.
 */
package com.a54.perspectives.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.a54.perspectives.R;
import com.google.android.gms.ads.AdView;

public final class AdRowTimelineEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AdView adView;

  /**
   * Holds the root LinearLayout, not a separate child, despite the name.
   */
  @NonNull
  public final LinearLayout frameLayout;

  private AdRowTimelineEventBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull LinearLayout frameLayout) {
    this.rootView = rootView;
    this.adView = adView;
    this.frameLayout = frameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdRowTimelineEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdRowTimelineEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only for layout params; attachment happens below, and only when
    // asked, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.ad_row_timeline_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdRowTimelineEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after the break it holds the ID that findViewById could not
    // find.
    missingId: {
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      LinearLayout frameLayout = (LinearLayout) rootView;

      return new AdRowTimelineEventBinding((LinearLayout) rootView, adView, frameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
