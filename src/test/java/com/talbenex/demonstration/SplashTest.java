/*
 * Robolectric test for Splash's one-time device registration and its hand-off to HomeAct. It sets
 * a unique ANDROID_ID, waits until the "reg" preference reads "Added", and checks the fields of
 * the single posted registration. It then follows Splash into HomeAct and starts Splash again to
 * show that no second registration is sent.
 */
package com.talbenex.demonstration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.widget.ListView;

import com.talbenex.demonstration.views.HomeAct;
import com.talbenex.demonstration.views.HomeFra;
import com.talbenex.demonstration.views.SlidList;
import com.talbenex.demonstration.views.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppTest {

	@Test
	public void startRegistersOnceThenOpensHomeWithTheStoreCategoriesAndTheMenu() throws Exception {
		// nanoTime makes the device key unique on each run, so countRegistrations counts only this
		// test's posts.
		final String device = "device-" + System.nanoTime();
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
		final Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// The "Added" value under "reg"/"key" marks registration as done, so the posts are checked
		// only after it appears.
		waitFor(() -> prefs("reg", "key").equals("Added"));
		assertEquals(1, countRegistrations(device));
		org.json.JSONObject reg = posts("reg").get(posts("reg").size() - 1);
		assertEquals("1", reg.getString("type"));
		assertEquals(android.os.Build.VERSION.RELEASE, reg.getString("osv"));
		assertEquals(java.util.Locale.getDefault().getDisplayLanguage(), reg.getString("lan"));
		assertEquals(android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL, reg.getString("name"));

		// Splash finishes itself after registering, and the HomeAct it started is checked for its
		// content and menu fragments.
		waitFor(() -> splash.isFinishing());
		HomeAct home = startNext(splash, HomeAct.class);
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof HomeFra);
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.menu_frame) instanceof SlidList);
		final ListView categories = (ListView) home.findViewById(R.id.homeFrag_list_categories);
		waitFor(() -> categories.getAdapter() != null);
		assertEquals(2, categories.getAdapter().getCount());

		Robolectric.buildActivity(Splash.class).setup();
		finishAsyncTasks();
		assertEquals(1, countRegistrations(device));
	}

	/**
	 * Counts the "reg" posts whose key is this device and whose stid is "6"; other posts,
	 * including those from other tests, are ignored.
	 */
	private int countRegistrations(String device) throws Exception {
		int count = 0;
		for (org.json.JSONObject post : posts("reg"))
			if (post.getString("key").equals(device) && post.getString("stid").equals("6"))
				count++;
		return count;
	}
}
