package com.talbenex.demonstration.utilities.images;

import android.content.Context;
import android.widget.ImageView;

import com.androidquery.AQuery;

/**
 * Shows an image from a URL in an ImageView, loaded off the UI thread by AQuery like every other
 * image of the app.
 */
public class ImageLoader {

	Context context;

	public ImageLoader(Context context) {
		this.context = context;
	}

	public void DisplayImage(String url, ImageView imageView) {
		new AQuery(context).id(imageView).image(url);
	}
}
