/*
 * Runs the app once under Robolectric as a printed walkthrough rather than a check. It reuses
 * FeedTest's setup, turns ad fill on after setUp has turned it off, and opens the first video
 * page. It prints every page's title or marks it as an ad, starts playback, then waits for the
 * reward toast. Finally it prints the toast, the holder's round count and whether the ad button is
 * shown.
 */
package com.belsalor.video;

import com.belsalor.video.bean.VideoBean;
import com.mob.adsdk.AdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start: MainActivity as the stub user, with ads; prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    @Test
    public void run() throws Exception {
        FeedTest t = new FeedTest();
        t.setUp();
        AdSdk.getInstance().setFill(true);
        t.start();
        t.select(t.first(0));
        for (VideoBean bean : t.items()) {
            System.out.println("Page: " + (bean.getVideoType() == 1 ? "ad" : bean.getTitle()));
        }
        System.out.println("Shown: " + t.text(R.id.title) + "  " + t.text(R.id.counts));
        t.play();
        t.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        System.out.println("After a full ring: " + ShadowToast.getTextOfLatestToast() + "; rounds to the ad button: "
                + t.<Integer>field("sum") + " of 5; ad button shown: " + t.view(R.id.rlAd).isShown());
    }
}
