/*
 * Shows the documentation sections as a grid and opens a section's article list when a cell is
 * tapped. onCreateView parses the jsondata string resource into CombineBeans through
 * Util.parseCombineBean, fetches the SettingsBean held by DataHolder, and passes both to
 * HomeGridAdapter; a tap hands the cell position to loadGroups. setupAds then uses a stored start
 * count to decide whether to request a banner.
 */
package com.pelsalia.phpdocs.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelsalia.phpdocs.R;
import com.pelsalia.phpdocs.activity.ArticleListActivity;
import com.pelsalia.phpdocs.adapter.HomeGridAdapter;
import com.pelsalia.phpdocs.beans.CombineBean;
import com.pelsalia.phpdocs.beans.SettingsBean;
import com.pelsalia.phpdocs.utils.DataHolder;
import com.pelsalia.phpdocs.utils.NonScrollGridView;
import com.pelsalia.phpdocs.utils.Util;

import java.util.ArrayList;

public class DocumentationListFragment extends Fragment {


    SettingsBean settings;
    NonScrollGridView domainGrid;
    HomeGridAdapter adapter;
    ScrollView mainScrollView;
    AdView adView;
    String obtainedText = "";

    ArrayList<CombineBean> combineBeans = new ArrayList<>();
    String tag = "DocumentationListFragment";

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_documentation_list, container, false);
        // Assumes a SettingsBean was stored under SETTINGS before this view is built; any other
        // stored type throws ClassCastException at this cast.
        settings = (SettingsBean) DataHolder.get().getLargeData(DataHolder.SETTINGS);
        String jsonData = getResources().getString(R.string.jsondata);
        combineBeans.clear();
        combineBeans = Util.parseCombineBean(jsonData);
        Log.d("Obtained String", "is : " + obtainedText);

        mainScrollView = view.findViewById(R.id.main_scroll_view);
        domainGrid = view.findViewById(R.id.domain_grid);
        adView = view.findViewById(R.id.adView);

        adapter = new HomeGridAdapter(getActivity(), combineBeans, settings);
        domainGrid.setAdapter(adapter);

        domainGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loadGroups(position);
            }
        });
        setupAds();
        return view;
    }

    void setupAds() {

        int startCount = Util.retrieveIntFromSharedPrefrence(getActivity(), Util.AdsStopperKey);
        // The comparison is strict. For example, with native_ad_end_count at 3, a stored count of
        // 4 requests an ad and a count of 3 does not.
        if (startCount > getResources().getInteger(R.integer.native_ad_end_count)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    adView.setVisibility(View.GONE);
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.d(tag, "Adding View  : " + adView);
                    adView.setVisibility(View.VISIBLE);
                }
            });
        }
        // Runs whether or not a request was made, so the banner stays hidden until onAdLoaded
        // shows it; below the threshold it stays hidden for good.
        adView.setVisibility(View.GONE);
    }

    public void loadGroups(int position) {
        Intent intent = new Intent(getActivity(), ArticleListActivity.class);
        // Sends the tapped grid position under the key POS, which ArticleListActivity has to read
        // with that same key.
        intent.putExtra("POS", position);
        startActivity(intent);
    }


}
