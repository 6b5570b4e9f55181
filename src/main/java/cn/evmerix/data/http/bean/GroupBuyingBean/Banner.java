/*
 * A banner entry with image and target URLs, bound from image_url and target_url. It is
 * Serializable, so GoodsBean can carry a list of them through Java serialization.
 */
package cn.evmerix.data.http.bean.GroupBuyingBean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Banner implements Serializable {
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("target_url")
    private String targetUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
