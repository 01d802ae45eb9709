/*
 * Stands in for Lingver of com.yariksoffice.lingver, which no registry here serves. Written from
 * the app's callers: sets the app's language (the default Locale and the configuration of the
 * application's and every activity's resources), or goes back to the device's language.
 */
package com.yariksoffice.lingver;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Locale;

public class Lingver {

    private static Lingver instance;

    private final Application application;
    private final Locale systemLocale = Resources.getSystem().getConfiguration().getLocales().get(0);
    private Locale locale;

    private Lingver(Application application, Locale locale) {
        this.application = application;
        this.locale = locale;
    }

    /** Applies locale to the app now and to each activity as it is created. */
    public static Lingver init(Application application, Locale locale) {
        instance = new Lingver(application, locale);
        instance.apply(application.getResources());
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                instance.apply(activity.getResources());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                // A device change (rotation, the device's language) would bring its locale back.
                instance.apply(application.getResources());
            }

            @Override
            public void onLowMemory() {
            }
        });
        return instance;
    }

    public static Lingver getInstance() {
        if (instance == null) throw new IllegalStateException("Lingver.init was not called");
        return instance;
    }

    public void setLocale(Context context, Locale locale) {
        this.locale = locale;
        apply(application.getResources());
        apply(context.getResources());
    }

    /** Goes back to the language the device had when the app started. */
    public void setFollowSystemLocale(Context context) {
        setLocale(context, systemLocale);
    }

    @SuppressWarnings("deprecation")
    private void apply(Resources resources) {
        Locale.setDefault(locale);
        Configuration configuration = resources.getConfiguration();
        if (locale.equals(configuration.getLocales().get(0))) return;
        Configuration updated = new Configuration(configuration);
        updated.setLocale(locale);
        resources.updateConfiguration(updated, resources.getDisplayMetrics());
    }
}
