/*
 * Base activity whose static float arrays are shared by every instance and subclass, and stay null
 * until assigned.
 */
package com.a54.perspectives.modules;

import androidx.fragment.app.FragmentActivity;

public class DrawBaseActivity extends FragmentActivity {
    public static float[] srcPointsFrame, backgroundSrcPoints, layer1SrcPoints, layer1Start, layer1Dest;
}
