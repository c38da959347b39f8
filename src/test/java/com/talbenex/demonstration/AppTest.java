package com.talbenex.demonstration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talbenex.demonstration.views.HomeAct;
import com.talbenex.demonstration.views.SlidList;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers for tests that run the app against the backend stand-in (stubs/backend). */
public abstract class AppTest {

	/** Idles the main looper until the condition holds: network replies arrive on other threads. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return;
			Thread.sleep(50);
		}
		fail("timed out waiting");
	}

	/** Runs the AsyncTasks queued so far to their end, and delivers their results. */
	public static void finishAsyncTasks() throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		done.await();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** HomeAct as the app starts it, showing the fragment that extra "1" names. */
	public static HomeAct startHome(String fragment) {
		return Robolectric.buildActivity(HomeAct.class, new Intent().putExtra("1", fragment)).setup().get();
	}

	public static Fragment shown(HomeAct home) {
		return home.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
	}

	public static String barTitle(HomeAct home) {
		return ((TextView) home.getActionBar().getCustomView().findViewById(R.id.custom_title_text)).getText().toString();
	}

	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The share intent inside the chooser that the activity started last. */
	public static Intent sharedIntent(Activity from) {
		Intent chooser = shadowOf(from).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	/** The activity the given one started last, started as Android would start it. */
	public static <T extends Activity> T startNext(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(type.getName()))
			fail("expected " + type.getSimpleName() + " to start, got " + intent);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The posts the backend stand-in recorded so far with the given action. */
	public static List<JSONObject> posts(String action) throws Exception {
		try (InputStream in = new URL("http://www.demo-store.example/posts").openStream()) {
			JSONArray all = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("posts");
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (int i = 0; i < all.length(); i++)
				if (all.getJSONObject(i).getString("action").equals(action))
					found.add(all.getJSONObject(i));
			return found;
		}
	}

	/** How many posts with the action carry the given value under the key. */
	public static int count(String action, String key, String value) throws Exception {
		int count = 0;
		for (JSONObject post : posts(action))
			if (value.equals(post.optString(key)))
				count++;
		return count;
	}

	/** Chooses an entry of the sliding menu, as a tap on it does. */
	public static void chooseMenu(HomeAct home, int position) {
		SlidList menu = (SlidList) home.getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		menu.getListView().performItemClick(null, position, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the menu entry on a new HomeAct, checks its screen and title, and waits for its list. */
	public static ListView openList(int entry, Class<?> screen, String title, int list) throws Exception {
		HomeAct home = startHome("0");
		chooseMenu(home, entry);
		assertEquals(screen, shown(home).getClass());
		assertEquals(title, barTitle(home));
		final ListView view = (ListView) home.findViewById(list);
		waitFor(() -> view.getAdapter() != null);
		return view;
	}

	public static String prefs(String file, String key) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}
}
