/*
 * Empty event class with no data; only its type matters.
 */
package com.a54.perspectives.events;

public class UpdateMenuEvent {


}
