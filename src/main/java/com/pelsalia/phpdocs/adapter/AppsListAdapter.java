/*
 * Adapts a list of AppBean items to apps_list_item rows that show each app's name. Row views are
 * recycled through a ViewHolder stored as the view's tag.
 */
package com.pelsalia.phpdocs.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsalia.phpdocs.R;
import com.pelsalia.phpdocs.beans.AppBean;

import java.util.ArrayList;

public class AppsListAdapter extends BaseAdapter {

    String logTag = "AppsListAdapter";
    ArrayList<AppBean> appList = new ArrayList<>();
    LayoutInflater inflater;

    /**
     * The context must be an Activity, because its layout inflater is taken through a cast. The
     * list is kept by reference, so later changes to it appear after notifyDataSetChanged.
     */
    public AppsListAdapter(Context context, ArrayList<AppBean> appList) {
        this.inflater = ((Activity) context).getLayoutInflater();
        this.appList = appList;
    }

    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public Object getItem(int position) {
        return appList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.apps_list_item, parent, false);

            holder = new ViewHolder();
            holder.title = convertView.findViewById(R.id.group_title);
            holder.icon = convertView.findViewById(R.id.group_icon);
            // Only new views get a tagged holder; recycled views hand it back from getTag, which
            // saves the findViewById lookups.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Log.d(logTag, "Setting appbeen name : " + appList.get(position).getAppName());
        holder.title.setText(appList.get(position).getAppName());

        return convertView;
    }

    public class ViewHolder {
        TextView title;
        ImageView icon;
    }
}
