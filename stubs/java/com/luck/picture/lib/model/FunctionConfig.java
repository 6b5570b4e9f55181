// Stand-in for PictureSelector 1.x's FunctionConfig (com.luck.picture.lib, not served): the picker settings; type and maxSelectNum steer the platform picker.
package com.luck.picture.lib.model;

import cn.garsatia.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class FunctionConfig {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;

    int type = TYPE_IMAGE, maxSelectNum = 9;
    int copyMode, selectMode, recordVideoDefinition, recordVideoSecond, cropW, cropH, compressQuality, imageSpanCount, compressFlag, compressW, compressH;
    boolean compress, enablePixelCompress, enableQualityCompress, showCamera, enablePreview, enableCrop, previewVideo, checkNumMode;
    List<LocalMedia> selectMedia = new ArrayList<>();

    public void setType(int type) { this.type = type; }
    public void setCopyMode(int copyMode) { this.copyMode = copyMode; }
    public void setMaxSelectNum(int maxSelectNum) { this.maxSelectNum = maxSelectNum; }
    public void setSelectMode(int selectMode) { this.selectMode = selectMode; }
    public void setRecordVideoDefinition(int recordVideoDefinition) { this.recordVideoDefinition = recordVideoDefinition; }
    public void setRecordVideoSecond(int recordVideoSecond) { this.recordVideoSecond = recordVideoSecond; }
    public void setCropW(int cropW) { this.cropW = cropW; }
    public void setCropH(int cropH) { this.cropH = cropH; }
    public void setCompressQuality(int compressQuality) { this.compressQuality = compressQuality; }
    public void setImageSpanCount(int imageSpanCount) { this.imageSpanCount = imageSpanCount; }
    public void setCompressFlag(int compressFlag) { this.compressFlag = compressFlag; }
    public void setCompressW(int compressW) { this.compressW = compressW; }
    public void setCompressH(int compressH) { this.compressH = compressH; }
    public void setCompress(boolean compress) { this.compress = compress; }
    public void setEnablePixelCompress(boolean enablePixelCompress) { this.enablePixelCompress = enablePixelCompress; }
    public void setEnableQualityCompress(boolean enableQualityCompress) { this.enableQualityCompress = enableQualityCompress; }
    public void setShowCamera(boolean showCamera) { this.showCamera = showCamera; }
    public void setEnablePreview(boolean enablePreview) { this.enablePreview = enablePreview; }
    public void setEnableCrop(boolean enableCrop) { this.enableCrop = enableCrop; }
    public void setPreviewVideo(boolean previewVideo) { this.previewVideo = previewVideo; }
    public void setCheckNumMode(boolean checkNumMode) { this.checkNumMode = checkNumMode; }
    public void setSelectMedia(List<LocalMedia> selectMedia) { this.selectMedia = selectMedia; }
}
