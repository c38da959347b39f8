/*
 * Feeds a list or grid with rows for one of several content kinds, chosen once by the flag given
 * to the constructor. Each kind has its own list field filled by a setter. getCount, getItem and
 * getView compare flag against StaticData constants and read only the matching list, so that
 * setter must run before the view asks for rows. getView inflates a row layout and binds text,
 * colors, images and, for some kinds, share or call buttons. For products and categories, the
 * filter from getFilter matches titles against the full lists the setters kept, swaps the shown
 * list for the result and asks the view to redraw.
 */
package com.talbenex.demonstration.controller.utilities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.talbenex.demonstration.R;
import com.talbenex.demonstration.model.dataObject.Brand;
import com.talbenex.demonstration.model.dataObject.Category;
import com.talbenex.demonstration.model.dataObject.Gallery;
import com.talbenex.demonstration.model.dataObject.News;
import com.talbenex.demonstration.model.dataObject.Notifications;
import com.talbenex.demonstration.model.dataObject.Offers;
import com.talbenex.demonstration.model.dataObject.Partners;
import com.talbenex.demonstration.model.dataObject.Products;
import com.talbenex.demonstration.model.dataObject.Services;
import com.talbenex.demonstration.utilities.StaticData;
import com.talbenex.demonstration.utilities.WhatsNew;
import com.talbenex.demonstration.utilities.images.ImageLoader;

import java.util.ArrayList;

public class Adapter extends BaseAdapter implements Filterable {
	/************************************** Class Variables
	 * ************************************** */
	Context context;
	/**
	 * Shown categories. After a search the filter replaces this reference with its result, so it
	 * can differ from allCategories.
	 */
	ArrayList<Category> categories;
	/**
	 * Full category list from setCategories. Filtering reads this one on every search, so a
	 * shorter search text can widen the result again.
	 */
	ArrayList<Category> allCategories;
	/**
	 * Result of the last non-empty category search, rebuilt as a new list on each such search.
	 */
	ArrayList<Category> filterCategories;
	ArrayList<Services> services;
	ArrayList<Offers> offers;
	ArrayList<Partners> partners;
	ArrayList<Brand> brands;
	ArrayList<WhatsNew> whatsNews;
	ArrayList<Products> products;
	/**
	 * Full product list from setProducts, the source for every product search.
	 */
	ArrayList<Products> allProducts;
	/**
	 * Result of the last non-empty product search.
	 */
	ArrayList<Products> filterProducts;
	ArrayList<News> news;
	ArrayList<Gallery> galleries;
	ArrayList<Notifications> notifications;
	/**
	 * Selects the content kind. It is set only in the constructor and picks which list getCount,
	 * getItem, getView and the filter read.
	 */
	int flag;

	public Adapter(Context context, int flag) {
		this.context = context;
		this.flag = flag;
	}

	/**
	 * The same list object is stored as both the shown and the full list, so the two fields refer
	 * to one list until a filter publishes.
	 */
	public void setCategories(ArrayList<Category> listCategories) {
		this.categories = listCategories;
		this.allCategories = listCategories;
	}

	public void setSErvices(ArrayList<Services> listServices) {
		this.services = listServices;
	}

	public void setOffers(ArrayList<Offers> offerList) {
		this.offers = offerList;
	}

	public void setPartners(ArrayList<Partners> partnersList) {
		this.partners = partnersList;
	}

	public void setBarnds(ArrayList<Brand> listBrands) {
		this.brands = listBrands;
	}

	public void setWhatsNew(ArrayList<WhatsNew> listLWhatsNews) {
		this.whatsNews = listLWhatsNews;
	}

	/**
	 * As with setCategories, shown and full fields start as the same list object.
	 */
	public void setProducts(ArrayList<Products> listProducts) {
		this.products = listProducts;
		this.allProducts = listProducts;
	}

	public void setNews(ArrayList<News> listNews) {
		this.news = listNews;
	}

	public void setGallary(ArrayList<Gallery> listGalleries) {
		this.galleries = listGalleries;
	}

	public void setNotification(ArrayList<Notifications> listNotifications) {
		this.notifications = listNotifications;
	}

	@Override
	public int getCount() {
		// A flag matching none of the constants gives 0 rows. A matching flag whose list was never
		// set throws NullPointerException here.
		return flag == StaticData.CATEGORIES_FLAG ? categories.size()
				: flag == StaticData.SERVICES_FLAG ? services.size()
				: flag == StaticData.OFFERS_FLAG ? offers.size()
				: flag == StaticData.PARTNERS_FLAG ? partners.size()
				: flag == StaticData.BARNDS_FLAG ? brands.size()
				: flag == StaticData.WHATES_NEW_FLAG ? whatsNews.size()
				: flag == StaticData.PRODUCTS_FLAG ? products.size()
				: flag == StaticData.GALLARY_FLAG ? galleries.size()
				: flag == StaticData.NEWS_FLAG ? news.size()
				: flag == StaticData.NOTIFACTION_FLAG ? notifications.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Only products and categories return their element; every other kind returns null.
		return flag == StaticData.PRODUCTS_FLAG ? products.get(position) : flag == StaticData.CATEGORIES_FLAG ? categories.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and replaces the convertView passed in. If flag
		// matches no branch, the convertView passed in is returned as it came.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Only the services branch uses this loader; the other branches load images through
		// AQuery.
		ImageLoader loader = new ImageLoader(context);
		if (flag == StaticData.CATEGORIES_FLAG) {
			convertView = inflater.inflate(R.layout.cat_row, null, false);
			AQuery aq = new AQuery(convertView);
			TextView txtCatName = (TextView) convertView.findViewById(R.id.catRow_txt_name);
			TextView txtCatDesc = (TextView) convertView.findViewById(R.id.catRow_txt_desc);
			// The category and notification branches use the overloads that take a context and a
			// TextView; the other branches pass the row and a view id.
			StaticData.setTitleColor(context, txtCatName);
			StaticData.setDescColor(context, txtCatDesc);
			aq.id(R.id.catRow_txt_name).text(categories.get(position).getTitle());
			aq.id(R.id.catRow_txt_desc).text(categories.get(position).getDesc());
			// progress names a view in the row that AQuery shows while the image downloads.
			aq.id(R.id.catRow_iv_image).progress(R.id.progress).image(categories.get(position).getImage());
		} else if (flag == StaticData.SERVICES_FLAG) {
			convertView = inflater.inflate(R.layout.cat_row, null, false);
			TextView txtSerName = (TextView) convertView.findViewById(R.id.catRow_txt_name);
			TextView txtSerDesc = (TextView) convertView.findViewById(R.id.catRow_txt_desc);
			ImageView ivSerImage = (ImageView) convertView.findViewById(R.id.catRow_iv_image);
			StaticData.setTitleColor(convertView, R.id.catRow_txt_name);
			StaticData.setDescColor(convertView, R.id.catRow_txt_desc);
			txtSerName.setText(services.get(position).getTitle());
			txtSerDesc.setText(services.get(position).getDesc());
			loader.DisplayImage(services.get(position).getImage(), ivSerImage);
		} else if (flag == StaticData.OFFERS_FLAG) {
			convertView = inflater.inflate(R.layout.offer_row, null, false);
			Button btnShare = (Button) convertView.findViewById(R.id.offerRow_btn_share);
			Button btnCall = (Button) convertView.findViewById(R.id.offerRow_btn_coll);
			AQuery aq = new AQuery(convertView);
			TextView txtOldPrice = (TextView) convertView.findViewById(R.id.offerRow_txt_oldPrice);
			// ORing in the strike-through flag keeps whatever paint flags the view already had.
			txtOldPrice.setPaintFlags(txtOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			StaticData.setTitleColor(convertView, R.id.offerRow_txt_title);
			StaticData.setDescColor(convertView, R.id.offerRow_txt_desc);
			aq.id(R.id.offerRow_txt_title).text(offers.get(position).getTitle());
			aq.id(R.id.offerRow_txt_desc).text(offers.get(position).getDesc());
			aq.id(R.id.offerRow_txt_oldPrice).text("Old Price " + offers.get(position).getOldPrice());
			aq.id(R.id.offerRow_txt_currentPrice).text("Price " + offers.get(position).getPrice());
			aq.id(R.id.offerRow_iv_imageOffer).progress(R.id.progress).image(offers.get(position).getImage());
			// The listeners capture the final position. The share listener reads offers when
			// clicked, so it uses whichever list is current at that moment.
			btnCall.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					StaticData.openPhoneDialog(context);
				}
			});
			btnShare.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// ACTION_SEND with a text/plain body, wrapped in a chooser, lets the user pick
					// any app that accepts shared text.
					Intent intentShare = new Intent(android.content.Intent.ACTION_SEND);
					String shareBody = offers.get(position).getDesc();
					intentShare.putExtra(android.content.Intent.EXTRA_SUBJECT, offers.get(position).getTitle());
					intentShare.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
					intentShare.setType("text/plain");
					// The chooser intent carries no new-task flag, so context must be one that can
					// start activities directly, such as an Activity.
					context.startActivity(Intent.createChooser(intentShare, "share to your frinds"));
				}
			});
		} else if (flag == StaticData.PARTNERS_FLAG) {
			convertView = inflater.inflate(R.layout.partnars_item, null, false);
			AQuery aq = new AQuery(convertView);
			// Partner rows show only the logo image.
			aq.id(R.id.partnersItem_iv_image).progress(R.id.progress).image(partners.get(position).getLogo());
		} else if (flag == StaticData.BARNDS_FLAG) {
			convertView = inflater.inflate(R.layout.brand_row, null, false);
			AQuery aq = new AQuery(convertView);
			StaticData.setTitleColor(convertView, R.id.brandRow_txt_name);
			aq.id(R.id.brandRow_txt_name).text(brands.get(position).getName());
			aq.id(R.id.brandRow_txt_link).text(brands.get(position).getLink());
			// Brand rows use their own progress view id rather than R.id.progress.
			aq.id(R.id.brandRow_iv_image).progress(R.id.brandRow_progress).image(brands.get(position).getLogo());
		} else if (flag == StaticData.WHATES_NEW_FLAG) {
			convertView = inflater.inflate(R.layout.cat_row, null, false);
			AQuery aq = new AQuery(convertView);
			// The what's-new list mixes kinds, so each element is checked by runtime type. An
			// element that is neither Products nor Services leaves the inflated cat_row unbound.
			if (whatsNews.get(position) instanceof Products) {
				// This local shadows the products field only inside this block.
				Products products = (Products) whatsNews.get(position);
				StaticData.setTitleColor(convertView, R.id.catRow_txt_name);
				StaticData.setDescColor(convertView, R.id.catRow_txt_desc);
				aq.id(R.id.catRow_txt_name).text(products.getTitle());
				aq.id(R.id.catRow_txt_desc).text(products.getDesc());
				aq.id(R.id.catRow_iv_image).progress(R.id.progress).image(products.getImage());
			} else if (whatsNews.get(position) instanceof Services) {
				Services service = (Services) whatsNews.get(position);
				StaticData.setTitleColor(convertView, R.id.catRow_txt_name);
				StaticData.setDescColor(convertView, R.id.catRow_txt_desc);
				aq.id(R.id.catRow_txt_name).text(service.getTitle());
				aq.id(R.id.catRow_txt_desc).text(service.getDesc());
				aq.id(R.id.catRow_iv_image).progress(R.id.progress).image(service.getImage());
			}
		} else if (flag == StaticData.PRODUCTS_FLAG) {
			// The buy button opens the same phone dialog as the offer call button.
			convertView = inflater.inflate(R.layout.pro_item, null, false);
			Button btnbuy = (Button) convertView.findViewById(R.id.proItem_btn_buy);
			AQuery aq = new AQuery(convertView);
			StaticData.setTitleColor(convertView, R.id.proItem_txt_title);
			StaticData.setDescColor(convertView, R.id.proItem_txt_desc);
			aq.id(R.id.proItem_txt_title).text(products.get(position).getTitle());
			aq.id(R.id.proItem_txt_desc).text(products.get(position).getDesc());
			aq.id(R.id.proItem_txt_price).text("Price : " + products.get(position).getPrice());
			aq.id(R.id.proItem_iv_imagePro).progress(R.id.progress).image(products.get(position).getImage());
			btnbuy.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					StaticData.openPhoneDialog(context);
				}
			});
		} else if (flag == StaticData.NEWS_FLAG) {
			convertView = inflater.inflate(R.layout.news_row, null, false);
			Button btnShare = (Button) convertView.findViewById(R.id.newsRow_btn_share);
			AQuery aq = new AQuery(convertView);
			StaticData.setTitleColor(convertView, R.id.newsRow_txt_title);
			StaticData.setDescColor(convertView, R.id.newsRow_txt_desc);
			aq.id(R.id.newsRow_txt_title).text(news.get(position).getTitle());
			aq.id(R.id.newsRow_txt_desc).text(news.get(position).getDesc());
			// Appending an empty string turns the date into its string form, whatever its type.
			aq.id(R.id.newsRow_txt_date).text(news.get(position).getDate() + "");
			aq.id(R.id.newsRow_iv_image).progress(R.id.newsRow_progress).image(news.get(position).getImage());
			btnShare.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Intent intentShare = new Intent(android.content.Intent.ACTION_SEND);
					intentShare.putExtra(android.content.Intent.EXTRA_SUBJECT, news.get(position).getTitle());
					intentShare.putExtra(android.content.Intent.EXTRA_TEXT, news.get(position).getDesc());
					intentShare.setType("text/plain");
					context.startActivity(Intent.createChooser(intentShare, "share to yooour frinds"));
				}
			});
		} else if (flag == StaticData.NOTIFACTION_FLAG) {
			convertView = inflater.inflate(R.layout.noti_row, null, false);
			TextView txtNotiTitle = (TextView) convertView.findViewById(R.id.notiRow_txt_title);
			TextView txtNotiDesc = (TextView) convertView.findViewById(R.id.notiRow_txt_desc);
			txtNotiTitle.setText(notifications.get(position).getTitle());
			txtNotiDesc.setText(notifications.get(position).getContent());
			StaticData.setTitleColor(context, txtNotiTitle);
			StaticData.setDescColor(context, txtNotiDesc);
		} else if (flag == StaticData.GALLARY_FLAG) {
			convertView = inflater.inflate(R.layout.gall_item, null, false);
			AQuery aq = new AQuery(convertView);
			StaticData.setDescColor(convertView, R.id.gallary_txt_desc);
			aq.id(R.id.gallary_txt_desc).text(galleries.get(position).getDesc());
			// Gallery images load without a progress view.
			aq.id(R.id.gallary_iv_image).image(galleries.get(position).getImage());
			Log.v("JJJJJJJJJ", galleries.get(position).getImage());
		}
		return convertView;
	}

	public ArrayList<Products> filterDate(String searchValue) {
		// addAll copies element references into a new list. Changing the returned list's
		// membership leaves products alone, but the items themselves are shared.
		ArrayList<Products> searchProducts = new ArrayList<Products>();
		searchProducts.addAll(products);
		Log.v("asdgfggggg ggg ", "" + products.size());
		for (int i = 0; i < searchProducts.size(); i++) {
			Log.v("asdgfggggg ggg ", searchProducts.get(i).getTitle());
		}
		return searchProducts;
	}

	/**
	 * Each call returns a new filter. Its results replace the shown list for flag 1 or 2.
	 */
	@Override
	public Filter getFilter() {
		return new FilterData();
	}

	/**
	 * Android's Filter runs performFiltering on a worker thread and publishResults on the UI
	 * thread, so the shown lists are swapped only in publishResults.
	 */
	private class FilterData extends Filter {
		/**
		 * Suppresses the lint warning for toLowerCase without a locale, so case folding follows
		 * the device's default locale.
		 */
		@SuppressLint("DefaultLocale")
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults filterResults = new FilterResults();
			// Matching starts from the full lists that the setters gave, not from the shown ones
			// that publishResults replaces. A null or empty constraint returns the full list.
			ArrayList<Products> products = allProducts;
			ArrayList<Category> categories = allCategories;
			if (constraint != null && !constraint.toString().equals("")) {
				if (flag == StaticData.PRODUCTS_FLAG) {
					filterProducts = new ArrayList<Products>();
					Log.v("----------------->>>>", "products size :>>>>>> " + products.size());
					for (int i = 0; i < products.size(); i++) {
						// This is a case-insensitive substring test. Constraint "Tea" and title
						// "Green TEA" lower to "tea" and "green tea", which contains it, so the
						// item matches.
						if (products.get(i).getTitle().toLowerCase().contains(constraint.toString().toLowerCase())) {
							// Matches are copied into new objects. Only these six fields are
							// carried over, so any other Products field is not transferred to the
							// copy.
							Products product = new Products();
							product.setPorId(products.get(i).getPorId());
							product.setTitle(products.get(i).getTitle());
							product.setDesc(products.get(i).getDesc());
							product.setImage(products.get(i).getImage());
							product.setPrice(products.get(i).getPrice());
							product.setOldPrice(products.get(i).getOldPrice());
							filterProducts.add(product);
						}
					}
					// publishResults reads only values; count is set alongside it.
					filterResults.count = filterProducts.size();
					filterResults.values = filterProducts;
					return filterResults;
				} else if (flag == StaticData.CATEGORIES_FLAG) {
					// Same matching as for products, copying id, title, description and image.
					filterCategories = new ArrayList<Category>();
					Log.v("----------------->>>>", "categories size :>>>>>> " + categories.size());
					for (int i = 0; i < categories.size(); i++) {
						if (categories.get(i).getTitle().toLowerCase().contains(constraint.toString().toLowerCase())) {
							Category category = new Category();
							category.setId(categories.get(i).getId());
							category.setTitle(categories.get(i).getTitle());
							category.setDesc(categories.get(i).getDesc());
							category.setImage(categories.get(i).getImage());
							filterCategories.add(category);
						}
					}
					filterResults.count = filterCategories.size();
					filterResults.values = filterCategories;
					return filterResults;
				}
			} else if (flag == StaticData.PRODUCTS_FLAG) {
				// The full list reference itself is returned, so publishing it makes the shown and
				// full fields the same list again.
				filterResults.count = products.size();
				filterResults.values = products;
			} else if (flag == StaticData.CATEGORIES_FLAG) {
				filterResults.count = categories.size();
				filterResults.values = categories;
			}
			// A non-empty constraint under a flag other than products or categories reaches here
			// with count 0 and null values; publishResults ignores such flags.
			return filterResults;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			if (flag == StaticData.PRODUCTS_FLAG) {
				// The cast holds because performFiltering puts only a Products list into values
				// under this flag. notifyDataSetChanged makes the attached view call getCount and
				// getView again against the new list.
				products = (ArrayList<Products>) results.values;
				notifyDataSetChanged();
			} else if (flag == StaticData.CATEGORIES_FLAG) {
				categories = (ArrayList<Category>) results.values;
				notifyDataSetChanged();
			}
		}
	};
}
