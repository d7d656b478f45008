/*
 * Holds four float edge values, each 0 until the constructor sets them. The constructor takes them
 * as left, top, right, bottom, while the fields are declared left, right, top, bottom.
 */
package com.a54.perspectives.events;

public class GetPhotoSourceRatioEvent {
	private float mLeft = 0.0f;
	private float mRight = 0.0f;
	private float mTop = 0.0f;
	private float mBottom = 0.0f;
	
	public float getBottom() {
		return mBottom;
	}

	public float getRight() {
		return mRight;
	}

	public float getTop() {
		return mTop;
	}

	public float getLeft() {
		return mLeft;
	}

	public GetPhotoSourceRatioEvent(float left, float top, float right, float bottom) {
		mLeft = left;
		mRight = right;
		mTop = top;
		mBottom = bottom;
	}
	
}
