/*
 * Holds process-wide session state in one eagerly created instance: the uid and token stored at
 * sign-in, and the ConfigBean and UserBean that CommonHttpUtil stores after fetching them. The
 * fields are plain and unsynchronized. Each getter returns null until its setter has run, so
 * callers must wait for those requests before reading.
 */
package com.belsalor.common;

import com.belsalor.common.bean.ConfigBean;
import com.belsalor.common.bean.UserBean;

public class CommonAppConfig {
    /** The system property "belsalor.host", else the stub server on this machine. */
    public static String HOST = System.getProperty("belsalor.host", "http://127.0.0.1:8080");
    private static final CommonAppConfig sInstance = new CommonAppConfig();
    private String mUid;
    private String mToken;
    private ConfigBean mConfig;
    private UserBean mUserBean;

    public static CommonAppConfig getInstance() {
        return sInstance;
    }

    public void setLoginInfo(String uid, String token) {
        mUid = uid;
        mToken = token;
    }

    public String getUid() {
        return mUid;
    }

    public String getToken() {
        return mToken;
    }

    public ConfigBean getConfig() {
        return mConfig;
    }

    public void setConfig(ConfigBean config) {
        mConfig = config;
    }

    public UserBean getUserBean() {
        return mUserBean;
    }

    public void setUserBean(UserBean userBean) {
        mUserBean = userBean;
    }
}
