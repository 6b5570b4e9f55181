/*
 * Holds static page address strings read elsewhere; none is final, so any code can reassign them
 * at runtime.
 */
package com.obrifen.app;

public class Config {
    /**
     * COMPANY_URL and ABOUT_US_URL start with the same string, but reassigning one leaves the
     * other unchanged.
     */
    public static String COMPANY_URL = "http://h5.example/h5/html/%E5%85%B3%E4%BA%8E%E6%88%91%E4%BB%AC.html";
    public static String ABOUT_US_URL = "http://h5.example/h5/html/%E5%85%B3%E4%BA%8E%E6%88%91%E4%BB%AC.html";
    public static String CONTACT_URL = "http://h5.example/h5/html/%E8%81%94%E7%B3%BB%E6%88%91%E4%BB%AC.html";
    public static String AGREEMENT_URL = "http://h5.example/h5/html/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html";
    public static String RULE_GROUP_URL = "http://h5.example/h5/html/%E6%8B%BC%E5%9B%A2%E8%A7%84%E5%88%99.htm";
    public static String RULE_DUO_BAO_URL = "http://h5.example/h5/html/%E8%AE%A1%E7%AE%97%E8%A7%84%E5%88%99.html";
    public static String RULE_WITH_DRAW_URL = "http://h5.example/h5/html/\u63d0\u73b0\u8bf4\u660e.html";
}
