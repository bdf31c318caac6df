/*
 * Exercises small helpers under Robolectric. DrawableUtils builds shapes, state selectors and
 * color selectors. PbLoadingUtils switches a hand-built loading layout between spinner, notice and
 * hidden. FileUtils writes bytes only when external storage is mounted and builds android.resource
 * URIs.
 */
package cc.alvavia.toolsmoudle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.alvavia.wisdomepa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ViewAndFileHelpersTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own created activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();

    @Test
    public void drawablesFollowTheirStates() {
        // Only the shape, the corner radius from the second argument and the fill color from the
        // last argument are checked.
        GradientDrawable shape = DrawableUtils.getShape(GradientDrawable.OVAL, 8, 2, Color.RED, Color.BLUE);
        assertEquals(GradientDrawable.OVAL, shape.getShape());
        assertEquals(8f, shape.getCornerRadius(), 0f);
        assertEquals(Color.BLUE, shape.getColor().getDefaultColor());

        Drawable normal = new ColorDrawable(Color.WHITE);
        Drawable down = new ColorDrawable(Color.GRAY);
        StateListDrawable selector = DrawableUtils.getSelector(normal, down);
        selector.setState(new int[]{android.R.attr.state_pressed});
        assertSame(down, selector.getCurrent());
        // A focused but not pressed state falls through to the normal drawable, so the non-pressed
        // entry acts as the default.
        selector.setState(new int[]{android.R.attr.state_focused});
        assertSame(normal, selector.getCurrent());

        // The first color is the default and the second applies while pressed, e.g. pressed gives
        // GREEN and focused gives BLACK.
        ColorStateList colors = DrawableUtils.getColorSelector(Color.BLACK, Color.GREEN);
        assertEquals(Color.GREEN, colors.getColorForState(new int[]{android.R.attr.state_pressed}, 0));
        assertEquals(Color.BLACK, colors.getColorForState(new int[]{android.R.attr.state_focused}, 0));
    }

    @Test
    public void loadingViewSwitchesBetweenStates() {
        // The loading layout holds a progress bar and a notice text as its two children.
        RelativeLayout loading = new RelativeLayout(activity);
        ProgressBar bar = new ProgressBar(activity);
        TextView notice = new TextView(activity);
        loading.addView(bar);
        loading.addView(notice);

        PbLoadingUtils.loading(loading);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.GONE, notice.getVisibility());

        ColorDrawable icon = new ColorDrawable(Color.RED);
        PbLoadingUtils.showErrorOrEmpty(loading, "暂无数据", icon);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("暂无数据", notice.getText().toString());
        // Index 1 of getCompoundDrawables is the top drawable, so the icon is shown above the
        // message.
        assertSame(icon, notice.getCompoundDrawables()[1]);

        PbLoadingUtils.showContent(loading);
        // Showing content hides the whole loading layout, not only its children.
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void savesFilesAndNamesResources() throws Exception {
        File dir = new File(activity.getExternalFilesDir(null), "shots");
        byte[] data = {1, 2, 3};
        // With storage reported as removed, saving only shows a toast and writes nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        FileUtils.saveBitmap(dir.getPath(), "a.png", data, activity);
        assertEquals("请检查SD卡是否可用", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(dir, "a.png").exists());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FileUtils.saveBitmap(dir.getPath(), "a.png", data, activity);
        // Once storage is mounted, the same call creates the folder's file with the bytes
        // unchanged.
        assertArrayEquals(data, Files.readAllBytes(new File(dir, "a.png").toPath()));

        // The URI is built from the package name, the resource type and the entry name.
        assertEquals("android.resource://cc.alvavia.wisdomepa/mipmap/ic_launcher",
                FileUtils.getResourcesUri(activity, R.mipmap.ic_launcher));
    }
}
