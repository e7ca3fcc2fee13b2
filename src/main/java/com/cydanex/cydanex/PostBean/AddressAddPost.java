package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.AddressLists;
import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /address/add: {session, address}; address_id "0" adds, another id updates that address.
 */
public class AddressAddPost {
    private Session session;
    private AddressLists address;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setAddress(AddressLists address) {
        this.address = address;
    }
}
