/*
 * Holds an order-count response: a code, a message, a server time, and one nested ListBean with
 * per-state counts, each exposed through getters and setters.
 */
package cn.evmerix.data.data.bean.user;

/**
 * 订单数量bean
 */

public class OrderRedBean {

    /**
     * code : 200
     * msg : success
     * data : {"NoPay":"待支付","AlreadySend":3,"NoSend":"待发货"}
     * server_time : 1519023095
     */

    private int code;
    private String msg;
    /**
     * Despite its name, this is a single ListBean object, not a collection; its counts are read
     * through getNoPay, getNoSend, getAlreadySend and getWaitGroup.
     */
    private ListBean list;
    private int server_time;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public int getServer_time() {
        return server_time;
    }

    public void setServer_time(int server_time) {
        this.server_time = server_time;
    }

    /**
     * All four counts are ints, so a count whose key is missing stays at zero rather than null.
     */
    public static class ListBean {
        /**
         * NoPay : 待支付
         * AlreadySend : 3
         * NoSend : 待发货
         */

        private int NoPay;
        private int AlreadySend;
        private int NoSend;
        private int WaitGroup;

        public int getWaitGroup() {
            return WaitGroup;
        }

        /**
         * The parameter differs from the field only in case, so the assignment needs no this
         * qualifier.
         */
        public void setWaitGroup(int waitGroup) {
            WaitGroup = waitGroup;
        }

        public int getNoPay() {
            return NoPay;
        }

        public void setNoPay(int NoPay) {
            this.NoPay = NoPay;
        }

        public int getAlreadySend() {
            return AlreadySend;
        }

        public void setAlreadySend(int AlreadySend) {
            this.AlreadySend = AlreadySend;
        }

        public int getNoSend() {
            return NoSend;
        }

        public void setNoSend(int NoSend) {
            this.NoSend = NoSend;
        }
    }
}
