/*
 * Exercises the version check against the server's AppUpdateVersion replies. The map screen shows
 * an update dialog when a newer version exists, and a version marked as ignored isn't offered at
 * the next start but is offered on a manual check from the personal centre. Confirming downloads
 * the APK and starts its install, while a failed download still closes its progress dialog. A
 * dialog for a version without a URL starts no download, and a manual check with nothing newer
 * ends in a toast. A @Before step clears the progress dialog that the singleton manager keeps.
 */
package cn.ralnefen.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import com.welrerel.common.version.AppVersionInfo;
import com.welrerel.common.version.AppVersionManager;
import com.welrerel.common.version.UpdateDialog;

import cn.ralnefen.parking.module.pcenter.activity.PcenterActivity;

public class VersionUpdateTest extends AppTestBase {

    /**
     * Returns the first shown dialog that is an UpdateDialog and still showing, or null; dismissed
     * ones from earlier in the test are passed over.
     */
    private static UpdateDialog shownUpdateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdateDialog && dialog.isShowing()) {
                return (UpdateDialog) dialog;
            }
        }
        return null;
    }

    private static long versionReplies() {
        // Counts the logged AppUpdateVersion replies, so a test can tell that a check was answered
        // even when no dialog follows.
        return ShadowLog.getLogs().stream().filter(l -> l.msg.startsWith("response:serviceCode=AppUpdateVersion")).count();
    }

    private static UpdateDialog startMapAndWaitForDialog() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the map screen's version check brings up an update dialog.
        waitFor(() -> shownUpdateDialog() != null);
        return shownUpdateDialog();
    }

    @Test
    public void newerVersionDialogIgnoredAtNextStartButNotOnManualCheck() throws Exception {
        UpdateDialog dialog = startMapAndWaitForDialog();
        assertEquals("发现新版本：1.1", textOf(dialog.getWindow().getDecorView(), R.id.tv_version_title));
        assertEquals("1. 停车场空位实时更新\n2. 修复若干问题", textOf(dialog.getWindow().getDecorView(), R.id.tv_version_desc));
        View ignore = dialog.findViewById(R.id.cbx_ignore);
        assertEquals(View.VISIBLE, ignore.getVisibility());
        // Ticking ignore before cancel closes the dialog and, as the second start shows, keeps the
        // version from being offered again.
        ignore.performClick();
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());

        Robolectric.buildActivity(MainActivity.class).setup();
        // The first start made one reply, so a count of 2 means the second start's check has been
        // answered.
        waitFor(() -> versionReplies() == 2);
        // The sleep and the idle give any dialog that the reply would post time to appear, so the
        // null check below can't pass too early.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shownUpdateDialog());

        PcenterActivity pcenter = Robolectric.buildActivity(PcenterActivity.class).setup().get();
        pcenter.findViewById(R.id.layout_version_update).performClick();
        // A manual check shows the same version again despite the ignore.
        waitFor(() -> shownUpdateDialog() != null);
    }

    @Before
    public void noProgressDialogYet() throws Exception {
        // The manager is a singleton and keeps its progress dialog from an earlier test.
        Field progress = AppVersionManager.class.getDeclaredField("progressDlg");
        progress.setAccessible(true);
        progress.set(AppVersionManager.getInstance(), null);
    }

    @Test
    public void updateDownloadsTheFileAndAsksToInstallIt() throws Exception {
        UpdateDialog dialog = startMapAndWaitForDialog();
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertFalse(dialog.isShowing());
        ProgressDialog downloading = (ProgressDialog) ShadowDialog.getLatestDialog();
        // Confirming swaps the update dialog for a progress dialog titled 正在下载.
        assertEquals("正在下载", shadowOf(downloading).getTitle().toString());

        // When the download ends, the app starts an ACTION_VIEW activity for the file with the APK
        // MIME type.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("parking_1.1.apk", apk.getName());
        // The file must be the zip that the server builds, with version.txt saying versionCode=2.
        // This shows that the body was saved and not only the name.
        try (ZipFile zip = new ZipFile(apk)) {
            String version = new String(zip.getInputStream(zip.getEntry("version.txt")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(version, version.contains("versionCode=2"));
        }
    }

    @Test
    public void failedDownloadClosesItsDialog() {
        UpdateDialog dialog = startMapAndWaitForDialog();
        // With the server stopped the download fails, and the progress dialog must still be
        // dismissed.
        server.stop();
        dialog.findViewById(R.id.btn_confirm).performClick();
        ProgressDialog downloading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在下载", shadowOf(downloading).getTitle().toString());
        waitFor(() -> !downloading.isShowing());
    }

    @Test
    public void updateWithoutDownloadAddressBlocksNothing() {
        // Version info with only a name and no URL, shown directly without asking the server.
        AppVersionInfo info = new AppVersionInfo();
        info.VERSION_NAME = "1.1";
        UpdateDialog dialog = new UpdateDialog.Builder(Robolectric.buildActivity(PcenterActivity.class).setup().get()).create();
        dialog.show(info);
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Confirm must then open no progress dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    /** The server answers an empty version table. */
    @Test
    public void manualCheckWithNoneNewerSaysLatest() throws Exception {
        // The replace only works where the seed JSON writes the field exactly as "VERSION_CODE":
        // 2. At 1, updateVersion returns an empty table to an app whose version code is 1 or
        // above.
        restartServer(data -> data.replace("\"VERSION_CODE\": 2", "\"VERSION_CODE\": 1"));

        PcenterActivity pcenter = Robolectric.buildActivity(PcenterActivity.class).setup().get();
        pcenter.findViewById(R.id.layout_version_update).performClick();
        allowNextToast();
        // A manual check with nothing newer answers with the 已是最新版本 toast and brings up no dialog.
        waitFor(() -> "已是最新版本".equals(lastToast()));
        assertEquals(null, shownUpdateDialog());
    }
}
