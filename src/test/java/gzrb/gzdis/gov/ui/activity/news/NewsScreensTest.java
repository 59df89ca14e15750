/*
 * Checks that NewsInfoSkipUtils.skip sends each news type to its own screen and that each of those
 * screens loads. It then drives the photo gallery through captions, paging, like, collect and
 * saving a picture. The routing test parses a small JSON item per case into NewsInfo.ListEntity,
 * lets skip start an activity from a plain Activity, and builds the target screen from the
 * captured intent. The gallery test builds NewsPhotoDetailActivity twice from the same intent, to
 * show that its like and collect flags outlive the first instance.
 */
package gzrb.gzdis.gov.ui.activity.news;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.google.gson.Gson;

import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.utils.NewsInfoSkipUtils;
import gzrb.gzdis.gov.Host;
import gzrb.stub.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** A tapped news item opens the screen its type calls for, and that screen loads from the server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NewsScreensTest {

    @Test
    public void eachNewsTypeOpensItsScreen() throws Exception {
        Host.start();
        // Each row pairs an item's JSON with the class name of the activity it must open. Types 2,
        // 5 and 6 go to the photo, live and audio screens, and type 1 goes to the article screen.
        // Type 1 with is_special "1" and a special_id goes to the special screen instead.
        String[][] cases = {
                {"{\"news_id\":\"1003\",\"news_type\":\"2\"}", NewsPhotoDetailActivity.class.getName()},
                {"{\"news_id\":\"1004\",\"news_type\":\"5\",\"playurl\":\"/files/video-1004.mp4\"}", LiveDetailActivity.class.getName()},
                {"{\"news_id\":\"1005\",\"news_type\":\"6\",\"playurl\":\"/files/audio-1005.mp3\"}", TyAudioContentActivity.class.getName()},
                {"{\"news_id\":\"1006\",\"news_type\":\"1\"}", NewsDetailActivity.class.getName()},
                {"{\"news_id\":\"1010\",\"news_type\":\"1\",\"is_special\":\"1\",\"special_id\":\"701\"}", SpecialActivity.class.getName()}};
        for (String[] c : cases) {
            // A fresh plain Activity per case means getNextStartedActivity sees only the intent
            // from this case's skip call.
            Activity list = Robolectric.buildActivity(Activity.class).setup().get();
            NewsInfoSkipUtils.skip(list, new Gson().fromJson(c[0], NewsInfo.ListEntity.class), -1);
            Intent next = shadowOf(list).getNextStartedActivity();
            // The JSON serves as the failure message, so a failing case names itself.
            assertEquals(c[0], c[1], next.getComponent().getClassName());
            // The started screen is built from the captured intent. Nothing about its content is
            // asserted, so only an exception during setup or loading fails the case.
            Robolectric.buildActivity(Class.forName(c[1]).asSubclass(Activity.class), next).setup();
            // Twenty rounds of a 50 ms real sleep plus 200 ms of looper time, about 4 s of looper
            // time in all, let the screen's responses arrive and be handled before the next case.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            }
        }
    }

    @Test
    public void galleryShowsEachPictureWithItsCaptionAndKeepsItsLike() throws Exception {
        Host.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsPhotoDetailActivity.class).putExtra("id", "1003");
        NewsPhotoDetailActivity gallery = Robolectric.buildActivity(NewsPhotoDetailActivity.class, intent).setup().get();
        assertTrue(Host.shows(gallery, "梵净山迎来今冬初雪。"));
        // The gallery for news 1003 holds three pictures. Moving to index 1 must show the second
        // caption and the page number 2.
        assertEquals(3, gallery.viewPager.getAdapter().getCount());
        gallery.viewPager.setCurrentItem(1, false);
        assertTrue(Host.shows(gallery, "金顶银装素裹。"));
        assertTrue(Host.shows(gallery, "2"));
        Host.tap(gallery.findViewById(R.id.iv_like));
        Host.tap(gallery, R.id.iv_collect);
        assertTrue(gallery.isLike);
        // Write permission is granted before the long press, whose dialog's positive button starts
        // the save.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Host.longPress(gallery.viewPager, R.id.image);
        Host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        // The picture is expected in a subfolder of the app's external Pictures directory, under
        // the server file's name, thumb-d.png. It must match the stub server's copy byte for byte.
        File saved = new File(gallery.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "示例图库/thumb-d.png");
        // Polls up to 20 times, with an idle of 200 between checks, until the file exists.
        for (int i = 0; i < 20 && !saved.exists(); i++) {
            Host.idle(200);
        }
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/thumb-d.png").toPath()), Files.readAllBytes(saved.toPath()));
        // A second instance for the same id must come up with isLike and isCollect already true,
        // so the flags are stored on the device rather than held by the first instance.
        NewsPhotoDetailActivity again = Robolectric.buildActivity(NewsPhotoDetailActivity.class, intent).setup().get();
        assertTrue(Host.shows(again, "梵净山迎来今冬初雪。"));
        assertTrue("the like is kept on the phone", again.isLike);
        assertTrue("and the collection", again.isCollect);
    }
}
