/*
 * Holds a response listing activity records split into two lists, before and now, together with
 * status and paging; the paging block reuses the Paginated type nested in ShopData instead of
 * declaring its own. Both lists share the ActivityDataBean element type, and this bean does not
 * decide which record goes into which list.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

public class MyActivityRecordsData {

    private MyActivityRecordsDataBean data;
    private StatusEntity status;
    private ShopData.Paginated paginated;

    public MyActivityRecordsDataBean getData() {
        return data;
    }

    public StatusEntity getStatus() {
        return status;
    }

    public ShopData.Paginated getPaginated() {
        return paginated;
    }

    public void setData(MyActivityRecordsDataBean data) {
        this.data = data;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    public void setPaginated(ShopData.Paginated paginated) {
        this.paginated = paginated;
    }


    public static class MyActivityRecordsDataBean {

        /**
         * Either list may be null when the data set into it lacks that part.
         */
        private List<ActivityDataBean> before;
        private List<ActivityDataBean> now;

        public List<ActivityDataBean> getBefore() {
            return before;
        }

        public void setBefore(List<ActivityDataBean> before) {
            this.before = before;
        }

        public List<ActivityDataBean> getNow() {
            return now;
        }

        public void setNow(List<ActivityDataBean> now) {
            this.now = now;
        }


    }
}
