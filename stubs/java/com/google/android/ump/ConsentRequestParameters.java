// Stand-in for the UMP consent SDK's ConsentRequestParameters: the parameters are accepted and ignored.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {}

    public static final class Builder {
        public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
