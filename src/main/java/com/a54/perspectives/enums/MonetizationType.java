/*
 * Two values, PAID and FREE, naming a monetization type.
 */
package com.a54.perspectives.enums;

public enum MonetizationType {
    PAID, FREE
}
