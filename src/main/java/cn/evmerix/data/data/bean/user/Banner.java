/*
 * Wraps the slide list of a banner reply: slide_lists maps to slideLists, and each entry gives an
 * image URL and a target URL as strings.
 */
package cn.evmerix.data.data.bean.user;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Banner {
    @SerializedName("slide_lists")
    private List<SlideListsBean> slideLists;

    public List<SlideListsBean> getSlideLists() {
        return slideLists;
    }

    public static class SlideListsBean {
        private String img_url;
        private String url;

        public String getImgUrl() {
            return img_url;
        }

        public String getUrl() {
            return url;
        }
    }
}
