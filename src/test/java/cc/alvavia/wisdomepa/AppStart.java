package cc.alvavia.wisdomepa;


import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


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
        BackendServer backend = Screens.startBackend();
        try {
            Screens.freshProcess();
            Activity splash = Screens.launch();
            System.out.println(Screens.describe(splash));
            Dialog consent = Screens.openDialog();
            if (consent != null) {
                View agree = consent.findViewById(R.id.tv_agree);
                System.out.println("tap: " + ((android.widget.TextView) agree).getText());
                Screens.click(agree);
                Activity next = Screens.next(splash);
                System.out.println(next == null ? Screens.describe(splash) : Screens.describe(next));
            }
        } finally {
            Screens.stopBackend(backend);
        }
    }
}
