/*
 * Empty event class; only its type signals anything when posted.
 */
package com.a54.perspectives.events;

public class TopLayerCroppedEvent {
}
