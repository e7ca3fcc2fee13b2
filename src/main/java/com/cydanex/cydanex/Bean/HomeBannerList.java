package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * An answer whose data holds the banner pictures.
 */
public class HomeBannerList {
    private HomeBannerData data;

    public HomeBannerData getData() {
        return data;
    }

    public static class HomeBannerData {
        private List<HomeAdBean> banner;

        public List<HomeAdBean> getBanner() {
            return banner;
        }
    }
}
