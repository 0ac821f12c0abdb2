package developer.pro.hussain7ali.capstonestage2;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start on this machine: Robolectric hosts the app as a device would, with the movie API
 * stand-in running, launches the manifest's launcher activity and prints the texts on its screen.
 * Run it with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        TestSupport.startApp();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("== " + main.getString(R.string.app_name) + ": " + main.getLocalClassName());
        for (String text : TestSupport.texts(main.getWindow().getDecorView())) System.out.println("[" + text + "]");
    }
}
