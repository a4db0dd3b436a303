/*
 * Immutable message carrying a single int tab value.
 */
package com.belsalor.common.event;

public class MainTabEvent {
    private final int mTab;

    public MainTabEvent(int tab) {
        mTab = tab;
    }

    public int getTab() {
        return mTab;
    }
}
