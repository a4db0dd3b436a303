/*
 * Runs the home feed's vertical paging video list: a RecyclerView is filled from a per-key data
 * helper, draw-style video ads are mixed in, and one shared player view is moved into whichever
 * page becomes selected. A refresh resets the page counter to 1 and replaces the list, reaching
 * the bottom page increments it and appends, and a failed or empty append rolls the counter back.
 * While a normal video plays, a Handler ticks a circular progress ring; each full ring counts one
 * turn toward five, and the fifth enables a reward-ad button whose reward reports completion to
 * the server and refreshes the user's info. Follow, like, share and comment changes arrive over
 * EventBus and are forwarded to the adapter. init() must run first, since it creates the player,
 * adapter, callbacks and handler and registers for events; release() and onDestroy() tear these
 * down.
 */
package com.belsalor.video.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.belsalor.common.CommonAppConfig;
import com.belsalor.common.CommonAppContext;
import com.belsalor.common.activity.WebViewActivity;
import com.belsalor.common.bean.ConfigBean;
import com.belsalor.common.bean.LiveReceiveGiftBean;
import com.belsalor.common.bean.UserBean;
import com.belsalor.common.custom.CircleProgress;
import com.belsalor.common.event.FollowEvent;
import com.belsalor.common.event.MainTabEvent;
import com.belsalor.common.event.ShowTabEvent;
import com.belsalor.common.http.CommonHttpUtil;
import com.belsalor.common.http.HttpCallback;
import com.belsalor.common.interfaces.CommonCallback;
import com.belsalor.common.utils.ClickUtil;
import com.belsalor.common.utils.DialogUitl;
import com.belsalor.common.utils.L;
import com.belsalor.common.utils.ToastUtil;
import com.belsalor.video.R;
import com.belsalor.video.activity.AbsVideoPlayActivity;
import com.belsalor.video.adapter.HomeVideoScrollAdapter;
import com.belsalor.video.bean.VideoBean;
import com.belsalor.video.custom.DouYinHeaderView;
import com.belsalor.video.custom.LoadingView;
import com.belsalor.video.custom.VideoLoadingBar;
import com.belsalor.video.event.VideoCommentEvent;
import com.belsalor.video.event.VideoLikeEvent;
import com.belsalor.video.event.VideoScrollPageEvent;
import com.belsalor.video.event.VideoShareEvent;
import com.belsalor.video.http.VideoHttpUtil;
import com.belsalor.video.interfaces.VideoScrollDataHelper;
import com.belsalor.video.interfaces.ViewLoadingListener;
import com.belsalor.video.utils.OpenSetGGUtils;
import com.belsalor.video.utils.VideoStorge;
import com.bumptech.glide.Glide;
import com.lechuan.midunovel.view.FoxWallView;
import com.mob.adsdk.AdSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页视频模块  滑动
 */

public class MainVideoScrollViewHolder extends AbsMainHomeVideoViewHolder implements HomeVideoScrollAdapter.ActionListener, SwipeRefreshLayout.OnRefreshListener, VideoPlayViewHolder.ActionListener, View.OnClickListener,ViewLoadingListener {
    /**
     * Count of completed progress rings, seeded from the user's turns number in init and capped at
     * 5 in updateCountDown; the ring label shows 5 - sum.
     */
    int sum;
    private RelativeLayout mRlTask;
    private RelativeLayout mRlAd;
    private CircleProgress mProgress;
    private TextView mTvAd, mTvAdlogo;
    private ImageView mImgAdlogo;
    private DouYinHeaderView douYinHeaderView;
    private ImageView douYinHeaderViewt, liveImage;
    /**
     * Set only by onPlayStateChanged, so onResume does not restart a video the user paused by
     * hand.
     */
    private boolean manualPaused;
    /**
     * Set when the player reports a replay and cleared when the page leaves the window; while
     * true, countdown ticks return early, so a looping video adds no further progress.
     */
    private boolean replay;
    private VideoLoadingBar mVideoLoadingBar;
    private VideoScrollDataHelper mVideoDataHelper;
    /**
     * Ring maximum in progress units: the configured value times 1000.
     */
    private int mMaxProgressVal;
    private int mCurProgressVal;
    /**
     * Message code of the handler's countdown tick.
     */
    private static final int WHAT_COUNT_DOWN = 1;
    private int mPosition;
    private String mVideoKey;
    /**
     * Content view of the single player; onPageSelected moves it into each selected normal page.
     */
    private View mPlayView;
    private VideoPlayViewHolder mVideoPlayViewHolder;
    private HomeVideoPlayWrapViewHolder mVideoPlayWrapViewHolder;
    private HomeVideoAdViewHolder mVideoAdViewHolder;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mRefreshLayout;
    private HomeVideoScrollAdapter mVideoScrollAdapter;
    /**
     * Page number handed to the data helper; loadData and onRefresh reset it to 1, onLoadMore
     * increments it, and the load-more callback decrements it on failure so the same page is
     * requested again next time.
     */
    private int mPage;
    private HttpCallback mRefreshCallback;
    private HttpCallback mLoadMoreCallback;
    /**
     * The ring maximum is applied only on the first successful refresh.
     */
    private boolean firstLoadVideo = true;
    private ViewPager viewPager;
    /**
     * Lets the first onResume on pager item 0 start playback without the isShowed and manual-pause
     * checks.
     */
    private boolean firstResume = true;
    /**
     * Gate for countdown ticks: true while buffering, user-paused, showing an ad page, or while
     * the host is paused.
     */
    private boolean mPaused;
    private Handler mHandler;
    /**
     * Bean of the last selected page, used as the target of the comment input.
     */
    private VideoBean mVideoBean;
    private UserBean mUser;
    private LinearLayout llComment;
    private ScaleAnimation mLogoAnimation;
    /**
     * Loading dialog shown while a reward ad loads and dismissed by the reward callbacks;
     * onShowRewardEvent and choose create it once and reuse it, while onClick creates a new one
     * each time.
     */
    private Dialog mLoading;
    //Draw视频广告
    private AdSdk.DrawVideoAd mDrawVideoAd;
    private boolean mHasShowDownloadActive = false;
    private LoadingView loadingView;
    private FoxWallView mFoxWallView;

    /**
     * The ViewPager is kept so onResume can check whether item 0 is the one on screen.
     */
    public MainVideoScrollViewHolder(Context context, ViewGroup parentView, int position, String videoKey, int page, ViewPager viewPager) {
        super(context, parentView, position, videoKey, page);
        this.viewPager = viewPager;
    }

    @Override
    protected void processArguments(Object... args) {
        // The argument order matches the super constructor call: position, video key, page.
        mPosition = (int) args[0];
        mVideoKey = (String) args[1];
        mPage = (int) args[2];
    }

    public void stopPlay(){
        if (mVideoPlayViewHolder != null) {
            mVideoPlayViewHolder.stopPlay();
            Log.e("视频播放器1","stopPlay: ");
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.view_home_video_scroll;
    }

    @Override
    public void init() {
        super.init();
        // A cached list for this key seeds the adapter so the feed can show before the network
        // answers; a null or empty cache becomes a new empty list.
        List<VideoBean> list = VideoStorge.getInstance().get(mVideoKey);
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();
        }
        liveImage = findViewById(R.id.live_image);
        douYinHeaderView = findViewById(R.id.dou_yin);
        douYinHeaderViewt = findViewById(R.id.dou_yint);
        Glide.with(mContext).load(R.mipmap.aoyineleven).into(douYinHeaderViewt);

        loadingView = findViewById(R.id.ayload);
        loadingView.start();
        mFoxWallView = findViewById(R.id.TMAw1);
        mRlTask = findViewById(R.id.rlTask);
        mRlTask.setOnClickListener(this);
        mRlAd = findViewById(R.id.rlAd);
        mProgress = findViewById(R.id.adprogress);
        mTvAd = findViewById(R.id.tvAd);
        mImgAdlogo = findViewById(R.id.img_adlogo);
        mTvAdlogo = findViewById(R.id.tv_adlogo);
        mRlAd.setOnClickListener(this);
        mRlAd.setEnabled(false);
        // One player instance is created with no parent; its view is re-parented into each page
        // instead of giving every page its own player.
        mVideoPlayViewHolder = new VideoPlayViewHolder(mContext, null);
        mVideoPlayViewHolder.setViewLoadingListener(this);
        mVideoPlayViewHolder.setActionListener(this);
        mPlayView = mVideoPlayViewHolder.getContentView();

        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.global);
        mRefreshLayout.setEnabled(true);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mVideoScrollAdapter = new HomeVideoScrollAdapter(mContext, list, mPosition);
        mVideoScrollAdapter.setActionListener(this);
        mRecyclerView.setAdapter(mVideoScrollAdapter);
        mVideoLoadingBar = findViewById(R.id.video_loading);
        findViewById(R.id.input_tip).setOnClickListener(this);
        llComment = findViewById(R.id.llComment);
        findViewById(R.id.btn_face).setOnClickListener(this);
        // Paired with the unregister call in release; every @Subscribe method below depends on it.
        EventBus.getDefault().register(this);
        // For example, a configured value of 21 gives a maximum of 21000 units.
        mMaxProgressVal = CommonAppConfig.getInstance().getConfig().getTangguoDao() * 1000;
        mUser = CommonAppConfig.getInstance().getUserBean();
        Log.e("username", "init: " + JSON.toJSONString(mUser));
        // Without a user the ad button keeps its layout visibility and sum stays 0.
        if (mUser != null) {
            sum = mUser.getTurnsnumber();
            Log.e("asdasd", "init: " + sum);
            if (mUser.getRotate()==0) {
                mRlAd.setVisibility(View.INVISIBLE);
            } else {
                mRlAd.setVisibility(View.VISIBLE);
            }
        }
        mRefreshCallback = new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The info array is joined by Arrays.toString into the text of a JSON array before
                // fastjson parses it, which relies on each element being a JSON object string.
                if (code == 0 && info.length > 0) {
                    List<VideoBean> list = JSON.parseArray(Arrays.toString(info), VideoBean.class);
                    if (mVideoScrollAdapter != null) {
                        // The adapter is only filled from the ad loader's callbacks, so new items
                        // appear once the ad request succeeds or fails.
                        loadExpressDrawNativeAd(true, list);
                    }
                    if (firstLoadVideo && mProgress != null) {
                        mProgress.setMaxProgress(mMaxProgressVal);
                    }
                    firstLoadVideo = false;
                }
            }

            @Override
            public void onFinish() {
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        };
        mLoadMoreCallback = new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code, empty info or an empty parsed list all roll the page back, so
                // the next scroll to the bottom asks for the same page again.
                if (code == 0 && info.length > 0) {
                    final List<VideoBean> list = JSON.parseArray(Arrays.toString(info), VideoBean.class);
                    if (list.size() > 0) {
                        if (mVideoScrollAdapter != null) {
                            loadExpressDrawNativeAd(false, list);
                        }
                        // Posts the page just loaded so others following this video key can track
                        // the paging position.
                        EventBus.getDefault().post(new VideoScrollPageEvent(mVideoKey, mPage));
                    } else {
                        ToastUtil.show(R.string.video_no_more_video);
                        mPage--;
                    }
                } else {
                    mPage--;
                }
            }
        };
        // The no-argument Handler binds to the looper of the thread running init, so ticks run on
        // that thread and may touch views.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == WHAT_COUNT_DOWN) {
                    updateCountDown();
                }
            }
        };
        // The logo pulses between 90% and 110% of its size around its center, 400 ms each way,
        // repeating until cleared.
        mLogoAnimation=new ScaleAnimation(0.9f, 1.1f, 0.9f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mLogoAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        mLogoAnimation.setDuration(400);
        mLogoAnimation.setRepeatMode(Animation.REVERSE);
        mLogoAnimation.setRepeatCount(Animation.INFINITE);

        // A helper stored for this video key takes precedence; otherwise the list comes from the
        // home video endpoint.
        mVideoDataHelper = VideoStorge.getInstance().getDataHelper(mVideoKey);
        if (mVideoDataHelper == null)
            mVideoDataHelper = new VideoScrollDataHelper() {
                @Override
                public void loadData(int p, HttpCallback callback) {
                    VideoHttpUtil.getHomeVideoList(p, callback);
                }
            };
        // Called only after the callbacks and the helper exist, because loadData hands both to the
        // request.
        loadData();
        douYinHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.canClick()) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    // Opens the sign-in web page with the current uid and token appended as query
                    // parameters.
                    intent.putExtra("url", CommonAppConfig.HOST + "/index.php?g=Appapi&m=SignIn&a=index&uid="
                            + CommonAppConfig.getInstance().getUid() + "&token="
                            + CommonAppConfig.getInstance().getToken() + "&all=all" + "#/");
                    mContext.startActivity(intent);
                }
            }
        });
        douYinHeaderViewt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.canClick()) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    ConfigBean configBean = CommonAppConfig.getInstance().getConfig();
                    // The configured link is used only when it starts with "http"; any other value
                    // falls back to a fixed page.
                    if (configBean.getAndroidtui().startsWith("http")) {
                        intent.putExtra("url", configBean.getAndroidtui());
                    } else {
                        intent.putExtra("url", "http://book.novelapp.example/index/book/spread/b770844e53427983.html");
                    }
                    mContext.startActivity(intent);
                }
            }
        });
        liveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a plain string; receivers tell such events apart only by their text.
                EventBus.getDefault().post("go_live");
            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowRewardEvent(String e) {
        if ("showReward".equals(e)) {
            if (mLoading == null) {
                mLoading = DialogUitl.loadAdDialog(mContext);
                mLoading.show();
            }
            OpenSetGGUtils.showRewardVideo(mContext, mLoading);
        }
    }

    private void updateCountDown() {
        // Returning without posting a message ends the tick chain; ticking restarts only when
        // onPlayBegin or onResume posts a new message.
        if (mPaused) {
            return;
        }
        if (replay) {
            return;
        }
        // Without a user, or with rotate 0, all pending ticks are dropped and none is scheduled.
        if(mUser == null || mUser.getRotate()==0){
            mHandler.removeCallbacksAndMessages(null);
            return;
        }
        // Each tick adds 420 progress units and runs every 100 ms. With getTangguoDao() = 21 the
        // maximum is 21000, reached after 50 ticks, about 5 seconds of unpaused playback. The last
        // tick stops at the maximum, where the reward branch below runs; a tick on a full ring
        // returns without posting the next one.
        if (mCurProgressVal >= mMaxProgressVal) {
            return;
        }
        mCurProgressVal = Math.min(mCurProgressVal + 420, mMaxProgressVal);
        if (mProgress != null) {
            mProgress.setCurProgress(mCurProgressVal);
        }
        mTvAdlogo.setVisibility(View.VISIBLE);
        // On a full ring: with sum 2 it becomes 3, the ring resets to 0 and choose(3) shows a
        // reward video; with sum 4 it becomes 5, the ring stays full, the button is enabled and
        // the pulsing logo replaces the counter.
        if (mCurProgressVal == mMaxProgressVal) {
            if (sum < 5) {
                sum++;
            }
            if (sum != 5) {
                mCurProgressVal = 0;
                choose(sum);
            } else {
                mTvAd.setVisibility(View.VISIBLE);
                mRlAd.setEnabled(true);
                mTvAdlogo.setVisibility(View.GONE);
                mImgAdlogo.setVisibility(View.VISIBLE);
                mImgAdlogo.startAnimation(mLogoAnimation);
            }

        }
        // For example, sum 3 shows "2" turns left.
        mTvAdlogo.setText(String.valueOf(5 - sum));
        // The next tick is posted only while the ring is not full, so after a reset to 0 a new
        // ring starts and on the fifth ring the chain stops.
        if (mCurProgressVal < mMaxProgressVal) {
            if (mHandler != null) {
                mHandler.sendEmptyMessageDelayed(WHAT_COUNT_DOWN, 100);
            }
        } else if (mCurProgressVal == 0) {
            mTvAd.setVisibility(View.VISIBLE);
            mRlAd.setEnabled(true);
            mImgAdlogo.startAnimation(mLogoAnimation);
        }
    }

    /**
     * On the third turn a reward video is shown through the ad helper, reusing the loading dialog;
     * any other turn reports the finished watch directly, showing the server's message as a long
     * toast and refreshing user info when the code is 0.
     */
    public void choose(int sum) {
        if (sum == 3) {
            if (mLoading == null) {
                mLoading = DialogUitl.loadAdDialog(mContext);
                mLoading.show();
            }
            OpenSetGGUtils.showVideoReward(mContext, mLoading);
        } else {
            //完成视频激励次数
            VideoHttpUtil.adWatchEnd(new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0) {
                        Toast.makeText(CommonAppContext.sInstance, msg, Toast.LENGTH_LONG).show();
                        getBaseUserInfo();
                    } else {
                        ToastUtil.show(msg);
                    }
                }
            });
        }
    }

    @Override
    public void loadData() {
        // Always restarts from page 1 and uses the refresh callback, which replaces the list.
        mPage = 1;
        if (mVideoDataHelper != null) {
            mVideoDataHelper.loadData(mPage, mRefreshCallback);
        }
        L.e("loadData");
    }

    @Override
    public void onPageSelected(HomeVideoPlayViewHolder videoPlayViewHolder, boolean isBottom) {
        if (videoPlayViewHolder == null) {
            return;
        }
        VideoBean bean = videoPlayViewHolder.getVideoBean();
        if (bean != null) {
            mVideoBean = bean;
            if (videoPlayViewHolder instanceof HomeVideoPlayWrapViewHolder) {
                //首页视频
                mVideoAdViewHolder=null;
                mPaused = false;
                mVideoPlayWrapViewHolder = (HomeVideoPlayWrapViewHolder) videoPlayViewHolder;
                videoPlayViewHolder.addVideoView(mPlayView);
                if (mVideoPlayViewHolder != null) {
                    mVideoPlayViewHolder.startPlay(bean);
                }
                if (mVideoLoadingBar != null) {
                    mVideoLoadingBar.setLoading(true);
                }
                llComment.setVisibility(View.VISIBLE);
                mVideoLoadingBar.setVisibility(View.VISIBLE);
            } else if (videoPlayViewHolder instanceof HomeVideoAdViewHolder) {
                //广告
                mVideoPlayWrapViewHolder=null;
                mPaused=true;
                mVideoAdViewHolder=(HomeVideoAdViewHolder)videoPlayViewHolder;
                bean.getDrawVideoAd().render(videoPlayViewHolder.getView());
                if(loadingView!=null){
                    loadingView.stop();
                    loadingView.setVisibility(View.GONE);
                }
                llComment.setVisibility(View.GONE);
                mVideoLoadingBar.setVisibility(View.GONE);
                // Reports a watch start for the ad page using fixed identifiers.
                VideoHttpUtil.videoWatchStart("-1","YOUR_AD_POSITION_ID","1");
            }
        }
        // Checked even when the page has no bean, so paging still advances.
        if (isBottom) {
            onLoadMore();
        }
    }

    @Override
    public void onPageOutWindow(HomeVideoPlayViewHolder videoPlayViewHolder) {
        if (mVideoPlayWrapViewHolder != null && mVideoPlayWrapViewHolder == videoPlayViewHolder) {
            if (mVideoPlayViewHolder != null) {
                mVideoPlayViewHolder.stopPlay();
            }
            mVideoPlayWrapViewHolder.onPlayStateChanged(true);
        }
        replay = false;
    }

    @Override
    public void onVideoDeleteAll() {
        ((AbsVideoPlayActivity) mContext).onBackPressed();
    }

    @Override
    public void release() {
        VideoHttpUtil.cancel("getHomeVideoList");
        EventBus.getDefault().unregister(this);
        if (mVideoPlayViewHolder != null) {
            mVideoPlayViewHolder.release();
        }
        mVideoPlayWrapViewHolder = null;
        if (mVideoLoadingBar != null) {
            mVideoLoadingBar.endLoading();
        }
        mVideoLoadingBar = null;
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(null);
        }
        mRefreshLayout = null;
        if (mVideoScrollAdapter != null) {
            mVideoScrollAdapter.release();
        }
        mVideoScrollAdapter = null;
        mVideoDataHelper = null;
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        if (mVideoDataHelper != null) {
            mVideoDataHelper.loadData(mPage, mRefreshCallback);
        }
    }

    /**
     * The page is incremented before the request; the load-more callback undoes it when nothing
     * usable comes back.
     */
    private void onLoadMore() {
        mPage++;
        if (mVideoDataHelper != null) {
            mVideoDataHelper.loadData(mPage, mLoadMoreCallback);
        }
    }

    @Override
    public void onPlayBegin() {
        if (mVideoLoadingBar != null) {
            mVideoLoadingBar.setLoading(false);
        }
        mPaused = false;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(WHAT_COUNT_DOWN, 100);
        }
        if (mVideoPlayWrapViewHolder != null) {
            mVideoPlayWrapViewHolder.onPlayBegin();
        }
    }

    @Override
    public void onPlayLoading() {
        if (mVideoLoadingBar != null) {
            mVideoLoadingBar.setLoading(true);
        }
        mPaused = true;
        if (mVideoPlayWrapViewHolder != null) {
            mVideoPlayWrapViewHolder.onPlayLoading();
        }
    }

    @Override
    public void onFirstFrame() {
        if (mVideoPlayWrapViewHolder != null) {
            mVideoPlayWrapViewHolder.onFirstFrame();
        }
    }

    @Override
    public void onReplay() {
        replay = true;
    }

    @Override
    public void onPlayStateChanged(boolean pause) {
        manualPaused = pause;
        mPaused = pause;
        if (mVideoPlayWrapViewHolder != null) {
            mVideoPlayWrapViewHolder.onPlayStateChanged(pause);
        }
        if (pause) {
            EventBus.getDefault().post(new ShowTabEvent(false));
        }
    }

    /**
     * 关注和取消关注
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent e) {
        if (mVideoScrollAdapter != null && mVideoPlayWrapViewHolder != null) {
            VideoBean videoBean = mVideoPlayWrapViewHolder.getVideoBean();
            if (videoBean != null) {
                mVideoScrollAdapter.onFollowChanged(!mPaused, videoBean.getId(), e.getToUid(), e.getIsAttention());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFive(String e) {
        if ("five".equals(e)) {
            getBaseUserInfo();
        }
    }

    /**
     * 喜欢和取消喜欢
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoLikeEvent(VideoLikeEvent e) {
        // Passes !mPaused so the adapter knows whether the changed video is currently playing.
        if (mVideoScrollAdapter != null) {
            mVideoScrollAdapter.onLikeChanged(!mPaused, e.getVideoId(), e.getIsLike(), e.getLikeNum());
        }
    }

    /**
     * 分享
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoShareEvent(VideoShareEvent e) {
        if (mVideoScrollAdapter != null) {
            mVideoScrollAdapter.onShareChanged(e.getVideoId(), e.getShareNum());
        }
    }

    /**
     * 评论数改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoCommentEvent(VideoCommentEvent e) {
        if (mVideoScrollAdapter != null) {
            mVideoScrollAdapter.onCommentChanged(e.getVideoId(), e.getCommentNum());
        }
    }

    public void deleteVideo(VideoBean videoBean) {
        if (mVideoScrollAdapter != null) {
            mVideoScrollAdapter.deleteVideo(videoBean);
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.input_tip) {
            openCommentInputWindow(false);
        } else if (i == R.id.btn_face) {
            openCommentInputWindow(true);
        } else if (i == R.id.rlTask) {
            goTaskView();
        } else if (i == R.id.rlAd) {
            //点击激励视频按钮
            mLoading = DialogUitl.loadAdDialog(mContext);
            mLoading.show();
            loadAd();
        }
    }

    /**
     * Does nothing until a page with a bean has been selected; treats the context as an
     * AbsVideoPlayActivity.
     */
    private void openCommentInputWindow(boolean haveFace) {
        if (mVideoBean != null) {
            ((AbsVideoPlayActivity) mContext).openCommentInputWindow(haveFace, mVideoBean.getId(), mVideoBean.getUid(), null);
        }
    }

    private void goTaskView() {
        // Asks the host to switch to tab index 2.
        EventBus.getDefault().post(new MainTabEvent(2));
    }

    public void onVideoBeanChanged(String videoID) {
        if (mVideoScrollAdapter != null) {
            mVideoScrollAdapter.onVideoBeanChanged(videoID);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
        if (mVideoPlayViewHolder != null) {
            mVideoPlayViewHolder.pausePlay();
            Log.e("视频列表界面","mVideoPlayViewHolder.pausePlay() ");
        }
        if (mVideoPlayWrapViewHolder != null) {
            mVideoPlayWrapViewHolder.onPlayStateChanged(true);
            Log.e("视频列表界面","mVideoPlayWrapViewHolder.onPlayStateChanged(true);");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mUser = CommonAppConfig.getInstance().getUserBean();
        if (mUser == null || mUser.getRotate()==0) {
            mRlAd.setVisibility(View.INVISIBLE);
        } else {
            mRlAd.setVisibility(View.VISIBLE);
        }
        if (firstResume && viewPager.getCurrentItem() == 0) {
            mPaused = false;
            firstResume = false;
            if (mVideoPlayViewHolder != null) {
                mVideoPlayViewHolder.resumePlay();
            }
        } else {
            if (isShowed()) {
                if (!manualPaused && viewPager.getCurrentItem() == 0) {
                    mPaused = false;
                    if (mVideoPlayViewHolder != null) {
                        mVideoPlayViewHolder.resumePlay();
                    }
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessageDelayed(WHAT_COUNT_DOWN, 100);
                    }
                    if (mVideoPlayWrapViewHolder != null) {
                        mVideoPlayWrapViewHolder.onPlayStateChanged(false);
                    }
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDrawVideoAd != null) {
            mDrawVideoAd.destroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mFoxWallView != null) {
            mFoxWallView.destroy();
        }
        if (loadingView != null) {
            loadingView.stop();
            loadingView=null;
        }
    }

    public void showGiftMessage(LiveReceiveGiftBean bean) {
        if (mVideoPlayWrapViewHolder != null) {
            mVideoPlayWrapViewHolder.showGiftMessage(bean);
        }
    }

    /**
     * Runs after a reward ad grants its reward: dismisses the loading dialog, then reports the
     * finished watch with the same success handling as choose.
     */
    private void lingqu() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
        //完成视频激励次数
        VideoHttpUtil.adWatchEnd(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    Toast.makeText(CommonAppContext.sInstance, msg, Toast.LENGTH_LONG).show();
                    getBaseUserInfo();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });

    }

//激励视频
    private void loadAd() {
        // Requests a reward video for the "rv1" slot; onReward grants it through lingqu, onAdClose
        // dismisses the dialog and opens a web page with fixed query parameters, and onError
        // dismisses the dialog and shows a failure toast.
        AdSdk.getInstance().loadRewardVideoAd((AbsVideoPlayActivity) mContext, "rv1", false, new AdSdk.RewardVideoAdListener() {
            @Override
            public void onAdLoad(String adId) {
            }
            @Override
            public void onReward(String adId) {
                lingqu();
            }
            @Override
            public void onAdShow(String adId) {
            }
            @Override
            public void onAdClick(String adId) {
            }
            @Override
            public void onAdClose(String adId) {
                if (mLoading != null) {
                    mLoading.dismiss();
                }
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("url", "https://i.iwanbei.cn/activities?" + "appKey=" + "YOUR_APP_KEY" + "&" + "appEntrance=" + "1" + "&" + "business=" + "money");
                mContext.startActivity(intent);
            }
            @Override
            public void onError(String adId, int code, String message) {
                if (mLoading != null) {
                    mLoading.dismiss();
                }
                ToastUtil.show(R.string.rewardad_load_fail);
            }
            @Override
            public void onVideoComplete(String adId) {
            }
            @Override
            public void onVideoCached(String adId) {
            }
        });
    }
    /**
     * Fetches the current user's info and toggles the ad button: rotate 0 uses GONE, while init
     * and onResume use INVISIBLE, which keeps the button's space in the layout.
     */
    public void getBaseUserInfo() {
        CommonHttpUtil.getBaseInfo(CommonAppConfig.getInstance().getUid(), CommonAppConfig.getInstance().getToken(), new CommonCallback<UserBean>() {
            @Override
            public void callback(UserBean bean) {
                if (bean != null) {
                    if (bean.getRotate()==0) {
                        mRlAd.setVisibility(View.GONE);
                    } else {
                        mRlAd.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 加载Draw视频广告，并混入视频列表
     */
    private void loadExpressDrawNativeAd(boolean isRefresh, List<VideoBean> list) {
        // Requests draw video ads for the "dv1" slot with a count argument of 3. Each returned ad
        // is wrapped in a VideoBean of type 1 with an empty UserBean and added to the fetched
        // list. A refresh replaces the adapter's list and a load-more appends. On error the
        // fetched list is passed on without ads, so the page is not lost.
        L.e("loadExpressDrawNativeAd");
        AdSdk.getInstance().loadDrawVideoAd((AbsVideoPlayActivity) mContext, "dv1", 3, new AdSdk.DrawVideoAdListener() {
            @Override
            public void onAdLoad(List<AdSdk.DrawVideoAd> list1) {
                if (list1.size() > 0) {
                    for (int i = 0; i < list1.size(); i++) {
                        VideoBean videoBean = new VideoBean();
                        videoBean.setVideoType(1);
                        videoBean.setUserBean(new UserBean());
                        videoBean.setDrawVideoAd(list1.get(i));
                        list.add(videoBean);
                        // Shuffling after each added ad leaves fetched videos and ads in random
                        // order.
                        Collections.shuffle(list);
                    }
                }
                // The adapter may have been released while the ad request was pending.
                if (mVideoScrollAdapter == null) {
                    return;
                }
                if (isRefresh) {
                    mVideoScrollAdapter.setList(list);
                } else {
                    mVideoScrollAdapter.insertList(list);
                }
            }

            @Override
            public void onAdShow(String adId) {
                Log.e("bloom", "onAdShow: " + adId);
            }

            @Override
            public void onAdClick(String adId) {
                Log.e("bloom", "onAdClick: " + adId);
            }

            @Override
            public void onVideoStart(String adId) {
                Log.e("bloom", "onVideoStart: " + adId);
            }

            @Override
            public void onVideoPause(String adId) {
                Log.e("bloom", "onVideoPause: " + adId);
            }

            @Override
            public void onVideoResume(String adId) {
                Log.e("bloom", "onVideoResume: " + adId);
            }

            @Override
            public void onVideoComplete(String adId) {
                Log.e("bloom", "onVideoComplete: " + adId);
            }

            @Override
            public void onError(String adId, int code, String message) {
                Log.e("bloom", "onError: " + adId);
                if (mVideoScrollAdapter == null) {
                    return;
                }
                if (isRefresh) {
                    mVideoScrollAdapter.setList(list);
                } else {
                    mVideoScrollAdapter.insertList(list);
                }
            }
        });
    }

    @Override
    public void onStopLoad() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            loadingView=null;
        }
    }

    private void showAd() {
    }

    /**
     * Loads every requested URL in the same WebView and returns true to mark the navigation as
     * handled.
     */
    private class myWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
    /**
     * Only forwards progress updates to the base client.
     */
    private class myWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }
}
