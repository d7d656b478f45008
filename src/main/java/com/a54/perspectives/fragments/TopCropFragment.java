/*
 * Full-screen dialog for cropping with optional rounded corners, built around
 * CustomRadiusCropView. The constructor turns the crop mode carried by StartCropChosenEvent into a
 * source and a destination layer index in ScrollingMenuBaseActivity.images. onCreate sizes the
 * view after its first layout from the source layer's dimensions, then hands both indices to the
 * view. Four corner checkboxes switch rounding on or off for each corner, and a seek bar sets the
 * radius. Crop calls cropTop on the view with the bus and closes the dialog only when that call
 * returns true.
 */
package com.a54.perspectives.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.a54.perspectives.R;
import com.a54.perspectives.ScrollingMenuBaseActivity;
import com.a54.perspectives.events.StartCropChosenEvent;
import com.a54.perspectives.utils.UiUtils;
import com.a54.perspectives.widgets.CustomRadiusCropView;
import com.a54.perspectives.widgets.RotatingSeekBar;

import de.greenrobot.event.EventBus;

public class TopCropFragment extends Dialog {

    @BindView(R.id.customCropView)
    CustomRadiusCropView mCustomCropView;

    @BindView(R.id.top_left)
    CheckBox mTopLeftCheckBox;
    @BindView(R.id.top_right)
    CheckBox mTopRightCheckBox;
    @BindView(R.id.bottom_left)
    CheckBox mBottomLeftCheckBox;
    @BindView(R.id.bottom_right)
    CheckBox mBottomRightCheckBox;
    @BindView(R.id.seekbar)
    RotatingSeekBar mSeekBar;

    UiUtils mUiUtils;
    /**
     * Blur setting from the constructor, applied to the crop view in onCreate.
     */
    private boolean mIsBlurred;
    private EventBus mBus;
    private Bitmap mBitmap;
    /**
     * Crop mode code from StartCropChosenEvent. It is only read in the constructor.
     */
    private int mCurrentChosenCropSelection = 0;
    /**
     * Index into ScrollingMenuBaseActivity.images whose image is shown and cropped.
     */
    private int mLayerToCropFrom = 0;
    /**
     * Index of the layer the crop is applied to, passed on to the view.
     */
    private int mLayerToCropTo = 0;

    public TopCropFragment(Context context, boolean isBlurred, StartCropChosenEvent startCropChosenEvent) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.mIsBlurred = isBlurred;
        mCurrentChosenCropSelection = startCropChosenEvent.getChosenCropEvent();

        // Mode to layers: TOP_TO_TOP gives from 1 to 1, BOTTOM_TO_TOP gives from 0 to 1, and any
        // other code gives from 0 to 0.
        if(mCurrentChosenCropSelection == StartCropChosenEvent.TOP_TO_TOP) {
            mLayerToCropFrom = 1;
            mLayerToCropTo = 1;
        } else {
            mLayerToCropFrom = 0;
            if(mCurrentChosenCropSelection == StartCropChosenEvent.BOTTOM_TO_TOP) {
                mLayerToCropTo = 1;
            } else {
                mLayerToCropTo = 0;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("CROP", "onCreate()");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_top_crop_layout);
        // Binding attaches the checkbox listeners, so the setChecked calls below already reach the
        // view.
        ButterKnife.bind(this);
        mBus = EventBus.getDefault();
        mUiUtils = new UiUtils();

        mCustomCropView.setBlur(mIsBlurred);
        // Every corner starts unrounded. A box the layout left checked fires its listener here and
        // turns that corner off in the view, while an already unchecked box fires nothing.
        mTopLeftCheckBox.setChecked(false);
        mTopRightCheckBox.setChecked(false);
        mBottomLeftCheckBox.setChecked(false);
        mBottomRightCheckBox.setChecked(false);

        ViewTreeObserver vto = mCustomCropView.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed at once so that sizing and setBitmap run only once.
                    mCustomCropView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    Point size = new Point();
                    getWindow().getWindowManager().getDefaultDisplay().getSize(size);

                    // Sizing uses the source layer's bitmap. For TOP_TO_TOP that is images[1], and
                    // for the other modes it is images[0].
                    Point optimalSize = mUiUtils.createOptimalScreenSizeFromImage(size.x > size.y, mCustomCropView.getMeasuredWidth(), mCustomCropView.getMeasuredHeight(), ScrollingMenuBaseActivity.images[mLayerToCropFrom].getWidth(),
                            ScrollingMenuBaseActivity.images[mLayerToCropFrom].getHeight());
                    mCustomCropView.setBitmap(optimalSize, mLayerToCropFrom, mLayerToCropTo);
                }
            });
        }

        // Seek positions from 0 to 500 are passed straight to the view as the corner radius.
        mSeekBar.setMax(500);
        mSeekBar.setOnSeekBarChangeListener(new RotatingSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onSeekBarChangeEvent(int position) {
                mCustomCropView.setRadius(position);
            }
        });
    }

    @OnCheckedChanged(R.id.top_left)
    public void onTopLeftCheck(boolean isChecked) {
        mCustomCropView.setIsTopLeftRadiusOn(isChecked);
    }

    @OnCheckedChanged(R.id.top_right)
    public void onTopRightCheck(boolean isChecked) {
        mCustomCropView.setIsTopRightRadiusOn(isChecked);
    }

    @OnCheckedChanged(R.id.bottom_left)
    public void onBottomLeftCheck(boolean isChecked) {
        mCustomCropView.setIsBottomLeftRadiusOn(isChecked);
    }

    @OnCheckedChanged(R.id.bottom_right)
    public void onBottomRightCheck(boolean isChecked) {
        mCustomCropView.setIsBottomRightRadiusOn(isChecked);
    }

    @OnClick(R.id.crop)
    public void onCropClicked() {
        // The dialog closes only when cropTop reports true. On false it stays open so the user can
        // adjust and retry.
        if (mCustomCropView.cropTop(mBus)) {
            dismiss();
        }
    }

    @OnClick(R.id.cancel_button)
    public void onCancelClicked() {
        dismiss();
    }
}
