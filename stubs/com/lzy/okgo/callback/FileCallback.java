/*
 * Stand-in for OkGo's FileCallback (see com.lzy.okgo.OkGo): saves the body into the public Download
 * folder under the url's last path segment, reporting progress on the main thread.
 */
package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback extends Callback<File> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        // The name comes only from the url's last path segment, unlike OkGo, which first tries a
        // file name in the Content-Disposition header.
        String name = response.request().url().pathSegments().get(response.request().url().pathSize() - 1);
        File file = new File(dir, name.isEmpty() ? "download" : name);
        long total = response.body().contentLength();
        long current = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                final Progress progress = new Progress();
                progress.currentSize = current;
                progress.totalSize = total;
                progress.fraction = total > 0 ? (float) current / total : 0;
                mainHandler.post(() -> downloadProgress(progress));
            }
        }
        return file;
    }
}
