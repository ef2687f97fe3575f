/*
 * Robolectric tests of the account screen reached from the personal centre, run against the
 * parking server that the base classes start. One test changes the avatar through the camera and
 * crop intents, waits for the upload and checks that both screens show the new round red avatar.
 * It then logs out and checks that the account and token are cleared and the centre is reset. The
 * other test checks that a removed SD card blocks the avatar chooser and that a cancelled gallery
 * pick starts nothing further.
 */
package cn.ralnefen.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.welrerel.frame.net.NetworkManager;
import com.welrerel.frame.net.request.BaseRequest;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import cn.ralnefen.parking.module.pcenter.activity.MyAccountActivity;
import cn.ralnefen.parking.module.pcenter.activity.PcenterActivity;
import cn.ralnefen.parking.utils.AccountHelper;

/**
 * Native graphics mode makes Bitmap compress, decode and scale work on real pixels, which the
 * photo and avatar checks depend on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest extends PcenterTestBase {

    @Test
    public void avatarAndLogout() throws IOException {
        login("13800000009");
        ActivityController<PcenterActivity> pcenter = open(PcenterActivity.class, null);
        ImageView pcenterAvatar = pcenter.get().findViewById(R.id.iv_avatar);
        // Paused while the account screen is in front; the later resume is what makes it show the
        // changed avatar, as on returning from that screen.
        pcenter.pause();
        MyAccountActivity account = open(MyAccountActivity.class);
        assertEquals("13800000009", textOf(account.getWindow().getDecorView(), R.id.tv_phone));

        click(account, R.id.avatar_layout);
        // Item 1 of the chooser dialog leads to the camera; item 0, used in the next test, leads
        // to the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent capture = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The camera writes its photo where asked; the crop app hands back a 300x300 square of it.
        Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(photo.getPath())) {
            // A 400x300 JPEG; the crop step below scales it to 300x300, so the square sent back is
            // distorted but still red.
            redPhoto(400, 300).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(account).receiveResult(capture, Activity.RESULT_OK, null);
        Intent crop = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(photo, crop.getData());
        Bitmap square = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(new FileInputStream(crop.getData().getPath())), 300, 300, true);
        // Resets Toastor's rate limit so an earlier toast cannot suppress the success toast.
        allowNextToast();
        shadowOf(account).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", square));
        waitFor(() -> "修改头像成功".equals(lastToast()));
        waitFor(() -> roundRedAvatar(account.findViewById(R.id.iv_avatar)));
        // The user's PIC now points under the server's avatar path, which shows that the upload
        // was stored.
        assertTrue(AccountHelper.getUser().PIC.startsWith(NetworkManager.HOST_ROOT + "avatar/"));
        pcenter.resume();
        waitFor(() -> roundRedAvatar(pcenterAvatar));
        pcenter.pause();

        click(account, R.id.logout);
        // Finishing is awaited because it follows the answer to the dialog rather than the click
        // itself.
        confirm("确定要退出登录吗？");
        waitFor(account::isFinishing);
        assertEquals("已退出登录", lastToast());
        assertFalse(AccountHelper.isLogin());
        assertNull(BaseRequest.token);
        // Back in the personal centre the avatar is empty again.
        pcenter.resume();
        assertEquals("登录/注册", textOf(pcenter.get().getWindow().getDecorView(), R.id.tv_name));
        // A logged-out centre shows the login/register label and no avatar drawable at all.
        assertNull(pcenterAvatar.getDrawable());
    }

    @Test
    public void avatarNeedsCardAndPhoto() {
        login("13800000019");
        MyAccountActivity account = open(MyAccountActivity.class);
        // With the card removed, the avatar control only toasts and creates no chooser dialog.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        clickToToast(account, R.id.avatar_layout, "没有SD卡，无法设置头像");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(account, R.id.avatar_layout);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent gallery = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Cleared first so that the assertion below sees only what the cancelled result starts,
        // which must be nothing.
        shadowOf(account).clearNextStartedActivities();
        shadowOf(account).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(account).getNextStartedActivityForResult());
    }
}
