package com.cydanex.cydanex.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cydanex.cydanex.R;
import com.cydanex.cydanex.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

/** What the account screens' tests share: fresh mobiles, typing, signing in through LoginActivity. */
final class Accounts {
    private static final AtomicInteger next = new AtomicInteger((int) (System.currentTimeMillis() % 100000));

    private Accounts() {
    }

    /** A mobile number no test has used in this run. */
    static String freshMobile() {
        return String.format("139%08d", next.incrementAndGet());
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Waits until the code sent to the mobile is there and its answer has reached the screen. */
    static String codeSentTo(StubServer server, String mobile) throws Exception {
        TestSupport.waitUntil(() -> server.store().lastCode(mobile) != null);
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return server.store().lastCode(mobile);
    }

    /** LoginActivity as its callers start it, with the agreement ticked and switched to password sign-in. */
    static LoginActivity passwordLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        click(login, R.id.img_agree);
        click(login, R.id.fastOrPassword);
        return login;
    }

    /** Signs in through the screen and waits for the server's answer to be handled. */
    static LoginActivity signIn(String mobile, String password) throws Exception {
        LoginActivity login = passwordLogin();
        type(login, R.id.phone_acc, mobile);
        type(login, R.id.phone_pwd, password);
        click(login, R.id.login_Login);
        TestSupport.waitUntil(() -> login.findViewById(R.id.login_Login).isClickable());
        return login;
    }
}
