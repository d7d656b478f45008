/*
 * Menu actions as enum constants, covering selection, visibility, filter, blur, crop, rotate,
 * erase, merge and a new top layer.
 */
package com.a54.perspectives.enums;

public enum ItemSelected {
	SELECT_BACKGROUND, SELECT_LAYER_1,
	SET_BACKGROUND_INVISIBLE, SET_LAYER_1_INVISIBLE, 
	SET_BACKGROUND_VISIBLE, SET_LAYER_1_VISIBLE,
	FILTER_ON, FILTER_OFF, BLUR_BACKGROUND, NO_BLUR_BACKGROUND, BLUR_LAYER_1, NO_BLUR_LAYER_1,
	ROTATE, ERASE, TOP_CROP, BACKGROUND_CROP, MERGE, NEW_TOP_LAYER
}
