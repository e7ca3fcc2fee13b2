/*
 * Checks ShareActivity's posters for a member whose session is written straight into Constants,
 * and the load error when no one is signed in. The invitation link is read back by decoding the QR
 * bitmap with ZXing and compared with one built from the member's uid and the intent's book, ceo
 * and goods-type extras. The share board is driven to its first entry, which ends in the toast
 * that the client app is missing, and one test rebuilds the screen with recreate to see the
 * posters filled again.
 */
package com.cydanex.cydanex.Activity;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydanex.cydanex.Config.Constants;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.TestSupport;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The share posters (ShareActivity) as the reading screen's invite button opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest extends TestSupport {

    /**
     * These extras reappear in the invitation link as book_id=3, ceo_id=2 and type=1.
     */
    private ShareActivity open() {
        Intent intent = new Intent(app, ShareActivity.class);
        intent.putExtra("book_id", "3");
        intent.putExtra("ceo_id", "2");
        intent.putExtra("goods_type", "1");
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @Test
    public void postersWithQrOfInvitationLinkAndShareAnswersNoApp() throws Exception {
        String uid = server.store().addUser(Accounts.freshMobile(), "86", "abc123", "小书友", "");
        // Saving the session directly skips the sign-in screen; without it the screen shows the
        // load error instead.
        Constants.saveUserInfo(app, uid, server.store().newSession(uid));
        ShareActivity share = open();
        ViewPager pager = share.findViewById(R.id.view_pager);
        // The QR view sits in a pager page, so the wait covers both the adapter being set and its
        // page view being present.
        waitUntil(() -> pager.getAdapter() != null && share.findViewById(R.id.img_share) != null);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Hi，我是小书友", ((TextView) share.findViewById(R.id.share_name)).getText().toString());
        assertEquals("我正在聆听李思齐领读《原则》，让我们跟大咖一起读吧",
                ((TextView) share.findViewById(R.id.share_book)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.img_share)).getDrawable()).getBitmap();
        assertEquals("http://www.bookclub.example/mobile/index.php?m=invite&a=index&u=" + uid
                + "&book_id=3&ceo_id=2&type=1", decode(qr));

        // Share is tapped only after the poster container has been laid out with a nonzero width.
        waitUntil(() -> share.findViewById(R.id.share_rela).getWidth() > 0);
        share.findViewById(R.id.btn_share).performClick();
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        // Tapping the share board's first item leads, with the client app absent, to the failure
        // toast.
        board.getListView().performItemClick(null, 0, 0);
        waitUntil(() -> "分享失败未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Turning the phone rebuilds the screen; the posters load again and fill the new first page. */
    @Test
    public void postersFilledAgainAfterRecreate() throws Exception {
        String uid = server.store().addUser(Accounts.freshMobile(), "86", "abc123", "小书友", "");
        Constants.saveUserInfo(app, uid, server.store().newSession(uid));
        Intent intent = new Intent(app, ShareActivity.class).putExtra("book_id", "3").putExtra("ceo_id", "2").putExtra("goods_type", "1");
        ActivityController<ShareActivity> controller = Robolectric.buildActivity(ShareActivity.class, intent).setup();
        waitUntil(() -> ((ViewPager) controller.get().findViewById(R.id.view_pager)).getAdapter() != null);
        // recreate replaces the activity instance, so the screen is taken again from the
        // controller before checking.
        controller.recreate();
        ShareActivity share = controller.get();
        waitUntil(() -> ((ViewPager) share.findViewById(R.id.view_pager)).getAdapter() != null);
        assertEquals("Hi，我是小书友", ((TextView) share.findViewById(R.id.share_name)).getText().toString());
    }

    @Test
    public void signedOutGetsLoadError() throws Exception {
        ShareActivity share = open();
        waitUntil(() -> "数据加载出错".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, ((ViewPager) share.findViewById(R.id.view_pager)).getAdapter());
    }

    /**
     * Copies the bitmap's pixels row by row into a w × h array, for example 300 × 300 gives 90000
     * ints, and decodes it with the PURE_BARCODE hint because the image holds only the code.
     */
    private static String decode(Bitmap qr) throws Exception {
        int w = qr.getWidth(), h = qr.getHeight();
        int[] px = new int[w * h];
        qr.getPixels(px, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
