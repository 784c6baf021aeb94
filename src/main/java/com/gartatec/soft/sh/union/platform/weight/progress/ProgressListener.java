/*
 * Callbacks for one download: progress snapshots while the body is read, and a read failure with
 * the body's id.
 */
package com.gartatec.soft.sh.union.platform.weight.progress;

import com.gartatec.soft.sh.union.platform.weight.progress.body.ProgressInfo;

/**
 * 下载进度回调，在主线程调用
 */
public interface ProgressListener {

    void onProgress(ProgressInfo progressInfo);

    void onError(long id, Exception e);
}
