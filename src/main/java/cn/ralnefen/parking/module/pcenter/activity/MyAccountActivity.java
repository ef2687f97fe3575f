/*
 * Shows the user's phone and avatar and lets them change the avatar, manage plates or log out.
 * onResume reloads the user from AccountHelper each time and closes the screen when there is none.
 * Changing the avatar runs a chain of activity results keyed by request code: pick from the
 * gallery or capture to a cache file, then crop to a 300x300 square and upload the returned
 * bitmap. The UploadAvatarResponse handler then clears the image caches, shows the new URL and
 * stores it. Logout is confirmed and requested, and a successful LogoutResponse clears the stored
 * account and finishes the screen.
 */
package cn.ralnefen.parking.module.pcenter.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.ralnefen.parking.R;
import cn.ralnefen.parking.base.activity.BaseLoginActivity;
import cn.ralnefen.parking.model.User;
import cn.ralnefen.parking.module.pcenter.bean.LogoutResponse;
import cn.ralnefen.parking.module.pcenter.bean.UploadAvatarResponse;
import cn.ralnefen.parking.netmanager.AvatarManager;
import cn.ralnefen.parking.netmanager.PcenterManager;
import cn.ralnefen.parking.utils.AccountHelper;
import cn.ralnefen.parking.utils.Constant;
import cn.ralnefen.parking.utils.ImageLoaderUtil;

import com.welrerel.frame.net.NetworkManager;
import com.welrerel.frame.ui.Toastor;
import com.welrerel.frame.utils.comn.StringUtils;
import com.welrerel.frame.utils.storage.FileUtils;
import com.welrerel.frame.utils.storage.SPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class MyAccountActivity extends BaseLoginActivity {

    /**
     * Request codes for startActivityForResult, matched in onActivityResult to pick the next step.
     */
    public static final int EDIT_NICKNAME = 0X03;
    private static final int JUMP_GALLERY = 0X00;
    private static final int JUMP_CAPTURE = 0X01;
    private static final int JUMP_ZOOM = 0X02;
    /**
     * The camera writes to this name in the external cache dir, and onCaptureResult rebuilds the
     * same path to read it back.
     */
    private static final String CAPTURE_FILE_NAME = "faceImage.jpg";
    private User mUser;

    /**
     * Kept so the upload response handler can check that the bitmap it sent is still live.
     */
    private Bitmap bitmap;

    @Bind(R.id.middle_title)
    TextView middleTitle;


    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;



    @Bind(R.id.tv_phone)
    TextView phone;

    @Override
    public int getContentViewId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        middleTitle.setText(R.string.my_account);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is read on every resume so stored changes such as a new avatar URL appear. A
        // null user ends the screen before any view is touched.
        mUser = AccountHelper.getUser();
        if (mUser == null) {
            finish();
            return;
        }
        phone.setText(mUser.PHONE);

        if (!StringUtils.isEmpty(mUser.PIC)) {
            // Uses the round-avatar options. An empty PIC leaves whatever image the view already
            // had.
            ImageLoader.getInstance().displayImage(mUser.PIC,ivAvatar, ImageLoaderUtil.roundavatar_options);
        }
    }

    @OnClick(R.id.avatar_layout)
    void onClickAvatarLayout() {
        // Both avatar sources rely on external storage, and capture writes to
        // getExternalCacheDir().
        if (FileUtils.checkSDcard()){
            showSelectPhotoDialog();
        }else {
            Toastor.toast(R.string.cannot_set_avatar_cause_no_sdcard);
        }

    }

    @OnClick(R.id.license_plate_management)
    void onClickLicensePlateManagement() {

        Intent intent = new Intent(this, LicensePlateListActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.logout)
    void onClickLogout() {
        showConfirmLogoutDialog();
    }

    private void showConfirmLogoutDialog() {
        showConfirmDialog(R.string.confirm_to_logout, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Only the logout request is sent here; clearing the account waits for
                // LogoutResponse. The HINT_LICENCE_PLATE flag is reset to false right away,
                // whatever the response turns out to be.
                showProgressDlg();
                dialogInterface.dismiss();
                PcenterManager.logout();

                SPUtils.putBoolen(Constant.SP_NAME,Constant.HINT_LICENCE_PLATE,false);
            }
        });
    }

    public void onEventMainThread(LogoutResponse response) {
        // A failed logout only closes the dialogs, and the account stays signed in.
        closeConfirmDialog();
        closeProgressDlg();
        if (response.success()) {
            logout();
        }
    }

    private void logout() {
        AccountHelper.clear();
        Toastor.toast(R.string.logout_success);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling any step, whether gallery, camera or crop, ends the chain with no upload.
        if (resultCode == Activity.RESULT_CANCELED)
            return;
        switch (requestCode) {
            case JUMP_GALLERY:
                // The gallery result carries the picked image's Uri. The capture result is instead
                // read from the file passed as EXTRA_OUTPUT.
                startPhotoZoom(data.getData());
                break;
            case JUMP_CAPTURE:
                onCaptureResult();
                break;
            case JUMP_ZOOM:
                onZoomResult(data);
                break;
            case EDIT_NICKNAME:
                editNickName(data);
                break;
        }
    }

    private void editNickName(Intent data) {

    }

    private void showSelectPhotoDialog() {
        new AlertDialog.Builder(this).setTitle(getString(R.string.set_avatar))
                .setItems(getResources().getStringArray(R.array.set_avatar_list),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Indexes follow the order of set_avatar_list: 0 opens the gallery
                                // and 1 the camera, and any other index does nothing.
                                switch (which) {
                                    case 0:
                                        goGallery();
                                        break;
                                    case 1:
                                        goCapture();
                                        break;
                                }
                            }
                        }
                ).show();
    }

    private void goGallery() {
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(galleryIntent, JUMP_GALLERY);
    }

    private void goCapture() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT has the camera write the image to this file instead of returning it in the
        // result data.
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getExternalCacheDir(), CAPTURE_FILE_NAME)));
        startActivityForResult(captureIntent, JUMP_CAPTURE);
    }

    private void onCaptureResult() {
        startPhotoZoom(Uri.fromFile(new File(getExternalCacheDir(), CAPTURE_FILE_NAME)));
    }

    private void startPhotoZoom(Uri uri) {
        // Asks for a 1:1 crop with 300x300 output and return-data true, so the cropped bitmap
        // comes back in the result extras under "data" rather than as a file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, JUMP_ZOOM);
    }

    private void onZoomResult(Intent data) {
        // A missing Intent, missing extras, or a null or recycled bitmap skips the upload without
        // showing the progress dialog.
        if (data != null) {
            Bundle extras = data.getExtras();
            if (extras != null) {
                bitmap = extras.getParcelable("data");
                if (bitmap != null && !bitmap.isRecycled()) {
                    showProgressDlg();
                    AvatarManager.uploadAvatar(bitmap);
                }
            }
        }
    }

    public void onEventMainThread(UploadAvatarResponse response) {
        closeProgressDlg();
        // Success also requires the sent bitmap to still be live. Both ImageLoader caches are
        // emptied before the new URL is displayed. imgUrl is prefixed with HOST_ROOT for both
        // display and storage, the same way LoginActivity stores PIC.
        if (response.success() && bitmap != null && !bitmap.isRecycled()) {
            Toastor.toast("修改头像成功");
            ImageLoader.getInstance().clearMemoryCache();
            ImageLoader.getInstance().clearDiskCache();
            ImageLoader.getInstance().displayImage(NetworkManager.HOST_ROOT+response.imgUrl, ivAvatar, ImageLoaderUtil.roundavatar_options);

            // Stored so the next onResume loads the new avatar URL from AccountHelper.
            AccountHelper.setUserAvatar(NetworkManager.HOST_ROOT + response.imgUrl);
        }
    }
}
