package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** HTTP GET to the server; replies are JSON objects. */
public final class HttpClient {
    /**
     * Fetches a URL and parses the reply. The cache time, the cache flag and the last flag are
     * the callers' hints; this client keeps no cache and sends every request to the server.
     */
    public static JSONObject request(Context context, String url, int cacheTime, boolean useCache, boolean direct) throws Exception {
        ApiClient.logDebug("HttpClient", url);
        return new JSONObject(new String(get(url), "UTF-8"));
    }

    public static Bitmap downloadBitmap(Context context, String url) throws IOException {
        byte[] data = get(url);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** Sends data, such as a file, by POST and parses the reply. */
    public static JSONObject post(Context context, String url, byte[] body) throws Exception {
        ApiClient.logDebug("HttpClient", url);
        return new JSONObject(new String(get(url, body), "UTF-8"));
    }

    private static byte[] get(String url) throws IOException {
        return get(url, null);
    }

    private static byte[] get(String url, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        try {
            if (body != null) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            if (connection.getResponseCode() != 200) {
                throw new IOException("HTTP " + connection.getResponseCode() + ": " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
