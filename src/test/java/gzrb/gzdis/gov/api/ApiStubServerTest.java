/*
 * Drives Api and CommeApi against the stub server that Host.start brings up. Each call is awaited
 * through Host.Result, which idles the paused main looper until the subscriber finishes and
 * rethrows any delivered error. The tests cover paged and keyword lookups, registration and login
 * with RSA-encrypted passwords, and per-token comments, collections, follows and history. They
 * also cover the 4001 answer that clears a saved token and opens LoginActivity.
 */
package gzrb.gzdis.gov.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.security.RSASecurity;

import gzrb.gzdis.gov.bean.AddComemntInfo;
import gzrb.gzdis.gov.bean.CommentInfo;
import gzrb.gzdis.gov.bean.EyeNumberList;
import gzrb.gzdis.gov.bean.LoginInfo;
import gzrb.gzdis.gov.bean.MyCollectInfo;
import gzrb.gzdis.gov.bean.MyHistoryInfo;
import gzrb.gzdis.gov.bean.NewsDetailInfo;
import gzrb.gzdis.gov.bean.NewsInfo;
import gzrb.gzdis.gov.bean.SearchInfo;
import gzrb.gzdis.gov.ui.activity.login.LoginActivity;
import gzrb.gzdis.gov.Host;
import gzrb.stub.StubServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import rx.Subscriber;

/** The app's Api and CommeApi against the stand-in server, pointed at by the build's settings. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ApiStubServerTest {
    /**
     * A plain activity is the Context for getInstance and SPUtils, and its shadow records the
     * activities the Api starts.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Host.start nulls the Api and CommeApi singleton fields, so getInstance in each test
        // builds fresh instances.
        Host.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Only shortens the name; all waiting logic is Host.Result's.
     */
    private static class Result<T> extends Host.Result<T> {
    }

    /** The RSA public key that public/config hands out, as the registration screen reads it. */
    private String serverKey() throws Exception {
        Result<Object> config = new Result<>();
        CommeApi.getInstance(activity).getRsaPublicKeyFromServer(config);
        // The config arrives as an untyped map, so the key is read by name and converted with
        // toString before formatting.
        return RSASecurity.replaceRsaPublickFormalt(((Map<?, ?>) config.get()).get("rsa_public_key").toString());
    }

    @Test
    public void aChannelsNewsListComesPaged() throws Exception {
        Result<List<NewsInfo.ListEntity>> first = new Result<>();
        // Page 1 of channel 10787 holds ten items; page 3 is past the end and must come back as an
        // empty list, since an error would make get() throw.
        Api.getInstance(activity).getNewsMoreList(first, "10787", 1);
        assertEquals("贵州今年粮食生产再获丰收", first.get().get(0).getNews_title());
        assertEquals(10, first.get().size());

        Result<List<NewsInfo.ListEntity>> third = new Result<>();
        Api.getInstance(activity).getNewsMoreList(third, "10787", 3);
        assertEquals(0, third.get().size());
    }

    @Test
    public void searchFindsTheTitlesWithTheKeyword() throws Exception {
        Result<SearchInfo> found = new Result<>();
        Api.getInstance(activity).getSearchList(found, "高山茶", 1);
        // Exactly one title contains the keyword, and its id is 1002.
        assertEquals(1, found.get().getItem().size());
        assertEquals("1002", found.get().getItem().get(0).getNews_id());
    }

    @Test
    public void aRegisteredUserLogsInAndHisCommentIsReadBack() throws Exception {
        String key = serverKey();
        // The number varies with nanoTime, so repeated runs do not register the same user twice.
        // For example, a remainder of 12345678 gives "13912345678".
        String mobile = "139" + (System.nanoTime() % 100000000L);

        Result<LoginInfo> registered = new Result<>();
        // Password and confirmation are encrypted separately with the server's key; the last
        // argument is passed empty.
        Api.getInstance(activity).register(registered, mobile, RSASecurity.encryptPublicKey("secret1", key),
                RSASecurity.encryptPublicKey("secret1", key), "");
        assertNotNull(registered.get().getToken());

        Result<LoginInfo> wrong = new Result<>();
        Api.getInstance(activity).login(wrong, mobile, RSASecurity.encryptPublicKey("secret2", key));
        // A wrong password reaches onNext as null rather than onError; otherwise get() would throw
        // instead of returning null.
        assertNull(wrong.get());

        Result<LoginInfo> login = new Result<>();
        Api.getInstance(activity).login(login, mobile, RSASecurity.encryptPublicKey("secret1", key));
        String token = login.get().getToken();

        Result<AddComemntInfo> comment = new Result<>();
        Api.getInstance(activity).comment(comment, token, "1002", "好消息");
        // Waiting for the comment call to finish ensures the comment is stored before the list is
        // read.
        comment.get();
        Result<CommentInfo> list = new Result<>();
        Api.getInstance(activity).getCommentList(list, token, "1002", 1);
        // The newest comment is expected first on page 1.
        assertEquals("好消息", list.get().getComment_list().get(0).getNc_content());
    }

    @Test
    public void aSignedInUsersCollectionsFollowsAndHistoryAreKeptForHim() throws Exception {
        String key = serverKey();
        String password = RSASecurity.encryptPublicKey("secret3", key);
        Result<LoginInfo> registered = new Result<>();
        // A different prefix from the other test keeps the two registrations apart.
        Api.getInstance(activity).register(registered, "137" + (System.nanoTime() % 100000000L), password, password, "");
        String token = registered.get().getToken();

        Result<Object> collect = new Result<>();
        Api.getInstance(activity).collect(collect, token, "1003");
        // Each write is awaited before the reads below, so the reads see it; reading the detail
        // with a token is what records history.
        collect.get();
        Result<Object> follow = new Result<>();
        Api.getInstance(activity).attentionEye(follow, token, "301", "1");
        follow.get();
        Result<NewsDetailInfo> read = new Result<>();
        Api.getInstance(activity).getNewsDetail(read, token, "1007");
        read.get();

        Result<MyCollectInfo> collected = new Result<>();
        Api.getInstance(activity).getMyCollect(collected, token, 1);
        assertEquals("1003", collected.get().getCollect().get(0).getNews_id());
        Result<EyeNumberList.EyeNumber> account = new Result<>();
        Api.getInstance(activity).getEyeInfo(account, token, "301");
        // Matches the "1" passed to attentionEye above.
        assertEquals("1", account.get().getIs_subscribe());
        Result<MyHistoryInfo> history = new Result<>();
        Api.getInstance(activity).getMyHistory(history, token, "1", 1);
        assertEquals("1007", history.get().getItem().getNews_list().get(0).getNews_id());
    }

    @Test
    public void anUnknownTokenDropsTheSavedOneAndOpensLogin() throws Exception {
        // A saved token is needed for the assertion below to show that the Api removed it.
        SPUtils.put(activity, "token", "stale");
        Result<AddComemntInfo> comment = new Result<>();
        Api.getInstance(activity).comment(comment, "stale", "1001", "过期");
        // get() succeeds here, so the stale-token answer is not delivered as an error.
        comment.get();

        // The Api stores the last result code in SPUtils under API_RESULT_CODE; 0 is the default
        // if nothing was stored.
        assertEquals(Api.RESPONSE_CODE_4001, SPUtils.get(activity, Api.API_RESULT_CODE, 0));
        assertEquals("", SPUtils.get(activity, "token", ""));
        // Found on this activity's shadow because the Api was given this activity as its context.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
