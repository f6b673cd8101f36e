/*
 * Holds Bluetooth search settings that cannot change once built. Each Builder setter records a
 * value and returns the builder for chaining. build copies the values into a new config, so later
 * changes to the builder leave existing configs as they are.
 */
package com.ralsadex.libsoftap.ble.search;

/**
 * How a Bluetooth search runs: the whole search time (searchCircle, ms), and whether it goes on
 * after a result (continueSearch); the pause between rounds and the stop interval; how many
 * rounds at most.
 */
public class BleSearchConfig {
    private final boolean continueSearch;
    private final long searchCircle;
    private final long stopInterval;
    private final long circleInterval;
    private final int maxSearchCount;

    private BleSearchConfig(Builder b) {
        continueSearch = b.continueSearch;
        searchCircle = b.searchCircle;
        stopInterval = b.stopInterval;
        circleInterval = b.circleInterval;
        maxSearchCount = b.maxSearchCount;
    }

    public boolean isContinueSearch() {
        return continueSearch;
    }

    public long getSearchCircle() {
        return searchCircle;
    }

    public long getStopInterval() {
        return stopInterval;
    }

    public long getCircleInterval() {
        return circleInterval;
    }

    public int getMaxSearchCount() {
        return maxSearchCount;
    }

    public static class Builder {
        /**
         * Defaults: keep searching after results, 30 s search time, 1 s stop interval, no pause
         * between rounds, and one round.
         */
        private boolean continueSearch = true;
        private long searchCircle = 30_000L;
        private long stopInterval = 1000L;
        /**
         * circleInterval starts at 0, the default for a long, so rounds follow each other without
         * a pause unless it is set.
         */
        private long circleInterval;
        /**
         * A value of 1 allows a single round unless raised.
         */
        private int maxSearchCount = 1;

        public Builder setContinueSearch(boolean continueSearch) {
            this.continueSearch = continueSearch;
            return this;
        }

        public Builder setSearchCircle(long searchCircle) {
            this.searchCircle = searchCircle;
            return this;
        }

        public Builder setStopInterval(long stopInterval) {
            this.stopInterval = stopInterval;
            return this;
        }

        public Builder setCircleInterval(long circleInterval) {
            this.circleInterval = circleInterval;
            return this;
        }

        public Builder setMaxSearchCount(int maxSearchCount) {
            this.maxSearchCount = maxSearchCount;
            return this;
        }

        /**
         * No value is checked, so zero or negative times and counts pass through exactly as set.
         */
        public BleSearchConfig build() {
            return new BleSearchConfig(this);
        }
    }
}
