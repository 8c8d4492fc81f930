/*
 * Builds the city list for CityAct from the provinceCity.json asset. getCity flattens each entry's
 * child list into one list, adds pinyin initials, sorts the list by letter, marks the first item
 * of each letter group, then caches the result and posts it. Later calls post the cached list
 * directly. find searches a loaded list by name substring.
 */
package com.yj.younger.view.base;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;

import com.ralvomex.xlibs.core.cache.CacheManager;
import com.ralvomex.xlibs.core.viewmodel.SingleData;
import com.ralvomex.xlibs.utils.JSONOpUtils;
import com.jzgx.net.sourceforge.pinyin4j.pinyin4j.PinyinHelper;
import com.jzgx.net.sourceforge.pinyin4j.pinyin4j.format.HanyuPinyinCaseType;
import com.jzgx.net.sourceforge.pinyin4j.pinyin4j.format.HanyuPinyinOutputFormat;
import com.jzgx.net.sourceforge.pinyin4j.pinyin4j.format.HanyuPinyinToneType;
import com.jzgx.net.sourceforge.pinyin4j.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;
import com.yj.younger.model.RCity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import org.json.JSONArray;

public class RegionVM extends ViewModel {
    /**
     * Holds the last posted list; CityAct reads it for searching and for the current-city lookup.
     */
    public SingleData<ArrayList<RCity>> regionEntitySingleObserveLiveData = new SingleData<>();

    public RCity find(ArrayList<RCity> list, String regionname) {
        if (null != list) {
            for (RCity city : list) {
                // Returns the first city whose name contains the given text; a null list gives
                // null, and a null text throws from contains.
                if (city.name.contains(regionname)) {
                    return city;
                }
            }
        }
        return null;
    }

    /**
     * 读取省市地址
     */
    private String readAssetsProvinceCityJson(Context context) {
        // Stays null on an IOException; parsing null in getCity then throws, its catch absorbs it,
        // and nothing is posted.
        String jsonString = null;
        try {
            Resources resources = context.getResources();
            StringBuffer stringBuffer = new StringBuffer();
            String data;
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(resources.getAssets().open("provinceCity.json")))) {
                while ((data = bufferedReader.readLine()) != null) {
                    // readLine drops line breaks, which is harmless for JSON because they are only
                    // whitespace there.
                    stringBuffer.append(data);
                }
            }
            jsonString = stringBuffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    public SingleData<ArrayList<RCity>> getCity(Context context) {
        // Cached under the RCity class; the cached list is already sorted and has its heads set.
        ArrayList<RCity> cities = (ArrayList<RCity>) CacheManager.getInstance().get(RCity.class);
        if (null!=cities){
            regionEntitySingleObserveLiveData.postValue(cities);
            return regionEntitySingleObserveLiveData;
        }
        try {
            String jsonStr = readAssetsProvinceCityJson(context);
            JSONArray jsonArray = new JSONArray(jsonStr);
            ArrayList<RCity> data = JSONOpUtils.jsonToList(jsonArray, RCity.class);
            ArrayList<RCity> _data = new ArrayList<>();
            for (RCity region : data) {
                // Only the nested child entries become cities; top-level entries themselves are
                // not added.
                if (null != region.child)
                    _data.addAll(region.child);//城市
            }
            //排序
            _data = analysisLetters(_data);
            // Saving before posting lets the next call take the cached path.
            CacheManager.getInstance().save(_data);
            regionEntitySingleObserveLiveData.postValue(_data);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return regionEntitySingleObserveLiveData;
    }

    /**
     * 拼音分组
     */
    private ArrayList<RCity> analysisLetters(ArrayList<RCity> residentEntities) {
        for (RCity r :
                residentEntities) {
            // The full initials string is kept in pinyinFull, and pinyin becomes its first letter
            // in upper case; for initials "bj", pinyinFull is "bj" and pinyin is "B". Empty
            // initials give "#".
            r.pinyin = getFirstSpell(r.name);
            r.pinyinFull = r.pinyin;
            if (!TextUtils.isEmpty(r.pinyin))
                r.pinyin = r.pinyin.substring(0, 1).toUpperCase(Locale.getDefault());
            else
                r.pinyin = "#";
        }

        Collections.sort(residentEntities, new Comparator<RCity>() {
            @Override
            public int compare(RCity lhs, RCity rhs) {
                // Items whose getLetters() is "@" come first and "#" come last; all others are
                // compared as strings.
                if (lhs.getLetters().equals("@")
                        || rhs.getLetters().equals("#")) {
                    return -1;
                } else if (lhs.getLetters().equals("#")
                        || rhs.getLetters().equals("@")) {
                    return 1;
                } else {
                    return lhs.getLetters().compareTo(rhs.getLetters());
                }
            }
        });

        // The first item always starts a group. An empty list throws here, and the catch in
        // getCity absorbs it.
        residentEntities.get(0).head = residentEntities.get(0).pinyin;
        for (int index = 0; index < residentEntities.size() - 1; index++) {
            RCity prev = residentEntities.get(index);
            RCity temp = residentEntities.get(index + 1);
            // A new group starts wherever the initial changes; initials A, A, B set head on items
            // 0 and 2.
            if (!TextUtils.equals(temp.pinyin, prev.pinyin)) {
                temp.head = temp.pinyin;
            }
        }
        return residentEntities;
    }

    /**
     * 汉字拼音简码
     */
    public static String getFirstSpell(String txt) {
        // Null or empty names give "", which analysisLetters turns into "#".
        if (TextUtils.isEmpty(txt)) {
            return "";
        }
        StringBuilder spellBuilder = new StringBuilder();
        char[] charArray = txt.toCharArray();
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (char curChar : charArray) {
            // Characters above 128 are looked up as Chinese characters, and only the first letter
            // of the first reading is kept; ASCII is copied unchanged.
            if (curChar > 128) {
                try {
                    String[] spells = PinyinHelper.toHanyuPinyinStringArray(curChar, format);
                    if (spells != null) {
                        spellBuilder.append(spells[0].charAt(0));
                    } else {
                        // Characters with no pinyin reading become "_".
                        spellBuilder.append("_");
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();

                }
            } else {
                spellBuilder.append(curChar);
            }
        }
        // trim removes leading and trailing spaces copied from the name.
        return spellBuilder.toString().trim();
    }
}
