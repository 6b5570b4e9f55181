package com.obrifen.app.home.vote.bean;

/**
 * What the vote page shares: its share code and type.
 */
public class ShareJs {
    private String code;
    private String type;

    /**
     * Both values are set only here; the class has no setters.
     */
    public ShareJs(String code, String type) {
        this.code = code;
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }
}
