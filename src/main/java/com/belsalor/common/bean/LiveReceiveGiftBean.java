/*
 * Plain data holder pairing a user nickname with a gift name; both stay null until their setters
 * run.
 */
package com.belsalor.common.bean;

public class LiveReceiveGiftBean {
    private String userNiceName;
    private String giftName;

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }
}
