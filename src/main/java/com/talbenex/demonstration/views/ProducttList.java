/*
 * Lists the products of one category fetched from the store service and filters them as the user
 * types. initialize reads the category id and title from the intent, sets up the header, starts
 * work and attaches the search watcher and item click listener. work's AQuery request returns a
 * JSON array to renderProducts, which parses it into products and builds the Adapter that both
 * listeners depend on. Tapping an item opens ProductsDetails with that product's id, title and
 * image.
 */
package com.talbenex.demonstration.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.talbenex.demonstration.utilities.StaticData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ProducttList extends Activity implements View.OnClickListener {
	Button btnBack, btnNoti;

	EditText etSearch;

	TextView txtTitle, txtNotiNum;

	ListView proList;
	
	Adapter adapter;
	
	AsyncController asyncController;
	
	TextWatcher watcher;
	
	ProgressBar bar;
	
	/**
	 * Full list from the last successful response; each search re-supplies it to the adapter
	 * before filtering.
	 */
	List<Products> products;
	
	long id;
	
	AQuery aq=new AQuery(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Keeps the keyboard closed when the screen opens even though the search field is present.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		setContentView(R.layout.products_list);

		initialize();
	}

	private void initialize() {
		StaticData.viewPage(this, String.valueOf(StaticData.PRODUCT_LIST_ID));
		
		proList=(ListView)findViewById(R.id.products_list);
		txtNotiNum = (TextView) findViewById(R.id.products_txt_noti);
		txtTitle = (TextView) findViewById(R.id.products_txt_title);
		btnBack = (Button) findViewById(R.id.products_btn_back);
		btnNoti = (Button) findViewById(R.id.products_Btn_noti);

		etSearch = (EditText) findViewById(R.id.productlist_et_search);

		bar=(ProgressBar)findViewById(R.id.productlist_progress);

		
		StaticData.checkNoti(this, txtNotiNum);
		
		// Here the intent id is a category id; work sends it as catid.
		id =getIntent().getExtras().getLong("id");
		String title =getIntent().getExtras().getString("title");

		StaticData.notiNum(this, txtNotiNum);
		txtTitle.setText(title);

		bar = (ProgressBar) findViewById(R.id.productlist_progress);
		
		// Started before the listeners are attached; the search watcher tolerates typing before
		// the response because adapter is still null then.
		work();
		
		 btnBack.setOnClickListener(this);
		
		 btnNoti.setOnClickListener(this);
		 
		 etSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// the list may not be loaded yet
				if(adapter==null) return;
				// Hands the adapter the full loaded list before filtering by the typed text.
				adapter.setProducts((ArrayList<Products>) products);
				adapter.getFilter().filter(s);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		 
		 proList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Intent intent =new Intent(ProducttList.this,ProductsDetails.class);
				// The item comes from the adapter rather than from products, so it follows what
				// the adapter currently shows.
				Products product = (Products) adapter.getItem(position);
				intent.putExtra("id",product.getPorId());
				intent.putExtra("title",product.getTitle());
				intent.putExtra(StaticData.IMAGEZOOM, product.getImage());
				intent.putExtra(StaticData.FLAG,1);
				startActivity(intent);
			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.products_btn_back:
			// Back button always opens HomeAct with extra "1" set to "0" and closes this screen.
			Intent intent = new Intent(this, HomeAct.class);
			intent.putExtra("1", "0");
			startActivity(intent);
			this.finish();
			break;
			
		case R.id.products_Btn_noti:
			StaticData.openNotification(this);
			break;
		default:
			break;
		}
	}
	
	
	public void work(){
		String url = "http://www.store-api.example/services?action=pro&catid="+id+"&stid="+StaticData.STORE_NUMBER;
		// AQuery calls the method named "renderProducts" by reflection when the request ends, so
		// it must stay public with this signature.
		aq.progress(R.id.productlist_progress).ajax(url, JSONArray.class,this, "renderProducts");
	}
	
	public void renderProducts(String url, JSONArray json, AjaxStatus status){
		
		if(json!=null){
			CommonFaced commonFaced = new CommonFaced();
			products =commonFaced.getProducts(json.toString());
			adapter =new Adapter(this, StaticData.PRODUCTS_FLAG);
			// The cast requires getProducts to return an ArrayList; another List type would throw
			// ClassCastException here.
			adapter.setProducts((ArrayList<Products>) products);
			aq.id(R.id.products_list).adapter(adapter);
			bar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		
		// Runs the default back step first, then also starts HomeAct with extra "1" set to "0" and
		// finishes.
		super.onBackPressed();
		Intent intent = new Intent(ProducttList.this, HomeAct.class);
		intent.putExtra("1", "0");
		startActivity(intent);
		finish();
		
	}
}
