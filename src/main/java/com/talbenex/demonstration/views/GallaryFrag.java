/*
 * Provides the gallery screen fragment. After the activity is created, it sets the action bar
 * title and records a view of the gallery page through StaticData. It then gives the layout's
 * ViewPager and progress bar to an AsyncController created with the gallery flag and runs it.
 */
package com.talbenex.demonstration.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbenex.demonstration.R;
import com.talbenex.demonstration.controller.utilities.AsyncController;
import com.talbenex.demonstration.utilities.StaticData;

public class GallaryFrag extends Fragment {

	View view;
	TextView txtDesc;
	ImageView ivGallaryIamge;
	ProgressBar bar;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.gallary_lay, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		TextView txt = (TextView) getActivity().getActionBar().getCustomView()
				.findViewById(R.id.custom_title_text);
		txt.setText(R.string.gallery);
		
		// The gallery id is passed as a string.
		StaticData.viewPage(getActivity(), String.valueOf(StaticData.GALLERY_ID));
		final ViewPager pager=(ViewPager)view.findViewById(R.id.pager);
		bar=(ProgressBar)view.findViewById(R.id.gallery_progress);
		AsyncController asyncController=new AsyncController(StaticData.GALLARY_FLAG,getActivity());
		// The pager and progress bar must be set before execute(), so that the controller already
		// has them when it runs.
		asyncController.setPagerView(pager);
		asyncController.setProgressBar(bar);
		asyncController.execute();
	}

}
