package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * Answer of /home/activity with type "0": the events still to come or running.
 */
public class ActivityDataNow {
    private ActivityDataNowBean data;

    public ActivityDataNowBean getData() {
        return data;
    }

    public static class ActivityDataNowBean {
        private List<ActivityDataBean> now;

        public List<ActivityDataBean> getNow() {
            return now;
        }
    }
}
