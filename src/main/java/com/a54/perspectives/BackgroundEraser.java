/*
 * A Dialog subclass whose constructor passes only the Context to the Dialog superclass.
 */
package com.a54.perspectives;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;

public class BackgroundEraser extends Dialog {
    public BackgroundEraser(Context context, Bitmap main) {
        super(context);
    }
}
