/*
 * Five string fields with no accessors, so only reflective code can read or fill them.
 */
package com.calririo.beautylive.data.bean;

public class AnchoBean {
    private String id;
    private String nickname;
    private String avatar;
    private String curroomnum;
    private String broadcasting;
}
