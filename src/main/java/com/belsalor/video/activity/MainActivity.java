/*
 * Starts the video home screen. It stores the uid and token from the Intent, fetches the config,
 * and only once that reply arrives fetches the user's base info. When both results are non-null it
 * builds a MainVideoScrollViewHolder and shows its content as the single page of a ViewPager;
 * otherwise the screen stays empty. Lifecycle calls are forwarded to the holder and skipped until
 * it exists.
 */
package com.belsalor.video.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belsalor.common.CommonAppConfig;
import com.belsalor.common.http.CommonHttpUtil;
import com.belsalor.video.views.MainVideoScrollViewHolder;

/** Sign-in is not rebuilt: the Intent brings "uid" and "token". */
public class MainActivity extends AbsVideoPlayActivity {
    private MainVideoScrollViewHolder mHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager viewPager = new ViewPager(this);
        setContentView(viewPager);
        String uid = getIntent().getStringExtra("uid");
        String token = getIntent().getStringExtra("token");
        // This must come before any VideoHttpUtil call, because those URLs read uid and token from
        // CommonAppConfig.
        CommonAppConfig.getInstance().setLoginInfo(uid, token);
        CommonHttpUtil.getConfig(config -> CommonHttpUtil.getBaseInfo(uid, token, user -> {
            if (config == null || user == null) {
                return;
            }
            // The nested replies arrive on the main thread, so building views here is allowed.
            mHolder = new MainVideoScrollViewHolder(this, viewPager, 0, "home", 1, viewPager);
            mHolder.setShowed(true);
            viewPager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return 1;
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    container.addView(mHolder.getContentView());
                    return mHolder.getContentView();
                }
            });
            // The activity's onResume may already have run while mHolder was still null, so the
            // holder is resumed here once it exists.
            mHolder.onResume();
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mHolder != null) {
            mHolder.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mHolder != null) {
            mHolder.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHolder != null) {
            mHolder.release();
            mHolder.onDestroy();
        }
    }
}
