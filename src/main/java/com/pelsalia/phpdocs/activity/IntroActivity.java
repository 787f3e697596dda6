/*
 * Shows a swipeable walkthrough: a ViewPager whose adapter builds one IntroFragment for each entry
 * of introLayouts and passes it the layout resource to inflate. The page count is the array
 * length, so adding or reordering a layout changes the pages directly.
 */
package com.pelsalia.phpdocs.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.pelsalia.phpdocs.R;
import com.pelsalia.phpdocs.fragment.IntroFragment;

/**
 * First-start walkthrough: one IntroFragment page for each intro layout; the last one holds the
 * settings.
 */
public class IntroActivity extends AppCompatActivity {
    /**
     * Array order is page order; seven layouts give pages 0 to 6, and the settings are on the last
     * one.
     */
    final int[] introLayouts = {R.layout.intro_layout_1, R.layout.intro_layout_2,
            R.layout.intro_layout_3, R.layout.intro_layout_4, R.layout.intro_layout_5,
            R.layout.intro_layout_6, R.layout.intro_layout_7};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        ViewPager pager = findViewById(R.id.intro_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The pager asks only for positions below getCount, so this index stays inside the
                // array.
                return IntroFragment.newInstance(introLayouts[position]);
            }

            @Override
            public int getCount() {
                return introLayouts.length;
            }
        });
    }
}
