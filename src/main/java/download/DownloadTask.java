/*
 * OkHttp callback that streams a response body into a file and ends by calling onDownloadFinished
 * once, going through onFailure for every error.
 */
package download;

import android.util.Log;

import database.DatabaseLoader;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

/**
 * Saves a download as file. The body goes to a ".part" file beside it, renamed onto file only once
 * complete, so a failed download leaves no half-written file. The loader is told in every case.
 */
public final class DownloadTask implements Callback {
    public final DatabaseLoader loader;
    /** The caller's kind of download; only stored. */
    public final int kind;
    public final File file;

    public DownloadTask(DatabaseLoader loader, int kind, File file) {
        this.loader = loader;
        this.kind = kind;
        this.file = file;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Log.e("DownloadTask", "Download of " + file.getName() + " failed", e);
        loader.onDownloadFinished();
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Sits in the same directory as the target, so the rename below stays within one
        // filesystem.
        File part = new File(file.getPath() + ".part");
        // try-with-resources closes the response, and with it the body, on every path.
        try (Response r = response) {
            // A non-2xx status is handled like a network error, so no file is written for an error
            // page.
            if (!r.isSuccessful()) {
                throw new IOException("HTTP " + r.code());
            }
            // Creates missing parent directories; if that fails, opening the sink throws
            // FileNotFoundException, an IOException caught below.
            file.getParentFile().mkdirs();
            try (BufferedSink sink = Okio.buffer(Okio.sink(part))) {
                sink.writeAll(r.body().source());
            }
            // renameTo reports failure by returning false rather than throwing, hence the check.
            if (!part.renameTo(file)) {
                throw new IOException("Cannot rename " + part + " to " + file.getName());
            }
        } catch (IOException e) {
            // Removes any partial body; onFailure then logs and tells the loader, and the return
            // keeps the success call below from running a second time.
            part.delete();
            onFailure(call, e);
            return;
        }
        loader.onDownloadFinished();
    }
}
