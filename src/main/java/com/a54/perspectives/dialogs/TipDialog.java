package com.a54.perspectives.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a54.perspectives.R;
import com.a54.perspectives.utils.SharedPrefs;

/**
 * Shows the layer tip; OK marks it seen, so it does not open again.
 */
public class TipDialog extends Dialog {

    public TipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layer_tips);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ok_button)
    public void onDismiss() {
        new SharedPrefs(getContext()).setToNextTip();
        dismiss();
    }
}
