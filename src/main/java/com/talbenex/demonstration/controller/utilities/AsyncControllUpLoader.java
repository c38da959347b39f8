/*
 * Sends a list of name-value pairs through Uploader on a background thread and reacts to the reply
 * on the main thread. onPostExecute extracts the reply's message with StaticData.parseMessage and
 * acts only when it equals "added", ignoring case. Flags 1, 2, 3 and 5 show a confirmation, flag 4
 * records the device registration in shared preferences, and other flags do nothing.
 */
package com.talbenex.demonstration.controller.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.talbenex.demonstration.utilities.StaticData;
import com.talbenex.demonstration.utilities.Uploader;

import java.util.List;

import org.apache.http.NameValuePair;

public class AsyncControllUpLoader extends AsyncTask<String, String, String> {
	Context context;
	List<NameValuePair> nameValuePairs;
	int flag;
	Uploader uploader;

	public AsyncControllUpLoader(Context context, List<NameValuePair> nameValuePairs, int flag) {
		this.context = context;
		this.nameValuePairs = nameValuePairs;
		this.flag = flag;		
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		// Uploader is built here, off the main thread, and its reply string becomes the result
		// passed to onPostExecute.
		uploader=new Uploader(context, nameValuePairs);
		return uploader.uploadDate();
	}
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (flag == 1) {
			if(StaticData.parseMessage(result).equalsIgnoreCase("added"))
				StaticData.viewMessage(context, "message sent succssfully");
		} else if (flag == 2) {
			if(StaticData.parseMessage(result).equalsIgnoreCase("added"))
				StaticData.viewMessage(context, "Question sent succssfully");
		} else if (flag == 3) {
			if(StaticData.parseMessage(result).equalsIgnoreCase("added"))
			StaticData.viewMessage(context, "welcom in appe");
		} else if (flag == 4) {
			if(StaticData.parseMessage(result).equalsIgnoreCase("added"))
			{
			SharedPreferences pref = context.getSharedPreferences(StaticData.REGISTER_ACTION, Context.MODE_PRIVATE);
			// commit writes the marker synchronously before returning.
			pref.edit().putString(StaticData.REG_DEVICE_KEY, "Added").commit();
			}
		}
		if (flag == 5) {
			if(StaticData.parseMessage(result).equalsIgnoreCase("added"))
				StaticData.viewMessage(context, "message sent succssfully");
		}
	}
}
