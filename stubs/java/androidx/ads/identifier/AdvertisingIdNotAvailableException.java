/*
 * Stands in for androidx.ads:ads-identifier (AdvertisingIdNotAvailableException), which no
 * registry here serves: why no advertising id could be had.
 */
package androidx.ads.identifier;

public class AdvertisingIdNotAvailableException extends Exception {

    public AdvertisingIdNotAvailableException(String message) {
        super(message);
    }
}
