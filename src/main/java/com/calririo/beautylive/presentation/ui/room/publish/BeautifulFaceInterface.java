package com.calririo.beautylive.presentation.ui.room.publish;

/**
 * Receives the beauty settings from BeautifulFaceDialog; all values are in 0..1.
 */
public interface BeautifulFaceInterface {
    /**
     * 调节美颜
     * @param skin   -------磨皮,修复粉刺
     * @param whit   -------美白
     * @param ruddy  -------红润
     */
     void modifyBeautifulValue(float skin, float whit, float ruddy);

    /**
     * 美颜开关
     * @param isStart --------开关是否开启,如果开关关闭，效果还在但是失效，重启美颜是否还要设置，is dependent on you
     */
    void modifyBeautifulStart(boolean isStart);
}
