// Stand-in for Google Maps (com.google.android.gms.maps): the platform-fragment map, only named.
package com.google.android.gms.maps;

public class MapFragment extends android.app.Fragment {
}
