package cc.alvavia.wisdomepa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;

import cc.alvavia.toolsmoudle.net.okgo.OKgoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * The start command (README): the app on Robolectric as a phone starts it, with the backend
 * stand-in running and the server setting pointing at it. Prints the screen that shows and, on a
 * first run, the screen after agreeing to the consent dialog. Not a test: surefire runs it only
 * when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        File files = Files.createTempDirectory("backend-files").toFile();
        BackendServer backend = new BackendServer(0, files);
        backend.start();
        System.setProperty(OKgoUtil.SERVER_PROPERTY, backend.url());
        try {
            Screens.freshProcess();
            Activity splash = Screens.launch();
            System.out.println(Screens.describe(splash));
            Dialog consent = Screens.openDialog();
            if (consent != null) {
                View agree = consent.findViewById(R.id.tv_agree);
                System.out.println("tap: " + ((android.widget.TextView) agree).getText());
                agree.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                Activity next = Screens.next(splash);
                System.out.println(next == null ? Screens.describe(splash) : Screens.describe(next));
            }
        } finally {
            System.clearProperty(OKgoUtil.SERVER_PROPERTY);
            backend.stop();
        }
    }
}
