package com.alibaba.wireless.security.jaq;

/** Stand-in for the security-guard signing library's exception (a native library no registry serves). */
public class JAQException extends Exception {
    private final int errorCode;

    public JAQException(int errorCode) {
        super("JAQ error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
