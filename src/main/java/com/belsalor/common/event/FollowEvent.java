/*
 * Immutable message carrying a target uid and an isAttention flag, the same pair that
 * HomeVideoScrollAdapter.onFollowChanged takes.
 */
package com.belsalor.common.event;

public class FollowEvent {
    private final String mToUid;
    private final int mIsAttention;

    public FollowEvent(String toUid, int isAttention) {
        mToUid = toUid;
        mIsAttention = isAttention;
    }

    public String getToUid() {
        return mToUid;
    }

    public int getIsAttention() {
        return mIsAttention;
    }
}
