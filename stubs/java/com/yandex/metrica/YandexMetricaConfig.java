/*
 * Collects the api key and three reporting switches, each on until the builder turns it off, into
 * an unchangeable config.
 */
package com.yandex.metrica;

/** Stand-in for AppMetrica's config: the api key and the switches the app sets. */
public final class YandexMetricaConfig {
    final String apiKey;
    final boolean crashReporting;
    final boolean nativeCrashReporting;
    final boolean revenueAutoTracking;

    private YandexMetricaConfig(Builder builder) {
        apiKey = builder.apiKey;
        crashReporting = builder.crashReporting;
        nativeCrashReporting = builder.nativeCrashReporting;
        revenueAutoTracking = builder.revenueAutoTracking;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static final class Builder {
        private final String apiKey;
        private boolean crashReporting = true;
        private boolean nativeCrashReporting = true;
        private boolean revenueAutoTracking = true;

        Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withCrashReporting(boolean enabled) {
            crashReporting = enabled;
            return this;
        }

        public Builder withNativeCrashReporting(boolean enabled) {
            nativeCrashReporting = enabled;
            return this;
        }

        public Builder withRevenueAutoTrackingEnabled(boolean enabled) {
            revenueAutoTracking = enabled;
            return this;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(this);
        }
    }
}
