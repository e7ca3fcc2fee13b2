/*
 * Checks the orders screen for a per-test user, who has one paid and one unpaid order in the
 * server store. The fixture waits until the all-orders label and the unpaid row both show, and
 * checks the awaiting and paid counts of 1 each. The row helper searches only visible tabs, so
 * after a tab switch only that tab's rows can be found. The tests check that the pay button hands
 * the unpaid order to the payment screen, that a recreated screen keeps a single list, and that
 * cancelling changes the counts and the stored order.
 */
package com.cydanex.cydanex.Activity;

import static com.cydanex.cydanex.Activity.ActivityDetailTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydanex.cydanex.Bean.CommonOrder;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My orders (MyOrdersActivity, as the mine page opens it): tabs with counts, pay and cancel, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersActivityTest extends TestSupport {
    private String uid;
    /**
     * The unpaid order's stored JSON. The tests read it after the app's cancel request and find
     * the cancel recorded on this same object.
     */
    private JsonObject card;
    private MyOrdersActivity a;

    /** An order of the user in the order store; paid ones as if paid a minute ago. */
    public static JsonObject order(String uid, String source, String goodsId, String name, String amount, boolean paid) throws Exception {
        // Builds the request fields, with book_id and ceo_id fixed at "1", and lets the order
        // store create the order. It then sets pay_status and pay_time on the returned object.
        JsonObject f = new JsonObject();
        f.addProperty("order_source", source);
        f.addProperty("goods_id", goodsId);
        f.addProperty("goods_name", name);
        f.addProperty("order_amount", amount);
        f.addProperty("book_id", "1");
        f.addProperty("ceo_id", "1");
        JsonObject o = server().store().orders.create(uid, f);
        o.addProperty("pay_status", paid ? 1 : 0);
        // pay_time is in Unix seconds. For example, a clock of 1700000060000 ms gives 1700000060 -
        // 60 = 1700000000.
        if (paid) o.addProperty("pay_time", System.currentTimeMillis() / 1000 - 60);
        return o;
    }

    /** A paid lesson and an unpaid gold card, the list open on all orders. */
    @Before
    public void open() throws Exception {
        uid = ActivityDetailTest.signIn();
        order(uid, "2", "101", "从优秀到卓越", "39.90", true);
        card = order(uid, "3", "2", "金卡会员", "399.00", false);
        a = Robolectric.buildActivity(MyOrdersActivity.class, new Intent(app, MyOrdersActivity.class)).setup().get();
        // With one paid and one unpaid order, the labels must read 2 for all orders, 1 awaiting
        // payment and 1 paid.
        waitUntil(() -> "全部订单（2）".equals(text(a, R.id.order_tv1)) && row("金卡会员") != null);
        assertEquals("待付款（1）", text(a, R.id.order_tv2));
        assertEquals("已付款（1）", text(a, R.id.order_tv3));
    }

    private static String text(Object in, int id) {
        // Accepts either a row view or the activity, so one lookup serves both the tab labels and
        // the row fields. Any other object fails the cast.
        View v = in instanceof View ? ((View) in).findViewById(id) : ((MyOrdersActivity) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** The row of the visible tab showing this goods name, or null. */
    private View row(String name) {
        // Tabs are the frame's children and hidden ones are skipped. List children that have no
        // title view are passed over rather than read.
        ViewGroup tabs = a.findViewById(R.id.frame_order_content);
        for (int t = 0; t < tabs.getChildCount(); t++) {
            if (tabs.getChildAt(t).getVisibility() != View.VISIBLE) continue;
            ViewGroup list = tabs.getChildAt(t).findViewById(R.id.order_recy);
            for (int i = 0; i < list.getChildCount(); i++) {
                View r = list.getChildAt(i);
                if (r.findViewById(R.id.tv_order_title) != null && name.equals(text(r, R.id.tv_order_title))) return r;
            }
        }
        return null;
    }

    @Test
    public void continuePayingOpensPaymentWithTheOrder() throws Exception {
        // The paid state is read from the image's content description, while the unpaid row shows
        // its state as text.
        assertEquals("已付款", row("从优秀到卓越").findViewById(R.id.img_order_state).getContentDescription());
        assertEquals(View.GONE, row("从优秀到卓越").findViewById(R.id.tv_order_pay).getVisibility());
        assertEquals("讲师：王明远（讲透企业跨越的七个要素）", text(row("从优秀到卓越"), R.id.tv_order_detail));
        View unpaid = row("金卡会员");
        assertEquals("待付款", text(unpaid, R.id.tv_order_state));
        click(unpaid.findViewById(R.id.tv_order_pay));
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PaywayOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen receives the order as a CommonOrder extra, and a matching order_id
        // ties it to the stored unpaid order.
        assertEquals(card.get("order_id").getAsString(), ((CommonOrder) pay.getExtras().get("order")).getOrder_id());
    }

    @Test
    public void recreatedScreenShowsOneListOfAllOrders() throws Exception {
        // recreate destroys and rebuilds the activity. A child count of 1 afterwards shows the
        // rebuilt screen did not stack a second all-orders list on the first.
        ActivityController<MyOrdersActivity> c = Robolectric.buildActivity(MyOrdersActivity.class, new Intent(app, MyOrdersActivity.class)).setup();
        c.recreate();
        a = c.get();
        waitUntil(() -> "全部订单（2）".equals(text(a, R.id.order_tv1)) && row("金卡会员") != null);
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.frame_order_content)).getChildCount());
    }

    @Test
    public void cancelledOrderLeavesAwaitingPayment() throws Exception {
        // The delete button asks for confirmation in a dialog, and that dialog's OK sends the
        // cancel.
        click(row("金卡会员").findViewById(R.id.tv_order_detele));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitUntil(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("待付款（0）", text(a, R.id.order_tv2));
        assertEquals("全部订单（1）", text(a, R.id.order_tv1));
        // The stored order is marked cancelled and its pay_status stays 0. Even so, it leaves both
        // counts: all orders goes from 2 to 1 and awaiting payment from 1 to 0.
        assertTrue(card.has("cancelled"));
        assertEquals(0, card.get("pay_status").getAsInt());

        // With no unpaid orders left, opening the awaiting-payment tab must show the empty-list
        // toast and no row for the card.
        click(a.findViewById(R.id.order_line2));
        waitUntil(() -> "暂无相关订单信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, row("金卡会员"));
    }
}
