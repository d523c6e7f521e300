/*
 * Inflates each file under src/main/res/layout against a set-up AppCompatActivity, so theme
 * attributes resolve. The resource id is looked up by reflecting on R.layout with the file name. A
 * RuntimeException from inflation is rethrown as an AssertionError naming the layout.
 */
package com.allebex.fgoods.res;

import static org.junit.Assert.assertNotNull;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.allebex.fgoods.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Every layout of the app's own inflates with the app's theme, custom views included. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        // The path is relative to the working directory; if it does not exist list() returns null
        // and the loop throws.
        for (String file : new File("src/main/res/layout").list()) {
            String name = file.replace(".xml", "");
            try {
                // The FrameLayout only supplies layout params; attachToRoot false keeps the
                // inflated view unattached.
                assertNotNull(inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(activity), false));
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + name, e);
            }
        }
    }
}
