/*
 * Checks the points features. Each test makes a new user with a chosen balance, saves its session,
 * and builds screens through start, then checks both screen text and the server store. The tests
 * cover signing in twice on one day, the shop tabs and goods link, and quantity limits from stock
 * and balance. They also cover an exchange with a picked address, which later appears in the
 * balance and exchange records. The card holder tests redeem and give cards, recreate the screen,
 * and check that a redeemed gold card becomes the user's membership. The helpers lay out the
 * window before reading list rows and run the main looper after each click.
 */
package com.cydanex.cydanex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.EasyMessageDlg;
import com.cydanex.cydanex.CustomView.SignPushDlg;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.TestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallerio.recyclerlibrary.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

/** Daily sign-in, points, the exchange shop and the card holder, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest extends TestSupport {
    /**
     * Set by signIn and read by card, so each card carries the current user's mobile; card must be
     * called after signIn.
     */
    private String mobile;

    /** A new user with the given opening balance, signed in the way the app saves a sign-in. */
    private String signIn(int points) {
        mobile = Accounts.freshMobile();
        String uid = server.store().addUser(mobile, "86", "abc123", "", "");
        // Balances are keyed by mobile in the store's points object, not by uid.
        server.store().data.getAsJsonObject("points").addProperty(mobile, points);
        Constants.saveUserInfo(app, uid, server.store().newSession(uid));
        return uid;
    }

    @Test
    public void signInOnceADay() throws Exception {
        String uid = signIn(0);
        // The screen is opened with is_sign 0, and the test expects it to sign the user in and
        // show the reward dialog.
        SignActivity sign = start(SignActivity.class, new Intent().putExtra("is_sign", "0"));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SignPushDlg);
        // A first sign-in from a balance of 0 gives 5 points, so the balance reads 5 and the
        // streak is one day.
        assertEquals("+5积分", dialogText(R.id.tv_points));
        waitUntil(() -> "5".equals(text(sign, R.id.tv_sign_nums)));
        assertEquals("已连续签到1天", text(sign, R.id.tv_sign_days));
        assertEquals("50", text(sign, R.id.max_point));
        assertEquals("第7天", text(sign, R.id.tv_sign_dayindex7));
        String today = String.valueOf(LocalDate.now().getDayOfMonth());
        // Today is marked by drawing its day number in white. find returns the first view whose
        // text equals today's day of month, so the check depends on that view being the one found
        // first.
        waitUntil(() -> find(sign.findViewById(R.id.calendarView), today).getCurrentTextColor() == Color.WHITE);
        // The store's user JSON must record is_sign 1 after the sign-in.
        assertEquals("1", server.store().userJson(uid).get("is_sign").getAsString());

        // A second screen on the same day shows the already-signed message and the balance stays
        // 5, so points are granted once a day.
        SignActivity again = start(SignActivity.class, new Intent().putExtra("is_sign", "0"));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof EasyMessageDlg);
        assertEquals("今天已经签到过了，明天再来吧", dialogText(R.id.tx_info));
        waitUntil(() -> "5".equals(text(again, R.id.tv_sign_nums)));
    }

    @Test
    public void shopCategoriesAndGoodsOpenTheGoodsPage() throws Exception {
        signIn(500);
        JifenDuihuanActivity shop = start(JifenDuihuanActivity.class, new Intent());
        waitUntil(() -> "积分500".equals(text(shop, R.id.jfdh_tv_jifen)));
        android.support.design.widget.TabLayout tabs = shop.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("精选图书", tabs.getTabAt(0).getText().toString());
        RecyclerView grid = shop.findViewById(R.id.tab_recy);
        // Waits for the item at position 2, which the test expects to be goods 102 at 150 points.
        waitUntil(() -> row(shop, grid, 2) != null);
        assertEquals("《领导力》", text(row(shop, grid, 2), R.id.tv_goods_name));
        assertEquals("150积分", text(row(shop, grid, 2), R.id.tv_goods_points));
        click(row(shop, grid, 2));
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("goods_id"));
    }

    /** 《领导力》 has 2 in stock at 150 points; the user has 200. */
    @Test
    public void quantityPastStockOrPointsGetsPrompt() throws Exception {
        signIn(200);
        GoodsDetailActivity goods = start(GoodsDetailActivity.class, new Intent().putExtra("goods_id", "102"));
        // The label shows the user's balance of 200, not the goods price.
        waitUntil(() -> "剩余：200积分".equals(text(goods, R.id.tv_goods_points)));
        // Quantity starts at 1, and the first add reaches 2, the stock. The second add is refused
        // with the stock prompt and the number stays 2. Exchanging then needs 2 x 150 = 300 points
        // against 200, so it is refused and no screen starts.
        click(goods.findViewById(R.id.img_goods_add));
        click(goods.findViewById(R.id.img_goods_add));
        assertEquals("商品剩余数量不足", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(goods, R.id.tv_goods_number));
        click(goods.findViewById(R.id.exchange_btn));
        assertEquals("剩余积分不足", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(goods).getNextStartedActivity());
    }

    @Test
    public void exchangeWithChosenAddressLowersBalanceAndIsRecorded() throws Exception {
        String uid = signIn(500);
        // addressesOf returns this user's address list in the store. Adding to it seeds the
        // address book, with the first entry marked default.
        List<JsonObject> book = server.store().addressesOf(uid);
        book.add(address("1", "张三", "1"));
        book.add(address("2", "李四", "0"));
        GoodsDetailActivity goods = start(GoodsDetailActivity.class, new Intent().putExtra("goods_id", "101"));
        waitUntil(() -> "剩余：500积分".equals(text(goods, R.id.tv_goods_points)));
        click(goods.findViewById(R.id.exchange_btn));
        Intent orderIntent = shadowOf(goods).getNextStartedActivityForResult().intent;
        OrderWriteActivity order = Robolectric.buildActivity(OrderWriteActivity.class, orderIntent).setup().get();
        // The order page opens on the default address, showing the consignee's first character
        // followed by two asterisks, at a price of 200 points for goods 101.
        waitUntil(() -> "姓名：张**".equals(text(order, R.id.address_name)));
        assertEquals("200积分", text(order, R.id.orderwrite_tv_price));

        click(order.findViewById(R.id.orderwrite_address_rela));
        Intent pick = shadowOf(order).getNextStartedActivityForResult().intent;
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        RecyclerView rows = list.findViewById(R.id.address_recy);
        waitUntil(() -> row(list, rows, 1) != null);
        click(row(list, rows, 1));
        // The address list was started for a result. Passing its result back with receiveResult
        // switches the order page to the second address.
        shadowOf(order).receiveResult(pick, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("姓名：李**", text(order, R.id.address_name));

        click(order.findViewById(R.id.orderwrite_tv_pay));
        waitUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertEquals(AntData.OrderWriteResult, shadowOf(order).getResultCode());
        // The store keeps each exchange under the user's points entry. Its address_id must be 2,
        // the address picked, not the default 1.
        JsonObject exchange = server.store().points.get(uid).getAsJsonArray("exchanges").get(0).getAsJsonObject();
        assertEquals("2", exchange.get("address_id").getAsString());

        MineJifenActivity balance = start(MineJifenActivity.class, new Intent());
        RecyclerView records = balance.findViewById(R.id.jifen_pullrecy);
        // 500 - 200 = 300: the balance screen must show 300 and a first record of -200 for the
        // exchange.
        waitUntil(() -> "300".equals(text(balance, R.id.tv_jifen_nums)) && row(balance, records, 1) != null);
        assertEquals("兑换《经营的本质》 x1", text(row(balance, records, 1), R.id.tv_title));
        assertEquals("-200", text(row(balance, records, 1), R.id.tv_points));
        JifenRecordsActivity history = start(JifenRecordsActivity.class, new Intent());
        RecyclerView exchanges = history.findViewById(R.id.jifenrecords_recy);
        waitUntil(() -> row(history, exchanges, 1) != null);
        assertEquals("《经营的本质》", text(row(history, exchanges, 1), R.id.tv_order_title));
        assertEquals("200积分", text(row(history, exchanges, 1), R.id.tv_order_points));
    }

    @Test
    public void cardHolderRedeemsAndGivesUnusedCards() throws Exception {
        String uid = signIn(0);
        // Cards are added to the store's data array, each carrying the user's mobile through
        // card(). The two with state 0 fill the first tab, and the one with state 2 is counted
        // among the used cards.
        JsonArray cards = server.store().data.getAsJsonArray("cards");
        cards.add(card("黄金会员卡", "A1", "0"));
        cards.add(card("白银会员卡", "A2", "0"));
        cards.add(card("钻石会员卡", "A3", "2"));
        MyCardHolderActivity holder = start(MyCardHolderActivity.class, new Intent());
        RecyclerView unused = holder.findViewById(R.id.fl_cardholder).findViewById(R.id.order_recy);
        waitUntil(() -> row(holder, unused, 2) != null);
        assertEquals("卡号：A2", text(row(holder, unused, 2), R.id.tv_card_num));

        // Redeeming row 1 removes that card, so the next action on row 1 targets the card that was
        // second.
        click(row(holder, unused, 1).findViewById(R.id.tv_duihuan));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        click(row(holder, unused, 1).findViewById(R.id.tv_zengsong));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        // Giving asks for a share target. Choosing the first entry ends in a share-failure toast,
        // yet the card still leaves the unused list, which ends with no cards.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("分享失败"));
        assertEquals(0, unused.getAdapter().getItemCount() - 2);
        List<JsonObject> held = server.store().cards.get(uid);
        // In the store, the redeemed card holds state 2 and the given one state 1, in the order
        // they were added.
        assertEquals("2", held.get(0).get("state").getAsString());
        assertEquals("1", held.get(1).get("state").getAsString());

        click(holder.findViewById(R.id.tv_used));
        ViewGroup frame = holder.findViewById(R.id.fl_cardholder);
        // The used tab is the frame's second child. It lists three cards, with row 2 showing a
        // gift time and row 3 a use time.
        RecyclerView used = (RecyclerView) frame.getChildAt(1).findViewById(R.id.order_recy);
        waitUntil(() -> used.getAdapter().getItemCount() - 2 == 3 && row(holder, used, 3) != null);
        assertTrue(text(row(holder, used, 2), R.id.tv_card_time).startsWith("赠送时间："));
        assertTrue(text(row(holder, used, 3), R.id.tv_card_time).startsWith("使用时间："));
    }

    /** Turning the phone rebuilds the card holder with its two tabs, not a second pair over the first. */
    @Test
    public void cardHolderRecreatedKeepsOneListPerTab() throws Exception {
        signIn(0);
        server.store().data.getAsJsonArray("cards").add(card("黄金会员卡", "C1", "0"));
        ActivityController<MyCardHolderActivity> controller = Robolectric.buildActivity(MyCardHolderActivity.class,
                new Intent(app, MyCardHolderActivity.class)).setup();
        // After recreate, the frame must still hold exactly two children. Switching to the used
        // tab must hide the first and show the second.
        controller.recreate();
        MyCardHolderActivity holder = controller.get();
        ViewGroup frame = holder.findViewById(R.id.fl_cardholder);
        RecyclerView unused = frame.findViewById(R.id.order_recy);
        waitUntil(() -> row(holder, unused, 1) != null);
        assertEquals(2, frame.getChildCount());
        click(holder.findViewById(R.id.tv_used));
        assertEquals(View.GONE, frame.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, frame.getChildAt(1).getVisibility());
    }

    /** A gold card redeemed in the card holder is that membership: silver is no longer offered. */
    @Test
    public void redeemedGoldCardMakesAGoldMember() throws Exception {
        signIn(0);
        JsonObject gold = card("黄金会员卡", "B1", "0");
        // Only card_type sets this card apart from the other tests' cards, and the later check
        // depends on the redemption turning it into a membership level.
        gold.addProperty("card_type", "2");
        server.store().data.getAsJsonArray("cards").add(gold);
        MyCardHolderActivity holder = start(MyCardHolderActivity.class, new Intent());
        RecyclerView unused = holder.findViewById(R.id.fl_cardholder).findViewById(R.id.order_recy);
        waitUntil(() -> row(holder, unused, 1) != null);
        click(row(holder, unused, 1).findViewById(R.id.tv_duihuan));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        waitUntil(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));

        VipUpdateActivity update = start(VipUpdateActivity.class, new Intent());
        // Waits until the latest dialog has closed, so the upgrade screen has its data before
        // line_vip3 is clicked.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(update.findViewById(R.id.line_vip3));
        assertEquals("您只能购买相同或更高等级的会员", dialogText(R.id.tx_info));
    }

    /** Reading cards: the books exchanged with them and the cards left; a book opens its lesson. */
    @Test
    public void readingCardsShowBooksExchangedAndWhatIsLeft() throws Exception {
        String uid = signIn(0);
        // With read_cards 1 and book 1 in the user's exchanges, the label reads one book exchanged
        // and one left, and the exchange button is enabled.
        server.store().users.get(uid).addProperty("read_cards", 1);
        server.store().catalogue.set(server.store().catalogue.exchanges, uid).add("1");
        PeopleReadingActivity reading = start(PeopleReadingActivity.class, new Intent());
        RecyclerView books = reading.findViewById(R.id.peopleread_recy);
        waitUntil(() -> "已兑换1本，还剩1本".equals(text(reading, R.id.tv_booknum)) && row(reading, books, 1) != null);
        assertEquals("从优秀到卓越", text(row(reading, books, 1), R.id.tv_book_name));
        assertTrue(reading.findViewById(R.id.tv_exchange).isEnabled());
        click(row(reading, books, 1));
        Intent lesson = shadowOf(reading).getNextStartedActivity();
        assertEquals(ReadingActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("1", lesson.getStringExtra("book_id"));
        click(reading.findViewById(R.id.tv_exchange));
        // The exchange button must start a screen with cat_id 0.
        assertEquals("0", shadowOf(reading).getNextStartedActivity().getStringExtra("cat_id"));
    }

    private JsonObject card(String name, String code, String state) {
        // Formats lenient JSON with single-quoted values, putting the code into both card_code and
        // the url's code parameter. A value containing a quote would break the parse.
        return JsonParser.parseString(String.format("{mobile:'%s',goods_name:'%s',card_code:'%s',state:'%s',create_time:'2024-05-01',"
                + "receive_time:'2024-05-02',url:'http://www.bookclub.example/card?code=%s'}", mobile, name, code, state, code)).getAsJsonObject();
    }

    private static JsonObject address(String id, String consignee, String isDefault) {
        // The same lenient JSON, in which the id fills both address_id and the street number.
        return JsonParser.parseString(String.format("{address_id:'%s',consignee:'%s',mobile:'13800138000',address:'体育西路%s号',"
                + "is_default:'%s'}", id, consignee, id, isDefault)).getAsJsonObject();
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setClass replaces any component on the intent, so callers pass a bare Intent carrying
        // only extras.
        return Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup().get();
    }

    /** The row at a list position after a layout pass; pull-to-refresh lists have data at 1 .. count - 2. */
    private static View row(Activity a, RecyclerView list, int position) {
        // The last adapter position of a pull-to-refresh list is not data, so positions from count
        // - 1 up return null. For example, with a count of 3 only position 1 is data.
        if (list instanceof PullToRefreshRecyclerView && position >= list.getAdapter().getItemCount() - 1) return null;
        View root = a.getWindow().getDecorView();
        // Measuring and laying out the whole window at 720 by 1600 makes the list bind holders for
        // the positions that fit. A position outside that area still returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1600);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** Clicks, then runs what the click posted (ButterKnife takes no click until its post has run). */
    private static void click(View v) {
        v.performClick();
        // Idling the looper also runs the work the click started, so the toasts and dialogs it
        // posts exist when the next line checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView find(View root, String text) {
        // Searches depth first and returns the first TextView whose whole text equals the target,
        // or null if none matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static String dialogText(int id) {
        // Reads from the latest dialog, whichever it is, so callers first wait for the expected
        // dialog type.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        TextView t = root.findViewById(id);
        // A missing view fails here, with an assert, rather than with a NullPointerException in
        // the caller.
        assertNotNull(t);
        return t.getText().toString();
    }
}
