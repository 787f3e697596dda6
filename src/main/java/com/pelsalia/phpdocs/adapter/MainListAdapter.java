/*
 * Builds list rows from two parallel string arrays, titles and descriptions, using a ViewHolder
 * cached in each row's tag.
 */
package com.pelsalia.phpdocs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelsalia.phpdocs.R;

public class MainListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater = null;
    private String titles[] = new String[]{};
    private String descriptions[] = new String[]{};

    public static class ViewHolder {
        TextView title, description;
    }

    /**
     * The row count comes from titles alone, so descriptions needs at least as many entries or
     * getView throws ArrayIndexOutOfBoundsException. Neither array may be null.
     */
    public MainListAdapter(Context context, String[] titles, String[] descriptions) {
        this.context = context;
        this.titles = titles;
        this.descriptions = descriptions;

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int i) {
        // The item is the title string at that position, and the row id is the position itself.
        return titles[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Only newly inflated rows get a holder; recycled rows reuse the one in their tag and just
        // receive new texts.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.main_list_adapter_layout, parent, false);

            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.title);
            holder.description = convertView.findViewById(R.id.description);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(titles[position]);
        holder.description.setText(descriptions[position]);

        return convertView;
    }
}
