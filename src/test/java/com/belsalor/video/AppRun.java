package com.belsalor.video;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsalor.common.CommonAppConfig;
import com.belsalor.video.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import appserver.AppServer;

/**
 * The start: the stub server, then MainActivity as the stub user; prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    @Test
    public void run() throws Exception {
        HttpServer server = AppServer.start(0);
        CommonAppConfig.HOST = "http://127.0.0.1:" + server.getAddress().getPort();
        Intent intent = new Intent().putExtra("uid", "1").putExtra("token", "tok1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(300);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        System.out.println("Pages: " + list.getAdapter().getItemCount());
        int firstVideo = -1;
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.smoothScrollToPosition(p);
            idle(100);
            View page = list.getChildAt(0);
            TextView title = page.findViewById(R.id.title);
            firstVideo = firstVideo < 0 && title != null ? p : firstVideo;
            System.out.println("Page " + p + " of " + list.getAdapter().getItemCount() + ": " + (title == null ? "ad"
                    : title.getText() + "  " + ((TextView) page.findViewById(R.id.counts)).getText()));
        }
        list.smoothScrollToPosition(firstVideo);
        idle(100);
        VideoView video = activity.findViewById(R.id.video_view);
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        idle(300);
        System.out.println("Played " + shadowOf(video).getVideoPath() + " for 6 s; toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("Ring count: " + ((TextView) activity.findViewById(R.id.tv_adlogo)).getText());
        System.out.println("Ad button shown: " + (activity.findViewById(R.id.rlAd).getVisibility() == View.VISIBLE)
                + ", enabled: " + activity.findViewById(R.id.rlAd).isEnabled());
        server.stop(0);
    }

    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
