// Stand-in for the Sogou ad SDK: video options.
package com.sogou.feedads.api.opensdk;

public class VideoOption {
    public enum AutoPlayPolicy {
        ALWAYS, NEVER
    }

    public static class Builder {
        private final VideoOption option = new VideoOption();

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(AutoPlayPolicy policy) {
            return this;
        }

        public VideoOption build() {
            return option;
        }
    }
}
