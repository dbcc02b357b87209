// Stand-in for UMP's internal consent failure: an exception with an error code, turned into a ConsentFormError.
package app.consent;

import consent.ConsentFormError;

public final class ConsentFailure extends Exception {
    public final int code;

    public ConsentFailure(String message, int code) {
        super(message);
        this.code = code;
    }

    public ConsentFormError toError() {
        return new ConsentFormError(code, getMessage());
    }
}
