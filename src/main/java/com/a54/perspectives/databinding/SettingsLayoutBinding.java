/*
 * Gives typed access to the settings_layout resource: a LinearLayout root holding two Buttons, a
 * TextView, a SeekBar and two ToggleButtons. Both inflate overloads inflate that layout and pass
 * its root to bind. bind fetches each child by ID in a fixed order and returns a holder whose
 * fields are final and non-null. If any child is absent, construction stops with a
 * NullPointerException that names the resource ID, so callers never receive a partly filled
 * binding.
 */
package com.a54.perspectives.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.a54.perspectives.R;

public final class SettingsLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button confirm;

    @NonNull
    public final Button defaultButton;

    @NonNull
    public final TextView menuSizeTextView;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final ToggleButton toggleButton;

    @NonNull
    public final ToggleButton toggleForceFull;

    private SettingsLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button confirm,
            @NonNull Button defaultButton, @NonNull TextView menuSizeTextView,
            @NonNull SeekBar seekBar, @NonNull ToggleButton toggleButton,
            @NonNull ToggleButton toggleForceFull) {
        this.rootView = rootView;
        this.confirm = confirm;
        this.defaultButton = defaultButton;
        this.menuSizeTextView = menuSizeTextView;
        this.seekBar = seekBar;
        this.toggleButton = toggleButton;
        this.toggleForceFull = toggleForceFull;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach; the resulting root has no parent layout params until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so that it returns the layout root itself, which bind
        // requires; the manual addView below handles attaching.
        View root = inflater.inflate(R.layout.settings_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order confirm, default_button, menu_size_textView, seekBar,
        // toggle_button, toggle_force_full. When several are missing, only the first in that order
        // is reported. For example, with seekBar and toggle_button both absent, the message names
        // seekBar.
        missingId: {
            id = R.id.confirm;
            Button confirm = rootView.findViewById(id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.default_button;
            Button defaultButton = rootView.findViewById(id);
            if (defaultButton == null) {
                break missingId;
            }

            id = R.id.menu_size_textView;
            TextView menuSizeTextView = rootView.findViewById(id);
            if (menuSizeTextView == null) {
                break missingId;
            }

            id = R.id.seekBar;
            SeekBar seekBar = rootView.findViewById(id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.toggle_button;
            // The lookup result is assigned to a ToggleButton variable, so a view with this ID of
            // another class makes the assignment throw ClassCastException instead of yielding
            // null.
            ToggleButton toggleButton = rootView.findViewById(id);
            if (toggleButton == null) {
                break missingId;
            }

            id = R.id.toggle_force_full;
            ToggleButton toggleForceFull = rootView.findViewById(id);
            if (toggleForceFull == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order. confirm and
            // defaultButton are both Buttons, and toggleButton and toggleForceFull are both
            // ToggleButtons, so a swapped pair would still compile while binding the wrong views.
            return new SettingsLayoutBinding((LinearLayout) rootView, confirm, defaultButton,
                    menuSizeTextView, seekBar, toggleButton, toggleForceFull);
        }
        // id holds the failed lookup's ID; getResourceName turns it into a readable name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
