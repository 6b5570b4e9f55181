/*
 * Holds server domain constants, but getBaseApiUrl returns whatever DataInterface.getServerUrl
 * supplies rather than reading these constants or fields.
 */
package cn.evmerix.expandData.http;

import cn.evmerix.data.data.DataInterface;

public class ApiConfig {
    /**
     * 测试地址
     */
    public static final String BASE_DOMAIN_TEST = "http://";

    /**
     * 生产服务器
     */
    public static final String BASE_DOMAIN_RELEASE = "http://api-server.example:80/";

    private static String BASE_URL;
    private static String BASE_DOMAIN;

    public static String getBaseApiUrl() {
        return DataInterface.getServerUrl();
    }

}
