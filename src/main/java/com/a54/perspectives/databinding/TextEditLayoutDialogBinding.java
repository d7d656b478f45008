/*
 * Binds the text_edit_layout_dialog resource: a LinearLayout root with seventeen children. These
 * are twelve keypad-style Buttons with IDs button1 to button4 and button_a to button_h, a
 * CheckBox, confirm and default Buttons, a CustomSlideBar from the app's widgets package, and an
 * EditText. Both inflate overloads end in bind, which looks up the seventeen IDs one by one in
 * field order and returns a holder only when all are found. The first missing ID aborts binding
 * with a NullPointerException carrying its resource name.
 */
package com.a54.perspectives.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.a54.perspectives.R;
import com.a54.perspectives.widgets.CustomSlideBar;

public final class TextEditLayoutDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * button1 through button4 come from the IDs button1 to button4, which are written without an
     * underscore.
     */
    @NonNull
    public final Button button1;

    @NonNull
    public final Button button2;

    @NonNull
    public final Button button3;

    @NonNull
    public final Button button4;

    /**
     * buttonA through buttonH come from the snake-case IDs button_a to button_h.
     */
    @NonNull
    public final Button buttonA;

    @NonNull
    public final Button buttonB;

    @NonNull
    public final Button buttonC;

    @NonNull
    public final Button buttonD;

    @NonNull
    public final Button buttonE;

    @NonNull
    public final Button buttonF;

    @NonNull
    public final Button buttonG;

    @NonNull
    public final Button buttonH;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final Button confirmButton;

    /**
     * The field's type is the app's own widget, so the view with ID custom_slide_bar must be a
     * CustomSlideBar or a subclass.
     */
    @NonNull
    public final CustomSlideBar customSlideBar;

    @NonNull
    public final Button defaultButton;

    @NonNull
    public final EditText editText;

    /**
     * Fourteen of the seventeen child parameters are Buttons, so the argument order in bind is the
     * only thing tying each Button field to the right ID.
     */
    private TextEditLayoutDialogBinding(@NonNull LinearLayout rootView, @NonNull Button button1,
            @NonNull Button button2, @NonNull Button button3, @NonNull Button button4,
            @NonNull Button buttonA, @NonNull Button buttonB, @NonNull Button buttonC,
            @NonNull Button buttonD, @NonNull Button buttonE, @NonNull Button buttonF,
            @NonNull Button buttonG, @NonNull Button buttonH, @NonNull CheckBox checkbox,
            @NonNull Button confirmButton, @NonNull CustomSlideBar customSlideBar,
            @NonNull Button defaultButton, @NonNull EditText editText) {
        this.rootView = rootView;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.buttonA = buttonA;
        this.buttonB = buttonB;
        this.buttonC = buttonC;
        this.buttonD = buttonD;
        this.buttonE = buttonE;
        this.buttonF = buttonF;
        this.buttonG = buttonG;
        this.buttonH = buttonH;
        this.checkbox = checkbox;
        this.confirmButton = confirmButton;
        this.customSlideBar = customSlideBar;
        this.defaultButton = defaultButton;
        this.editText = editText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextEditLayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, leaving the root without parent layout params
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextEditLayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the dialog root for bind; when attachToParent
        // is set, the root is added to the parent on the next line.
        View root = inflater.inflate(R.layout.text_edit_layout_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextEditLayoutDialogBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress. After a break, it still identifies which of the
        // seventeen IDs failed, and the shared error path after the block reports it.
        missingId: {
            id = R.id.button1;
            Button button1 = rootView.findViewById(id);
            if (button1 == null) {
                break missingId;
            }

            id = R.id.button2;
            Button button2 = rootView.findViewById(id);
            if (button2 == null) {
                break missingId;
            }

            id = R.id.button3;
            Button button3 = rootView.findViewById(id);
            if (button3 == null) {
                break missingId;
            }

            id = R.id.button4;
            Button button4 = rootView.findViewById(id);
            if (button4 == null) {
                break missingId;
            }

            // The letter buttons follow the numbered ones. The lookups visit IDs in the same order
            // as the fields, so the first missing view in that order is the one reported.
            id = R.id.button_a;
            Button buttonA = rootView.findViewById(id);
            if (buttonA == null) {
                break missingId;
            }

            id = R.id.button_b;
            Button buttonB = rootView.findViewById(id);
            if (buttonB == null) {
                break missingId;
            }

            id = R.id.button_c;
            Button buttonC = rootView.findViewById(id);
            if (buttonC == null) {
                break missingId;
            }

            id = R.id.button_d;
            Button buttonD = rootView.findViewById(id);
            if (buttonD == null) {
                break missingId;
            }

            id = R.id.button_e;
            Button buttonE = rootView.findViewById(id);
            if (buttonE == null) {
                break missingId;
            }

            id = R.id.button_f;
            Button buttonF = rootView.findViewById(id);
            if (buttonF == null) {
                break missingId;
            }

            id = R.id.button_g;
            Button buttonG = rootView.findViewById(id);
            if (buttonG == null) {
                break missingId;
            }

            id = R.id.button_h;
            Button buttonH = rootView.findViewById(id);
            if (buttonH == null) {
                break missingId;
            }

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

            id = R.id.custom_slide_bar;
            // findViewById is generic, so the cast to CustomSlideBar happens at this assignment. A
            // view with this ID of a different class throws ClassCastException here, not
            // NullPointerException.
            CustomSlideBar customSlideBar = rootView.findViewById(id);
            if (customSlideBar == null) {
                break missingId;
            }

            id = R.id.default_button;
            Button defaultButton = rootView.findViewById(id);
            if (defaultButton == null) {
                break missingId;
            }

            id = R.id.edit_text;
            // The EditText is looked up last, so it is reported only when every earlier view was
            // found.
            EditText editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }

            // Arguments must line up with the constructor parameters. Swapping two Buttons, such
            // as buttonC and buttonD, still compiles but makes each field point at the other view.
            // The cast also requires a LinearLayout root.
            return new TextEditLayoutDialogBinding((LinearLayout) rootView, button1, button2,
                    button3, button4, buttonA, buttonB, buttonC, buttonD, buttonE, buttonF,
                    buttonG, buttonH, checkbox, confirmButton, customSlideBar, defaultButton,
                    editText);
        }
        // For example, if button_c and button_f are both missing, the loop breaks at button_c and
        // only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
