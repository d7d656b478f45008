/*
 * Binds the awesome layout: a LinearLayout root with a ViewPager child found by ID. Each inflate
 * overload inflates the layout, optionally attaches it, and passes it to bind, which either
 * returns the binding or throws a NullPointerException naming the missing ViewPager ID.
 */
package com.a54.perspectives.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.a54.perspectives.R;

public final class AwesomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Located through R.id.awesomepager; a missing view stops bind with an exception instead of
   * leaving this null.
   */
  @NonNull
  public final ViewPager awesomepager;

  private AwesomeBinding(@NonNull LinearLayout rootView, @NonNull ViewPager awesomepager) {
    this.rootView = rootView;
    this.awesomepager = awesomepager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwesomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AwesomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, the parent only supplies layout params; a null parent plus attachToParent true
    // would throw at addView.
    View root = inflater.inflate(R.layout.awesome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwesomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this block skips the return and falls through to the exception, with id
    // already naming the view not found.
    missingId: {
      id = R.id.awesomepager;
      ViewPager awesomepager = rootView.findViewById(id);
      if (awesomepager == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new AwesomeBinding((LinearLayout) rootView, awesomepager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
