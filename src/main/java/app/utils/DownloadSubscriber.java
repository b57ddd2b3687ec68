/*
 * Base observer for DownloadManager.download: it keeps the Disposable, ignores progress and prints
 * errors, and leaves onComplete to subclasses.
 */
package app.utils;

import com.college.examination.phone.student.entity.file.DownloadInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 自定义回调类-用于监听下载回调
 */
public abstract class DownloadSubscriber implements Observer<DownloadInfo> {
    /**
     * Disposing this stops further progress callbacks and skips DownloadTask's onComplete.
     */
    public Disposable subscription;
    @Override
    public void onSubscribe(Disposable d) {
        subscription = d;
    }

    @Override
    public void onNext(DownloadInfo downloadInfo) {

    }

    @Override
    public void onError(Throwable e) {
        //注意:一定要处理异常
        e.printStackTrace();
    }



}
