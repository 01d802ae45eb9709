/*
 * Resolves a place description for either a given Location or the GPS position in an image's EXIF
 * data, on a background thread, and reports it through an ImageCallback. Each factory runs one
 * task on a fresh single-thread executor. The constructor used leaves location or path null, and
 * doInBackground branches on that. Any exception, or a missing EXIF position, produces an empty
 * string, which onPostExecute turns into onFailure.
 */
package com.zalroria.android.ui.camera;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;

import androidx.exifinterface.media.ExifInterface;

import com.zalroria.android.App;
import com.zalroria.android.ui.locale.LocaleUtil;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class ImageLocation extends AsyncTask<Void, Void, String> {

    private ImageCallback callback;
    private Location location;
    private String path;

    private ImageLocation(ImageCallback callback, Location location) {
        this.callback = callback;
        this.location = location;
        this.path = null;
    }

    public static void startWithLocation(ImageCallback callback, Location location) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        new ImageLocation(callback, location).executeOnExecutor(executor);
        // shutdown lets the already submitted task finish and then releases the thread; the
        // executor is not reused.
        executor.shutdown();
    }

    private ImageLocation(ImageCallback callback, String path) {
        this.callback = callback;
        this.location = null;
        this.path = path;
    }

    public static void startWithPath(ImageCallback callback, String path) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        new ImageLocation(callback, path).executeOnExecutor(executor);
        executor.shutdown();
    }

    private String reverseGeocode(double lat, double lng) throws IOException {
        Geocoder geocoder = new Geocoder(App.getInstance(), LocaleUtil.getLocale());
        List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);

        // Coordinates are always included; when an address is found, lat 25.0 and lng 121.5 give
        // the first address line, a newline, then "25.0, 121.5".
        String value = String.valueOf(lat).concat(", ").concat(String.valueOf(lng));
        if (addresses != null && addresses.size() > 0) {
            value = addresses.get(0).getAddressLine(0) + "\n" + value;
        }
        return value;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            if (location != null) {
                return reverseGeocode(location.getLatitude(), location.getLongitude());
            }
            ExifInterface exifInterface = new ExifInterface(path);
            double[] latLng = exifInterface.getLatLong();
            if (latLng != null) {
                return reverseGeocode(latLng[0], latLng[1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onPostExecute(String value) {
        // Runs on the main thread; the value is never null, because doInBackground falls back to
        // an empty string.
        if (value.length() > 0) {
            callback.onLocation(value);
        } else {
            callback.onFailure();
        }
    }
}
