/*
 * Declares four string getters for implementations to supply, and exposes through the field
 * constants one shared holder of small fixed integers.
 */
package com.ralsadex.libregion;

/**
 * 获取number值
 */
public interface ValueProvider {
    /**
     * Interface fields are implicitly public static final, so every implementation and every
     * caller shares this one INSTANCE.
     */
    Constants constants = Constants.INSTANCE;

    String getFirstValue();

    String getSecondValue();

    String getThirdValue();

    String getFourthValue();

    /**
     * Singleton reached through constants. The private constructor keeps INSTANCE the only object,
     * and the getters return fixed numbers from 0 to 4.
     */
    final class Constants {

        private Constants() {};

        static final Constants INSTANCE = new Constants();

        /**
         * These fields are private static but not final, so the values live in mutable class state
         * that only this class can change.
         */
        private static int zeroValue = 0;

        private static int firstValue = 1;

        private static int secondValue = 2;

        private static int thirdValue = 3;

        private static int fourthValue = 4;

        public int getZeroValue() {
            return zeroValue;
        }

        public int getFirstValue() {
            return firstValue;
        }

        public int getSecondValue() {
            return secondValue;
        }

        public int getThirdValue() {
            return thirdValue;
        }

        public int getFourthValue() {
            return fourthValue;
        }
    }
}
