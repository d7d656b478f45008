/*
 * Full-screen dialog that shows a CustomCropView for the first image in
 * ScrollingMenuBaseActivity.images. Once the view has its first layout, the view is sized to fit
 * that image's dimensions and the display orientation. Done posts the view's getPhotoSourceRatios
 * result on the default EventBus and then dismisses. Cancel only dismisses.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a54.perspectives.R;
import com.a54.perspectives.ScrollingMenuBaseActivity;
import com.a54.perspectives.utils.UiUtils;
import com.a54.perspectives.widgets.CustomCropView;

import de.greenrobot.event.EventBus;

public class NormalCropFragment extends Dialog {

    @BindView(R.id.customCropView)
    CustomCropView mCustomCropView;

    UiUtils mUiUtils;
    private EventBus mBus;
    private Bitmap mBitmap;

    public NormalCropFragment(Context context, Bitmap layer1Image) {
        // Uses a fullscreen, title-less platform theme for the dialog window.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("CROP", "onCreate()");
        // requestWindowFeature must come before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_normal_crop_layout);
        // Binding must follow setContentView so that the annotated views exist to be found.
        ButterKnife.bind(this);
        mBus = EventBus.getDefault();
        mUiUtils = new UiUtils();

        // Measured sizes are zero until layout has run, so sizing is deferred to the first global
        // layout callback.
        ViewTreeObserver vto = mCustomCropView.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the sizing below runs only once, even
                    // if later layouts happen.
                    mCustomCropView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    Point size = new Point();
                    getWindow().getWindowManager().getDefaultDisplay().getSize(size);

                    // size.x > size.y marks landscape. For example, a 1920x1080 display passes
                    // true.
                    Point optimalSize = mUiUtils.createOptimalScreenSizeFromImage(size.x > size.y, mCustomCropView.getMeasuredWidth(), mCustomCropView.getMeasuredHeight(), ScrollingMenuBaseActivity.images[0].getWidth(),
                            ScrollingMenuBaseActivity.images[0].getHeight());
                    mCustomCropView.setBitmap(getContext(), optimalSize);
                }
            });
        }
    }

    @OnClick(R.id.done)
    public void onDoneClick() {
        // The ratios are posted before dismiss, so subscribers receive them while the dialog is
        // still closing.
        mBus.post(mCustomCropView.getPhotoSourceRatios());
        dismiss();
    }

    @OnClick(R.id.cancel)
    public void onCancelClick() {
        dismiss();
    }
}
