/*
 * Holds public, mutable static settings: a log switch and client credential strings.
 */
package cn.evmerix.expandData;

/**
 * 配置常量
 */
public class Config {
    public static boolean sEnableLog = true;

    /**
     * client_id
     */
    public static String client_id = "YOUR_CLIENT_ID";
    /**
     * client_secret
     */
    public static String client_secret = "YOUR_CLIENT_SECRET";
}
