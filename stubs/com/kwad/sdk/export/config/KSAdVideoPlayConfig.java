// Stand-in for the Kuaishou ad SDK: how a feed video plays.
package com.kwad.sdk.export.config;

public class KSAdVideoPlayConfig {
    public boolean soundEnable;
    public boolean dataFlowAutoStart;

    public static class Builder {
        private final KSAdVideoPlayConfig config = new KSAdVideoPlayConfig();

        public Builder setVideoSoundEnable(boolean enable) {
            config.soundEnable = enable;
            return this;
        }

        public Builder setDataFlowAutoStart(boolean autoStart) {
            config.dataFlowAutoStart = autoStart;
            return this;
        }

        public KSAdVideoPlayConfig build() {
            return config;
        }
    }
}
