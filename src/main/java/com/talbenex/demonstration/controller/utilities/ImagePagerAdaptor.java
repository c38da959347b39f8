/*
 * Feeds a ViewPager one page per Gallery entry. instantiateItem inflates gall_item, sets the
 * description colour and text, starts the image URL loading through AQuery, and adds the page to
 * the container. destroyItem removes that same view, and isViewFromObject matches a page by
 * identity, because the inflated view itself is the key object returned to the pager.
 */
package com.talbenex.demonstration.controller.utilities;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.talbenex.demonstration.R;
import com.talbenex.demonstration.model.dataObject.Gallery;
import com.talbenex.demonstration.utilities.StaticData;

import java.util.ArrayList;

/**
 * One gallery page per image: the image and its description, from the gall_item layout.
 */
public class ImagePagerAdaptor extends PagerAdapter {
	ArrayList<Gallery> galleries;
	Activity context;

	public ImagePagerAdaptor(ArrayList<Gallery> galleries, Activity context) {
		this.galleries = galleries;
		this.context = context;
	}

	@Override
	public int getCount() {
		return galleries.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// attachToRoot is false because the page is added to the container by hand below, as the
		// pager expects instantiateItem to do.
		View view = context.getLayoutInflater().inflate(R.layout.gall_item, container, false);
		AQuery aq = new AQuery(view);
		StaticData.setDescColor(view, R.id.gallary_txt_desc);
		aq.id(R.id.gallary_txt_desc).text(galleries.get(position).getDesc());
		aq.id(R.id.gallary_iv_image).image(galleries.get(position).getImage());
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
