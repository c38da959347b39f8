/*
 * Loads the store's news list from the web service and shows it in a list view. onActivityCreated
 * sets the action-bar title, calls StaticData.viewPage and starts work(). work() sends an AQuery
 * JSON request while the progress bar is shown. renderNews parses the reply through CommonFaced
 * and binds it to the list through an Adapter.
 */
package com.talbenex.demonstration.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.talbenex.demonstration.R;
import com.talbenex.demonstration.controller.faced.CommonFaced;
import com.talbenex.demonstration.controller.utilities.Adapter;
import com.talbenex.demonstration.model.dataObject.News;
import com.talbenex.demonstration.utilities.StaticData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class NewsF extends Fragment {
    List<News> news;
    Adapter adapter;
    View view;
    ProgressBar bar;
    AQuery aq;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.news_frag, container, false);
        return view;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initilize();
    }

    private void initilize() {
        TextView txt = (TextView) getActivity().getActionBar()
                .getCustomView().findViewById(R.id.custom_title_text);
        txt.setText(R.string.news);
        StaticData.viewPage(getActivity(), String.valueOf(StaticData.NEWS_LIST_ID));
        bar=(ProgressBar) view.findViewById(R.id.newsFrag_progress);
        work();
    }

    /**
     * AQuery calls back the public method named "renderNews" on this object, so that name and its
     * (String, JSONArray, AjaxStatus) parameters must stay in step; progress() shows the bar while
     * the request runs.
     */
    public void work() {
        aq = new AQuery(getActivity());
        String url = "http://www.shop-demo.example/api/services?action=news&stid=" + StaticData.STORE_NUMBER;
        aq.progress(R.id.newsFrag_progress).ajax(url, JSONArray.class,
                this, "renderNews");

    }

    /**
     * Runs on the UI thread after the request ends.
     */
    public void renderNews(String url, JSONArray json, AjaxStatus status) {
        // If the request fails, json is null: the list stays empty and AQuery hides the progress
        // bar.
        if (json != null) {
            Log.i("HHHHHHHHH", json.length() + json.toString());
            aq = new AQuery(getActivity());

            CommonFaced commonFaced = new CommonFaced();
            // The JSON array is turned back into text because CommonFaced parses from a string.
            news = commonFaced.getAllNews(json.toString());
            adapter = new Adapter(this.getActivity(), StaticData.NEWS_FLAG);
            // The cast holds only when getAllNews returns an ArrayList; any other List type throws
            // ClassCastException.
            adapter.setNews((ArrayList<News>) news);

            // An AQuery built on the activity finds the list by id among the activity's views.
            aq.id(R.id.newsFrag_list_news).adapter(adapter);
            bar.setVisibility(View.GONE);

        }
    }
}
