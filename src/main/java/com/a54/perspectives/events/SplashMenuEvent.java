/*
 * Wraps the SplashMenuClickType chosen on the splash menu, so subscribers can branch on
 * getMenuType.
 */
package com.a54.perspectives.events;

import com.a54.perspectives.enums.SplashMenuClickType;

public class SplashMenuEvent {
    private SplashMenuClickType mSplashMenuClickType;

    public SplashMenuEvent(SplashMenuClickType splashMenuClickType) {
        mSplashMenuClickType = splashMenuClickType;
    }

    public SplashMenuClickType getMenuType() {
        return mSplashMenuClickType;
    }
}
