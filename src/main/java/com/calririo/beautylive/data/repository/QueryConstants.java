/*
 * Shared query key names: "page" for the page number and "size" for the page size.
 */
package com.calririo.beautylive.data.repository;

/**
 * Description:查询关键字
 */

public class QueryConstants {

    public static final String PAGE_NUM = "page";
    public static final String PAGE_SIZE = "size";
}
