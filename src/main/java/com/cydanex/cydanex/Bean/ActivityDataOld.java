package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * Answer of /home/activity with type "1": one page of the past events.
 */
public class ActivityDataOld {
    private ActivityDataOldBean data;
    private ShopData.Paginated paginated;

    public ActivityDataOldBean getData() {
        return data;
    }

    public ShopData.Paginated getPaginated() {
        return paginated;
    }

    public static class ActivityDataOldBean {
        private List<ActivityDataBean> old;

        public List<ActivityDataBean> getOld() {
            return old;
        }
    }
}
