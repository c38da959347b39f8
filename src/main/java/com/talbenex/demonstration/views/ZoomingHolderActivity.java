/*
 * Shows one image, whose URL arrives as the IMAGEZOOM intent extra, in a web view that can be
 * zoomed. A progress bar is shown while the image loads.
 */
package com.talbenex.demonstration.views;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import com.androidquery.AQuery;
import com.talbenex.demonstration.R;
import com.talbenex.demonstration.utilities.StaticData;

import org.json.JSONObject;

public class ZoomingHolderActivity extends Activity{

	/**
	 * The AQuery field is created at construction, but the views it finds only exist after
	 * setContentView.
	 */
	AQuery aq=new AQuery(this);
	String imageName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.zooming_act);
		
		// The launching intent must carry extras, otherwise getExtras() returns null and this line
		// throws.
		imageName = getIntent().getExtras().getString(StaticData.IMAGEZOOM); 
		
		image_zoom();
	}
	
	public void work(){
		
		aq.progress(R.id.productDetails_progress).ajax(imageName,JSONObject.class,this,"renderProduct");
	}
	
    // To force a zoom in
    private void image_zoom()
    {
    	
    	
		// The two true flags turn on zoom and the zoom controls, and the image sits on a black
		// background.
		aq.id(R.id.webView1).progress(R.id.zoomImageHolder_progress).webImage(imageName,true,true,Color.BLACK);
    }
}
