/* Stand-in for the Google Mobile Ads SDK, not the real SDK: no ad network is reached and no ad is drawn. */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
