/*
 * Holds the three stages of the chain built in DownloadManager.download, with step choosing which
 * one apply runs. Stage 0 turns a url into a DownloadInfo carrying the server's content length and
 * a file name cut from the url. Stage 1 sets the resume offset from any file already on disk, and
 * moves to a numbered name when that file is complete. Any other step wraps the info in an
 * Observable backed by DownloadTask. Stages 0 and 2 return Observables for flatMap; stage 1
 * returns a plain value for map.
 */
package app.utils;

import com.college.examination.phone.student.entity.file.DownloadInfo;

import java.io.File;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import okhttp3.Request;
import okhttp3.Response;

public final class DownloadStep implements Function {
    /**
     * 0 selects the length probe, 1 the resume check, and any other value the download.
     */
    public final int step;
    public final DownloadManager downloader;

    @Override
    public final Object apply(Object obj) {
        switch (step) {
            case 0: {
                //创建下载信息并获取文件总长度
                String url = (String) obj;
                DownloadInfo info = new DownloadInfo(url);
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                Request request = builder.build();
                long contentLength = -1L;
                try {
                    // A full GET whose body is closed right after reading its length. A failed
                    // status or an IOException leaves total at -1, and a reported length of 0 is
                    // also treated as unknown.
                    Response response = this.downloader.client.newCall(request).execute();
                    if (response.isSuccessful()) {
                        long length = response.body().contentLength();
                        response.close();
                        if (length != 0L) {
                            contentLength = length;
                        }
                    } else {
                        response.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                info.setTotal(contentLength);
                info.setFileName(url.substring(url.lastIndexOf("/")));
                return Observable.just(info);
            }
            case 1: {
                //根据已存在的文件确定进度，已下载完成的文件则换一个文件名
                DownloadInfo info = (DownloadInfo) obj;
                String fileName = info.getFileName();
                long total = info.getTotal();
                long downloadLength = 0L;
                File file = new File(DownloadManager.downloadPath(), fileName);
                if (file.exists()) {
                    downloadLength = file.length();
                }
                int i = 1;
                // A file at least as long as total counts as finished, so numbered names are
                // tried. With total 5000 and b.pdf at 5000 bytes, b(1).pdf is checked, then
                // b(2).pdf, until one is shorter or missing; its length (0 when missing) becomes
                // the offset. With an unknown total (-1) nothing is renamed and an existing file
                // resumes from its length.
                while (total > 0 && downloadLength >= total) {
                    int dotIndex = fileName.lastIndexOf(".");
                    String newName = dotIndex == -1 ? fileName + "(" + i + ")"
                            : fileName.substring(0, dotIndex) + "(" + i + ")" + fileName.substring(dotIndex);
                    file = new File(DownloadManager.downloadPath(), newName);
                    downloadLength = file.length();
                    i++;
                }
                info.setProgress(downloadLength);
                info.setFileName(file.getName());
                return info;
            }
            default: {
                //开始下载
                DownloadInfo info = (DownloadInfo) obj;
                // DownloadTask is an inner class, so it needs the manager as its outer instance;
                // nothing downloads until flatMap subscribes.
                return Observable.create(this.downloader.new DownloadTask(info));
            }
        }
    }


    public DownloadStep(DownloadManager downloader, int step) {
        this.step = step;
        this.downloader = downloader;
    }

}
