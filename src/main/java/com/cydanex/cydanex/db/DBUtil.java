/*
 * Static helpers that store and read two greenDAO tables: browse records and search words. Each
 * overload of setBrowseRecordsData maps a different bean onto a BrowseRecordsBean, stamps it with
 * the current time and passes it to the single-entity overload, which writes it. Reads return rows
 * with a positive time, newest first, and browse records are capped at 30. Search words are kept
 * unique by text: saving a word that already exists only refreshes its time. Every call fetches
 * its DAO from DBManager, so the database is opened on first use.
 */
package com.cydanex.cydanex.db;

import com.cydanex.cydanex.Bean.BrowseRecordsBean;
import com.cydanex.cydanex.Bean.CollectionData;
import com.cydanex.cydanex.Bean.DakaReadLikeData;
import com.cydanex.cydanex.Bean.ExchangeBookListData;
import com.cydanex.cydanex.Bean.HomeDataBean;
import com.cydanex.cydanex.Bean.HomeTopData;
import com.cydanex.cydanex.Utils.LogUtil;
import com.cydanex.cydanex.db.dao.BrowseRecordsBeanDao;
import com.cydanex.cydanex.db.dao.SearchWordsDao;
import com.cydanex.cydanex.db.model.SearchWords;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class DBUtil {
    /**
     * insertOrReplace overwrites an existing row with the same primary key instead of throwing, so
     * saving the same key again replaces that record.
     */
    public static void setBrowseRecordsData(BrowseRecordsBean data) {
        BrowseRecordsBeanDao dao = DBManager.getInstance().getBrowseRecordsDao();
        dao.insertOrReplace(data);
        LogUtil.e("db", "save success");
    }

    public static void setBrowseRecordsData(HomeDataBean data, String goods_cattype) {
        BrowseRecordsBean dao = new BrowseRecordsBean();
        dao.setCeo_id(data.getCeo_id());
        // Long.parseLong throws NumberFormatException for a null or non-numeric book_id such as
        // "12a", and nothing here catches it. The same parse appears in every overload below.
        dao.setBook_id(Long.parseLong(data.getBook_id()));
        dao.setBooks_name(data.getBooks_name());
        dao.setGoods_name(data.getGoods_name());
        dao.setGoods_brief(data.getGoods_brief());
        dao.setHeadimg(data.getHeadimg());
        dao.setGoods_cattype(goods_cattype);
        // This timestamp drives both the time > 0 filter and the newest-first order in
        // getBrowseRecordsData.
        dao.setTime(System.currentTimeMillis());
        setBrowseRecordsData(dao);
    }

    /**
     * 我的收藏
     */
    public static void setBrowseRecordsData(CollectionData.CollectionList data, String goods_cattype) {
        BrowseRecordsBean dao = new BrowseRecordsBean();
        dao.setCeo_id(data.getCeo_id());
        dao.setBook_id(Long.parseLong(data.getBook_id()));
        dao.setBooks_name(data.getBooks_name());
        // For this bean, the goods name column is filled from ceo_name and the image from
        // original_img.
        dao.setGoods_name(data.getCeo_name());
        dao.setGoods_brief(data.getGoods_brief());
        dao.setHeadimg(data.getOriginal_img());
        dao.setGoods_cattype(goods_cattype);
        dao.setTime(System.currentTimeMillis());
        setBrowseRecordsData(dao);
    }

    /**
     * 点赞
     */
    public static void setBrowseRecordsData(DakaReadLikeData.DataReadLike.CeoLike data, String goods_cattype) {
        BrowseRecordsBean dao = new BrowseRecordsBean();
        dao.setCeo_id(data.getCeo_id());
        dao.setBook_id(Long.parseLong(data.getBook_id()));
        dao.setBooks_name(data.getBooks_name());
        dao.setGoods_name(data.getGoods_name());
        dao.setGoods_brief(data.getGoods_brief());
        dao.setHeadimg(data.getOriginal_img());
        dao.setGoods_cattype(goods_cattype);
        dao.setTime(System.currentTimeMillis());
        setBrowseRecordsData(dao);
    }

    /**
     * Variant that takes plain arguments instead of a bean. Here the type comes first, while the
     * bean overloads take it last.
     */
    public static void setBrowseRecordsData(String type, String ceo_id, String book_id
            , String books_name, String goods_name, String goods_brief, String headimg) {
        BrowseRecordsBean dao = new BrowseRecordsBean();
        dao.setCeo_id(ceo_id);
        dao.setBook_id(Long.parseLong(book_id));
        dao.setBooks_name(books_name);
        dao.setGoods_name(goods_name);
        dao.setGoods_brief(goods_brief);
        dao.setHeadimg(headimg);
        dao.setGoods_cattype(type);
        dao.setTime(System.currentTimeMillis());
        setBrowseRecordsData(dao);
    }

    /**
     * 首页推荐
     * @param data  bean
     * @param goods_cattype 类型
     */
    public static void setBrowseRecordsData(HomeTopData.HomeOneBook data, String goods_cattype) {
        // Null data is ignored and nothing is saved.
        if (data == null)
            return;
        BrowseRecordsBean dao = new BrowseRecordsBean();
        dao.setCeo_id(data.getCeo_id());
        dao.setBook_id(Long.parseLong(data.getBook_id()));
        dao.setBooks_name(data.getBooks_name());
        // This bean fills the goods name, brief and image from its ceo_name, ceo_brief and ceo_img
        // fields.
        dao.setGoods_name(data.getCeo_name());
        dao.setGoods_brief(data.getCeo_brief());
        dao.setHeadimg(data.getCeo_img());
        dao.setGoods_cattype(goods_cattype);
        dao.setTime(System.currentTimeMillis());
        setBrowseRecordsData(dao);
    }

    /**
     * 换书
     * @param data  bean
     * @param goods_cattype 类型
     */
    public static void setBrowseRecordsData(ExchangeBookListData.ExchangeBookLists data, String goods_cattype) {
        // Null data is ignored, as in the home recommendation overload.
        if (data == null)
            return;
        BrowseRecordsBean dao = new BrowseRecordsBean();
        dao.setCeo_id(data.getCeo_id());
        dao.setBook_id(Long.parseLong(data.getBook_id()));
        dao.setBooks_name(data.getBooks_name());
        dao.setGoods_name(data.getCeo_name());
        dao.setGoods_brief(data.getGoods_brief());
        dao.setHeadimg(data.getCeo_img());
        dao.setGoods_cattype(goods_cattype);
        dao.setTime(System.currentTimeMillis());
        setBrowseRecordsData(dao);
    }


    /**
     * Returns at most 30 browse records, newest first. Returns null if the DAO or the query result
     * is null.
     */
    public static List<BrowseRecordsBean> getBrowseRecordsData() {

        BrowseRecordsBeanDao dao = DBManager.getInstance().getBrowseRecordsDao();
        if (dao == null) {
           return null;
        }
        // time > 0 drops rows without a real timestamp. The descending sort puts the latest first,
        // so the cap below keeps the newest.
        QueryBuilder<BrowseRecordsBean> queryBuilder =
                dao.queryBuilder().where(BrowseRecordsBeanDao.Properties.Time.gt(0))
                        .orderDesc(BrowseRecordsBeanDao.Properties.Time);
        if (queryBuilder != null) {
            List<BrowseRecordsBean> browseRecordsBeans = queryBuilder.list();
            if (browseRecordsBeans == null) {
                return null;
            }
            // keep only the 30 most recent records
            if (browseRecordsBeans.size() > 30) {
                // With 45 rows, subList(0, 30) yields the 30 newest as a view over the fetched
                // list. The 15 older rows stay in the table and are only left out of the result.
                browseRecordsBeans = browseRecordsBeans.subList(0, 30);
            }
            return browseRecordsBeans;
        }
        return null;
    }

    public static void deleteBrowseRecordsData() {
        BrowseRecordsBeanDao dao = DBManager.getInstance().getBrowseRecordsDao();
        dao.deleteAll();

    }

    /**
     * Works by word text: getSearchData looks up a row whose word equals the keyword. If it finds
     * one, only the time is refreshed, which moves the word to the top of getSearchDataDesc.
     * Otherwise a new row is inserted.
     */
    public static void setSearchData(String keyword) {
        AbstractDao dao = DBManager.getInstance().getSearchWordDao();
        if (dao == null) {
            LogUtil.e("DB", "获取表对象失败");
            return;
        }
        SearchWords data = getSearchData(keyword);
        if (data != null) {
            data.setTime(System.currentTimeMillis());
            // update writes the refreshed time back to the existing row matched by its key.
            dao.update(data);
        } else {
            data = new SearchWords();
            data.setWord(keyword);
            data.setTime(System.currentTimeMillis());
            dao.insert(data);
        }
        LogUtil.e("DB", "save success");
    }


    public static List<SearchWords> getSearchData() {
        AbstractDao dao = DBManager.getInstance().getSearchWordDao();
        if (dao == null) {
            LogUtil.e("DB", "获取表对象失败");
            return null;
        }
        // No filter or ordering is applied here; getSearchDataDesc returns the words by recency.
        return dao.loadAll();
    }

    public static List<SearchWords> getSearchDataDesc() {
        AbstractDao dao = DBManager.getInstance().getSearchWordDao();
        if (dao == null) {
            LogUtil.e("DB", "获取表对象失败");
            return null;
        }
        // Uses the same positive-time filter and newest-first order as the browse records, but
        // with no size cap.
        QueryBuilder<SearchWords> queryBuilder = dao.queryBuilder().where(SearchWordsDao.Properties.Time.gt(0))
                .orderDesc(SearchWordsDao.Properties.Time);
        if (queryBuilder != null) {
            List<SearchWords> searchWordsList = queryBuilder.list();
            return searchWordsList;
        }
        return null;
    }


    public static SearchWords getSearchData(String keyword) {
        AbstractDao dao = DBManager.getInstance().getSearchWordDao();
        if (dao == null) {
            LogUtil.e("DB", "获取表对象失败");
            return null;
        }
        QueryBuilder<SearchWords> queryBuilder = dao.queryBuilder()
                .where(SearchWordsDao.Properties.Word.eq(keyword));
        if (queryBuilder != null) {
            List<SearchWords> list = queryBuilder.list();
            // If several rows share the word, only the first returned is used. An empty result
            // yields null, which makes setSearchData insert a new row.
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }
        return null;
    }

    public static void deleteSearchData() {
        AbstractDao dao = DBManager.getInstance().getSearchWordDao();
        if (dao == null) {
            LogUtil.e("DB", "获取表对象失败");
            return;
        }
        // Removes every search word row in one call.
        dao.deleteAll();
    }

}
