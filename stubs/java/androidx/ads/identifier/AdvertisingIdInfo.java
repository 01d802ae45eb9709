/*
 * Stands in for androidx.ads:ads-identifier (AdvertisingIdInfo), which no registry here serves:
 * the id a provider returned, with the member the app calls.
 */
package androidx.ads.identifier;

public class AdvertisingIdInfo {

    private final String id;

    AdvertisingIdInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
