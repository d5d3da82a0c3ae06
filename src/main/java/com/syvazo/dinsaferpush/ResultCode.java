package com.syvazo.dinsaferpush;

/**
 * HTTP-style status codes carried in SyvazoPushCommand results.
 */
public final class ResultCode {
    /**
     * OK
     */
    public static final int success = 200;

    /**
     * bad Request
     */
    public static final int badRequest = 400;
}
