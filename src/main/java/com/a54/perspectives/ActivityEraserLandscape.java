/*
 * Builds the Intent that opens this ActivityEraserPortrait subclass, carrying a boolean
 * orientation flag under the isLandscape extra key.
 */
package com.a54.perspectives;

import android.content.Context;
import android.content.Intent;

public class ActivityEraserLandscape extends ActivityEraserPortrait {

    private static final String IS_LANDSCAPE = "isLandscape";

    public static Intent intent(Context context, boolean isLandscape) {
        return new Intent(context, ActivityEraserLandscape.class)
                .putExtra(IS_LANDSCAPE, isLandscape);
    }

}
