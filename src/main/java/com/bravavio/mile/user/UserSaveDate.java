/*
 * Singleton wrapper over the private "user" SharedPreferences file that stores strings, ints,
 * floats and booleans by key. init must run before getSaveDate, which returns null until then. The
 * address list is held in memory only and is never written to preferences.
 */
package com.bravavio.mile.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bravavio.mile.delivery_address.net_result.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * preferences 操作类
 */

public class UserSaveDate {
    private List<Address> addresses = new ArrayList<>();
    public List<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    private static UserSaveDate saveDate;
    private final SharedPreferences preferences;


    private UserSaveDate(Context context) {
        // Using the application context keeps the singleton from holding on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static UserSaveDate getSaveDate() {
        return saveDate;
    }

    public static void init(Context context) {
        // Each call replaces the instance, but every instance reads the same preferences file.
        saveDate = new UserSaveDate(context);
    }

    public void setDate(String key, String value) {
        // apply writes asynchronously and does not report failure.
        preferences.edit().putString(key, value).apply();

    }

    public void Dateclear() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        // commit writes synchronously, unlike the setters, so the clear is on disk when the method
        // returns.
        editor.commit();
    }

    public String getDate(String key) {
        String date;
        try {
            // A missing key yields "mile", which callers compare against to detect an unset value.
            date = preferences.getString(key, "mile");
            Log.v("ljf", "old value: " + date);
        } catch (Exception e) {
            // getString throws ClassCastException if the key holds a non-string value; in that
            // case "1.0" is returned.
            date = "1.0";
            Log.v("dong", "old value: " + date);

        }
        return date;
    }

    public int getIntDate(String key) {
        // getIntDate and getGameInt read the same int entries and both default to 0.
        return preferences.getInt(key, 0);
    }

    public void setDate(String key, float value) {
        preferences.edit().putFloat(key, value).apply();

    }

    public void setDate(String key, int value) {
        preferences.edit().putInt(key, value).apply();

    }

    public int getGameInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void setGameInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();

    }

    public void setGameSetting(String key, boolean isOpen) {
        preferences.edit().putBoolean(key, isOpen).apply();
    }

    public boolean getGameSetting(String key) {
        // An unset flag reads as false.
        return preferences.getBoolean(key, false);
    }


}
