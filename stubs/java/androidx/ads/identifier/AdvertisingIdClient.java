/*
 * Stands in for AdvertisingIdClient of androidx.ads:ads-identifier, which no registry here serves.
 * The advertising id comes from an ad service that can't be had here: this answers that there is
 * none, as the real client does on a device without an advertising id provider.
 */
package androidx.ads.identifier;

import android.content.Context;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class AdvertisingIdClient {

    private AdvertisingIdClient() {
    }

    /** The returned future fails: no advertising id provider is available. */
    public static Future<AdvertisingIdInfo> getAdvertisingIdInfo(Context context) {
        FutureTask<AdvertisingIdInfo> task = new FutureTask<>(() -> {
            throw new IllegalStateException("No advertising id provider is available");
        });
        task.run();
        return task;
    }
}
