/*
 * Launcher screen that shows a full-screen banner image, starts loading the interstitial and, two
 * seconds later, opens MainActivity and finishes itself.
 */
package weltarix.santavideocall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;

/**
 * Launcher: loads the interstitial that the home screen shows, shows the banner for a moment, then
 * opens MainActivity.
 */
public class Splash extends AppCompatActivity {
    private static final long SPLASH_MILLIS = 2000;

    /**
     * Shared through this static field with AdUtils.showInterstitial, which shows it only once it
     * is loaded; every Splash creation replaces it with a fresh ad.
     */
    public static InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView banner = new ImageView(this);
        banner.setImageResource(R.mipmap.banner);
        setContentView(banner);

        interstitialAd = new InterstitialAd(getApplicationContext(), AppConstants.interstitialPlacementId);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().build());

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Splash.this, MainActivity.class));
                // Finishing removes the splash from the back stack, so Back on the home screen
                // does not return here.
                finish();
            }
        }, SPLASH_MILLIS);
    }
}
