/*
 * Base for request classes: getFieldValueMap turns an object's own declared fields into the form
 * parameters posted by OkHttpHelper.
 */
package com.fenrenix.blaze.mvvm.base;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 接口请求基类：字段名即提交的参数名
 */
public class BaseApi {

    /**
     * 取对象自身声明的字段（不含static、合成字段），值为null的不提交
     */
    public Map<String, String> getFieldValueMap(Object api) {
        Map<String, String> map = new HashMap<>();
        for (Field field : api.getClass().getDeclaredFields()) {
            // Only fields declared by the runtime class are read; fields inherited from
            // superclasses are not included.
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) continue;
            field.setAccessible(true);
            try {
                Object value = field.get(api);
                if (value != null) {
                    // Values are converted with String.valueOf, so an int field 5 is sent as "5";
                    // fields holding null are omitted.
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return map;
    }
}
