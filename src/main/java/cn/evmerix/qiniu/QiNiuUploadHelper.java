/*
 * Uploads local files to Qiniu storage, each under a key chosen by the server, and sends the
 * requests to the backend's "up" path instead of the SDK's zone host. singleFileUpload turns the
 * SDK's single completion callback into one of success, cancel or failure on a Listener.
 * multiFileUpload chains single uploads one after another and collects the returned keys in file
 * order. All uploads of one helper share one cancelled flag, which they read through the
 * cancellation signal built in options.
 */
package cn.evmerix.qiniu;

import cn.evmerix.data.data.DataInterface;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.http.UrlConverter;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads files with the Qiniu SDK and an upload token; the upload host is the backend's "up" path (DataInterface.getServerUrl()).
 */
public class QiNiuUploadHelper {

    /**
     * Per-file callbacks: after any progress reports, a completed upload reaches exactly one of
     * onSuccess, onCancel or onFail, as the branches in singleFileUpload decide.
     */
    public interface Listener {
        void onSuccess(String key);

        void onProgress(String key, double progress);

        void onFail(ResponseInfo responseInfo);

        void onCancel(ResponseInfo responseInfo);
    }

    /**
     * Run-wide callbacks: onProgress carries the position of the file in the list, and onSuccess
     * gets the keys in file order.
     */
    public interface MultiUploadListener {
        void onSuccess(List<String> keys);

        void onProgress(int index, String key, double progress);

        void onFail(ResponseInfo responseInfo);

        void onCancel(ResponseInfo responseInfo);
    }

    /**
     * Every upload request goes to the host DataInterface.getServerUrl() returns, followed by
     * "up", whatever host the zone names.
     */
    private final UploadManager uploadManager = new UploadManager(new Configuration.Builder()
            .zone(new FixedZone(new String[]{"up.standin"})).urlConverter(new UrlConverter() {
                @Override
                public String convert(String url) {
                    return DataInterface.getServerUrl() + "up" + url.replaceFirst("^(https?://)?[^/]*", "");
                }
            }).build());

    /** The key is left to the server (null); it answers with the key it stored the file under. */
    public void singleFileUpload(File file, String token, final boolean cancel, final Listener listener) {
        // Passing a null key leaves the key to the token and server, which is why onSuccess reads
        // it back from the response.
        uploadManager.put(file, null, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Success is tested before cancellation, and anything neither OK nor cancelled
                // counts as a failure.
                if (info.isOK()) {
                    // The server's "key" field is preferred, with the SDK's key as the fallback
                    // when the field is absent.
                    listener.onSuccess(response.optString("key", key));
                } else if (info.isCancelled()) {
                    listener.onCancel(info);
                } else {
                    listener.onFail(info);
                }
            }
        }, options(cancel, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                listener.onProgress(key, percent);
            }
        }));
    }

    /** One file after the other; the first failure or cancel ends the run. */
    public void multiFileUpload(final List<File> files, final String token, final boolean cancel, final MultiUploadListener listener) {
        // The size of keys is both the count of finished files and the index of the next file to
        // upload.
        final List<String> keys = new ArrayList<>();
        new Object() {
            void next() {
                // An empty list reaches onSuccess at once with no keys.
                if (keys.size() == files.size()) {
                    listener.onSuccess(keys);
                    return;
                }
                // Captured per call, so progress for the second file reports index 1 even after
                // more keys are added.
                final int index = keys.size();
                singleFileUpload(files.get(index), token, cancel, new Listener() {
                    @Override
                    public void onSuccess(String key) {
                        keys.add(key);
                        // The next file starts only from the previous file's success callback, so
                        // uploads never overlap; onFail and onCancel do not call next, which ends
                        // the run.
                        next();
                    }

                    @Override
                    public void onProgress(String key, double progress) {
                        listener.onProgress(index, key, progress);
                    }

                    @Override
                    public void onFail(ResponseInfo responseInfo) {
                        listener.onFail(responseInfo);
                    }

                    @Override
                    public void onCancel(ResponseInfo responseInfo) {
                        listener.onCancel(responseInfo);
                    }
                });
            }
        }.next();
    }

    /**
     * Volatile because the SDK reads it through the cancellation signal, possibly on a thread
     * other than the caller of cancel(); nothing resets it, so after cancel() every later upload
     * through this helper is cancelled too.
     */
    private volatile boolean cancelled;

    /** Cancels the uploads under way and any started later; an upload also starts cancelled when its cancel argument is true. */
    public void cancel() {
        cancelled = true;
    }

    private UploadOptions options(final boolean cancel, UpProgressHandler progress) {
        // The progress handler and the cancellation signal are the only options set here.
        return new UploadOptions(null, null, false, progress, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                // Cancelled when either the per-call flag or the helper-wide flag is set.
                return cancel || cancelled;
            }
        });
    }
}
