package com.dalneno.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalneno.common.task.BaseTask;
import com.dalneno.common.task.TaskCallback;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;

/**
 * Starts stubs/server/WallpaperServer (on the test class path) on a free port and points the JVM's
 * HTTP proxy at it, so the app's own URLs reach it.
 */
public final class StubServer {

    public static File dataDir;
    private static Class<?> server;

    public static synchronized void start() throws Exception {
        if (server == null) {
            ServerSocket socket = new ServerSocket(0);
            int port = socket.getLocalPort();
            socket.close();
            dataDir = Files.createTempDirectory("wallpaper-server").toFile();
            server = Class.forName("WallpaperServer");
            server.getMethod("main", String[].class)
                    .invoke(null, (Object) new String[] {String.valueOf(port), dataDir.getPath()});
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
            System.setProperty("http.nonProxyHosts", "");
        }
    }

    /** Requests the server has answered so far. */
    public static long requests() throws Exception {
        Field field = server.getDeclaredField("requests");
        field.setAccessible(true);
        return field.getLong(null);
    }

    /** Runs the task here, delivers its callback on the main looper, and returns the result or throws its error. */
    public static Object run(BaseTask task) throws Exception {
        final Object[] outcome = new Object[2];
        task.setCallback(new TaskCallback() {
            @Override
            public void onSuccess(Object result) {
                outcome[0] = result;
            }

            @Override
            public void onFailed(Exception e) {
                outcome[1] = e;
            }
        });
        task.run();
        shadowOf(Looper.getMainLooper()).idle();
        if (outcome[1] != null) {
            throw (Exception) outcome[1];
        }
        return outcome[0];
    }
}
