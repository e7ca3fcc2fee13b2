/*
 * Checks buying a course and paying for it. The first test plays a lesson past its trial, takes
 * the offered purchase, and builds the payment screen from the intent that the offer produced. The
 * other two build the payment screen from a bare CommonOrder and find the order it created in the
 * store by the number it displays. They then check that each payment attempt leaves pay_status at
 * 0. The second test also builds the finish page from AntData's finish fields and follows its back
 * button.
 */
package com.cydanex.cydanex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.cydanex.cydanex.Bean.CommonOrder;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.CustomView.LoadingAlertDialog;
import com.cydanex.cydanex.MainActivity;
import com.cydanex.cydanex.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying a course from its trial end, paying the order (WeChat, Alipay) and the finish page, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaywayOrderActivityTest extends LessonTestSupport {

    @Test
    public void courseTrialEndOffersOrderThatPaywayShows() throws Exception {
        signIn(0);
        SchoolReadingActivity_TX s = Robolectric.buildActivity(SchoolReadingActivity_TX.class,
                lesson(SchoolReadingActivity_TX.class, "5", "3", 0)).setup().get();
        // The lesson screen's list must hold three rows, and pending work is settled, before
        // playback starts.
        waitUntil(() -> rows(s.findViewById(R.id.recycler_yiqidu)) == 3);
        settle();
        click(s, R.id.imageView_start_read);
        play(123);
        View offer = popup();
        assertEquals("￥99.00", text(offer, R.id.tv_shop_price));
        offer.findViewById(R.id.vip_follower).performClick();
        Intent next = shadowOf(s).getNextStartedActivity();
        // The offer starts the next screen with the order as a serializable extra. Its book_id is
        // the lesson's book, and order_source 2 is the value the other tests set by hand.
        CommonOrder order = (CommonOrder) next.getSerializableExtra("order");
        assertEquals("5", order.getBook_id());
        assertEquals("2", order.getOrder_source());

        // Building the payment screen from the captured intent shows that the order extra alone is
        // enough for it to reach and display the 99.00 price.
        PaywayOrderActivity pay = Robolectric.buildActivity(PaywayOrderActivity.class, next).setup().get();
        waitUntil(() -> "￥99.00".equals(text(pay.getWindow().getDecorView(), R.id.ac_payway_order_sn_price)));
    }

    /** Neither app is here: WeChat gets no request through, Alipay answers failure; the order stays unpaid. */
    @Test
    public void payingByWeChatAndAlipayLeavesOrderUnpaidAndFinishPageReadsIt() throws Exception {
        String uid = signIn(0);
        CommonOrder order = new CommonOrder();
        order.setBook_id("3");
        order.setOrder_source("2");
        PaywayOrderActivity pay = Robolectric.buildActivity(PaywayOrderActivity.class,
                new Intent(app, PaywayOrderActivity.class).putExtra("order", order)).setup().get();
        View page = pay.getWindow().getDecorView();
        waitUntil(() -> "￥29.90".equals(text(page, R.id.ac_payway_order_sn_price)));
        // The screen creates the order and shows its number. Looking that number up returns the
        // stored JSON, which the later waits poll for pay_code and pay_status.
        JsonObject made = server.store().orders.of(uid, text(page, R.id.ac_payway_order_sn_number));

        // The first press uses the screen's initial method. pay_code appearing shows the server
        // recorded a method before the test switches to the second method and pays again.
        pay.findViewById(R.id.ac_payway_order_button_pay).performClick();
        waitUntil(() -> made.has("pay_code"));
        pay.findViewById(R.id.ac_payway_order_linear_02).performClick();
        play(5);
        pay.findViewById(R.id.ac_payway_order_button_pay).performClick();
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // pay_code ends as alipay, the last method tried. pay_status stays 0 and no screen is
        // started after the failure.
        assertEquals("alipay", made.get("pay_code").getAsString());
        assertEquals(0, made.get("pay_status").getAsInt());
        assertNull(shadowOf(pay).getNextStartedActivity());

        // The finish page takes its id and price from AntData's static finish fields, so it shows
        // 29.90 only if the payment flow left this order's values there.
        OrderFinishActivity finish = Robolectric.buildActivity(OrderFinishActivity.class, new Intent(app, OrderFinishActivity.class)
                .putExtra("payid", AntData.finishPayid).putExtra("price", AntData.finishPrice)).setup().get();
        assertEquals("订单金额：￥29.90", text(finish.getWindow().getDecorView(), R.id.ac_order_finish_txt_price));
        long asked = System.currentTimeMillis();
        // Polls the wall clock until more than 1.5 seconds have passed, so the back press comes
        // after that delay.
        waitUntil(() -> System.currentTimeMillis() - asked > 1500);
        finish.findViewById(R.id.ac_order_finish_obt_back).performClick();
        // Back starts two screens in order: first the reading screen for the paid book 3, then
        // MainActivity.
        Intent lesson = shadowOf(finish).getNextStartedActivity();
        assertEquals(ReadingActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("3", lesson.getStringExtra("book_id"));
        assertEquals(MainActivity.class.getName(), shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
    }

    /** Without WeChat, paying by it offers to install it instead of a spinner that never ends; the order stays unpaid. */
    @Test
    public void payingByWeChatWithoutItOffersToInstallIt() throws Exception {
        String uid = signIn(0);
        CommonOrder order = new CommonOrder();
        order.setBook_id("3");
        order.setOrder_source("2");
        PaywayOrderActivity pay = Robolectric.buildActivity(PaywayOrderActivity.class,
                new Intent(app, PaywayOrderActivity.class).putExtra("order", order)).setup().get();
        View page = pay.getWindow().getDecorView();
        waitUntil(() -> "￥29.90".equals(text(page, R.id.ac_payway_order_sn_price)));
        JsonObject made = server.store().orders.of(uid, text(page, R.id.ac_payway_order_sn_number));

        pay.findViewById(R.id.ac_payway_order_button_pay).performClick();
        // Polls the latest alert's message text. String.valueOf turns a missing message into
        // "null" instead of throwing.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "您还没有安装微信客户端 是否去安装？"
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // Every dialog shown so far is checked, not only the latest, so a loading dialog still
        // showing behind the install prompt fails the test.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof LoadingAlertDialog && d.isShowing());
        }
        assertEquals(0, made.get("pay_status").getAsInt());
    }
}
