/*
 * Pairs a type string with an AllAccountBean so both travel as one object; the getters and setters
 * let either part be replaced after construction.
 */
package com.obrifen.app.event;

import cn.evmerix.data.http.bean.member.AllAccountBean;

public class AllAccountEvent {
    private String type;
    private AllAccountBean allAccountBean;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AllAccountBean getAllAccountBean() {
        return allAccountBean;
    }

    public void setAllAccountBean(AllAccountBean allAccountBean) {
        this.allAccountBean = allAccountBean;
    }

    public AllAccountEvent(String type, AllAccountBean allAccountBean){
        this.allAccountBean = allAccountBean;
        this.type = type;
    }

    /**
     * Leaves allAccountBean null, so a reader of this event must check the bean before using it.
     */
    public AllAccountEvent(String type){
        this.type = type;
    }
}
