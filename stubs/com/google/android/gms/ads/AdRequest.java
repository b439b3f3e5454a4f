/* Stand-in for the Google Mobile Ads SDK, not the real SDK: no ad network is reached and no ad is drawn. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
