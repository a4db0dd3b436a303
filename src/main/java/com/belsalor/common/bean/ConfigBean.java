/*
 * Plain data holder for the Home.getConfig reply, filled through its setters by JSON binding, then
 * kept in CommonAppConfig.
 */
package com.belsalor.common.bean;

public class ConfigBean {
    private int tangguoDao;
    private String androidtui;

    public int getTangguoDao() {
        return tangguoDao;
    }

    public void setTangguoDao(int tangguoDao) {
        this.tangguoDao = tangguoDao;
    }

    public String getAndroidtui() {
        return androidtui;
    }

    public void setAndroidtui(String androidtui) {
        this.androidtui = androidtui;
    }
}
