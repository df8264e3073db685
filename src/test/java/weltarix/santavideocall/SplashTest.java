/*
 * Checks the launch path: the manifest's launch intent names Splash, its ad load completes once
 * queued tasks run, and after two seconds it opens MainActivity and finishes.
 */
package weltarix.santavideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Test
    public void launcherLoadsInterstitialThenOpensMainActivity() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("weltarix.santavideocall");
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());

        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
        // idle() runs only tasks already due: the posted ad load, not the delayed switch.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Splash.interstitialAd.isAdLoaded());

        // Advancing the clock by the two-second delay makes the switch due and runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
