/*
 * Uploads a profile picture off the main thread. It saves the bitmap as a JPEG at quality 80 to a
 * fixed file in the app's files directory, reads it back as Base64 and passes that to
 * PcenterManager.editAvatar.
 */
package cn.ralnefen.parking.netmanager;

import android.graphics.Bitmap;
import android.util.Log;

import cn.ralnefen.parking.App;

import com.welrerel.frame.utils.comn.ImageUtils;
import com.welrerel.frame.utils.comn.StringUtils;
import com.welrerel.frame.utils.storage.FileUtils;

public class AvatarManager {
    private static final String DIR = App.context.getFilesDir().getPath() + "/";
    private static final String TMP_NAME = "tmp.jpg";

    public static void uploadAvatar(final Bitmap bitmap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageUtils.saveBitmap(bitmap, DIR, TMP_NAME, 80);
                String fileCode = FileUtils.encodeFileToBase64String(AvatarManager.DIR + TMP_NAME);
                // An empty encoding means nothing is sent.
                if (!StringUtils.isEmpty(fileCode)) {
                    Log.i("appdev","fileCode = "+fileCode);
                    PcenterManager.editAvatar(fileCode);
                }
            }
        }).start();
    }
}
