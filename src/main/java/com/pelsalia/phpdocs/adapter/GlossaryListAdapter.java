/*
 * Loads a JSON array from an asset file into a static list of maps, where NAME comes from each
 * entry's "key" and CONTENT from its "value". It serves the list whole or one random entry at a
 * time. init must run first: it stores the context and asset manager that readFileContent uses,
 * clears the list and fills it, so every later call sees one shared list.
 */
package com.pelsalia.phpdocs.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GlossaryListAdapter {
    static ArrayList<HashMap<String, String>> searchList = new ArrayList<>();
    static Context context;
    static AssetManager assets;
    static String logTag = "GlossaryListAdapter";

    /**
     * resId names a string resource whose text is the asset file name. A JSON error is only
     * printed, and any entries added before it stay in the list.
     */
    public static void init(Context c, int resId) {
        context = c;
        assets = context.getAssets();
        searchList.clear();
        try {
            loadSearchList(context.getResources().getString(resId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static HashMap<String, String> getRandomSearchData() {
        // Throws IllegalArgumentException when the list is empty, because Random.nextInt rejects a
        // bound of zero.
        return searchList.get(new Random().nextInt(searchList.size()));
    }

    public static void loadSearchList(String fileName) throws JSONException {

        String coreData = readFileContent(fileName);

        Log.d(logTag, "loadSearchList coreData : " + coreData);

        JSONArray array = new JSONArray(coreData);

        Log.d(logTag, "loadSearchList array legth : " + array.length());

        for (int i = 0; i < array.length(); i++) {
            JSONObject root = array.getJSONObject(i);
            HashMap<String, String> map = new HashMap<>();

            // KEY
            map.put("NAME", root.get("key").toString());

            // VALUE
            map.put("CONTENT", root.get("value").toString());

            searchList.add(map);
        }
    }

    public static String readFileContent(String coreFileName) {
        try {
            InputStream is = assets.open(coreFileName);

            // Reads to the end: available() and a single read may give less than the whole file.
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = is.read(buffer)) != -1)
                content.write(buffer, 0, read);

            is.close();

            return content.toString();

        } catch (IOException ex) {
            ex.printStackTrace();
            // This value is not a JSON array, so loadSearchList throws and init ends with an empty
            // list.
            return "NO";
        }

    }

    public static ArrayList<HashMap<String, String>> getSearchList() {
        // Returns the shared list itself, so changes made through it affect every caller.
        return searchList;
    }
}
