/*
 * Full-screen dialog that lets the user pick a blur strength for one image slot from a grid of
 * previews. The constructor stores which slot to work on. onCreate binds the grid and builds one
 * GaussianBlur that the adapter and the click handler share, then fills the grid from that slot of
 * ScrollingMenuBaseActivity.images. Tapping a cell renders a blurred copy into the same slot of
 * blurImages, posts UpdateCanvasEvent on the default EventBus, then dismisses.
 */
package com.a54.perspectives.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a54.perspectives.R;
import com.a54.perspectives.ScrollingMenuBaseActivity;
import com.a54.perspectives.adapters.BlurAdapter;
import com.a54.perspectives.events.UpdateCanvasEvent;
import com.a54.perspectives.utils.GaussianBlur;

import de.greenrobot.event.EventBus;

public class BlurDialog extends Dialog {
	
	
	private EventBus mBus;
	
	@BindView(R.id.grid_view) GridView mGridView;
	
	private GaussianBlur mBlur;
	
	private boolean mIsLandscape = false;
	/**
	 * Index into both ScrollingMenuBaseActivity.images and blurImages. It must be valid for both
	 * arrays, since nothing checks its bounds.
	 */
	private int mImageToSavePosition = 1;

	public BlurDialog(Context context, int imageToSavePosition, boolean isLandscape) {
		super(context, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);

		mImageToSavePosition = imageToSavePosition; 
		mIsLandscape = isLandscape;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.blur_grid_layout);
		// Binding must follow setContentView so grid_view can be found; mGridView stays null until
		// this call.
		ButterKnife.bind(this);
		mBus = EventBus.getDefault();

		mBlur = new GaussianBlur(this.getContext());

		mGridView.setAdapter(new BlurAdapter(this.getContext(), mBlur, ScrollingMenuBaseActivity.images[mImageToSavePosition]));
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		      mBlur.setMaxImageSize(500);
		      // Radius is grid position plus one, so the first cell (position 0) gives radius 1
		      // and the fifth (position 4) gives radius 5.
		      mBlur.setRadius(position + 1);
				ScrollingMenuBaseActivity.blurImages[mImageToSavePosition] = mBlur.render(ScrollingMenuBaseActivity.images[mImageToSavePosition], true);

				// Posted only after the blurImages slot has been written, and before the dialog
				// closes.
				mBus.post(new UpdateCanvasEvent());

		      BlurDialog.this.dismiss();
		    }
		  });
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Log.i("BlurDialog", "onBackPressed()");
	}
	
}
