/*
 * Turns JSON text received as strings into the app's data objects: each method parses one array or
 * one object, copies named keys into a new model through its setters, and returns that model or
 * list. Image, logo and full-image values are stored as StaticData.IMAGE_URL followed by the
 * string from the JSON. Parse failures never reach the caller; each method catches JSONException,
 * prints the stack trace and returns whatever it had built so far. Every list parser writes its
 * parsed array into the shared jsonArray field, so that field holds only the array from the most
 * recent list call.
 */
package com.talbenex.demonstration.controller.faced;

import com.talbenex.demonstration.model.dataObject.AboutUs;
import com.talbenex.demonstration.model.dataObject.Branches;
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
import com.talbenex.demonstration.utilities.StaticData;
import com.talbenex.demonstration.utilities.WhatsNew;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonFaced {

	/**
	 * Reassigned by every list parser before its loop and read only inside that loop; the
	 * single-object finders never touch it.
	 */
	JSONArray jsonArray;

	/**
	 * Builds one Category per array element from id, title, desc and image. If the third of five
	 * elements lacks title, getString throws, the loop ends and the result holds only the first
	 * two, because add runs only after all setters succeed.
	 */
	public ArrayList<Category> getAllCategories(String str) {
		ArrayList<Category> categories = new ArrayList<Category>();
		try {
			// Text that is not a JSON array throws here, so the method returns an empty list.
			jsonArray = new JSONArray(str);
			// The length is read again on each pass; an input of [] skips the loop and yields an
			// empty list.
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject js = jsonArray.getJSONObject(i);
				Category category = new Category();

				category.setId(js.getLong("id"));
				category.setTitle(js.getString("title"));
				category.setDesc(js.getString("desc"));
				// Plain concatenation: a relative value such as cat.png becomes IMAGE_URL +
				// cat.png, and a value that is already a full address would still get the prefix.
				category.setImage(StaticData.IMAGE_URL + js.getString("image"));
				categories.add(category);
			}
		} catch (JSONException e) {
			// The exception is only printed, so a caller cannot tell a parse error on the first
			// element from a genuinely empty response; both give an empty list.
			e.printStackTrace();
		}
		return categories;
	}

	/**
	 * Reads the same keys in the same way as getAllCategories; only the declared return type
	 * differs, so a change to one needs mirroring in the other.
	 */
	public List<Category> getCategories(String str) {
		List<Category> categories = new ArrayList<Category>();
		try {
			jsonArray = new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject js = jsonArray.getJSONObject(i);
				Category category = new Category();

				category.setId(js.getLong("id"));
				category.setTitle(js.getString("title"));
				category.setDesc(js.getString("desc"));
				category.setImage(StaticData.IMAGE_URL + js.getString("image"));
				categories.add(category);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return categories;
	}

	/**
	 * One Products per element: id goes to setPorId, then title, desc, image, price and oldprice.
	 * Both prices are read as doubles, so an element missing oldprice ends parsing at that element
	 * and keeps the earlier ones.
	 */
	public ArrayList<Products> getAllProducts(String str) {
		ArrayList<Products> products = new ArrayList<Products>();
		try {
			jsonArray = new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject js = jsonArray.getJSONObject(i);
				Products product = new Products();

				product.setPorId(js.getLong("id"));
				product.setTitle(js.getString("title"));
				product.setDesc(js.getString("desc"));
				product.setImage(StaticData.IMAGE_URL + js.getString("image"));
				product.setPrice(js.getDouble("price"));
				product.setOldPrice(js.getDouble("oldprice"));
				products.add(product);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return products;
	}

	/**
	 * Same keys and steps as getAllProducts, returned through the List type.
	 */
	public List<Products> getProducts(String str) {
		List<Products> products = new ArrayList<Products>();
		try {
			jsonArray = new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject js = jsonArray.getJSONObject(i);
				Products product = new Products();

				product.setPorId(js.getLong("id"));
				product.setTitle(js.getString("title"));
				product.setDesc(js.getString("desc"));
				product.setImage(StaticData.IMAGE_URL + js.getString("image"));
				product.setPrice(js.getDouble("price"));
				product.setOldPrice(js.getDouble("oldprice"));
				products.add(product);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return products;
	}

	/**
	 * Parses a single product object, not an array. It reads fullDesc and fullImage instead of
	 * desc and image, so detail JSON uses different keys from list JSON. On failure the product
	 * keeps the fields set before the failing key: a missing price leaves id, title, description
	 * and image set but neither price set.
	 */
	public Products findProductDetails(String str) {
		Products product = new Products();
		try {
			JSONObject js = new JSONObject(str);

			product.setPorId(js.getLong("id"));
			product.setTitle(js.getString("title"));
			product.setDesc(js.getString("fullDesc"));
			product.setImage(StaticData.IMAGE_URL + js.getString("fullImage"));
			product.setPrice(js.getDouble("price"));
			product.setOldPrice(js.getDouble("oldprice"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return product;
	}

	/**
	 * Reads only the two keys named by StaticData.STOREID and StaticData.STORE_NAME_P; any other
	 * keys in the object are ignored.
	 */
	public Store findStore(String str) {
		Store store = new Store();
		try {
			JSONObject js = new JSONObject(str);

			store.setId(js.getLong(StaticData.STOREID));
			store.setName(js.getString(StaticData.STORE_NAME_P));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return store;
	}

	/**
	 * Builds Services from id, title, desc and image; unlike products and offers, no price keys
	 * are read.
	 */
	public ArrayList<Services> getAllServices(String str) {
		ArrayList<Services> services = new ArrayList<Services>();
		try {
			jsonArray = new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject js = jsonArray.getJSONObject(i);
				Services service = new Services();

				service.setId(js.getLong("id"));
				service.setTitle(js.getString("title"));
				service.setDesc(js.getString("desc"));
				service.setImage(StaticData.IMAGE_URL + js.getString("image"));
				services.add(service);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return services;
	}

	/**
	 * Same keys and steps as getAllServices, returned through the List type.
	 */
	public List<Services> getServices(String str) {
		List<Services> services = new ArrayList<Services>();
		try {
			jsonArray = new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject js = jsonArray.getJSONObject(i);
				Services service = new Services();

				service.setId(js.getLong("id"));
				service.setTitle(js.getString("title"));
				service.setDesc(js.getString("desc"));
				service.setImage(StaticData.IMAGE_URL + js.getString("image"));
				services.add(service);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return services;
	}

	/**
	 * Service details use the same desc and image keys as the list form, not the fullDesc and
	 * fullImage pair that product, offer and news details read.
	 */
	public Services findServiceDetails(String str) {
		Services service = new Services();
		try {
			JSONObject js = new JSONObject(str);

			service.setId(js.getLong("id"));
			service.setTitle(js.getString("title"));
			service.setDesc(js.getString("desc"));
			service.setImage(StaticData.IMAGE_URL + js.getString("image"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return service;
	}

	/**
	 * Offers use the same key set as products, including price and oldprice, but the id goes
	 * through setId rather than setPorId.
	 */
	public ArrayList<Offers> getAllOffers(String str) {
		ArrayList<Offers> offers = new ArrayList<Offers>();
		try {
			jsonArray = new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject js = jsonArray.getJSONObject(i);
				Offers offer = new Offers();

				offer.setId(js.getLong("id"));
				offer.setTitle(js.getString("title"));
				offer.setDesc(js.getString("desc"));
				offer.setImage(StaticData.IMAGE_URL + js.getString("image"));
				offer.setPrice(js.getDouble("price"));
				offer.setOldPrice(js.getDouble("oldprice"));
				offers.add(offer);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return offers;
	}

	/**
	 * Same keys and steps as getAllOffers, returned through the List type.
	 */
	public List<Offers> getOffers(String str) {
		List<Offers> offers = new ArrayList<Offers>();
		try {
			jsonArray = new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject js = jsonArray.getJSONObject(i);
				Offers offer = new Offers();

				offer.setId(js.getLong("id"));
				offer.setTitle(js.getString("title"));
				offer.setDesc(js.getString("desc"));
				offer.setImage(StaticData.IMAGE_URL + js.getString("image"));
				offer.setPrice(js.getDouble("price"));
				offer.setOldPrice(js.getDouble("oldprice"));
				offers.add(offer);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return offers;
	}

	/**
	 * Like findProductDetails, reads fullDesc and fullImage into the description and image fields;
	 * a failure leaves later fields unset.
	 */
	public Offers findOfferDetails(String str) {
		Offers offer = new Offers();
		try {
			JSONObject js = new JSONObject(str);

			offer.setId(js.getLong("id"));
			offer.setTitle(js.getString("title"));
			offer.setDesc(js.getString("fullDesc"));
			offer.setImage(StaticData.IMAGE_URL + js.getString("fullImage"));
			offer.setPrice(js.getDouble("price"));
			offer.setOldPrice(js.getDouble("oldprice"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return offer;
	}

	/**
	 * Partners are read from name, link and logo. Only logo gets the IMAGE_URL prefix, so link is
	 * stored exactly as received.
	 */
	public ArrayList<Partners> getAllPartners(String str) {
		ArrayList<Partners> partners = new ArrayList<Partners>();
		try {
			jsonArray = new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject js = jsonArray.getJSONObject(i);
				Partners partner = new Partners();

				partner.setId(js.getLong("id"));
				partner.setName(js.getString("name"));
				partner.setLink(js.getString("link"));
				partner.setLogo(StaticData.IMAGE_URL + js.getString("logo"));
				partners.add(partner);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return partners;
	}

	/**
	 * Same keys and steps as getAllPartners, returned through the List type.
	 */
	public List<Partners> getPartners(String str) {
		List<Partners> partners = new ArrayList<Partners>();
		try {
			jsonArray = new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject js = jsonArray.getJSONObject(i);
				Partners partner = new Partners();

				partner.setId(js.getLong("id"));
				partner.setName(js.getString("name"));
				partner.setLink(js.getString("link"));
				partner.setLogo(StaticData.IMAGE_URL + js.getString("logo"));
				partners.add(partner);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return partners;
	}

	/**
	 * Brands are parsed with exactly the partner keys, name, link and logo, into Brand objects,
	 * with only logo prefixed.
	 */
	public ArrayList<Brand> getAllBrands(String str) {
		ArrayList<Brand> brands = new ArrayList<Brand>();
		try {
			jsonArray = new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject js = jsonArray.getJSONObject(i);
				Brand brand = new Brand();

				brand.setId(js.getLong("id"));
				brand.setName(js.getString("name"));
				brand.setLink(js.getString("link"));
				brand.setLogo(StaticData.IMAGE_URL + js.getString("logo"));
				brands.add(brand);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return brands;
	}

	/**
	 * Branches carry no image, so nothing is prefixed. lat and lang are read as doubles and stored
	 * as sent, with no range check on the values.
	 */
	public ArrayList<Branches> getAllBranches(String str) {
		ArrayList<Branches> branches = new ArrayList<Branches>();
		try {
			jsonArray = new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject js = jsonArray.getJSONObject(i);
				Branches branche = new Branches();

				branche.setId(js.getLong("id"));
				branche.setName(js.getString("name"));
				branche.setAddress(js.getString("address"));
				branche.setPhone(js.getString("phone"));
				branche.setLat(js.getDouble("lat"));
				branche.setLang(js.getDouble("lang"));
				branches.add(branche);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return branches;
	}

	/**
	 * News list items also carry a date string, stored unparsed through setDate, alongside title,
	 * desc and a prefixed image.
	 */
	public ArrayList<News> getAllNews(String str) {
		ArrayList<News> news = new ArrayList<News>();
		try {
			jsonArray = new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject js = jsonArray.getJSONObject(i);
				News ne = new News();

				ne.setId(js.getLong("id"));
				ne.setTitle(js.getString("title"));
				ne.setDesc(js.getString("desc"));
				ne.setDate(js.getString("date"));
				ne.setImage(StaticData.IMAGE_URL + js.getString("image"));
				news.add(ne);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return news;
	}

	/**
	 * News details read fullDesc and fullImage and never set the date, so a caller that needs the
	 * date must keep it from the matching list item.
	 */
	public News findNewsDetails(String str) {
		News news = new News();
		try {
			JSONObject js = new JSONObject(str);

			news.setId(js.getLong("id"));
			news.setTitle(js.getString("title"));
			news.setDesc(js.getString("fullDesc"));
			news.setImage(StaticData.IMAGE_URL + js.getString("fullImage"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return news;
	}

	/**
	 * Gallery entries have no title; only id, desc and image are read, with image prefixed.
	 */
	public ArrayList<Gallery> getAllImages(String str) {
		ArrayList<Gallery> images = new ArrayList<Gallery>();
		try {
			jsonArray = new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject js = jsonArray.getJSONObject(i);
				Gallery image = new Gallery();

				image.setId(js.getLong("id"));
				image.setDesc(js.getString("desc"));
				image.setImage(StaticData.IMAGE_URL + js.getString("image"));
				images.add(image);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return images;
	}

	/**
	 * Builds one mixed list in which each element becomes either a Products or a Services. Both
	 * kinds are added to the same WhatsNew list, so each type is assignable to WhatsNew and
	 * callers must check the runtime type to tell them apart.
	 */
	public ArrayList<WhatsNew> getWhatsNewData(String str) {
		ArrayList<WhatsNew> whatsNews = new ArrayList<WhatsNew>();
		try {
			jsonArray = new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject js = jsonArray.getJSONObject(i);

				// Only the exact, case-sensitive value pro under the StaticData.TYPE key gives a
				// product with price fields; any other value, such as ser or PRO, falls to the
				// service branch. An element with no type key throws here and ends the loop,
				// keeping the items already added.
				if (js.getString(StaticData.TYPE).equals("pro")) {

					Products product = new Products();

					product.setPorId(js.getLong("id"));
					product.setTitle(js.getString("title"));
					product.setDesc(js.getString("desc"));
					product.setImage(StaticData.IMAGE_URL + js.getString("image"));
					product.setPrice(js.getDouble("price"));
					product.setOldPrice(js.getDouble("oldprice"));
					whatsNews.add(product);

				} else {

					Services service = new Services();

					service.setId(js.getLong("id"));
					service.setTitle(js.getString("title"));
					service.setDesc(js.getString("desc"));
					service.setImage(StaticData.IMAGE_URL + js.getString("image"));
					whatsNews.add(service);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return whatsNews;
	}

	/**
	 * Same branching and keys as getWhatsNewData, returned through the List type.
	 */
	public List<WhatsNew> getWhatsNew(String str) {
		List<WhatsNew> whatsNews = new ArrayList<WhatsNew>();
		try {
			jsonArray = new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject js = jsonArray.getJSONObject(i);

				if (js.getString(StaticData.TYPE).equals("pro")) {

					Products product = new Products();

					product.setPorId(js.getLong("id"));
					product.setTitle(js.getString("title"));
					product.setDesc(js.getString("desc"));
					product.setImage(StaticData.IMAGE_URL + js.getString("image"));
					product.setPrice(js.getDouble("price"));
					product.setOldPrice(js.getDouble("oldprice"));
					whatsNews.add(product);

				} else {

					Services service = new Services();

					service.setId(js.getLong("id"));
					service.setTitle(js.getString("title"));
					service.setDesc(js.getString("desc"));
					service.setImage(StaticData.IMAGE_URL + js.getString("image"));
					whatsNews.add(service);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return whatsNews;
	}

	/**
	 * Reads seven keys per element; type, status, addedDate and content are kept as raw strings
	 * and typeid as a long. No image key is read, so nothing is prefixed.
	 */
	public ArrayList<Notifications> getAllNotifications(String str) {
		ArrayList<Notifications> notifications = new ArrayList<Notifications>();
		try {
			jsonArray = new JSONArray(str);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject js = jsonArray.getJSONObject(i);
				Notifications notification = new Notifications();

				notification.setId(js.getLong("id"));
				notification.setTitle(js.getString("title"));
				notification.setType(js.getString("type"));
				notification.setTypeId(js.getLong("typeid"));
				notification.setStatus(js.getString("status"));
				notification.setAddedDate(js.getString("addedDate"));
				notification.setContent(js.getString("content"));
				notifications.add(notification);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return notifications;
	}

	/**
	 * About-us is a single object: about holds the body text and image gets the IMAGE_URL prefix.
	 * A missing key leaves that field and every later one unset.
	 */
	public AboutUs findAboutUs(String str) {
		AboutUs about = new AboutUs();
		try {
			JSONObject js = new JSONObject(str);

			about.setId(js.getLong("id"));
			about.setTitle(js.getString("title"));
			about.setAbout(js.getString("about"));
			about.setImage(StaticData.IMAGE_URL + js.getString("image"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return about;
	}

	/**
	 * Reads eleven keys in a fixed order and needs all of them. The first missing key, say
	 * twitter, leaves twitter, googleplus, hotline and address unset while earlier fields keep
	 * their values. No field here gets the IMAGE_URL prefix.
	 */
	public ContectUs findContectUs(String str) {
		ContectUs contect = new ContectUs();
		try {
			JSONObject js = new JSONObject(str);

			contect.setId(js.getLong("id"));
			contect.setPhone(js.getString("phone"));
			contect.setMobile(js.getString("mobile"));
			contect.setFax(js.getString("fax"));
			contect.setEmail(js.getString("email"));
			contect.setWebSite(js.getString("website"));
			contect.setFacebook(js.getString("facebook"));
			contect.setTwitter(js.getString("twitter"));
			contect.setGooglePlus(js.getString("googleplus"));
			contect.setHotline(js.getString("hotline"));
			contect.setAddress(js.getString("address"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return contect;
	}
}
