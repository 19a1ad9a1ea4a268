/*
 * Wraps one private SharedPreferences file and picks the typed setter or getter from the runtime
 * class of the value or default that is passed in. put and get must agree on the type used for a
 * key, because reading a key with a default of a different type than the stored one throws
 * ClassCastException inside SharedPreferences.
 */
package com.bravavio.mile.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取工具, 按默认值/存入值的类型读写
 */
public class SPUtils {

    /**
     * 保存在手机里面的文件名
     */
    public static final String FILE_NAME = "share_data";

    public static void put(String key, Object object, Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, null included, is stored as its String.valueOf text. So null is
            // saved as "null", and it can be read back only with a String default.
            editor.putString(key, String.valueOf(object));
        }
        // apply writes to disk asynchronously, but a get made right afterwards already sees the
        // new value through the in-memory map.
        editor.apply();
    }

    public static Object get(String key, Object defaultObject, Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default, or a type such as Double that isn't handled, returns null without
        // reading the key.
        return null;
    }
}
