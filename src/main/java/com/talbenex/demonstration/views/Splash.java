package com.talbenex.demonstration.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;

import com.androidquery.AQuery;
import com.talbenex.demonstration.R;
import com.talbenex.demonstration.controller.utilities.AsyncControllUpLoader;
import com.talbenex.demonstration.utilities.StaticData;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.PushService;
import com.parse.SaveCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Splash extends Activity {
	static final int DELAY_MILLIS = 3000;
	Intent intent;
	AQuery aq = new AQuery(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// hide title (progres bar at same title)
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// This must stay after requestWindowFeature, which throws once content has been set.
		setContentView(R.layout.splash);
		// getting activity preferences
		SharedPreferences pref = getSharedPreferences(
				StaticData.REGISTER_ACTION, Context.MODE_PRIVATE);
		// The device subscribes to the "push" channel, and notifications open Splash.
		PushService.subscribe(
				this,
				"push" /* channel */,
				Splash.class
		);
		// A failed save is only logged. Startup continues either way.
		ParseInstallation.getCurrentInstallation().saveInBackground(
				new SaveCallback() {
					@Override
					public void done(ParseException e) {
						if (e != null)
							e.printStackTrace();
					}
				});
		// control connection and state of user

		if (checkConnection()) {
			// The empty default makes register() run whenever no key is stored under
			// REG_DEVICE_KEY.
			String register = pref.getString(StaticData.REG_DEVICE_KEY, "");
			// thid will register this device to recive all notification from
			// this store
			if (register == null || register.equals(""))
				register();
			// The delay task starts only when online.
			splashTask = new SplashTask();
			splashTask.execute("");

		} else {
			askForInternet();
			// Without a connection no task runs, and the splash stays until the dialog's OK
			// finishes it.
			return;
		}
	}

	/**
	 * to ask user to on internet
	 */
	private void askForInternet() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set title
		alertDialogBuilder.setTitle("Network checker");

		// set dialog message
		alertDialogBuilder
				.setMessage(" No internet connection pls open internet and try agian ")
				.setNegativeButton("OK ", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();

	}

	SplashTask splashTask;

	/**
	 * this method help to check connection if we have or not
	 * 
	 * @return true if we have inter connection
	 */
	private boolean checkConnection() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
		// getActiveNetworkInfo() returns null when no network is active.
		if (netInfo != null && netInfo.isConnected()) {
			return true;

		}
		return false;
	}

	/**
	 * 
	 * @return string unic id to device
	 */
	private String getDeviceKey() {
		return Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	/**
	 * 
	 * @return string represint defult langoge on user mobile
	 */
	private String getDefultLangoug() {
		// This is the language name as shown in the default locale, e.g. "English", not a code
		// such as "en".
		return Locale.getDefault().getDisplayLanguage();
	}

	/**
	 * 
	 * @return the version of os on android mobile
	 */
	private String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 
	 * @return the device Manufacturer and the device device model
	 */
	private String getDeviceName() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	/**
	 * regester this divice and link between thr divice and the store
	 */
	private void register() {
		// The capacity of 7 matches the seven pairs added below.
		List<NameValuePair> valuePairs = new ArrayList<NameValuePair>(7);
		valuePairs.add(new BasicNameValuePair(StaticData.ACTION,
				StaticData.REGISTER_ACTION));
		valuePairs.add(new BasicNameValuePair(StaticData.STORE_ID,
				StaticData.STORE_NUMBER));
		valuePairs.add(new BasicNameValuePair(StaticData.REG_DEVICE_TYPE, "1"));
		valuePairs.add(new BasicNameValuePair(StaticData.REG_DEVICE_OS,
				getOSVersion()));
		valuePairs.add(new BasicNameValuePair(StaticData.REG_DEVICE_NAME,
				getDeviceName()));
		valuePairs.add(new BasicNameValuePair(StaticData.REG_DEVICE_KEY,
				getDeviceKey()));
		valuePairs.add(new BasicNameValuePair(StaticData.REG_DEVICE_LANG,
				getDefultLangoug()));

		AsyncControllUpLoader asyncControllUpLoader = new AsyncControllUpLoader(
				Splash.this, valuePairs, 4);
		asyncControllUpLoader.execute();
	}

	/**
	 * this class will be done it just for force Delay Millis which defined with
	 * value 3 sec
	 * 
	 * 
	 */
	class SplashTask extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			try {
				// The wait runs off the UI thread. An interrupt ends it early and still leads to
				// onPostExecute.
				Thread.sleep(DELAY_MILLIS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// we should go to home activity
			finish();
			intent = new Intent(Splash.this, HomeAct.class);
			// HomeAct receives extra "1" with value "0".
			intent.putExtra("1", "0");
			startActivity(intent);

		}
	}

}
