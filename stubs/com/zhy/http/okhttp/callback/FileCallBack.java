// Stand-in for zhy okhttputils (not served): saves the response body to a file, reporting progress on the main thread.
package com.zhy.http.okhttp.callback;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws IOException {
        final long total = response.body().contentLength();
        File dir = new File(destFileDir);
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, destFileName);
        byte[] buf = new byte[2048];
        long sum = 0;
        try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
            int len;
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                final long done = sum;
                // An unknown or zero length reports 0 here; the library divides by total
                // unchecked, giving a negative or infinite fraction.
                OkHttpUtils.getInstance().getDelivery().post(() ->
                        inProgress(total > 0 ? done * 1.0f / total : 0f, total, id));
            }
            fos.flush();
        }
        return file;
    }
}
