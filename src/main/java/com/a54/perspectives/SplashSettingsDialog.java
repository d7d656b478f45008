/*
 * Shows the splash menu as a dialog without a title and turns each button press into a
 * SplashMenuClickType sent to the listener set by setSplashDialogListener, then dismisses itself.
 * The settings button works differently: it opens SettingsDialog directly and leaves this menu
 * open. The listener must be set before any other button is pressed, because the handlers call it
 * without a null check.
 */
package com.a54.perspectives;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a54.perspectives.enums.SplashMenuClickType;
import com.a54.perspectives.widgets.SettingsDialog;

public class SplashSettingsDialog extends Dialog {
    SplashSettingsDialogListener mSplashDialogListener;

    public SplashSettingsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_menu_layout);
        // Binding after setContentView lets ButterKnife find the buttons in the dialog's window.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.splash_menu_start)
    public void onStartClick() {
        // The listener is called before dismiss, so the activity's action starts while the menu is
        // still showing.
        mSplashDialogListener.onClick(SplashMenuClickType.START);
        dismiss();
    }

    @OnClick(R.id.splash_menu_settings)
    public void onSettingsClick() {
        new SettingsDialog(getContext()).show();
    }

    @OnClick(R.id.splash_menu_help)
    public void onHelpClick() {
        mSplashDialogListener.onClick(SplashMenuClickType.HELP);
        dismiss();
    }

    @OnClick(R.id.splash_menu_more_from)
    public void onMoreFromA54Click() {
        mSplashDialogListener.onClick(SplashMenuClickType.A54STUDIO);
        dismiss();
    }

    @OnClick(R.id.splash_menu_email)
    public void onEmailClick() {
        mSplashDialogListener.onClick(SplashMenuClickType.EMAIL);
        dismiss();
    }

    public void setSplashDialogListener(SplashSettingsDialogListener splashDialogListener) {
        this.mSplashDialogListener = splashDialogListener;
    }

    interface SplashSettingsDialogListener {
        void onClick(SplashMenuClickType type);
    }
}
