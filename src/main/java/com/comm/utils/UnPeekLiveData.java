/*
 * A public-facing UnPeekLiveData that exposes setValue and postValue as public methods. Whether
 * null values are allowed can be set through a constructor flag or the Builder.
 */
package com.comm.utils;

public class UnPeekLiveData<T> extends ProtectedUnPeekLiveData<T> {

    public UnPeekLiveData(T value) {
        super(value);
    }

    public UnPeekLiveData(T value, Boolean isAllowNullValue) {
        super(value);
        // Sets the inherited flag after the base constructor has taken the initial value.
        this.isAllowNullValue = isAllowNullValue;
    }

    public UnPeekLiveData() {
        super();
    }

    public UnPeekLiveData(Boolean isAllowNullValue) {
        super();
        this.isAllowNullValue = isAllowNullValue;
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    public static class Builder {

        private boolean allowNullValue;

        public Builder setAllowNullValue(boolean allowNullValue) {
            this.allowNullValue = allowNullValue;
            return this;
        }

        /**
         * Builds an instance with no initial value; the flag stays false unless setAllowNullValue
         * was called.
         */
        public <T> UnPeekLiveData<T> build() {
            UnPeekLiveData<T> liveData = new UnPeekLiveData<>();
            liveData.isAllowNullValue = allowNullValue;
            return liveData;
        }

    }
}
