/*
 * Event class without fields; subscribers react to its type alone.
 */
package com.a54.perspectives.events;

public class SetFramePointEvent {
}
