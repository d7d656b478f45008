/*
 * Binds one timeline event item: inflate builds it from its layout, and bind finds the date and
 * detail text views, an image and two plain views by id. The item container is taken from the root
 * itself. The resulting fields let the code that fills each item set text and images without
 * searching its views.
 */
package com.a54.perspectives.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.a54.perspectives.R;

public final class ItemTimelineEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView detail;

  @NonNull
  public final View dummyView;

  @NonNull
  public final ImageView image;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final FrameLayout itemContainer;

  @NonNull
  public final View rect;

  private ItemTimelineEventBinding(@NonNull FrameLayout rootView, @NonNull TextView date,
      @NonNull TextView detail, @NonNull View dummyView, @NonNull ImageView image,
      @NonNull FrameLayout itemContainer, @NonNull View rect) {
    this.rootView = rootView;
    this.date = date;
    this.detail = detail;
    this.dummyView = dummyView;
    this.image = image;
    this.itemContainer = itemContainer;
    this.rect = rect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimelineEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimelineEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_timeline_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimelineEventBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.dummy_view;
      // Typed as plain View, so any view class under dummy_view is accepted.
      View dummyView = rootView.findViewById(id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // No lookup is done for the container: the root itself is used, so it cannot be missing and
      // id is left unchanged.
      FrameLayout itemContainer = (FrameLayout) rootView;

      id = R.id.rect;
      View rect = rootView.findViewById(id);
      if (rect == null) {
        break missingId;
      }

      // The root is cast twice, once for itemContainer and once here; both casts need a
      // FrameLayout root.
      return new ItemTimelineEventBinding((FrameLayout) rootView, date, detail, dummyView, image,
          itemContainer, rect);
    }
    // Since the container step sets no id, a failure here always names date, detail, dummy_view,
    // image or rect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
