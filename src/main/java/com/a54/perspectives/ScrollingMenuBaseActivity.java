/*
 * Runs the drawing screen's menu: a row of square buttons along one screen edge, each of which
 * changes shared static state (mostly in MainBaseActivity and the layer arrays below) or opens a
 * dialog, then asks the CanvasEventUpdate listener to redraw. Layer data sits in static two-slot
 * arrays, where slot 0 is the bottom layer and slot 1 the top. onCreate must run init, then
 * setBaseView, then EventBus registration, because each step uses what the one before it set up.
 * To load an image, a gallery fragment is shown with a loading overlay; a PhotoLoadedEvent then
 * runs openProject, which fills the image slots, fires the LoadUpdateEvent listener and posts
 * UpdateCanvasEvent. The three listeners must be set before any button is pressed or image is
 * loaded, since the handlers call them directly.
 */
package com.a54.perspectives;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.a54.perspectives.db.record_store.ProjectStepStore;
import com.a54.perspectives.db.record_store.ProjectStore;
import com.a54.perspectives.dialogs.BlurDialog;
import com.a54.perspectives.dialogs.CropChooserDialog;
import com.a54.perspectives.dialogs.TipDialog;
import com.a54.perspectives.enums.CrosshairStyle;
import com.a54.perspectives.events.GalleryCloseEvent;
import com.a54.perspectives.events.PhotoLoadedEvent;
import com.a54.perspectives.events.StartCropChosenEvent;
import com.a54.perspectives.events.UpdateCanvasEvent;
import com.a54.perspectives.events.UpdateMenuEvent;
import com.a54.perspectives.fragments.LoadImageFragment;
import com.a54.perspectives.fragments.TopCropFragment;
import com.a54.perspectives.modules.DrawBaseActivity;
import com.a54.perspectives.utils.BitmapUtils;
import com.a54.perspectives.utils.PhotoUtils;
import com.a54.perspectives.utils.SharedPrefs;
import com.a54.perspectives.utils.UiUtils;
import com.a54.perspectives.widgets.CustomLayerView;
import com.a54.perspectives.widgets.CustomScalingIconView;
import com.a54.perspectives.widgets.LoadingView;
import com.google.android.gms.ads.AdRequest;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;

import java.io.File;

import timber.log.Timber;

public class ScrollingMenuBaseActivity extends DrawBaseActivity {
    /**
     * Static layer bitmaps shared by every instance: slot 0 is the bottom layer and slot 1 the
     * top. A bottom load puts the same bitmap in both slots.
     */
    public static Bitmap[] images = new Bitmap[]{null, null};
    private static final String M_NEW = "New";
    private static final String M_LAYER = "Layer";
    private static final String M_FILTER = "Filter";
    private static final String M_BLUR = "Blur";
    private static final String M_SHARE = "Share";
    private static final String M_SAVE = "Save";
    private static final String M_MERGE = "Merge";
    private static final String M_FRAME = "Frame";
    private static final String M_ERASE = "Erase";
    private static final String M_CROP = "Crop";
    private static final String M_LINE = "Line";
    private static final String M_CROSS_HAIR = "Cross_hair";
    private static final String M_ROTATE = "Rotate";
    private static final String M_SCALING = "Scaling";
    private static final String M_SHADOW = "Shadow";
    private static final String M_TEXT = "Text";
    private static final String MENU_EVENT = "Menu_Event";
    private static final String MENU_CLICK = "Draw Menu Item Click";
    public CrosshairStyle mCrosshairStyle = CrosshairStyle.OFF;
    /**
     * Per-layer blurred bitmaps, indexed like images; eraseBottomBlurLayer clears slot 0.
     */
    public static Bitmap[] blurImages = new Bitmap[]{null, null};
    public static boolean[] imagesBlurred = new boolean[]{false, false};//blurred layers when true
    /**
     * Per-layer filter flags; updateLayers reads them to set the filter toggle when the layer
     * changes.
     */
    public static boolean[] filtersOn = new boolean[]{false, false};
    /**
     * The save, share and merge handlers write these into MainBaseActivity.windowState; each
     * BACKGROUND_STATE_ constant has the same number as its plain twin.
     */
    public final static int SAVE = 2;
    public final static int SHARE = 3;
    public final static int BACKGROUND_STATE_SAVE = 2;
    public final static int BACKGROUND_STATE_SHARE = 3;
    public final static int MERGE = 5;
    public final static int BACKGROUND_STATE_MERGE = 5;
    /**
     * Read from SharedPrefs in setBaseView each time the view is built.
     */
    protected static boolean mIsFullSizeSave = false;
    /**
     * Side length in pixels of each square menu button, computed in setBaseView and also passed to
     * PictureFrameDialog.
     */
    static int menuItemSize = 0;
    CanvasEventUpdate mCanvasEventUpdate;
    LoadUpdateEvent mLoadUpdateEvent;
    Activity mContext;
    LayerInformation layerInformation;
    /**
     * Starts at 10; onScaleTypeClick replaces it with whatever getScaleType returns, cut down to a
     * byte.
     */
    byte scaleFactor = 10;
    AdRequest mAdRequest;
    Gson gson = new Gson();
    Vibrator mVibration;

    MySettings mySettings;

    //store stuff
    ProjectStepStore projectStepStore;
    ProjectStore projectStore;

    @BindView(R.id.custom_layer_view)
    CustomLayerView mCustomLayerView;

    @BindView(R.id.custom_scaling_view)
    CustomScalingIconView mCustomScalingView;

    @BindView(R.id.rotate_button)
    ImageView mRotateButton;

    @BindView(R.id.filter_toggle_button)
    ToggleButton mFilterToggleButton;

    @BindView(R.id.crosshair_toggle_button)
    ToggleButton mCrosshairToggleButton;

    @BindView(R.id.line_frame_toggle_button)
    ToggleButton mLineFrameToggleButton;

    @BindView(R.id.shadow_toggle_button)
    ToggleButton mShadowToggleButton;

    @BindView(R.id.text_toggle_button)
    ImageView mTextButton;

    @BindView(R.id.blur_toggle_button)
    ToggleButton mBlurToggleButton;

    @BindView(R.id.frame_button)
    ImageView mFrameButton;

    @BindView(R.id.eraser_button)
    ImageView mEraseButton;

    @BindView(R.id.undo_button)
    ImageView mUndoButton;

    @BindView(R.id.crop_button)
    ImageView mCropButton;

    @BindView(R.id.merge_button)
    ImageView mMergeButton;

    @BindView(R.id.new_button)
    ImageView mNewButton;

    @BindView(R.id.save_button)
    ImageView mSaveButton;

    @BindView(R.id.share_button)
    ImageView mShareButton;

    @BindView(R.id.exit_button)
    ImageView mExitButton;

    UiUtils mUiUtils;
    private TextSettings mTextSettings;
    PhotoUtils mPhotoUtils;
    UserEvent mUserEvent;

    @BindView(R.id.loading_layout)
    LoadingView mLoading;

    @BindView(R.id.loading_container)
    View mLoadingContainer;

    private BitmapUtils bitmapUtils;
    private EventBus mBus;

    /**
     * Called only by onExitClick.
     */
    public interface UserEvent {
        void exitApp();
    }

    public void setOnUserEvent(UserEvent event) {
        mUserEvent = event;
    }

    /**
     * Nearly every menu handler ends with canvasEventUpdate; only onUndoClick calls undoEvent.
     */
    public interface CanvasEventUpdate {
        void canvasEventUpdate();

        void undoEvent();
    }

    public void setOnCanvasUpdateEvent(CanvasEventUpdate event) {
        mCanvasEventUpdate = event;
    }

    /**
     * openProject calls initialLoad after a bottom-layer load and layerLoad for any other layer.
     */
    public interface LoadUpdateEvent {
        void initialLoad();

        void layerLoad(int layer);
    }

    public void setOnPhotoLoadedUpdateEvent(LoadUpdateEvent event) {
        mLoadUpdateEvent = event;
    }

    public ScrollingMenuBaseActivity() {

    }

    /**
     * Only stores the given activity in mContext; the rest of the class works on this activity
     * itself.
     */
    public ScrollingMenuBaseActivity(Activity mContext) {
        this.mContext = mContext;
    }

    SharedPrefs mSharedPrefs;

    /**
     * init must come first, because setBaseView reads mSharedPrefs. It also sets the fullscreen
     * flag before any content view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //initialize stuff before passing it to the views below
        init();
        setBaseView();
        initialLoadRegistration();
    }

    private void setBaseView() {
        // landscapeView[0] is set by openProject from the bottom bitmap's shape (width greater
        // than height), so the layout follows the bottom image.
        if (MainBaseActivity.landscapeView[0]) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.landscape_drawing_layout);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.portrait_drawing_layout);
        }

        // Views must be bound before setMenuItemSizes touches their layout params.
        ButterKnife.bind(this);

        mIsFullSizeSave = mSharedPrefs.isFullSizeSave();
        //menu items are square, splitting the menu's screen edge evenly between them
        menuItemSize = (int) (((float) (MainBaseActivity.landscapeView[0] ? UiUtils.getScreenSize(this).y : UiUtils.getScreenSize(this).x) / mSharedPrefs.getMenuItemCount()));
        setMenuItemSizes();
        ButterKnife.bind(this);
    }

    private void setMenuItemSizes() {
        setMenuItemSize(mCustomLayerView, mCustomScalingView, mRotateButton, mFilterToggleButton, mCrosshairToggleButton, mLineFrameToggleButton, mShadowToggleButton, mTextButton,
                mBlurToggleButton, mFrameButton, mEraseButton, mUndoButton, mCropButton, mMergeButton, mNewButton, mSaveButton, mShareButton, mExitButton);

    }

    /**
     * Edits each view's existing LayoutParams in place. Each view passed in must already be bound
     * and have params, or getLayoutParams() returns null here.
     */
    private void setMenuItemSize(View... views) {
        for (View view : views) {
            view.getLayoutParams().height = menuItemSize;
            view.getLayoutParams().width = menuItemSize;
        }
    }

    private void init() {
        // Prefs are created first because toggleFullScreen and setBaseView both read them.
        mSharedPrefs = new SharedPrefs(this);
        bitmapUtils = new BitmapUtils();
        projectStepStore = new ProjectStepStore();
        projectStore = new ProjectStore();

        toggleFullScreen(mSharedPrefs.isForceFullScreen());

        mUiUtils = new UiUtils();
        mPhotoUtils = new PhotoUtils();
        // Used for the 10 ms tap buzz on the layer and scale buttons and the 80 ms buzz on a layer
        // long press.
        mVibration = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        layerInformation = new LayerInformation();
        mySettings = new MySettings();
    }

    /**
     * The isRegistered check keeps a repeated call from registering this activity on the bus
     * twice.
     */
    private void initialLoadRegistration() {
        mBus = EventBus.getDefault();
        if (!mBus.isRegistered(this)) {
            mBus.register(this);
        }
        // The tip dialog appears only while the layer-tip preference is on.
        if (mSharedPrefs.isLayerTip()) {
            userTip();
        }
    }

    public void userTip() {
        new TipDialog(this).show();
    }

    /**
     * Only adds the fullscreen flag; passing false leaves the window as it was rather than
     * clearing the flag.
     */
    public void toggleFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    //-----------------------------------------------add images
    private void openLoadImagesGallery(int layer) {

        // The fragment reads the target layer from the "layerKey" argument.
        Bundle arguments = new Bundle();
        arguments.putInt("layerKey", layer);
        LoadImageFragment loadImageFragment = new LoadImageFragment();
        loadImageFragment.setArguments(arguments);
        // The overlay stays up until openProject finishes or fails, a GalleryCloseEvent arrives,
        // or Back is pressed.
        mLoadingContainer.setVisibility(View.VISIBLE);
        mLoading.setVisible();
        // Added to the back stack so popBackStack in openProject's callbacks can remove this
        // fragment.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.main_container, loadImageFragment)
                .addToBackStack(null)
                .commit();
    }

    @OnClick(R.id.undo_button)
    public void onUndoClick() {
        mCanvasEventUpdate.undoEvent();
    }

    @OnClick(R.id.filter_toggle_button)
    public void onFilterClick() {
        logMenuActions(M_FILTER);
        // The redraw runs right after show() returns, not after the user picks a filter.
        new PopFiltersDialog(this, layerInformation.getCurrentLayerPosition()).show();//build dialog based on current layer
        mCanvasEventUpdate.canvasEventUpdate();
    }

    @OnClick(R.id.rotate_button)
    public void onRotateClick() {
        logMenuActions(M_ROTATE);
        // Always works on the top-layer slot, whichever layer is current.
        MainBaseActivity.rotateBitmap(images[1], 90);
        System.gc();
        mCanvasEventUpdate.canvasEventUpdate();
    }

    @OnClick(R.id.crosshair_toggle_button)
    public void onCrosshairToggle() {
        logMenuActions(M_CROSS_HAIR);
        // Each tap moves the style one step: OFF to UNDER to OVER and back to OFF. The toggle
        // shows checked for UNDER and OVER.
        if (mCrosshairStyle == CrosshairStyle.OFF) {
            mCrosshairStyle = CrosshairStyle.UNDER;
            mCrosshairToggleButton.setChecked(true);
        } else if (mCrosshairStyle == CrosshairStyle.UNDER) {
            mCrosshairStyle = CrosshairStyle.OVER;
            mCrosshairToggleButton.setChecked(true);
        } else {
            mCrosshairStyle = CrosshairStyle.OFF;
            mCrosshairToggleButton.setChecked(false);
        }
        mCanvasEventUpdate.canvasEventUpdate();
    }

    @OnCheckedChanged(R.id.line_frame_toggle_button)
    public void onLineFrameToggle(boolean toggleState) {
        logMenuActions(M_LINE);
        // Checked opens the settings and sets lineImageFraming to 0; unchecked sets it to 1.
        if (toggleState) {
            mySettings.onPreferenceClick(this);
            MainBaseActivity.lineImageFraming = 0;
        } else {
            MainBaseActivity.lineImageFraming = 1;
        }
        mCanvasEventUpdate.canvasEventUpdate();
    }

    @OnClick(R.id.blur_toggle_button)
    public void onBlur() {
        logMenuActions(M_BLUR);
        // Flips the blur flag of the current layer. The blur dialog opens only when the flag turns
        // on; turning it off just redraws.
        if (layerInformation.getCurrentLayer() == 0) {
            imagesBlurred[0] = !imagesBlurred[0];
            if (imagesBlurred[0]) {
                new BlurDialog(this, layerInformation.getCurrentLayerPosition(), MainBaseActivity.landscapeView[0]).show();
            }
        } else {
            imagesBlurred[1] = !imagesBlurred[1];
            if (imagesBlurred[1]) {
                new BlurDialog(this, layerInformation.getCurrentLayerPosition(), MainBaseActivity.landscapeView[1]).show();
            }
        }
        mCanvasEventUpdate.canvasEventUpdate();


    }

    @OnCheckedChanged(R.id.shadow_toggle_button)
    public void onShadowClick(boolean toggleState) {
        logMenuActions(M_SHADOW);
        // Slot 1 of shadowON holds the layer shadow; slot 0 is used for the text shadow in
        // onTextClick.
        MainBaseActivity.shadowON[1] = toggleState;
        if (toggleState) {
            new ShadowSettings(this).show();
        }
        mCanvasEventUpdate.canvasEventUpdate();
    }

    @OnClick(R.id.custom_layer_view)
    public void onLayerClick() {
        //top or bottom layer
        logMenuActions(M_LAYER);
        // updateLayers must follow changeLayer so the blur and filter toggles show the new layer's
        // flags before the redraw.
        layerInformation.changeLayer();
        updateLayers(layerInformation);
        mVibration.vibrate(10);
    }

    @OnClick(R.id.custom_scaling_view)
    public void onScaleTypeClick() {
        logMenuActions(M_SCALING);
        // getScaleType receives the current factor and returns the next one.
        scaleFactor = (byte) mCustomScalingView.getScaleType(scaleFactor);
        mVibration.vibrate(10);
        mCanvasEventUpdate.canvasEventUpdate();
    }

    @OnClick(R.id.frame_button)
    public void onFrameClick() {
        logMenuActions(M_FRAME);
        final PictureFrameDialog pictureFrameDialog = new PictureFrameDialog(this, layerInformation, menuItemSize);
        // The listener clears itself before dismissing, so the dialog keeps no link back to this
        // activity.
        pictureFrameDialog.setDialogListener(new PictureFrameDialog.PictureFrameDialogListener() {
            @Override
            public void onFrameSelected() {
                pictureFrameDialog.setDialogListener(null);
                pictureFrameDialog.dismiss();
                mCanvasEventUpdate.canvasEventUpdate();
            }
        });
        pictureFrameDialog.show();

    }

    @OnClick(R.id.text_toggle_button)
    public void onTextClick() {
        logMenuActions(M_TEXT);
        // The button cycles OFF to EDIT (opens the text dialog) to ON and back to OFF, changing
        // the icon at each step.
        switch (MainBaseActivity.textLayerState) {
            case OFF:
                MainBaseActivity.textLayerState = TextLayer.EDIT;
                //change icon
                mTextButton.setImageResource(R.drawable.menu_text_move_pressed);
                // The dialog starts from the current text, paint and text-shadow flag.
                mTextSettings = new TextSettings(this, MainBaseActivity.textOnScreen, UiUtils.getScreenSize(this), MainBaseActivity.textpaint, MainBaseActivity.shadowON[0]);

                mTextSettings.setDialogListener(new TextSettings.DialogListener() {
                    @Override
                    public void onCompleted(Paint paint, String textInfo, boolean textShadow) {
                        MainBaseActivity.shadowON[0] = textShadow;
                        MainBaseActivity.textpaint = paint;
                        // Empty input keeps the text already on screen; paint and shadow are still
                        // applied.
                        if (!textInfo.matches("")) {
                            MainBaseActivity.textOnScreen = textInfo;
                        }
                        mCanvasEventUpdate.canvasEventUpdate();
                        // The dialog reference is dropped when it finishes either way, so it is
                        // only held while open.
                        mTextSettings = null;
                    }

                    @Override
                    public void onCanceled() {
                        mTextSettings = null;
                    }
                });
                mTextSettings.show();
                break;
            case EDIT:
                MainBaseActivity.textLayerState = TextLayer.ON;
                mTextButton.setImageResource(R.drawable.menu_text_pressed);
                mCanvasEventUpdate.canvasEventUpdate();
                break;
            case ON:
                MainBaseActivity.textLayerState = TextLayer.OFF;
                mTextButton.setImageResource(R.drawable.menu_text);
                mCanvasEventUpdate.canvasEventUpdate();
                break;
        }
    }

    @OnClick(R.id.eraser_button)
    public void onEraseClick() {
        logMenuActions(M_ERASE);
        // The eraser screen's orientation follows the top layer's shape, not the screen's.
        if (MainBaseActivity.landscapeView[1]) {
            startActivity(ActivityEraserLandscape.intent(this, MainBaseActivity.landscapeView[1]));
        } else {
            startActivity(ActivityEraserPortrait.intent(this, MainBaseActivity.landscapeView[1]));
        }
    }

    @OnClick(R.id.crop_button)
    public void onCropClick() {
        logMenuActions(M_CROP);
        new CropChooserDialog(this, layerInformation).show();
    }

    @OnClick(R.id.merge_button)
    public void onMergeClick() {
        logMenuActions(M_MERGE);
        // Merge, save and share do no work here: each sets windowState and isSaving, then asks for
        // a redraw.
        MainBaseActivity.windowState = MERGE;
        MainBaseActivity.isSaving = true;
        mCanvasEventUpdate.canvasEventUpdate();
    }

    @OnClick(R.id.new_button)
    public void onNewTopLayerClick() {
        logMenuActions(M_NEW);
        // Redraws first, then opens the gallery to replace the top layer (slot 1).
        mCanvasEventUpdate.canvasEventUpdate();
        openLoadImagesGallery(1);
    }

    @OnClick(R.id.save_button)
    public void onSaveClick() {
        logMenuActions(M_SAVE);
        MainBaseActivity.windowState = SAVE;
        MainBaseActivity.isSaving = true;
        mCanvasEventUpdate.canvasEventUpdate();
    }

    @OnClick(R.id.share_button)
    public void onShareClick() {
        logMenuActions(M_SHARE);
        MainBaseActivity.windowState = SHARE;
        MainBaseActivity.isSaving = true;
        mCanvasEventUpdate.canvasEventUpdate();
    }

    @OnClick(R.id.exit_button)
    public void onExitClick() {
        mUserEvent.exitApp();
    }

    /**
     * Returning true consumes the long press, so onLayerClick does not also fire.
     */
    @OnLongClick(R.id.custom_layer_view)
    public boolean onLayerLongClick() {
        mCustomLayerView.updateVisibility(layerInformation);
        mVibration.vibrate(80);
        mCanvasEventUpdate.canvasEventUpdate();
        return true;
    }

    /**
     * getCurrentLayer is used as an array index, so it must be 0 or 1.
     */
    public void updateLayers(LayerInformation information) {
        mCustomLayerView.updateLayers(information);
        //to set menu toggles when switching layers
        mBlurToggleButton.setChecked(imagesBlurred[information.getCurrentLayer()]);
        mFilterToggleButton.setChecked(filtersOn[information.getCurrentLayer()]);
        mCanvasEventUpdate.canvasEventUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initialLoadRegistration ran.
        if (mBus != null && mBus.isRegistered(this)) {
            mBus.unregister(this);
        }
    }

    @Subscribe
    public void onUpdatePhotoEvent(PhotoLoadedEvent event) {
        Timber.i("TEST -- load image Scrolling base");
        // The event carries both the file path and the layer slot to load into.
        openProject(event.getImagePath(), event.getCurrentLayer());
    }

    public void eraseBottomBlurLayer() {
        // Nothing changes unless a bottom blurred bitmap exists; then its flag and bitmap are both
        // cleared.
        if (blurImages[0] != null) {
            imagesBlurred[0] = false;
            blurImages[0] = null;
        }
    }

    public void openProject(String path, int currentLayer) {
        // The bitmap is loaded through Picasso and delivered on the main thread, so the callbacks
        // can touch views and fragments.
        bitmapUtils.loadBitmapSingle(Picasso.get(), new File(path))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap value) {
                        try {
                            // A bottom load resets both slots: for example, loading a 4000x3000
                            // photo into layer 0 sets landscapeView[0] true and puts that bitmap
                            // in images[0] and images[1].
                            if (currentLayer == 0) {
                                Timber.i("TEST -- loading bottom image %s", path);
                                MainBaseActivity.landscapeView[0] = value.getWidth() > value.getHeight();
                                images[0] = value;
                                images[1] = value;
                                mLoadUpdateEvent.initialLoad();
                            } else {
                                Timber.i("TEST -- loading top image %s", path);
                                // Any other layer gets its own orientation flag, bitmap and a
                                // cleared blur flag.
                                MainBaseActivity.landscapeView[currentLayer] = value.getWidth() > value.getHeight();
                                images[currentLayer] = value;
                                imagesBlurred[currentLayer] = false;
                                mLoadUpdateEvent.layerLoad(currentLayer);
                                // Only the top layer's path is written to the project record and
                                // saved through ProjectStore.
                                MainBaseActivity.project.setTopImage(path);
                                projectStore.updateProject(MainBaseActivity.project);
                            }
                            mLoading.exitLoading();
                            mLoadingContainer.setVisibility(View.GONE);
                            mBus.post(new UpdateCanvasEvent());
                            // Removes the LoadImageFragment added by openLoadImagesGallery.
                            getSupportFragmentManager().popBackStack();//get rid of instance of LoadImage fragment
                        } catch (IllegalStateException e) {
                            //Ignore
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the user sees a toast, and the overlay and gallery fragment
                        // are removed just as on success; the image slots stay as they were.
                        Toast.makeText(ScrollingMenuBaseActivity.this, "The photo could not be loaded.", Toast.LENGTH_LONG).show();
                        mLoading.exitLoading();
                        mLoadingContainer.setVisibility(View.GONE);
                        getSupportFragmentManager().popBackStack();
                    }
                });
    }

    @Subscribe
    public void OnEventMainThread(UpdateCanvasEvent event) {
        mCanvasEventUpdate.canvasEventUpdate();
    }

    @Subscribe
    public void OnEventMainThread(UpdateMenuEvent event) {
        // Lets other components ask for the layer icon and toggles to be refreshed.
        updateLayers(layerInformation);
    }

    @Subscribe
    public void OnEventMainThread(GalleryCloseEvent event) {
        mLoading.exitLoading();
        mLoadingContainer.setVisibility(View.GONE);
    }

    @Subscribe
    public void OnEventMainThread(StartCropChosenEvent event) {
        //2 is the top layer crop
        if (event.getChosenCropEvent() == StartCropChosenEvent.TOP_TO_TOP) {
            new TopCropFragment(this, imagesBlurred[1], event).show();
        } else {
            new TopCropFragment(this, imagesBlurred[0], event).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the overlay before the default Back handling pops the gallery fragment.
        mLoading.exitLoading();
        super.onBackPressed();
    }

    /**
     * Receives one of the M_ menu-name constants from each handler.
     */
    private void logMenuActions(String name) {
    }
}
