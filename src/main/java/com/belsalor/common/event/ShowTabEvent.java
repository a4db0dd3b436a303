/*
 * Immutable message carrying a single boolean show flag.
 */
package com.belsalor.common.event;

public class ShowTabEvent {
    private final boolean mShow;

    public ShowTabEvent(boolean show) {
        mShow = show;
    }

    public boolean isShow() {
        return mShow;
    }
}
