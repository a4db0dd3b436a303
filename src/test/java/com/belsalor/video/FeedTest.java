/*
 * Tests MainActivity's video feed end to end under Robolectric, against a local HTTP app server
 * started for each test on a free port, with ad fill switched per case. Every test calls start,
 * which builds the activity and waits until the feed holder exists and has bound a video; helpers
 * then read private fields of that holder and its adapter by reflection. waitFor alternates real
 * sleeps, which give the server thread time, with main-looper idling, which runs the callbacks
 * posted back to the UI. The test subscribes to the default EventBus to record every posted event.
 */
package com.belsalor.video;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.*;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belsalor.common.CommonAppConfig;
import com.belsalor.common.activity.WebViewActivity;
import com.belsalor.common.bean.*;
import com.belsalor.common.event.*;
import com.belsalor.common.http.*;
import com.belsalor.common.utils.ClickUtil;
import com.belsalor.video.activity.MainActivity;
import com.belsalor.video.bean.VideoBean;
import com.belsalor.video.event.*;
import com.belsalor.video.utils.VideoStorge;
import com.belsalor.video.views.MainVideoScrollViewHolder;
import com.bumptech.glide.Glide;
import com.mob.adsdk.AdSdk;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    HttpServer server;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    MainVideoScrollViewHolder holder;
    /**
     * Holds every EventBus post since setUp, in order. Tests check the last entries or search for
     * a type or a string.
     */
    final List<Object> events = new ArrayList<>();

    /**
     * Taking Object receives every event, since by default EventBus also delivers an event to
     * subscribers of its supertypes.
     */
    @Subscribe
    public void onEvent(Object e) {
        events.add(e);
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port. HOST is then aimed at that port so the app's
        // requests reach this server.
        server = AppServer.start(0);
        CommonAppConfig.HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        // Ad fill starts off; the cases that need ads turn it on.
        AdSdk.getInstance().setFill(false);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Nulling the default instance drops this test's subscription and any the activity left
        // behind, so the next test gets a new bus.
        setStaticField(EventBus.class, "defaultInstance", null);
        server.stop(0);
        Glide.tearDown();
    }

    void start() {
        // setup drives the activity through create, start and resume, so the feed begins loading
        // at once.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("uid", "1").putExtra("token", "tok1")).setup();
        activity = controller.get();
        // The feed counts as ready once the activity's mHolder is set and that holder has a
        // current mVideoBean.
        waitFor(() -> (holder = getField(activity, "mHolder")) != null && field("mVideoBean") != null);
    }

    void waitFor(BooleanSupplier condition) {
        // The loop gives up silently after 500 rounds of about 10 ms of sleep plus 20 ms of looper
        // time. A condition that never holds then shows up as a failing assertion afterwards.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // The sleep gives the HTTP server thread time to answer before the looper runs the
            // reply callbacks.
            LockSupport.parkNanos(10_000_000);
            run(20);
        }
    }

    void run(long ms) {
        // Advances the paused main looper's clock by ms and runs everything due in that span,
        // delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    <T> T field(String name) {
        return getField(holder, name);
    }

    <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    RecyclerView list() {
        return view(R.id.recyclerView);
    }

    List<VideoBean> items() {
        // Reads the adapter's own mList, so tests see, and can change, the very list the feed
        // shows.
        return getField(list().getAdapter(), "mList");
    }

    void select(int position) {
        VideoBean bean = items().get(position);
        // The scroll makes the holder bind the new page. The wait compares identity, so it ends
        // only when this exact bean is current.
        list().smoothScrollToPosition(position);
        waitFor(() -> field("mVideoBean") == bean);
    }

    int first(int videoType) {
        // Returns the index of the first bean of this type. get() throws if there is none, for
        // example no ad page when fill is off.
        return items().indexOf(items().stream().filter(b -> b.getVideoType() == videoType).findFirst().get());
    }

    VideoView video() {
        return view(R.id.video_view);
    }

    void play() {
        // Fires the prepared listener by hand, so the holder reacts as if playback had begun.
        shadowOf(video()).getOnPreparedListener().onPrepared(null);
    }

    String text(int id) {
        // Reads from child 0, which is the page on screen after a paging scroll.
        return ((TextView) list().getChildAt(0).findViewById(id)).getText().toString();
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    String url() {
        // Consumes the next started intent, so a second call sees the one after it. If nothing was
        // started, the call fails with a NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getStringExtra("url");
    }

    /**
     * Checks that the first video's path is rewritten to the server's address and that a
     * first-frame info hides ayload. It then checks that a list stored in VideoStorge under a key
     * gives a second holder the same six items.
     */
    @Test
    public void feedLoadsPlaysTheFirstVideoMixesInAdsAndShowsCachedOnes() {
        start();
        assertEquals(CommonAppConfig.HOST + "/media/1.mp4", shadowOf(video()).getVideoPath());
        assertEquals(5000, (int) getField(view(R.id.adprogress), "mMaxProgress"));
        ((MediaPlayer.OnInfoListener) getField(video(), "mOnInfoListener")).onInfo(null, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        assertEquals(GONE, view(R.id.ayload).getVisibility());
        AdSdk.getInstance().setFill(true);
        holder.loadData();
        waitFor(() -> items().size() == 6);
        VideoStorge.getInstance().put("cached", items());
        View cached = new MainVideoScrollViewHolder(activity, null, 0, "cached", 1, null).getContentView();
        assertEquals(6, ((RecyclerView) cached.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshReplacesTheList() {
        start();
        // Deleting an item first proves that the refresh replaces the list rather than appending
        // to it: three items is one server page.
        holder.deleteVideo(items().get(0));
        SwipeRefreshLayout refresh = view(R.id.refreshLayout);
        // setRefreshing does not call the listener, so onRefresh is invoked directly; the spinner
        // turning off marks the end of the reload.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) getField(refresh, "mListener")).onRefresh();
        waitFor(() -> !refresh.isRefreshing());
        assertEquals(3, items().size());
    }

    @Test
    public void loadMoreAppendsAndAnEmptyPageKeepsThePageNumber() {
        start();
        // Reaching the last loaded page loads more and brings the list to four. The test then
        // expects the next, empty page to leave mPage at 2.
        select(2);
        waitFor(() -> events.stream().anyMatch(e -> e instanceof VideoScrollPageEvent));
        assertEquals(4, items().size());
        select(3);
        waitFor(() -> (int) field("mPage") == 2);
        assertEquals(2, (int) field("mPage"));
    }

    @Test
    public void pagingMovesThePlayerRendersAdsAndAReplayStopsTheRing() {
        AdSdk.getInstance().setFill(true);
        start();
        int ad = first(1), vid = first(0);
        select(vid);
        VideoView player = video();
        // Checks that the VideoView's parent's parent's parent is the page on screen, which means
        // the player was moved into that page's container.
        assertSame(list().getChildAt(0), player.getParent().getParent().getParent());
        select(ad);
        // Paging to an ad stops the shared player.
        assertEquals(ShadowVideoView.STOP, shadowOf(player).getCurrentVideoState());
        // Child 0 of the ad page is the block the draw ad rendered.
        assertEquals("AD dv1", ((TextView) ((ViewGroup) list().getChildAt(0)).getChildAt(0)).getText());
        select(vid);
        play();
        // A completion counts as a replay. The progress ring is then expected to read 0 and still
        // read 0 five seconds later.
        shadowOf(video()).getOnCompletionListener().onCompletion(null);
        run(5000);
        assertEquals(0, (int) field("mCurProgressVal"));
    }

    @Test
    public void theRingCountsRoundsWhenFullWhileRotateIsOn() {
        start();
        AdSdk.getInstance().setFill(true);
        play();
        waitFor(() -> (int) field("mCurProgressVal") > 0);
        assertEquals(420, (int) field("mCurProgressVal"));
        waitFor(() -> toast() != null);
        assertEquals("4", ((TextView) view(R.id.tv_adlogo)).getText());
        // Setting the round counter by reflection saves playing through every ring before the
        // "five" event is expected.
        setField(holder, "sum", 2);
        waitFor(() -> events.contains("five"));
        assertEquals(1, ShadowToast.shownToastCount());
        ((UserBean) field("mUser")).setRotate(0);
        // With rotate at 0, the ring must not advance over a second of looper time.
        int progress = field("mCurProgressVal");
        run(1000);
        assertEquals(progress, (int) field("mCurProgressVal"));
        ((UserBean) field("mUser")).setRotate(1);
        // With rotate back on and sum at 4, the next begin should fill the ring to 5000 and enable
        // the ad button.
        setField(holder, "sum", 4);
        holder.onPlayBegin();
        waitFor(() -> view(R.id.rlAd).isEnabled());
        assertEquals(5000, (int) field("mCurProgressVal"));
    }

    @Test
    public void theAdButtonShowsARewardVideoOrTellsItFailed() {
        start();
        AdSdk.getInstance().setFill(true);
        // With fill on, the click completes a reward video; the server's round reply becomes the
        // toast and a page is opened.
        view(R.id.rlAd).performClick();
        waitFor(() -> toast() != null);
        assertEquals("Round 1 of 5 done", toast());
        assertTrue(url().startsWith("https://i.iwanbei.cn/activities?"));
        AdSdk.getInstance().setFill(false);
        view(R.id.rlAd).performClick();
        // With fill off, the load fails on the next looper turn and the load-fail string is shown.
        run(10);
        assertEquals(activity.getString(R.string.rewardad_load_fail), toast());
    }

    @Test
    public void showRewardReportsARoundAndFiveReloadsTheUser() {
        start();
        AdSdk.getInstance().setFill(true);
        // The button is hidden first, so its becoming visible proves the "showReward" event was
        // handled.
        view(R.id.rlAd).setVisibility(INVISIBLE);
        EventBus.getDefault().post("showReward");
        waitFor(() -> view(R.id.rlAd).getVisibility() == VISIBLE);
        assertTrue(events.contains("five"));
    }

    @Test
    public void commentsArePostedAndEmptyOnesRefused() {
        start();
        view(R.id.input_tip).performClick();
        // Sending with nothing typed is refused before any request is made.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_send).performClick();
        assertEquals(activity.getString(R.string.comment_empty), toast());
        view(R.id.btn_face).performClick();
        // Picking a face fills the input so the send goes through; the server's commentNum reply
        // then updates the counts to 3 comments.
        Dialog faces = ShadowDialog.getLatestDialog();
        ((ViewGroup) faces.findViewById(R.id.faces)).getChildAt(0).performClick();
        faces.findViewById(R.id.btn_send).performClick();
        waitFor(() -> !faces.isShowing());
        run(100);
        assertEquals("♡ 10  💬 3  ↗ 1", text(R.id.counts));
    }

    @Test
    public void headerLinksOpenTheirPagesOnceASecond() {
        // Moves ClickUtil's last click time back, so the first tap is not taken for a repeat.
        setStaticField(ClickUtil.class, "sLastClickTime", -1000L);
        start();
        view(R.id.dou_yin).performClick();
        // A second tap at once falls inside the one-second guard, so only one activity is started.
        view(R.id.dou_yin).performClick();
        assertEquals(CommonAppConfig.HOST + "/index.php?g=Appapi&m=SignIn&a=index&uid=1&token=tok1&all=all#/", url());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Advancing one second clears the guard before the next tap.
        run(1000);
        view(R.id.dou_yint).performClick();
        assertEquals("https://example.org/promo", url());
        run(1000);
        // Changing androidtui changes where dou_yint leads.
        CommonAppConfig.getInstance().getConfig().setAndroidtui("none");
        view(R.id.dou_yint).performClick();
        assertTrue(url().startsWith("http://book."));
        view(R.id.live_image).performClick();
        view(R.id.rlTask).performClick();
        // live_image posts "go_live" and rlTask posts a MainTabEvent for tab 2, in that order.
        assertEquals("go_live", events.get(events.size() - 2));
        assertEquals(2, ((MainTabEvent) events.get(events.size() - 1)).getTab());
    }

    @Test
    public void otherScreensEventsUpdateTheVideosAndTheShownPage() {
        start();
        // A follow of uid 2, plus like, share and comment events for video 1, are expected to
        // update the beans in place and the page on screen.
        for (Object e : new Object[]{new FollowEvent("2", 1), new VideoLikeEvent("1", 1, "11"), new VideoShareEvent("1", "9"), new VideoCommentEvent("1", "7")}) {
            EventBus.getDefault().post(e);
        }
        run(100);
        assertEquals(GONE, list().getChildAt(0).findViewById(R.id.follow).getVisibility());
        assertEquals(1, items().get(2).getAttent());
        assertEquals("♥ 11  💬 7  ↗ 9", text(R.id.counts));
    }

    @Test
    public void tapsAndTheActivityLifecyclePauseAndResumePlayback() {
        start();
        play();
        View player = (View) video().getParent();
        // A tap on the player pauses it and posts a ShowTabEvent with show false.
        player.performClick();
        assertFalse(((ShowTabEvent) events.get(events.size() - 1)).isShow());
        // An activity pause and resume leaves a video the user paused still paused.
        controller.pause().resume();
        assertFalse(video().isPlaying());
        // The second tap resumes playback. Pausing the activity stops it, and resuming with no
        // stored user is expected to restart it.
        player.performClick();
        controller.pause();
        assertFalse(video().isPlaying());
        CommonAppConfig.getInstance().setUserBean(null);
        controller.resume();
        run(200);
        assertTrue(video().isPlaying());
        ((HttpCallback) field("mRefreshCallback")).onSuccess(0, "", new String[]{"{}"});
        // The refresh callback was just fed an empty object and must not throw. Destroying the
        // activity must then unregister the holder from the bus.
        controller.pause().stop().destroy();
        run(10);
        assertFalse(EventBus.getDefault().isRegistered(holder));
    }

    @Test
    public void holderCallsRebindShowAGiftStopAndDelete() {
        start();
        items().get(0).setTitle("Renamed");
        // Rebinds the page for video 1 after its bean was edited in the list.
        holder.onVideoBeanChanged("1");
        LiveReceiveGiftBean gift = new LiveReceiveGiftBean();
        gift.setUserNiceName("Mia");
        gift.setGiftName("Rose");
        holder.showGiftMessage(gift);
        run(100);
        assertEquals("Renamed", text(R.id.title));
        assertEquals("Mia 🎁 Rose", text(R.id.gift));
        holder.stopPlay();
        assertEquals(ShadowVideoView.STOP, shadowOf(video()).getCurrentVideoState());
        for (VideoBean bean : new ArrayList<>(items())) {
            holder.deleteVideo(bean);
        }
        // Deleting every video finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webViewActivityShowsItsUrl() {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", "https://example.org/")).setup().get();
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.org/", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void aRefusedTokenStoresNoUser() {
        UserBean[] user = {new UserBean()};
        CommonAppConfig.getInstance().setUserBean(user[0]);
        // The server refuses a wrong token, so the callback gets null while the stored user stays
        // set.
        CommonHttpUtil.getBaseInfo("1", "wrong", bean -> user[0] = bean);
        waitFor(() -> user[0] == null);
        assertNull(user[0]);
        assertNotNull(CommonAppConfig.getInstance().getUserBean());
    }
}
