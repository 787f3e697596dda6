/*
 * Supplies home grid cells from a list of CombineBean items. Each cell shows the item's main
 * title, a "Lesson n/total" counter and, when settings were given, the domain grid icon from
 * SettingsBean. The constructor also fills a list with thirteen background colours, taken in order
 * from the grid_1_bg to grid_13_bg resources.
 */
package com.pelsalia.phpdocs.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsalia.phpdocs.R;
import com.pelsalia.phpdocs.beans.CombineBean;
import com.pelsalia.phpdocs.beans.SettingsBean;

import java.util.ArrayList;

public class HomeGridAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CombineBean> items;
    private SettingsBean settings;
    private ArrayList<Integer> colors = new ArrayList<>();

    /**
     * settings may be null; getView then leaves the image as the layout or a recycled cell had it.
     */
    public HomeGridAdapter(Context context, ArrayList<CombineBean> items, SettingsBean
            settings) {
        this.context = context;
        this.items = items;
        this.settings = settings;
        addColors(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched on every call, and the three views are looked up on every call,
        // since no holder is kept.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.home_grid_adapter_layout, null);
        }

        TextView headerTextView = convertView.findViewById(R.id.domain_name);
        TextView countTextView = convertView.findViewById(R.id.group_count);
        ImageView image = convertView.findViewById(R.id.domain_image);

        headerTextView.setText(items.get(position).getMainTitle());
        // Positions are zero-based, so with 12 items the first cell reads "Lesson 1/12" and the
        // last "Lesson 12/12".
        countTextView.setText("Lesson " + (position + 1) + "/" + items.size());

        if (settings != null) {
            image.setImageResource(settings.getDomainGridIcon());
        }

        return convertView;
    }

    /**
     * Colours are appended in order, so index i holds grid_(i+1)_bg; each further call appends
     * another set of thirteen.
     */
    public void addColors(Context context) {

        colors.add(ContextCompat.getColor(context, R.color.grid_1_bg));
        colors.add(ContextCompat.getColor(context, R.color.grid_2_bg));
        colors.add(ContextCompat.getColor(context, R.color.grid_3_bg));
        colors.add(ContextCompat.getColor(context, R.color.grid_4_bg));
        colors.add(ContextCompat.getColor(context, R.color.grid_5_bg));
        colors.add(ContextCompat.getColor(context, R.color.grid_6_bg));
        colors.add(ContextCompat.getColor(context, R.color.grid_7_bg));
        colors.add(ContextCompat.getColor(context, R.color.grid_8_bg));
        colors.add(ContextCompat.getColor(context, R.color.grid_9_bg));
        colors.add(ContextCompat.getColor(context, R.color.grid_10_bg));
        colors.add(ContextCompat.getColor(context, R.color.grid_11_bg));
        colors.add(ContextCompat.getColor(context, R.color.grid_12_bg));
        colors.add(ContextCompat.getColor(context, R.color.grid_13_bg));
    }

}
