/*
 * Five states: RUNNING, NEW, SAVE, SHARE and MERGE.
 */
package com.a54.perspectives.enums;

public enum SaveState {
	RUNNING, NEW, SAVE, SHARE, MERGE
}
