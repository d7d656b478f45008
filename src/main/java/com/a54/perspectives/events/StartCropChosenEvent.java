/*
 * Carries one crop mode as an int: 0 bottom-to-bottom, 1 bottom-to-top, 2 top-to-top. Other values
 * are accepted unchecked.
 */
package com.a54.perspectives.events;

public class StartCropChosenEvent {
	
	public static final int TOP_TO_TOP = 2;
	public static final int BOTTOM_TO_TOP = 1;
	public static final int BOTTOM_TO_BOTTOM = 0;
	
	private int mChosenEvent;
	
	public StartCropChosenEvent(int chosenEvent) {
		mChosenEvent = chosenEvent;
	}
	
	public int getChosenCropEvent() {
		return mChosenEvent;
	}

}
