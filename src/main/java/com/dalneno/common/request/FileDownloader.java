/*
 * Streams an HTTP GET response body into a file while reporting progress and honouring
 * cancellation through a ProgressListener. downloadFile builds the URL and headers as HttpFetcher
 * does. It runs the call on a new OkHttpClient with 30-second connect and read timeouts. Transport
 * errors and non-2xx statuses become NetworkException. The body is then copied in 2 KB chunks, and
 * the method returns null when it completes.
 */
package com.dalneno.common.request;

import com.dalneno.common.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class FileDownloader {

    public static String downloadFile(HttpRequest httpRequest, File file,
                                      ProgressListener listener)
            throws NetworkException, IOException {
        String url = UrlUtils.buildUrl(httpRequest.getUrl(),
                httpRequest.getParams());
        Headers headers = Headers.of(httpRequest.getHeaders());
        Request request = new Request.Builder().url(url).headers(headers)
                .get().build();

        OkHttpClient client = new OkHttpClient();
        client = client.newBuilder().connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS).build();

        Response okhttpResponse = null;
        try {
            okhttpResponse = client.newCall(request).execute();
        } catch (Exception e) {
            throw new NetworkException(e);
        }
        if (!okhttpResponse.isSuccessful()) {
            okhttpResponse.close();
            throw new NetworkException(okhttpResponse.code(),
                    "" + okhttpResponse.message());
        }

        ResponseBody responseBody = okhttpResponse.body();
        BufferedSink fileSink = Okio
                .buffer(Okio.sink(file));
        BufferedSource source = Okio.buffer(responseBody.source());
        try {
            byte[] buffer = new byte[2 * 1024];

            int length = -1;
            int receivedBytes = 0;
            // Cancellation is checked before each read; stopping early leaves the partly written
            // file in place, because the streams are closed but the file is not deleted.
            while (!listener.isCancelled()
                    && (length = source.read(buffer)) != -1) {
                // Flushed before the progress call, so the file is complete when 100% is reported.
                fileSink.write(buffer, 0, length).flush();
                receivedBytes += length;
                // OkHttp reports contentLength as -1 when the server sends no length, so listeners
                // can receive a total of -1.
                listener.onProgress(responseBody.contentLength(), receivedBytes);
            }
            fileSink.flush();
        } catch (Exception e) {
            // Any read or write failure is rewrapped as IOException, and the finally block closes
            // both the file sink and the body source.
            throw new IOException(e);
        } finally {
            FileUtil.close(fileSink);
            FileUtil.close(source);
        }
        return null;
    }


}
