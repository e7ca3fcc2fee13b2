package com.cydanex.cydanex.Activity;

import static com.cydanex.cydanex.Activity.ActivityDetailTest.chooseSessions;
import static com.cydanex.cydanex.Activity.ActivityDetailTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The event page (ActivityDetailNew, as the event list opens it with "activity_id"), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ActivityDetailNewTest extends TestSupport {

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
        String uid = ActivityDetailTest.signIn();
        ActivityDetailNew a = open("1");
        click(a.findViewById(R.id.tv_join));
        chooseSessions(0, 1);
        waitUntil(() -> "您已申请报名，等待审核".equals(((TextView) a.findViewById(R.id.tv_join)).getText().toString()));
        assertEquals("报名成功，请等待审核", text(ShadowDialog.getLatestDialog(), R.id.tx_info));
        assertEquals(2, ActivityDetailTest.signup("1", uid).get("option").getAsString().split(",").length);
    }

    /** Signed out, sign-up asks for sign-in; signed in, a paid event's sign-up opens payment, which stays unpaid. */
    @Test
    public void paidEventAsksForSignInThenPayment() throws Exception {
        ActivityDetailNew a = open("2");
        click(a.findViewById(R.id.tv_join));
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(AntData.ActivityDetailRequestLoginResult, login.requestCode);

        String uid = ActivityDetailTest.signIn();
        click(a.findViewById(R.id.tv_join));
        chooseSessions(1);
        waitUntil(() -> "请支付活动费用".equals(text(ShadowDialog.getLatestDialog(), R.id.tx_info)));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PaywayOrderActivity.class.getName(), pay.getComponent().getClassName());
        PaywayOrderActivity p = Robolectric.buildActivity(PaywayOrderActivity.class, pay).setup().get();
        waitUntil(() -> "￥199.00".equals(((TextView) p.findViewById(R.id.ac_payway_order_sn_price)).getText().toString()));
        JsonObject order = server.store().orders.byId.values().stream().filter(o -> uid.equals(o.get("uid").getAsString())).findFirst().get();
        assertEquals("2", order.get("activity_id").getAsString());
        assertEquals(0, order.get("pay_status").getAsInt());
        assertNull(ActivityDetailTest.signup("2", uid));
    }
}
