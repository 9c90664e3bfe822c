// Stand-in for the PRDownloader library (minified names): the executor that runs downloads on
// daemon threads.
package c.c.h;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 {
    public final ExecutorService a = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "download");
        thread.setDaemon(true);
        return thread;
    });
}
