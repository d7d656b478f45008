/*
 * Shows three settings, a full-screen toggle, a full-size-save toggle and a menu item count,
 * loaded from SharedPrefs when the dialog is built. The seek bar's progress is offset by six, so
 * progress 0 means 6 items. Moving the slider changes only a pending count and its label. The
 * values are written back only when confirm is clicked, so closing the dialog another way leaves
 * the stored preferences unchanged.
 */
package com.a54.perspectives.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a54.perspectives.R;
import com.a54.perspectives.utils.SharedPrefs;

public class SettingsDialog extends Dialog {

    private SharedPrefs mSharedPrefs;
    /**
     * Pending count, replaced from prefs in the constructor. Six is what seek bar progress 0
     * stands for.
     */
    private int mMenuItemCount = 6;

    @BindView(R.id.seekBar)
    SeekBar mSeekBar;

    @BindView(R.id.toggle_force_full)
    ToggleButton mForceFullScreenToggle;

    @BindView(R.id.toggle_button)
    ToggleButton mSizeToggleButton;

    @BindView(R.id.menu_size_textView)
    TextView mTextView;


    public SettingsDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must be set before binding, because the binding looks up views in the
        // window's decor view.
        setContentView(R.layout.settings_layout);
        ButterKnife.bind(this);
        mSharedPrefs = new SharedPrefs(context);
        mSizeToggleButton.setChecked(mSharedPrefs.isFullSizeSave());
        mForceFullScreenToggle.setChecked(mSharedPrefs.isForceFullScreen());
        mMenuItemCount = mSharedPrefs.getMenuItemCount();
        // A saved count of 9 gives progress 3. The listener is attached after this call, so this
        // first update does not reach it.
        mSeekBar.setProgress(mMenuItemCount - 6);
        mTextView.setText(String.valueOf(mSharedPrefs.getMenuItemCount()));
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverse of the offset: progress 3 gives 9. fromUser is ignored, so changes made
                // in code update the count too.
                mMenuItemCount = progress + 6;
                mTextView.setText(String.valueOf(mMenuItemCount));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @OnClick(R.id.confirm)
    public void onConfirmClick(){
        // Saves all three values together, then closes the dialog.
        mSharedPrefs.setForceFullScreen(mForceFullScreenToggle.isChecked());
        mSharedPrefs.setFullSizeSave(mSizeToggleButton.isChecked());
        mSharedPrefs.setMenuItemCount(mMenuItemCount);
        dismiss();
    }

}
