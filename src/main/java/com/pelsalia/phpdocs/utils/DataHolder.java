/*
 * Gives all callers one shared in-memory key-to-object map. get() builds the instance on its first
 * call under the class lock, so the values outlive any single screen but not the process.
 */
package com.pelsalia.phpdocs.utils;

import java.util.HashMap;

/**
 * Singleton that holds large data objects by key.
 */
public class DataHolder {
    public static String URL = "URL";
    public static String SETTINGS = "SETTINGS";
    private static DataHolder instance = null;
    private int counter = 0;
    private HashMap<String, Object> dataMap = new HashMap<>();


    public static synchronized DataHolder get() {
        if (instance == null) {
            instance = new DataHolder();
        }
        return instance;
    }

    /**
     * Returns a running count of puts, not the map size: storing twice under the same key replaces
     * the value yet returns 1, then 2.
     */
    public int setLargeData(String key, Object data) {
        dataMap.put(key, data);
        return ++counter;
    }
    public Object getLargeData(String key) {
        return dataMap.get(key);
    }
}
