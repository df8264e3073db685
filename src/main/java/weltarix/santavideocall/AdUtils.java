package weltarix.santavideocall;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdView;

/**
 * Loads the home screen's banner and native ads and shows the interstitial that Splash loaded.
 */
public class AdUtils {

    public static void loadBannerAd(Activity activity, LinearLayout container) {
        AdView adView = new AdView(activity, AppConstants.bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        container.addView(adView);
        adView.loadAd();
    }

    /** Loads a native ad and, once it has loaded, shows it in the container. */
    public static void loadNativeAd(final Activity activity, final NativeAdLayout container) {
        final NativeAd nativeAd = new NativeAd(activity, AppConstants.nativePlacementId);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                container.addView(NativeAdView.render(activity, nativeAd));
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /**
     * Shows Splash's interstitial when show is true and it is loaded, and returns whether it did.
     * Otherwise it shows nothing and returns false, so the caller goes on by itself.
     */
    public static boolean showInterstitial(Activity activity, boolean show) {
        if (show && Splash.interstitialAd != null && Splash.interstitialAd.isAdLoaded()) {
            Splash.interstitialAd.show();
            return true;
        }
        return false;
    }
}
