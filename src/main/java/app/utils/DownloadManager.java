/*
 * Downloads a file from a url into a folder under the public Downloads directory, resuming from a
 * partial file when one exists. download builds an RxJava chain: a filter, then the three
 * DownloadStep stages (probe the length, pick the file name and start offset, stream through
 * DownloadTask). The chain runs on an IO thread and delivers results on the main thread. Each
 * in-flight OkHttp call is kept in tasks by url from when DownloadTask starts it until the chain
 * ends. One manager is shared through getInstance, and its OkHttpClient serves both the probe and
 * the download.
 */
package app.utils;

import android.os.Environment;

import app.ui.ItemClickDispatcher;

import com.college.examination.phone.student.entity.file.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {

    /**
     * Holds the shared manager once getInstance has published one with compare-and-set.
     */
    public static final AtomicReference<DownloadManager> INSTANCE = new AtomicReference<>();

    public OkHttpClient client;
    /**
     * Calls in flight, keyed by url. An entry is removed when its download ends, whether it
     * succeeded or failed.
     */
    public Map<String, Call> tasks;

    public DownloadManager() {
        tasks = new ConcurrentHashMap<>(); // downloads run on several IO threads at once
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        client = builder.build();
    }

    /**
     * Where the downloads are saved: SampleExamApp in the public Downloads folder.
     */
    public static String downloadPath() {
        // Rebuilt on every call from the public Downloads directory; the folder itself is created
        // only later, by DownloadTask.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/SampleExamApp";
    }

    /**
     * Lock-free singleton: racing threads may each build a manager, but only the first
     * compare-and-set wins. The others loop, read the winner and return it, discarding their own.
     */
    public static DownloadManager getInstance() {
        DownloadManager instance;
        do {
            instance = INSTANCE.get();
            if (instance != null) {
                return instance;
            }

            instance = new DownloadManager();
        } while (!INSTANCE.compareAndSet(null, instance));

        return instance;
    }

    /**
     * The url first passes the ItemClickDispatcher filter; if it is dropped, no step runs.
     * subscribeOn puts the whole chain, including the blocking network calls inside DownloadStep,
     * on an IO thread, and observeOn moves every callback to the main thread. doFinally removes
     * the url's call from tasks on completion, error or disposal.
     */
    public void download(String url, DownloadSubscriber subscriber) {
        //指定的方法，过滤作用
        Observable.just(url)
                .filter(new ItemClickDispatcher(this, 15))
                .flatMap(new DownloadStep(this, 0))
                .map(new DownloadStep(this, 1))
                .flatMap(new DownloadStep(this, 2))
                .doFinally(() -> tasks.remove(url))
                .observeOn(AndroidSchedulers.mainThread()) //回调在主线程中执行
                .subscribeOn(Schedulers.io()) // 事件发射在IO线程中
                .subscribe(subscriber); //订阅者
    }

    /**
     * Streams the response body for one DownloadInfo into the download folder and emits the same
     * info object after each chunk as progress. It runs when the flatMap in download subscribes to
     * it.
     */
    public class DownloadTask implements ObservableOnSubscribe<DownloadInfo> {
        public DownloadInfo info;

        public DownloadTask(DownloadInfo downloadInfo) {
            info = downloadInfo;
        }

        @Override
        public void subscribe(ObservableEmitter<DownloadInfo> emitter) throws Exception {
            String url = info.getUrl();
            long startPosition = info.getProgress();
            long endPosition = info.getTotal();

            long total = 0;

            // Emits the starting state, with progress at the resume offset, before any network
            // work.
            emitter.onNext(info);

            //设置每次读取的起始位置和终止位置
            Request.Builder builder = new Request.Builder();
            // Asks for the rest of the file from the saved offset: progress 1000 and total 5000
            // give "bytes=1000-4999", while an unknown total (-1) gives the open-ended
            // "bytes=1000-".
            builder.addHeader("RANGE", "bytes=" + startPosition + "-" + (endPosition > 0 ? endPosition - 1 : ""));
            builder.url(url);
            Request request = builder.build();
            Call call = client.newCall(request);
            // Registered by url while it runs; a second download of the same url replaces the
            // entry.
            tasks.put(url, call);

            // Blocks the IO thread until the response arrives; a network failure throws and
            // reaches the subscriber's onError.
            Response response = call.execute();
            if (!response.isSuccessful()) { // an error page is no part of the file
                response.close();
                throw new IOException("HTTP " + response.code());
            }
            if (response.code() != 206) { // the range was ignored: the whole file comes
                startPosition = 0;
            }
            //文件路径
            String path = downloadPath();
            File fileDir = new File(path);

            if (!fileDir.exists()) { //确保指定文件夹存在
                fileDir.mkdirs();
            }

            // getFileName holds the name that DownloadStep stage 1 chose.
            File file = new File(path, info.getFileName());
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = response.body().byteStream();
                // Opened in append mode when a range body continues the existing file.
                fos = new FileOutputStream(file, startPosition > 0);
                byte[] buffer = new byte[2048];//缓冲数组2kB
                int len;
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;

                    // Progress is absolute, not per session: starting at 1000 with 2048 bytes read
                    // sets 3048.
                    info.setProgress(total + startPosition);
                    //回调下载进度
                    emitter.onNext(info);
                }
                fos.flush();
                //下载完成，移除任务
                tasks.remove(url);
            } finally {
                AppUtils.closeQuietly(is, fos);
            }

            // onComplete is skipped after disposal, so a cancelled subscriber gets no completion.
            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
        }
    }
}
