/*
 * Holds one lazily created shared instance, handed out by getInstance, plus pay-type methods that
 * simply return their argument.
 */
package com.obrifen.app.utils;

public class AppSingletonUtils {
    public static AppSingletonUtils instance;

    // 支付类型
    private String payType;

    public static AppSingletonUtils getInstance() {

        // The lock is taken on every call, so the instance is created only once even when threads
        // race.
        synchronized (AppSingletonUtils.class) {
            if (instance == null) {
                instance = new AppSingletonUtils();
            }
            return instance;
        }

    }

    // 返回传入的支付类型, 不保存到字段
    public String setPayType(String payType) {
        return payType;

    }

    // 返回传入的支付类型
    public String getPayType(String payType){

        return payType;
    }
}
