package gzrb.gzdis.gov.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;
import android.widget.VideoView;

import gzrb.gzdis.gov.Host;
import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.service.DownloadVideoService;
import gzrb.gzdis.gov.ui.activity.welcome.VideoStarActivity;
import gzrb.stub.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** The start-up ads the server schedules: image ads in turn, a video ad, and their file cache. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartAdsTest {
    private StubServer server;

    private WelcomeActivity splash() throws Exception {
        server = Host.start();
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Host.idle(500);
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.agree_next_btn));
        Host.idle(3000);
        if (MainActivity.class.getName().equals(shadowOf(splash).peekNextStartedActivity().getComponent().getClassName())) {
            // the ads came after the first splash's time: they are kept, and the next start shows them
            shadowOf(splash).getNextStartedActivity();
            splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            Host.idle(3000);
        }
        return splash;
    }

    @After
    public void imageAdsAgain() throws Exception {
        if (server != null) {
            server.useAds("ads");
        }
        Host.idle(100); // a tapped control takes taps again only once the looper has run
    }

    @Test
    public void imageAdsShowInTurnOpenTheirLinkAndEndOnTheMainScreen() throws Exception {
        AdvertiseActivity ads = Host.next(splash(), AdvertiseActivity.class);
        Host.tap(ads.findViewById(R.id.layout_inter)); // skip to the second ad before the first one's time is up
        Host.idle(1200); // taps closer than half a second count as one
        ImageView image = (ImageView) ads.findViewById(R.id.img_advertise);
        // the second ad's image arrived from the server and faded in over the placeholder
        assertTrue(((TransitionDrawable) image.getDrawable()).getDrawable(1).getClass().getSimpleName().startsWith("Glide"));
        Host.tap(image);
        Intent web = shadowOf(ads).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "appAPI/ad-2.html", web.getStringExtra("url"));

        Host.idle(1200);
        Host.tap(ads.findViewById(R.id.layout_inter)); // the last ad skips to the main screen
        assertEquals(MainActivity.class.getName(), shadowOf(ads).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVideoAdPlaysFromTheServerAndIsDownloadedForTheNextStart() throws Exception {
        Host.start().useAds("video_ads");
        VideoStarActivity video = Host.next(splash(), VideoStarActivity.class);
        String clip = server.baseUrl() + "files/clip-a.mp4";
        assertEquals(clip, shadowOf((VideoView) video.findViewById(R.id.star_video)).getVideoURIString());

        Host.idle(11000); // no frame was drawn: the video is fetched for the next start
        Intent download = shadowOf(video).getNextStartedService();
        assertEquals(DownloadVideoService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildIntentService(DownloadVideoService.class, download).create().handleIntent();
        DownloadManager manager = (DownloadManager) video.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(clip, shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skippingTheVideoAdLeadsToTheMainScreen() throws Exception {
        Host.start().useAds("video_ads");
        VideoStarActivity video = Host.next(splash(), VideoStarActivity.class);
        Host.tap(video.findViewById(R.id.tv_star_app));
        assertEquals(MainActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }
}
