/*
 * Lists the three crosshair styles: OFF, OVER and UNDER.
 */
package com.a54.perspectives.enums;

public enum CrosshairStyle {
	
	OFF, OVER, UNDER
}
