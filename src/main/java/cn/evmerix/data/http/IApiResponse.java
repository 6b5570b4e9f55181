/*
 * Contract for reply wrappers: get and set the code and info, and test for success.
 */
package cn.evmerix.data.http;

public interface IApiResponse {
    public int getCode();

    public void setCode(int code);

    public String getInfo();

    public void setInfo(String info);

    public boolean isSuccess();
}
