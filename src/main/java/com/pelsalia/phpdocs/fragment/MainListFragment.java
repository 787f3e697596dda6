/*
 * Builds the home tab. onCreateView inflates the layout, binds the menu rows and gives each one a
 * click listener. The docs row opens DocumentationActivity, and most other rows start
 * VisitUsWebview with a URL string resource under the "URL" extra. After binding, it fills a
 * related-apps list from a JSON string resource. It then requests a banner ad only when a count
 * kept in shared preferences is past a configured limit. The fragment hands itself to Fns.rateApp
 * as a DialogResponse, and its String overload of processFinish opens the store listing when given
 * a true output with Util.rateUsAction.
 */
package com.pelsalia.phpdocs.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelsalia.phpdocs.R;
import com.pelsalia.phpdocs.activity.DocumentationActivity;
import com.pelsalia.phpdocs.activity.VisitUsWebview;
import com.pelsalia.phpdocs.adapter.AppsListAdapter;
import com.pelsalia.phpdocs.beans.AppBean;
import com.pelsalia.phpdocs.utils.DialogResponse;
import com.pelsalia.phpdocs.utils.Fns;
import com.pelsalia.phpdocs.utils.NonScrollListView;
import com.pelsalia.phpdocs.utils.Util;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Implements DialogResponse so it can be passed to Fns.rateApp as the callback target; only the
 * overload taking a String message does any work.
 */
public class MainListFragment extends Fragment implements DialogResponse {
    LinearLayout docsButton,
            gettingStartedButton,
            reservedWordsButton,
            functionAliasesButton,
            extensionListButton,
            functionsButton,
            programsReferenceButton,
            searchButton,
            inviteLayout, facebookLikeLayout, rateUsLayout;
    DialogResponse dialogResponse;
    public LinearLayout appsListLayout;
    NonScrollListView appsListView;
    /**
     * Starts empty and is later replaced, not filled, by loadRelatedApps. The item click listener
     * indexes whatever list this field holds when the tap happens.
     */
    ArrayList<AppBean> appBeans = new ArrayList<>();
    AppsListAdapter appsListAdapter;
    AdView adView;
    String tag = "MainListFragment";

    public MainListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_main_list, container, false);
        // Kept in a field so the anonymous listeners below can pass this fragment to Fns.rateApp.
        // Inside those listeners "this" refers to the listener, not the fragment.
        dialogResponse = this;

        docsButton = v.findViewById(R.id.docs_button);
        appsListLayout = v.findViewById(R.id.apps_list_layout);
        appsListView = v.findViewById(R.id.apps_list);
        gettingStartedButton = v.findViewById(R.id.getting_started_button);
        reservedWordsButton = v.findViewById(R.id.reserved_words_button);
        functionAliasesButton = v.findViewById(R.id.function_aliases_button);
        extensionListButton = v.findViewById(R.id.extension_list_button);
        functionsButton = v.findViewById(R.id.functions_button);
        programsReferenceButton = v.findViewById(R.id.programs_reference_button);
        searchButton = v.findViewById(R.id.search_button);
        rateUsLayout = v.findViewById(R.id.rate_us_layout);
        facebookLikeLayout = v.findViewById(R.id.facebook_like_layout);
        inviteLayout = v.findViewById(R.id.invite_layout);
        adView = v.findViewById(R.id.adView);

        // Hidden up front so the related-apps section stays out of view unless loadRelatedApps
        // finds at least one entry.
        appsListLayout.setVisibility(View.GONE);

        docsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The docs row is the only menu row that opens DocumentationActivity; it passes no
                // extras.
                Intent intent = new Intent(getActivity(), DocumentationActivity.class);
                startActivity(intent);
            }
        });

        gettingStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), VisitUsWebview.class);
                // This row and the reference rows below all reuse VisitUsWebview and differ only
                // in which string resource goes under the "URL" key.
                intent.putExtra("URL", getResources().getString(R.string.getting_started_url));
                startActivity(intent);
            }
        });

        rateUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fns.rateApp(getActivity(), dialogResponse);
            }
        });

        inviteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onInviteClicked();
            }
        });

        facebookLikeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // requireNonNull throws if the fragment is no longer attached when the tap
                // arrives, instead of passing null on to Util.isOnline.
                boolean isOnline = Util.isOnline(Objects.requireNonNull(getActivity()));
                // When Util.isOnline returns false, the retry dialog opens and no activity is
                // started.
                if (isOnline) {
                    Intent intent = new Intent(getActivity(), VisitUsWebview.class);
                    intent.putExtra("URL", getResources().getString(R.string.facebook_url));
                    startActivity(intent);
                } else {
                    Util.showRetryInternetConnectionDialog(getActivity());
                }
            }
        });

        reservedWordsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), VisitUsWebview.class);
                intent.putExtra("URL", getResources().getString(R.string.reserved_words_url));
                startActivity(intent);
            }
        });

        functionAliasesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), VisitUsWebview.class);
                intent.putExtra("URL", getResources().getString(R.string.aliases_url));
                startActivity(intent);
            }
        });

        extensionListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), VisitUsWebview.class);
                intent.putExtra("URL", getResources().getString(R.string.extensions_url));
                startActivity(intent);
            }
        });

        functionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), VisitUsWebview.class);
                intent.putExtra("URL", getResources().getString(R.string.functions_url));
                startActivity(intent);
            }
        });

        programsReferenceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), VisitUsWebview.class);
                intent.putExtra("URL", getResources().getString(R.string.examples_url));
                startActivity(intent);
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), VisitUsWebview.class);
                intent.putExtra("URL", getResources().getString(R.string.search_url));
                startActivity(intent);
            }
        });

        appsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes appBeans, the same list handed to AppsListAdapter in
                // loadRelatedApps, so the tapped row and the bean read here stay in step.
                openAppPage(getActivity(), appBeans.get(i).getAppUrl());
            }
        });
        // Both calls depend on the views bound above: loadRelatedApps sets an adapter on
        // appsListView, and loadAds drives adView.
        loadRelatedApps();
        loadAds();

        return v;
    }

    /**
     * Shares a plain-text invite through the system chooser. The text is the app name, then ": ",
     * then the rate-us URI prefix joined directly to the app link resource, with no separator
     * between those two.
     */
    private void onInviteClicked() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + ": "
                + getResources().getString(R.string.rate_us_uri_prefix) + getResources().getString(R.string.app_link));
        startActivity(Intent.createChooser(intent, "Invite"));
    }

    /**
     * Opens a related app's page by appending the bean's appUrl to the rate-us URI prefix and
     * firing ACTION_VIEW. When offline it shows the retry dialog instead and starts nothing.
     */
    void openAppPage(Context context, String url) {
        boolean isOnline = Util.isOnline(context);
        if (isOnline) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(getResources().getString(R.string.rate_us_uri_prefix) + url));
            startActivity(i);
        } else {
            Util.showRetryInternetConnectionDialog(context);
        }
    }


    /**
     * Requests a banner only when the count stored under Util.AdsStopperKey is strictly greater
     * than the native_ad_end_count integer resource. For example, a stored 6 against an end count
     * of 5 loads an ad, while a stored 5 does not.
     */
    void loadAds() {
        //Load ads only once the stored count exceeds the configured end count
        int startCount = Util.retrieveIntFromSharedPrefrence(getActivity(), Util.AdsStopperKey);
        int stopCount = getResources().getInteger(R.integer.native_ad_end_count);
        if (startCount > stopCount) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequest);
            // This listener is the only code that makes the banner visible, and only after an ad
            // arrives; a failed load sets it back to GONE.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.d(tag, "Adding View  : " + adView);
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    adView.setVisibility(View.GONE);
                    super.onAdFailedToLoad(i);
                }
            });
        }
        // Runs whether or not a request was made, so the banner starts hidden and only a later
        // onAdLoaded callback can show it.
        adView.setVisibility(View.GONE);
    }

    /**
     * Parses the related_apps_json string resource with Gson into AppBean objects and installs a
     * fresh AppsListAdapter over that list. It then shows the section only when the list has
     * entries.
     */
    void loadRelatedApps() {
        appBeans.clear();
        String appsJson = getResources().getString(R.string.related_apps_json);
        Log.d(tag, "appsJson : " + appsJson);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds AppBean
        // instances rather than untyped maps.
        Type type = new TypeToken<ArrayList<AppBean>>() {
        }.getType();
        appBeans = new Gson().fromJson(appsJson, type);
        Log.d(tag, "Appbeen size : " + appBeans.size());
        appsListAdapter = new AppsListAdapter(getActivity(), appBeans);
        appsListView.setAdapter(appsListAdapter);
        appsListAdapter.notifyDataSetChanged();
        // An empty JSON array gives size 0 and keeps the section hidden; one or more entries make
        // it visible.
        if (appBeans.size() > 0) {
            appsListLayout.setVisibility(View.VISIBLE);
        } else {
            appsListLayout.setVisibility(View.GONE);
        }

    }

    /**
     * This overload does nothing for any input.
     */
    @Override
    public void processFinish(boolean output, int actionNeeded, int position) {

    }

    @Override
    public void processFinish(boolean output, int actionNeeded, String message) {
        // Acts only when output is true and actionNeeded equals Util.rateUsAction; the message
        // argument is never read.
        if (output) {
            if (actionNeeded == Util.rateUsAction) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Uses a market: details URI built from the app_link resource, rather than the
                // rate-us prefix used by openAppPage and onInviteClicked.
                i.setData(Uri.parse("market://details?id=" + getResources().getString(R.string.app_link)));
                // The flag is stored only after startActivity returns. If no activity can handle
                // the market intent, the flag is left unchanged.
                try {
                    startActivity(i);
                    Util.storeBooleanInSharedPref(getActivity(), Util.RateUsDisplayKey, false);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
