/*
 * Binds the portrait_drawing_layout resource: a RelativeLayout root, a RelativeLayout container,
 * and two included sub-layouts, each wrapped in its own binding class. bind finds each view by ID.
 * For the two included views, it hands the found view to LoadingFragmentActivityLayoutBinding.bind
 * and HorizontalScrollingMenuBinding.bind, so nested fields are reached through loadingContainer
 * and menu. The inflate overloads funnel into bind, and a missing top-level ID ends in a
 * NullPointerException that names it.
 */
package com.a54.perspectives.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.a54.perspectives.R;

public final class PortraitDrawingLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout frameLayoutContainer;

    /**
     * Nested binding built from the view with ID loading_container; its children are reached
     * through this object, not through fresh lookups on the root.
     */
    @NonNull
    public final LoadingFragmentActivityLayoutBinding loadingContainer;

    @NonNull
    public final HorizontalScrollingMenuBinding menu;

    private PortraitDrawingLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout frameLayoutContainer,
            @NonNull LoadingFragmentActivityLayoutBinding loadingContainer,
            @NonNull HorizontalScrollingMenuBinding menu) {
        this.rootView = rootView;
        this.frameLayoutContainer = frameLayoutContainer;
        this.loadingContainer = loadingContainer;
        this.menu = menu;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PortraitDrawingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PortraitDrawingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the layout root, not the parent, is returned and bound;
        // attaching happens on the following lines.
        View root = inflater.inflate(R.layout.portrait_drawing_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PortraitDrawingLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last ID tried, so the error path after the block reports the lookup
        // that broke out.
        missingId: {
            id = R.id.frame_layout_container;
            RelativeLayout frameLayoutContainer = rootView.findViewById(id);
            if (frameLayoutContainer == null) {
                break missingId;
            }

            id = R.id.loading_container;
            View loadingContainer = rootView.findViewById(id);
            if (loadingContainer == null) {
                break missingId;
            }
            // The found view is handed to the nested bind. Any exception thrown inside that call
            // propagates out of this method directly rather than through the missing-ID path
            // below.
            LoadingFragmentActivityLayoutBinding binding_loadingContainer = LoadingFragmentActivityLayoutBinding.bind(loadingContainer);

            id = R.id.menu;
            View menu = rootView.findViewById(id);
            if (menu == null) {
                break missingId;
            }
            HorizontalScrollingMenuBinding binding_menu = HorizontalScrollingMenuBinding.bind(menu);

            // The root must be a RelativeLayout or this cast throws ClassCastException, after the
            // nested bindings have already been built.
            return new PortraitDrawingLayoutBinding((RelativeLayout) rootView,
                    frameLayoutContainer, binding_loadingContainer, binding_menu);
        }
        // Reached only through a break, with id naming the first top-level view that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
