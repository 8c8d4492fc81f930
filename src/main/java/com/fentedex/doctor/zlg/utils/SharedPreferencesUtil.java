/*
 * Wraps one named private SharedPreferences file, a default name or one given to the constructor,
 * for typed reads and writes, Java-serialized objects, a string list and removal. Every write goes
 * through an editor and commit, which writes synchronously. putObjData and getObjData build on
 * setValue and getValue: an object is serialized, Base64-encoded and stored as a String under its
 * key, then read back the reverse way. saveList and loadList share the fixed keys list_size and
 * list_0, list_1 and so on, so one list is kept per file.
 */
package com.fentedex.doctor.zlg.utils;

import android.content.Context;
import android.content.SharedPreferences;
import androidx.annotation.NonNull;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 偏好权限缓存工具类
 */
public class SharedPreferencesUtil {

    private static final String DEFAULT_FILENAME = "HBPDoctor";
    private Context context;

    private String fileName;

    public SharedPreferencesUtil(Context context) {
        // Keeping the application context means this helper does not hold on to an activity.
        this.context = context.getApplicationContext();
        fileName = DEFAULT_FILENAME;
    }

    public SharedPreferencesUtil(Context context, String fileName) {
        this.context = context.getApplicationContext();
        this.fileName = fileName;
    }

    /**
     * Only Boolean, Float, Integer, Long and String values are stored; any other type, or null,
     * adds nothing, though the commit still runs.
     */
    public void setValue(String key, Object value) {

        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        }
        editor.commit();
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, Class<T> type) {

        Object defaultValue = null;
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        // Strips the 10-character "java.lang." prefix, so Boolean.class yields "Boolean"; a class
        // outside java.lang matches none of the branches and the method returns null.
        String typeName = type.getName().substring(10);

        if ("Boolean".equals(typeName)) {
            // Missing keys read as false for Boolean, -1 for Float, Integer and Long, and null for
            // String, so a stored -1 cannot be told apart from an absent key.
            defaultValue = sharedPreferences.getBoolean(key, false);
        } else if ("Float".equals(typeName)) {
            defaultValue = sharedPreferences.getFloat(key, -1);
        } else if ("Integer".equals(typeName)) {
            defaultValue = sharedPreferences.getInt(key, -1);
        } else if ("Long".equals(typeName)) {
            defaultValue = sharedPreferences.getLong(key, -1);
        } else if ("String".equals(typeName)) {
            defaultValue = sharedPreferences.getString(key, null);
        }
        return (T) defaultValue;
    }

    public <T extends Serializable> boolean putObjData(@NonNull String key, T obj) {
        boolean isSave = false;
        try {
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bao);//构建oos对象

            /********* 开始序列化 ******************/
            oos.writeObject(obj);

            // Base64 turns the serialized bytes into text because the value is stored through the
            // String branch of setValue.
            String value = new String(Base64.encode(bao.toByteArray(), Base64.DEFAULT));
            setValue(key, value);
            /********* 结束序列化 ******************/

            bao.close();
            oos.close();

            // true means the bytes were written and committed; any exception during serialization,
            // such as a non-serializable field, leaves it false.
            isSave = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isSave;
    }

    public <T extends Serializable> T getObjData(String key) {
        T objItem = null;
        String value = getValue(key, String.class);
        // An absent key returns null without attempting to decode.
        if (value == null) {
            return null;
        }

        /********* 开始解序列化 ******************/
        byte[] mobileBytes = Base64.decode(value.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bis = new ByteArrayInputStream(mobileBytes);
        try {
            ObjectInputStream ois = new ObjectInputStream(bis);
            // A stored value that is not valid serialized data, or whose class no longer matches,
            // is caught and the method returns null.
            objItem = (T) ois.readObject();
            ois.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        /********* 结束解序列化 ******************/

        return objItem;
    }

    public void saveList(List<String> key) {
        SharedPreferences preferences = context.getSharedPreferences(fileName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Entries above the new size left from an earlier, longer list stay in the file, but
        // loadList reads only up to list_size, so they are ignored.
        editor.putInt("list_size", key.size());
        for (int i = 0; i < key.size(); i++) {
            editor.remove("list_" + i);
            editor.putString("list_" + i, key.get(i));

        }
        editor.commit();
    }

    public List<String> loadList() {
        SharedPreferences preferences = context.getSharedPreferences(fileName,Context.MODE_PRIVATE);
        List<String> key = new ArrayList<>();
        int s = preferences.getInt("list_size", 0);
        for (int i = 0; i < s; i++) {
            // A missing list_i entry adds null, so the result still has list_size elements.
            key.add(preferences.getString(("list_" + i), null));
        }
        return key;
    }

    /**
     * 清空缓存
     */
    public void clear() {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        // Clears only this file; other preference files are untouched.
        editor.clear();
        editor.commit();
    }

    /**
     * 删除该key的缓存
     *
     * @param key
     */
    public void remove(String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.commit();
    }
}
