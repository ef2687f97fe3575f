/*
 * Copies an HTTP response body to a file in 4 KB reads on the calling thread, creating the folder
 * first when it is missing. After each read it posts the running byte count through
 * NetworkManager's delivery, and onProgress runs there. The returned DownloadResponse carries the
 * written file. Both streams are closed whether the copy finishes or throws.
 */
package com.welrerel.frame.net.callback;

import com.welrerel.frame.net.NetworkManager;
import com.welrerel.frame.net.response.DownloadResponse;
import com.welrerel.frame.utils.comn.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载回调：把响应体写入 destFileDir/destFileName，并在主线程报告进度
 */
public abstract class DownloadCallback extends Callback<DownloadResponse> {

    private String destFileDir;// 保存目录
    private String destFileName;// 保存文件名

    public DownloadCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /**
     * 下载进度，在主线程回调。total is -1 when the server sends no length.
     */
    public abstract void onProgress(long progress, long total);

    @Override
    public DownloadResponse parseNetworkResponse(Response response) throws Exception {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            ResponseBody body = response.body();
            final long total = body.contentLength();
            File dir = new File(destFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // FileOutputStream truncates an existing file of this name, so an earlier download is
            // overwritten.
            File file = new File(dir, destFileName);
            is = body.byteStream();
            fos = new FileOutputStream(file);
            byte[] buf = new byte[4096];
            long sum = 0;
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Copied to a final local because the Runnable runs later while sum keeps growing;
                // e.g. reads of 4096 and 1000 bytes post 4096, then 5096.
                final long progress = sum;
                NetworkManager.getInstance().getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        onProgress(progress, total);
                    }
                });
            }
            fos.flush();
            DownloadResponse resp = new DownloadResponse();
            resp.file = file;
            return resp;
        } finally {
            // Runs after success and after any exception, so the streams are released either way,
            // though a partly written file stays on disk.
            IOUtils.closeIO(is, fos);
        }
    }
}
