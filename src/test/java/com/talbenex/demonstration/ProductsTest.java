/*
 * Robolectric tests for the category and product screens: HomeFra's category list and search, the
 * shared Adapter filter, the action bar notification badge, ProducttList, ProductsDetails and
 * ZoomingHolderActivity. Screens load their data in the background, so tests poll with waitFor
 * until adapters, images or filtered counts appear before they assert. Navigation is checked by
 * reading the next started activity from the Robolectric shadow, including the "id" and "title"
 * extras carried between screens.
 */
package com.talbenex.demonstration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.util.Constants;
import com.talbenex.demonstration.controller.utilities.Adapter;
import com.talbenex.demonstration.model.dataObject.Category;
import com.talbenex.demonstration.model.dataObject.Products;
import com.talbenex.demonstration.utilities.StaticData;
import com.talbenex.demonstration.views.HomeAct;
import com.talbenex.demonstration.views.NotifiactionPopup;
import com.talbenex.demonstration.views.PhonePopup;
import com.talbenex.demonstration.views.ProductsDetails;
import com.talbenex.demonstration.views.ProducttList;
import com.talbenex.demonstration.views.ZoomingHolderActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProductsTest extends AppTest {

	@Test
	public void homeListsTheStoreCategoriesFiltersThemByTitleAndOpensOne() throws Exception {
		HomeAct home = startHome("0");
		assertEquals("Home", barTitle(home));
		final ListView list = (ListView) home.findViewById(R.id.homeFrag_list_categories);
		// The list adapter is attached only after loading, so the test waits instead of reading a
		// null adapter.
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Laptops", text(row, R.id.catRow_txt_name));
		assertEquals("Laptops for work and play", text(row, R.id.catRow_txt_desc));
		final ImageView image = (ImageView) row.findViewById(R.id.catRow_iv_image);
		waitFor(() -> image.getDrawable() != null);

		((EditText) home.findViewById(R.id.homeFrag_et_search)).setText("PHO");
		waitFor(() -> list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(ProducttList.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getLongExtra("id", 0));
		assertEquals("Phones", intent.getStringExtra("title"));
		// Opening a category finishes HomeAct instead of keeping it under the product list.
		assertTrue(home.isFinishing());
	}

	@Test
	public void clearingTheSearchBringsBackTheWholeList() throws Exception {
		// Each Adapter is built directly with one mode flag, so the filter is tested without any
		// screen.
		final Adapter categories = new Adapter(RuntimeEnvironment.getApplication(), StaticData.CATEGORIES_FLAG);
		final Adapter products = new Adapter(RuntimeEnvironment.getApplication(), StaticData.PRODUCTS_FLAG);
		ArrayList<Category> categoryList = new ArrayList<Category>();
		ArrayList<Products> productList = new ArrayList<Products>();
		// Each title goes into both lists so both modes see the same data: "pho" keeps 1 of the 2
		// items, and "" must restore both.
		for (String title : new String[] {"Phones", "Laptops"}) {
			Category category = new Category();
			category.setTitle(title);
			categoryList.add(category);
			Products product = new Products();
			product.setTitle(title);
			productList.add(product);
		}
		categories.setCategories(categoryList);
		products.setProducts(productList);
		for (final Adapter adapter : new Adapter[] {categories, products}) {
			// Filtering completes asynchronously, so each step polls the count instead of reading
			// it right after filter.
			adapter.getFilter().filter("pho");
			waitFor(() -> adapter.getCount() == 1);
			adapter.getFilter().filter("");
			waitFor(() -> adapter.getCount() == 2);
		}
	}

	@Test
	public void badgeShowsTheNotificationCountUntilTheNewestIsSeen() throws Exception {
		HomeAct home = startHome("0");
		finishAsyncTasks();
		TextView badge = (TextView) home.getActionBar().getCustomView().findViewById(R.id.custom_txt_notiNum);
		assertEquals(View.VISIBLE, badge.getVisibility());
		// On the first start three notifications are unseen, so the badge shows "3".
		assertEquals("3", badge.getText().toString());

		// A second start finds the newest notification already seen and hides the badge, so these
		// two starts must run in this order.
		HomeAct again = startHome("0");
		finishAsyncTasks();
		badge = (TextView) again.getActionBar().getCustomView().findViewById(R.id.custom_txt_notiNum);
		assertEquals(View.INVISIBLE, badge.getVisibility());
	}

	@Test
	public void productListShowsTheCategoryAndItsButtonsWork() throws Exception {
		int views = count("viewpage", "pageid", "1");
		// ProducttList takes the category id as the long extra "id" and shows the "title" extra as
		// its heading.
		ProducttList screen = Robolectric.buildActivity(ProducttList.class,
				new Intent().putExtra("id", 2L).putExtra("title", "Laptops")).setup().get();
		assertEquals("Laptops", text(screen.getWindow().getDecorView(), R.id.products_txt_title));
		final ListView list = (ListView) screen.findViewById(R.id.products_list);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Ultrabook 13", text(row, R.id.proItem_txt_title));
		assertEquals("Light laptop", text(row, R.id.proItem_txt_desc));
		// The price is shown as a double, so 999 reads "999.0".
		assertEquals("Price : 999.0", text(row, R.id.proItem_txt_price));
		finishAsyncTasks();
		assertEquals(views + 1, count("viewpage", "pageid", "1"));

		// The row's buy button opens PhonePopup and the screen's notification button opens
		// NotifiactionPopup.
		row.findViewById(R.id.proItem_btn_buy).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof PhonePopup);
		screen.findViewById(R.id.products_Btn_noti).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof NotifiactionPopup);

		((EditText) screen.findViewById(R.id.productlist_et_search)).setText("gaming");
		waitFor(() -> list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		Intent details = shadowOf(screen).getNextStartedActivity();
		assertEquals(ProductsDetails.class.getName(), details.getComponent().getClassName());
		assertEquals(4, details.getLongExtra("id", 0));
		assertEquals("Gaming Laptop", details.getStringExtra("title"));

		// Back from the list starts HomeAct with extra "1" set to "0", the Home menu position, and
		// finishes this screen.
		screen.findViewById(R.id.products_btn_back).performClick();
		Intent back = shadowOf(screen).getNextStartedActivity();
		assertEquals(HomeAct.class.getName(), back.getComponent().getClassName());
		assertEquals("0", back.getStringExtra("1"));
		assertTrue(screen.isFinishing());
	}

	@Test
	public void productDetailsShowTheProductAndTheirActionsWork() throws Exception {
		int views = count("viewpro", "proid", "3");
		// The StaticData.FLAG extra of 1 selects the Back behaviour checked at the end of this
		// test.
		Intent start = new Intent().putExtra("id", 3L).putExtra("title", "Ultrabook 13").putExtra(StaticData.FLAG, 1);
		ProductsDetails details = Robolectric.buildActivity(ProductsDetails.class, start).setup().get();
		final View scroll = details.findViewById(R.id.proDetails_scrollView);
		// The scroll view stays hidden until the details load, so its visibility marks the load as
		// done.
		waitFor(() -> scroll.getVisibility() == View.VISIBLE);
		View screen = details.getWindow().getDecorView();
		assertEquals("Ultrabook 13: light, quiet and fast.", text(screen, R.id.proDetails_txt_detDesc));
		assertEquals("Price : 999.0", text(screen, R.id.proDetails_txt_currPrice));
		finishAsyncTasks();
		assertEquals(views + 1, count("viewpro", "proid", "3"));

		details.findViewById(R.id.proDetails_iv_proImage).performClick();
		Intent zoom = shadowOf(details).getNextStartedActivity();
		assertEquals(ZoomingHolderActivity.class.getName(), zoom.getComponent().getClassName());
		// The zoom intent carries the full image URL, which is StaticData.IMAGE_URL followed by
		// the product's image name.
		assertEquals(StaticData.IMAGE_URL + "product.png", zoom.getStringExtra(StaticData.IMAGEZOOM));

		details.findViewById(R.id.proDetails_btn_share).performClick();
		Intent share = sharedIntent(details);
		assertEquals("Ultrabook 13", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Ultrabook 13: light, quiet and fast.", share.getStringExtra(Intent.EXTRA_TEXT));

		details.findViewById(R.id.proDetails_btn_buy).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof PhonePopup);

		details.findViewById(R.id.proDetails_btn_askOurTeam).performClick();
		// The two tabs switch with INVISIBLE rather than GONE, so the hidden panel keeps its
		// layout space.
		assertEquals(View.VISIBLE, details.findViewById(R.id.proDetails_lin_askOurTeam).getVisibility());
		assertEquals(View.INVISIBLE, details.findViewById(R.id.proDetails_lin_details).getVisibility());
		details.findViewById(R.id.proDetails_btn_details).performClick();
		assertEquals(View.INVISIBLE, details.findViewById(R.id.proDetails_lin_askOurTeam).getVisibility());
		assertEquals(View.VISIBLE, details.findViewById(R.id.proDetails_lin_details).getVisibility());

		// Opened from the product list, Back returns to it rather than to HomeAct.
		details.findViewById(R.id.proDetails_btn_back).performClick();
		assertTrue(details.isFinishing());
		// Finishing with no new activity is what sets this Back apart from ProducttList's, which
		// starts HomeAct.
		assertNull(shadowOf(details).getNextStartedActivity());
	}

	@Test
	public void zoomedImageIsGivenToTheWebView() {
		String image = StaticData.IMAGE_URL + "product.png";
		ZoomingHolderActivity zoom = Robolectric.buildActivity(ZoomingHolderActivity.class,
				new Intent().putExtra(StaticData.IMAGEZOOM, image)).setup().get();
		WebView web = (WebView) zoom.findViewById(R.id.webView1);
		// AQuery tags the view with the image it shows, and writes the page once the view has a size.
		assertEquals(image, web.getTag(Constants.TAG_URL));
		// Both zoom support and the built-in zoom controls must be on in the WebView settings.
		assertTrue(web.getSettings().supportZoom());
		assertTrue(web.getSettings().getBuiltInZoomControls());
	}
}
