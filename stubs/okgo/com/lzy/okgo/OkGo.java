// Stand-in for the OkGo HTTP library, which the registries do not serve: only the calls that
// DownloadUtil makes, downloading for real with OkHttp.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkHttpClient sClient = new OkHttpClient();
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static class GetRequest<T> {
        private final okhttp3.Request.Builder mBuilder;

        GetRequest(String url) {
            mBuilder = new okhttp3.Request.Builder().url(url);
        }

        public GetRequest<T> tag(Object tag) {
            mBuilder.tag(tag);
            return this;
        }

        /**
         * Downloads into the callback's folder and file, reporting progress, then the file or the
         * failure, on the main thread.
         */
        public void execute(final FileCallback callback) {
            // Unlike OkGo, no onStart or onFinish is called around the download; the callback only
            // gets progress, then onSuccess or onError.
            sClient.newCall(mBuilder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    fail(callback, e);
                }

                @Override
                public void onResponse(Call call, okhttp3.Response response) {
                    File file = new File(callback.getDestFileDir(), callback.getDestFileName());
                    try (InputStream in = response.body().byteStream()) {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        long total = response.body().contentLength();
                        long current = 0;
                        file.getParentFile().mkdirs();
                        try (OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                                current += n;
                                // Each chunk of up to 8192 bytes posts a Progress with only
                                // totalSize and currentSize set; OkGo's own Progress also fills
                                // fraction and speed, which stay zero here.
                                final Progress progress = new Progress();
                                progress.totalSize = total;
                                progress.currentSize = current;
                                sHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.downloadProgress(progress);
                                    }
                                });
                            }
                        }
                        final Response<File> result = new Response<>(file, null);
                        sHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(result);
                            }
                        });
                    } catch (IOException e) {
                        fail(callback, e);
                    }
                }
            });
        }

        private static void fail(final FileCallback callback, Throwable e) {
            final Response<File> result = new Response<>(null, e);
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(result);
                }
            });
        }
    }
}
