/*
 * Base for screen parts that own a view outside the Activity. The constructor inflates getLayoutId
 * with parentView's layout params but does not attach the result. The owner adds getContentView
 * itself and forwards the lifecycle calls, which are all no-ops here.
 */
package com.belsalor.video.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbsMainHomeVideoViewHolder {
    protected Context mContext;
    protected View mContentView;
    private boolean mShowed;

    public AbsMainHomeVideoViewHolder(Context context, ViewGroup parentView, Object... args) {
        mContext = context;
        // processArguments runs before inflation and init, so subclasses can use the stored values
        // in getLayoutId. Their field initialisers run only after this super constructor, though,
        // and would overwrite anything stored here.
        processArguments(args);
        mContentView = LayoutInflater.from(context).inflate(getLayoutId(), parentView, false);
        init();
    }

    protected void processArguments(Object... args) {
    }

    protected abstract int getLayoutId();

    public void init() {
    }

    protected <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public View getContentView() {
        return mContentView;
    }

    public void loadData() {
    }

    public void release() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public boolean isShowed() {
        return mShowed;
    }

    public void setShowed(boolean showed) {
        mShowed = showed;
    }
}
