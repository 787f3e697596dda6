/*
 * Shows the splash screen and decides where the app goes next. On the first launch it seeds
 * preferences, opens IntroActivity and clears the first-start flag. On later launches it updates
 * the stored version and usage counter, requests an interstitial ad, and leaves through
 * startMainActivity once the ad fails, closes, or a timer fires. The fields timer and delayElapsed
 * are shared by the ad listener, the timer tasks and onPause/onResume, so together these callbacks
 * decide when MainActivity opens. A dynamic link in the launching intent is read alongside and
 * only logged.
 */
package com.pelsalia.phpdocs.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.appinvite.FirebaseAppInvite;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.pelsalia.phpdocs.R;
import com.pelsalia.phpdocs.utils.Util;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends AppCompatActivity {
    InterstitialAd interstitialAd;
    /**
     * Created in onCreate only on non-first launches, and replaced each time a task is scheduled;
     * it stays null on the first launch, which is why onPause checks it.
     */
    Timer timer;
    /**
     * Milliseconds before the auto-close task opens MainActivity when an ad loads after
     * delayElapsed was set (3500 = 3.5 s).
     */
    int splashDelay = 3500;
    /**
     * Set by onPause and by the timer tasks; onAdLoaded shows the ad only while it is false, and
     * onResume opens MainActivity once it is true.
     */
    boolean delayElapsed = false;
    String logTag = "SplashActivity";

    /**
     * Back is swallowed so the user cannot leave before the hand-off.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        //initiate Ads
        String interstitialAdUnitId = getResources().getString(R.string.interstitial_ad);
        Log.d(logTag, "AD ID : " + interstitialAdUnitId);
        interstitialAd = new InterstitialAd(SplashActivity.this);
        interstitialAd.setAdUnitId(interstitialAdUnitId);

        // First launch: no ad is requested and no timer is made. When the user returns from
        // IntroActivity, onPause has already set delayElapsed, and onResume, finding no loaded ad,
        // opens MainActivity.
        if (Util.retrieveBooleanInSharedPref(this, Util.firstStartKey)) {
            Log.d(logTag, "##isFirstStart");
            // Each launch that reaches this code adds one to the counter under AdsStopperKey.
            int newStopper = Util.retrieveIntFromSharedPrefrence(this, Util.AdsStopperKey);
            Util.storeIntoSharedPrefrence(this, Util.AdsStopperKey, newStopper + 1);

            int level4 = getResources().getIntArray(R.array.textSize)[3]; // initially we are
            // up to level 4
            Util.storeIntoSharedPrefrence(this, "TextSize", level4);
            Util.storeIntoSharedPrefrence(this, "Fullscreen", 1);

            Log.d(logTag, "##isFirstStart Using app for : " + Util.retrieveIntFromSharedPrefrence
                    (getApplicationContext(), Util.AdsStopperKey));
            //go to into screen
            Intent introIntent = new Intent(this, IntroActivity.class);
            startActivity(introIntent);

            // Cleared only after the intro is started, so later launches take the else branch.
            Util.storeBooleanInSharedPref(this, Util.firstStartKey, false);
        } else {
            Log.d(logTag, "##is not FirstStart");
            int storedVersionNumber = Util.retrieveIntFromSharedPrefrence(this, Util
                    .VersionNumberKey);

            // Compared with the literal 14: a match adds one to the usage counter, while any other
            // stored value is overwritten with 14 and the counter is reset to the
            // rate_us_dialog_time integer resource.
            if (storedVersionNumber == 14) {
                Log.d(logTag, "##is not FirstStart : same as current version");
                int newStopper = Util.retrieveIntFromSharedPrefrence(this, Util.AdsStopperKey);
                Util.storeIntoSharedPrefrence(this, Util.AdsStopperKey, newStopper + 1);
            } else {
                Log.d(logTag, "##is not FirstStart : not same as current version");
                Util.storeIntoSharedPrefrence(this, Util.VersionNumberKey, 14);
                Util.storeIntoSharedPrefrence(this, Util.AdsStopperKey, getResources().getInteger
                        (R.integer.rate_us_dialog_time));
            }
            Log.d(logTag, "##is not FirstStart Using app for : " + Util
                    .retrieveIntFromSharedPrefrence(getApplicationContext(), Util.AdsStopperKey));

            String boss_dev_id1 = getResources().getString(R.string.boss_device_id1);
            String boss_dev_id2 = getResources().getString(R.string.boss_device_id2);
            String dev_id = getResources().getString(R.string.developer_device_id);
            // Requests sent from the listed device ids are marked as coming from test devices, so
            // those devices receive test ads.
            AdRequest request = new AdRequest.Builder().addTestDevice(boss_dev_id1)
                    .addTestDevice(boss_dev_id2).addTestDevice(dev_id).build();
            interstitialAd.loadAd(request);

            // No task is scheduled on this timer; it only gives onAdLoaded and onPause something
            // to cancel before any auto-close task exists.
            timer = new Timer();

            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    Log.d("onAdLoaded ", "is called");

                    // While the splash is still showing, the timer is cancelled and the ad is
                    // shown, and its dismissal is handled in onAdClosed. If onPause has already
                    // set delayElapsed, the ad is skipped and MainActivity opens splashDelay ms
                    // later.
                    if (!delayElapsed) {
                        timer.cancel();
                        interstitialAd.show();
                    } else {
                        //set auto close
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            public void run() {
                                Log.d("TimerTask ", "is called");
                                delayElapsed = true;
                                // TimerTask runs on the Timer's background thread, so the activity
                                // switch is posted to the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        startMainActivity();
                                    }
                                });

                            }
                        }, splashDelay);
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                    Log.d("onAdFailedToLoad ", "is called");
                    // With no ad there is nothing to wait for, so MainActivity opens at once.
                    startMainActivity();
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the interstitial ad is closed.
                    super.onAdClosed();

                    // After the ad is dismissed, MainActivity opens 2000 ms later, unless onPause
                    // cancels this timer first or onResume has already opened it.
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        public void run() {
                            Log.d("TimerTask ", "is called");
                            delayElapsed = true;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startMainActivity();
                                }
                            });
                        }
                    }, 2000);
                }
            });

        }

        // Runs on every launch, apart from the ad flow. The listeners are bound to this activity,
        // so they are dropped when it stops.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this,
                        new OnSuccessListener<PendingDynamicLinkData>() {
                            @Override
                            public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                                handleDynamicLink(pendingDynamicLinkData);
                            }

                            public void handleDynamicLink(PendingDynamicLinkData data) {

                                // null means the launching intent carried no dynamic link.
                                if (data == null) {
                                    Log.d(logTag, "getInvitation: no data");
                                    return;
                                }
                                // Get the deep link
                                Uri deepLink = data.getLink();

                                // Extract invite
                                FirebaseAppInvite invite = FirebaseAppInvite.getInvitation(data);
                                if (invite != null) {
                                    invite.getInvitationId();
                                }

                                // Handle the deep link
                                Log.d(logTag, "deepLink:" + deepLink);
                            }
                        })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        Log.w(logTag, "getDynamicLink:onFailure", e);
                    }
                });

    }

    @Override
    public void onPause() {
        Log.d("onPause ", "is called");

        if (timer != null) {
            // Stops any pending auto-close task while the splash is hidden; onResume decides what
            // happens on return.
            timer.cancel();
        }
        // Makes a late onAdLoaded skip the ad, and makes onResume open MainActivity.
        delayElapsed = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (interstitialAd.isLoaded()) {// if ad is already loaded during splash, call that method
            interstitialAd.show();
        } else if (delayElapsed) { // else check for timer
            startMainActivity();
        }
    }

    /**
     * finish drops the splash from the back stack, so Back from MainActivity does not return here.
     * A finishing splash has already moved on, so a later timer or ad callback starts nothing.
     */
    private void startMainActivity() {
        if (isFinishing())
            return;
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        finish();
    }

}
