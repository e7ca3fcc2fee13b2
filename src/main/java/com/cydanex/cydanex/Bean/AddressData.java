/*
 * Wraps the address book answer: data holds address_list, whose entries are AddressLists. Setters
 * allow the wrapper to be built or changed as well as read.
 */
package com.cydanex.cydanex.Bean;

import java.util.List;

/**
 * The signed-in user's address book page: data.address_list.
 */
public class AddressData {
    private AddressDataBean data;

    public AddressDataBean getData() {
        return data;
    }

    public void setData(AddressDataBean data) {
        this.data = data;
    }

    public static class AddressDataBean {
        /**
         * Null when the answer carries no address_list.
         */
        private List<AddressLists> address_list;

        public List<AddressLists> getAddress_list() {
            return address_list;
        }

        public void setAddress_list(List<AddressLists> address_list) {
            this.address_list = address_list;
        }
    }
}
