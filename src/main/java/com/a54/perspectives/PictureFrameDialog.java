/*
 * Shows a left-aligned scrolling column of seven overlay thumbnails for the current layer and, on
 * a tap, loads the matching full overlay drawable into MainBaseActivity's static state.
 * customDialogFrame, run from onCreate, builds the thumbnails through makeThumbFrame, sizes the
 * window from the static sizeThumb, and wires each tap to setOverlaysLayer, then
 * MainBaseActivity.reDraw, then the listener's onFrameSelected. setOverlaysLayer encodes the
 * tapped index plus ten times the layer position into overlayImageSelection. overlays routes that
 * code to chooseOverlay, which decodes a landscape or portrait drawable to match the target
 * image's shape and scales it to that image's size.
 */
package com.a54.perspectives;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class PictureFrameDialog extends Dialog {

	/**
	 * Called after every thumbnail tap with no null check, so setDialogListener must run before
	 * the dialog can be tapped.
	 */
	PictureFrameDialogListener mListener;
	private Context context;
	private LayerInformation mLayerInformation;

	/**
	 * Static and shared by all instances; within this class it is only cleared, in onBackPressed.
	 */
	static boolean PopUpColorFilter;
	public static int NumberOfFilters = 20;
	private static int NumberOfFrames = 7;
	ImageView thumbIV[];

	/**
	 * Unit for the window height: the list is six squares tall on a landscape screen and four on a
	 * portrait one.
	 */
	private int mSquare = 0;
	/**
	 * Static, so every instance shares it; it starts at 5 and each makeThumbFrame call overwrites
	 * it with a quarter of a screen dimension.
	 */
	static int sizeThumb = 5;
	static Paint thumbPaint = new Paint();

	interface PictureFrameDialogListener {
		void onFrameSelected();
	}

	/**
	 * The layer information supplies the current layer position, which indexes the
	 * MainBaseActivity arrays read throughout.
	 */
	public PictureFrameDialog(Context context, LayerInformation layerInformation, int sizeSquare) {
		super(context);
		this.context = context;
		this.mLayerInformation = layerInformation;
		this.mSquare = sizeSquare;
	}

	public void setDialogListener(PictureFrameDialogListener listener) {
		mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// All layout and click wiring happens here, once per dialog creation, before the dialog is
		// first drawn.
		customDialogFrame();
	}

	@Override
	public void onBackPressed() {
		// Resets the first entry of the current layer's row in MainBaseActivity.image to 0 before
		// closing.
		MainBaseActivity.image[mLayerInformation.getCurrentLayerPosition()][0] = 0;
		PopUpColorFilter = false;
		// Guards dismiss so a back press on a dialog that is not showing does nothing more.
		if (isShowing()) {
			dismiss();
		}
	}

	/**
	 * Builds a ScrollView around the vertical column ll and wraps it in innerll1, which becomes
	 * the content view.
	 */
	public void customDialogFrame() {

		ScrollView sv = new ScrollView(getContext());
		sv.setBackgroundColor(Color.WHITE);

		LinearLayout ll, innerll1;
		ll = new LinearLayout(getContext());
		innerll1 = new LinearLayout(getContext());
		ll.setGravity(Gravity.CENTER);
		innerll1.setGravity(Gravity.CENTER);

		Button userButton = new Button(getContext());
		userButton.setText("Close help");

		ll.setOrientation(LinearLayout.VERTICAL);

		ImageView thumbIV[] = new ImageView[NumberOfFrames];

		for (int i = 0; i < NumberOfFrames; i++) {
			Bitmap thumb;
			// makeThumbFrame also sets the static sizeThumb. It must run before the addView calls
			// below and before the window width is set, or they would use the initial 5.
			thumb = makeThumbFrame(i);
			thumbIV[i] = new ImageView(getContext());
			// The view id equals the frame index, and the click handler passes it on to
			// setOverlaysLayer as the selection.
			thumbIV[i].setId(i);
			if (i != 0) {
				thumbIV[i].setImageBitmap(thumb);
			}

			// Index 0 shows the xout drawable in place of its computed thumbnail; picking it
			// leaves no overlay loaded.
			if (i == 0) {
				thumbIV[i].setImageResource(R.drawable.xout);
				ll.addView(thumbIV[i], sizeThumb, sizeThumb);
			} else {
				ll.addView(thumbIV[i], sizeThumb, sizeThumb);
			}
		}

		// The attributes are changed in place; flags is assigned, not OR-ed, so
		// FLAG_LAYOUT_NO_LIMITS replaces every flag already set.
		WindowManager.LayoutParams wmlp = getWindow().getAttributes();
		wmlp.dimAmount = 0f;
		wmlp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		// The branch depends on the screen's shape, not the image's. For example, sizeThumb 270
		// gives a window 337 px wide, because 270 × 1.25 = 337.5 is truncated.
		if (MainBaseActivity.screenWidth > MainBaseActivity.screenHeight) {
			wmlp.x = 0;
			wmlp.y = 0;
			wmlp.width = (int) (sizeThumb * 1.25); // set the scrollable area to
													// be a bit wider than a thumbnail
			wmlp.height = 6 * mSquare; // set the height of the list to be 6
											// times the square size
			wmlp.gravity = Gravity.TOP | Gravity.LEFT;
			sv.addView(ll);
			innerll1.addView(sv);
		} else {
			wmlp.x = 0;
			wmlp.y = 0;
			wmlp.width = (int) (sizeThumb * 1.25); 
			wmlp.height = 4 * mSquare;
			wmlp.gravity = Gravity.TOP | Gravity.LEFT;
			sv.addView(ll);
			innerll1.addView(sv);

		}

		setContentView(innerll1);
		setCanceledOnTouchOutside(true);
		setTitle("Set Filter");
		setCancelable(true);

		for (int i = 0; i < NumberOfFrames; i++) {
			// The order matters: the shared overlay state is updated before reDraw, so the redraw
			// uses the new overlay, and only then is the listener told.
			thumbIV[i].setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					setOverlaysLayer(v.getId());
					MainBaseActivity.reDraw();
					mListener.onFrameSelected();
				}
			});
		}
	}

	/**
	 * The thumb side is a quarter of screen height for a landscape layer image and a quarter of
	 * screen width otherwise. For example, x = 3 loads "overlayfilter3p", and screenHeight 1080 gives
	 * 270 px.
	 */
	public Bitmap makeThumbFrame(int x) {
		// The drawable is found by building its name from the index at runtime, not through an R
		// constant.
		int resID = getContext().getResources().getIdentifier("overlayfilter" + x + "p", "drawable",
				getContext().getPackageName());
		Bitmap thumb = BitmapFactory.decodeResource(getContext().getResources(),
				resID, MainBaseActivity.options);
		if (MainBaseActivity.images[ mLayerInformation.getCurrentLayerPosition()].getWidth() > MainBaseActivity.images[ mLayerInformation.getCurrentLayerPosition()].getHeight()) {

			sizeThumb = (int) (MainBaseActivity.screenHeight / 4);
			// extractThumbnail center-crops the decoded overlay to a sizeThumb square.
			thumb = ThumbnailUtils.extractThumbnail(thumb, sizeThumb, sizeThumb);
		} else {

			sizeThumb = (int) (MainBaseActivity.screenWidth / 4);
			thumb = ThumbnailUtils.extractThumbnail(thumb, sizeThumb, sizeThumb);

		}

		return thumb;
	}

	public void setOverlaysLayer(int selection) {
		MainBaseActivity.overlayImageSelection = 0;
		// Encodes the frame and layer in one byte. For example, frame 3 on layer 1 gives 3 + 10 =
		// 13, and overlays then calls chooseOverlay(1, 13); on layer 0 the same frame gives 3.
		MainBaseActivity.overlayImageSelection = (byte) (selection + ( mLayerInformation.getCurrentLayerPosition() * 10));
		// Frame 0 on layer 1 gives 10, which is reset to 0, so for both layers frame 0 ends with
		// no overlay chosen.
		if (MainBaseActivity.overlayImageSelection == 10) {
			MainBaseActivity.overlayImageSelection = 0;
		}
		// landscapeView[1] is refreshed from the shape of images[1] on every selection, whatever
		// the current layer.
		if (MainBaseActivity.images[1].getWidth() > MainBaseActivity.images[1].getHeight()) {

			MainBaseActivity.landscapeView[1] = true;

		} else {

			MainBaseActivity.landscapeView[1] = false;
		}
		overlays();

	}

	/**
	 * The previous overlay bitmap is recycled first; a code outside 1–20 then decodes nothing new.
	 */
	void overlays() {
		if (MainBaseActivity.overlayImage != null) {
			MainBaseActivity.overlayImage.recycle();
		}
		// selection 1-10: first image
		if (MainBaseActivity.overlayImageSelection > 0
				&& MainBaseActivity.overlayImageSelection <= 10) {
			chooseOverlay(0, MainBaseActivity.overlayImageSelection);
		}

		// selection 11-20: second image
		if (MainBaseActivity.overlayImageSelection > 10
				&& MainBaseActivity.overlayImageSelection <= 20) {
			chooseOverlay(1, MainBaseActivity.overlayImageSelection);
		}
	}

	/**
	 * Selections n and n + 10 map to the same pair of drawables; image picks the base image whose
	 * shape and size decide the result.
	 */
	private void chooseOverlay(int image, byte selection) {

		int portraitId = 0;
		int landscapeId = 0;
		switch (selection) {
		case 1:
		case 11:
			portraitId = R.drawable.overlayfilter1p;
			landscapeId = R.drawable.overlayfilter1l;
			break;
		case 2:
		case 12:
			portraitId = R.drawable.overlayfilter2p;
			landscapeId = R.drawable.overlayfilter2l;
			break;
		case 3:
		case 13:
			portraitId = R.drawable.overlayfilter3p;
			landscapeId = R.drawable.overlayfilter3l;
			break;
		case 4:
		case 14:
			portraitId = R.drawable.overlayfilter4p;
			landscapeId = R.drawable.overlayfilter4l;
			break;
		case 5:
		case 15:
			portraitId = R.drawable.overlayfilter5p;
			landscapeId = R.drawable.overlayfilter5l;
			break;
		case 6:
		case 16:
			portraitId = R.drawable.overlayfilter6p;
			landscapeId = R.drawable.overlayfilter6l;
			break;
		}

		if (selection != 0) {

			// A wider-than-tall base image takes the "l" drawable, otherwise the "p" one, and
			// landscapeView[image] records which was used; either result is then stretched with
			// filtering to exactly the base image's width and height, so its aspect ratio is not
			// kept.
			if (MainBaseActivity.images[image].getWidth() > MainBaseActivity.images[image]
					.getHeight()) {

				MainBaseActivity.landscapeView[image] = true;
				MainBaseActivity.overlayImage = BitmapFactory.decodeResource(
						context.getResources(), landscapeId, LoadImages.boptions);

				switch (image) {
				case 0:
					MainBaseActivity.overlayImage = Bitmap
							.createScaledBitmap(
									MainBaseActivity.overlayImage,
									MainBaseActivity.images[0].getWidth(),
									MainBaseActivity.images[0].getHeight(),
									true);

					break;
				case 1:
					MainBaseActivity.overlayImage = Bitmap
							.createScaledBitmap(
									MainBaseActivity.overlayImage,
									MainBaseActivity.images[1].getWidth(),
									MainBaseActivity.images[1].getHeight(),
									true);

					break;
				}

			} else {

				MainBaseActivity.overlayImage = BitmapFactory.decodeResource(
						context.getResources(), portraitId,
						LoadImages.boptions);
				MainBaseActivity.landscapeView[image] = false;

				switch (image) {
				case 0:
					MainBaseActivity.overlayImage = Bitmap
							.createScaledBitmap(
									MainBaseActivity.overlayImage,
									MainBaseActivity.images[0].getWidth(),
									MainBaseActivity.images[0].getHeight(),
									true);

					break;
				case 1:
					MainBaseActivity.overlayImage = Bitmap
							.createScaledBitmap(
									MainBaseActivity.overlayImage,
									MainBaseActivity.images[1].getWidth(),
									MainBaseActivity.images[1].getHeight(),
									true);

					break;
				}

			}

			// Runs only after a new overlay has been decoded and scaled, so it sees the final
			// overlayImage.
			MainBaseActivity.settingFramePoints();
		}
	}
}
