/*
 * Shows the store's services as a list fetched from the server and opens a details screen for the
 * tapped entry. onCreateView inflates the layout into view, then onActivityCreated calls
 * initilize, which sets the action bar title, reports the page view, finds the list and progress
 * bar, and starts the request through work. When the JSON array returns, AQuery calls
 * renderServices on this fragment by name. renderServices parses the array with CommonFaced into
 * Services objects and binds them to the list through an ArrayAdapter, so view and bar must
 * already be set when the response arrives.
 */
package com.talbenex.demonstration.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.util.AQUtility;
import com.talbenex.demonstration.R;
import com.talbenex.demonstration.controller.faced.CommonFaced;
import com.talbenex.demonstration.model.dataObject.Services;
import com.talbenex.demonstration.utilities.StaticData;

import org.json.JSONArray;

public class ServicesAct extends Fragment {
	AQuery aq;
	ProgressBar bar;
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.service_frag, container, false);
		return view;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initilize();
	}

	private void initilize() {
		// AQuery's cache directory is set to the activity's cache directory before any request or
		// image load in this fragment.
		AQUtility.setCacheDir(getActivity().getCacheDir());
		((TextView) getActivity().getActionBar().getCustomView().findViewById(R.id.custom_title_text)).setText(R.string.service);

			StaticData.viewPage(getActivity(), String.valueOf(StaticData.SERVICE_LIST_ID));

		ListView listService = (ListView) view
				.findViewById(R.id.serviceFrag_list_service);
		bar = (ProgressBar) view.findViewById(R.id.serviceFrag_progress);
		work();

		listService.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The item is a Services object because renderServices binds an ArrayAdapter of
				// Services to this list.
				Services services = (Services) arg0.getAdapter().getItem(
						position);
				Intent details = new Intent(getActivity(), ServiceDetails.class);
				details.putExtra("id", services.getId());
				details.putExtra(StaticData.FLAG, "1");
				details.putExtra("title", services.getTitle());
				details.putExtra(StaticData.IMAGEZOOM, services.getImage());
				startActivity(details);
				// The hosting activity is finished after starting the details screen, so it is not
				// left on the back stack under it.
				getActivity().finish();

			}
		});
	}

	public void work() {
		aq = new AQuery(getActivity());
		String url = "http://www.store-server.example/api/services?action=services&stid="
				+ StaticData.STORE_NUMBER;
		// progress() shows the bar while the request runs. The string must match the public method
		// renderServices and its (String, JSONArray, AjaxStatus) parameters, because AQuery finds
		// the callback by reflection; renaming either breaks the callback without a compile error.
		aq.progress(R.id.serviceFrag_progress).ajax(url, JSONArray.class, this,
				"renderServices");
	}

	public void renderServices(String url, JSONArray json, AjaxStatus status) {
		// The list is filled only when a JSON array arrived. When json is null, nothing in this
		// method changes the screen, and AQuery hides the progress bar.
		if (json != null) {
			aq = new AQuery(getActivity());
		final CommonFaced commonFaced = new CommonFaced();
		final ArrayAdapter<Services> adapter = new ArrayAdapter<Services>(
				getActivity(), R.layout.cat_row,
				commonFaced.getServices(json.toString())) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				LayoutInflater inflater = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// A new row is inflated on every call and convertView is ignored, so no recycled
				// row state carries over.
				View view = inflater.inflate(R.layout.cat_row, null, false);

				Services services = getItem(position);
				// This AQuery is bound to the row, so its id() lookups find views inside the row
				// and not in the fragment layout. It shadows the aq field.
				AQuery aq = new AQuery(view);
				TextView txtCatName = (TextView) view
						.findViewById(R.id.catRow_txt_name);
				TextView txtCatDesc = (TextView) view
						.findViewById(R.id.catRow_txt_desc);
				
				StaticData.setTitleColor(getActivity(), txtCatName);
				StaticData.setDescColor(getActivity(), txtCatDesc);
				
				aq.id(R.id.catRow_txt_name).text(services.getTitle());
				aq.id(R.id.catRow_txt_desc).text(services.getDesc());
				// The image loads asynchronously, and the row's own progress view shows until it
				// arrives.
				aq.id(R.id.catRow_iv_image).progress(R.id.progress)
						.image(services.getImage());
				return view;
			}

		};
		aq.id(R.id.serviceFrag_list_service).adapter(adapter);
		bar.setVisibility(View.GONE);
		}
		
	}
}
