/*
 * Titleless dialog that offers three crop modes, each as a clickable frame. The constructor sets
 * the layout and binds the views, so the click methods are wired as soon as the dialog exists.
 * Each click posts a StartCropChosenEvent with its mode constant on the default EventBus and then
 * dismisses the dialog.
 */
package com.a54.perspectives.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a54.perspectives.LayerInformation;
import com.a54.perspectives.R;
import com.a54.perspectives.events.StartCropChosenEvent;

import de.greenrobot.event.EventBus;

public class CropChooserDialog extends Dialog {
	
	@BindView(R.id.bottom_to_bottom) FrameLayout mBottomToBottom;
	@BindView(R.id.bottom_to_top) FrameLayout mBottomToTop;
	@BindView(R.id.top_to_top) FrameLayout mTopToTop;

	/**
	 * Set in the constructor right after binding; every click handler posts through it.
	 */
	EventBus mBus;
	
	
	@OnClick(R.id.bottom_to_bottom)
	public void onBottomToBottomClick() {
		mBus.post(new StartCropChosenEvent(StartCropChosenEvent.BOTTOM_TO_BOTTOM));
		this.dismiss();
	}
	
	@OnClick(R.id.bottom_to_top)
	public void onBottomToTopClick() {
		mBus.post(new StartCropChosenEvent(StartCropChosenEvent.BOTTOM_TO_TOP));
		this.dismiss();
	}
	
	@OnClick(R.id.top_to_top)
	public void onTopToTopClick() {
		mBus.post(new StartCropChosenEvent(StartCropChosenEvent.TOP_TO_TOP));
		this.dismiss();
	}
	
	
	
	
	
	public CropChooserDialog(Context context, LayerInformation layerInformation) {
		super(context);
		// Must come before setContentView, because Android refuses window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.crop_choice_layout);
		ButterKnife.bind(this);
		mBus = EventBus.getDefault();
		
		layerInformation.getCurrentLayer();
		
		// Cancelling the dialog posts no StartCropChosenEvent, since this listener's body is
		// empty.
		setOnCancelListener(new OnCancelListener() {

			public void onCancel(DialogInterface dialog) {
			}
		});
		
	}

	
	
}
