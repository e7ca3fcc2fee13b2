package com.cydanex.cydanex.PostBean;

/**
 * Body of /address/list: {parent_id}; "1" asks for the provinces.
 */
public class AddressPopCityPost {
    private String parent_id;

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }
}
