/*
 * Carries the session and the id of the address to delete. Both fields stay null until their
 * setters are called.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /address/delete: {session, address_id}.
 */
public class AddressDeletePost {
    private Session session;
    private String address_id;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
}
