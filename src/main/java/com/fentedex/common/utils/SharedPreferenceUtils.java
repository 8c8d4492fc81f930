/*
 * Wraps two SharedPreferences stores behind static helpers. The first is the app's default
 * preferences, used by the generic typed put/get pairs. The second is a separate private file that
 * holds named values such as the phone number, guide and agreement flags, sign URL, face state and
 * IMEI. The default store is read through one lazily cached SharedPreferences instance and written
 * through one cached Editor with commit, so each generic put finishes synchronously. The named
 * helpers open the private file and a fresh Editor on every call and write with apply, which
 * returns before the disk write completes.
 */
package com.fentedex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.blankj.utilcode.util.Utils;
import com.fentedex.common.constant.Globe;

public class SharedPreferenceUtils {


    private static SharedPreferences settings;

    /**
     * Created on the first call from the application context returned by Utils.getApp(), then
     * reused.
     */
    public static SharedPreferences getSP() {
        if (settings == null) {
            settings = PreferenceManager.getDefaultSharedPreferences(Utils.getApp());
        }
        return settings;
    }

    private static SharedPreferences.Editor editor;

    /**
     * Every generic put shares this single Editor and commits right after setting its key, so each
     * call's edit is written before that method returns.
     */
    public static SharedPreferences.Editor getEd() {
        if (editor == null) {
            editor = PreferenceManager.getDefaultSharedPreferences(Utils.getApp()).edit();
        }
        return editor;
    }


    public static void putBoolean(String key, boolean value) {
        // Writes synchronously with commit; the boolean result of commit is ignored.
        getEd().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSP().getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        getEd().putInt(key, value).commit();
    }

    public static int getInt(String key, int defValue) {
        return getSP().getInt(key, defValue);
    }

    public static void putLong(String key, long value) {
        getEd().putLong(key, value).commit();
    }

    public static long getLong(String key, long defValue) {
        return getSP().getLong(key, defValue);
    }

    public static void putString(String key, String value) {
        getEd().putString(key, value).commit();
    }

    /**
     * Clears only the default preferences, not the file behind getCacheSP. It uses apply, so the
     * removal is written asynchronously.
     */
    public static void clear() {
        getEd().clear().apply();
    }

    public static String getString(String key, String defValue) {
        return getSP().getString(key, defValue);
    }



    // 长时间需要保存的数据
    private static final String CACHE_LONG_TIME_FILE = "jzgx_cache_long_time_file";

    /**
     * 长时间需要保存的数据
     */
    public static SharedPreferences getCacheSP() {
        // MODE_PRIVATE limits the file to this app; the lookup is repeated on each access rather
        // than cached in a field.
        return Utils.getApp().getSharedPreferences(CACHE_LONG_TIME_FILE, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getCacheEditor() {
        return getCacheSP().edit();
    }

    public static void putPhoneNum(String phone) {
       getCacheEditor().putString("sp_telphone", phone).apply();
    }

    public static String getPhoneNum() {
        return  getCacheSP().getString("sp_telphone", "");
    }

    public static void putIsFist(boolean isFist){
        getCacheEditor().putBoolean("Guide2.4.8", isFist).apply();
    }

    public static boolean getIsFist(){
        // Defaults to true, so the result is true until putIsFist stores a value.
        return  getCacheSP().getBoolean("Guide2.4.8", true);
    }
    public static void putAgreementStatus(boolean agreementStatus){
        getCacheEditor().putBoolean("sp_agreement", agreementStatus).apply();
    }

    public static boolean getAgreementStatus(){
        return  getCacheSP().getBoolean("sp_agreement", false);
    }
    /**
     * 签名的 url
     */
    public static void putSignUrl(String signUrl){
        getCacheEditor().putString(Globe.SP_SIGN_URL, signUrl).apply();
    }
    public static String getSignUrl(){
        return  getCacheSP().getString(Globe.SP_SIGN_URL, "");
    }
    /**
     * 是否显示引导提示
     */
    public static void putShowWipGuide(boolean isShow){
        getCacheEditor().putBoolean(Globe.SP_FOLLOW_SWIP_TIP, isShow).apply();
    }
    /**
     * Returns a boxed Boolean taken from the primitive lookup, so it is never null and defaults to
     * false.
     */
    public static Boolean getShowWipGuide(){
        return  getCacheSP().getBoolean(Globe.SP_FOLLOW_SWIP_TIP, false);
    }
    /**
     * 人脸采集的状态
     */
    public static void putFaceState(boolean isAgreement){
        getCacheEditor().putBoolean("face_agreement", isAgreement).apply();
    }
    public static boolean getFaceState(){
        return  getCacheSP().getBoolean("face_agreement", false);
    }

    //IMEI
    public static void putIMEI(String imei) {
        getCacheEditor().putString(Globe.SP_IMEI, imei).apply();
    }

    public static String getIMEI() {
        return getCacheSP().getString(Globe.SP_IMEI, "");
    }

}
