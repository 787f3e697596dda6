/*
 * Lists the user's bookmarks and reopens a bookmarked topic when one is tapped. refreshList loads
 * bookmarks through Util.loadBookmarks, toggles the empty-state text, installs a
 * FavouriteListAdapter and parses the jsondata string into CombineBeans again; it runs from
 * onCreateView and whenever the page becomes visible with a view. A tap finds the bookmark by row,
 * takes the CombineBean at its chapter position and passes both positions to
 * DocumentationActivity.autoLoad. A banner is requested only above a stored start count and while
 * the device is online.
 */
package com.pelsalia.phpdocs.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelsalia.phpdocs.R;
import com.pelsalia.phpdocs.activity.DocumentationActivity;
import com.pelsalia.phpdocs.adapter.FavouriteListAdapter;
import com.pelsalia.phpdocs.beans.BookmarkBean;
import com.pelsalia.phpdocs.beans.CombineBean;
import com.pelsalia.phpdocs.utils.NonScrollListView;
import com.pelsalia.phpdocs.utils.Util;

import java.util.ArrayList;

public class FavouriteFragment extends Fragment {

    public static String brandName;
    /**
     * getInstance creates this on its first call and returns the same fragment afterwards, so its
     * bookmark and combine lists outlive any single view.
     */
    static FavouriteFragment instance = null;
    NonScrollListView favouriteList;
    FavouriteListAdapter adapter;
    AdView adView;
    TextView noFavouritesText;

    String tag = "FavouriteFragment";
    ArrayList<BookmarkBean> bookmarks = new ArrayList<>();
    ArrayList<CombineBean> combineBeans = new ArrayList<>();

    public FavouriteFragment() {

    }

    public static FavouriteFragment getInstance() {
        if (instance == null)
            instance = new FavouriteFragment();
        return instance;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_favourite, container, false);

        favouriteList = view.findViewById(R.id.favourite_list);
        adView = view.findViewById(R.id.adView);

        noFavouritesText = view.findViewById(R.id.no_favourites_text);

        setupAds();
        refreshList();
        favouriteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, final int position, long id) {
                // Both lookups are by index: the row position must be inside bookmarks, and the
                // bookmark's chapter position must be inside combineBeans. If it is not, get
                // throws IndexOutOfBoundsException before autoLoad runs.
                DocumentationActivity.autoLoad(getActivity(), bookmarks.get(position).getChapterPosition(),
                        combineBeans.get(bookmarks.get(position).getChapterPosition()),
                        bookmarks.get(position).getTopicPosition());
            }
        });

        return view;
    }

    public void loadFavourites() {
        bookmarks.clear();
        bookmarks.addAll(Util.loadBookmarks(getActivity()));
        Log.d(tag, "bookmark size : " + bookmarks.size());

        if (bookmarks.size() > 0)
            noFavouritesText.setVisibility(View.GONE);
        else
            noFavouritesText.setVisibility(View.VISIBLE);
    }

    void setupAds() {
        // Hidden first so the banner appears only once onAdLoaded runs; offline or at or below the
        // threshold, it stays hidden.
        adView.setVisibility(View.GONE);
        int startCount = Util.retrieveIntFromSharedPrefrence(getActivity(), Util.AdsStopperKey);
        if (startCount > getResources().getInteger(R.integer.native_ad_end_count)) {
            if (Util.isOnline(getActivity())) {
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
            } else
                adView.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the main frame content for a new DocumentationListFragment using the flow-out
     * animations; the combineBean argument is only logged. Any exception, such as one from a
     * detached fragment with no activity, is caught and printed, and no transaction is committed.
     */
    public void loadListFragmentScreen(CombineBean combineBean) {
        Log.d(tag, "Loading : " + combineBean.getSubTitle());
        try {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.flow_out_entrance,
                    R.anim.flow_out_exit);
            ft.replace(R.id.main_activity_frame_content, new DocumentationListFragment());
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(tag, "onResume favouriteListAdapter notify");
        // adapter stays null until refreshList finds at least one bookmark, hence the check.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, bookmarks and the combine list are reloaded. A page
        // made by that same tab tap has no view yet; its onCreateView loads them.
        if (isVisibleToUser && getView() != null) {
            refreshList();
        }
    }

    void refreshList() {
        loadFavourites();
        // A new adapter is created only when there is at least one bookmark; with none, the list
        // keeps whatever adapter it already has and the empty-state text is shown.
        if (bookmarks.size() > 0) {
            adapter = new FavouriteListAdapter(getActivity(), bookmarks);
            favouriteList.setAdapter(adapter);
        }
        String obtainedText = getResources().getString(R.string.jsondata);
        combineBeans.clear();
        // Replaces the field, so the tap handler, which reads combineBeans at tap time, uses this
        // latest parse.
        combineBeans = Util.parseCombineBean(obtainedText);
    }
}
