/*
 * Drives the reply-thread screen and the gallery-comment screen as a signed-in reader, partly
 * through their own controls and partly through direct Api calls that read back what the server
 * recorded. Each test calls reader() first: it starts Host and signs in through a bare Activity,
 * and only after that does token() find a session token in SPUtils. send() fills and submits
 * whichever dialog opened last, so a test must tap the screen's reply control just before calling
 * it. The first test posts its comment through the Api to get the nc_id the reply screen needs,
 * then reads the list back to check the like and reply counts.
 */
package gzrb.gzdis.gov.ui.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.SPUtils;

import gzrb.gzdis.gov.Host;
import gzrb.gzdis.gov.R;
import gzrb.gzdis.gov.api.Api;
import gzrb.gzdis.gov.bean.AddComemntInfo;
import gzrb.gzdis.gov.bean.CommentInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/** A comment's reply thread and a gallery's comments, read and written by a signed-in reader. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CommentThreadsTest {

    /**
     * Runs after every test, giving work scheduled by the test's last taps a short idle before the
     * next test builds its screens.
     */
    @After
    public void letTappedControlsRest() throws Exception {
        Host.idle(100);
    }

    /**
     * Must run before token() or any Api call. Host.start() comes first, and signing in needs a
     * live activity, so a plain Activity is built and set up only to host it.
     */
    private static Activity reader() throws Exception {
        Host.start();
        Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
        Host.signIn(reader);
        return reader;
    }

    /**
     * Returns the empty string when no token is stored, which is the case if reader() was not
     * called first.
     */
    private static String token() {
        return (String) SPUtils.get(RuntimeEnvironment.getApplication(), "token", "");
    }

    /** Writes into the comment box the screen opened and sends it. */
    private static void send(String text) {
        // Takes the most recent dialog, so the screen's reply control must have been tapped just
        // before. If that tap opened nothing, an older dialog would be filled instead.
        Dialog box = ShadowDialog.getLatestDialog();
        ((TextView) box.findViewById(R.id.et_search)).setText(text);
        Host.tap(box.findViewById(R.id.tv_send));
    }

    @Test
    public void aReplyThreadShowsTheCommentTakesARepliesAndALike() throws Exception {
        Activity reader = reader();
        // The comment is posted straight through the Api on news 1002, so that its nc_id can be
        // handed to the reply screen as the "ncid" extra.
        Host.Result<AddComemntInfo> comment = new Host.Result<>();
        Api.getInstance(reader).comment(comment, token(), "1002", "茶香四溢");
        String ncId = comment.get().getComment_info().getNc_id();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsReplyActivity.class).putExtra("newid", "1002").putExtra("ncid", ncId);
        NewsReplyActivity thread = Robolectric.buildActivity(NewsReplyActivity.class, intent).setup().get();
        assertTrue(Host.shows(thread, "茶香四溢"));
        Host.idle(1200);
        Host.tap(thread.findViewById(R.id.rl_reply));
        send("同感");
        // Polls up to 25 times, idling 200 between checks, for any text in the window ending with
        // the reply. The last match wins, and the loop stops once one is found. If nothing
        // matches, replied stays empty and the assertion below fails with an empty message.
        String replied = "";
        for (int i = 0; i < 25 && !replied.endsWith("：同感"); i++) {
            Host.idle(200);
            for (String text : Host.texts(thread.getWindow().getDecorView())) {
                replied = text.endsWith("：同感") ? text : replied;
            }
        }
        assertTrue(replied, replied.startsWith(" @ 用户")); // a reply to the comment's author
        // Once the reply is listed, the thread's empty-state text must be gone from the decor
        // view.
        assertFalse(Host.texts(thread.getWindow().getDecorView()).contains("还没有回复"));

        Host.idle(1200);
        Host.tap((android.view.View) thread.findViewById(R.id.iv_like)); // the head comment's like
        Host.idle(1500);
        // Reading the list back checks both side effects at once. The first entry on page 1 is
        // taken as the head comment, and after one like and one reply its like count and reply
        // count must each be "1".
        Host.Result<CommentInfo> list = new Host.Result<>();
        Api.getInstance(reader).getCommentList(list, token(), "1002", 1);
        CommentInfo.CommentListEntity head = list.get().getComment_list().get(0);
        assertEquals("1", head.getNc_dings());
        assertEquals("1", head.getReply_count());
    }

    @Test
    public void aGallerysCommentsAreListedAndTakeANewOne() throws Exception {
        // The returned activity is not kept; the call is made only for its sign-in, which the
        // posted comment goes out under.
        reader();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDetailCommentActivity.class).putExtra("id", "1003");
        PhotoDetailCommentActivity comments = Robolectric.buildActivity(PhotoDetailCommentActivity.class, intent).setup().get();
        Host.idle(1500);
        Host.tap(comments.findViewById(R.id.rl_reply));
        send("雪景真美");
        // Host.shows must find the sent text on the same comments screen, so the new comment
        // appears without the screen being rebuilt.
        assertTrue(Host.shows(comments, "雪景真美"));
        assertFalse(Host.texts(comments.getWindow().getDecorView()).contains("还没有数据哦~")); // the first comment ends the empty page
    }
}
