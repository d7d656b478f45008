/*
 * Lets the user set the colour of one drawing layer with four 0–255 sliders for red, green, blue
 * and alpha. The layer index picks a row in MainBaseActivity.image, whose columns 2 to 5 hold
 * those four channels, and the matching entry in MainBaseActivity.paint. onCreate first resets
 * that paint's colour filter to identity, then starts each slider at the stored channel value.
 * Every slider move writes its column back, rebuilds the paint colour with Color.argb and asks
 * MainBaseActivity to redraw.
 */
package com.a54.perspectives;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class CColor extends Dialog implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    private LinearLayout llV;
    private SeekBar[] sb;
    private TextView tv;
    private ColorMatrix colorMatrix;
    private ColorMatrixColorFilter colorMatrixFilter;
    private static int targetSize;
    /**
     * Row index into the shared MainBaseActivity.image and paint arrays; it must be a valid index
     * in both, since every slider callback indexes them with it.
     */
    private int mCurrentLayerPosition = 0;
    private static int xoffset;
    static {
        targetSize = 300;
        xoffset = 20;
        WindowWidth = targetSize + xoffset * 2;
    }
    private static int WindowWidth;

    public CColor(Context context, int currentLayer) {

        super(context);
        mCurrentLayerPosition = currentLayer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        llV = new LinearLayout(getContext());
        tv = new TextView(getContext());

        llV.setOrientation(LinearLayout.VERTICAL);
        llV.setBackgroundColor(Color.LTGRAY);
        colorMatrix = new ColorMatrix();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // A zero dim amount together with clearing FLAG_DIM_BEHIND keeps the drawing behind the
        // dialog at full brightness while colours are tuned.
        params.dimAmount = 0;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Must run after colorMatrix is created just above, because settingColorMatrix writes into
        // it.
        settingColorMatrix();
        // LEFT and BOTTOM occupy different gravity bits, so adding them gives the same value as
        // OR-ing them.
        params.gravity = Gravity.LEFT + Gravity.BOTTOM;
        sb = new SeekBar[4];
        for (int a = 0; a < 4; a++) {
            TextView label = new android.widget.TextView(getContext());
            label.setTextSize(12);
            label.setTextColor(Color.BLACK);
            sb[a] = new SeekBar(getContext());
            sb[a].setMax(255);

            // Slider index a maps to image column a + 2: 0 to red (2), 1 to green (3), 2 to blue
            // (4), 3 to alpha (5).
            switch (a)
            {
                case 0:
                    label.setText("Red");
                    sb[a].setProgress(MainBaseActivity.image[mCurrentLayerPosition][2]);
                    break;
                case 1:
                    label.setText("Green");
                    sb[a].setProgress(MainBaseActivity.image[mCurrentLayerPosition][3]);
                    break;
                case 2:
                    label.setText("Blue");
                    sb[a].setProgress(MainBaseActivity.image[mCurrentLayerPosition][4]);
                    break;
                case 3:
                    label.setText("Alpha");
                    sb[a].setProgress(MainBaseActivity.image[mCurrentLayerPosition][5]);
                    break;
            }
            sb[a].setOnSeekBarChangeListener(CColor.this);
            // The id equals the loop index, and onProgressChanged relies on it to choose which
            // image column to update.
            sb[a].setId(a);
            sb[a].setOnClickListener(this);

            // Sizes come from the shorter screen side: with min 1080, 0.8 * 1080 = 864, so each
            // label and slider is 432 wide and 86 tall.
            int min = (MainBaseActivity.screenWidth > MainBaseActivity.screenHeight) ? MainBaseActivity.screenHeight
                    : MainBaseActivity.screenWidth;
            llV.addView(label, (int) (min * 0.8) / 2, (int) (min * 0.8) / 10);
            llV.addView(sb[a], (int) (min * 0.8) / 2, (int) (min * 0.8) / 10);
        }
        setContentView(llV);
    }

    /**
     * Installs an identity 4x5 matrix, where each channel keeps its value and gets no offset, so
     * any earlier filter on this layer's paint is cleared.
     */
    public void settingColorMatrix() {
        colorMatrix.set(new float[]{ 1, 0, 0, 0,0, 0, 1, 0,0, 0,
                0, 0,1, 0, 0, 0, 0, 0, 1, 0 });

        colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
        MainBaseActivity.paint[mCurrentLayerPosition].setColorFilter(colorMatrixFilter);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The slider id picks the channel column; the max of 255 keeps every stored value inside
        // the 0–255 range Color.argb expects.
        if ((seekBar.getId()) == 0) {
            MainBaseActivity.image[mCurrentLayerPosition][2] = seekBar
                    .getProgress();
        }

        else if ((seekBar.getId()) == 1) {
            MainBaseActivity.image[mCurrentLayerPosition][3] = seekBar
                    .getProgress();
        }

        else if ((seekBar.getId()) == 2) {
            MainBaseActivity.image[mCurrentLayerPosition][4] = seekBar
                    .getProgress();
        } else if ((seekBar.getId()) == 3) {
            MainBaseActivity.image[mCurrentLayerPosition][5] = seekBar
                    .getProgress();
        }
        // Rebuilds the whole colour from all four stored columns, alpha first, so one slider
        // change keeps the other three channels.
        MainBaseActivity.paint[mCurrentLayerPosition]
                .setColor(Color.argb(MainBaseActivity.image[mCurrentLayerPosition][5],
                        MainBaseActivity.image[mCurrentLayerPosition][2], MainBaseActivity.image[mCurrentLayerPosition][3],
                        MainBaseActivity.image[mCurrentLayerPosition][4]));
        MainBaseActivity.reDraw();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        MainBaseActivity.reDraw();
    }

    @Override
    public void onClick(View v) {

    }

}
