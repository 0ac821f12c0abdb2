// Stand-in for the ad service's request, which no registry here serves. It carries nothing: the
// stand-in AdView loads no ads.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
