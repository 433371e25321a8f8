package com.dalneno.common.request;

import b.ab;
import b.al;
import b.ar;
import b.at;
import b.av;
import b.ay;

import c.h;
import c.i;
import c.p;

import com.dalneno.common.util.IoUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class FileDownloader {

    /**
     * Always returns null; the result lives in the file.
     */
    public static String downloadFile(HttpRequest httpRequest, File file,
                                      ProgressListener listener)
            throws NetworkException, IOException {
        String url = UrlUtils.buildUrl(httpRequest.getUrl(),
                httpRequest.getParams());
        ab headers = ab.a(httpRequest.getHeaders());
        ar request = new at().a(url).a(headers)
                .a().b();

        al client = new al();
        // Each download builds a new client from a fresh instance rather than sharing one.
        client = client.x().a(30, TimeUnit.SECONDS).a();

        av okhttpResponse = null;
        try {
            okhttpResponse = client.a(request).a();
        } catch (Exception e) {
            throw new NetworkException(e);
        }
        if (!okhttpResponse.c()) {
            throw new NetworkException(okhttpResponse.b(),
                    "" + okhttpResponse.d());
        }

        ay responseBody = okhttpResponse.g();
        h fileSink = p
                .a(p.a(file));
        i source = p.a(responseBody.d());
        try {
            // Copies in 2048-byte chunks.
            byte[] buffer = new byte[2 * 1024];

            int length = -1;
            int receivedBytes = 0;
            // Cancellation is checked before each read. Cancelling leaves a partial file, still
            // flushed and closed.
            while (!listener.isCancelled()
                    && (length = source.a(buffer)) != -1) {
                fileSink.c(buffer, 0, length);
                // This count is an int, so it wraps past 2,147,483,647 bytes.
                receivedBytes += length;
                listener.onProgress(responseBody.b(), receivedBytes);
            }
            fileSink.flush();
        } catch (Exception e) {
            throw new IOException(e);
        } finally {
            // Both ends are closed on success, on cancel and on failure.
            IoUtils.closeQuietly(fileSink);
            IoUtils.closeQuietly(source);
        }
        return null;
    }


}
