package com.a54.perspectives;

import android.app.Activity;
import android.os.Bundle;

import androidx.core.app.ShareCompat;

/**
 * Shares the picture that MakingPosts took to the Facebook app, then closes.
 */
public class FBClass extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(ShareCompat.IntentBuilder.from(this)
                .setType("image/png")
                .setStream(MakingPosts.getImageUri(this, MakingPosts.bm)).getIntent()
                .setPackage("com.facebook.katana"));
        finish();
    }
}
