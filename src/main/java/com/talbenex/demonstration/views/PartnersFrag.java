/*
 * Shows the store's partners in a grid. Once the host activity exists, it sets the action bar
 * title, records a page view and requests the partner list as a JSON array, which AQuery delivers
 * to renderPartnars by name. That callback parses the array into partners and binds it to the grid
 * through an adapter. Tapping a cell opens that partner's link in a browser, indexing the same
 * list the adapter shows.
 */
package com.talbenex.demonstration.views;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.talbenex.demonstration.R;
import com.talbenex.demonstration.controller.faced.CommonFaced;
import com.talbenex.demonstration.controller.utilities.Adapter;
import com.talbenex.demonstration.model.dataObject.Partners;
import com.talbenex.demonstration.utilities.StaticData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PartnersFrag extends Fragment{

	/**
	 * Inflated view, kept so initilize can find the grid and progress bar after onCreateView
	 * returns.
	 */
	View view ;
	AQuery aq;
	List<Partners> partners ;
	Adapter adapter ;
	ProgressBar bar ;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.part_frag, container, false);
		
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		((TextView)getActivity().getActionBar().getCustomView().findViewById(R.id.custom_title_text)).setText(R.string.partners);
		initilize();
	}

	private void initilize() {
		StaticData.viewPage(getActivity(), String.valueOf(StaticData.PARTNER_ID));
		GridView partGrid = (GridView) view.findViewById(R.id.partnars_gride_view);
		bar = (ProgressBar) view.findViewById(R.id.grid_progress);
		work();
		// Cells exist only after the adapter is set, and partners is assigned before that, so a
		// click always finds the list filled.
		partGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("http://"+partners.get(position).getLink()));
				startActivity(intent);
			}
		});
	}

	public void work() {
		aq = new AQuery(getActivity());
		String url = "http://www.shop-server.example/api/services?" + StaticData.ACTION+"=partners&"+StaticData.STORE_ID+"="+StaticData.STORE_NUMBER;
		// The callback name string must match renderPartnars exactly, because AQuery looks the
		// method up by name.
		aq.progress(R.id.grid_progress).ajax(url, JSONArray.class, this,
				"renderPartnars");
	}


	/**
	 * A null json leaves the grid empty and the progress bar untouched by this method.
	 */
	public void renderPartnars(String url, JSONArray json, AjaxStatus status) {
		if (json != null) {
			Log.i("HHHHHHHHH", String.valueOf(json.length())+json.toString());
			aq = new AQuery(getActivity());
			CommonFaced faced = new CommonFaced();
			partners = faced.getPartners(json.toString());
			adapter = new Adapter(getActivity(), StaticData.PARTNERS_FLAG);
			// The cast requires getPartners to return an ArrayList; positions in the adapter match
			// indexes in partners.
			adapter.setPartners((ArrayList<Partners>) partners);
			aq.id(R.id.partnars_gride_view).adapter(adapter);
			bar.setVisibility(View.GONE);
		}
	}

}
