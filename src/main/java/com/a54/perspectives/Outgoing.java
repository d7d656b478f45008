package com.a54.perspectives;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.util.List;

@SuppressWarnings("ALL")
public class Outgoing extends Activity {
	boolean active ;
	public final void launchFacebook(){
        String URL="http://www.facebook.com/pages/ExampleStudio/000000000000000?sk=wall";
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
        String facebookUrl = "fb://page/000000000000000?sk=wall";
        facebookIntent.setData(Uri.parse(facebookUrl));
        final PackageManager packageManager = getPackageManager();
        // MATCH_DEFAULT_ONLY counts only activities that accept an implicit intent, which is how
        // startActivity resolves this one.
        final List<ResolveInfo> list = packageManager.queryIntentActivities(facebookIntent,
                PackageManager.MATCH_DEFAULT_ONLY);
        // no app handles the fb:// link, fall back to the web page
        if(list.size() == 0){
        	facebookUrl = URL;
        	facebookIntent.setData(Uri.parse(facebookUrl));
        }
        startActivity(facebookIntent);
	}
	private boolean isNetworkAvailable() {
	    ConnectivityManager cm =
	        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
	    if (activeNetwork != null) {
	        active = true;
	    }
	    // active is only ever set to true here, so a later loss of network leaves it true.
	    return (activeNetwork == null) ? false : true;
	}
	private void a54(){
		if(active){
			Intent browse = new Intent( Intent.ACTION_VIEW);
			browse.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			browse.setData( Uri.parse("market://search?q=examplestudio"));
			startActivity( browse );
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
		}
	}
}
