/*
 * Stands in for AdvertisingIdInfo of androidx.ads:ads-identifier, which no registry here serves.
 * AdvertisingIdClient here never finds a provider, so no instance is made.
 */
package androidx.ads.identifier;

public final class AdvertisingIdInfo {

    private final String id;

    private AdvertisingIdInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
