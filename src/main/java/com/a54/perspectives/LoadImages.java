/*
 * Holds one static BitmapFactory.Options slot, which is null until something assigns it.
 */
package com.a54.perspectives;

import android.graphics.BitmapFactory;

@SuppressWarnings("ALL")
public class LoadImages
{
	static BitmapFactory.Options boptions;
}
