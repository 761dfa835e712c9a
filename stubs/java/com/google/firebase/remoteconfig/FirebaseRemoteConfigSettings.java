// Stand-in for Firebase Remote Config settings (FirebaseRemoteConfigSettings and its Builder).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    public static class Builder {
        /** They change nothing, as fetch brings no remote values. */
        private long fetchTimeoutInSeconds;
        private long minimumFetchInterval;

        public Builder setFetchTimeoutInSeconds(long duration) {
            fetchTimeoutInSeconds = duration;
            return this;
        }

        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            minimumFetchInterval = duration;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
