package com.httpdns;

/**
 * Stand-in for the HTTPDNS client (outside code): it would resolve host names over HTTP in the
 * background and answer from its cache. Here the cache stays empty, so callers fall back to the
 * system DNS.
 */
public class HttpDnsClient {

    public String[] getIpsByHostAsync(String host) {
        return new String[0];
    }
}
