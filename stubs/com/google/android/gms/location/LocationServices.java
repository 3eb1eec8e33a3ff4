// Stand-in for Google Play services' location client (not the served library): the entry points
// the app names. Only the members the app calls are here.
package com.google.android.gms.location;

public class LocationServices {
    public static final Object API = new Object();

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
}
