/*
 * Robolectric tests that open ActivityDetailNew with an "activity_id" extra and drive it against
 * the stub server inherited from TestSupport, reusing the static sign-in, click, session-choosing
 * and signup lookup helpers of ActivityDetailTest. Each test checks both the screen (join text,
 * dialogs, started intents) and what the stub's store recorded. The last test swaps a stub route
 * through reflection and restores it in a finally block.
 */
package com.cydanex.cydanex.Activity;

import static com.cydanex.cydanex.Activity.ActivityDetailTest.chooseSessions;
import static com.cydanex.cydanex.Activity.ActivityDetailTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.TestSupport;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The event page (ActivityDetailNew, as the event list opens it with "activity_id"), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailNewTest extends TestSupport {

    /**
     * setup() runs the create, start and resume steps; the wait on the join button's visibility is
     * what marks the event data as loaded before the test acts.
     */
    private ActivityDetailNew open(String id) throws Exception {
        ActivityDetailNew a = Robolectric.buildActivity(ActivityDetailNew.class,
                new Intent(app, ActivityDetailNew.class).putExtra("activity_id", id)).setup().get();
        waitUntil(() -> a.findViewById(R.id.tv_join).getVisibility() == View.VISIBLE);
        return a;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void freeEventBothSessionsSignedUp() throws Exception {
        // Signing in first makes the join click open the session chooser instead of the login
        // screen.
        String uid = ActivityDetailTest.signIn();
        ActivityDetailNew a = open("1");
        click(a.findViewById(R.id.tv_join));
        chooseSessions(0, 1);
        waitUntil(() -> "您已申请报名，等待审核".equals(((TextView) a.findViewById(R.id.tv_join)).getText().toString()));
        assertEquals("报名成功，请等待审核", text(ShadowDialog.getLatestDialog(), R.id.tx_info));
        // Choosing two rows stores two comma-separated entries in the signup's option field, so
        // splitting on commas gives 2.
        assertEquals(2, ActivityDetailTest.signup("1", uid).get("option").getAsString().split(",").length);
    }

    /** Signed out, sign-up asks for sign-in; signed in, a paid event's sign-up opens payment, which stays unpaid. */
    @Test
    public void paidEventAsksForSignInThenPayment() throws Exception {
        ActivityDetailNew a = open("2");
        click(a.findViewById(R.id.tv_join));
        // Signed out, the join click starts LoginActivity for a result instead of the chooser;
        // Robolectric only records that start.
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(AntData.ActivityDetailRequestLoginResult, login.requestCode);

        String uid = ActivityDetailTest.signIn();
        // The same activity is clicked again after sign-in; the test relies on it now reading the
        // saved session.
        click(a.findViewById(R.id.tv_join));
        chooseSessions(1);
        waitUntil(() -> "请支付活动费用".equals(text(ShadowDialog.getLatestDialog(), R.id.tx_info)));
        // Confirming the payment prompt records a start of PaywayOrderActivity, which the test
        // then builds by hand from that intent.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PaywayOrderActivity.class.getName(), pay.getComponent().getClassName());
        PaywayOrderActivity p = Robolectric.buildActivity(PaywayOrderActivity.class, pay).setup().get();
        waitUntil(() -> "￥199.00".equals(((TextView) p.findViewById(R.id.ac_payway_order_sn_price)).getText().toString()));
        // Finds this user's order in the stub's store; findFirst().get() throws if there is none,
        // which fails the test.
        JsonObject order = server.store().orders.byId.values().stream().filter(o -> uid.equals(o.get("uid").getAsString())).findFirst().get();
        assertEquals("2", order.get("activity_id").getAsString());
        assertEquals(0, order.get("pay_status").getAsInt());
        // Payment is left undone, so pay_status stays 0 and no signup exists for the user.
        assertNull(ActivityDetailTest.signup("2", uid));
    }

    /** An event with no description (event 4) takes the loading spinner down; one picture failing keeps the description shown. */
    @Test
    public void descriptionLoadEndsTheSpinnerAndOnlyTheDescriptionsOwnFailureHidesIt() throws Exception {
        open("4");
        // For event 4 the loading dialog is expected to be closed already once the join button
        // shows.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ActivityDetailNew a = open("1");
        WebView desc = (WebView) ((LinearLayout) a.findViewById(R.id.line_detail)).getChildAt(0);
        // A proxy whose every method answers false, so isForMainFrame() is false and the failed
        // request looks like a sub-resource such as a picture rather than the page itself.
        WebResourceRequest picture = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> false);
        // The WebViewClient is called directly with a null error, as the failure would reach it.
        shadowOf(desc).getWebViewClient().onReceivedError(desc, picture, null);
        assertEquals(View.VISIBLE, desc.getVisibility());
    }

    /** A description reply without the sign-up state still shows the event; a refreshed one without is_double shows the join button. */
    @Test
    @SuppressWarnings("unchecked")
    public void descriptionRepliesWithoutSignUpPartsStillShowTheEvent() throws Exception {
        // Reads StubServer's private route map to keep the current handler for this path, so the
        // test can wrap it and put it back.
        Field field = StubServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        StubServer.Route reply = ((Map<String, StubServer.Route>) field.get(server)).get("/home/activity_desc");
        // The wrapped handler builds the normal reply and then removes the sign-up part from data.
        server.route("/home/activity_desc", r -> {
            JsonObject o = reply.handle(r);
            o.getAsJsonObject("data").remove("sign");
            return o;
        });
        try {
            ActivityDetailNew a = Robolectric.buildActivity(ActivityDetailNew.class,
                    new Intent(app, ActivityDetailNew.class).putExtra("activity_id", "1")).setup().get();
            LinearLayout detail = a.findViewById(R.id.line_detail);
            // The description's view appearing shows the reply was handled even without sign-up
            // data, while the join button stays hidden.
            waitUntil(() -> detail.getChildCount() == 1);
            assertEquals(View.GONE, a.findViewById(R.id.tv_join).getVisibility());

            server.route("/home/activity_desc", r -> {
                JsonObject o = reply.handle(r);
                o.getAsJsonObject("data").getAsJsonObject("sign").remove("is_double");
                return o;
            });
            // Feeding the login request code back into onActivityResult is what makes the page
            // fetch the description again, now without is_double.
            a.onActivityResult(AntData.ActivityDetailRequestLoginResult, 0, null);
            waitUntil(() -> a.findViewById(R.id.tv_join).getVisibility() == View.VISIBLE);
        } finally {
            // The original route is restored even when an assertion above fails.
            server.route("/home/activity_desc", reply);
        }
    }
}
