/*
 * Holds a user's data parsed from the User.getBaseInfo reply, which CommonAppConfig then keeps; a
 * VideoBean can also carry one. JSON binding fills it through the setters, so the field names must
 * match the reply's keys, and rotate and turnsnumber stay 0 when their key is absent.
 */
package com.belsalor.common.bean;

public class UserBean {
    private String id;
    private String userNiceName;
    private int rotate;
    private int turnsnumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public int getTurnsnumber() {
        return turnsnumber;
    }

    public void setTurnsnumber(int turnsnumber) {
        this.turnsnumber = turnsnumber;
    }
}
