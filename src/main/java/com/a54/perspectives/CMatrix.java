/*
 * Adjusts brightness, contrast and per-channel red, green and blue scaling of one drawing layer
 * through a ColorMatrix filter on that layer's MainBaseActivity.paint. onCreate inflates the
 * slider layout, binds its five seek bars with ButterKnife and gives each a listener that passes a
 * fixed index 0 to 4 to onSeekProgressChanged. That method turns the progress into one of the
 * float fields, then settingColorMatrix rebuilds the whole matrix from all the fields and installs
 * it, and MainBaseActivity.reDraw repaints. The fields persist between moves, so each slider's
 * effect combines with the others.
 */
package com.a54.perspectives;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CMatrix extends Dialog {

    private LinearLayout llV;
    private SeekBar[] sb;
    private TextView tv;
    private ColorMatrix colorMatrix;
    private ColorMatrixColorFilter colorMatrixFilter;
    private static int targetSize;
    /**
     * Row index into MainBaseActivity.image and paint; it must be valid in both arrays.
     */
    private int mCurrentLayerPosition = 0;
    private static int xoffset;

    static {
        targetSize = 300;
        xoffset = 20;
        // Static fields are assigned before their declarations, which Java allows; WindowWidth has
        // no initializer, so it stays 300 + 20 * 2 = 340.
        WindowWidth = targetSize + xoffset * 2;
    }

    private static int WindowWidth;
    /**
     * Filled by CMatrix_ViewBinding from the inflated layout; the fields stay null until
     * ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.seekBar1)
    SeekBar mBrightnessSeekBar;
    @BindView(R.id.seekBar2)
    SeekBar mContrastSeekBar;
    @BindView(R.id.seekBar3)
    SeekBar mRedSeekBar;
    @BindView(R.id.seekBar4)
    SeekBar mGreenSeekBar;
    @BindView(R.id.seekBar5)
    SeekBar mBlueSeekBar;
    private Button bConfirm, bDefault;
    /**
     * Brightness is added to the red, green and blue offset column; after conversion Contrast also
     * holds an offset, while LeftContrast is added to every colour multiplier.
     */
    private float Brightness = 0;
    private float Contrast = 0;
    private float LeftContrast = 0;
    private float Hue = 0;
    private float Saturation = 0;
    private float redScale = 0;
    private float greenScale = 0;
    private float blueScale = 0;

    public CMatrix(Context context, int currentLayer) {
        // Uses a full-screen theme without an action bar for the dialog window.
        super(context, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
        mCurrentLayerPosition = currentLayer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // A transparent window background leaves only the layout's own views covering the drawing.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The layout must be set before ButterKnife.bind, because the binding looks up seekBar1 to
        // seekBar5 under the window's decor view and requires all of them to exist.
        setContentView(R.layout.color_matrix_slider_layout);
        ButterKnife.bind(this);

        llV = new LinearLayout(getContext());
        tv = new TextView(getContext());

        LinearLayout tml = new LinearLayout(getContext());
        LinearLayout bml = new LinearLayout(getContext());

        llV.setOrientation(LinearLayout.VERTICAL);
        colorMatrix = new ColorMatrix();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Forces the layer fully opaque and reapplies its stored red, green and blue before any
        // matrix is applied.
        MainBaseActivity.image[mCurrentLayerPosition][5] = 255;
        MainBaseActivity.paint[mCurrentLayerPosition].setColor(Color.argb(MainBaseActivity.image[mCurrentLayerPosition][5],
                MainBaseActivity.image[mCurrentLayerPosition][2], MainBaseActivity.image[mCurrentLayerPosition][3],
                MainBaseActivity.image[mCurrentLayerPosition][4]));
        params.gravity = Gravity.LEFT + Gravity.BOTTOM;

        sb = new SeekBar[6];
        // Bars 0 and 1 get range 0–200 starting at 100, and bars 2 to 4 get range 0–100 starting
        // at 50; each midpoint is the progress onSeekProgressChanged maps to no change.
        for (int a = 0; a < 5; a++) {
            android.widget.TextView label = new android.widget.TextView(getContext());
            label.setTextSize(12);
            label.setTextColor(Color.BLACK);
            switch (a) {
                case 0:
                    label.setText("Brightness");
                    break;
                case 1:
                    label.setText("Contrast");
                    break;
                case 2:
                    label.setText("Red");
                    break;
                case 3:
                    label.setText("Green");
                    break;
                case 4:
                    label.setText("Blue");

                    break;


            }

            sb[a] = new SeekBar(getContext());
            if (a > 1) {
                sb[a].setMax(100);
                sb[a].setProgress(50);
            } else {
                sb[a].setMax(200);
                sb[a].setProgress(100);
            }

            sb[a].setId(a);

            // Each label and bar spans the full screen width and is one tenth of the shorter side
            // tall: with min 1080, 864 / 8 = 108.
            int min = (MainBaseActivity.screenWidth > MainBaseActivity.screenHeight) ? MainBaseActivity.screenHeight
                    : MainBaseActivity.screenWidth;
            llV.addView(label, MainBaseActivity.screenWidth, (int) (min * 0.8) / 8);
            llV.addView(sb[a], MainBaseActivity.screenWidth, (int) (min * 0.8) / 8);
        }
        tv.setText(settingText());
        tv.setTextSize(16.0f);

        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        // Each anonymous listener forwards its progress with a fixed index (0 brightness, 1
        // contrast, 2 to 4 red, green, blue).
        mBrightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                onSeekProgressChanged(0, i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mContrastSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                onSeekProgressChanged(1, i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mRedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                onSeekProgressChanged(2, i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mGreenSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                onSeekProgressChanged(3, i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mBlueSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                onSeekProgressChanged(4, i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Shows the contrast multiplier term and the contrast offset, separated by "**".
     */
    private CharSequence settingText() {
        return LeftContrast + "**" + Contrast;
    }

    /**
     * Ids 0 and 1 both close the dialog; any other id does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case 0:
                dismiss();
                break;

            case 1:
                dismiss();
                break;
        }

    }

    public void onSeekProgressChanged(int id, int progress) {
        switch (id) {
            case 0:
                // Progress 100 gives offset 0; progress 150 adds 50 to each colour channel.
                Brightness = progress - 100;
                break;
            case 1:
                // Positive contrast scales the channels up and shifts them down; negative does the reverse
                Contrast = progress - 100;
                // Example: progress 150 gives 50, so the multiplier gains 5 and the offset becomes
                // -190; progress 50 gives -50, so the multiplier loses 0.5 and the offset becomes
                // +31.5. At 0, Contrast is already 0, so only LeftContrast needs resetting.
                if (Contrast > 0) {
                    LeftContrast = (float) (Contrast * 0.1f);
                    Contrast = (float) (Contrast * -3.8f);
                } else if (Contrast < 0) {
                    LeftContrast = (float) (Contrast * 0.01f);
                    Contrast = -1 * (float) (Contrast * 0.63f);
                } else {
                    LeftContrast = 0;
                }

                break;
            case 2:
                // Progress 50 gives a scale term of 0; progress 0 gives -2.5 and progress 100
                // gives +2.5, which is added to the channel's multiplier.
                redScale = (float) progress * 0.05f - 2.5f;
                break;
            case 3:
                greenScale = (float) progress * 0.05f - 2.5f;
                break;
            case 4:
                blueScale = (float) progress * 0.05f - 2.5f;
                break;
        }
        // Rebuilds the matrix from every field, not just the one that changed, then repaints so
        // the filter takes effect on screen.
        settingColorMatrix();
        MainBaseActivity.reDraw();

    }

    /**
     * Reapplies the current matrix to the layer's paint and requests a redraw.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        settingColorMatrix();
        MainBaseActivity.reDraw();
    }

    /**
     * Row-major 4x5 matrix with rows for R, G, B, A: for example R' = (1 + LeftContrast +
     * redScale) * R + Brightness + Contrast. The alpha row is identity, so alpha passes through
     * unchanged.
     */
    public void settingColorMatrix() {

        colorMatrix.set(new float[]{1 + LeftContrast + redScale, 0, 0, 0, 0 + Brightness + Contrast, 0,
                1 + LeftContrast + greenScale, 0, 0, 0 + Brightness + Contrast,
                0, 0, 1 + LeftContrast + blueScale, 0, 0 + Brightness + Contrast,
                0, 0, 0, 1, 0});

        colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
        MainBaseActivity.paint[mCurrentLayerPosition].setColorFilter(colorMatrixFilter);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }


}
