/*
 * Shows a scrolling column of twenty filter choices for one layer, applies the one tapped through
 * Filters, and then announces the change on the default EventBus. onCreate makes a thumbnail of
 * the layer's base image with convertBitmapToThumbnail, which also sets sizeThumb for the window
 * width. Ids 0–2 show fixed icons, and ids 3–19 show the thumbnail tinted by
 * Filters.thumbnailFilter. onClick stores the id in Filters.setFilter for the layer and then
 * applies a filter, opens a CMatrix or CColor dialog, or turns filters off and dismisses; after
 * every tap it posts UpdateMenuEvent and UpdateCanvasEvent.
 */
package com.a54.perspectives;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.a54.perspectives.events.UpdateCanvasEvent;
import com.a54.perspectives.events.UpdateMenuEvent;

import de.greenrobot.event.EventBus;

public class PopFiltersDialog extends Dialog implements View.OnClickListener {

	private LinearLayout llV;
	private ImageView frameIV;
	private Paint thumbPaint = new Paint();
	private int sizeThumb = 5;
	/**
	 * Indexes Filters.setFilter and filtersOn, and chooses which base image is made into the
	 * thumbnail.
	 */
	private int mCurrentLayerPosition = 0;
	private EventBus mBus;

	public PopFiltersDialog(Context context, int currentLayerPosition) {
		super(context);
		mCurrentLayerPosition = currentLayerPosition;
	}

	protected void onCreate(Bundle savedInstanceState) {
		Log.i("opening","opening too");

		mBus = EventBus.getDefault();

		// Reset before convertBitmapToThumbnail overwrites it with a quarter of a screen
		// dimension.
		this.sizeThumb = 5;

		super.onCreate(savedInstanceState);

		ScrollView sv = new ScrollView(getContext());
		LinearLayout finalLayout = new LinearLayout(getContext());

		// Android requires window features to be requested before setContentView, which is called
		// at the end of this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		llV = new LinearLayout(getContext());

		LinearLayout hSliderlayout1 = new LinearLayout(getContext());

		LinearLayout innerllh1 = new LinearLayout(getContext());

		llV.setOrientation(LinearLayout.VERTICAL);

		llV.setBackgroundColor(Color.LTGRAY);

		hSliderlayout1.setOrientation(LinearLayout.HORIZONTAL);

		innerllh1.setOrientation(LinearLayout.HORIZONTAL);

		innerllh1.setGravity(Gravity.CENTER_HORIZONTAL);

		Bitmap thumb = null;

		// The position must be one of these two cases, because thumb is dereferenced below for
		// every entry.
		switch (mCurrentLayerPosition) {
		case LayerInformation.BACKGROUND_LAYER:
			thumb = convertBitmapToThumbnail(MainBaseActivity.images[0]);
			break;
		case LayerInformation.LAYER_1:
			thumb = convertBitmapToThumbnail(MainBaseActivity.images[1]);
			break;
		}

		frameIV = new ImageView(getContext());

		for (int i = 0; i < 20; i++) {

			frameIV = new ImageView(getContext());

			frameIV.setId(i);

			frameIV.setOnClickListener(this);

			switch (i) {

			case (0):

				frameIV.setImageResource(R.drawable.xout);

				// Icon entries use the thumbnail width for both sides, so they are square;
				// filtered entries keep the thumbnail's aspect ratio.
				llV.addView(frameIV, (int) thumb.getWidth(),
						(int) thumb.getWidth());
				break;

			case (1):

				frameIV.setImageResource(R.drawable.setcolorsetting);

				llV.addView(frameIV, (int) thumb.getWidth(),
						(int) thumb.getWidth());

				break;
			case (2):

				frameIV.setImageResource(R.drawable.rectanglesetting);

				llV.addView(frameIV, (int) thumb.getWidth(),
						(int) thumb.getWidth());
				break;

			default:

				frameIV.setImageBitmap(thumb);

				// The entry's id selects the tint, and the one shared thumbPaint is passed each
				// time.
				frameIV.setColorFilter(Filters.thumbnailFilter(thumbPaint, i));

				llV.addView(frameIV, (int) thumb.getWidth(),
						(int) thumb.getHeight());

				break;
			}

		}


		WindowManager.LayoutParams wmlp = getWindow().getAttributes();
		wmlp.dimAmount = 0f;
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		// On a landscape screen the window is 1.25 thumbnails wide and full height. On a portrait
		// screen only the height is set, to screenWidth.
		if (MainBaseActivity.screenWidth > MainBaseActivity.screenHeight) {

			wmlp.x = 0;
			wmlp.y = 0;
			// For example, a 1920 × 1080 landscape screen gives sizeThumb 270 and a window 337 px
			// wide.
			wmlp.width = (int) (sizeThumb * 1.25); // set the scrollable area to
													// be a bit wider than a thumbnail
			wmlp.height = MainBaseActivity.screenHeight; // set the height of the
														// list
			wmlp.gravity = Gravity.TOP | Gravity.LEFT;
			// Applies the changed parameters to the window; the portrait branch below sets only
			// the height and position.
			getWindow().setAttributes(wmlp);
			sv.addView(llV);
			finalLayout.addView(sv);
		}

		else {
			wmlp.x = 0;
			wmlp.y = 0;
			wmlp.height = MainBaseActivity.screenWidth;
			wmlp.gravity = Gravity.TOP | Gravity.LEFT;
			getWindow().setAttributes(wmlp);
			sv.addView(llV);
			finalLayout.addView(sv);

		}
		setContentView(finalLayout);

	}

	@Override
	public void onClick(View v) {
		// The id is stored before branching, so even 0, the close choice, is recorded for the
		// layer.
		Filters.setFilter[mCurrentLayerPosition] = v.getId();

		// Ids above 2 are filters applied at once; 1 and 2 open their own dialogs; 0 turns filters
		// off and closes.
		if (v.getId() > 2) {
			Filters.applyFilter(mCurrentLayerPosition);
			ScrollingMenuBaseActivity.filtersOn[mCurrentLayerPosition] = true;
		} else if (v.getId() == 1) {
			new CMatrix(getContext(), mCurrentLayerPosition).show();
			ScrollingMenuBaseActivity.filtersOn[mCurrentLayerPosition] = true;
		} else if (v.getId() == 2) {
			new CColor(getContext(), mCurrentLayerPosition).show();
			ScrollingMenuBaseActivity.filtersOn[mCurrentLayerPosition] = true;
		} else {
			ScrollingMenuBaseActivity.filtersOn[mCurrentLayerPosition] = false;
			dismiss();
		}
		// Both events are posted after every tap, including the close case.
		mBus.post(new UpdateMenuEvent());
		mBus.post(new UpdateCanvasEvent());
	}

	private Bitmap convertBitmapToThumbnail(Bitmap bitmap) {

		// The height-to-width ratio is kept. For example, a 4000 × 3000 image on a 1080-wide
		// portrait screen gives sizeThumb 270 and a 270 × 202 thumbnail.
		float ratio = (float) bitmap.getHeight() / (float) bitmap.getWidth();

		this.sizeThumb = (int) (MainBaseActivity.screenHeight / 4);

		Bitmap thumb = null;

		if (MainBaseActivity.screenWidth > MainBaseActivity.screenHeight) {

			this.sizeThumb = (int) (MainBaseActivity.screenHeight / 4);
			// Scaling is done without filtering, so the result is not smoothed.
			thumb = Bitmap.createScaledBitmap(bitmap, sizeThumb,
					(int) ((float) sizeThumb * ratio), false);
		} else {

			this.sizeThumb = (int) (MainBaseActivity.screenWidth / 4);
			thumb = Bitmap.createScaledBitmap(bitmap, sizeThumb,
					(int) ((float) sizeThumb * ratio), false);

		}

		return thumb;

	}
}
