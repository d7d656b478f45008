/*
 * Binds the shadow_settings_dialog resource: a LinearLayout root with a CheckBox, two Buttons, a
 * RelativeLayout and a TextView. inflate inflates the layout without attaching, optionally adds it
 * to the parent, and always finishes in bind. bind resolves each child by ID and either returns
 * the complete holder or throws a NullPointerException naming the first ID it could not find.
 */
package com.a54.perspectives.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.a54.perspectives.R;

public final class ShadowSettingsDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final Button confirmButton;

    /**
     * Typed as RelativeLayout, so the view with ID custom_view in the layout must be a
     * RelativeLayout or a subclass of it.
     */
    @NonNull
    public final RelativeLayout customView;

    @NonNull
    public final Button defaultButton;

    @NonNull
    public final TextView target;

    private ShadowSettingsDialogBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
            @NonNull Button confirmButton, @NonNull RelativeLayout customView,
            @NonNull Button defaultButton, @NonNull TextView target) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.confirmButton = confirmButton;
        this.customView = customView;
        this.defaultButton = defaultButton;
        this.target = target;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShadowSettingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the caller is responsible for adding
        // getRoot() to a window or hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShadowSettingsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the dialog's own root; the parent
        // only supplies layout params here.
        View root = inflater.inflate(R.layout.shadow_settings_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShadowSettingsDialogBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup so the error path after the block can name whichever
        // one broke out.
        missingId: {
            id = R.id.checkbox;
            CheckBox checkbox = rootView.findViewById(id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            Button confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.custom_view;
            RelativeLayout customView = rootView.findViewById(id);
            if (customView == null) {
                break missingId;
            }

            // default_button, checkbox and confirm_button are also looked up by the other settings
            // and text-edit bindings. Each search is scoped to rootView, so only the view inside
            // this dialog's tree is matched.
            id = R.id.default_button;
            Button defaultButton = rootView.findViewById(id);
            if (defaultButton == null) {
                break missingId;
            }

            id = R.id.target;
            TextView target = rootView.findViewById(id);
            if (target == null) {
                break missingId;
            }

            // The cast requires the bound view to be a LinearLayout; another root type throws
            // ClassCastException after all child lookups succeed.
            return new ShadowSettingsDialogBinding((LinearLayout) rootView, checkbox, confirmButton,
                    customView, defaultButton, target);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
