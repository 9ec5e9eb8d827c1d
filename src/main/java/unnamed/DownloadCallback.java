/*
 * Links a finished download to the pack manager. On success it applies the downloaded file and
 * then completes the given future with null; on failure it completes that future with the error.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.SettableFuture;

import java.io.File;

class DownloadCallback implements FutureCallback<Object> {
    final SettableFuture future;
    final ResourcePackManager manager;
    final File file;

    public void onSuccess(Object result) {
        manager.applyFile(file);
        future.set(null);
    }

    public void onFailure(Throwable ex) {
        future.setException(ex);
    }

    DownloadCallback(ResourcePackManager manager, File file, SettableFuture future) {
        this.manager = manager;
        this.file = file;
        this.future = future;
    }
}
