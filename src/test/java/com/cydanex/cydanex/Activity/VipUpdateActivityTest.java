package com.cydanex.cydanex.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydanex.cydanex.Bean.CommonOrder;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Membership upgrade (VipUpdateActivity, as the mine page opens it), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VipUpdateActivityTest extends TestSupport {

    static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** A gold member (a paid order made earlier) may take gold or diamond, not silver; ordering stays unpaid. */
    @Test
    public void goldMemberOrdersGoldAgainNotSilver() throws Exception {
        String uid = ActivityDetailTest.signIn();
        JsonObject f = new JsonObject();
        f.addProperty("order_source", "3");
        f.addProperty("goods_id", "2");
        f.addProperty("goods_name", "金卡会员");
        f.addProperty("order_amount", "399.00");
        JsonObject gold = server.store().orders.create(uid, f);
        gold.addProperty("pay_status", 1);
        gold.addProperty("pay_time", System.currentTimeMillis() / 1000);

        VipUpdateActivity v = Robolectric.buildActivity(VipUpdateActivity.class, new Intent(app, VipUpdateActivity.class)).setup().get();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        ActivityDetailTest.click(v.findViewById(R.id.line_vip3));
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("您只能购买相同或更高等级的会员", ((TextView) refused.findViewById(R.id.tx_info)).getText().toString());
        assertEquals(R.mipmap.ic_nor, icon(v.findViewById(R.id.img_vip3)));
        ActivityDetailTest.click(v.findViewById(R.id.line_vip2));
        assertEquals(R.mipmap.ic_sele, icon(v.findViewById(R.id.img_vip2)));
        assertEquals(R.mipmap.ic_nor, icon(v.findViewById(R.id.img_vip1)));

        ActivityDetailTest.click(v.findViewById(R.id.btn_update));
        Intent pay = shadowOf(v).getNextStartedActivity();
        CommonOrder order = (CommonOrder) pay.getExtras().get("order");
        assertEquals("2", order.getGoods_id());
        PaywayOrderActivity p = Robolectric.buildActivity(PaywayOrderActivity.class, pay).setup().get();
        waitUntil(() -> "￥399.00".equals(((TextView) p.findViewById(R.id.ac_payway_order_sn_price)).getText().toString()));
        assertEquals(1, server.store().orders.paid(uid).size());
        assertEquals(2, server.store().orders.byId.values().stream().filter(o -> uid.equals(o.get("uid").getAsString())).count());
    }
}
