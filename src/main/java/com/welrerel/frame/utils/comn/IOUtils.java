/*
 * Closes any number of streams in one call, as DownloadCallback's finally block does.
 */
package com.welrerel.frame.utils.comn;

import java.io.Closeable;
import java.io.IOException;

/**
 * IO工具类
 */
public class IOUtils {

    /**
     * 关闭流：跳过null，忽略关闭时的异常
     */
    public static void closeIO(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    // Each close is tried separately, so an IOException from one does not leave
                    // later streams open.
                    closeable.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
