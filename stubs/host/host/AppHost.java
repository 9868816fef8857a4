package host;

import android.app.Activity;
import android.content.Intent;

import com.dl.equipment.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): the stand-in host launches the app from its launcher activity against the
 * stand-in backend, follows the screens the app opens, then prints the visible texts of the last one and
 * saves a PNG of it to target/screen.png. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    @Test
    public void launch() throws Exception {
        Host.backend();
        Activity screen = Host.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        for (Activity next = Host.next(); next != null; next = Host.next()) {
            screen = next;
        }
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : Host.texts(screen)) {
            System.out.println("  " + text);
        }
        Host.png(screen, new File("target/screen.png"));
        System.out.println("Saved target/screen.png");
    }
}
