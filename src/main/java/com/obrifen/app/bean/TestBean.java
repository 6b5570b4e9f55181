package com.obrifen.app.bean;

/**
 * Plain public fields with no getters or setters; callers read and write them directly.
 */
public class TestBean {

    /**
     * 类型
     */
    public int type;

    /**
     * true 为选中状态
     * false为非选中状态
     */
    public boolean isSelect;

    /**
     * 所属用户
     */
    public String username;

    /**
     * 证件照地址
     */
    public String path;

    /**
     * 用户手机
     */

    public String userPhone;

    /**
     * 用户地址
     */

    public String userAddress;
}
