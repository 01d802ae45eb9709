/*
 * Turns a LatLng into a one-line address in the background, using Geocoder with the app locale
 * inside an AsyncTask, and hands the text to callback.onSuccess after the task completes. If the
 * lookup fails or finds nothing, the "latitude, longitude" text is sent instead, so onSuccess is
 * the only callback used.
 */
package com.zalroria.android.utils;

import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.zalroria.android.App;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.ui.locale.LocaleUtil;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

public class GeoLocation {

    public static void reverseGeocode(AsyncTaskRunnerCallback callback, LatLng latLng) {
        // Latitude is passed first and longitude second; doInBackground depends on that order.
        new Task(callback).execute(latLng.latitude, latLng.longitude);
    }

    static class Task extends AsyncTask<Double, Void, String> {

        private AsyncTaskRunnerCallback callback;

        private Task(AsyncTaskRunnerCallback callback) {
            this.callback = callback;
        }

        private String geocodeLocation(double lat, double lon) throws IOException {
            Geocoder geocoder;
            List<Address> addresses;
            geocoder = new Geocoder(App.getInstance(), LocaleUtil.getLocale());
            // Asks for at most one match and uses its first address line.
            addresses = geocoder.getFromLocation(lat, lon, 1);

            if (addresses != null && addresses.size() > 0) {
                return addresses.get(0).getAddressLine(0);
            } else {
                // An empty result is turned into an exception so that it takes the same coordinate
                // fallback as a lookup error.
                throw new IOException();
            }
        }

        @Override
        protected String doInBackground(Double... params) {
            try {
                return geocodeLocation(params[0], params[1]);
            } catch (Exception e) {
                // For example, 25.03 and 121.56 give "25.03, 121.56".
                return String.valueOf(params[0])
                        .concat(", ")
                        .concat(String.valueOf(params[1]));
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // onPostExecute runs on the main thread, so the callback can update the UI.
            callback.onSuccess(result);
        }
    }

}
