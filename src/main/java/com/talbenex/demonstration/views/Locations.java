/*
 * Shows store branches on a Google map and draws driving routes to them. onActivityCreated finds
 * or creates the SupportMapFragment in R.id.mapview_mapfragment, positions the camera and starts
 * LoactionAsyn. LoactionAsyn downloads the branch list, parses it through CommonFaced and hands it
 * to reDrowMap, which places one marker per branch. reDrowMap also saves each branch name with its
 * phone in the "branches" preferences, and the info-window click listener reads the number back by
 * marker title. Choosing navigate calls findDirections, and handleGetDirectionsResult redraws the
 * markers and adds the route line.
 */
package com.talbenex.demonstration.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbenex.demonstration.R;
import com.talbenex.demonstration.controller.faced.CommonFaced;
import com.talbenex.demonstration.model.dataObject.Branches;
import com.talbenex.demonstration.utilities.Downloader;
import com.talbenex.demonstration.utilities.StaticData;
import com.talbenex.demonstration.utilities.location.GetDirectionsAsyncTask;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Locations extends Fragment {
    /**
     * Null until the map fragment has a view; it is set in onActivityCreated or, failing that, in
     * LoactionAsyn.onPostExecute.
     */
    GoogleMap map;
    SupportMapFragment smp;
    MapFragment mapFragment;
    /**
     * Replaced by each finished download and reused after map.clear() to put the markers back.
     */
    ArrayList<Branches> branchs;
    LinearLayout view;
    Location location;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = (LinearLayout) inflater.inflate(R.layout.frag, container, false);
        return view;

    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        TextView txt = (TextView) getActivity().getActionBar()
                .getCustomView().findViewById(R.id.custom_title_text);
        txt.setText(R.string.location);
        // Reuses a map fragment already attached at this container id; otherwise a new one
        // replaces whatever is there.
        smp = (SupportMapFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.mapview_mapfragment);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (smp == null || !smp.isAdded()) {
            smp = SupportMapFragment.newInstance();

            // commit() only schedules the transaction, so a newly created fragment has no view yet
            // and getMap() below returns null for it.
            transaction.replace(R.id.mapview_mapfragment, smp).commit();

        }
        map = smp.getMap();

        if (map != null) {
            // Jumps to a fixed point at zoom 10, then animates out to zoom 5 over 1000 ms.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(29.992507, 31.051025), 10));
            map.animateCamera(CameraUpdateFactory.zoomTo(5), 1000, null);
            map.setMyLocationEnabled(true);
            location = map.getMyLocation();

            LoactionAsyn asyn = new LoactionAsyn();
            asyn.execute();
        } else {
            // For a fresh fragment this can still be null, so the branch download is started
            // anyway and its onPostExecute fetches the map again.
            map = smp.getMap();


            LoactionAsyn asyn = new LoactionAsyn();
            asyn.execute();
        }


    }


    public void onPause() {
        super.onPause();
        Log.v("Location : ", " LOcation pause ");
    }


    /**
     * Packs the two coordinate pairs and the travel mode as strings under five fixed keys, e.g.
     * 30.5 becomes "30.5", and hands them with this fragment to GetDirectionsAsyncTask.
     */
    public void findDirections(double fromPositionDoubleLat, double fromPositionDoubleLong, double toPositionDoubleLat, double toPositionDoubleLong, String mode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_current_lat", String.valueOf(fromPositionDoubleLat));
        map.put("user_current_long", String.valueOf(fromPositionDoubleLong));
        map.put("destination_lat", String.valueOf(toPositionDoubleLat));
        map.put("destination_long", String.valueOf(toPositionDoubleLong));
        map.put("directions_mode", mode);

        GetDirectionsAsyncTask asyncTask = new GetDirectionsAsyncTask(this);
        asyncTask.execute(new Map[]{map});

    }

    /**
     * Expects a list of LatLng points in route order; any other element type fails the cast below.
     */
    public void handleGetDirectionsResult(ArrayList directionPoints) {
        // The screen was left before the route arrived.
        if (!isAdded())
            return;
        // clear() removes the markers as well as any earlier route, so they are redrawn from
        // branchs before the new line is added.
        map.clear();
        reDrowMap(branchs);

        // The route is drawn as one red polyline 8 pixels wide joining the points in list order.
        PolylineOptions rectLine = new PolylineOptions().width(8).color(Color.RED);

        for (int i = 0; i < directionPoints.size(); i++) {
            rectLine.add((LatLng) directionPoints.get(i));
        }
        map.addPolyline(rectLine);
    }


    private void reDrowMap(ArrayList<Branches> branchs) {

        // Private preferences file mapping branch name to phone, filled here so the info-window
        // listener can find a number from a marker title alone.
        SharedPreferences pref=getActivity().getSharedPreferences("branches", Context.MODE_PRIVATE);

        for (int x = 0; x < branchs.size(); x++) {
            // commit() writes each entry synchronously; two branches with the same name leave only
            // the later phone.
            pref.edit().putString(branchs.get(x).getName(),branchs.get(x).getPhone()).commit();
            LatLng latLng = new LatLng(branchs.get(x).getLat(), branchs.get(x).getLang());

            MarkerOptions markerOption = new MarkerOptions().position(latLng)
                    .title(branchs.get(x).getName())
                    .snippet(branchs.get(x).getAddress());

            map.addMarker(markerOption);
            // Both the adapter and the click listener are set again on every pass, so the ones
            // made in the last pass are the ones the map keeps; the listener finds the phone by
            // marker title, so it serves every marker.
            map.setInfoWindowAdapter(infoWindow());
            map.setOnInfoWindowClickListener(onInfoClicked(branchs.get(x)));
        }


    }

    private GoogleMap.OnMarkerClickListener markerPressed(final Branches branches) {
        return new GoogleMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(final Marker marker) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setPositiveButton("Call Branch ", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + branches.getPhone()));
                        getActivity().startActivity(callIntent);

                    }
                });

                builder.setNegativeButton("Navgite", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        location = map.getMyLocation();
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 10));
                        map.animateCamera(CameraUpdateFactory.zoomTo(11), 1000, null);
                        findDirections(location.getLatitude(), location.getLongitude(), marker.getPosition().latitude, marker.getPosition().longitude, "driving");

                    }
                });


                AlertDialog dialog = builder.create();
                dialog.show();


                return false;
            }
        };
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The map fragment is removed only when this screen is replaced while the activity stays
        // alive, not when the activity goes away after saving its state (a configuration change).
        // A re-created view then finds no leftover fragment at that id.
        if (!getActivity().isFinishing() && isRemoving()) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.remove(smp);
            ft.commit();
        }
    }


    private GoogleMap.InfoWindowAdapter infoWindow() {
        return new GoogleMap.InfoWindowAdapter() {

            // Returning null keeps the default info-window frame and lets getInfoContents supply
            // only the inner view.
            @Override
            public View getInfoWindow(Marker marker) {

                return null;
            }

            @Override
            public View getInfoContents(final Marker marker) {

                // A fresh view is inflated on each call, filled with the marker's title and
                // snippet, which reDrowMap set to the branch name and address.
                View v = getActivity().getLayoutInflater().inflate(R.layout.location, null);

                TextView txtTitle = (TextView) v.findViewById(R.id.loaction_txt_title);
                txtTitle.setText(marker.getTitle());
                TextView txtAddress = (TextView) v.findViewById(R.id.loaction_txt_address);
                txtAddress.setText(marker.getSnippet());
                Button button = (Button) v.findViewById(R.id.loaction_btn_call);


                return v;
            }
        };

    }
    private GoogleMap.OnInfoWindowClickListener onInfoClicked(final Branches branches) {
        // Read once when the listener is built; the phone itself is looked up when the call button
        // is pressed, so it reflects the latest reDrowMap.
        final SharedPreferences pref=getActivity().getSharedPreferences("branches", Context.MODE_PRIVATE);
        return new GoogleMap.OnInfoWindowClickListener() {

            @Override
            public void onInfoWindowClick(final Marker marker) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(marker.getTitle());
                builder.setPositiveButton("Call Branch ", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String phone=pref.getString(marker.getTitle(), "");
                        // ACTION_CALL dials straight away rather than opening the dialer, which
                        // Android allows only with the CALL_PHONE permission.
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        getActivity().startActivity(callIntent);

                    }
                });

                builder.setNegativeButton("Navgite", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Centers on the device location at zoom 10, animates to zoom 13, then
                        // asks for driving directions from there to the marker. Without a location
                        // fix there is no start for the route.
                        location = map.getMyLocation();
                        if (location == null)
                            return;
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 10));
                        map.animateCamera(CameraUpdateFactory.zoomTo(13), 1000, null);
                        findDirections(location.getLatitude(), location.getLongitude(), marker.getPosition().latitude, marker.getPosition().longitude, "driving");

                    }
                });


                AlertDialog dialog = builder.create();
                dialog.show();


            }
        };
    }

    /**
     * Fetches the branch list for StaticData.STORE_NUMBER. The response is parsed and drawn on the
     * UI thread in onPostExecute.
     */
    class LoactionAsyn extends AsyncTask<String, String, String> {
        int x;
        Downloader downloader = new Downloader();

        @Override
        protected String doInBackground(String... params) {

            // Runs on the background thread; the activity is taken before the request is made.
            downloader.setContext(getActivity());
            // The returned text is passed unchanged to onPostExecute.
            return downloader.getDate("http://www.shop-demo.example/api/services?action=branches&stid="
                    + StaticData.STORE_NUMBER);
        }

        @Override
        protected void onPostExecute(String all) {
            // The screen was left before the branches arrived.
            if (!isAdded())
                return;
            // A map fragment created in onActivityCreated had no view, and so no map, until now.
            if (map == null) {
                map = smp.getMap();
                // Repeated here because the earlier call in onActivityCreated is skipped when the
                // map was null.
                map.setMyLocationEnabled(true);
            }
            CommonFaced faced = new CommonFaced();
            // Replaces the previous list, so later route results redraw this set of branches.
            branchs = faced.getAllBranches(all);

            reDrowMap(branchs);

        }
    }
}
