/*
 * Wraps Gson. Each fromJson variant catches parse and type-mismatch exceptions, logs through L and
 * returns null, so a null result means either a bad payload or a JSON null. toJson uses the same
 * shared Gson and catches nothing.
 */
package cn.quatetix.shangdan2.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

/**
 * Gson 的 JSON 转换。解析失败 (格式不对或类型不符) 时记日志并返回 null。
 */
public class JsonUtil {

    /**
     * A Gson instance is thread-safe, so this one is shared by every call.
     */
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            L.e("JSON 解析失败 " + clazz.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * onlyExpose 为 true 时只读带 @Expose 的字段 (如 Product)。
     */
    public static <T> T fromJson(String json, Class<T> clazz, boolean onlyExpose) {
        if (!onlyExpose) {
            return fromJson(json, clazz);
        }
        try {
            // A new Gson is built on each call here because the shared one has no Expose filter.
            return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, clazz);
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            L.e("JSON 解析失败 " + clazz.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * 泛型类型 (如 ArrayList&lt;Product&gt;) 用 TypeToken 的匿名子类给出。
     */
    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        try {
            // getType keeps the generic argument that a Class cannot carry, so list elements
            // become Product objects rather than maps.
            return gson.fromJson(json, typeToken.getType());
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            L.e("JSON 解析失败 " + typeToken.getType() + ": " + e.getMessage());
            return null;
        }
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
