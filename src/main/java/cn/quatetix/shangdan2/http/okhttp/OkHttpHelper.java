/*
 * Opens HttpURLConnection instances that are backed by OkHttp.
 */
package cn.quatetix.shangdan2.http.okhttp;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.net.HttpURLConnection;
import java.net.URL;

public class OkHttpHelper {
    /**
     * A single client and URL factory are created once for the class and shared by every
     * getConnection call, so all connections use the same OkHttp client.
     */
    static final OkHttpClient okHttpClient = new OkHttpClient();
    final static OkUrlFactory factory = new OkUrlFactory(okHttpClient);

    public static HttpURLConnection getConnection(URL url) {
        return factory.open(url);
    }
}
