/*
 * Wraps Android SharedPreferences so callers can read, write and remove typed values by
 * preference-file name and key, and adds fixed-key helpers for a few app settings. The generic
 * methods default to Context.MODE_PRIVATE and open files through the static context taken from
 * MyApplication.getInstance(). The token and role helpers use that same static context with
 * token_preferences, while the other fixed-key helpers take a caller-supplied Context and use
 * share_preferences. Every write ends with commit(), which writes synchronously, so a value is
 * stored when the call returns. Every reader falls back to its own default when the key is absent.
 */
package com.rd.choin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.rd.choin.MyApplication;

import java.util.Map;
import java.util.Set;

public class PreferenceUtil {
    /**
     * Name of a preference file; WidgetUtil.playAudio reads its selectSound flag from this file.
     */
    public static final String SYSCONFIG_PREFERENCES="sysconfig_preferences";

    /**
     * Key names offered for use with the generic methods; the fixed-key helpers below write
     * literal keys instead, so saveNickName stores under nick_name, not under this key.
     */
    public static final String COMPANY_PREF="company_pref";
    public static final String NICK_NAME_PREF="nick_name_pref";
    public static final String SEX_PREF = "sex_pref";

    public static final String ACCOUNT_HISTORY_PREFERENCES="accounthistory_preferences";


    /**
     * Set once, when the class is first loaded, so MyApplication.getInstance() must already return
     * the application before any member here is used; the generic methods and the token and role
     * helpers rely on it.
     */
    public static Context context = MyApplication.getInstance();

    /**
     * Stores one value in a private preference file and commits at once.
     */
    public static void setSingleConfigInfo(String prefsName,String key,Object value) {
        setSingleConfigInfo(prefsName, key, value, Context.MODE_PRIVATE);
    }
    public static void setSingleConfigInfo(String prefsName,String key,Object value,int prefMode) {

        SharedPreferences sh=context.getSharedPreferences(prefsName, prefMode);
        Editor editor=sh.edit();
        // The put method is chosen by the runtime type of value; anything that is not Boolean,
        // String, Long, Float or a Set falls through to the Integer cast, so a Double throws
        // ClassCastException and a null value throws NullPointerException.
        if(value instanceof Boolean)
            editor.putBoolean(key, ((Boolean)value).booleanValue());
        else if(value instanceof String)
            editor.putString(key, (String)value);
        else if(value instanceof Long)
            editor.putLong(key, ((Long)value).longValue());
        else if(value instanceof Float)
            editor.putFloat(key, ((Float)value).floatValue());
        else if(value instanceof Set<?>) {
            // The raw cast accepts any Set, but SharedPreferences stores string sets, so the
            // elements must be Strings.
            editor.putStringSet(key, (Set)value);
        } else{
            editor.putInt(key, ((Integer)value).intValue());
        }
        // The boolean result of commit() is discarded here, so a failed write is not reported to
        // the caller.
        editor.commit();
    }
    /**
     * Batch form in private mode: every map entry goes through one editor and is written by a
     * single commit.
     */
    public static boolean setMultiConfigInfo(String prefsName,Map<String, Object> configMap) {
        return setMultiConfigInfo(prefsName, configMap, Context.MODE_PRIVATE);
    }

    /**
     * Writes each entry through setSingleConfigInfo, so every key gets its own commit rather than
     * one batched write. A null or empty map returns false without touching storage; otherwise it
     * returns true whatever the individual commits did.
     */
    public static boolean setMultiConfigInteger(String prefsName,Map<String, Integer> configMap) {
        if(configMap==null||configMap.size()==0){
            return false;
        }

        Set<String> keySet=configMap.keySet();
        for(String key:keySet){
            setSingleConfigInfo(prefsName, key, configMap.get(key));
        }
        return true;
    }

    /**
     * Unlike setSingleConfigInfo, this method has no Set branch, so every value must be a Boolean,
     * String, Long, Float or Integer. A null configMap fails at keySet(). All puts share one
     * editor, and the result of the single commit is returned.
     */
    public static boolean setMultiConfigInfo(String prefsName,Map<String, Object> configMap,int prefMode) {
        SharedPreferences sh=context.getSharedPreferences(prefsName, prefMode);
        Editor editor=sh.edit();
        Set<String> keySet=configMap.keySet();

        for(String key:keySet){

            Object value=configMap.get(key);

            if(value instanceof Boolean)
                editor.putBoolean(key, ((Boolean)value).booleanValue());
            else if(value instanceof String)
                editor.putString(key, (String)value);
            else if(value instanceof Long)
                editor.putLong(key, ((Long)value).longValue());
            else if(value instanceof Float)
                editor.putFloat(key, ((Float)value).floatValue());
            else
                editor.putInt(key, ((Integer)value).intValue());
        }
        return editor.commit();
    }

    public static boolean getConfigBoolean(String prefsName,String key) {
        return getConfigBoolean(prefsName, key, Context.MODE_PRIVATE);
    }

    public static boolean getConfigBoolean(String prefsName,String key,int prefMode) {

        SharedPreferences sh=context.getSharedPreferences(prefsName, prefMode);
        // A missing key reads as false.
        boolean tempResult=sh.getBoolean(key, false);
        return tempResult;
    }

    public static String getConfigString(String prefsName,String key) {
        return getConfigString(prefsName, key, Context.MODE_PRIVATE);
    }

    public static String getConfigString(String prefsName,String key,int prefMode) {

        SharedPreferences sh=context.getSharedPreferences(prefsName, prefMode);

        // A missing key reads as an empty string.
        String tempResult=sh.getString(key, "");
        return tempResult;
    }

    public static Long getConfigLong(String prefsName,String key) {
        return getConfigLong(prefsName, key, Context.MODE_PRIVATE);
    }
    public static Long getConfigLong(String prefsName,String key,int prefMode) {

        SharedPreferences sh=context.getSharedPreferences(prefsName, prefMode);
        // getLong returns a primitive that is boxed into the Long result; a missing key yields 0.
        Long tempResult=sh.getLong(key, 0);
        return tempResult;
    }

    public static int getConfigInt(String prefsName,String key) {
        return getConfigInt(prefsName, key, Context.MODE_PRIVATE);
    }

    public static int getConfigInt(String prefsName,String key,int prefMode) {

        SharedPreferences sh=context.getSharedPreferences(prefsName, prefMode);
        // A missing key reads as 0.
        int tempResult=sh.getInt(key, 0);
        return tempResult;
    }

    public static Float getConfigFloat(String prefsName,String key) {
        return getConfigFloat(prefsName, key, Context.MODE_PRIVATE);
    }
    public static Float getConfigFloat(String prefsName,String key,int prefMode) {

        SharedPreferences sh=context.getSharedPreferences(prefsName, prefMode);
        // A missing key reads as 0.0f.
        Float tempResult=sh.getFloat(key, 0);
        return tempResult;
    }

    public static boolean deleteConfig(String prefsName,String key) {
        return deleteConfig(prefsName, key, Context.MODE_PRIVATE);
    }
    /**
     * Removes one key and returns the commit result; removing a key that is absent still commits.
     */
    public static boolean deleteConfig(String prefsName,String key,int prefMode) {

        SharedPreferences sh=getSharedPreferences(prefsName, prefMode);
        Editor editor=sh.edit();
        editor.remove(key);
        return editor.commit();
    }

    /**
     * Returns the raw SharedPreferences for reads or edits that the typed helpers do not cover.
     */
    public static SharedPreferences getSharedPreferences(String prefsName){
        return getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
    public static SharedPreferences getSharedPreferences(String prefsName,int prefMode){
        return context.getSharedPreferences(prefsName, prefMode);
    }

    public static Map<String,Integer> getAll(String prefsName) {
        // getAll() returns values of whatever types were stored. The cast to Integer values is
        // unchecked, so a String or Boolean entry only fails with ClassCastException when a caller
        // reads it as an Integer.
        return (Map<String,Integer>) context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getAll();
    }

    /**
     * 保存用户token
     * @param token
     */
    public static void saveToken(String token) {
        // The token and the role share token_preferences, which is opened through the static
        // context.
        SharedPreferences sp = context.getSharedPreferences("token_preferences", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString("token_key", token);
        editor.commit();
    }


    /**
     * 获取用户token值
     */
    public static String getToken() {
        SharedPreferences sp = context.getSharedPreferences("token_preferences", Context.MODE_PRIVATE);
        // Returns null rather than an empty string when no token has been saved, so callers can
        // test for absence.
        return sp.getString("token_key", null);
    }

    /**
     * 保存当前用户身份
     * @param role
     */
    public static void saveRoleName(int role) {
        SharedPreferences sp = context.getSharedPreferences("token_preferences", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt("role_name", role);
        editor.commit();
    }

    public static int getRoleName() {
        SharedPreferences sp = context.getSharedPreferences("token_preferences", Context.MODE_PRIVATE);
        // Returns 0 when no role has been saved.
        return sp.getInt("role_name", 0);
    }

    /**
     * These share_preferences helpers take a Context argument, which shadows the static field
     * inside each method.
     */
    public static void saveShareKey(Context context,String id){
        SharedPreferences sp = context.getSharedPreferences("share_preferences", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString("share_key", id);
        editor.commit();
    }

    public static String getShareKey(Context context){
        SharedPreferences sp = context.getSharedPreferences("share_preferences", Context.MODE_PRIVATE);
        return sp.getString("share_key", null);
    }

    public static void saveLanguage(Context context,int Language){
        SharedPreferences sp = context.getSharedPreferences("share_preferences", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt("language_key", Language);
        editor.commit();
    }

    public static int getLanguage(Context context){

        SharedPreferences sp = context.getSharedPreferences("share_preferences", Context.MODE_PRIVATE);
        // Returns -1 when no language has been saved.
        return  sp.getInt("language_key",-1);
    }

    public static void saveNickName(Context context,String nickname){
        SharedPreferences sp = context.getSharedPreferences("share_preferences", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString("nick_name", nickname);
        editor.commit();
    }

    public static String getNickName(Context context){

        SharedPreferences sp = context.getSharedPreferences("share_preferences", Context.MODE_PRIVATE);
        // A missing nickname reads as an empty string.
        return  sp.getString("nick_name","");
    }

    public static void saveNeedWelcome(Context context,boolean need){
        SharedPreferences sp = context.getSharedPreferences("share_preferences", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean("need_welcome", need);
        editor.commit();
    }

    public static boolean getNeedWelcome(Context context){

        SharedPreferences sp = context.getSharedPreferences("share_preferences", Context.MODE_PRIVATE);
        // Defaults to true, so the welcome flag stays on until false is saved.
        return  sp.getBoolean("need_welcome",true);
    }

    public static void savePrintSetDeviceName(Context context,String deviceName){
        SharedPreferences sp = context.getSharedPreferences("share_preferences", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString("print_set_devicename", deviceName);
        editor.commit();
    }

    public static String getPrintSetDeviceName(Context context){

        SharedPreferences sp = context.getSharedPreferences("share_preferences", Context.MODE_PRIVATE);
        // A missing device name reads as an empty string.
        return  sp.getString("print_set_devicename","");
    }


    public static void savePrinterParams(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences("share_preferences", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // The caller's key is prefixed, so key density is stored as print_density; reads must use
        // the same prefix, as getPrinterParams does.
        editor.putInt("print_" + key, value);
        editor.commit();
    }


    public static int getPrinterParams(Context context, String key, int defValue) {
        SharedPreferences sp = context.getSharedPreferences("share_preferences", Context.MODE_PRIVATE);
        // The caller supplies the value returned for a key that was never saved.
        return sp.getInt("print_" + key, defValue);
    }


    /**
     * 保存设备MAC地址
     * @param context
     * @param mac
     */
    public static void saveDeviceMac(Context context,String mac) {
        SharedPreferences sp = context.getSharedPreferences("share_preferences", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString("device_mac", mac);
        editor.commit();
    }


    public static String getDeviceMac(Context context) {
        SharedPreferences sp = context.getSharedPreferences("share_preferences", Context.MODE_PRIVATE);
        // Returns null when no MAC has been saved.
        return sp.getString("device_mac", null);
    }


    public static void saveNeedPrivacy(Context context,boolean fingerPrint) {
        SharedPreferences sp = context.getSharedPreferences("share_preferences", Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean("need_privacy", fingerPrint);
        editor.commit();
    }

    public static boolean getNeedPrivacy(Context context) {
        SharedPreferences sp = context.getSharedPreferences("share_preferences", Context.MODE_PRIVATE);
        // Defaults to true until false is saved.
        return sp.getBoolean("need_privacy", true);
    }
}
