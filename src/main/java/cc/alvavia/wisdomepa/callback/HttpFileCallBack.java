/*
 * Receives a file download's outcome through the OkGo library: the finished File, Progress
 * updates, and a bare error signal that carries no details.
 */
package cc.alvavia.wisdomepa.callback;

import com.lzy.okgo.model.Progress;

import java.io.File;

public interface HttpFileCallBack {
    void OnSuccessCallBack(File response);
    void onError();
    void DownloadProgress(Progress progress);
}
