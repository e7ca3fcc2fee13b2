package com.cydanex.cydanex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.cydanex.cydanex.Config.Constants;
import com.zhy.http.okhttp.request.RequestCall;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import java.lang.reflect.Field;
import java.util.ArrayList;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * Base of the app's tests: starts the server stand-in once per run on a free port, points the app
 * at it (app.server), waits for answers that arrive on the main looper, and closes the test's
 * windows after it.
 */
public abstract class TestSupport {
    private static StubServer running;

    /** The server stand-in and the app, for each test; nobody is signed in in memory. */
    protected StubServer server;
    protected Context app;

    @Before
    public void startApp() throws Exception {
        server = server();
        app = RuntimeEnvironment.getApplication();
        Constants.clearSession();
    }

    /**
     * Some screens leave a countdown thread that posts to their views for 60 s; with the windows
     * closed those posts lay nothing out while later tests run. What is queued runs first: a
     * ButterKnife click re-enables clicks (for every later test too) only through a post. Answers
     * still on their way (for at most 5 s) reach this test's screens, not the next test's.
     */
    @After
    public void closeWindows() throws Exception {
        Field client = RequestCall.class.getDeclaredField("CLIENT");
        client.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) client.get(null)).dispatcher();
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end && sleep());
        shadowOf(Looper.getMainLooper()).idle();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (View view : new ArrayList<>(windows.getWindowViews())) {
            windows.removeView(view, true);
        }
    }

    private static boolean sleep() throws InterruptedException {
        Thread.sleep(20);
        return true;
    }

    public static synchronized StubServer server() throws Exception {
        if (running == null) {
            running = StubServer.start(0);
        }
        System.setProperty("app.server", running.origin());
        return running;
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
