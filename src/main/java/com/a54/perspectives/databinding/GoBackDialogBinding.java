/*
 * Binds the go-back dialog layout, a LinearLayout holding a text view and yes and no buttons.
 * inflate creates the views, and bind checks for each one by id before building the binding, so
 * callers get all three views or an exception.
 */
package com.a54.perspectives.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.a54.perspectives.R;

public final class GoBackDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button noButton;

  @NonNull
  public final TextView target;

  @NonNull
  public final Button yesButton;

  private GoBackDialogBinding(@NonNull LinearLayout rootView, @NonNull Button noButton,
      @NonNull TextView target, @NonNull Button yesButton) {
    this.rootView = rootView;
    this.noButton = noButton;
    this.target = target;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoBackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoBackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.go_back_dialog, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the returned view the layout's own root; parent must be
      // non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoBackDialogBinding bind(@NonNull View rootView) {
    // Lookups run in the order no_button, target, yes_button, so if several are missing the
    // exception names the first of them in that order.
    int id;
    missingId: {
      id = R.id.no_button;
      Button noButton = rootView.findViewById(id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.target;
      TextView target = rootView.findViewById(id);
      if (target == null) {
        break missingId;
      }

      id = R.id.yes_button;
      Button yesButton = rootView.findViewById(id);
      if (yesButton == null) {
        break missingId;
      }

      return new GoBackDialogBinding((LinearLayout) rootView, noButton, target, yesButton);
    }
    // getResourceName gives the package-qualified name of the id left in id, so the message names
    // the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
