// Host stand-in (Robolectric shadow) for the natives of com.velrevia.AesCode.DoAes, which have no library here:
// AES-128 with the JDK on each whole 16-byte block of the buffer, in place, under a key of this stand-in.
package host.velrevia;

import com.velrevia.AesCode.DoAes;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@Implements(DoAes.class)
public class ShadowDoAes {
    private static final SecretKeySpec KEY =
            new SecretKeySpec("host-stand-in-16".getBytes(StandardCharsets.US_ASCII), "AES");

    @Implementation
    protected static int Encrypt(byte[] src, int length) {
        return run(Cipher.ENCRYPT_MODE, src, length);
    }

    @Implementation
    protected static int Decrypt(byte[] src, int length) {
        return run(Cipher.DECRYPT_MODE, src, length);
    }

    /** Returns 0, or -1 when length is outside the buffer. */
    private static int run(int mode, byte[] src, int length) {
        if (src == null || length < 0 || length > src.length) return -1;
        try {
            Cipher c = Cipher.getInstance("AES/ECB/NoPadding");
            c.init(mode, KEY);
            c.doFinal(src, 0, length / 16 * 16, src, 0);
            return 0;
        } catch (GeneralSecurityException e) {
            return -1;
        }
    }
}
