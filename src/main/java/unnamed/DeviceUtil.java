/*
 * Stateless static helpers: a network check, dip-to-pixel conversion, layout lookup by name, JPEG
 * encoding and MD5 hex hashing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;

public final class DeviceUtil {
    /** Whether the device can reach the network now. */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Having no active network gives null, which counts as unavailable.
        return info != null && info.isConnected();
    }

    /** A length in density-independent pixels, in screen pixels. */
    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before the cast rounds to the nearest pixel; for example, 10 dip at density
        // 1.75 is 17.5, and adding 0.5 gives 18.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The id of the app's layout of that name, 0 when there is none. */
    public static int getLayoutResource(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    /** A picture as JPEG bytes; with recycle the bitmap is freed afterwards. */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 85 of 100, written into the in-memory stream.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        // Recycling happens only after compress has finished, so the encoded bytes are already
        // complete.
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /** MD5 of a text, as 32 hex digits. */
    public static String hash(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            // %02x prints each byte unsigned and two digits wide, so 10 becomes "0a" and -1
            // becomes "ff", and the 16 digest bytes always give 32 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
