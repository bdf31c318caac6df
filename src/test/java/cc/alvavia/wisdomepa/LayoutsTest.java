/*
 * Inflates every layout file of the app, finding each resource id through reflection on R.layout
 * by its file name, and fails on the first layout that does not inflate.
 */
package cc.alvavia.wisdomepa;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutOfTheAppInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The path is relative to the working directory, so this runs from the module root.
        String[] layouts = new File("src/main/res/layout").list();
        for (String file : layouts) {
            String name = file.replace(".xml", "");
            // The file name without .xml must match an R.layout field; getField throws for any
            // file with no matching field.
            int id = R.layout.class.getField(name).getInt(null);
            assertNotNull(name, LayoutInflater.from(activity).inflate(id, null));
        }
    }
}
