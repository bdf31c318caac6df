/*
 * Follows a mini program from the RN module's openRnApp call to its screen, against a backend
 * serving a zip. The loading screen downloads and unpacks the zip and then starts CommonRNActivity
 * with the component name, version and bundle path. The tests check that unpacking keeps entries
 * inside their folder and that the screen closes when nobody is logged in. They also check that a
 * preloaded ReactRootView is reused across activity instances and handed back to the application
 * on destroy, that an earlier zip in bundle storage is not reused, and that a failed download
 * toasts and closes.
 */
package cc.alvavia.wisdomepa.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.ViewGroup;

import cc.alvavia.toolsmoudle.SPrefUtils;
import cc.alvavia.wisdomepa.BackendRule;
import cc.alvavia.wisdomepa.Screens;
import cc.alvavia.wisdomepa.rn.base.LoadRNActivity;
import cc.alvavia.wisdomepa.rn.preloadreact.ReactNativePreLoader;
import cc.alvavia.wisdomepa.util.LauncherAppUtils;

import com.facebook.react.ReactRootView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MiniProgramTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The rule gives each test a fresh process and its own backend and file folder.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void serveAZip() throws Exception {
        // Besides the bundle, the zip holds an entry whose name climbs two folders up, to check
        // that unpacking does not write outside its target.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(backend.files(), "app.zip")))) {
            zip.putNextEntry(new ZipEntry("AndroidBundle/index.android.bundle"));
            zip.write("bundle".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("../../outside.txt"));
            zip.write("no".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
    }

    /**
     * Calls the module as JS would, with name, version, component and URL, then starts the
     * activity the RN home launched for it.
     */
    private Activity openMiniProgram(String fileUrl, int version) throws Exception {
        Activity home = Screens.rnHome();
        Screens.rnModule().openRnApp("环保小程序", version, "WaterQuality", fileUrl);
        return Screens.start(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void downloadUnpackAndShowThePreloadedView() throws Exception {
        Activity load = openMiniProgram(backend.server().url() + "/files/app.zip", 100);
        // The download answers on another thread, so the main looper is run until the loading
        // screen starts its next activity.
        Screens.await(() -> shadowOf(load).peekNextStartedActivity() != null);
        Intent common = shadowOf(load).getNextStartedActivity();
        assertTrue(load.isFinishing());
        assertEquals(CommonRNActivity.class.getName(), common.getComponent().getClassName());
        assertEquals("WaterQuality", common.getStringExtra("componentName"));
        // The int version 100 arrives in the extras as the string "100".
        assertEquals("100", common.getStringExtra("version"));
        File bundle = new File(common.getStringExtra("path"));
        assertEquals("bundle", new String(Files.readAllBytes(bundle.toPath()), StandardCharsets.UTF_8));
        // The unpack root is two levels above the bundle file, and runtime is two levels above
        // that. So "../../outside.txt" would land directly in runtime, which is checked next.
        File runtime = bundle.getParentFile().getParentFile().getParentFile().getParentFile();
        assertEquals("runtime", runtime.getName());
        assertFalse(new File(runtime, "outside.txt").exists());

        CommonRNActivity closed = (CommonRNActivity) Screens.start(common);
        assertTrue(closed.isFinishing()); // nobody is logged in

        // With the login flag set, the same intent now keeps CommonRNActivity open.
        SPrefUtils.put(app, "hasLogin", true);
        // The controller is kept so the activity can later be driven through pause, stop and
        // destroy.
        ActivityController<CommonRNActivity> controller = Robolectric.buildActivity(CommonRNActivity.class, common).setup();
        CommonRNActivity mini = controller.get();
        // The preloader is keyed by component and version and hands back the view that is now
        // attached.
        ReactRootView view = ReactNativePreLoader.getReactRootView("WaterQuality", "100");
        assertEquals("WaterQuality", view.getJSModuleName());
        assertSame(mini, ((ViewGroup) view.getParent()).getContext());
        assertSame(mini, Screens.reactContext().getCurrentActivity());
        // While the screen is open, its component is listed as running.
        assertTrue(LauncherAppUtils.isComponentContains("WaterQuality"));

        assertSame(mini, ((ContextWrapper) view.getContext()).getBaseContext());

        // After destroy, the view is detached and rewrapped around the application, the component
        // is no longer listed, and React has no current activity.
        controller.pause().stop().destroy();
        assertNull(view.getParent());
        assertSame(app, ((ContextWrapper) view.getContext()).getBaseContext()); // not the closed screen
        assertFalse(LauncherAppUtils.isComponentContains("WaterQuality"));
        assertNull(Screens.reactContext().getCurrentActivity());
        // A new instance reuses the same preloaded view, now parented and wrapped by the new
        // activity.
        CommonRNActivity again = (CommonRNActivity) Screens.start(common);
        assertSame(view, ReactNativePreLoader.getReactRootView("WaterQuality", "100"));
        assertSame(again, ((ViewGroup) view.getParent()).getContext());
        assertSame(again, ((ContextWrapper) view.getContext()).getBaseContext());
    }

    @Test
    public void aZipAlreadyInSharedStorageIsNotTrusted() throws Exception {
        // The private static bundle folder is read through reflection so a zip can be placed where
        // a downloaded one would be kept.
        Field bundles = LoadRNActivity.class.getDeclaredField("APP_BUNDLE_PATH");
        bundles.setAccessible(true);
        // A zip named for version 9 with different content; opening version 9 must still download,
        // so the bundle reads "bundle", not "replaced".
        File kept = new File((String) bundles.get(null), "环保小程序" + File.separator + "9.android.zip");
        kept.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(kept))) {
            zip.putNextEntry(new ZipEntry("AndroidBundle/index.android.bundle"));
            zip.write("replaced".getBytes(StandardCharsets.UTF_8));
        }
        Activity load = openMiniProgram(backend.server().url() + "/files/app.zip", 9);
        Screens.await(() -> shadowOf(load).peekNextStartedActivity() != null);
        File bundle = new File(shadowOf(load).getNextStartedActivity().getStringExtra("path"));
        assertEquals("bundle", new String(Files.readAllBytes(bundle.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aFailedDownloadSaysSoAndCloses() throws Exception {
        // The backend serves no such file, so the download fails.
        Activity load = openMiniProgram(backend.server().url() + "/files/missing.zip", 7);
        Screens.await(load::isFinishing);
        assertEquals("小程序加载出错", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(load).getNextStartedActivity());
    }
}
