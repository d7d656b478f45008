/*
 * Holds typed references to the root LinearLayout of the main_menu_layout resource and to its five
 * LinearLayout entries: email, help, more-from, settings and start. Callers either inflate the
 * layout through one of the two inflate overloads or pass an already inflated view to bind, and
 * both paths end in bind. bind looks up every child by ID and builds the immutable holder. A
 * missing child stops construction with a NullPointerException naming that ID, so an instance
 * exists only when all five views were found.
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

public final class MainMenuLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout splashMenuEmail;

    @NonNull
    public final LinearLayout splashMenuHelp;

    @NonNull
    public final LinearLayout splashMenuMoreFrom;

    @NonNull
    public final LinearLayout splashMenuSettings;

    @NonNull
    public final LinearLayout splashMenuStart;

    private MainMenuLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout splashMenuEmail, @NonNull LinearLayout splashMenuHelp,
            @NonNull LinearLayout splashMenuMoreFrom, @NonNull LinearLayout splashMenuSettings,
            @NonNull LinearLayout splashMenuStart) {
        this.rootView = rootView;
        this.splashMenuEmail = splashMenuEmail;
        this.splashMenuHelp = splashMenuHelp;
        this.splashMenuMoreFrom = splashMenuMoreFrom;
        this.splashMenuSettings = splashMenuSettings;
        this.splashMenuStart = splashMenuStart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the returned root has no parent layout params and the
        // caller must place it in a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. With true, the
        // inflater would return the parent instead of the layout root, and bind needs the layout
        // root. The parent is still passed so that its layout params apply, and attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.main_menu_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainMenuLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so after any break it still holds the ID that failed;
        // the labeled block sends every failed lookup to the one shared error path after it.
        missingId: {
            id = R.id.splash_menu_email;
            LinearLayout splashMenuEmail = rootView.findViewById(id);
            if (splashMenuEmail == null) {
                break missingId;
            }

            id = R.id.splash_menu_help;
            LinearLayout splashMenuHelp = rootView.findViewById(id);
            if (splashMenuHelp == null) {
                break missingId;
            }

            id = R.id.splash_menu_more_from;
            LinearLayout splashMenuMoreFrom = rootView.findViewById(id);
            if (splashMenuMoreFrom == null) {
                break missingId;
            }

            id = R.id.splash_menu_settings;
            LinearLayout splashMenuSettings = rootView.findViewById(id);
            if (splashMenuSettings == null) {
                break missingId;
            }

            id = R.id.splash_menu_start;
            LinearLayout splashMenuStart = rootView.findViewById(id);
            if (splashMenuStart == null) {
                break missingId;
            }

            // The cast requires the passed view itself to be a LinearLayout; a root of another
            // type throws ClassCastException here even when all five children were found.
            return new MainMenuLayoutBinding((LinearLayout) rootView, splashMenuEmail,
                    splashMenuHelp, splashMenuMoreFrom, splashMenuSettings, splashMenuStart);
        }
        // Turns the numeric ID into its full resource name, in the form package:id/entry, so the
        // message shows splash_menu_help rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
