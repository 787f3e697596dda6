/*
 * Adapts BookmarkBean items to favourite_list_adapter_layout rows, each showing the bookmark's
 * parts value and, when present, its title. A ViewHolder kept in each row's tag lets recycled rows
 * skip the view lookups.
 */
package com.pelsalia.phpdocs.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelsalia.phpdocs.R;
import com.pelsalia.phpdocs.beans.BookmarkBean;

import java.util.ArrayList;

public class FavouriteListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<BookmarkBean> bookmarks;
    String tag = "FavouriteListAdapter";

    /**
     * Needs an Activity context for the inflater cast; the bookmark list is used by reference.
     */
    public FavouriteListAdapter(Context context, ArrayList<BookmarkBean> bookmarks) {
        this.inflater = ((Activity) context).getLayoutInflater();
        this.bookmarks = bookmarks;
    }

    @Override
    public int getCount() {
        return bookmarks.size();
    }

    @Override
    public Object getItem(int position) {
        return bookmarks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.favourite_list_adapter_layout, parent, false);

            holder = new ViewHolder();
            holder.articleTitle = convertView.findViewById(R.id.article_title);
            holder.groupTitle = convertView.findViewById(R.id.group_title);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.articleTitle.setText(bookmarks.get(position).getParts_value());

        // Visibility is set in both branches because rows are recycled: a row that last showed a
        // titled bookmark would otherwise keep that title for one whose title is null.
        if (bookmarks.get(position).getTitle() != null) {
            holder.groupTitle.setText(bookmarks.get(position).getTitle());
            holder.groupTitle.setVisibility(View.VISIBLE);
        } else {
            holder.groupTitle.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {
        TextView articleTitle, groupTitle;
    }

}
