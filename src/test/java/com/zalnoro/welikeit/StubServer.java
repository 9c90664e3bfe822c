/*
 * Runs the stub API as a child java process for the whole test run and lets tests wait, on
 * Robolectric's main looper, for results from other threads.
 */
package com.zalnoro.welikeit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.time.Duration;
import java.io.InputStreamReader;
import java.util.function.BooleanSupplier;

/**
 * Starts the stub API server (stubs/server) once per test JVM on the proxy port that surefire's
 * argLine names, and waits on the main looper for what background work delivers.
 */
public final class StubServer {
    private static Process process;

    public static synchronized void start() throws Exception {
        if (process != null) {
            return;
        }
        // The server listens on the port the tests use as the HTTP proxy, so the app's requests
        // reach it; 18765 is the port when the property is unset.
        String port = System.getProperty("http.proxyPort", "18765");
        // The java launcher runs the source file directly, and stderr is merged into stdout so one
        // reader sees everything.
        process = new ProcessBuilder("java", "stubs/server/ApiServer.java", port).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        // Blocks until a line contains listening, and start fails if the output ends first.
        for (String line; (line = out.readLine()) != null; ) {
            if (line.contains("listening")) {
                return;
            }
        }
        throw new IllegalStateException("stub server did not start");
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Each pass runs tasks due within 20 ms of Robolectric's clock, then sleeps 20 ms of
            // real time so that background threads can post.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }
}
