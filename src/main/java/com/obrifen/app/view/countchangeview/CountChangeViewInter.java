/*
 * Contract for a goods count control: set and read the shown count, and install the click handling
 * for its plus and minus buttons.
 */
package com.obrifen.app.view.countchangeview;

public interface CountChangeViewInter {
    /**
     * text 赋值
     *
     * @param goodsCount
     */

    void setGoodsCount(int goodsCount);

    /**
     * 获取Text
     *
     * @return
     */
    int getGoodsCount();

    /**
     * +
     */
    void setOnAddButtonListener();

    /**
     * ——
     */

    void setOnReduceButtonListener();


}
