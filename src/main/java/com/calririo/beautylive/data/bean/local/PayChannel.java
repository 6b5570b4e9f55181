/*
 * Annotation type declaring two int constants, ALIPAY as 0 and WECHAT as 1.
 */
package com.calririo.beautylive.data.bean.local;

public @interface PayChannel {

    int ALIPAY = 0;
    int WECHAT = 1;
}
