/*
 * Opens the buy page with a book_id extra and waits until the title text is non-empty, which means
 * the book's data has arrived. One test checks that the buy button only shows a MessageDlg, and
 * that only the dialog's OK button starts an ACTION_VIEW intent with the book's link. The other
 * uses a book without a link and expects a toast and no dialog at all.
 */
package com.cydanex.cydanex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cydanex.cydanex.CustomView.MessageDlg;
import com.cydanex.cydanex.R;
import com.cydanex.cydanex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The buy page (BuyBookActivity) as the book page's script bridge opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BuyBookActivityTest extends TestSupport {

    /**
     * Returning only after the title is filled lets tests assert on the fields and click buy
     * without racing the request.
     */
    private BuyBookActivity open(String bookId) throws Exception {
        Intent intent = new Intent(app, BuyBookActivity.class);
        intent.putExtra("book_id", bookId);
        BuyBookActivity buy = Robolectric.buildActivity(BuyBookActivity.class, intent).setup().get();
        TextView title = buy.findViewById(R.id.buybook_title);
        waitUntil(() -> title.getText().length() > 0);
        return buy;
    }

    @Test
    public void showsBookAndLeavesForItsBuyLinkOnConfirm() throws Exception {
        BuyBookActivity buy = open("3");
        assertEquals("原则", ((TextView) buy.findViewById(R.id.buybook_title)).getText().toString());
        assertEquals("用原则管理人生与公司。", ((TextView) buy.findViewById(R.id.buybook_tv1)).getText().toString());

        buy.findViewById(R.id.buy).performClick();
        MessageDlg confirm = (MessageDlg) ShadowDialog.getLatestDialog();
        // Nothing may start before confirmation. The dialog alone stands between the buy click and
        // leaving the app.
        assertNull(shadowOf(buy).getNextStartedActivity());
        confirm.findViewById(R.id.btn_ok).performClick();
        Intent view = shadowOf(buy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://item.bookshop.example/book/3.html", view.getDataString());
    }

    @Test
    public void bookWithoutBuyLinkGetsPromptAndNoDialog() throws Exception {
        BuyBookActivity buy = open("12");
        // Clears any dialog recorded earlier, so the null check below sees only what the buy click
        // produced.
        ShadowDialog.reset();
        buy.findViewById(R.id.buy).performClick();
        assertEquals("数据有误，请退出重试", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
