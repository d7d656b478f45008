/*
 * Dialog that offers sharing targets for a snapshot of MainBaseActivity.view. onCreate captures
 * the snapshot into the static bm, clears MainBaseActivity.isRunning, and builds a vertical,
 * scrollable column of image icons whose view ids are their loop indexes. onClick maps id 0 to
 * starting FBClass and id 1 to the Downloading task. That task saves a fresh snapshot to the media
 * store off the main thread, then starts a share intent limited to one package and sets isRunning
 * back to true.
 */
package com.a54.perspectives;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.app.ShareCompat;

import java.io.ByteArrayOutputStream;

@SuppressWarnings("ALL")
public class MakingPosts extends Dialog implements OnClickListener {
	private static Context tempContext;
	/**
	 * Number of icons built in onCreate. Each icon's index becomes its view id, and onClick
	 * switches on that id.
	 */
	static byte NumberOfSocialMedia = 3;
	static Bitmap bm;
	static Uri tempURI;
	static Dialog dialogp;
	static ProgressDialog progressdialoga;

	public MakingPosts(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tempContext = getContext();
		MainBaseActivity.isRunning = false;
		MakingPosts.bm = MainBaseActivity.getBitmapFromView(MainBaseActivity.view);
		ScrollView scrollView = new ScrollView(getContext());
		LinearLayout buttonLayout = new LinearLayout(getContext());

		LinearLayout b1 = new LinearLayout(getContext());
		Button closeHelpButton = new Button(getContext());
		closeHelpButton.setText("Close help");
		buttonLayout.setOrientation(LinearLayout.VERTICAL);
		ImageView[] socialButtons = new ImageView[NumberOfSocialMedia];
		for (int i = 0; i < NumberOfSocialMedia; i++) {
			socialButtons[i] = new ImageView(getContext());
			// This id is the only link between an icon and its case in onClick.
			socialButtons[i].setId(i);
			socialButtons[i].setOnClickListener(this);
			switch (i) {
			case 0:
				socialButtons[i].setBackgroundResource(R.drawable.fblogo);
				break;
			case 1:
				socialButtons[i].setBackgroundResource(R.drawable.gplus);
				break;

			}
			buttonLayout.addView(socialButtons[i]);
		}
		scrollView.addView(buttonLayout);
		setContentView(scrollView);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.dimAmount = 0f; // Dim level. 0.0 - no dim, 1.0 - completely opaque
		lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		Log.i("clicking", v.getId() + "");
		switch (v.getId()) {
		case 0:
			getContext().startActivity(new Intent(getContext(), FBClass.class));
			this.dismiss();
			break;
		case 1:
            // The task runs before the share; the share intent is launched only from
            // onPostExecute, once saving has finished.
            new Downloading().execute();
            this.dismiss();
			break;
		}
	}
	public class Downloading extends AsyncTask<Uri, Void, Uri> {
	    ProgressDialog progressDialog;
	    
	    @Override
	    protected void onPreExecute() {
	    	super.onPreExecute();
	    	if(progressDialog!=null)
	    	{
	    		progressDialog.dismiss();
	    	}
	    	progressDialog = new ProgressDialog(getContext());
	        progressDialog.setMessage("Combining Images...");
            progressDialog.show();
	    }
	    
	    @Override
		public void onPostExecute(Uri uri) {
	        // Dismissed first, so the progress dialog closes whether or not the share goes ahead.
	        progressDialog.dismiss();
	        if (!isCancelled()) {
				// The share intent carries the saved image's URI as its stream, with a PNG MIME
				// type. setPackage restricts it to the one named app.
				Intent intent = ShareCompat.IntentBuilder.from(getOwnerActivity())
	                    .setText("Sharing from Perspective for Android")
	                    .setType("image/png")
	                    .setStream(uri).getIntent()
	                    .setPackage("com.google.android.apps.plus");
	            getContext().startActivity(intent);
	            MainBaseActivity.isRunning = true;
	        } else {
	            this.cancel(true);
	        }
	        
	    }
	    @Override
	    protected Uri doInBackground(Uri... uri) {
	        // Captures the view again instead of reading bm, then saves the capture through
	        // getImageUri; the result is handed to onPostExecute.
	        return getImageUri(getContext(), MainBaseActivity.getBitmapFromView(MainBaseActivity.view));
	    }
	};
	/**
	 * Saves inImage to the shared MediaStore images collection under the title "Title". It returns
	 * the location string from insertImage, parsed as a Uri.
	 */
	public static Uri getImageUri(Context inContext, Bitmap inImage) {
	     ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	     inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
	     // insertImage returns null when the insert fails, and so does this.
	     String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
	     return path == null ? null : Uri.parse(path);
	 }
}
