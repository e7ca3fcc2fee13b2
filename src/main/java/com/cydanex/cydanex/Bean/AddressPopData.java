package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * The child regions of one parent for the region picker: data is an array of {region_id,
 * region_name}. isSelect is the picker's own mark (1 selected, 0 not); the server does not send it.
 */
public class AddressPopData {
    private List<AddressPopCityData> data;

    public List<AddressPopCityData> getData() {
        return data;
    }

    public void setData(List<AddressPopCityData> data) {
        this.data = data;
    }

    public static class AddressPopCityData {
        private String region_id;
        private String region_name;
        private int isSelect;

        public String getRegion_id() {
            return region_id;
        }

        public String getRegion_name() {
            return region_name;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }
    }
}
