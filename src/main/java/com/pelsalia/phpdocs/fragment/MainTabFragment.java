/*
 * Hosts the tab bar. onCreateView reads a SettingsBean from DataHolder, derives the tab count from
 * its three display flags, and connects a TabLayout to a ViewPager through the inner
 * TabPagerAdapter. The adapter and setTabIcons read that same settings field to choose each page's
 * fragment, title and icon, so settings must be assigned before the pager is attached. The layout,
 * pager, adapter and count are static fields shared by every instance, and getInstance keeps one
 * lazily created instance. A banner ad follows the home list's stored-count rule and is also gated
 * on Util.isOnline.
 */
package com.pelsalia.phpdocs.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelsalia.phpdocs.R;
import com.pelsalia.phpdocs.beans.SettingsBean;
import com.pelsalia.phpdocs.utils.DataHolder;
import com.pelsalia.phpdocs.utils.Util;

public class MainTabFragment extends Fragment {
    /**
     * These fields are static, so each call to onCreateView on any instance overwrites the views,
     * adapter and count seen by all instances.
     */
    public static TabLayout tabLayout;
    public static ViewPager viewPager;
    public static TabPagerAdapter myAdapter;
    /**
     * Read by getCount and assigned in onCreateView before the adapter is attached, so the pager
     * sees the count for the current settings.
     */
    public static int tabCount;
    static MainTabFragment instance;
    SettingsBean settings;
    Uri intentUri;
    AdView adView;
    String tag = "MainTabFragment";
    /**
     * setTabIcons picks entries from this array by flag combination; index 0 always goes to the
     * first tab.
     */
    private int[] tabIcons = {
            R.drawable.sd_learn,
            R.drawable.sd_board,
            R.drawable.ic_favourite,
            R.drawable.sd_progress
    };

    public MainTabFragment() {
    }


    /**
     * Returns the cached instance, creating and storing it on the first call only.
     */
    public static MainTabFragment getInstance() {
        if (instance != null)
            return instance;
        else
            instance = new MainTabFragment();
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.tab_layout, null);
        // The cast throws ClassCastException if the object stored under DataHolder.SETTINGS is not
        // a SettingsBean.
        settings = (SettingsBean) DataHolder.get().getLargeData(DataHolder.SETTINGS);
        adView = view.findViewById(R.id.adView);
        // When settings is null there are no tabs, as no page or title can be chosen without it.
        if (settings != null) {
            //Set the no .of tabs based on settings
            if (settings.isDisplayProgressFragment() && settings.isDisplayBoardFragment() && settings.isDisplayFavouritesFragment()) {
                // The count is one home tab plus one for each enabled flag. All three on gives 4;
                // progress off with board and favourites on gives 3; only favourites on gives 2;
                // all off gives 1.
                tabCount = 4;
            } else if (!settings.isDisplayProgressFragment() && settings.isDisplayBoardFragment() && settings.isDisplayFavouritesFragment()
                    || settings.isDisplayProgressFragment() && !settings.isDisplayBoardFragment() && settings.isDisplayFavouritesFragment()
                    || settings.isDisplayProgressFragment() && settings.isDisplayBoardFragment() && !settings.isDisplayFavouritesFragment()) {
                tabCount = 3;
            } else if (!settings.isDisplayProgressFragment() && !settings.isDisplayBoardFragment() && settings.isDisplayFavouritesFragment()
                    || !settings.isDisplayProgressFragment() && settings.isDisplayBoardFragment() && !settings.isDisplayFavouritesFragment()
                    || settings.isDisplayProgressFragment() && !settings.isDisplayBoardFragment() && !settings.isDisplayFavouritesFragment()) {
                tabCount = 2;
            } else {
                tabCount = 1;
            }
        } else
            tabCount = 0;
        Log.d(tag, "Tabs count : " + tabCount);

        try {
            // getString returns null when the bundle lacks "INTENTURI", and Uri.parse then throws.
            // A null bundle also throws here, and the catch below logs either case and leaves
            // intentUri null.
            intentUri = Uri.parse(getArguments().getString("INTENTURI"));
        } catch (Exception e) {
            Log.e(tag, "INTENT URI Exception : " + e.toString());
        }
        //Initializing the tab layout
        tabLayout = view.findViewById(R.id.tabs);

        //Initializing viewPager
        viewPager = view.findViewById(R.id.viewpager);
        //Initializing the tab pager adapter
        myAdapter = new TabPagerAdapter(getChildFragmentManager());
        // The adapter is set before setupWithViewPager so the tabs are built from its count and
        // titles; setTabIcons needs those tabs to exist already.
        viewPager.setAdapter(myAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Skipped without settings, because every branch in setTabIcons reads the flags, and
        // tabCount is 0 so there are no tabs to decorate.
        if (settings != null)
            setTabIcons();

        loadAds();
        return view;
    }

    /**
     * Hides the banner first and lets only onAdLoaded show it. A request goes out only when the
     * count under Util.AdsStopperKey exceeds native_ad_end_count and Util.isOnline returns true.
     * The request registers two device ids taken from string resources as test devices.
     */
    void loadAds() {
        adView.setVisibility(View.GONE);
        //Load ads only once the stored count exceeds the configured end count
        int startCount = Util.retrieveIntFromSharedPrefrence(getActivity(), Util.AdsStopperKey);
        int stopCount = getResources().getInteger(R.integer.native_ad_end_count);
        if (startCount > stopCount) {
            boolean isOnline = Util.isOnline(getActivity());
            if (isOnline) {
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(getResources().getString(R.string.boss_device_id1))
                        .addTestDevice(getResources().getString(R.string.developer_device_id))
                        .build();
                adView.loadAd(adRequest);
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
            } else {
                adView.setVisibility(View.GONE);
            }

        }
    }


    /**
     * getCount returns tabCount, so pages are asked for at positions 0 through tabCount minus 1.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override                               //this return pages on specific position
        public Fragment getItem(int position) {
            // Each call builds a new fragment. Position 0 always gets MainListFragment. Position 1
            // gets GlossaryFragment when the board flag is on, otherwise FavouriteFragment when
            // favourites is on. Position 2 gets FavouriteFragment when favourites is on. Every
            // other position takes the default branch.
            Fragment fragment = null;
            Log.d(tag, "getItem : " + position);
            switch (position) {
                case 0:
                    Log.d(tag, "Loading 0th fragment : home");
                    fragment = new MainListFragment();
                    break;
                case 1:
                    if (settings.isDisplayBoardFragment()) {
                        Log.d(tag, "Loading 1st fragment : favourite");
                        fragment = new GlossaryFragment();
                    } else if (settings.isDisplayFavouritesFragment()) {
                        Log.d(tag, "Loading 2nd fragment : favourite");
                        fragment = new FavouriteFragment();
                    }
                    break;
                case 2:
                    if (settings.isDisplayFavouritesFragment()) {
                        Log.d(tag, "Loading 2nd fragment : favourite");
                        fragment = new FavouriteFragment();
                    }
                    break;
                default:
                    fragment = new MainListFragment();
                    break;
            }
            Log.d(tag, "getItem : Selecting fragment : " + fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // Returns the static count set in onCreateView, so the page count follows the settings
            // read by the most recent onCreateView call.
            return tabCount;
        }

        @Override
        // This method returns the title of the tab according to the position.
        public CharSequence getPageTitle(int position) {

            // Position 0 always uses the home name. Position 1 tries the progress name, then
            // board, then favourite, following which flags are on. Position 3 always uses the
            // favourite name.
            switch (position) {
                case 0:
                    return settings.getHomeFragmentName();
                case 1:
                    if (settings.isDisplayProgressFragment()) {
                        return settings.getProgressFragmentName();
                    } else if (settings.isDisplayBoardFragment()) {
                        return settings.getBoardFragmentName();
                    } else if (settings.isDisplayFavouritesFragment()) {
                        return settings.getFavouriteFragmentName();
                    }
                case 2:
                    if (settings.isDisplayBoardFragment() && settings.isDisplayProgressFragment()) {
                        return settings.getBoardFragmentName();
                    } else if (settings.isDisplayFavouritesFragment()) {
                        return settings.getFavouriteFragmentName();
                    }
                case 3:
                    return settings.getFavouriteFragmentName();

            }
            return null;
        }
    }

    /**
     * Assigns one icon per tab for each of the eight flag combinations, and the first tab always
     * gets tabIcons[0]. For example, progress on alone sets tabs 0 and 1 to tabIcons[0] and
     * tabIcons[2].
     */
    private void setTabIcons() {
        if (settings.isDisplayProgressFragment() && settings.isDisplayBoardFragment() && settings.isDisplayFavouritesFragment()) {
            tabLayout.getTabAt(0).setIcon(tabIcons[0]);
            tabLayout.getTabAt(1).setIcon(tabIcons[1]);
            tabLayout.getTabAt(2).setIcon(tabIcons[2]);
            tabLayout.getTabAt(3).setIcon(tabIcons[3]);
        } else if (settings.isDisplayProgressFragment() && !settings.isDisplayBoardFragment() && !settings.isDisplayFavouritesFragment()) {
            tabLayout.getTabAt(0).setIcon(tabIcons[0]);
            tabLayout.getTabAt(1).setIcon(tabIcons[2]);
        } else if (!settings.isDisplayProgressFragment() && settings.isDisplayBoardFragment() && !settings.isDisplayFavouritesFragment()) {
            tabLayout.getTabAt(0).setIcon(tabIcons[0]);
            tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        } else if (!settings.isDisplayProgressFragment() && !settings.isDisplayBoardFragment() && settings.isDisplayFavouritesFragment()) {
            tabLayout.getTabAt(0).setIcon(tabIcons[0]);
            tabLayout.getTabAt(1).setIcon(tabIcons[2]);
        } else if (settings.isDisplayProgressFragment() && settings.isDisplayBoardFragment() && !settings.isDisplayFavouritesFragment()) {
            tabLayout.getTabAt(0).setIcon(tabIcons[0]);
            tabLayout.getTabAt(1).setIcon(tabIcons[1]);
            tabLayout.getTabAt(2).setIcon(tabIcons[2]);
        } else if (!settings.isDisplayProgressFragment() && settings.isDisplayBoardFragment() && settings.isDisplayFavouritesFragment()) {
            tabLayout.getTabAt(0).setIcon(tabIcons[0]);
            tabLayout.getTabAt(1).setIcon(tabIcons[1]);
            tabLayout.getTabAt(2).setIcon(tabIcons[2]);
        } else if (settings.isDisplayProgressFragment() && !settings.isDisplayBoardFragment() && settings.isDisplayFavouritesFragment()) {
            tabLayout.getTabAt(0).setIcon(tabIcons[0]);
            tabLayout.getTabAt(1).setIcon(tabIcons[1]);
            tabLayout.getTabAt(2).setIcon(tabIcons[3]);
        } else {
            // Reached only when all three flags are off, which leaves the single home tab.
            tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        }
    }
}
