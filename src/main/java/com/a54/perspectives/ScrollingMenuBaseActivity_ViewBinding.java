/*
 * Lets a ScrollingMenuBaseActivity's fields point at views from its layout, and routes those
 * views' clicks, long clicks and check changes to the activity's handler methods through
 * ButterKnife's Utils helpers. The two-argument constructor looks up each required id in the
 * source view and casts it into the matching target field. It keeps the raw view in a private
 * field and installs a listener that calls back into the target. The one-argument constructor uses
 * the activity window's decor view as the source. unbind may run only once after construction: it
 * clears the target's fields, removes each listener through the kept views, and then nulls those
 * views.
 */
package com.a54.perspectives;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a54.perspectives.widgets.CustomLayerView;
import com.a54.perspectives.widgets.CustomScalingIconView;
import com.a54.perspectives.widgets.LoadingView;

/**
 * Implements ButterKnife's Unbinder, so the activity can release all of these bindings through
 * this one object.
 */
public class ScrollingMenuBaseActivity_ViewBinding implements Unbinder {
  /**
   * Serves as the bound/unbound flag: unbind sets it to null, and a second unbind then throws.
   */
  private ScrollingMenuBaseActivity target;

  /**
   * These keep the views that listeners were attached to, so unbind can detach the listeners after
   * the target's fields are already nulled.
   */
  private View customLayerViewRef;
  private View customScalingViewRef;
  private View filterToggleButtonRef;
  private View blurToggleButtonRef;
  private View rotateButtonRef;
  private View crosshairToggleButtonRef;
  private View lineFrameToggleButtonRef;
  private View shadowToggleButtonRef;
  private View frameButtonRef;
  private View textButtonRef;
  private View eraseButtonRef;
  private View undoButtonRef;
  private View cropButtonRef;
  private View mergeButtonRef;
  private View newButtonRef;
  private View saveButtonRef;
  private View shareButtonRef;
  private View exitButtonRef;

  public ScrollingMenuBaseActivity_ViewBinding(ScrollingMenuBaseActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content can be
    // found there; the content view must already be set, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ScrollingMenuBaseActivity_ViewBinding(final ScrollingMenuBaseActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception thrown when the id is absent, naming
    // every field and method bound to this id.
    view = Utils.findRequiredView(source, R.id.custom_layer_view, "field 'mCustomLayerView', method 'onLayerClick', and method 'onLayerLongClick'");
    // castView throws, citing the field string, if the found view is not a CustomLayerView.
    target.mCustomLayerView = Utils.castView(view, R.id.custom_layer_view, "field 'mCustomLayerView'", CustomLayerView.class);
    customLayerViewRef = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still pending, so a fast double tap does not run onLayerClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayerClick();
      }
    });
    // The handler's boolean is passed back to Android: true consumes the long press so no click
    // follows on release, while false lets onLayerClick fire as well.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLayerLongClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_scaling_view, "field 'mCustomScalingView' and method 'onScaleTypeClick'");
    target.mCustomScalingView = Utils.castView(view, R.id.custom_scaling_view, "field 'mCustomScalingView'", CustomScalingIconView.class);
    customScalingViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScaleTypeClick();
      }
    });
    // Bound with a click listener rather than a check listener, so onFilterClick gets no state.
    // The ToggleButton has already flipped its checked state before the click listener runs, so
    // reading mFilterToggleButton.isChecked() inside the handler gives the new state.
    view = Utils.findRequiredView(source, R.id.filter_toggle_button, "field 'mFilterToggleButton' and method 'onFilterClick'");
    target.mFilterToggleButton = Utils.castView(view, R.id.filter_toggle_button, "field 'mFilterToggleButton'", ToggleButton.class);
    filterToggleButtonRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.blur_toggle_button, "field 'mBlurToggleButton' and method 'onBlur'");
    target.mBlurToggleButton = Utils.castView(view, R.id.blur_toggle_button, "field 'mBlurToggleButton'", ToggleButton.class);
    blurToggleButtonRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlur();
      }
    });
    view = Utils.findRequiredView(source, R.id.rotate_button, "field 'mRotateButton' and method 'onRotateClick'");
    target.mRotateButton = Utils.castView(view, R.id.rotate_button, "field 'mRotateButton'", ImageView.class);
    rotateButtonRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRotateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.crosshair_toggle_button, "field 'mCrosshairToggleButton' and method 'onCrosshairToggle'");
    target.mCrosshairToggleButton = Utils.castView(view, R.id.crosshair_toggle_button, "field 'mCrosshairToggleButton'", ToggleButton.class);
    crosshairToggleButtonRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCrosshairToggle();
      }
    });
    // This toggle uses a checked-change listener instead of a click listener: it is not debounced,
    // and it fires on every state change, including setChecked calls made from code.
    view = Utils.findRequiredView(source, R.id.line_frame_toggle_button, "field 'mLineFrameToggleButton' and method 'onLineFrameToggle'");
    target.mLineFrameToggleButton = Utils.castView(view, R.id.line_frame_toggle_button, "field 'mLineFrameToggleButton'", ToggleButton.class);
    lineFrameToggleButtonRef = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
      ) {
        // p1 is the new checked state, passed straight to the handler.
        target.onLineFrameToggle(p1);
      }
    });
    // Despite the handler's name, this is wired to checked changes like the line-frame toggle, so
    // onShadowClick receives the new state rather than a click.
    view = Utils.findRequiredView(source, R.id.shadow_toggle_button, "field 'mShadowToggleButton' and method 'onShadowClick'");
    target.mShadowToggleButton = Utils.castView(view, R.id.shadow_toggle_button, "field 'mShadowToggleButton'", ToggleButton.class);
    shadowToggleButtonRef = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(
          CompoundButton p0,
          boolean p1
      ) {
        target.onShadowClick(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_button, "field 'mFrameButton' and method 'onFrameClick'");
    target.mFrameButton = Utils.castView(view, R.id.frame_button, "field 'mFrameButton'", ImageView.class);
    frameButtonRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFrameClick();
      }
    });
    // The id is named as a toggle, but the field is typed ImageView; castView accepts any view
    // that is an ImageView or a subclass of it.
    view = Utils.findRequiredView(source, R.id.text_toggle_button, "field 'mTextButton' and method 'onTextClick'");
    target.mTextButton = Utils.castView(view, R.id.text_toggle_button, "field 'mTextButton'", ImageView.class);
    textButtonRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.eraser_button, "field 'mEraseButton' and method 'onEraseClick'");
    target.mEraseButton = Utils.castView(view, R.id.eraser_button, "field 'mEraseButton'", ImageView.class);
    eraseButtonRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEraseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.undo_button, "field 'mUndoButton' and method 'onUndoClick'");
    target.mUndoButton = Utils.castView(view, R.id.undo_button, "field 'mUndoButton'", ImageView.class);
    undoButtonRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUndoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.crop_button, "field 'mCropButton' and method 'onCropClick'");
    target.mCropButton = Utils.castView(view, R.id.crop_button, "field 'mCropButton'", ImageView.class);
    cropButtonRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCropClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.merge_button, "field 'mMergeButton' and method 'onMergeClick'");
    target.mMergeButton = Utils.castView(view, R.id.merge_button, "field 'mMergeButton'", ImageView.class);
    mergeButtonRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMergeClick();
      }
    });
    // The handler for this button is onNewTopLayerClick, which differs from the field name; the
    // description string records both.
    view = Utils.findRequiredView(source, R.id.new_button, "field 'mNewButton' and method 'onNewTopLayerClick'");
    target.mNewButton = Utils.castView(view, R.id.new_button, "field 'mNewButton'", ImageView.class);
    newButtonRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewTopLayerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_button, "field 'mSaveButton' and method 'onSaveClick'");
    target.mSaveButton = Utils.castView(view, R.id.save_button, "field 'mSaveButton'", ImageView.class);
    saveButtonRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_button, "field 'mShareButton' and method 'onShareClick'");
    target.mShareButton = Utils.castView(view, R.id.share_button, "field 'mShareButton'", ImageView.class);
    shareButtonRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    // This is the last button given a click handler; the views after it are bound to fields only.
    view = Utils.findRequiredView(source, R.id.exit_button, "field 'mExitButton' and method 'onExitClick'");
    target.mExitButton = Utils.castView(view, R.id.exit_button, "field 'mExitButton'", ImageView.class);
    exitButtonRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClick();
      }
    });
    // The loading container and loading view get no listeners, so no ref field is kept for them,
    // and unbind only nulls the target's fields.
    target.mLoadingContainer = Utils.findRequiredView(source, R.id.loading_container, "field 'mLoadingContainer'");
    // findRequiredViewAsType does the lookup and the cast in one call, throwing as above if the id
    // is missing or of the wrong type.
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoading'", LoadingView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local because the field is nulled before the target's fields are cleared.
    ScrollingMenuBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, a repeated unbind still fails
    // fast.
    this.target = null;

    // Nulling these lets the activity drop its references to a view hierarchy that may be
    // destroyed.
    target.mCustomLayerView = null;
    target.mCustomScalingView = null;
    target.mFilterToggleButton = null;
    target.mBlurToggleButton = null;
    target.mRotateButton = null;
    target.mCrosshairToggleButton = null;
    target.mLineFrameToggleButton = null;
    target.mShadowToggleButton = null;
    target.mFrameButton = null;
    target.mTextButton = null;
    target.mEraseButton = null;
    target.mUndoButton = null;
    target.mCropButton = null;
    target.mMergeButton = null;
    target.mNewButton = null;
    target.mSaveButton = null;
    target.mShareButton = null;
    target.mExitButton = null;
    target.mLoadingContainer = null;
    target.mLoading = null;

    // The listeners capture the target; removing them stops a view that outlives the binding from
    // keeping the activity reachable or calling into it.
    customLayerViewRef.setOnClickListener(null);
    customLayerViewRef.setOnLongClickListener(null);
    customLayerViewRef = null;
    customScalingViewRef.setOnClickListener(null);
    customScalingViewRef = null;
    filterToggleButtonRef.setOnClickListener(null);
    filterToggleButtonRef = null;
    blurToggleButtonRef.setOnClickListener(null);
    blurToggleButtonRef = null;
    rotateButtonRef.setOnClickListener(null);
    rotateButtonRef = null;
    crosshairToggleButtonRef.setOnClickListener(null);
    crosshairToggleButtonRef = null;
    ((CompoundButton) lineFrameToggleButtonRef).setOnCheckedChangeListener(null);
    lineFrameToggleButtonRef = null;
    ((CompoundButton) shadowToggleButtonRef).setOnCheckedChangeListener(null);
    shadowToggleButtonRef = null;
    frameButtonRef.setOnClickListener(null);
    frameButtonRef = null;
    textButtonRef.setOnClickListener(null);
    textButtonRef = null;
    eraseButtonRef.setOnClickListener(null);
    eraseButtonRef = null;
    undoButtonRef.setOnClickListener(null);
    undoButtonRef = null;
    cropButtonRef.setOnClickListener(null);
    cropButtonRef = null;
    mergeButtonRef.setOnClickListener(null);
    mergeButtonRef = null;
    newButtonRef.setOnClickListener(null);
    newButtonRef = null;
    saveButtonRef.setOnClickListener(null);
    saveButtonRef = null;
    shareButtonRef.setOnClickListener(null);
    shareButtonRef = null;
    exitButtonRef.setOnClickListener(null);
    // After this line every ref is null and target is null, so this binding holds nothing.
    exitButtonRef = null;
  }
}
