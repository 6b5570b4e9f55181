package cn.evmerix.data.http.bean.GroupBuyingBean;

import com.google.gson.annotations.SerializedName;

public class Banner {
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
