/*
 * Drives the book list screen through Robolectric. Each test builds the activity with a book_id
 * extra, then polls with waitUntil until the asynchronous replies have filled the RecyclerView or
 * changed the loading layout's status. The main test walks one path in a fixed order: first page
 * under the banner, banner click, paging by scrolling, sort toggle, then a row click. Each
 * assertion relies on the list state the previous step left behind. The helpers read the intent
 * that was started and force a layout, so that rows get view holders.
 */
package com.cydanex.cydanex.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydanex.cydanex.R;
import com.cydanex.cydanex.TestSupport;
import com.weavey.loading.lib.LoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The book list (BookListActivity) as the lesson screen's "more books" opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BookListActivityTest extends TestSupport {

    /**
     * The id travels as the book_id extra, and setup() runs the lifecycle through resume, so
     * loading has already begun when this returns.
     */
    private BookListActivity open(String bookId) {
        Intent intent = new Intent(app, BookListActivity.class);
        intent.putExtra("book_id", bookId);
        return Robolectric.buildActivity(BookListActivity.class, intent).setup().get();
    }

    @Test
    public void pagesUnderBannerSortToggleAndOpenBook() throws Exception {
        // An empty id yields a ten-book first page with a banner, unlike the unknown id "999" in
        // the error test below.
        BookListActivity list = open("");
        RecyclerView rv = list.findViewById(R.id.pullToRefreshrecycler_shop);
        waitUntil(() -> books(rv) == 10 && list.findViewById(R.id.banner_image) != null);
        assertEquals("书名：《人类简史》", name(list, rv, 0));

        list.findViewById(R.id.banner_image).performClick();
        assertEquals("http://www.bookclub.example/mobile/index.php?m=topic&a=index&id=8", nextUrl(list));

        // Scrolling to the last adapter position brings the load-more footer into view, which
        // requests the next page. Ten books grow to twelve, so the second page holds two.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitUntil(() -> books(rv) == 12);

        // The sort toggle reloads from the first page, so the count drops back to 10 and a
        // different book leads the list.
        list.findViewById(R.id.bt_sort).performClick();
        waitUntil(() -> books(rv) == 10);
        assertEquals("按上新排序", ((TextView) list.findViewById(R.id.tv_sort)).getText().toString());
        assertEquals("书名：《穷查理宝典》", name(list, rv, 0));

        row(list, rv, 1).findViewById(R.id.line_recycler).performClick();
        assertEquals("http://www.bookstore.example/mobile/index.php?m=book_detail_app&a=index&book_id=11", nextUrl(list));
    }

    @Test
    public void unknownBookShowsErrorPage() throws Exception {
        BookListActivity list = open("999");
        LoadingLayout loading = list.findViewById(R.id.loadingLayout_shop);
        // Only the status is checked here. If the layout never reaches Error, the wait fails.
        waitUntil(() -> loading.getStatus() == LoadingLayout.Error);
    }

    private static String nextUrl(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // Fails unless the started activity is WebAdLinkActivity, and only then reads its url
        // extra.
        assertEquals(WebAdLinkActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    /** Books shown: the list's rows less its refresh header and load-more footer. */
    private static int books(RecyclerView rv) {
        // A null adapter counts as zero so that polling can begin before the first response
        // arrives. For example, 12 adapter items mean 10 books.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount() - 2;
    }

    private static View row(Activity a, RecyclerView rv, int index) {
        View root = a.getWindow().getDecorView();
        // Adapter position index + 1 skips the refresh header. Scrolling and then measuring and
        // laying out the decor view at 720x1600 makes the RecyclerView bind that row. Without it,
        // findViewHolderForAdapterPosition would find no holder.
        rv.scrollToPosition(index + 1);
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1600);
        return rv.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    private static String name(Activity a, RecyclerView rv, int index) {
        return ((TextView) row(a, rv, index).findViewById(R.id.tv_name_recy)).getText().toString();
    }
}
