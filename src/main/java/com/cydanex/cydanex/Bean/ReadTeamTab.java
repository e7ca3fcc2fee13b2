package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * Answer of /home/assortment: the categories of a section (goods_cattype "1" reading, "2" 桌创).
 */
public class ReadTeamTab {
    private ReadTeamTabData data;

    public ReadTeamTabData getData() {
        return data;
    }

    public static class ReadTeamTabData {
        private List<HomeTopData.Category> category;

        public List<HomeTopData.Category> getCategory() {
            return category;
        }
    }
}
