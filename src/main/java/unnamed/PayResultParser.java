/*
 * The constructor keeps the text between "result={" and the last '}'. verify splits that text at
 * "&sign_type=" and checks the part before it with SHA1withRSA against a Base64 X.509 key. Any
 * failure makes verify return 1.
 */
package unnamed;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Reads the payment SDK's answer "resultStatus={..};memo={..};result={..}". A result that carries
 * a signature ("...&sign_type=\"RSA\"&sign=\"..\"") is checked against the server's public key.
 */
public final class PayResultParser {
    private final String result;

    public PayResultParser(String answer) {
        int start = answer.indexOf("result={");
        // Math.max keeps the end at or after the start, so a reply without a later '}' yields an
        // empty result instead of throwing.
        this.result = start < 0 ? "" : answer.substring(start + "result={".length(), Math.max(start + "result={".length(), answer.lastIndexOf('}')));
    }

    /** 1 when the result is signed and the signature does not match the key; 0 otherwise. */
    public int verify(String key) {
        int sign = result.indexOf("&sign_type=");
        if (sign < 0) {
            return 0;
        }
        try {
            // For a="1"&sign_type="RSA"&sign="XYZ", the signed text is a="1" and the signature is
            // XYZ; the final character, the closing quote, is dropped.
            String signature = result.substring(result.indexOf("&sign=\"", sign) + "&sign=\"".length(), result.length() - 1);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
            Signature check = Signature.getInstance("SHA1withRSA");
            check.initVerify(publicKey);
            check.update(result.substring(0, sign).getBytes("UTF-8"));
            return check.verify(Base64.decode(signature, Base64.DEFAULT)) ? 0 : 1;
        } catch (Exception e) {
            return 1;
        }
    }
}
