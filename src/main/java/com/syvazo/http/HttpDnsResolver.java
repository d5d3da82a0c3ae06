/*
 * OkHttp Dns that asks the application's HTTPDNS client for a host's IPs, and falls back to the
 * system resolver when that client returns null or an empty array.
 */
package com.syvazo.http;

import com.syvazo.SyvaZoApplication;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class HttpDnsResolver implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        List<InetAddress>value = null;
        String[] ips = SyvaZoApplication.getHttpdns().getIpsByHostAsync(hostname);

        if (ips!=null && ips.length>0){
            value = new ArrayList<>();
            for (String ip:ips){
                // getByName parses an IP address string directly, without a lookup.
                value.add(InetAddress.getByName(ip));
            }
        }else {
            value = Dns.SYSTEM.lookup(hostname);
        }

        return value;
    }
}
