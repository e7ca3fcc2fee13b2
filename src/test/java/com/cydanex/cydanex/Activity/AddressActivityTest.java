/*
 * Robolectric tests of AddressActivity and AddressEditActivity against the stub server, each
 * signed in as a new user whose address list in the store is held in book. The tests seed
 * addresses directly into that list or create them through the editor and region popup, then check
 * the rendered rows, toasts and dialogs, and the stored fields. The list is driven through an
 * ActivityController so the test can pause it while the editor is open and resume it after saving,
 * which is when it reloads. RecyclerView rows exist only after a forced measure and layout, so
 * every row lookup lays out the window first.
 */
package com.cydanex.cydanex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cydanex.cydanex.Bean.AddressLists;
import com.cydanex.cydanex.Config.AntData;
import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.CustomView.LoadingAlertDialog;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The address book (AddressActivity) and its editor with the region picker, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AddressActivityTest extends TestSupport {
    /**
     * Counter that makes each setUp use a new mobile: seq 1 gives 13766000001, seq 2 gives
     * 13766000002.
     */
    private static int seq;
    /**
     * The user's address list as held by the stub store; seed adds to it and the tests read it to
     * check what the server stored.
     */
    private List<JsonObject> book;

    /** Signed in as a new user, saved the way the app saves a sign-in. */
    @Before
    public void setUp() throws Exception {
        // Each test gets a new user, so addresses from other tests never appear in its list.
        String uid = server.store().addUser("1376600" + String.format("%04d", ++seq), "86", "abc123", "", "");
        Constants.saveUserInfo(RuntimeEnvironment.getApplication(), uid, server.store().newSession(uid));
        book = server.store().addressesOf(uid);
    }

    @Test
    public void addTwoAddressesThroughRegionPicker() throws Exception {
        ActivityController<AddressActivity> list = Robolectric.buildActivity(AddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class)).setup();
        // The empty-list toast shows the first load finished with no addresses.
        TestSupport.waitUntil(() -> "暂无收货地址，请添加".equals(ShadowToast.getTextOfLatestToast()));

        AddressEditActivity edit = openEditor(list, R.id.ac_address_add);
        assertEquals("添加新地址", text(edit, R.id.address_title));
        fill(edit, "张三", "13800138000", "体育西路1号");
        pickRegion(edit, "广东省", "广州市", "天河区");
        // The city field shows province, city and district names joined with no separator.
        assertEquals("广东省广州市天河区", text(edit, R.id.et_city));
        save(edit, list);

        edit = openEditor(list, R.id.ac_address_add);
        fill(edit, "李四", "13900139000", "科技园2号");
        pickRegion(edit, "广东省", "深圳市", "南山区");
        save(edit, list);

        // Resuming the list reloads it, so both saved addresses are expected as rows.
        TestSupport.waitUntil(() -> rows(list.get()) == 2);
        assertEquals("张三", rowText(list.get(), 0, R.id.tv_name));
        // The list masks the phone's middle four digits: 13800138000 is shown as 138****8000.
        assertEquals("138****8000", rowText(list.get(), 0, R.id.tv_phone));
        assertEquals("广东省广州市天河区 体育西路1号", rowText(list.get(), 0, R.id.tv_addressdetail));
        assertEquals("李四", rowText(list.get(), 1, R.id.tv_name));
        assertEquals("广东省深圳市南山区 科技园2号", rowText(list.get(), 1, R.id.tv_addressdetail));
        // The second address stores the district code the picker chose for its third pick.
        assertEquals("221", book.get(1).get("district").getAsString());
    }

    @Test
    public void wrongPhoneGetsPromptAndNothingIsSent() throws Exception {
        ActivityController<AddressActivity> list = Robolectric.buildActivity(AddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class)).setup();
        AddressEditActivity edit = openEditor(list, R.id.ac_address_add);
        // The phone has only 7 digits, so the editor must refuse it.
        fill(edit, "张三", "1380013", "体育西路1号");
        pickRegion(edit, "广东省", "广州市", "天河区");
        // Resetting dialogs means any dialog found later was opened by the save click.
        ShadowDialog.reset();

        edit.findViewById(R.id.ac_address_add).performClick();
        TestSupport.waitUntil(() -> true);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoadingAlertDialog);
        // Nothing reached the store, so no request was made.
        assertTrue(book.isEmpty());
    }

    @Test
    public void editOneSetOtherAsDefaultDeleteOne() throws Exception {
        // Two seeded addresses, the first one the default, so the list starts with two rows.
        seed("张三", "13800138000", "体育西路1号", "1");
        seed("李四", "13900139000", "科技园2号", "0");
        ActivityController<AddressActivity> list = Robolectric.buildActivity(AddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class)).setup();
        TestSupport.waitUntil(() -> rows(list.get()) == 2);

        AddressEditActivity edit = openEditor(list, row(list.get(), 0).findViewById(R.id.tv_edit));
        assertEquals("修改地址", text(edit, R.id.address_title));
        // The editor is prefilled from the seeded region names.
        assertEquals("广东省广州市天河区", text(edit, R.id.et_city));
        ((EditText) edit.findViewById(R.id.et_name)).setText("张三丰");
        ((EditText) edit.findViewById(R.id.et_detail)).setText("体育东路9号");
        save(edit, list);
        TestSupport.waitUntil(() -> rows(list.get()) == 2 && "张三丰".equals(rowText(list.get(), 0, R.id.tv_name)));
        assertEquals("广东省广州市天河区 体育东路9号", rowText(list.get(), 0, R.id.tv_addressdetail));
        // Only name and street changed, so the stored district code stays the seeded 211.
        assertEquals("211", book.get(0).get("district").getAsString());

        // Making row 1 the default must clear the flag on row 0 in the store.
        row(list.get(), 1).findViewById(R.id.tv_defaultaddress).performClick();
        TestSupport.waitUntil(() -> "默认地址修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", book.get(0).get("is_default").getAsString());
        assertEquals("1", book.get(1).get("is_default").getAsString());

        row(list.get(), 0).findViewById(R.id.tv_delete).performClick();
        // Deleting first asks for confirmation; nothing is removed until its OK button is clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否删除该地址", ((TextView) confirm.findViewById(R.id.tx_info)).getText().toString());
        confirm.findViewById(R.id.btn_ok).performClick();
        TestSupport.waitUntil(() -> "删除地址成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, rows(list.get()));
        assertEquals("李四", rowText(list.get(), 0, R.id.tv_name));
        // After the delete the store keeps only the second address.
        assertEquals(1, book.size());
        assertEquals("李四", book.get(0).get("consignee").getAsString());
    }

    @Test
    public void pickingAddressForOrderReturnsItToCaller() throws Exception {
        seed("张三", "13800138000", "体育西路1号", "1");
        String id = seed("李四", "13900139000", "科技园2号", "0");
        // A plain activity stands in as the caller so the request code of the
        // startActivityForResult call can be checked.
        Activity caller = Robolectric.setupActivity(Activity.class);
        Intent intent = new Intent(caller, AddressActivity.class);
        intent.putExtra("isOrderReques", true);
        caller.startActivityForResult(intent, AntData.OrderWriteRequestAddressAc);
        assertEquals(AntData.OrderWriteRequestAddressAc, shadowOf(caller).getNextStartedActivityForResult().requestCode);
        // Robolectric does not start the activity itself, so it is built from the same intent,
        // which carries the isOrderReques flag.
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> rows(list) == 2);

        // With the flag set, a row click finishes the list and returns that row's address as a
        // serializable extra.
        row(list, 1).performClick();
        assertTrue(list.isFinishing());
        assertEquals(AntData.AddressAcResult, shadowOf(list).getResultCode());
        AddressLists picked = (AddressLists) shadowOf(list).getResultIntent().getExtras().getSerializable("address");
        assertEquals(id, picked.getAddress_id());
        assertEquals("李四", picked.getConsignee());
        assertEquals("广州市", picked.getCity_name());
    }

    /** Opened from the profile (no isOrderReques) a row click selects nothing; the default can't be set twice. */
    @Test
    public void profileListDoesNotSelectAndDefaultIsNotResent() throws Exception {
        seed("张三", "13800138000", "体育西路1号", "1");
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class)).setup().get();
        TestSupport.waitUntil(() -> rows(list) == 1);

        // Without the flag the row click leaves the screen open.
        row(list, 0).performClick();
        assertFalse(list.isFinishing());
        // Cleared here so the assertion below sees only dialogs opened by the default click.
        ShadowDialog.reset();
        row(list, 0).findViewById(R.id.tv_defaultaddress).performClick();
        assertEquals("当前已是默认地址", ShadowToast.getTextOfLatestToast());
        // Setting an address that is already the default only shows a toast; no loading dialog
        // means no request was sent.
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoadingAlertDialog);
    }

    /** An address removed meanwhile (say, on another phone) leaves the list when the screen comes back. */
    @Test
    public void addressRemovedMeanwhileLeavesListOnResume() throws Exception {
        seed("张三", "13800138000", "体育西路1号", "1");
        ActivityController<AddressActivity> list = Robolectric.buildActivity(AddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class)).setup();
        TestSupport.waitUntil(() -> rows(list.get()) == 1);

        // The list is paused, the store is emptied behind its back, and resuming must reload and
        // show no rows.
        list.pause();
        book.clear();
        list.resume();
        TestSupport.waitUntil(() -> "暂无收货地址，请添加".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(list.get()));
    }

    private String seed(String consignee, String mobile, String detail, String isDefault) {
        JsonObject a = new JsonObject();
        // Ids come from the store's own counter so they match what the stub hands out.
        a.addProperty("address_id", server.store().nextAddressId());
        a.addProperty("consignee", consignee);
        a.addProperty("mobile", mobile);
        a.addProperty("address", detail);
        // Fixed region codes and names that match what the picker shows for the first pick path,
        // so seeded and picked addresses look alike.
        a.addProperty("province", "2");
        a.addProperty("city", "21");
        a.addProperty("district", "211");
        a.addProperty("province_name", "广东省");
        a.addProperty("city_name", "广州市");
        a.addProperty("district_name", "天河区");
        a.addProperty("is_default", isDefault);
        book.add(a);
        // Returns the new id so a test can match it against what a screen sends back.
        return a.get("address_id").getAsString();
    }

    private AddressEditActivity openEditor(ActivityController<AddressActivity> list, int button) {
        return openEditor(list, list.get().findViewById(button));
    }

    /** Clicks the view that opens the editor, leaves the list (pause) and starts the editor with the list's intent. */
    private AddressEditActivity openEditor(ActivityController<AddressActivity> list, View button) {
        button.performClick();
        // The click only records the editor's start; the test reads that intent and checks it is
        // for AddressEditActivity.
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(AddressEditActivity.class.getName(), next.getComponent().getClassName());
        // Pausing the list here pairs with the resume in save, which triggers the list's reload.
        list.pause();
        return Robolectric.buildActivity(AddressEditActivity.class, next).setup().get();
    }

    /** Saves, waits for the editor to close, and returns to the list (which reloads on resume). */
    private void save(AddressEditActivity edit, ActivityController<AddressActivity> list) throws Exception {
        edit.findViewById(R.id.ac_address_add).performClick();
        // Saving finishes the editor only after the server's answer, so the wait covers the
        // request.
        TestSupport.waitUntil(edit::isFinishing);
        assertEquals("保存地址成功", ShadowToast.getTextOfLatestToast());
        // Back on the list, resume reloads it from the store.
        list.resume();
    }

    private static void fill(Activity edit, String name, String phone, String detail) {
        ((EditText) edit.findViewById(R.id.et_name)).setText(name);
        ((EditText) edit.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) edit.findViewById(R.id.et_detail)).setText(detail);
    }

    /** Opens the region popup from the city field, taps a province, a city and a district, then 确定. */
    private static void pickRegion(AddressEditActivity edit, String... names) throws Exception {
        edit.findViewById(R.id.et_city).performClick();
        // The popup is not part of the activity's views, so its content is taken from the
        // application's latest popup window.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int[] lists = {R.id.pop_recy1, R.id.pop_recy2, R.id.pop_recy3};
        for (int i = 0; i < 3; i++) {
            RecyclerView rv = pop.findViewById(lists[i]);
            String name = names[i];
            // Each level fills only after the level before has been picked, so every column is
            // waited on separately.
            TestSupport.waitUntil(() -> popRow(pop, rv, name) != null);
            popRow(pop, rv, name).performClick();
        }
        // The sure button applies the three picks to the city field.
        pop.findViewById(R.id.sure).performClick();
    }

    private static View popRow(View root, RecyclerView rv, String name) {
        // The popup is laid out first so its RecyclerViews have child rows to search.
        layout(root);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // Rows are matched by the text of tv2; returns null when no row shows that name yet.
            if (name.equals(((TextView) row.findViewById(R.id.tv2)).getText().toString())) return row;
        }
        return null;
    }

    private static int rows(Activity list) {
        // Forcing a layout makes the RecyclerView bind its rows; the count covers only rows that
        // fit in the 720 by 1600 area.
        layout(list.getWindow().getDecorView());
        return ((RecyclerView) list.findViewById(R.id.address_recy)).getChildCount();
    }

    private static View row(Activity list, int position) {
        layout(list.getWindow().getDecorView());
        RecyclerView.ViewHolder h = ((RecyclerView) list.findViewById(R.id.address_recy)).findViewHolderForAdapterPosition(position);
        // The holder is null when the row is not laid out, which fails the test here instead of
        // later.
        assertNotNull(h);
        return h.itemView;
    }

    private static String rowText(Activity list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void layout(View root) {
        // Exact measure specs give the tree a fixed 720 by 1600 pixel size without a real window.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1600);
    }
}
