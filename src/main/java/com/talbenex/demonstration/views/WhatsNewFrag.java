/*
 * Shows the store's "what's new" list, where products and services are mixed, and opens a detail
 * screen for the entry that is tapped. onCreateView inflates the layout. onActivityCreated then
 * sets the action bar title, records a page view, hides the search box and starts an AQuery
 * request for a JSON array. AQuery calls renderWhatsNew back by name. That method parses the array
 * into whatsNews and binds it to the list through the adapter. The click listener reads the same
 * list by position, so taps only resolve once a response has been rendered.
 */
package com.talbenex.demonstration.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.talbenex.demonstration.R;
import com.talbenex.demonstration.controller.faced.CommonFaced;
import com.talbenex.demonstration.controller.utilities.Adapter;
import com.talbenex.demonstration.controller.utilities.AsyncController;
import com.talbenex.demonstration.model.dataObject.Products;
import com.talbenex.demonstration.model.dataObject.Services;
import com.talbenex.demonstration.utilities.StaticData;
import com.talbenex.demonstration.utilities.WhatsNew;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class WhatsNewFrag extends Fragment{

	Adapter adapter;
	EditText etSearch;
	List<WhatsNew> whatsNews;
	ProgressBar bar;
	AsyncController asyncController;
	AQuery aq;
	View view;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The root view is kept in a field because initilize looks up its children later, outside
		// this method.
		view=inflater.inflate(R.layout.home_frag, container, false);
		
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		initilize();
	}
	private void initilize() {
		
		// The title sits in a custom action bar view, so the host activity must already have set
		// one that contains custom_title_text.
		TextView textView= (TextView)getActivity().getActionBar().getCustomView().findViewById(R.id.custom_title_text);
		textView.setText(R.string.whats);
		StaticData.viewPage(getActivity(),String.valueOf(StaticData.WHATS_NEW_ID));
		
		ListView whatList = (ListView)view.findViewById(R.id.homeFrag_list_categories);
		etSearch = (EditText)view.findViewById(R.id.homeFrag_et_search);
		etSearch.setVisibility(View.GONE);
		bar = (ProgressBar)view.findViewById(R.id.home_progress);
		work();
		
		
		//list item click
		whatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				
				// A tapped entry that is neither Products nor Services does nothing. Both branches
				// pass the id, flag "0" and title as extras.
				if (whatsNews.get(position) instanceof Products) {
					
					Products products = (Products)whatsNews.get(position);
					
					Intent intent = new Intent(getActivity(), ProductsDetails.class);
					intent.putExtra("id", products.getPorId());
					intent.putExtra(StaticData.FLAG, "0");
					intent.putExtra("title", products.getTitle());
					startActivity(intent);
					
				} else if (whatsNews.get(position) instanceof Services) {
					
					Services services = (Services)whatsNews.get(position);
					
					Intent intent = new Intent(getActivity(), ServiceDetails.class);
					intent.putExtra("id", services.getId());
					intent.putExtra(StaticData.FLAG, "0");
					intent.putExtra("title", services.getTitle());
					startActivity(intent);
				}
			}
		});
	}
	@Override
	public void onPause() {
		super.onPause();
		System.gc();
	}
	public void work() {
		
		// progress() links the home_progress bar to this request, so it shows while the request
		// loads.
		aq=new AQuery(getActivity());
		final 	String url ="http://demo-store.example/store/services?"+ StaticData.ACTION + "=" + StaticData.WHATES_NEW_ACTION + "&" 
				+ StaticData.STORE_ID + "=" + StaticData.STORE_NUMBER;
		
		// AQuery finds the callback by reflection, so renderWhatsNew must stay public, keep this
		// name and keep the (String, JSONArray, AjaxStatus) parameters, or the response is never
		// rendered.
		aq.progress(R.id.home_progress).ajax(url,JSONArray.class,this,"renderWhatsNew");
	}
	public void  renderWhatsNew(String url,JSONArray json,AjaxStatus status){
		
		// A null array means the request failed; the list is then left empty and AQuery hides
		// the progress bar.
		if (json!=null) {
			
			
			aq=new AQuery(getActivity());
			CommonFaced commonFaced = new CommonFaced();

			whatsNews = commonFaced.getWhatsNew(json.toString());

			// set data
			adapter = new Adapter(getActivity(),StaticData.WHATES_NEW_FLAG);
			// The cast requires getWhatsNew to return an ArrayList, otherwise it throws
			// ClassCastException.
			adapter.setWhatsNew((ArrayList<WhatsNew>) whatsNews);

			aq.id(R.id.homeFrag_list_categories).adapter(adapter);

			bar.setVisibility(View.GONE);
		}
	}
	
}
