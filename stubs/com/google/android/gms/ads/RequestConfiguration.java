/* Stand-in for the Google Mobile Ads SDK, not the real SDK: no ad network is reached and no ad is drawn. */
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public static class Builder {
        /** Test devices matter only to a real ad network; the stand-in serves no real ads. */
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
