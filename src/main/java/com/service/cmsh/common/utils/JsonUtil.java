/*
 * Maps server JSON into DTOs by reflection. toList walks an array and converts each object element
 * with toBean. toBean fills each declared non-static field whose JSON value under the same name is
 * non-empty.
 */
package com.service.cmsh.common.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 服务器json转为DTO：按字段名取值，支持String、Integer、Long、Double、BigDecimal
 */
public class JsonUtil {

    public static <T> List<T> toList(JSONArray array, Class<T> clz) {
        List<T> list = new ArrayList<>();
        // A null array yields an empty list; elements that are not objects are skipped.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject jo = array.optJSONObject(i);
            if (jo != null) {
                list.add(toBean(jo, clz));
            }
        }
        return list;
    }

    public static <T> T toBean(JSONObject jo, Class<T> clz) {
        try {
            // clz must declare a no-argument constructor; otherwise the reflective failure is
            // rethrown below.
            T bean = clz.getDeclaredConstructor().newInstance();
            for (Field f : clz.getDeclaredFields()) {
                // Missing keys give null, and parseStr turns null, blank or "null" text into an
                // empty string, so such fields keep their default value.
                String val = StringUtil.parseStr(jo.optString(f.getName(), null));
                if (Modifier.isStatic(f.getModifiers()) || StringUtil.isEmpty(val)) {
                    continue;
                }
                f.setAccessible(true);
                Class<?> type = f.getType();
                // Only String, Integer, Long, Double and BigDecimal fields and the matching
                // primitives are set; fields of any other type are left untouched.
                if (type == String.class) {
                    f.set(bean, val);
                } else if (type == Integer.class || type == int.class) {
                    // The value is parsed as a double first and then truncated, so "12.9" sets 12
                    // and "3" sets 3.
                    f.set(bean, (int) Double.parseDouble(val));
                } else if (type == Long.class || type == long.class) {
                    f.set(bean, (long) Double.parseDouble(val));
                } else if (type == Double.class || type == double.class) {
                    f.set(bean, Double.parseDouble(val));
                } else if (type == BigDecimal.class) {
                    f.set(bean, new BigDecimal(val));
                }
            }
            return bean;
        } catch (ReflectiveOperationException | NumberFormatException e) {
            // Reflection and number-format failures become an IllegalArgumentException that names
            // the class and carries the JSON text.
            throw new IllegalArgumentException("bad " + clz.getSimpleName() + ": " + jo, e);
        }
    }
}
