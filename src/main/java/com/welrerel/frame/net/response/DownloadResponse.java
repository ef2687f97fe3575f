/*
 * Reply type that adds the local file a download was written to.
 */
package com.welrerel.frame.net.response;

import java.io.File;

public class DownloadResponse extends BaseResponse {
    public File file;// 下载到本地的文件
}
