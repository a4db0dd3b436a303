/*
 * Runs GET requests on a cached thread pool and delivers each parsed reply on the main thread.
 * Typed helpers are built on top of get. Every reply is a JSON object with code, msg and an info
 * array: get turns info into strings, getBean binds the first item to a bean, and getConfig and
 * getBaseInfo store that bean in CommonAppConfig before passing it on. Each request is registered
 * in PENDING so that cancel can suppress its callback, but the network work itself still runs to
 * the end.
 */
package com.belsalor.common.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belsalor.common.CommonAppConfig;
import com.belsalor.common.bean.ConfigBean;
import com.belsalor.common.bean.UserBean;
import com.belsalor.common.interfaces.CommonCallback;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CommonHttpUtil {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /** The tags of the requests in flight; cancel drops them with their callbacks. */
    private static final List<String[]> PENDING = Collections.synchronizedList(new ArrayList<>());

    /** Fetches off the main thread, answers on it; a request that fails gets code -1. */
    public static void get(String tag, String url, HttpCallback callback) {
        // A fresh one-element array is this request's identity in PENDING. List.remove compares
        // with equals, which for arrays means identity, so two requests with the same tag stay
        // distinct, while cancel matches them by tag through request[0].
        String[] request = {tag};
        PENDING.add(request);
        EXECUTOR.execute(() -> {
            JSONObject parsed;
            try (InputStream in = new URL(url).openStream()) {
                parsed = JSON.parseObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            } catch (Exception e) {
                // Any failure, from connecting to parsing, becomes a synthetic reply with code -1,
                // the exception's simple class name as msg and an empty info, so callers always
                // see the same shape.
                parsed = JSON.parseObject("{\"code\":-1,\"msg\":\"" + e.getClass().getSimpleName() + "\",\"info\":[]}");
            }
            JSONObject reply = parsed;
            String[] info = reply.getJSONArray("info").toJavaList(String.class).toArray(new String[0]);
            HANDLER.post(() -> {
                // remove returns false once cancel has dropped this request, so a cancelled
                // request gets neither onSuccess nor onFinish. A null callback, as videoWatchStart
                // passes, only removes the entry.
                if (PENDING.remove(request) && callback != null) {
                    callback.onSuccess(reply.getIntValue("code"), reply.getString("msg"), info);
                    callback.onFinish();
                }
            });
        });
    }

    public static void cancel(String tag) {
        // Drops every pending request with this tag; their replies are then discarded when they
        // arrive.
        PENDING.removeIf(request -> request[0].equals(tag));
    }

    private static <T> void getBean(String tag, String url, Class<T> cls, CommonCallback<T> callback) {
        get(tag, url, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only code 0 with a non-empty info binds info[0] to cls; any other reply,
                // including the -1 of a failed request, yields null.
                callback.callback(code == 0 && info.length > 0 ? JSON.parseObject(info[0], cls) : null);
            }
        });
    }

    public static void getConfig(CommonCallback<ConfigBean> callback) {
        getBean("getConfig", CommonAppConfig.HOST + "/appapi/?service=Home.getConfig", ConfigBean.class, bean -> {
            CommonAppConfig.getInstance().setConfig(bean);
            callback.callback(bean);
        });
    }

    /** Stores the user in CommonAppConfig, then hands it on; null when the server refuses. */
    public static void getBaseInfo(String uid, String token, CommonCallback<UserBean> callback) {
        getBean("getBaseInfo", CommonAppConfig.HOST + "/appapi/?service=User.getBaseInfo&uid=" + uid + "&token=" + token, UserBean.class, bean -> {
            if (bean != null) {
                CommonAppConfig.getInstance().setUserBean(bean);
            }
            callback.callback(bean);
        });
    }
}
