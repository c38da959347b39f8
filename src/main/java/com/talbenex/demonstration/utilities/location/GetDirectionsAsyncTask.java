/*
 * Runs a directions lookup on a background thread. doInBackground builds the request URL from five
 * entries of the map passed to execute, downloads the reply with Downloader, and reads the first
 * leg of the first route. It collects each step's start point, then the last step's end point.
 * onPostExecute runs on the UI thread and passes the list on.
 */
package com.talbenex.demonstration.utilities.location;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.talbenex.demonstration.utilities.Downloader;
import com.talbenex.demonstration.views.Locations;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the directions web service for the route between the two points in the given map and hands
 * the route's points, from the start to the destination, to Locations.handleGetDirectionsResult.
 */
public class GetDirectionsAsyncTask extends AsyncTask<Map<String, String>, Object, ArrayList<LatLng>> {
	Locations activity;

	public GetDirectionsAsyncTask(Locations activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<LatLng> doInBackground(Map<String, String>... params) {
		Map<String, String> paramMap = params[0];
		// A key missing from the map is concatenated as the text null. The caller must supply all
		// five: user_current_lat, user_current_long, destination_lat, destination_long and
		// directions_mode.
		String url = "http://maps.googleapis.com/maps/api/directions/json?origin="
				+ paramMap.get("user_current_lat") + "," + paramMap.get("user_current_long")
				+ "&destination=" + paramMap.get("destination_lat") + "," + paramMap.get("destination_long")
				+ "&sensor=false&units=metric&mode=" + paramMap.get("directions_mode");
		ArrayList<LatLng> points = new ArrayList<LatLng>();
		try {
			JSONArray steps = new JSONObject(new Downloader().getDate(url)).getJSONArray("routes")
					.getJSONObject(0).getJSONArray("legs").getJSONObject(0).getJSONArray("steps");
			for (int i = 0; i < steps.length(); i++) {
				points.add(latLng(steps.getJSONObject(i).getJSONObject("start_location")));
			}
			// With n steps the list holds n+1 points. For 3 steps it holds the starts of steps 0,
			// 1 and 2, then the end of step 2.
			points.add(latLng(steps.getJSONObject(steps.length() - 1).getJSONObject("end_location")));
		} catch (JSONException e) {
			// No route: an empty list draws nothing.
			e.printStackTrace();
			// Also reached when a failed download returns "" or steps is empty, where index -1
			// throws. Clearing drops any points already added.
			points.clear();
		}
		return points;
	}

	private LatLng latLng(JSONObject location) throws JSONException {
		return new LatLng(location.getDouble("lat"), location.getDouble("lng"));
	}

	@Override
	protected void onPostExecute(ArrayList<LatLng> result) {
		activity.handleGetDirectionsResult(result);
	}
}
