/*
 * Checks that both history tables keep one entry per repeated item and list the latest write
 * first. Each test empties its table, writes three times with one repeat and reads the list back.
 */
package com.cydanex.cydanex.db;

import static org.junit.Assert.assertEquals;

import com.cydanex.cydanex.TestSupport;
import com.cydanex.cydanex.Bean.BrowseRecordsBean;
import com.cydanex.cydanex.db.model.SearchWords;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The local history tables behind browse records and search. */
@RunWith(RobolectricTestRunner.class)
public class DBUtilTest extends TestSupport {
    @Test
    public void browseRecordsKeepOneRowPerBookNewestFirst() throws Exception {
        // Emptying first keeps rows from other tests out of the count.
        DBUtil.deleteBrowseRecordsData();
        DBUtil.setBrowseRecordsData("2", "7", "101", "书一", "讲师甲", "简介", "http://media.example/a.png");
        // The pauses keep the writes apart in time, so newest-first order among them is distinct.
        Thread.sleep(5);
        DBUtil.setBrowseRecordsData("1", "8", "102", "书二", "讲师乙", "简介", "http://media.example/b.png");
        Thread.sleep(5);
        // Book 101 again with a new name: its row is replaced rather than added, and moves to the
        // top.
        DBUtil.setBrowseRecordsData("2", "7", "101", "书一（新版）", "讲师甲", "简介", "http://media.example/a.png");

        List<BrowseRecordsBean> records = DBUtil.getBrowseRecordsData();
        assertEquals(2, records.size());
        assertEquals(Long.valueOf(101), records.get(0).getBook_id());
        assertEquals("书一（新版）", records.get(0).getBooks_name());
        // The fifth argument of setBrowseRecordsData is read back through getGoods_name.
        assertEquals("讲师乙", records.get(1).getGoods_name());
    }

    @Test
    public void repeatedSearchWordMovesToTheTop() throws Exception {
        DBUtil.deleteSearchData();
        DBUtil.setSearchData("论语");
        Thread.sleep(5);
        DBUtil.setSearchData("管理");
        Thread.sleep(5);
        // The repeat leaves one entry for the word, now first.
        DBUtil.setSearchData("论语");

        List<SearchWords> words = DBUtil.getSearchDataDesc();
        assertEquals(2, words.size());
        assertEquals("论语", words.get(0).getWord());
        assertEquals("管理", words.get(1).getWord());
    }
}
