/*
 * Holds one goods entry of a list together with short GoodsBean and RoundBean summaries. Every
 * field is public and also has a getter and setter, so both routes read and write the same value.
 * toString nests the summaries' own toString output, so the whole record prints as one string.
 */
package cn.evmerix.data.http.bean.anchor;

public class AnchorGoodsSimpleListBean {
    public int id;
    public int player_id;
    public int goods_id;
    public float create_time;
    public float update_time;
    /**
     * goods and round start as empty instances, so a new object has no null nested beans until a
     * setter or the parser replaces them.
     */
    public GoodsBean goods = new GoodsBean();
    public RoundBean round = new RoundBean();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(int player_id) {
        this.player_id = player_id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public float getCreate_time() {
        return create_time;
    }

    public void setCreate_time(float create_time) {
        this.create_time = create_time;
    }

    public float getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(float update_time) {
        this.update_time = update_time;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    /**
     * setGoods and setRound accept null; toString then prints goods=null or round=null instead of
     * failing.
     */
    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public RoundBean getRound() {
        return round;
    }

    public void setRound(RoundBean round) {
        this.round = round;
    }

    @Override
    public String toString() {
        // Because create_time and update_time are floats, a value of 1500 prints as 1500.0. Output
        // begins AnchorGoodsSimpleListBean{id=1, player_id=2, ... and ends with
        // goods=GoodsBean{...}, round=RoundBean{...}}.
        return "AnchorGoodsSimpleListBean{" +
                "id=" + id +
                ", player_id=" + player_id +
                ", goods_id=" + goods_id +
                ", create_time=" + create_time +
                ", update_time=" + update_time +
                ", goods=" + goods +
                ", round=" + round +
                '}';
    }

    /**
     * This is a static nested class, so it can be created without an enclosing instance.
     */
    public static class GoodsBean {
        public int id;
        public String cover;
        public String title;
        public int code_unit;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCode_unit() {
            return code_unit;
        }

        public void setCode_unit(int code_unit) {
            this.code_unit = code_unit;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes, so a null cover or title prints as
            // 'null'.
            return "GoodsBean{" +
                    "id=" + id +
                    ", cover='" + cover + '\'' +
                    ", title='" + title + '\'' +
                    ", code_unit=" + code_unit +
                    '}';
        }
    }

    /**
     * Also static. sale_times and sale_rate are floats here, so a JSON integer such as 3 is read
     * and printed as 3.0.
     */
    public static class RoundBean {
        public int id;
        public int goods_id;
        public int code_num;
        public float sale_times;
        public float sale_rate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getCode_num() {
            return code_num;
        }

        public void setCode_num(int code_num) {
            this.code_num = code_num;
        }

        public float getSale_times() {
            return sale_times;
        }

        public void setSale_times(float sale_times) {
            this.sale_times = sale_times;
        }

        public float getSale_rate() {
            return sale_rate;
        }

        public void setSale_rate(float sale_rate) {
            this.sale_rate = sale_rate;
        }

        @Override
        public String toString() {
            // Prints all five fields without quotes, for example RoundBean{id=7, goods_id=3,
            // code_num=100, sale_times=40.0, sale_rate=2.5}.
            return "RoundBean{" +
                    "id=" + id +
                    ", goods_id=" + goods_id +
                    ", code_num=" + code_num +
                    ", sale_times=" + sale_times +
                    ", sale_rate=" + sale_rate +
                    '}';
        }
    }
}
