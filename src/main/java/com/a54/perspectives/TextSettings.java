/*
 * Lets the user edit a text overlay in a dialog. Typed text, font buttons and colour buttons all
 * update a CustomSlideBar preview, and a checkbox records whether a shadow is wanted. The
 * constructor takes the starting text, paint and shadow flag, and onCreate binds the views and
 * loads those values into the preview. Confirm sends the preview's paint, the typed text and the
 * shadow flag to the DialogListener and closes the dialog. Cancelling calls onCanceled, while the
 * default button only closes the dialog.
 */
package com.a54.perspectives;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.a54.perspectives.widgets.CustomSlideBar;

import java.util.ArrayList;

public class TextSettings extends Dialog implements View.OnClickListener {

    final static int Max_Shadow_Radius = 60;
    private static Paint sPaint;
    @BindView(R.id.edit_text)
    EditText mEditText;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R.id.custom_slide_bar)
    CustomSlideBar mCustomSlideBar;

    Paint mTempPaint = new Paint();
    int mTextSize;

    String mTempString;
    boolean mIsShadowChecked = false;
    /**
     * Each shadow value starts at 5, but resetShadow sets the radius to 3.
     */
    private
    int shadowOffsetX = 5, shadowOffsetY = 5, shadowRadius = 5;
    private int xoffset = 20;
    private int targetSize = 300;
    /**
     * Smaller screen dimension, used in onCreate to make the preview a quarter of it tall. It is
     * 1000 only until the constructor replaces it.
     */
    int mMinDimen = 1000;

    DialogListener listener;
    private static ArrayList<Rect> rectangles;

    public TextSettings(Context context, String tempString, Point screenSizeArg, Paint paint,
                        boolean isShadowChecked) {
        super(context);
        mTempPaint = paint;
        mTempString = tempString;
        mIsShadowChecked = isShadowChecked;
        // For a 1080 x 1920 screen this gives 1080, so onCreate makes the preview 270 pixels high.
        mMinDimen = Math.min(screenSizeArg.x, screenSizeArg.y);
    }

    public void resetShadow() {
        shadowOffsetX = 5;
        shadowOffsetY = 5;
        shadowRadius = 3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.text_edit_layout_dialog);
        ButterKnife.bind(this);
        // Keeps the width from the layout and replaces the height with a quarter of mMinDimen.
        mCustomSlideBar.setLayoutParams(new LinearLayout.LayoutParams(mCustomSlideBar.getLayoutParams().width, mMinDimen / 4));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit copies the whole field text into the preview, so the preview tracks
                // the field.
                mCustomSlideBar.setText(mEditText.getText().toString());
            }
        });
        mCheckBox.setChecked(mIsShadowChecked);
        // The caller's paint goes to the preview, and later font and colour choices act on the
        // preview.
        mCustomSlideBar.setPaint(mTempPaint);
        // An empty starting string leaves both the field and the preview untouched. A null string
        // would throw a NullPointerException on equals.
        if (!mTempString.equals("")) {
            mCustomSlideBar.setText(mTempString);
            mEditText.setText(mTempString);
        }

        // A back press or a touch outside cancels the dialog and reports onCanceled when a
        // listener is set. Closing through confirm or default calls dismiss, which does not
        // trigger this.
        setOnCancelListener(new OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCanceled();
                }
            }
        });
    }

    /**
     * Maps 0 to sans serif, 1 to default, 2 to monospace and 3 to serif. Any other index returns
     * null.
     */
    private Typeface fontStyle(int i) {
        Typeface temp = null;
        switch (i) {
            case 0:
                temp = Typeface.SANS_SERIF;
                break;
            case 1:
                temp = Typeface.DEFAULT;
                break;
            case 2:
                temp = Typeface.MONOSPACE;
                break;
            case 3:
                temp = Typeface.SERIF;
                break;
        }
        return temp;
    }

    /**
     * Maps view ids 2 to 5 onto fontStyle indexes 0 to 3 and applies the result to sPaint.
     */
    public void onClick(View v) {
        Log.i("clicking", "");

        switch (v.getId()) {
            case 2:
                sPaint.setTypeface(fontStyle(0));
                break;

            case 3:
                sPaint.setTypeface(fontStyle(1));
                break;
            case 4:
                sPaint.setTypeface(fontStyle(2));
                break;
            case 5:
                sPaint.setTypeface(fontStyle(3));
                break;
        }

    }

    /**
     * Each font button passes its fontStyle index to the preview's typeface.
     */
    @OnClick(2131230830)
    public void onSansClick() {
        mCustomSlideBar.setTypeface(fontStyle(0));
    }

    @OnClick(2131230831)
    public void onNormalClick() {
        mCustomSlideBar.setTypeface(fontStyle(1));
    }

    @OnClick(2131230832)
    public void onMonoClick() {
        mCustomSlideBar.setTypeface(fontStyle(2));
    }

    @OnClick(2131230833)
    public void onSerifClick() {
        mCustomSlideBar.setTypeface(fontStyle(3));
    }

    @OnCheckedChanged(2131230853)
    public void onShadowCheckedChanged(boolean value) {
        mIsShadowChecked = value;
    }


    private void setPaintColor(int color) {
        // Colour buttons change only the preview's text colour. The paint leaves the dialog
        // through onConfirmClick.
        mCustomSlideBar.setTextColor(color);
    }

    @OnClick(2131230835)
    public void onWhiteClick() {
        setPaintColor(Color.WHITE);
    }

    @OnClick(2131230836)
    public void onYellowClick() {
        setPaintColor(Color.YELLOW);
    }

    @OnClick(2131230837)
    public void onOrangeClick() {
        setPaintColor(Color.rgb(255, 165, 0));
    }

    @OnClick(2131230839)
    public void onRedClick() {
        setPaintColor(Color.RED);
    }

    @OnClick(2131230840)
    public void onPurpleClick() {
        setPaintColor(Color.rgb(160, 32, 240));
    }

    @OnClick(2131230841)
    public void onBlueClick() {
        setPaintColor(Color.BLUE);
    }

    @OnClick(2131230842)
    public void onGreenClick() {
        setPaintColor(Color.GREEN);
    }

    @OnClick(2131230843)
    public void onBlackClick() {
        setPaintColor(Color.BLACK);
    }

    @OnClick(R.id.confirm_button)
    public void onConfirmClick() {
        String text = mEditText.getText().toString();
        // listener is used without a null check, so setDialogListener must be called before
        // confirm is pressed.
        listener.onCompleted(mCustomSlideBar.getPaint(), text, mIsShadowChecked);
        dismiss();
    }

    @OnClick(R.id.default_button)
    public void onDefaultClick() {
        dismiss();
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the dialog's outcome: onCompleted on confirm, onCanceled on cancel.
     */
    interface DialogListener {
        void onCompleted(Paint paint, String text, boolean shadowChecked);

        void onCanceled();
    }
}
