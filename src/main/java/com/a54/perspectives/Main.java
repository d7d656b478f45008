/*
 * Empty activity that adds nothing to Activity.
 */
package com.a54.perspectives;

import android.app.Activity;

public class Main extends Activity {
}
