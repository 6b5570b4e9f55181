/*
 * Pairs the reply status with one recommended goods entry, whose id, image, title and both prices
 * arrive as strings.
 */
package cn.evmerix.data.data.bean.user;

/**
 * A video's detail reply: status 1 on success and the goods recommended beside the video.
 */
public class VideoDetail {
    private int status;
    /**
     * Stays null when the reply has no goddessRecommend key, so check it before reading its
     * getters.
     */
    private GoddessRecommend goddessRecommend;

    public int getStatus() {
        return status;
    }

    public GoddessRecommend getGoddessRecommend() {
        return goddessRecommend;
    }

    public static class GoddessRecommend {
        private String goodsId;
        private String goodsImage;
        private String goodsTitle;
        /**
         * Both prices are kept as text exactly as sent, so any arithmetic needs parsing first.
         */
        private String discountPrice;
        private String ordinaryPrice;

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsImage() {
            return goodsImage;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getOrdinaryPrice() {
            return ordinaryPrice;
        }
    }
}
