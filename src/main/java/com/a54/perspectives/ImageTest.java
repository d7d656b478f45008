/*
 * Activity whose whole content is a single LinearLayout created in code, with no children and no
 * layout resource.
 */
package com.a54.perspectives;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

public class ImageTest extends Activity{
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // use LinearLayout to create layout
        final LinearLayout layout = new LinearLayout(this);   
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,100
                ));
        
        setContentView(layout);
    }
}
