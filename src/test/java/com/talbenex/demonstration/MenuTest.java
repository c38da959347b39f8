/*
 * Robolectric tests for HomeAct's sliding menu and the screens around it: every menu entry, the
 * social and email buttons, About, the Locations map with its call and route dialog, the
 * no-network Splash dialog, Back handling and the ConnectionDwon dialog. A @Before hook resets
 * HomeAct's static current-fragment index before every test. Map checks work through markers, info
 * windows and AlertDialog buttons. A GPS fix is simulated through the LocationManager shadow so
 * that a route can be drawn.
 */
package com.talbenex.demonstration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.talbenex.demonstration.views.AboutFrag;
import com.talbenex.demonstration.views.ConnectionDwon;
import com.talbenex.demonstration.views.ContactUsAct;
import com.talbenex.demonstration.views.HomeAct;
import com.talbenex.demonstration.views.HomeFra;
import com.talbenex.demonstration.views.Locations;
import com.talbenex.demonstration.views.NewsF;
import com.talbenex.demonstration.views.OffersAct;
import com.talbenex.demonstration.views.ServicesAct;
import com.talbenex.demonstration.views.SlidList;
import com.talbenex.demonstration.views.Splash;
import com.talbenex.demonstration.views.Subscribe;
import com.talbenex.demonstration.views.WhatsNewFrag;

import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends AppTest {

	/**
	 * Without this reset, a test could start from whatever screen an earlier test left current,
	 * because all tests share HomeAct's static state.
	 */
	@Before
	public void freshProcess() {
		// HomeAct keeps which fragment is current in a static field, as a new app process starts it.
		HomeAct.setCurrFragment(0);
	}

	@Test
	public void eachMenuEntryShowsItsScreenWithItsTitle() throws Exception {
		HomeAct home = startHome("0");
		// The three arrays are parallel: index i is the menu position, and screens[i], titles[i]
		// and icons[i] must all describe that row.
		Class<?>[] screens = {HomeFra.class, ServicesAct.class, WhatsNewFrag.class, OffersAct.class, Locations.class,
				NewsF.class, Subscribe.class, AboutFrag.class, ContactUsAct.class};
		String[] titles = {"Home", "Services", "What's New", "Offers", "Locations", "News", "Subscribe", "About Us", "Contact Us"};
		int[] icons = {R.drawable.home_icon, R.drawable.services_icon, R.drawable.whatsnew, R.drawable.offers_icon,
				R.drawable.location_icon, R.drawable.news, R.drawable.subscribe, R.drawable.about_icon, R.drawable.contact_icon};
		// The menu is a SlidList fragment in menu_frame; its ListView adapter builds each row so
		// that the title and icon can be checked.
		ListView entries = ((SlidList) home.getSupportFragmentManager().findFragmentById(R.id.menu_frame)).getListView();
		for (int i = 0; i < screens.length; i++) {
			View row = entries.getAdapter().getView(i, null, entries);
			assertEquals(titles[i], text(row, R.id.row_title));
			// getCreatedFromResId reports which drawable resource the row icon was loaded from.
			assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.row_icon)).getDrawable()).getCreatedFromResId());
			// The action bar's home item opens the sliding menu, and choosing an entry is expected
			// to close it again.
			home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
			assertTrue(home.getSlidingMenu().isMenuShowing());
			chooseMenu(home, i);
			finishAsyncTasks();
			// After a choice, the shown fragment must have the entry's class and the action bar
			// must carry its title.
			assertEquals(screens[i], shown(home).getClass());
			assertEquals(titles[i], barTitle(home));
			assertFalse(home.getSlidingMenu().isMenuShowing());
		}
		// Choosing Locations again while it is already shown, after reopening the menu with
		// toggle, must keep the same fragment instance and only close the menu.
		chooseMenu(home, 4);
		home.toggle();
		assertTrue(home.getSlidingMenu().isMenuShowing());
		Object locations = shown(home);
		chooseMenu(home, 4);
		assertSame(locations, shown(home));
		assertFalse(home.getSlidingMenu().isMenuShowing());
	}

	@Test
	public void menuButtonsOpenTheStoredTwitterFacebookAndEmail() throws Exception {
		HomeAct home = startHome("0");
		View menu = home.findViewById(R.id.menu_frame);
		// Background work is drained before the buttons are clicked, so the stored links are in
		// place.
		finishAsyncTasks();
		menu.findViewById(R.id.slid_btn_twitter).performClick();
		Intent twitter = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, twitter.getAction());
		assertEquals("http://twitter.example/demostore", twitter.getDataString());
		menu.findViewById(R.id.slid_btn_face).performClick();
		assertEquals("http://facebook.example/demostore", shadowOf(home).getNextStartedActivity().getDataString());
		menu.findViewById(R.id.slid_btn_email).performClick();
		// The email button's intent carries the store address as the first EXTRA_EMAIL entry and
		// the store name as the subject.
		Intent email = sharedIntent(home);
		assertEquals("info@demo-store.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("Demonstration Store", email.getStringExtra(Intent.EXTRA_SUBJECT));

		// Blanking the twitter and facebook values in the "contact" preferences makes both buttons
		// show a toast instead of starting an activity, and the final null check proves that
		// neither click started one.
		RuntimeEnvironment.getApplication().getSharedPreferences("contact", Context.MODE_PRIVATE).edit()
				.putString("twitter", "").putString("facebook", "").commit();
		menu.findViewById(R.id.slid_btn_twitter).performClick();
		assertEquals("no twitter account in the current time", ShadowToast.getTextOfLatestToast());
		menu.findViewById(R.id.slid_btn_face).performClick();
		assertEquals("no facebook account in the current time", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void aboutShowsTheStoreTitleTextAndImage() throws Exception {
		int pageViews = count("viewpage", "pageid", "5");
		HomeAct home = startHome("0");
		// Menu position 7 is About Us, the same order checked in
		// eachMenuEntryShowsItsScreenWithItsTitle.
		chooseMenu(home, 7);
		final View about = home.findViewById(R.id.realtabcontent);
		// The progress bar is hidden once the about text has loaded, so waiting on it avoids
		// reading empty text views.
		waitFor(() -> about.findViewById(R.id.about_progress).getVisibility() == View.GONE);
		assertEquals("About Demo Store", text(about, R.id.about_txt_title));
		assertEquals("Demo Store sells phones and laptops and repairs them since 2010.", text(about, R.id.about_txt_about));
		final ImageView image = (ImageView) about.findViewById(R.id.about_iv_image);
		// The image loads separately from the text, so it gets its own wait.
		waitFor(() -> image.getDrawable() != null);
		finishAsyncTasks();
		assertEquals(pageViews + 1, count("viewpage", "pageid", "5"));
	}

	@Test
	public void locationsMarkTheBranchesCallOneAndDrawTheRouteToIt() throws Exception {
		HomeAct home = startHome("0");
		chooseMenu(home, 4);
		finishAsyncTasks();
		GoogleMap map = ((SupportMapFragment) home.getSupportFragmentManager().findFragmentById(R.id.mapview_mapfragment)).getMap();
		// Two branches give two markers; index 1 is the Giza branch used throughout the test.
		assertEquals(2, map.getMarkers().size());
		Marker giza = map.getMarkers().get(1);
		// Without a location fix, Navigate draws no route.
		map.clickInfoWindow(giza);
		// In this dialog BUTTON_NEGATIVE chooses the route and BUTTON_POSITIVE places the call, as
		// the later steps show.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		finishAsyncTasks();
		assertEquals(0, map.getPolylines().size());

		// The simulated fix at 30.1, 31.3 later becomes both the route's first point and the
		// camera target.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(30.1);
		here.setLongitude(31.3);
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).simulateLocation(here);
		// showInfoWindow returns the custom info window view, filled from the marker's branch
		// title and address.
		View window = map.showInfoWindow(giza);
		assertEquals("Giza Branch", text(window, R.id.loaction_txt_title));
		assertEquals("5 Pyramids Road, Giza", text(window, R.id.loaction_txt_address));

		map.clickInfoWindow(giza);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Giza Branch", shadowOf(dialog).getTitle().toString());
		// The positive button starts ACTION_CALL with the branch number, and idling the looper
		// lets the click's posted work start that activity.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent call = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:0233334444", call.getDataString());

		map.clickInfoWindow(giza);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Choosing the route moves the camera to the user's fix at zoom 13 right away, while the
		// polyline appears only once background tasks drain.
		assertEquals(30.1, map.getCameraTarget().latitude, 1e-9);
		assertEquals(13, map.getCameraZoom(), 0);
		finishAsyncTasks();
		// Drawing the route keeps both branch markers on the map.
		assertEquals(2, map.getMarkers().size());
		assertEquals(1, map.getPolylines().size());
		PolylineOptions route = map.getPolylines().get(0);
		assertEquals(Color.RED, route.getColor());
		assertEquals(8, route.getWidth(), 0);
		// The route runs from the simulated fix to the Giza branch at 30.0131, 31.2089; only the
		// two ends are checked, not the points between them.
		LatLng from = route.getPoints().get(0), to = route.getPoints().get(route.getPoints().size() - 1);
		assertEquals(30.1, from.latitude, 1e-9);
		assertEquals(31.3, from.longitude, 1e-9);
		assertEquals(30.0131, to.latitude, 1e-9);
		assertEquals(31.2089, to.longitude, 1e-9);
	}

	@Test
	public void locationsSurviveARecreateAndLeavingBeforeTheBranchesArrive() throws Exception {
		// The extra keyed "1" chooses the starting menu position, as startHome("0") and
		// startHome("1") do elsewhere.
		ActivityController<HomeAct> controller = Robolectric.buildActivity(HomeAct.class, new Intent().putExtra("1", "0")).setup();
		chooseMenu(controller.get(), 4);
		finishAsyncTasks();
		// Recreating after a visit to Locations must bring HomeAct back on HomeFra rather than on
		// Locations.
		controller.recreate();
		finishAsyncTasks();
		HomeAct home = controller.get();
		assertTrue(shown(home) instanceof HomeFra);

		// Holds the branches' download back until the user has left Locations.
		final CountDownLatch gate = new CountDownLatch(1);
		// A blocking task on AsyncTask.SERIAL_EXECUTOR stalls every later AsyncTask on that
		// executor, so the branch download started by chooseMenu(home, 4) cannot run until
		// countDown.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				gate.await();
			} catch (InterruptedException e) {
			}
		});
		chooseMenu(home, 4);
		// The user leaves for Home before the gate opens, so the late download finishes after
		// Locations is no longer shown, and Home must still be the screen shown afterwards.
		chooseMenu(home, 0);
		gate.countDown();
		finishAsyncTasks();
		assertTrue(shown(home) instanceof HomeFra);
	}

	@Test
	public void splashWithoutNetworkAsksForItAndItsOkClosesTheApp() throws Exception {
		// With no active network, Splash shows its network dialog instead of registering.
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// Registration posts are counted first so the test can prove that none were sent.
		int registrations = posts("reg").size();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Network checker", shadowOf(dialog).getTitle().toString());
		// The dialog's OK is its negative button; pressing it finishes Splash without starting
		// another activity.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		finishAsyncTasks();
		assertEquals(registrations, posts("reg").size());
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void backAwayFromHomeReturnsHomeAndBackOnHomeCloses() {
		// startHome("1") opens on Services; the first Back returns to HomeFra without finishing,
		// and the second finishes the activity.
		HomeAct home = startHome("1");
		assertTrue(shown(home) instanceof ServicesAct);
		home.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(home) instanceof HomeFra);
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void connectionDownDialogShowsItsMessageAndBothButtonsCloseIt() {
		HomeAct home = startHome("0");
		int[] buttons = {R.id.close_btn_ok, R.id.close_btn_cancel};
		for (int button : buttons) {
			// A new dialog is built for each button, so each button is pressed on a dialog that is
			// still showing.
			ConnectionDwon dialog = new ConnectionDwon(home);
			dialog.show();
			assertEquals("Internet Connection is down plase connect to internet and try agin ...", text(dialog.getWindow().getDecorView(), R.id.dialog_txt_body));
			dialog.findViewById(button).performClick();
			assertFalse(dialog.isShowing());
		}
	}
}
