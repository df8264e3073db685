/*
 * Constants the screens share: the app name, the store and policy addresses, the three ad
 * placement ids, and a loader for the bold font used on screen text.
 */
package weltarix.santavideocall;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Store addresses, ad placement ids and the app's typeface, shared by the screens.
 */
public class AppConstants {
    public static final String appName = "Santa Video Call";
    public static final String playStoreUrl = "https://play.google.com/store/apps/details?id=weltarix.santavideocall";
    public static final String developerUrl = "https://play.google.com/store/apps/developer?id=Weltarix";
    /**
     * A file URL into the app's bundled assets, so the policy page opens without a network.
     */
    public static final String privacyPolicyUrl = "file:///android_asset/privacy_policy.html";

    public static final String bannerPlacementId = "santa_banner";
    public static final String nativePlacementId = "santa_native";
    public static final String interstitialPlacementId = "santa_interstitial";

    public static Typeface loadTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans-Bold.ttf");
    }
}
