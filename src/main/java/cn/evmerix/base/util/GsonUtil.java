package cn.evmerix.base.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonUtil {
    private static final Gson gson = new Gson();

    public static String objectToJson(Object o) {
        return gson.toJson(o);
    }

    public static <T> T jsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> List<T> jsonToList(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static List fromJsonArray(String json, Class<?> cls) {
        List list = new ArrayList();
        for (JsonElement e : new JsonParser().parse(json).getAsJsonArray()) {
            list.add(gson.fromJson(e, cls));
        }
        return list;
    }
}
