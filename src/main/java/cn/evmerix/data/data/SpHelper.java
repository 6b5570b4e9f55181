/*
 * Stores values in shared preferences under string keys and reads them back, using
 * DataInterface.context for every access. Objects are written as JSON through GsonUtil and read
 * back with jsonToBean or jsonToList, while plain strings are stored and read unchanged.
 */
package cn.evmerix.data.data;

import android.text.TextUtils;

import cn.evmerix.base.util.GsonUtil;
import cn.evmerix.base.util.SPUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

//SP数据的保存
public class SpHelper {

    //保存一个对象类型的变量
    public static void saveData(String tipString, Object o) {
        // An argument whose static type is String binds to the String overload below at compile
        // time, so only other objects take this JSON path.
        SPUtils.setSP(DataInterface.context, tipString, GsonUtil.objectToJson(o));
    }

    //保存一个String 变量
    public static void saveData(String tipString, String value) {
        SPUtils.setSP(DataInterface.context, tipString, value);
    }

    public static <T> List<T> getListData(String tipString, Type type) {
        String json = (String) SPUtils.getSp(DataInterface.context, tipString, "");
        // A missing or empty key gives a new empty list rather than null.
        if (TextUtils.isEmpty(json))
            return new ArrayList<T>();
        return GsonUtil.jsonToList(json, type);
    }

    //可做为获取对象和String 变量的方法
    public static <T> T getData(String tipString, Class<T> type) {
        String json = (String) SPUtils.getSp(DataInterface.context, tipString, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtil.jsonToBean(json, type);
    }


    public static String getString(String tipString) {
        String json = (String) SPUtils.getSp(DataInterface.context, tipString, "");
        return json;
    }


}
