/*
 * Wraps HttpURLConnection for the server's JSON API. request and post go through fetch, which
 * reads the whole reply on status 200 and throws IOException on any other status. The bytes are
 * decoded as UTF-8 and parsed into a JSONObject. upload builds a multipart body in memory first,
 * then streams it in 4096-byte chunks while it updates the photo's progress. Every connection uses
 * a 10-second connect timeout and a 20-second read timeout, and is disconnected in finally.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.BaseAdapter;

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
        // A reply that is not a JSON object makes the JSONObject constructor throw JSONException,
        // which propagates to the caller.
        return new JSONObject(new String(fetch(url), "UTF-8"));
    }

    /**
     * Posts files as multipart form data to url?params. While the bytes go out, the photo's
     * progress (0 to 99) is set and the adapter is told on the handler's thread.
     */
    public static JSONObject upload(Context context, String url, String params, FilePart[] parts, Handler handler, final BaseAdapter adapter, AlbumPhoto photo) throws Exception {
        ApiClient.logDebug("HttpClient", url);
        // The boundary is dashes plus the current time in milliseconds, and it must not occur
        // inside any file's bytes.
        String boundary = "----" + System.currentTimeMillis();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (FilePart part : parts) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part.name + "\"; filename=\"" + part.fileName
                    + "\"\r\nContent-Type: " + part.contentType + "\r\n\r\n").getBytes("UTF-8"));
            // A part with null data is sent as an empty file.
            body.write(part.data == null ? new byte[0] : part.data);
            body.write("\r\n".getBytes("UTF-8"));
        }
        // The closing boundary ends with two extra dashes, as multipart requires.
        body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        byte[] data = body.toByteArray();
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "?" + params).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        connection.setDoOutput(true);
        // The length is known up front, so a Content-Length header is sent and the connection need
        // not buffer the body again.
        connection.setFixedLengthStreamingMode(data.length);
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try {
            OutputStream out = connection.getOutputStream();
            for (int sent = 0; sent < data.length; ) {
                int n = Math.min(4096, data.length - sent);
                out.write(data, sent, n);
                sent += n;
                // The product is taken as a long so that sent*99 cannot overflow an int. Example:
                // after 8192 of 10000 bytes the progress is 811008/10000, which is 81, and the
                // last chunk gives 99.
                photo.progress = (int) (sent * 99L / data.length);
                // One notify is posted per chunk, so the adapter refreshes on the handler's thread
                // while this thread keeps writing.
                handler.post(new Runnable() {
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
            out.close();
            // Any status other than 200, including other 2xx codes, throws IOException.
            if (connection.getResponseCode() != 200) {
                throw new IOException("HTTP " + connection.getResponseCode() + ": " + url);
            }
            return new JSONObject(new String(read(connection.getInputStream()), "UTF-8"));
        } finally {
            connection.disconnect();
        }
    }

    public static Bitmap downloadBitmap(Context context, String url) throws IOException {
        byte[] data = fetch(url);
        // decodeByteArray returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /** Sends data, such as a file, by POST and parses the reply. */
    public static JSONObject post(Context context, String url, byte[] body) throws Exception {
        ApiClient.logDebug("HttpClient", url);
        return new JSONObject(new String(fetch(url, body), "UTF-8"));
    }

    private static byte[] fetch(String url) throws IOException {
        return fetch(url, null);
    }

    /**
     * With a null body this is a plain GET. With a body, the body is written in full before the
     * response code is read.
     */
    private static byte[] fetch(String url, byte[] body) throws IOException {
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
            return read(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies up to 8192 bytes per read until the end of the stream. The stream is closed here,
        // not by the caller.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
