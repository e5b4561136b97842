// Stand-in for the ad service's AdRequest (the ad library is not served): an empty request built
// by its Builder; it carries nothing because no ad is ever loaded.
package com.google.android.gms.ads;

public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "emulator";

    AdRequest() {
    }

    public static class Builder {
        /**
         * The real builder records the test device and the child-directed flag in the request;
         * this one drops both.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean tag) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
