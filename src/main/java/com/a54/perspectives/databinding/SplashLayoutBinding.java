/*
 * Binds the splash_layout resource: a RelativeLayout root with two ImageViews, menu_ellipse and
 * start_button. Both inflate overloads inflate the layout unattached, optionally add it to the
 * parent, and pass the root to bind. bind resolves both children by ID before constructing the
 * holder, so an instance always carries both views. A missing one raises a NullPointerException
 * that names its resource ID.
 */
package com.a54.perspectives.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.a54.perspectives.R;

public final class SplashLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView menuEllipse;

    @NonNull
    public final ImageView startButton;

    private SplashLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView menuEllipse,
            @NonNull ImageView startButton) {
        this.rootView = rootView;
        this.menuEllipse = menuEllipse;
        this.startButton = startButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument overload with a null parent and no attach, so no parent layout
        // params are applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here makes the inflater return the layout root instead of the parent; the
        // if below attaches it when asked.
        View root = inflater.inflate(R.layout.splash_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashLayoutBinding bind(@NonNull View rootView) {
        int id;
        // menu_ellipse is checked before start_button. If both are absent, the exception names
        // menu_ellipse only.
        missingId: {
            id = R.id.menu_ellipse;
            ImageView menuEllipse = rootView.findViewById(id);
            if (menuEllipse == null) {
                break missingId;
            }

            id = R.id.start_button;
            ImageView startButton = rootView.findViewById(id);
            if (startButton == null) {
                break missingId;
            }

            // The cast requires the view passed in to be a RelativeLayout; otherwise
            // ClassCastException is thrown despite both children being present.
            return new SplashLayoutBinding((RelativeLayout) rootView, menuEllipse, startButton);
        }
        // Reached only through a break, so id is the ID of the ImageView that findViewById did not
        // return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
