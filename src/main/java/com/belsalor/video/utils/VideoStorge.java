/*
 * Keeps video lists and scroll data helpers by String key in one process-wide instance, so screens
 * can share a list without passing it along. Both maps are unsynchronized HashMaps; put replaces
 * any list under the same key, and get and getDataHelper return null for an unknown key.
 */
package com.belsalor.video.utils;

import com.belsalor.video.bean.VideoBean;
import com.belsalor.video.interfaces.VideoScrollDataHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoStorge {
    private static final VideoStorge sInstance = new VideoStorge();
    private final Map<String, List<VideoBean>> mListMap = new HashMap<>();
    private final Map<String, VideoScrollDataHelper> mHelperMap = new HashMap<>();

    public static VideoStorge getInstance() {
        return sInstance;
    }

    public void put(String key, List<VideoBean> list) {
        mListMap.put(key, list);
    }

    public List<VideoBean> get(String key) {
        return mListMap.get(key);
    }

    public VideoScrollDataHelper getDataHelper(String key) {
        return mHelperMap.get(key);
    }
}
