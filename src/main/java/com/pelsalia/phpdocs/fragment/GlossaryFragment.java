/*
 * Shows a random glossary entry with a refresh button, a button that opens GlossaryListActivity,
 * and a card for resuming the previous article session. The card's text comes from the JSON string
 * in Util.previousSessionArticleJson, which Gson parses into a CombineBean. Its visibility comes
 * from the static Util.isPreviousSessionLayoutVisible flag, which the close button clears.
 * GlossaryListAdapter.init is called with the search_list string before the first random entry is
 * drawn.
 */
package com.pelsalia.phpdocs.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelsalia.phpdocs.R;
import com.pelsalia.phpdocs.activity.DocumentationActivity;
import com.pelsalia.phpdocs.activity.GlossaryListActivity;
import com.pelsalia.phpdocs.adapter.GlossaryListAdapter;
import com.pelsalia.phpdocs.beans.CombineBean;
import com.pelsalia.phpdocs.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class GlossaryFragment extends Fragment {
    public static String previousSessionArticleJson;
    ArrayList<CombineBean> combineBeans = new ArrayList<>();
    LinearLayout refreshButton;
    LinearLayout goButton;
    LinearLayout continueSessionButton;
    CardView previousSessionLayout;
    TextView description;
    TextView title;
    TextView subTitle;
    TextView articlePath;
    ImageView closeSessionButton;

    public GlossaryFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_glossary, container, false);
        goButton = view.findViewById(R.id.go_button);
        refreshButton = view.findViewById(R.id.refresh_button);
        description = view.findViewById(R.id.description);
        title = view.findViewById(R.id.title);
        closeSessionButton = view.findViewById(R.id.close_session_layout);

        subTitle = view.findViewById(R.id.sub_title);
        previousSessionLayout = view.findViewById(R.id.previous_session_layout);
        continueSessionButton = view.findViewById(R.id.continue_session_button);
        articlePath = view.findViewById(R.id.article_path);

        GlossaryListAdapter.init(getContext(), R.string.search_list);


        loadCombineBeans();
        // The card shows only when saved JSON exists and the flag is still true; because the flag
        // is static, a closed card stays hidden on later view creations in the same process.
        if (Util.previousSessionArticleJson != null) {
            if (Util.isPreviousSessionLayoutVisible) {
                previousSessionLayout.setVisibility(View.VISIBLE);
                CombineBean continuingCombineBean = new Gson().fromJson(Util.previousSessionArticleJson, CombineBean.class);
                // Joins the main title, subtitle and first list title with " - ". For example,
                // "Basics", "Variables" and ["Intro", "Scope"] give "Basics - Variables - Intro".
                // A null or empty listTitles array throws here.
                String articlePathText = continuingCombineBean.getMainTitle() + " - " + continuingCombineBean.getSubTitle() + " - " + continuingCombineBean.getListTitles()[0];
                articlePath.setText(articlePathText);
            } else {
                previousSessionLayout.setVisibility(View.GONE);
            }
        } else {
            previousSessionLayout.setVisibility(View.GONE);
        }



        refreshSearchData();
        goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent goIntent = new Intent(getActivity(), GlossaryListActivity.class);
                startActivity(goIntent);
            }
        });

        closeSessionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previousSessionLayout.setVisibility(View.GONE);
                Util.isPreviousSessionLayoutVisible = false;
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshSearchData();
            }
        });

        continueSessionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the JSON again on every tap, so it uses the value of
                // Util.previousSessionArticleJson at tap time, not the one shown when the card was
                // built. Gson returns null for a null string, which makes the next line throw. The
                // article opens at topic 0.
                CombineBean chapter = new Gson().fromJson(Util.previousSessionArticleJson, CombineBean.class);
                DocumentationActivity.autoLoad(getActivity(), chapter.getSubTitleIndex(), chapter, 0);
            }
        });
        return view;
    }

    void refreshSearchData() {
        HashMap<String, String> searchData = GlossaryListAdapter.getRandomSearchData();
        title.setText(searchData.get("NAME"));
        subTitle.setText(searchData.get("NAME"));
        // ORs in the underline flag and keeps the existing paint flags, so repeated refreshes
        // leave the subtitle underlined exactly once.
        subTitle.setPaintFlags(subTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        description.setText(searchData.get("CONTENT"));
    }

    void loadCombineBeans() {
        String obtainedText = getResources().getString(R.string.jsondata);
        combineBeans.clear();
        combineBeans.addAll(Util.parseCombineBean(obtainedText));
    }


}
