package com.adsgreat.base.core;

/** Stand-in for the Adsgreat ad network's ad answer (not the real SDK); a failed one carries its error. */
public class AGNative {

    private final String errorsMsg;

    AGNative(String errorsMsg) {
        this.errorsMsg = errorsMsg;
    }

    public String getErrorsMsg() {
        return errorsMsg;
    }
}
