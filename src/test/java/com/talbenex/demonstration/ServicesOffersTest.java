/*
 * Robolectric tests for the Services and Offers screens shown inside HomeAct and for their details
 * activities. Each test opens the list through openList, checks the rows and view counters, then
 * follows a row into its details screen with startNext. Back from a details screen must start
 * HomeAct again on the same list fragment, so the user returns to Services or Offers and not to
 * Home.
 */
package com.talbenex.demonstration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talbenex.demonstration.utilities.StaticData;
import com.talbenex.demonstration.views.HomeAct;
import com.talbenex.demonstration.views.OffersAct;
import com.talbenex.demonstration.views.OffersDetails;
import com.talbenex.demonstration.views.PhonePopup;
import com.talbenex.demonstration.views.ServiceDetails;
import com.talbenex.demonstration.views.ServicesAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ServicesOffersTest extends AppTest {

	@Test
	public void servicesOpenTheirDetailsAndBackReturnsToTheServices() throws Exception {
		int pageViews = count("viewpage", "pageid", "2");
		// Two counters are read first: one for the Services page view and one for viewing service
		// 2, the row clicked below.
		int serviceViews = count("viewser", "serid", "2");
		ListView list = openList(1, ServicesAct.class, "Services", R.id.serviceFrag_list_service);
		HomeAct home = (HomeAct) list.getContext();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Screen Repair", text(list.getAdapter().getView(0, null, list), R.id.catRow_txt_name));

		list.performItemClick(null, 1, 0);
		// Opening a service finishes HomeAct; the details screen is then taken from the activity
		// HomeAct started.
		assertTrue(home.isFinishing());
		ServiceDetails details = startNext(home, ServiceDetails.class);
		final View scroll = details.findViewById(R.id.serDetails_scrollView);
		waitFor(() -> scroll.getVisibility() == View.VISIBLE);
		// getRootView reaches the title, which lies outside the scroll view.
		assertEquals("Data Recovery", text(scroll.getRootView(), R.id.serDetails_txt_title));
		assertEquals("Lost files brought back", text(scroll.getRootView(), R.id.serDetails_txt_detDesc));
		finishAsyncTasks();
		assertEquals(pageViews + 1, count("viewpage", "pageid", "2"));
		assertEquals(serviceViews + 1, count("viewser", "serid", "2"));

		details.findViewById(R.id.serDetails_btn_call).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof PhonePopup);
		details.findViewById(R.id.serDetails_btn_back).performClick();
		assertTrue(details.isFinishing());
		// Back from the service details starts HomeAct showing ServicesAct, not HomeFra.
		assertTrue(shown(startNext(details, HomeAct.class)) instanceof ServicesAct);
	}

	@Test
	public void offersShareCallAndOpenTheirDetailsAndBackReturnsToTheOffers() throws Exception {
		int pageViews = count("viewpage", "pageid", "3");
		ListView list = openList(3, OffersAct.class, "Offers", R.id.offers_list_offers);
		HomeAct home = (HomeAct) list.getContext();
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Phone Bundle", text(row, R.id.offerRow_txt_title));
		assertEquals("Price 449.0", text(row, R.id.offerRow_txt_currentPrice));
		TextView oldPrice = (TextView) row.findViewById(R.id.offerRow_txt_oldPrice);
		assertEquals("Old Price 549.0", oldPrice.getText().toString());
		// The old price is drawn with a strike-through, checked by masking its paint flags with
		// STRIKE_THRU_TEXT_FLAG.
		assertTrue((oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		finishAsyncTasks();
		assertEquals(pageViews + 1, count("viewpage", "pageid", "3"));

		row.findViewById(R.id.offerRow_btn_share).performClick();
		Intent share = sharedIntent(home);
		assertEquals("Phone Bundle", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Phone with a case", share.getStringExtra(Intent.EXTRA_TEXT));
		row.findViewById(R.id.offerRow_btn_coll).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof PhonePopup);

		list.performItemClick(null, 0, 0);
		OffersDetails details = startNext(home, OffersDetails.class);
		// OffersDetails receives StaticData.FLAG as the string "1", so it has to be read with
		// getStringExtra.
		assertEquals("1", details.getIntent().getStringExtra(StaticData.FLAG));
		// Offer details reuse the product details layout ids.
		final View scroll = details.findViewById(R.id.proDetails_scrollView);
		waitFor(() -> scroll.getVisibility() == View.VISIBLE);
		assertEquals("Phone Bundle: Smart Phone X with a case and a charger.", text(scroll, R.id.proDetails_txt_detDesc));
		// The details screen writes "Old Price :" with no space before the value, unlike the row's
		// "Old Price 549.0".
		assertEquals("Old Price :549.0", text(scroll, R.id.proDetails_txt_oldPrice));
		assertEquals("Price : 449.0", text(scroll, R.id.proDetails_txt_currPrice));

		// The system Back also returns to HomeAct on OffersAct, the same as the service details'
		// on-screen back button does for Services.
		details.onBackPressed();
		assertTrue(details.isFinishing());
		assertTrue(shown(startNext(details, HomeAct.class)) instanceof OffersAct);
	}
}
