package com.calririo.beautylive.presentation.ui.main.me.transaction.bean;

import java.io.Serializable;

/**
 * A vote the H5 page asks to buy: the player voted for (id), the voter's own player id (playerID), gift, vote count and price.
 */
public class VoteJS implements Serializable {
    /**
     * Serializable so a VoteJS can travel as an Intent or Bundle extra. Every value stays a
     * string; nothing here parses num or price.
     */
    private String id;
    private String playerID;
    private String gid;
    private String num;
    private String price;

    public String getId() {
        return id;
    }

    public String getPlayerID() {
        return playerID;
    }

    public String getGid() {
        return gid;
    }

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }
}
