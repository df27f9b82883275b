/*
 * Wraps Android SharedPreferences behind a lazily created singleton with typed get and put methods
 * for strings, ints, floats, longs and booleans, plus generic single-value and map-based variants.
 * Each operation has overloads that take an Application, an Activity (through its application), or
 * neither, in which case the Application stored by init is used; overloads without a file name use
 * "config". These overloads funnel into the version taking application, file name and key, which
 * validates its inputs and either falls back to a default or skips the write when a check fails.
 * Strings are trimmed on both write and read, and writes use apply().
 */
package com.kx.baselibrary.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class SPUtil {

    /**
     * Set only by init; every overload without an Application argument reads it, so before init
     * those calls see null, reads return their defaults and writes are dropped.
     */
    private Application application;
    /**
     * volatile makes the instance created inside the synchronized block visible to threads that
     * read it in the unsynchronized first check.
     */
    private volatile static SPUtil mInstance ;
    /**
     * Default file name for overloads that take none; static, so it is shared by every caller.
     */
    private static String spFileName = "config";
    private static final int SP_MODE = Context.MODE_PRIVATE;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner one prevents a second instance when two threads pass the outer check together.
     */
    public static SPUtil getInstance() {
        if (mInstance == null) {
            synchronized (SPUtil.class) {
                if (mInstance == null) {
                    mInstance = new SPUtil();
                }
            }
        }
        return mInstance;
    }

    public void init(Application application) {
        this.application = application;
    }


    /**
     * A null application throws here; every call inside this class happens only after a check has
     * confirmed it is non-null.
     */
    public SharedPreferences getSP(Application application, String spFileName) {
        return application.getSharedPreferences(spFileName, SP_MODE);
    }

    private boolean checkObject(Object obj) {
        return (obj != null);
    }

    /**
     * Whitespace-only text counts as missing: "  " trims to length 0 and fails.
     */
    private boolean checkString(String string) {
        return checkObject(string) && string.trim().length() != 0;
    }

    /**
     * Requires a non-blank string; used only by getValues for its file name, which is stricter
     * than the file-name check of the single-key methods.
     */
    private boolean checkApplicationAndString(Application application, String string) {
        return checkObject(application) && checkString(string);
    }

    /**
     * The file name only has to be non-null, so an empty file name passes; the key must be
     * non-blank.
     */
    private boolean checkApplicationAndStrings(Application application, String fileName, String key) {
        return checkApplicationAndObject(application, fileName) && checkString(key);
    }

    /**
     * Adds a non-blank check on the value; used only by putString.
     */
    private boolean checkApplicationAndStrings(Application application, String fileName, String key, String value) {
        return checkApplicationAndStrings(application, fileName, key) && checkString(value);
    }

    private boolean checkApplicationAndObject(Application application, Object obj) {
        return checkObject(application) && checkObject(obj);
    }


    public String getString(Application application, String spFileName, String key) {
        String value = "";
        if (checkApplicationAndStrings(application, spFileName, key)) {
            value = getSP(application, spFileName).getString(key, "");
            // Trims the stored text, so " abc " written by other code reads back as "abc"; a
            // missing key or a failed check gives "".
            value = (value!=null)?value.trim():"";//去除空格
        }
        return value;
    }

    public String getString(Application application, String key) {
        return getString(application, spFileName, key);
    }

    /**
     * activity.getApplication() is called before any check, so a null activity throws
     * NullPointerException in every Activity overload.
     */
    public String getString(Activity activity, String key) {
        return getString(activity.getApplication(), spFileName, key);
    }

    public String getString( String spFileName,String key){
        return getString(this.application,spFileName,key);
    }

    /**
     * Uses the Application from init and the default file name.
     */
    public String getString( String key){
        return getString(this.application,spFileName,key);
    }


    public void putString(Application application, String spFileName, String key, String value) {
        if (checkApplicationAndStrings(application, spFileName, key, value)) {
            // A null, empty or blank value fails the check and nothing is written, so the previous
            // entry stays; otherwise the value is saved trimmed, " a " as "a". apply() updates the
            // in-memory map at once and writes the file in the background.
            getSP(application, spFileName).edit().putString(key, value.trim()).apply();//去除空格
        }
    }

    public void putString(Application application, String key, String value) {
        putString(application, spFileName, key, value);
    }

    public void putString(Activity activity, String key, String value) {
        putString(activity.getApplication(), spFileName, key, value);
    }

    public void putString(String spFileName,String key,String value){
        putString(this.application,spFileName,key,value);
    }

    public void putString(String key, String value){
        putString(this.application,spFileName,key,value);
    }


    public int getInt(Application application, String spFileName, String key) {
        // Returns 0 both for a missing key and for a failed check, so a stored 0 cannot be told
        // apart from absence. If the key holds another type, SharedPreferences throws
        // ClassCastException, which is not caught here or in the other typed getters.
        int value = 0;
        if (checkApplicationAndStrings(application, spFileName, key)) {
            value = getSP(application, spFileName).getInt(key, 0);
        }
        return value;
    }

    public int getInt(Application application, String key) {
        return getInt(application, spFileName, key);
    }

    public int getInt(Activity activity, String key) {
        return getInt(activity.getApplication(), spFileName, key);
    }

    public int getInt( String spFileName,String key){
        return getInt(this.application,spFileName,key);
    }

    public int getInt( String key){
        return getInt(this.application,spFileName,key);
    }


    public void putInt(Application application, String spFileName, String key, int value) {
        // Non-string writes check only the application, file name and key; any int, including 0
        // and negatives, is stored.
        if (checkApplicationAndStrings(application, spFileName, key)) {
            getSP(application, spFileName).edit().putInt(key, value).apply();
        }
    }

    public void putInt(Application application, String key, int value) {
        putInt(application, spFileName, key, value);
    }

    public void putInt(Activity activity, String key, int value) {
        putInt(activity.getApplication(), spFileName, key, value);
    }

    public void putInt(String spFileName,String key,int value){
        putInt(this.application,spFileName,key,value);
    }

    public void putInt(String key, int value){
        putInt(this.application,this.spFileName,key,value);
    }


    public float getFloat(Application application, String spFileName, String key) {
        float value = 0;
        if (checkApplicationAndStrings(application, spFileName, key)) {
            value = getSP(application, spFileName).getFloat(key, 0);
        }
        return value;
    }

    public float getFloat(Application application, String key) {
        return getFloat(application, spFileName, key);
    }

    public float getFloat(Activity activity, String key) {
        return getFloat(activity.getApplication(), spFileName, key);
    }

    public float getFloat( String spFileName,String key){
        return getFloat(this.application,spFileName,key);
    }

    public float getFloat( String key){
        return getFloat(this.application,spFileName,key);
    }



    public void putFloat(Application application, String spFileName, String key, float value) {
        if (checkApplicationAndStrings(application, spFileName, key)) {
            getSP(application, spFileName).edit().putFloat(key, value).apply();
        }
    }

    public void putFloat(Application application, String key, float value) {
        putFloat(application, spFileName, key, value);
    }

    public void putFloat(Activity activity, String key, float value) {
        putFloat(activity.getApplication(), spFileName, key, value);
    }

    public void putFloat( String spFileName,String key,float value){
        putFloat(this.application,spFileName,key,value);
    }

    public void putFloat( String key,float value){
        putFloat(this.application,spFileName,key,value);
    }


    public long getLong(Application application, String spFileName, String key) {
        long value = 0;
        if (checkApplicationAndStrings(application, spFileName, key)) {
            value = getSP(application, spFileName).getLong(key, 0);
        }
        return value;
    }

    public long getLong(Application application, String key) {
        return getLong(application, spFileName, key);
    }

    public long getLong(Activity activity, String key) {
        return getLong(activity.getApplication(), spFileName, key);
    }

    public long getLong( String spFileName,String key){
        return getLong(this.application,spFileName,key);
    }

    public long getLong( String key){
        return getLong(this.application,spFileName,key);
    }



    public void putLong(Application application, String spFileName, String key, long value) {
        if (checkApplicationAndStrings(application, spFileName, key)) {
            getSP(application, spFileName).edit().putLong(key, value).apply();
        }
    }

    public void putLong(Application application, String key, long value) {
        putLong(application, spFileName, key, value);
    }

    public void putLong(Activity activity, String key, long value) {
        putLong(activity.getApplication(), spFileName, key, value);
    }

    public void putLong( String spFileName,String key,long value){
        putLong(this.application,spFileName,key,value);
    }

    public void putLong( String key,long value){
        putLong(this.application,spFileName,key,value);
    }


    public boolean getBoolean(Application application, String spFileName, String key) {
        boolean value = false;
        if (checkApplicationAndStrings(application, spFileName, key)) {
            value = getSP(application, spFileName).getBoolean(key, false);
        }
        return value;
    }

    public boolean getBoolean(Application application, String key) {
        return getBoolean(application, spFileName, key);
    }

    public boolean getBoolean(Activity activity, String key) {
        return getBoolean(activity.getApplication(), spFileName, key);
    }

    public boolean getBoolean( String spFileName,String key){
        return getBoolean(this.application,spFileName,key);
    }

    public boolean getBoolean( String key){
        return getBoolean(this.application,spFileName,key);
    }



    public void putBoolean(Application application, String spFileName, String key, boolean value) {
        if (checkApplicationAndStrings(application, spFileName, key)) {
            getSP(application, spFileName).edit().putBoolean(key, value).apply();
        }
    }

    public void putBoolean(Application application, String key, boolean value) {
        putBoolean(application, spFileName, key, value);
    }

    public void putBoolean(Activity activity, String key, boolean value) {
        putBoolean(activity.getApplication(), spFileName, key, value);
    }

    public void putBoolean( String spFileName,String key,boolean value){
        putBoolean(this.application,spFileName,key,value);
    }

    public void putBoolean( String key,boolean value){
        putBoolean(this.application,spFileName,key,value);
    }



    /**
     * Writes by the runtime type of the value; null and any other type are skipped without error,
     * so putValue(key, 1.5) autoboxes to Double and stores nothing.
     */
    private void putToSP(android.content.SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof String) {
            editor.putString(key, ((String) value).trim());//去除空格
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }
    }

    /**
     * apply() runs even when putToSP wrote nothing, committing an empty edit.
     */
    public void putValue(Application application, String spFileName, String key, Object value) {
        if (checkApplicationAndStrings(application, spFileName, key)) {
            android.content.SharedPreferences.Editor editor = getSP(application, spFileName).edit();
            this.putToSP(editor, key, value);
            editor.apply();
        }
    }

    public void putValue(Application application, String key, Object value) {
        putValue(application, spFileName, key, value);
    }

    public void putValue(Activity activity, String key, Object value) {
        putValue(activity.getApplication(), spFileName, key, value);
    }

    public void putValue(String spFileName,String key,Object value){
        putValue(this.application,spFileName,key,value);
    }

    public void putValue(String key,Object value){
        putValue(this.application,spFileName,key,value);
    }

    /**
     * All entries go through one editor and one apply(), so they reach the file together. Only the
     * application and the map are checked here; the file name and each key are passed on
     * unchecked, and values of unsupported types are skipped.
     */
    public void putValues(Application application, String spFileName, HashMap<String, Object> keyValues) {
        if (checkApplicationAndObject(application, keyValues)) {
            android.content.SharedPreferences.Editor editor = getSP(application, spFileName).edit();
            for (HashMap.Entry<String, Object> entry : keyValues.entrySet()) {
                this.putToSP(editor, entry.getKey(), entry.getValue());
            }
            editor.apply();
        }
    }

    public void putValues(Application application, HashMap<String, Object> keyValues) {
        this.putValues(application, spFileName, keyValues);
    }

    public void putValues(Activity activity, HashMap<String, Object> keyValues) {
        this.putValues(activity.getApplication(), spFileName, keyValues);
    }

    public void putValues(String spFileName,HashMap<String, Object> keyValues){
        putValues(this.application,spFileName,keyValues);
    }

    public void putValues(HashMap<String, Object> keyValues){
        putValues(this.application,spFileName,keyValues);
    }



    /**
     * The default's type picks the getter, and a missing key yields the default itself. A null or
     * unsupported default returns null.
     */
    private Object getFromSP(SharedPreferences sp, String key, Object defaultvalue) {
        // A literal 0 default is an Integer, so getValue(key, 0) reads with getInt; pass 0L or 0f
        // to read a long or float entry.
        if (defaultvalue instanceof String) {
            String value = "";
            value = sp.getString(key, (String) defaultvalue);
            return (value!=null)?value.trim():"";//去除空格
        } else if (defaultvalue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultvalue);
        } else if (defaultvalue instanceof Float) {
            return sp.getFloat(key, (Float) defaultvalue);
        } else if (defaultvalue instanceof Long) {
            return sp.getLong(key, (Long) defaultvalue);
        } else if (defaultvalue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultvalue);
        }
        return null;
    }

    /**
     * Returns null on a failed check, where the typed getters return "", 0 or false.
     */
    public Object getValue(Application application, String spFileName, String key, Object defaultvalue) {
        Object value = null;
        if (checkApplicationAndStrings(application, spFileName, key)) {
            value = this.getFromSP(getSP(application, spFileName), key, defaultvalue);
        }
        return value;
    }

    public Object getValue(Application application, String key, Object defaultvalue) {
        return getValue(application, spFileName, key, defaultvalue);
    }

    public Object getValue(Activity activity, String key, Object defaultvalue) {
        return getValue(activity.getApplication(), spFileName, key, defaultvalue);
    }

    public Object getValue(String spFileName,String key,Object defaultvalue){
        return getValue(this.application,spFileName,key,defaultvalue);
    }

    public Object getValue(String key,Object defaultvalue){
        return getValue(this.application,spFileName,key,defaultvalue);
    }



    /**
     * Keys come from defaultKeyValues and each is read with its own default, so keys with an
     * unsupported default type map to null. A failed check returns an empty map, and a null
     * defaultKeyValues throws when iterated.
     */
    public HashMap<String, Object> getValues(Application application, String spFileName, HashMap<String, Object> defaultKeyValues) {
        HashMap<String, Object> keyValues = new HashMap<String, Object>();
        // Unlike the single-key methods, the file name here must be non-blank.
        if (checkApplicationAndString(application, spFileName)) {
            SharedPreferences sp = getSP(application, spFileName);
            for (HashMap.Entry<String, Object> entry : defaultKeyValues.entrySet()) {
                String key = entry.getKey();
                Object value = getFromSP(sp, key, entry.getValue());
                keyValues.put(key, value);
            }
        }
        return keyValues;
    }

    public HashMap<String, Object> getValues(Application application, HashMap<String, Object> defaultKeyValues) {
        return this.getValues(application, spFileName, defaultKeyValues);
    }

    public HashMap<String, Object> getValues(Activity activity, HashMap<String, Object> defaultKeyValues) {
        return this.getValues(activity.getApplication(), spFileName, defaultKeyValues);
    }

    public HashMap<String, Object> getValues(String spFileName,HashMap<String, Object> defaultKeyValues) {
        return this.getValues(this.application,spFileName,defaultKeyValues);
    }

    public HashMap<String, Object> getValues(HashMap<String, Object> defaultKeyValues) {
        return this.getValues(this.application,spFileName,defaultKeyValues);
    }
}
