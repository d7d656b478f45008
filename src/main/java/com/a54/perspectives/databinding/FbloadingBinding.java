/*
 * Binds the fbloading layout, whose root is a LinearLayout. inflate loads it unattached,
 * optionally adds it to a parent, and hands the root to bind. bind finds six child views by id in
 * a fixed order and throws on the first absent one, so an instance exists only with every field
 * non-null.
 */
package com.a54.perspectives.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.a54.perspectives.R;

public final class FbloadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView greeting;

  @NonNull
  public final TextView greetinga;

  @NonNull
  public final LinearLayout mainUiContainer;

  @NonNull
  public final Button postStatusUpdateButton;

  @NonNull
  public final LinearLayout topStuff;

  /**
   * Private; only bind calls it, after all six lookups have returned non-null views.
   */
  private FbloadingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fragmentContainer,
      @NonNull TextView greeting, @NonNull TextView greetinga, @NonNull LinearLayout mainUiContainer,
      @NonNull Button postStatusUpdateButton, @NonNull LinearLayout topStuff) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.greeting = greeting;
    this.greetinga = greetinga;
    this.mainUiContainer = mainUiContainer;
    this.postStatusUpdateButton = postStatusUpdateButton;
    this.topStuff = topStuff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FbloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true fails at addView with NullPointerException. Because the
   * inflater receives false, it returns the layout root, not parent.
   */
  @NonNull
  public static FbloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fbloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FbloadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.greeting;
      TextView greeting = rootView.findViewById(id);
      if (greeting == null) {
        break missingId;
      }

      // greeting and greetinga are separate ids and both are required; a missing greetinga is
      // reported even when greeting was found.
      id = R.id.greetinga;
      TextView greetinga = rootView.findViewById(id);
      if (greetinga == null) {
        break missingId;
      }

      id = R.id.main_ui_container;
      LinearLayout mainUiContainer = rootView.findViewById(id);
      if (mainUiContainer == null) {
        break missingId;
      }

      // This id is camel case, so the error for it ends in id/postStatusUpdateButton rather than a
      // snake-case name.
      id = R.id.postStatusUpdateButton;
      Button postStatusUpdateButton = rootView.findViewById(id);
      if (postStatusUpdateButton == null) {
        break missingId;
      }

      id = R.id.top_stuff;
      LinearLayout topStuff = rootView.findViewById(id);
      if (topStuff == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup has succeeded, so a root of
      // another type throws ClassCastException instead of the missing-view error.
      return new FbloadingBinding((LinearLayout) rootView, fragmentContainer, greeting, greetinga,
          mainUiContainer, postStatusUpdateButton, topStuff);
    }
    // id holds the first missing id in lookup order; with main_ui_container and top_stuff both
    // absent, the message names main_ui_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
