/*
 * Shows the about screen. onCreateView inflates the layout. onActivityCreated then sets the action
 * bar title, calls StaticData.viewPage with the about id, and starts an AQuery request. When the
 * JSON arrives, AQuery calls renderAbout, which parses it through CommonFaced into an AboutUs and
 * fills the title, text and image views.
 */
package com.talbenex.demonstration.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.talbenex.demonstration.R;
import com.talbenex.demonstration.controller.faced.CommonFaced;
import com.talbenex.demonstration.model.dataObject.AboutUs;
import com.talbenex.demonstration.utilities.StaticData;

import org.json.JSONObject;

/**
 * Shows the store's about page: its title, text and image.
 */
public class AboutFrag extends Fragment {
    View view;
    ProgressBar bar;
    AQuery aq;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.about_frag, container, false);
        return view;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here, not in onCreateView, because initilize needs both the activity's action bar
        // and the inflated view, and both exist by now.
        initilize();
    }

    private void initilize() {
        // Relies on the host activity having set custom_actionbar as its custom view, as
        // BaseActivity does. Without it, getCustomView returns null.
        TextView txt = (TextView) getActivity().getActionBar()
                .getCustomView().findViewById(R.id.custom_title_text);
        txt.setText(R.string.list_about);
        StaticData.viewPage(getActivity(), String.valueOf(StaticData.ABOUT_ID));
        bar = (ProgressBar) view.findViewById(R.id.about_progress);
        work();
    }

    /**
     * AQuery calls renderAbout by name, so that method must stay public with the parameters
     * (String, JSONObject, AjaxStatus).
     */
    public void work() {
        aq = new AQuery(getActivity());
        String url = "http://www.shop-demo.example/api/services?action=about&stid=" + StaticData.STORE_NUMBER;
        // progress ties the request to the bar, so AQuery shows it while the request runs.
        aq.progress(R.id.about_progress).ajax(url, JSONObject.class, this, "renderAbout");
    }

    public void renderAbout(String url, JSONObject json, AjaxStatus status) {
        // If the request fails, json is null: the page stays empty and AQuery hides the progress
        // bar.
        if (json != null) {
            aq = new AQuery(getActivity());
            // The reply goes back to text and is parsed by CommonFaced, not read from the
            // JSONObject directly.
            AboutUs about = new CommonFaced().findAboutUs(json.toString());
            StaticData.setTitleColor(view, R.id.about_txt_title);
            StaticData.setDescColor(view, R.id.about_txt_about);
            aq.id(R.id.about_txt_title).text(about.getTitle());
            aq.id(R.id.about_txt_about).text(about.getAbout());
            aq.id(R.id.about_iv_image).image(about.getImage());
            bar.setVisibility(View.GONE);
        }
    }
}
