/*
 * Checks the cache entry of the settings screen: it shows the summed size of the internal and
 * external cache directories, and a confirmed clear deletes their files and shows zero.
 */
package cn.ralnefen.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import cn.ralnefen.parking.module.pcenter.activity.SettingActivity;

public class SettingsTest extends PcenterTestBase {

    @Test
    public void cacheSizeAndClear() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        File cached = new File(app.getCacheDir(), "pages/page.tmp");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        File external = new File(app.getExternalCacheDir(), "photo.jpg");
        Files.write(external.toPath(), new byte[1024]);

        SettingActivity setting = open(SettingActivity.class);
        View root = setting.getWindow().getDecorView();
        // 2048 bytes in a subfolder of the internal cache plus 1024 in the external cache make
        // 3072 bytes, shown as 3.0KB. Both directories and nested folders must therefore be
        // counted.
        assertEquals("3.0KB", textOf(root, R.id.clear_cache_number));
        click(setting, R.id.layout_clear_cache);
        confirm("确定要清除缓存吗？");
        assertEquals("缓存已清除", lastToast());
        // An emptied cache reads 0.0B, and neither file may be left.
        assertEquals("0.0B", textOf(root, R.id.clear_cache_number));
        assertFalse(cached.exists() || external.exists());
    }
}
