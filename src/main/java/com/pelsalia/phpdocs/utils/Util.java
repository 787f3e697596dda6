/*
 * Static helpers shared across the app: a connectivity check, reads and writes of the default
 * SharedPreferences, a retry-connection dialog, a yes/no dialog, an email intent, fullscreen
 * switching and parsing of JSON into CombineBean lists and string arrays. The public static fields
 * hold preference key names, action codes handed to CustomDialogBox, and session flags that any
 * screen may read or change. Bookmarks go into the same preference file as the settings, stored as
 * Gson JSON. When loading, they are told apart only by a key that contains "$$$".
 */
package com.pelsalia.phpdocs.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.google.gson.Gson;
import com.pelsalia.phpdocs.R;
import com.pelsalia.phpdocs.beans.BookmarkBean;
import com.pelsalia.phpdocs.beans.CombineBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class Util {
    public static String AdsStopperKey = "ADS_STOPPER";
    public static String firstStartKey = "FIRST_START";
    public static String RateUsDisplayKey = "RATE_US";
    public static String VersionNumberKey = "VERSION";
    /**
     * Action codes are passed as actionCode to CustomDialogBox and handed back through
     * DialogResponse, so one shared callback can tell dialogs apart; Fns.rateApp uses 1.
     * exitAction and autoLoad start at 0.
     */
    public static int rateUsAction = 1;
    public static int bookMarkAction = 2;
    public static int httpLinkAction = 3;
    public static int exitAction;
    public static int autoLoad;
    public static boolean showBookMark = true;
    public static boolean showLink = false;
    public static boolean isPreviousSessionLayoutVisible = true;
    public static String previousSessionArticleJson = null;
    static String logTag = "Util";

    /**
     * Needs only a non-null active network that reports connected; Fns.getState also checks
     * isAvailable.
     */
    public static boolean isOnline(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();

    }

    /**
     * Uses commit(), which writes to disk on the calling thread before returning, while the other
     * setters here use the asynchronous apply(). The returned success flag is not used.
     */
    public static void storeBooleanInSharedPref(Context mycontext, String key, boolean value) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mycontext);
        settings.edit().putBoolean(key, value).commit();

    }

    public static void setFullScreen(Activity mycontext) {
        // Reads "Fullscreen" with a default of 0, so only a stored value of exactly 1 turns
        // fullscreen on; any other value, or no value, forces it off. Each branch clears the
        // opposite flag first, so the two flags are never set together.
        if (Util.retrieveIntFromSharedPrefrence(mycontext, "Fullscreen") == 1) {
            mycontext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            mycontext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            mycontext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mycontext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

    }

    public static void composeEmail(Context mContext, String[] addresses) {
        final Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);

        // resolveActivity returns null when no app accepts mailto:, so the intent is skipped
        // instead of startActivity throwing ActivityNotFoundException.
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(intent);
        }
    }

    public static void showRetryInternetConnectionDialog(Context mycontext) {
        // The context must be an Activity, both for this cast and for startActivityForResult
        // below.
        final Activity mainActivity = (Activity) mycontext;
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mainActivity);

        final LayoutInflater inflater = mainActivity.getLayoutInflater();
        final View renewInternetView = inflater.inflate(R.layout.internet_layout, null);
        alertDialog.setView(renewInternetView);
        // show() both builds and displays the dialog, so the buttons are looked up afterwards in
        // the view that is already inflated.
        final AlertDialog alert = alertDialog.show();

        final Button openSettings = renewInternetView.findViewById(R.id.open_settings);
        final Button tryAgain = renewInternetView.findViewById(R.id.tryagain);

        alert.setCanceledOnTouchOutside(false);
        // Back still closes the dialog, but a tap outside it does not.
        alert.setCancelable(true);
        openSettings.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Log.d("Dialogue", "Dialogue 1");
                alert.dismiss();
                alert.cancel();
                // Request code 1 comes back to this Activity's onActivityResult when the user
                // leaves the settings screen.
                mainActivity.startActivityForResult(new Intent(android.provider.Settings.ACTION_SETTINGS), 1);

            }
        });
        tryAgain.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Log.d("Dialogue", "Dialogue 1");
                alert.dismiss();
                alert.cancel();
                // Re-creates the whole dialog through a recursive call after 2500 ms if still
                // offline. new Handler() needs a Looper on the calling thread, which the UI thread
                // has.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Once the device is online, nothing more happens. While it is offline, a
                        // fresh dialog opens, so each press of Try again can lead to another
                        // dialog 2.5 seconds later.
                        if (!isOnline(mainActivity))
                            showRetryInternetConnectionDialog(mainActivity);
                        Log.d("Dialogue", "Dialogue 222");
                    }
                }, 2500);

            }
        });
        alert.show();
    }

    /**
     * Saves the bean as a Gson JSON string under key. loadBookmarks reads back only keys that
     * contain "$$$", so a bookmark key needs that marker. Saving under an existing key overwrites
     * the earlier bookmark.
     */
    public static void storeIntoSharedPrefrence(Context mycontext, String key, BookmarkBean bookmarkBean) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mycontext);
        final SharedPreferences.Editor editor = settings.edit();
        final Gson gson = new Gson();
        final String json = gson.toJson(bookmarkBean);
        editor.putString(key, json);
        editor.apply();

    }

    public static void storeIntoSharedPrefrence(Context mycontext, String key, int value) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mycontext);
        final SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        Log.d(logTag, "Stored size : " + value);
        editor.apply();
    }

    public static boolean retrieveBooleanInSharedPref(Context mycontext, String key) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mycontext);
        // A key that was never stored reads as true, not false.
        return settings.getBoolean(key, true);
    }

    public static String retrieveStringFromSharedPref(Context mycontext, String key) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mycontext);
        // Returns null when the key is missing.
        return settings.getString(key, null);
    }

    public static int retrieveIntTextSizeFromSharedPrefrence(Context mycontext, String key) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mycontext);
        final Resources res = mycontext.getResources();
        final int txtSizes[] = res.getIntArray(R.array.textSize);

        // A missing key falls back to the fourth entry of R.array.textSize, so that array needs at
        // least four items or the lookup throws ArrayIndexOutOfBoundsException.
        final int count = settings.getInt(key, txtSizes[3]);
        Log.d(logTag, "Retrived size : " + count);
        return count;
    }

    public static int retrieveIntFromSharedPrefrence(Context mycontext, String key) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mycontext);
        // A missing key reads as 0, which setFullScreen treats as fullscreen off.
        final int count = settings.getInt(key, 0);
        Log.d(logTag, "Retrived size : " + key + " : " + count);
        return count;
    }

    public static void removeSharedPreference(Context mycontext, String key) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mycontext);
        final SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.apply();

    }

    /**
     * Yes and No both only dismiss, and neither choice is passed back to the caller. Uses the
     * framework AlertDialog, not the support one used by the retry dialog.
     */
    public static void messageShowRecreateTransactionSteps(final Context mycontext, String message) {
        final Activity myActivity = (Activity) mycontext;
        final android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(myActivity);
        alert.setMessage(message);
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int whichButton) {
                dialog.dismiss();

            }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int whichButton) {
                dialog.dismiss();
            }
        });
        alert.show();

    }

    /**
     * Scans every preference entry and parses each value whose key contains "$$$" as a
     * BookmarkBean. The list follows the order of the map from getAll(), which does not promise
     * the order in which bookmarks were saved.
     */
    public static ArrayList<BookmarkBean> loadBookmarks(Context mycontext) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mycontext);
        final Map<String, ?> keys = settings.getAll();
        final ArrayList<BookmarkBean> bookmarksBeanArrayList = new ArrayList<BookmarkBean>();

        for (final Map.Entry<String, ?> entry : keys.entrySet()) {
            if (entry.getKey().toString().contains("$$$")) {
                final Gson gson = new Gson();
                final BookmarkBean bookmarkBean = gson.fromJson(entry.getValue().toString(), BookmarkBean.class);
                bookmarksBeanArrayList.add(bookmarkBean);
            }
        }
        return bookmarksBeanArrayList;
    }

    public static boolean isDuplicateKey(Context mycontext, String key) {
        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mycontext);
        final Map<String, ?> keys = settings.getAll();

        for (final Map.Entry<String, ?> entry : keys.entrySet()) {
            Log.d("map values", entry.getKey() + ": " + entry.getValue().toString());
            Log.d("Comparing " + key, "with : " + entry.getKey().toString());
            // Exact, case-sensitive match against every key in the file, including settings that
            // are not bookmarks; each entry is also logged.
            if (key.equals(entry.getKey().toString())) {
                return true;
            }
        }
        return false;
    }

    public static SpannableString changeFontOf(String text) {
        final SpannableString spannableString = new SpannableString(text);
        final TypefaceSpan typefaceSpan = new TypefaceSpan("sans-serif-light");
        // The span covers the whole text, e.g. 0 to 6 for "CANCEL". EXCLUSIVE_EXCLUSIVE keeps text
        // later inserted at either end out of the span.
        spannableString.setSpan(typefaceSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Expects a JSON array of objects. Malformed JSON is caught and logged, and the method returns
     * whatever beans were added before the failure, possibly none.
     */
    public static ArrayList<CombineBean> parseCombineBean(String inputString) {
        final ArrayList<CombineBean> combineBeanArrayList = new ArrayList<CombineBean>();
        try {
            Log.d("input json", "string is : " + inputString);
            final JSONArray jsonArray = new JSONArray(inputString);
            Log.d("jsonArray", "Length is" + jsonArray.length());
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    final JSONObject jsonObject = jsonArray.getJSONObject(i);
                    CombineBean combineBean = new CombineBean();

                    // optJSONArray gives null when listTitles or listUrls is missing or is not an
                    // array, and parseJSONArray then calls length() on it, which throws
                    // NullPointerException.
                    combineBean.setListTitles(Util.parseJSONArray(jsonObject, jsonObject.optJSONArray("listTitles")));
                    combineBean.setListUrls(Util.parseJSONArray(jsonObject, jsonObject.optJSONArray("listUrls")));
                    combineBean.setMainTitle(Util.parseJSON(jsonObject, "mainTitle"));
                    combineBean.setSubTitle(Util.parseJSON(jsonObject, "subTitle"));
                    // parseJSON turns a missing index or webviewCount into "-", and
                    // Integer.parseInt("-") throws NumberFormatException, which the JSONException
                    // catch below does not handle.
                    combineBean.setSubTitleIndex(Integer.parseInt(Util.parseJSON(jsonObject, "index")));
                    combineBean.setWebviewCount(Integer.parseInt(Util.parseJSON(jsonObject, "webviewCount")));
                    combineBeanArrayList.add(combineBean);
                }
            } else {
                combineBeanArrayList.clear();
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return combineBeanArrayList;
    }

    /**
     * Always returns a non-empty string in which "-" stands for absent data, so callers that parse
     * numbers from the result have to expect "-".
     */
    public static String parseJSON(JSONObject object, String key) {
        String tmp = object.optString(key);
        // Missing or blank values, and the value "null" in any letter case, become "-". A value
        // that only contains it, such as "Nullable", is kept.
        if (tmp == null || tmp.trim().length() == 0 || tmp.equalsIgnoreCase("null")) {
            tmp = "-";
        }
        Log.d(key, tmp);

        return tmp;
    }

    /**
     * Copies each element as a string; getString turns numbers and booleans into their text, e.g.
     * 3 becomes "3". An element it rejects is logged and left null, so the result keeps the same
     * length as the JSON array.
     */
    public static String[] parseJSONArray(JSONObject jsonObject, JSONArray jsonArray) {
        final String[] strings = new String[jsonArray.length()];
        for (int j = 0; j < strings.length; j++) {
            try {
                strings[j] = jsonArray.getString(j);
            } catch (final JSONException e) {
                e.printStackTrace();
            }
        }

        return strings;
    }

    /**
     * Logs the length, then each element with its index in the tag; a null array throws
     * NullPointerException.
     */
    public static void printArray(String[] strings) {
        Log.d("array length", "is " + strings.length);
        for (int i = 0; i < strings.length; i++) {
            Log.d("array of " + i, "is : " + strings[i]);
        }

    }
}
