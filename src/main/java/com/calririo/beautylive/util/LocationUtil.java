/*
 * Process-wide singleton that takes the newest last-known fix among the enabled location providers
 * and turns it into an address with Geocoder. It stores that address's locality and posts
 * province, city and district as a BDLocation on the de.greenrobot EventBus. The whole lookup runs
 * synchronously inside getCurrentCity, which returns the stored city.
 */
package com.calririo.beautylive.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.baidu.location.BDLocation;

import java.util.List;
import java.util.Locale;

import de.greenrobot.event.EventBus;

/**
 * Resolves the device's last known position to a province, city and district, posted as a BDLocation.
 */
public class LocationUtil {
    private static LocationUtil instance;
    private final Context context;
    private String currentCity;

    private LocationUtil(Context context) {
        // Only the application context is kept, so the static instance holds no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationUtil getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtil(context);
        }
        return instance;
    }

    /**
     * Returns the city last found, and looks the position up again; the result arrives as a BDLocation event.
     */
    public String getCurrentCity() {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = null;
            // Only enabled providers are checked, and the fix with the latest timestamp wins.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
            if (location != null) {
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    currentCity = address.getLocality();
                    EventBus.getDefault().post(new BDLocation(address.getAdminArea(), address.getLocality(), address.getSubLocality()));
                }
            }
        } catch (Exception e) {
            // Any failure is logged and the method falls through to return the earlier city.
            // Examples are a missing location permission, Geocoder I/O, or an unavailable service.
            Log.e("LocationUtil", "no location: " + e);
        }
        // Null until a lookup succeeds; a later lookup that fails or finds no address leaves the
        // last city in place.
        return currentCity;
    }
}
