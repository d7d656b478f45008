/*
 * Wraps the slidermenu resource, whose root is a SlidingDrawer and which exposes no child views;
 * bind only checks and casts that root.
 */
package com.a54.perspectives.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SlidingDrawer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.a54.perspectives.R;

public final class SlidermenuBinding implements ViewBinding {
    @NonNull
    private final SlidingDrawer rootView;

    private SlidermenuBinding(@NonNull SlidingDrawer rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public SlidingDrawer getRoot() {
        return rootView;
    }

    @NonNull
    public static SlidermenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlidermenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.slidermenu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlidermenuBinding bind(@NonNull View rootView) {
        // With no child lookups, nothing else would dereference rootView, and casting null
        // succeeds. Without this check, a null root would be stored and returned by getRoot.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given view is not a SlidingDrawer.
        return new SlidermenuBinding((SlidingDrawer) rootView);
    }
}
