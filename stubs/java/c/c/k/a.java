// Stand-in for the PRDownloader library (minified names): HTTP client that opens a request's URL
// with the config's timeouts and User-Agent.
package c.c.k;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class a {

    public HttpURLConnection a(c.c.m.a request, c.c.l.a config) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.a_4).openConnection();
        conn.setReadTimeout(config.a);
        conn.setConnectTimeout(config.b);
        if (config.c != null) {
            conn.setRequestProperty("User-Agent", config.c);
        }
        return conn;
    }
}
