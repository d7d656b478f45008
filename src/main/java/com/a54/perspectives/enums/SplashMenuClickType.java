/*
 * Four splash menu choices, carried to subscribers inside SplashMenuEvent.
 */
package com.a54.perspectives.enums;

public enum SplashMenuClickType {
    START, EMAIL, A54STUDIO, HELP
}
