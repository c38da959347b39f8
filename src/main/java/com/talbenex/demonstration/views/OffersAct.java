/*
 * Loads the store's offers from the web service, lists them, and opens OffersDetails for the one
 * tapped. onActivityCreated runs initilize(), which sets the action-bar title, calls
 * StaticData.viewPage, starts the download in work() and sets the item-click handler. AQuery
 * delivers the reply to renderOffers, which parses it through CommonFaced, keeps it in offers and
 * binds it with an Adapter. The click handler indexes into that same offers list.
 */
package com.talbenex.demonstration.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.talbenex.demonstration.R;
import com.talbenex.demonstration.controller.faced.CommonFaced;
import com.talbenex.demonstration.controller.utilities.Adapter;
import com.talbenex.demonstration.model.dataObject.Offers;
import com.talbenex.demonstration.utilities.StaticData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class OffersAct extends Fragment {
    /**
     * Set by renderOffers; list positions index into it, so it must match what the adapter shows.
     */
    List<Offers> offers;
    Adapter adapter;
    View view;
    ProgressBar bar;
    AQuery aq;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.offers_frag, container, false);
        return view;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initilize();

    }

    private void initilize() {
        TextView txt = (TextView) getActivity().getActionBar()
                .getCustomView().findViewById(R.id.custom_title_text);
        txt.setText(R.string.offers);
        StaticData.viewPage(getActivity(), String.valueOf(StaticData.OFFERS_LIST_ID));
        ListView listOffers = (ListView) view.findViewById(R.id.offers_list_offers);
        bar=(ProgressBar) view.findViewById(R.id.offers_progress);
        // The reply arrives later on the UI thread, so setting the click handler after this call
        // still comes before any list item exists.
        work();


        listOffers.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // Passes the offer's id, title and image under their keys, plus StaticData.FLAG as
                // "1", then finishes the host activity so that the details screen replaces it.
                Intent intent = new Intent(getActivity(), OffersDetails.class);
                intent.putExtra("id", offers.get(position).getId());
                intent.putExtra("title", offers.get(position).getTitle());
                intent.putExtra(StaticData.IMAGEZOOM, offers.get(position).getImage());
                intent.putExtra(StaticData.FLAG,"1");
                startActivity(intent);
                getActivity().finish();



            }
        });

    }

    public void work() {
        aq = new AQuery(getActivity());
        // Builds the query from StaticData.ACTION set to "offers" and StaticData.STORE_ID set to
        // StaticData.STORE_NUMBER.
        String url  = "http://www.shop-demo.example/api/services?" + StaticData.ACTION + "="
                + "offers" + "&" + StaticData.STORE_ID + "="
                + StaticData.STORE_NUMBER;
        // AQuery calls back the public method named "renderOffers" on this object, so the name and
        // its (String, JSONArray, AjaxStatus) parameters must stay in step.
        aq.progress(R.id.offers_progress).ajax(url, JSONArray.class,
                this, "renderOffers");

    }

    public void renderOffers(String url, JSONArray json, AjaxStatus status) {
        // If the request fails, json is null: the list stays empty and AQuery hides the progress
        // bar.
        if (json != null) {
            aq = new AQuery(getActivity());


            CommonFaced commonFaced = new CommonFaced();
            offers = commonFaced.getOffers(json.toString());
            adapter = new Adapter(this.getActivity(), StaticData.OFFERS_FLAG);
            // The cast holds only when getOffers returns an ArrayList; any other List type throws
            // ClassCastException.
            adapter.setOffers((ArrayList<Offers>) offers);

            aq.id(R.id.offers_list_offers).adapter(adapter);
            bar.setVisibility(View.GONE);

        }

    }
}
