/*
 * Empty event class; its type alone carries the meaning when posted.
 */
package com.a54.perspectives.events;

public class GalleryCloseEvent {
}
