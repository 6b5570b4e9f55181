/*
 * Uploads local image files to Qiniu storage in two steps: it first asks the repository for an
 * upload token and domain, then sends the files and reports every outcome to one Listener. The
 * domain from the token response is kept in a field and joined with each returned key to form
 * public URLs. One file goes through the single-file upload and several through the multi-file
 * upload, which reports both the key list and a comma-joined URL string. onDestroy releases the
 * repository and cancels the upload helper.
 */
package com.obrifen.app.helper;

import cn.evmerix.data.data.callBack.DataCallBack;
import cn.evmerix.data.data.provider.common.CommonRepository;
import cn.evmerix.data.http.apiBean.ApiErrorBean;
import cn.evmerix.data.http.bean.common.QiNiuTokenBean;
import cn.evmerix.qiniu.QiNiuUploadHelper;

import com.qiniu.android.http.ResponseInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageUploadHelper {

    /**
     * Single uploads report only onSuccess(String); multi-file uploads call onSuccess(List,
     * String) first and then onSuccess(String).
     */
    public interface Listener {
        void onSuccess(String urls);

        void onSuccess(List<String> keys, String domain);

        void onProgress(double progress);

        void onFail(String errorMsg);

        void onCancel();
    }

    private QiNiuUploadHelper qiNiuUploadHelper;
    private CommonRepository commonRepository;
    private String domain;
    private boolean cancelToggle = false;

    public ImageUploadHelper() {
        qiNiuUploadHelper = new QiNiuUploadHelper();
        commonRepository = new CommonRepository();
    }

    public void attemptUpload(final List<String> paths, final Listener listener) {
        commonRepository.getQiNiuToken(new DataCallBack<QiNiuTokenBean>() {
            @Override
            public void onSuccess(QiNiuTokenBean response) {
                // The domain must be stored before startUpload runs, because the upload callbacks
                // read this field to build the URLs.
                domain = response.domain;
                startUpload(paths, response.token, listener);
            }

            @Override
            public void onError(ApiErrorBean response) {
                // A token failure ends the attempt here; no file is read or uploaded.
                listener.onFail(response.getInfo());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void startUpload(List<String> paths, String token, final Listener listener) {
        // Reset on every upload; after onDestroy, qiNiuUploadHelper still cancels every upload.
        cancelToggle = false;
        // Missing and zero-length files are dropped without notice; when none remain, neither
        // upload branch runs and the listener gets no callback.
        List<File> files = new ArrayList<>();
        if (paths != null) {
            for (String path : paths) {
                File file = new File(path);
                if (file.exists() && file.length() > 0) {
                    files.add(file);
                }
            }
        }
        if (files.size() == 1) {
            qiNiuUploadHelper.singleFileUpload(files.get(0), token, cancelToggle, new QiNiuUploadHelper.Listener() {
                @Override
                public void onSuccess(String key) {
                    listener.onSuccess(domain + "/" + key);
                }

                @Override
                public void onProgress(String key, double progress) {
                    listener.onProgress(progress);
                }

                @Override
                public void onFail(ResponseInfo responseInfo) {
                    listener.onFail(responseInfo.error);
                }

                @Override
                public void onCancel(ResponseInfo responseInfo) {
                    listener.onCancel();
                }
            });
        } else if (files.size() > 1) {
            final int count = files.size();
            qiNiuUploadHelper.multiFileUpload(files, token, cancelToggle, new QiNiuUploadHelper.MultiUploadListener() {
                @Override
                public void onSuccess(List<String> keys) {
                    listener.onSuccess(keys, domain);
                    // Example: domain d and keys a and b build d/a,d/b, and the substring then
                    // drops the trailing comma, leaving d/a,d/b.
                    String urls = "";
                    for (String key : keys) {
                        urls += domain + "/" + key + ",";
                    }
                    urls = urls.substring(0, urls.length() - 1);
                    listener.onSuccess(urls);
                }

                @Override
                public void onProgress(int index, String key, double progress) {
                    // Overall progress counts the files before this one plus the fraction of the
                    // current file: the file at index 1, half done, out of four gives (1 + 0.5) /
                    // 4 = 0.375.
                    double temp = (index + progress) / count;
                    listener.onProgress(temp);
                }

                @Override
                public void onFail(ResponseInfo responseInfo) {
                    listener.onFail(responseInfo.error);
                }

                @Override
                public void onCancel(ResponseInfo responseInfo) {
                    listener.onCancel();
                }
            });
        }
    }

    /**
     * Releases the repository, sets the cancel flag and cancels the upload under way.
     */
    public void onDestroy() {
        commonRepository.onDestroy();
        cancelToggle = true;
        qiNiuUploadHelper.cancel();
    }
}
