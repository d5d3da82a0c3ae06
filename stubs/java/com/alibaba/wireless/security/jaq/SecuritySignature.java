package com.alibaba.wireless.security.jaq;

import android.content.Context;
import com.tuya.smart.android.common.utils.HexUtil;
import java.nio.charset.StandardCharsets;
import javax.crypto.spec.SecretKeySpec;

/** Stand-in for the security-guard signing library (a native library no registry serves): an HMAC-SHA256 in place of its native signature. */
public class SecuritySignature {
    public SecuritySignature(Context context) {
    }

    public String sign(String input, String key) throws JAQException {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return com.tuya.smart.android.common.utils.HexUtil.bytesToHexString(mac.doFinal(input.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new JAQException(1);
        }
    }
}
