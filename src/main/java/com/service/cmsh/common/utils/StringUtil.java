/*
 * Null-tolerant string helpers in which null, whitespace and the literal text "null" all count as
 * empty, e.g. parseStr(" null ") returns "".
 */
package com.service.cmsh.common.utils;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null、空白及"null"均为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str.trim());
    }

    /**
     * 空值转为""，其余去掉首尾空白
     */
    public static String parseStr(String str) {
        return isEmpty(str) ? "" : str.trim();
    }

    /**
     * 任意值转为显示用文字，空值为""
     */
    public static String parseStr2(Object obj) {
        return obj == null ? "" : parseStr(String.valueOf(obj));
    }
}
