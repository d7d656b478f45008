/*
 * Three states for the text layer: off, being edited, or on.
 */
package com.a54.perspectives;

public enum TextLayer {
    OFF,
    EDIT,
    ON
}
