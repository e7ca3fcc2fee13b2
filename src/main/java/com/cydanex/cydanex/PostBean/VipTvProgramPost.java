/*
 * Carries the programme request's filters. year, cat_id and Pagination are objects that stay null
 * until set. goodstype and sorttype are ints that default to 0 when their setters are never
 * called, so an unset int still holds 0 rather than being absent.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Pagination;
import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /user/vip_program: {session, year, pagination, goodstype, sorttype, cat_id}.
 */
public class VipTvProgramPost {
    private Session session;
    private String year;
    private Pagination pagination;
    private int goodstype;
    private int sorttype;
    private String cat_id;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    public void setGoodstype(int goodstype) {
        this.goodstype = goodstype;
    }

    public void setSorttype(int sorttype) {
        this.sorttype = sorttype;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }
}
