/*
 * Wraps one SharedPreferences file as a typed key-value store; the file is named by prefsName and
 * opened from the static appContext. setContext or setContextAndName must run before get,
 * contains, put, remove, clearAll or the object helpers, since these read appContext. put and get
 * choose the typed accessor from the runtime class of the value or default, and other objects are
 * written as Gson JSON strings. saveObject and getObject keep one JSON snapshot per class under
 * its simple name, and every write is applied through SharedPreferencesCompat.
 */
package com.syvazo.dinsaferpush.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SPUtil {

    /**
     * Shared by all static methods, and null until setContext or setContextAndName is called.
     */
    public static Context appContext;
    /**
     * Changing this redirects all later reads and writes in the process to another preferences
     * file.
     */
    public static String prefsName = "share_data1";

    /**
     * The default's type picks the accessor, so the key must have been stored as that same type.
     * For example, get("n", 0) on a key saved as a String makes getInt throw ClassCastException. A
     * default of any other type returns null without reading.
     */
    public static Object get(String key,Object defaultObject){

        if (defaultObject == null) {
            throw new IllegalArgumentException("SPUtil.get(Context context, String key, Object defaultObject) --> default value can't be null !!!");
        }

        SharedPreferences sp = appContext.getSharedPreferences(prefsName,Context.MODE_PRIVATE);

        if (defaultObject instanceof String){
            return sp.getString(key, (String) defaultObject);
        }else if (defaultObject instanceof Integer){
            return sp.getInt(key, (Integer) defaultObject);
        }else if (defaultObject instanceof Boolean){
            return sp.getBoolean(key, (Boolean) defaultObject);
        }else if (defaultObject instanceof Float){
            return sp.getFloat(key, (Float) defaultObject);
        }else if (defaultObject instanceof Long){
            return sp.getLong(key, (Long) defaultObject);
        }else {
            return null;
        }
    }

    /**
     * get ALl saved data
     * @param context context
     * @return sp
     */
    public static Map<String,?> getAll(Context context){

        // Uses the passed context instead of appContext, but still reads the current prefsName
        // file.
        SharedPreferences sp = context.getSharedPreferences(prefsName,Context.MODE_PRIVATE);

        return sp.getAll();
    }

    /**
     * check sp key exist or not
     * @param key key
     * @return is exist
     */
    public static boolean contains(String key){

        SharedPreferences sp = appContext.getSharedPreferences(prefsName,Context.MODE_PRIVATE);

        return sp.contains(key);

    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     *
     */
    private static class SharedPreferencesCompat {
        /**
         * Resolved once, when the nested class is first loaded.
         */
        private static final Method applyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         * @return apply方法，找不到时为null
         */
        @SuppressWarnings({ "unchecked", "rawtypes" })
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                // Looks up the public no-argument apply on the Editor interface. A null result
                // makes applyEditor fall back to commit.
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         *
         * @param editor sp 编辑对象
         */
        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    // apply updates memory at once and writes to disk asynchronously; when it
                    // succeeds the method returns before commit.
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            // Reached when apply was not found or its invocation threw. commit writes
            // synchronously.
            editor.commit();
        }
    }


    /**
     * 将任意对象以JSON形式保存到Cache中
     * @param object 任意类型
     * @param cls 某个类
     */
    public static void saveObject(Object object,Class cls){
        // Stored as a String under cls's simple name, so two classes with the same simple name in
        // different packages share one key.
        String json = new Gson().toJson(object,cls);
        put(cls.getSimpleName(),json);
    }

    /**
     * 通过 get 获取以JSON形式保存的对象
     * @param cls cls
     * @return 返回Object的强转类型
     */
    public static <T> T getObject(Class<T> cls){
        T object = null;
        // Defaults to "{}" so that a missing key yields a new instance with default field values
        // instead of null.
        String json = (String) get(cls.getSimpleName(),"{}");
        object = new Gson().fromJson(json, cls);
        return object;
    }

    /**
     * 保存在手机里面的String等类型的数据
     * @param key key
     * @param object value
     */
    public static void put(String key,Object object) {

        SharedPreferences.Editor editor = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        String json;

        if (object instanceof String) {
            json = (String) object;
            editor.putString(key, json);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type, for example a List, is stored as its Gson JSON string.
            json = new Gson().toJson(object);
            editor.putString(key, json);
        }
        SharedPreferencesCompat.applyEditor(editor);
    }

    /**
     * 删除键值对
     * @param key key
     */
    public static void remove(String key) {

        SharedPreferences.Editor editor = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
        editor.remove(key);

        SharedPreferencesCompat.applyEditor(editor);
    }
    /**
     * Removes every key in the current prefsName file, including keys not written through this
     * class.
     */
    public static void clearAll() {

        SharedPreferences.Editor editor = appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();


        editor.clear();


        SharedPreferencesCompat.applyEditor(editor);
    }

    /**
     * 设置Cache所在的Context
     * @param context context
     */
    public static void setContext(Context context) {
        appContext = context;
    }

    /**
     * 设置Cache所在的Context 和 存储XML的名称
     * @param context context
     * @param sharedPrefFileName fileName
     */
    public static void setContextAndName(Context context,String sharedPrefFileName){
        // Both fields are static, so the new context and file apply to every caller.
        appContext = context;
        prefsName = sharedPrefFileName;
    }
}
