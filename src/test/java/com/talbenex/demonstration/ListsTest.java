/*
 * Robolectric tests for four list-style screens reached from HomeAct: What's New, News, Gallery
 * and Partners. Each test reads a page-view counter with count before the screen opens and checks
 * the rows or pages its adapter builds. It then drains background work with finishAsyncTasks and
 * expects that counter to have risen by exactly one. Click checks read the next started activity
 * from the HomeAct shadow to see which screen or intent each row launches.
 */
package com.talbenex.demonstration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.talbenex.demonstration.views.GallaryFrag;
import com.talbenex.demonstration.views.HomeAct;
import com.talbenex.demonstration.views.NewsF;
import com.talbenex.demonstration.views.PartnersFrag;
import com.talbenex.demonstration.views.ProductsDetails;
import com.talbenex.demonstration.views.ServiceDetails;
import com.talbenex.demonstration.views.WhatsNewFrag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListsTest extends AppTest {

	@Test
	public void whatsNewMixesProductsAndServicesAndOpensEachKind() throws Exception {
		// The counter is read before the screen opens, so the later assertion holds whatever
		// earlier tests in the same process have already recorded.
		int pageViews = count("viewpage", "pageid", "6");
		ListView list = openList(2, WhatsNewFrag.class, "What's New", R.id.homeFrag_list_categories);
		HomeAct home = (HomeAct) list.getContext();
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Ultrabook 13", text(list.getAdapter().getView(0, null, list), R.id.catRow_txt_name));
		assertEquals("Data Recovery", text(list.getAdapter().getView(1, null, list), R.id.catRow_txt_name));
		// The page-view report is sent by background work, so it must finish before the counter is
		// compared.
		finishAsyncTasks();
		assertEquals(pageViews + 1, count("viewpage", "pageid", "6"));

		// Position 0 is a product row and position 1 a service row; the same list sends each to a
		// different details activity and passes the item id as the long extra "id".
		list.performItemClick(null, 0, 0);
		Intent product = shadowOf(home).getNextStartedActivity();
		assertEquals(ProductsDetails.class.getName(), product.getComponent().getClassName());
		assertEquals(3, product.getLongExtra("id", 0));
		list.performItemClick(null, 1, 0);
		Intent service = shadowOf(home).getNextStartedActivity();
		assertEquals(ServiceDetails.class.getName(), service.getComponent().getClassName());
		assertEquals(2, service.getLongExtra("id", 0));
	}

	@Test
	public void newsShowsTitlesDatesAndSharesAnItem() throws Exception {
		int pageViews = count("viewpage", "pageid", "4");
		ListView list = openList(5, NewsF.class, "News", R.id.newsFrag_list_news);
		HomeAct home = (HomeAct) list.getContext();
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 is built on its own with a null convertView, so its share button can be clicked
		// without laying out the list.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Winter Sale", text(row, R.id.newsRow_txt_title));
		assertEquals("Prices down all December", text(row, R.id.newsRow_txt_desc));
		assertEquals("2026-12-01", text(row, R.id.newsRow_txt_date));
		finishAsyncTasks();
		assertEquals(pageViews + 1, count("viewpage", "pageid", "4"));

		row.findViewById(R.id.newsRow_btn_share).performClick();
		// The share button's intent carries the row's title as the subject and its description as
		// the text.
		Intent share = sharedIntent(home);
		assertEquals("Winter Sale", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Prices down all December", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void galleryPagesShowEachImageWithItsDescription() throws Exception {
		int pageViews = count("viewpage", "pageid", "8");
		HomeAct home = startHome("0");
		home.switchContent(new GallaryFrag());
		// Idling the main looper runs the work posted by switchContent, so the action bar title
		// and the pager can be read afterwards.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Gallery", barTitle(home));
		final ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		finishAsyncTasks();
		assertEquals(3, pager.getAdapter().getCount());
		// instantiateItem builds the third page directly, without scrolling the pager to it.
		View page = (View) pager.getAdapter().instantiateItem(pager, 2);
		assertEquals("Our repair desk", text(page, R.id.gallary_txt_desc));
		assertEquals(pageViews + 1, count("viewpage", "pageid", "8"));
	}

	@Test
	public void partnersGridOpensAPartnerLinkInTheBrowser() throws Exception {
		int pageViews = count("viewpage", "pageid", "7");
		HomeAct home = startHome("0");
		home.switchContent(new PartnersFrag());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Partners", barTitle(home));
		final GridView grid = (GridView) home.findViewById(R.id.partnars_gride_view);
		// The grid gets its adapter only after its data arrives, so the test polls for it before
		// counting cells.
		waitFor(() -> grid.getAdapter() != null);
		assertEquals(3, grid.getAdapter().getCount());
		finishAsyncTasks();
		assertEquals(pageViews + 1, count("viewpage", "pageid", "7"));

		// Grid cell 1 opens its partner link as an ACTION_VIEW intent.
		grid.performItemClick(null, 1, 0);
		Intent browser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.blue-logistics.example", browser.getDataString());
	}
}
