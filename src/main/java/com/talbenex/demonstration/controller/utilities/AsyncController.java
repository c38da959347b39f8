/*
 * Runs one backend request off the UI thread and binds its reply into the screen that started it.
 * The int flag passed to the constructor chooses both the query built in doInBackground and the
 * branch of onPostExecute that parses the reply through CommonFaced. Callers pick the constructor
 * that matches the views they have. They then call the setters their flag's branch reads (setID,
 * setKey, setEtSearch, setProgressBar, setPagerView, setTxtNotiNum) before calling execute,
 * because those branches dereference the views and values without checks. List and grid branches
 * install an Adapter and click listeners that open detail activities with id, title and flag
 * extras. The notification and contact branches also persist results into SharedPreferences.
 */
package com.talbenex.demonstration.controller.utilities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbenex.demonstration.controller.faced.CommonFaced;
import com.talbenex.demonstration.model.dataObject.Brand;
import com.talbenex.demonstration.model.dataObject.Category;
import com.talbenex.demonstration.model.dataObject.ContectUs;
import com.talbenex.demonstration.model.dataObject.Gallery;
import com.talbenex.demonstration.model.dataObject.News;
import com.talbenex.demonstration.model.dataObject.Notifications;
import com.talbenex.demonstration.model.dataObject.Offers;
import com.talbenex.demonstration.model.dataObject.Partners;
import com.talbenex.demonstration.model.dataObject.Products;
import com.talbenex.demonstration.model.dataObject.Services;
import com.talbenex.demonstration.model.dataObject.Store;
import com.talbenex.demonstration.utilities.Downloader;
import com.talbenex.demonstration.utilities.StaticData;
import com.talbenex.demonstration.utilities.WhatsNew;
import com.talbenex.demonstration.views.HomeAct;
import com.talbenex.demonstration.views.OffersDetails;
import com.talbenex.demonstration.views.ProductsDetails;
import com.talbenex.demonstration.views.ProducttList;
import com.talbenex.demonstration.views.ServiceDetails;

import java.util.ArrayList;

public class AsyncController  extends AsyncTask<String, String, String>{
	
	/**
	 * One Downloader per task; doInBackground hands it the query URL and returns the text it gives
	 * back.
	 */
	Downloader downloader = new Downloader();
	/**
	 * Category id for the product list query, or the record id for the product, offer and news
	 * detail queries; it stays 0 unless setID is called before execute.
	 */
	private long id;
	CommonFaced faced;
	int prog = 0;
	/**
	 * Compared against the StaticData flag constants in all three lifecycle methods, so it must
	 * not change after execute.
	 */
	int flag;
	ListView listView;
	GridView gridView;
	ViewPager viewPager;
	TextView txtPosition, txtCount;
	EditText etSearch;
	/**
	 * Builds the dialog, adapters and intents; several item listeners also finish it after
	 * starting the next screen.
	 */
	Activity context;
	ProgressBar progressBar;
	/**
	 * Created in onPostExecute and read later by the anonymous listeners, so clicks and search
	 * keystrokes use the adapter built by this task run.
	 */
	Adapter adapter;
	/**
	 * Store key sent with the store lookup; set it through setKey before execute when flag is
	 * STORE_FLAG.
	 */
	String key;
	/**
	 * Created for STORE_FLAG in onPreExecute and dismissed in onPostExecute; it stays null for
	 * every other flag.
	 */
	ProgressDialog dialog;

	
    /**
     * For flags whose branch needs no list or grid passed in, such as the store lookup, contact,
     * gallery or the badge count; the gallery and badge views come in through setters.
     */
    public AsyncController (int flag, Activity context){
    	this.flag =flag;
    	this.context = context;
    }
    
    /**
     * For PARTNERS_FLAG and BARNDS_FLAG, whose results are laid out in the grid.
     */
    public AsyncController (int flag, Activity context,GridView gridView){
    	this.flag =flag;
    	this.context = context;
    	this.gridView = gridView;
    }
    
	/**
	 * For the flags whose results fill a ListView: categories, products, services, offers, what's
	 * new, news and notifications.
	 */
	public AsyncController (ListView listView, int flag, Activity context){
		this.listView = listView;
    	this.flag =flag;
    	this.context = context;
    }
	
	public void setKey (String key){
		this.key = key;
	}

	/**
	 * Runs on the UI thread before the download; for the store lookup it shows a dialog that
	 * cannot be cancelled, so the user waits until the store is resolved.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(flag == StaticData.STORE_FLAG){
			dialog = new ProgressDialog(context);
			dialog.setMessage("Please wait...");
			dialog.setCancelable(false);
			dialog.show();
		}

	}

	/**
	 * Runs on a worker thread and touches no views. Each flag maps to one backend action, and most
	 * queries are scoped by StaticData.STORE_NUMBER. The varargs params are not read.
	 */
	@Override
	protected String doInBackground(String... params) { 
		
   	    // Returned unchanged when the flag matches none of the branches below.
   	    String result ="";
   	    if(flag == StaticData.STORE_FLAG){
   	     // The store lookup sends 0 as the store id together with the key from setKey;
   	     // onPostExecute then saves the id that the reply carries.
   	     result = downloader.getDate("http://www.backend.example/shop/services?"+StaticData.ACTION+"="+StaticData.ACTION_STORE+"&"+StaticData.STORE_ID+"="+0+"&"+StaticData.STORE_KEY+"="+key);
   	    }else
   	    if( flag == StaticData.CATEGORIES_FLAG){
   	    	
   	      result =	downloader.getDate("http://www.backend.example/shop/services?"+StaticData.ACTION+"=cat&"+StaticData.STORE_ID+"="+StaticData.STORE_NUMBER );
   	    	
   	    }else
   	    if( flag == StaticData.PRODUCTS_FLAG){
     	      // Product list for the category whose id came from setID.
     	      result =	downloader.getDate("http://www.backend.example/shop/services?action=pro&catid="+id+"&stid="+StaticData.STORE_NUMBER  );
     		  
     		
	   	}else
	   	if(flag == StaticData.PRODUCT_DET_FLAG){
	   		
	   		// Fetches one product by id, with a fixed start of 0 and end of 200.
	   		result =	downloader.getDate("http://www.backend.example/shop/services?"+StaticData.ACTION+"=pro&id="+id+"&"+StaticData.STORE_ID+"="+StaticData.STORE_NUMBER
	   				+"&"+StaticData.START+"="+0+"&"+StaticData.END+"="+200);
	   		
	   	}else
	   		if( flag == StaticData.SERVICES_FLAG){
	   			// Services use the same fixed 0 to 200 range.
	   			result =	downloader.getDate("http://www.backend.example/shop/services?"+StaticData.ACTION+"=services&"+StaticData.STORE_ID+"="+
	   					StaticData.STORE_NUMBER+"&"+StaticData.START+"="+0+"&"+StaticData.END+"="+200 );
	   			
	     	}else
	     		if( flag == StaticData.OFFERS_FLAG){
   	      result =	downloader.getDate("http://www.backend.example/shop/services?"+StaticData.ACTION+"=offers&"+StaticData.STORE_ID+"="+StaticData.STORE_NUMBER );
   		  
     		}else
	     	if(flag == StaticData.OFFER_DET_FLAG){
	     		
	     		// Offer details are keyed by the offer id alone, without the store number.
	     		result =	downloader.getDate("http://www.backend.example/shop/services?"+StaticData.ACTION+"=offerdetails&offerid="+id);
	     		
	     	}else
	     		if( flag == StaticData.PARTNERS_FLAG){
		   	      result =	downloader.getDate("http://www.backend.example/shop/services?"+StaticData.ACTION+"=partners&"+StaticData.STORE_ID+"="+StaticData.STORE_NUMBER );
		   		  
		     		}else
		     			if( flag == StaticData.BARNDS_FLAG){
			   	      result =	downloader.getDate("http://www.backend.example/shop/services?"+StaticData.ACTION+"=brand&"+StaticData.STORE_ID+"="+StaticData.STORE_NUMBER );
			   		  
			     		}else
			     			if( flag == StaticData.BRANCHES_FLAG){
			     				result =	downloader.getDate("http://www.backend.example/shop/services?"+StaticData.ACTION+"=branches&"+StaticData.STORE_ID+"="+StaticData.STORE_NUMBER );
					   		  
					     		}else
					     			if( flag == StaticData.NEWS_FLAG){
					     				result =	downloader.getDate("http://www.backend.example/shop/services?action=news&stid="+StaticData.STORE_NUMBER );
							   		  
							     		}else
							     			if( flag == StaticData.NEW_DETAIL_FLAG){
							     				// News details are keyed by the news id alone, like
							     				// offer details.
							     				result =	downloader.getDate("http://www.backend.example/shop/services?"+StaticData.ACTION+"=newsdetails&newsid="+id);
									   		  
									     		}else
									     			if( flag == StaticData.GALLARY_FLAG){
									     				result =	downloader.getDate("http://www.backend.example/shop/services?"+StaticData.ACTION+"=gallery&"+StaticData.STORE_ID+"="+StaticData.STORE_NUMBER);
											   		  
											     		}
									     			else
									     			if( flag == StaticData.WHATES_NEW_FLAG){
									     				result =	downloader.getDate("http://www.backend.example/shop/services?"+StaticData.ACTION+"="+StaticData.WHATES_NEW_ACTION+"&"+StaticData.STORE_ID+"="+StaticData.STORE_NUMBER);
											   		  
											     		}
									     				else
									     				if( flag == StaticData.NOTIFACTION_FLAG){
										     				result =	downloader.getDate("http://www.backend.example/shop/services?"+StaticData.ACTION+"=noti&"+StaticData.STORE_ID+"="+StaticData.STORE_NUMBER);
												   		  
												     		}
									     				else
									     					if( flag == StaticData.NOTI_NUM_FLAG){
										     				// Same request as the notification list; only
										     				// onPostExecute treats the reply differently and
										     				// uses it for the badge.
										     				result =	downloader.getDate("http://www.backend.example/shop/services?"+StaticData.ACTION+"=noti&"+StaticData.STORE_ID+"="+StaticData.STORE_NUMBER);
												   		  
												     		}
									     					else if( flag == StaticData.ABOUT_FLAG){
										     					result =	downloader.getDate("http://www.backend.example/shop/services?"+StaticData.ACTION+"=about&"+StaticData.STORE_ID+"="+StaticData.STORE_NUMBER);
												   		  
												     		}
									     					else if( flag == StaticData.CONTACT_FLAG){
										     					result =	downloader.getDate("http://www.backend.example/shop/services?"+StaticData.ACTION+"=contact&"+StaticData.STORE_ID+"="+StaticData.STORE_NUMBER);
												   		  
												     		}
					

		return result;
	}

	/**
	 * Runs on the UI thread with the downloaded text; a new CommonFaced parses it into model
	 * objects for the branch matching flag.
	 */
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		faced = new CommonFaced();


		if (flag == StaticData.STORE_FLAG) {
			Store store = faced.findStore(result);
			// Dismissed only after parsing, so the dialog covers the whole lookup.
			dialog.dismiss();
			// An id of 0 counts as no store found: the dialog closes and no screen opens.
			// Otherwise the id and name are saved in StaticData before HomeAct starts.
			if (store.getId() != 0) {
				StaticData.setStoreNumber(String.valueOf(store.getId()));
				StaticData.setStoreName(store.getName());
				Intent intent = new Intent(context, HomeAct.class);
				intent.putExtra("1", "0");
				context.startActivity(intent);

			}

		} else if (flag == StaticData.CATEGORIES_FLAG) {
			// Hides the loading spinner; setProgressBar must have been called for this flag.
			getProgressBar().setVisibility(View.GONE);
			final ArrayList<Category> categories = faced
					.getAllCategories(result);

			adapter = new Adapter(context, StaticData.CATEGORIES_FLAG);

			adapter.setCategories(categories);
			listView.setAdapter(adapter);

			// A click opens the product list for that category and finishes this activity, so
			// pressing back does not return here.
			listView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

					// Taken from the adapter rather than the categories list, so the lookup
					// follows whatever the adapter holds after a search.
					Category category = (Category) adapter.getItem(position);

					Intent intent = new Intent(context, ProducttList.class);
					intent.putExtra("id", category.getId());
					intent.putExtra("title", category.getTitle());
					context.startActivity(intent);
					context.finish();
				}

			});

			// Each keystroke resets the adapter to the full category list before filtering, so
			// deleting characters widens the match instead of narrowing an already filtered list.
			etSearch.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					adapter.setCategories(categories);
					adapter.getFilter().filter(s);

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});

		} else if (flag == StaticData.PRODUCTS_FLAG) {
			getProgressBar().setVisibility(View.GONE);
			final ArrayList<Products> products = faced.getAllProducts(result);

			adapter = new Adapter(context, StaticData.PRODUCTS_FLAG);
			adapter.setProducts(products);
			listView.setAdapter(adapter);
			// Same reset-then-filter search as for categories, applied to the product list.
			etSearch.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					adapter.setProducts(products);
					adapter.getFilter().filter(s);

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});

			listView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					// Sends the product's id, title and image, with the flag as the int 1; most
					// other branches send the flag as a String, so the receiving screen's getter
					// must match.
					Intent intent = new Intent(context, ProductsDetails.class);

					Products product = (Products) adapter.getItem(position);
					intent.putExtra("id", product.getPorId());
					intent.putExtra("title", product.getTitle());
					intent.putExtra(StaticData.IMAGEZOOM, product.getImage());
					intent.putExtra(StaticData.FLAG, 1);
					context.startActivity(intent);
				}
			});

		} else if (flag == StaticData.SERVICES_FLAG) {
			getProgressBar().setVisibility(View.GONE);
			final ArrayList<Services> services = faced.getAllServices(result);

			adapter = new Adapter(context, StaticData.SERVICES_FLAG);
			adapter.setSErvices(services);
			listView.setAdapter(adapter);

			// No search box is attached here, so the list positions line up with services.
			listView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
					Intent intent = new Intent(context, ServiceDetails.class);
					intent.putExtra("id", services.get(position).getId());
					intent.putExtra(StaticData.FLAG, "1");
					intent.putExtra("title", services.get(position).getTitle());
					intent.putExtra(StaticData.IMAGEZOOM, services.get(position).getImage());
					context.startActivity(intent);
					// Finishing this activity means back from the service details does not return
					// to this list.
					context.finish();

				}

			});

		} else if (flag == StaticData.OFFERS_FLAG) {
			getProgressBar().setVisibility(View.GONE);
			final ArrayList<Offers> offers = faced.getAllOffers(result);

			adapter = new Adapter(context, StaticData.OFFERS_FLAG);
			adapter.setOffers(offers);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
					Intent intent = new Intent(context, OffersDetails.class);
					intent.putExtra("id", offers.get(position).getId());
					intent.putExtra("title", offers.get(position).getTitle());
					intent.putExtra(StaticData.IMAGEZOOM, offers.get(position).getImage());
					intent.putExtra(StaticData.FLAG, "1");
					context.startActivity(intent);
					context.finish();
				}

			});
		} else if (flag == StaticData.PARTNERS_FLAG) {
			getProgressBar().setVisibility(View.GONE);
			final ArrayList<Partners> partners = faced.getAllPartners(result);

			adapter = new Adapter(context, StaticData.PARTNERS_FLAG);
			adapter.setPartners(partners);
			// Partners are laid out in three columns and brands in two.
			gridView.setNumColumns(3);
			gridView.setAdapter(adapter);

			gridView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse("http://" + partners.get(position).getLink()));
					context.startActivity(i);
				}
			});

		} else if (flag == StaticData.BARNDS_FLAG) {
			getProgressBar().setVisibility(View.GONE);
			final ArrayList<Brand> brands = faced.getAllBrands(result);

			adapter = new Adapter(context, StaticData.BARNDS_FLAG);
			adapter.setBarnds(brands);
			gridView.setNumColumns(2);
			gridView.setAdapter(adapter);

			gridView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse("http://" + brands.get(position).getLink()));
					context.startActivity(i);
				}
			});
		} else if (flag == StaticData.WHATES_NEW_FLAG) {
			getProgressBar().setVisibility(View.GONE);
			final ArrayList<WhatsNew> listLWhatsNews = faced
					.getWhatsNewData(result);

			adapter = new Adapter(context, StaticData.WHATES_NEW_FLAG);
			adapter.setWhatsNew(listLWhatsNews);
			listView.setAdapter(adapter);

			// What's new mixes Products and Services in one list; instanceof picks the detail
			// screen, and a click on any other item type does nothing.
			listView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
					if (listLWhatsNews.get(position) instanceof Products) {
						Products product = (Products) listLWhatsNews.get(position);
						Intent intent = new Intent(context,
								ProductsDetails.class);
						intent.putExtra("id", product.getPorId());
						// From this list the flag goes out as the String "0" and no image extra is
						// sent, unlike the product list.
						intent.putExtra(StaticData.FLAG, "0");
						intent.putExtra("title", product.getTitle());
						context.startActivity(intent);
					} else if (listLWhatsNews.get(position) instanceof Services) {
						Services service = (Services) listLWhatsNews.get(position);
						Intent intent = new Intent(context,
								ServiceDetails.class);
						intent.putExtra("id", service.getId());
						intent.putExtra(StaticData.FLAG, "0");
						intent.putExtra("title", service.getTitle());
						context.startActivity(intent);
					}

				}

			});

		}

		else if (flag == StaticData.NEWS_FLAG) {
			// News items get no click listener, so tapping one does nothing.
			getProgressBar().setVisibility(View.GONE);
			final ArrayList<News> listNews = faced.getAllNews(result);
			adapter = new Adapter(context, StaticData.NEWS_FLAG);
			adapter.setNews(listNews);
			listView.setAdapter(adapter);
		}

		else if (flag == StaticData.NOTIFACTION_FLAG) {

			final ArrayList<Notifications> listNotifications = faced
					.getAllNotifications(result);

			final SharedPreferences pref = context.getSharedPreferences("noti",
					Context.MODE_PRIVATE);
			// Id of the newest notification already seen, or the empty string if none has been
			// stored yet.
			String lastNotiID = pref.getString("id", "");

			if (listNotifications.size() > 0) {
				// The first element is treated as the newest, so opening this list records its id
				// as seen; the badge branch compares against this same key.
				if (!lastNotiID.equals(listNotifications.get(0).getId())) {
					pref.edit()
							.putString("id",
									listNotifications.get(0).getId() + "")
							.commit();
				}
			}

			adapter = new Adapter(context, StaticData.NOTIFACTION_FLAG);
			adapter.setNotification(listNotifications);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					// The type chooses the detail screen: "1" opens products, "2" services and "3"
					// offers, with typeId as the record id; other types do nothing.
					String type = listNotifications.get(position).getType();

					if (type.equalsIgnoreCase("1")) {
						Intent intent = new Intent(context,
								ProductsDetails.class);
						intent.putExtra("id",
								listNotifications.get(position).getTypeId());
						// Products receive the flag as the int 1, while services and offers below
						// receive the String "0".
						intent.putExtra(StaticData.FLAG, 1);
						context.startActivity(intent);

					} else if (type.equalsIgnoreCase("2")) {
						Intent intent = new Intent(context,
								ServiceDetails.class);
						intent.putExtra("id",
								listNotifications.get(position).getTypeId());
						intent.putExtra(StaticData.FLAG, "0");
						context.startActivity(intent);
					} else if (type.equalsIgnoreCase("3")) {
						Intent intent = new Intent(context,
								OffersDetails.class);
						intent.putExtra("id",
								listNotifications.get(position).getTypeId());
						intent.putExtra(StaticData.FLAG, "0");
						context.startActivity(intent);

					}

				}
			});

		}

		else if (flag == StaticData.NOTI_NUM_FLAG) {

			final ArrayList<Notifications> listNotifications = faced
					.getAllNotifications(result);
			final SharedPreferences prefNOti = context.getSharedPreferences(
					"noti", Context.MODE_PRIVATE);
			final String lastNotiID = prefNOti.getString("id", "");

			// badge stays hidden unless the newest notification differs from the last one seen
			txtCount.setVisibility(View.INVISIBLE);
			if ((!lastNotiID.equals("") || lastNotiID != null)
					&& listNotifications.size() > 0) {

				// Matching ids mean nothing new has arrived, so the badge stays hidden.
				if (lastNotiID.equals(String.valueOf(listNotifications.get(0)
						.getId()))) {

					txtCount.setVisibility(View.INVISIBLE);

				} else {

					// The new head id is saved right away, so the badge shows once per new
					// notification. It shows the whole list size, not an unseen count. For
					// example, with id 7 saved and a 12-item list headed by id 9, the badge reads
					// 12, id 9 is stored, and the next run hides the badge.
					prefNOti.edit()
							.putString(
									"id",
									String.valueOf(listNotifications.get(0)
											.getId()))
							.commit();

					txtCount.setText(String.valueOf(listNotifications.size()));
					txtCount.setVisibility(View.VISIBLE);
				}

			}
		} else if (flag == StaticData.GALLARY_FLAG) {
			getProgressBar().setVisibility(View.GONE);
			ArrayList<Gallery> galleries = faced.getAllImages(result);

			// The gallery images go into a pager adapter; setPagerView must have been called
			// first.
			ImagePagerAdaptor imagePagerAdaptor = new ImagePagerAdaptor(
					galleries, context);
			viewPager.setAdapter(imagePagerAdaptor);

		} else if (flag == StaticData.CONTACT_FLAG) {
			// Each contact field is written under its own key in the contact preferences, with one
			// commit per field.
			SharedPreferences pref = context.getSharedPreferences("contact", Context.MODE_PRIVATE);
			ContectUs us = faced.findContectUs(result);
			pref.edit().putString("email", us.getEmail()).commit();
			pref.edit().putString("facebook", us.getFacebook()).commit();
			pref.edit().putString("fax", us.getFax()).commit();
			pref.edit().putString("googleplus", us.getGooglePlus()).commit();
			pref.edit().putString("mobile", us.getMobile()).commit();
			pref.edit().putString("phone", us.getPhone()).commit();
			pref.edit().putString("twitter", us.getTwitter()).commit();
			pref.edit().putString("website", us.getWebSite()).commit();
			pref.edit().putString("hotline", us.getHotline()).commit();
			pref.edit().putString("address", us.getAddress()).commit();

		}

	}

	/**
	 * Read on the background thread, so call it before execute for the product list, product
	 * detail, offer detail and news detail flags.
	 */
	public void setID(long id) {
		this.id = id;
	}

	public void setPagerView(ViewPager pager) {
		this.viewPager = pager;
	}

	/**
	 * Badge view used only by the NOTI_NUM_FLAG branch.
	 */
	public void setTxtNotiNum(TextView txtNoti) {
		this.txtCount = txtNoti;
	}

	public void setTxtPosition(TextView txtPosition) {
		this.txtPosition = txtPosition;
	}

	/**
	 * Required for CATEGORIES_FLAG and PRODUCTS_FLAG, whose branches attach the search watcher.
	 */
	public void setEtSearch(EditText etSearch) {
		this.etSearch = etSearch;
	}

	/**
	 * Required for every branch that calls getProgressBar(), because each one hides the bar when
	 * the data arrives.
	 */
	public void setProgressBar(ProgressBar bar) {
		this.progressBar = bar;
	}

	public ProgressBar getProgressBar() {
		return progressBar;
	}

}
