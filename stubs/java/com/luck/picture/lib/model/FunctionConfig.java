// Stand-in for PictureSelector 1.x's FunctionConfig (com.luck.picture.lib, not served): the picker settings; type and maxSelectNum steer the platform picker.
package com.luck.picture.lib.model;

import cn.garsatia.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only the media type, the selection limit and the selected list; every other setter ignores
 * its argument here, whereas PictureSelector applies crop, compression, camera and preview
 * settings.
 */
public class FunctionConfig {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    int type = TYPE_IMAGE, maxSelectNum = 9;
    List<LocalMedia> selectMedia = new ArrayList<>();

    public void setType(int type) { this.type = type; }
    public void setCopyMode(int copyMode) { }
    public void setMaxSelectNum(int maxSelectNum) { this.maxSelectNum = maxSelectNum; }
    public void setSelectMode(int selectMode) { }
    public void setRecordVideoDefinition(int recordVideoDefinition) { }
    public void setRecordVideoSecond(int recordVideoSecond) { }
    public void setCropW(int cropW) { }
    public void setCropH(int cropH) { }
    public void setCompressQuality(int compressQuality) { }
    public void setImageSpanCount(int imageSpanCount) { }
    public void setCompressFlag(int compressFlag) { }
    public void setCompressW(int compressW) { }
    public void setCompressH(int compressH) { }
    public void setCompress(boolean compress) { }
    public void setEnablePixelCompress(boolean enablePixelCompress) { }
    public void setEnableQualityCompress(boolean enableQualityCompress) { }
    public void setShowCamera(boolean showCamera) { }
    public void setEnablePreview(boolean enablePreview) { }
    public void setEnableCrop(boolean enableCrop) { }
    public void setPreviewVideo(boolean previewVideo) { }
    public void setCheckNumMode(boolean checkNumMode) { }
    public void setSelectMedia(List<LocalMedia> selectMedia) { this.selectMedia = selectMedia; }
}
