package com.a54.perspectives.events;

/**
 * Posted by BlurDialog after storing a blurred image.
 */
public class UpdateCanvasEvent {
    //Event to tell Canvas to redraw
}
