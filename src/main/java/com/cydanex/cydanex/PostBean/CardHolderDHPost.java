/*
 * One card request serves both routes: the session and the card's id. Each stays null until its
 * setter runs.
 */
package com.cydanex.cydanex.PostBean;

import com.cydanex.cydanex.Bean.Session;

/**
 * Body of /home/received and /home/give: {session, card_id}.
 */
public class CardHolderDHPost {
    private Session session;
    private String card_id;

    public void setSession(Session session) {
        this.session = session;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }
}
