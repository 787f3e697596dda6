/*
 * Static helpers for a network check, a rate-this-app prompt and a store search. Each method
 * stores its context in the static appContext before using it, so that field holds the most recent
 * caller's context.
 */
package com.pelsalia.phpdocs.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.pelsalia.phpdocs.R;

@SuppressWarnings("unused")
public class Fns {
    static Context appContext;

    /**
     * Returns true only when there is an active network that reports both connected and available.
     * Unlike Util.isOnline, it also checks isAvailable.
     */
    public static boolean getState(Context context) {
        appContext = context;
        final ConnectivityManager connMgr = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        if (activeInfo == null) {
            return false;
        } else if (!activeInfo.isConnected()) {
            return false;
        } else if (!activeInfo.isAvailable()) {
            return false;
        } else {
            return true;
        }
    }

    public static void rateApp(Context context, DialogResponse response) {
        appContext = context;
        // The context must be an Activity, or this cast throws ClassCastException. The dialog
        // shows no list and no Cancel button. Pressing Rate Now calls response.processFinish(true,
        // Util.rateUsAction, (String) null), i.e. action code 1 with a null result.
        CustomDialogBox customDialogBox = new CustomDialogBox((Activity) context, ContextCompat.getDrawable(context, R.mipmap.ic_launcher)
                , context.getResources().getString(R.string.app_name)
                , "Your 5 star rating will encourage us." +
                "\n\nThank You." +
                "\n\nIf you have any feedbacks or queries get in touch with me @ support@mail.example",
                false,
                null, true, "Rate Now", false, Util.rateUsAction, null, response);
        customDialogBox.show();
    }

    public static void openMoreApps(Context context) {
        appContext = context;

        // Opens a store search through a market: URI. Nothing opens if no app handles that
        // scheme.
        Intent viewIntent =
                new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:Sample+Publisher"));
        try {
            appContext.startActivity(viewIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


}
