/*
 * Integer event type codes, with MOVE as 1 and CROP as 22.
 */
package com.a54.perspectives.db;

public class EventType {

    public static int MOVE = 1;

    public static int CROP = 22;
}
