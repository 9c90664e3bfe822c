// Stand-in for the PRDownloader library (minified names): the download task. It downloads the
// request's URL over HTTP into dir/name and reports start, whole-percent progress, completion or
// failure on the main thread, then removes the request from the queue.
package c.c.l;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public class c_2 implements Runnable {
    private final c.c.m.a r;

    public c_2(c.c.m.a request) {
        this.r = request;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            r.o = c.c.g.RUNNING;
            if (r.m != null) {
                post(r.m::d);
            }
            a config = a.f;
            c.c.k.a client = config.d != null ? config.d : new c.c.k.a();
            conn = client.a(r, config);
            int status = conn.getResponseCode();
            if (status >= 400) {
                throw new IOException("HTTP status " + status);
            }
            File dir = new File(r.b);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            long total = conn.getContentLengthLong();
            try (InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(new File(dir, r.c_4))) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    if (total > 0 && r.j != null) {
                        final int percent = (int) (done * 100 / total);
                        if (percent > lastPercent) {
                            lastPercent = percent;
                            final c.c.d_2 progress = r.j;
                            post(() -> progress.a(percent));
                        }
                    }
                }
            }
            r.o = c.c.g.COMPLETED;
            if (r.k != null) {
                post(r.k::a);
            }
        } catch (IOException | RuntimeException e) {
            r.o = c.c.g.FAILED;
            if (r.k != null) {
                final c.c.b_2 done = r.k;
                post(() -> done.b(c.c.g.FAILED));
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            b_2.a().a.remove(r.n);
        }
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
