/*
 * Shows help_layout in a dialog with no title; ButterKnife routes the OK button's click to a
 * method that dismisses it.
 */
package com.a54.perspectives;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Shows help_layout; its OK button closes it.
 */
public class HelpDialog extends Dialog {

    public HelpDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.help_layout);
        // Binding must follow setContentView, because the views it looks up only exist after that.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ok_button)
    public void onOkClick() {
        dismiss();
    }
}
