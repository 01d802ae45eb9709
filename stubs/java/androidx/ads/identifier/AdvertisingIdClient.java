/*
 * Stands in for androidx.ads:ads-identifier (AdvertisingIdClient), which no registry here serves.
 * Only the member the app calls (LoginUtil.getDeviceId) is here. It looks for an advertising id
 * provider on the device the way the library does (a service answering the action below); this
 * replacement cannot speak a provider's binder protocol, so the future fails when none is found
 * and when one is, and the app then uses its fixed fallback id.
 */
package androidx.ads.identifier;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public class AdvertisingIdClient {

    static final String GET_AD_ID_ACTION = "androidx.ads.identifier.provider.GET_AD_ID";

    private AdvertisingIdClient() {
    }

    public static ListenableFuture<AdvertisingIdInfo> getAdvertisingIdInfo(Context context) {
        List<ResolveInfo> providers = context.getPackageManager()
                .queryIntentServices(new Intent(GET_AD_ID_ACTION), 0);
        if (providers == null || providers.isEmpty()) {
            return Futures.immediateFailedFuture(
                    new AdvertisingIdNotAvailableException("No compatible advertising id provider installed."));
        }
        return Futures.immediateFailedFuture(new AdvertisingIdNotAvailableException(
                "Advertising id provider " + providers.get(0).serviceInfo.packageName + " cannot be queried here."));
    }
}
