/*
 * Models a paged list response. The root holds a VipTvProgramBean with a Session and a List of
 * VipTvProgramList items, a Paginated block, and a StatusEntity. All parts are independent beans
 * with plain accessors and no checks.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

public class VipTvProgramData {

    private VipTvProgramBean data;
    private Paginated paginated;
    private StatusEntity status;

    public void setData(VipTvProgramBean data) {
        this.data = data;
    }

    public void setPaginated(Paginated paginated) {
        this.paginated = paginated;
    }

    public void setStatus(StatusEntity status) {
        this.status = status;
    }

    public VipTvProgramBean getData() {
        return data;
    }

    public Paginated getPaginated() {
        return paginated;
    }

    public StatusEntity getStatus() {
        return status;
    }

    public static class VipTvProgramBean {

        private Session session;
        /**
         * The list is stored and returned by reference, so changes a caller makes through getList
         * show up in this bean; it is null until set.
         */
        private List<VipTvProgramList> list;

        public void setSession(Session session) {
            this.session = session;
        }

        public void setList(List<VipTvProgramList> list) {
            this.list = list;
        }

        public Session getSession() {
            return session;
        }

        public List<VipTvProgramList> getList() {
            return list;
        }


    }

    /**
     * Page numbers and totals are ints that default to 0 when unset; nothing checks that page
     * stays within totalpage.
     */
    public static class Paginated {

        private int count;
        private int page;
        private int totalpage;

        public void setCount(int count) {
            this.count = count;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public void setTotalpage(int totalpage) {
            this.totalpage = totalpage;
        }

        public int getCount() {
            return count;
        }

        public int getPage() {
            return page;
        }

        public int getTotalpage() {
            return totalpage;
        }
    }
}
