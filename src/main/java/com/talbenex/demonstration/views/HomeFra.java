/*
 * Provides the home screen fragment. It fetches the store's categories as JSON with AQuery, parses
 * them with CommonFaced and lists them through Adapter. initilize sets the action bar title and
 * the notification count, registers the fragment with HomeAct and starts the request through
 * work(). It then adds a search watcher that filters the loaded categories, and an item click that
 * opens ProducttList for the chosen category and finishes the host activity.
 */
package com.talbenex.demonstration.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.util.AQUtility;
import com.talbenex.demonstration.R;
import com.talbenex.demonstration.controller.faced.CommonFaced;
import com.talbenex.demonstration.controller.utilities.Adapter;
import com.talbenex.demonstration.model.dataObject.Category;
import com.talbenex.demonstration.utilities.StaticData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class HomeFra extends Fragment {

	View view;
	/**
	 * Stays null until a non-null JSON response has been rendered; the search watcher relies on
	 * this.
	 */
	Adapter adapter;
	/**
	 * Bound to the activity in work(), once the fragment is attached. renderCategory binds a new
	 * one again.
	 */
	AQuery aq;
	CommonFaced faced;
	/**
	 * Holds the full, unfiltered list from the last successful response.
	 */
	List<Category> categories;
	EditText etSearch;
	ProgressBar bar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.home_frag, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initilize();
	}

	public void work() {
		aq = new AQuery(getActivity());
		// The store number is appended as the stid query parameter.
		String serverURL = "http://www.catalog-host.example/catalog/services?action=cat&stid="
				+ StaticData.STORE_NUMBER;
		// Result is delivered to renderCategory by name
		aq.progress(R.id.home_progress).ajax(serverURL,
				JSONArray.class, this, "renderCategory");

	}

	public void renderCategory(String url, JSONArray json, AjaxStatus status) {

		// When json is null, nothing is rendered and AQuery hides the progress bar.
		if (json != null) {
			// The JSON array is re-serialised to a string because CommonFaced parses text. The
			// cast below requires getCategories to return an ArrayList.
			aq = new AQuery(getActivity());
			CommonFaced commonFaced = new CommonFaced();
			categories = commonFaced.getCategories(json.toString());
			adapter = new Adapter(getActivity(), StaticData.CATEGORIES_FLAG);
			adapter.setCategories((ArrayList<Category>) categories);
			aq.id(R.id.homeFrag_list_categories)
					.adapter(adapter);
			// The progress bar is hidden explicitly once the adapter is attached to the list.
			bar.setVisibility(View.GONE);
		}
	}

	private void initilize() {
		// The cache directory is set before work() issues the first AQuery request.
		AQUtility.setCacheDir(getActivity().getCacheDir());
		// Keeps the keyboard hidden when the screen opens, even though the screen contains a
		// search field.
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		TextView txt = (TextView) getActivity().getActionBar().getCustomView()
				.findViewById(R.id.custom_title_text);
		txt.setText(R.string.home);
		TextView txtNoti=(TextView)getActivity().getActionBar().getCustomView()
				.findViewById(R.id.custom_txt_notiNum);
		StaticData.notiNum(getActivity(), txtNoti);
		// The cast requires the fragment to be hosted by HomeAct; any other activity throws
		// ClassCastException.
		HomeAct activity = (HomeAct) getActivity();
		activity.setfContent(this);
		ListView catList = (ListView) view
				.findViewById(R.id.homeFrag_list_categories);
		etSearch = (EditText) view.findViewById(R.id.homeFrag_et_search);
		bar=(ProgressBar)view.findViewById(R.id.home_progress);

		work();

		etSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Categories may not be loaded yet
				if (adapter == null)
					return;
				// The full category list is given back to the adapter before each filter, so the
				// adapter has the complete set to filter from.
				adapter.setCategories((ArrayList<Category>) categories);
				adapter.getFilter().filter(s);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		catList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The item is read from the list's current adapter at the clicked position, so a
				// click on a filtered list picks the category that is actually shown.
				Category category = (Category) parent.getAdapter().getItem(
						position);
				Intent intent = new Intent(getActivity(), ProducttList.class);
				intent.putExtra("id", category.getId());
				intent.putExtra("title", category.getTitle());
				startActivity(intent);
				// Finishing the host activity removes it from the back stack, so Back from the
				// product list does not return to this screen.
				getActivity().finish();
			}
		});

	}

}
