/*
 * Sets up process-wide services when the application starts, then tracks which activity is in
 * front. onCreate runs a fixed sequence: security provider, locale, notification channels, a
 * connectivity callback, the cookie manager, two log adapters, the crash screen, product-gated
 * beacon or location setup, and last the activity lifecycle callbacks. Those callbacks write the
 * static foreground activity and started-activity count that the static getters read. For an NTNU
 * build, a cloud request fetches a beacon list, and its callback later appends one beacon parser
 * per entry.
 */
package com.zalroria.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.zalroria.android.fcm.NotifyChannel;
import com.zalroria.android.network.AsyncTaskRunnerCallback;
import com.zalroria.android.network.Cloud;
import com.zalroria.android.network.impl.Cookie;
import com.zalroria.android.network.impl.NetworkCallback;
import com.zalroria.android.network.model.CloudInstruction;
import com.zalroria.android.ui.beacon.model.BeaconList;
import com.zalroria.android.ui.error.CsvFormatStrategy;
import com.zalroria.android.ui.error.ErrorActivity;
import com.zalroria.android.ui.locale.LocaleUtil;
import com.zalroria.android.utils.LocationHelper;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import java.util.ArrayList;
import java.util.List;

import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;

public class App extends Application {

    /**
     * Set in the constructor, so it is available before onCreate runs; registerNetworkCallback
     * depends on it.
     */
    private static App instance;

    /**
     * The last activity created, started or resumed; null after that same activity pauses, stops
     * or is destroyed.
     */
    private static Activity currentActivity;

    /**
     * Started minus stopped activities; zero or less means no activity is visible.
     */
    private static int startedActivities;

    private List beaconLists = new ArrayList<>();

    public App() {
        App.instance = this;
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // Runs first so the updated security provider is in place before the beacon-list request
        // below and any other network call from this process.
        installSecurityProvider();
        LocaleUtil.applyLocale();
        NotifyChannel.createChannels();
        registerNetworkCallback();
        Cookie.getInstance().initCookieManager();

        Logger.addLogAdapter(createAndroidLogAdapter());//logcat output, disabled
        Logger.addLogAdapter(createDiskLogAdapter());//print log to file

        // On a crash the library opens ErrorActivity; in silent background mode, a crash while no
        // activity is shown closes the app without that screen.
        CaocConfig.Builder.create().backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT).errorActivity(ErrorActivity.class).apply();

        setupBeaconsAndLocation();

        // Registered last; Android creates no activity before Application.onCreate returns, so no
        // lifecycle event is missed.
        registerActivityLifecycleCallbacks(createActivityLifecycleCallbacks());
    }

    private void setupBeaconsAndLocation() {
        // A CMU build skips both branches, so it sets up neither beacons nor location.
        if (Product.isNtnu()) {
            fetchBeaconList();
            BeaconManager beaconManager = BeaconManager.getInstanceForApplication(App.this);
            // iBeacon layout
            beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));
            // Makes the library scan with its own service instead of scheduled jobs.
            beaconManager.setEnableScheduledScanJobs(false);
        }
        if (Product.isWra()) {
            LocationHelper.init(App.this);
        }
    }

    public static Activity getForegroundActivity() {
        return currentActivity;
    }

    private ActivityLifecycleCallbacks createActivityLifecycleCallbacks() {
        return new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Pairs with the decrement in onActivityStopped: with A open and B launched, the
                // count goes 1, 2, then back to 1 when A stops.
                startedActivities++;
                currentActivity = activity;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (activity == currentActivity) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                // The identity check matters when switching from A to B: Android pauses A,
                // creates, starts and resumes B, and only then stops A, so clearing
                // unconditionally here would null out B.
                if (activity == currentActivity) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity == currentActivity) {
                    currentActivity = null;
                }
            }
        };
    }

    private void fetchBeaconList() {
        CloudInstruction instruction = new CloudInstruction();
        instruction.setCallback(createBeaconListCallback());
        // Asynchronous; the result arrives in the callback built below.
        Cloud.getInstance().request("ntnuBeaconList.do", instruction);
    }

    private AsyncTaskRunnerCallback createBeaconListCallback() {
        return new AsyncTaskRunnerCallback() {

            // A failed request is ignored, which leaves only the iBeacon parser.
            @Override
            public void onError(String error) {

            }

            @Override
            public void onSuccess(String json) {
                beaconLists = BeaconList.parseList(json);
                // Appends parsers; those from earlier responses stay registered.
                addBeaconParsers(beaconLists);
            }
        };
    }

    private LogAdapter createDiskLogAdapter() {
        return new DiskLogAdapter(CsvFormatStrategy.builder().build()) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Every priority and tag is written to the log file.
                return true;
            }
        };
    }

    public static App getInstance() {
        return instance;
    }

    private LogAdapter createAndroidLogAdapter() {
        return new AndroidLogAdapter(PrettyFormatStrategy.newBuilder().showThreadInfo(false)
                .tag(Product.name)
                .build()) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returning false drops every message, so logcat gets no output from Logger.
                return false;
            }
        };
    }

    private void installSecurityProvider() {
        try {
            ProviderInstaller.installIfNeeded(App.this);
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            // If Play services cannot install or repair the provider, startup continues with the
            // default one.
            e.printStackTrace();
        }
    }

    /**
     * True while no activity of the app is started (visible).
     */
    public static boolean isInBackground() {
        // A fresh process reads zero here, so it counts as background until the first
        // onActivityStarted.
        return startedActivities <= 0;
    }

    public static boolean isNoActivity() {
        return currentActivity == null;
    }

    public static boolean hasActivity() {
        return currentActivity != null;
    }

    private void registerNetworkCallback() {
        ConnectivityManager connManager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // From API 24 the callback follows the system default network; older devices get a
        // callback for any network that offers internet capability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connManager.registerDefaultNetworkCallback(new NetworkCallback());
        } else {
            NetworkRequest request = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
            connManager.registerNetworkCallback(request, new NetworkCallback());
        }
    }

    private void addBeaconParsers(List beaconList) {
        BeaconManager beaconManager = BeaconManager.getInstanceForApplication(App.this);
        // A null or empty list adds nothing; every item must be a BeaconList, or the cast below
        // throws.
        if (beaconList != null && !beaconList.isEmpty()) {
            for (Object item : beaconList) {
                BeaconList beacon = (BeaconList) item;
                // Each entry yields a layout whose matcher compares bytes 0-1 with the entry's
                // uuid value and takes bytes 2-25 as the identifier.
                String layout = "m:0-1=" + beacon.getUuid() + ",i:2-25";
                BeaconParser parser = new BeaconParser().setBeaconLayout(layout);
                beaconManager.getBeaconParsers().add(parser);
            }
        }
    }

}
