/*
 * Loads province and city data from the bundled provinceCity.json asset and parses it with Gson
 * into a list of region entities. When the asset can't be read, the caller gets an empty list
 * instead of null.
 */
package com.fentedex.common.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentedex.common.bean.RegionEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 类名: 地区工具类
 */
public class RegionUtils {

    //===============获取地区数据======================================================================================

    private static String readAssetsProvinceCityJson(Context context) {
        String json = null;
        //从assets目录下读取Json
        try (BufferedReader bufReader = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open("provinceCity.json")))) {
            StringBuffer buffer = new StringBuffer();

            String line = "";
            while ((line = bufReader.readLine()) != null) {
                buffer.append(line);
            }
            json = buffer.toString();
            return json;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }

    //=============以下是Json数据解析==========================================================================================

    public static List<RegionEntity> getProvinceCityList(Context context) {
        // The asset is read again on every call; nothing is cached.
        String jsonStr = readAssetsProvinceCityJson(context);
        List<RegionEntity> provinceCityList = new ArrayList<>();
        if (jsonStr != null) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<RegionEntity>>() {
            }.getType();
            // Replaces the empty default list; malformed JSON makes Gson throw
            // JsonSyntaxException.
            provinceCityList = gson.fromJson(jsonStr, listType);
        }
        return provinceCityList;
    }
}
