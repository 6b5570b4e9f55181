/*
 * An annotation type used only as a namespace for seven string constants, each a lowercase
 * platform key; interface constants are implicitly public static final.
 */
package com.calririo.beautylive.data.bean;

public @interface ThirdLoginPlatform {
    String PLATFORM_FACEBOOK = "facebook";
    String PLATFORM_TWTTER=  "twitter";
    String PLATFORM_INSTAGRAM = "instagram";
    String PLATFORM_SINA = "sina";
    String PLATFORM_WECHAT = "wechat";
    String PLATFORM_QQ="qq";
    String PLATFORM_LINE = "line";

}
