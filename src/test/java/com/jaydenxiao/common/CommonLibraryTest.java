/*
 * Runs under Robolectric with a plain Application so the library's helpers work on a real-like
 * Android stack. It checks that SPUtils and ACache return stored values with their types, that
 * RSASecurity's output can be decrypted with the matching private key, that AppManager's stack
 * follows adds and finishes, and that RxManager events reach only listeners of the same name. All
 * tests share the application context.
 */
package com.jaydenxiao.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Base64;

import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.baserx.RxManager;
import com.jaydenxiao.common.commonutils.ACache;
import com.jaydenxiao.common.commonutils.SPUtils;
import com.jaydenxiao.common.security.RSASecurity;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import rx.functions.Action1;

/** The common library's rules the screens rest on: typed preferences, password encryption, the activity stack, the event bus. */
@RunWith(RobolectricTestRunner.class)
// The library is tested on a plain Application: it needs nothing of the app's.
@Config(application = Application.class)
public class CommonLibraryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void preferencesKeepTheTypeOfTheDefaultAndObjectsRoundTrip() {
        // A key that was never written returns the default object itself.
        assertEquals("FALSE", SPUtils.get(context, "HASH_AGREED_APP_AGREEMENT_PRIVACY_INFO_FLAG", "FALSE"));
        SPUtils.put(context, "flag", true);
        SPUtils.put(context, "count", 3);
        // SPUtils.get returns Object, so these use assertEquals(Object, Object). They pass only if
        // the stored values come back as Boolean and Integer, the types of the defaults.
        assertEquals(true, SPUtils.get(context, "flag", false));
        assertEquals(3, SPUtils.get(context, "count", 0));
        SPUtils.remove(context, "flag");
        // After remove, the default comes back.
        assertEquals(false, SPUtils.get(context, "flag", false));

        SPUtils.putStrListValue(context, "history", Arrays.asList("贵州", "news"));
        // The list keeps its order, and Chinese text is kept intact.
        assertEquals(Arrays.asList("贵州", "news"), SPUtils.getStrListValue(context, "history"));
        // A missing list key gives an empty list, not null, while readObject of a missing key
        // gives null.
        assertTrue(SPUtils.getStrListValue(context, "missing").isEmpty());
        assertNull(SPUtils.readObject(context, "missing"));

        ArrayList<String> cached = new ArrayList<>(Arrays.asList("a"));
        ACache.get(context).put("audio", cached);
        assertEquals(cached, ACache.get(context).getAsObject("audio"));
        ACache.get(context).put("audio", "");
        assertNull("a string stored under a key reads back as no object", ACache.get(context).getAsObject("audio"));
    }

    @Test
    public void passwordIsEncryptedWithTheServersPemPublicKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A fresh key pair is made on each run, so the test holds no fixed key.
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // Base64.DEFAULT wraps lines and ends with a newline, so the END line follows directly and
        // the text forms a multi-line PEM.
        String body = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);
        String pem = "-----BEGIN PUBLIC KEY-----\n" + body + "-----END PUBLIC KEY-----\n";

        // The PEM text goes through replaceRsaPublickFormalt before encryption, the same two calls
        // a caller would make with a key from the server.
        String cipherText = RSASecurity.encryptPublicKey("secret123", RSASecurity.replaceRsaPublickFormalt(pem));

        // PKCS#1 v1.5 padding is random, so the test cannot compare ciphertexts. Instead it
        // decrypts with the private key, which checks the padding, the Base64 output and the UTF-8
        // text in one step.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertEquals("secret123", new String(cipher.doFinal(Base64.decode(cipherText, Base64.DEFAULT)), "UTF-8"));
    }

    @Test
    public void activityStackTracksOpenActivities() {
        AppManager manager = AppManager.getAppManager();
        // The manager is obtained through a static accessor and shared across tests, so the test
        // starts from an empty stack.
        manager.finishAllActivity();
        // Activities are only created here, so isFinishing shows whether the manager finished
        // them.
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        manager.addActivity(first);
        manager.addActivity(second);
        assertSame(second, manager.currentActivity());
        assertTrue(manager.isAddActivity(Activity.class));
        // With no argument, the current (last added) activity is finished and removed, so the one
        // added before it becomes current.
        manager.finishActivity();
        assertTrue(second.isFinishing());
        assertSame(first, manager.currentActivity());
        manager.finishAllActivity();
        assertTrue(first.isFinishing());
        assertNull(manager.currentActivity());
        assertFalse(manager.isAddActivity(Activity.class));
    }

    @Test
    public void eventsReachOnlyListenersOfTheirNameUntilCleared() {
        final List<Object> heard = new ArrayList<>();
        // The listener is registered on one RxManager while the events below come from other
        // instances, so this checks that only the event name selects listeners.
        RxManager page = new RxManager();
        page.on("LOGIN_SUCCEES", new Action1<String>() {
            @Override
            public void call(String s) {
                heard.add(s);
            }
        });
        new RxManager().post("LOGIN_SUCCEES", "token");
        new RxManager().post("GOTO_MINE", "other");
        // Runs the queued main-thread work before asserting, so any event delivered through the
        // main looper has arrived.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.<Object>asList("token"), heard);
        // After clear, even this page's own post is not heard, so the count stays at 1.
        page.clear();
        page.post("LOGIN_SUCCEES", "again");
        ShadowLooper.idleMainLooper();
        assertEquals(1, heard.size());
    }
}
