// Stand-in for the Kuaishou ad SDK: how a full-screen video plays.
package com.kwad.sdk.video;

public class VideoPlayConfig {
    public boolean landscape;

    public static class Builder {
        private final VideoPlayConfig config = new VideoPlayConfig();

        public Builder showLandscape(boolean landscape) {
            config.landscape = landscape;
            return this;
        }

        public VideoPlayConfig build() {
            return config;
        }
    }
}
