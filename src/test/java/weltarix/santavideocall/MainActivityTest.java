/*
 * Robolectric tests that drive MainActivity through its views: ads, font and permission requests
 * at start, the time buttons, the call alarm and the call screen it opens, the menu, the policy
 * link, the exit dialog and a manufacturer-specific prompt. Each test builds a fresh activity with
 * start(), and posted work such as ad callbacks runs only when a test calls idle().
 */
package weltarix.santavideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String SELECTED_TOAST = "Your Time Is Select!Please CLick Call Button";

    /**
     * Clears the static interstitial that Splash sets, so a time button selects at once unless a
     * test loads one itself.
     */
    @Before
    public void noInterstitial() {
        Splash.interstitialAd = null;
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle() {
        // Runs every main-looper task that is due now, such as ad load and interstitial callbacks;
        // delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int imageOf(MainActivity activity, int id) {
        // Reads which drawable resource the ImageView's current image came from, telling a time
        // button's selected image from its plain one.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static Intent nextStarted(MainActivity activity) {
        // Removes and returns the oldest started intent not yet read, so successive calls walk
        // through successive starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void clickMenuItem(MainActivity activity, int itemId) {
        // Clicking pop_menu makes the activity create the popup; its item listener is then called
        // directly with the chosen item.
        activity.findViewById(R.id.pop_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    @Test
    public void homeScreenShowsAdsTypefaceAndAsksPermissions() {
        MainActivity activity = start();
        idle();
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNotNull(activity.findViewById(R.id.tensec));
        // One child in each container: the banner and the native ad were each added once.
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.adView)).getChildCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());
        Typeface title = ((TextView) activity.findViewById(R.id.tv_title)).getTypeface();
        // Title and policy link hold the same non-default Typeface object, so one custom font was
        // applied to both.
        assertSame(title, ((TextView) activity.findViewById(R.id.pp_policy)).getTypeface());
        assertNotSame(Typeface.DEFAULT, title);
        assertEquals(2030, shadowOf(activity).getLastRequestedPermission().requestCode);

        // With the camera granted only the batch request, code 10, is made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(10, shadowOf(start()).getLastRequestedPermission().requestCode);

        // Once everything it asks for is granted, nothing is asked again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }

    @Test
    public void timeButtonTogglesSelection() {
        MainActivity activity = start();
        activity.findViewById(R.id.tensec).performClick();
        assertEquals(R.drawable.tensecslt, imageOf(activity, R.id.tensec));
        assertEquals(SELECTED_TOAST, ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.tensec).performClick();
        assertEquals(R.drawable.tensec, imageOf(activity, R.id.tensec));
    }

    @Test
    public void loadedInterstitialDefersSelectionUntilDismissed() {
        Robolectric.buildActivity(Splash.class).setup();
        idle();
        MainActivity activity = start();
        activity.findViewById(R.id.thirtysec).performClick();
        // Right after the click the image is still plain, since the interstitial was shown
        // instead; the selection lands only when the posted dismiss runs at idle.
        assertEquals(R.drawable.thrtysec, imageOf(activity, R.id.thirtysec));

        idle();
        assertEquals(R.drawable.thrtysecslt, imageOf(activity, R.id.thirtysec));
        // show() leaves the ad unloaded, so reading loaded here means the dismissal started a new
        // load that finished in the same idle.
        assertTrue(Splash.interstitialAd.isAdLoaded());
    }

    /**
     * Selects twenty seconds, presses call and returns the only alarm, checked to be a wall-clock
     * wake-up alarm.
     */
    private static ScheduledAlarm callAfterTwentySeconds(MainActivity activity) {
        activity.findViewById(R.id.twentysec).performClick();
        // Read before the click, so before + 20000 is the earliest expected trigger; the
        // one-second tolerance absorbs the click's own time, e.g. with before at 1,000,000 ms the
        // trigger must fall in 1,019,000 to 1,021,000.
        long before = System.currentTimeMillis();
        activity.findViewById(R.id.call).performClick();
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
        ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(before + 20000, alarm.getTriggerAtMs(), 1000);
        return alarm;
    }

    @Test
    public void callSchedulesSantaAlarmAndCloses() {
        MainActivity activity = start();
        // The alarm's PendingIntent is a broadcast to FakeCallReceiver_new carrying the name and
        // number the call screen will show.
        Intent broadcast = shadowOf(callAfterTwentySeconds(activity).operation).getSavedIntent();
        assertEquals(FakeCallReceiver_new.class.getName(), broadcast.getComponent().getClassName());
        assertEquals("Santa", broadcast.getStringExtra("FAKENAME"));
        assertEquals("999999", broadcast.getStringExtra("FAKENUMBER"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callWithoutTimeOnlyToasts() {
        MainActivity activity = start();
        activity.findViewById(R.id.call).performClick();
        assertEquals("Please Select a Time", ShadowToast.getTextOfLatestToast());
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertTrue(shadowOf(alarmManager).getScheduledAlarms().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void alarmOpensCallScreenThatEnds() throws Exception {
        // Sending the PendingIntent by hand delivers the broadcast on the next idle; the receiver
        // starts the call screen in a new task from its own context, so the intent is read from
        // the application's shadow, not the activity's.
        callAfterTwentySeconds(start()).operation.send();
        idle();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Building the call screen from that intent gives it the extras the receiver copied.
        FakeCallActivity screen = Robolectric.buildActivity(FakeCallActivity.class, call).setup().get();
        assertEquals("Santa", ((TextView) screen.findViewById(R.id.caller_name)).getText().toString());
        assertEquals("999999", ((TextView) screen.findViewById(R.id.caller_number)).getText().toString());
        screen.findViewById(R.id.end_call).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void menuOpensStorePagesAndShares() {
        MainActivity activity = start();
        clickMenuItem(activity, R.id.rateus);
        Intent rate = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(AppConstants.playStoreUrl), rate.getData());
        // Flags are compared whole: the store page must open in a new, cleared task and nothing
        // else.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, rate.getFlags());

        clickMenuItem(activity, R.id.more);
        assertEquals(Uri.parse(AppConstants.developerUrl), nextStarted(activity).getData());

        clickMenuItem(activity, R.id.share);
        // Share first writes image.png into the external cache, then starts an intent wrapping the
        // ACTION_SEND intent, which is read back from its EXTRA_INTENT.
        assertTrue(new File(activity.getExternalCacheDir(), "image.png").length() > 0);
        Intent send = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The image goes out as a content URI under the app's provider authority, not as a file
        // path.
        assertEquals("content://weltarix.santavideocall.provider/shared_images/image.png",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertEquals(AppConstants.appName + " Developed By : " + AppConstants.playStoreUrl, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void missingStoreAppShowsToast() {
        MainActivity activity = start();
        // With activity checking on, starting an intent that no installed activity handles throws,
        // which is what reaches the toast branch.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        clickMenuItem(activity, R.id.more);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void policyOpensWebviewWithPolicyPage() {
        MainActivity activity = start();
        activity.findViewById(R.id.pp_policy).performClick();
        WebviewActivity webview = Robolectric.buildActivity(WebviewActivity.class, nextStarted(activity)).setup().get();
        WebView page = (WebView) ((ViewGroup) webview.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(AppConstants.privacyPolicyUrl, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void backShowsExitDialog() {
        MainActivity activity = start();
        // Each Back press opens a new dialog, read with getLatestDialog: No closes it and keeps
        // the activity, Rate opens the store page, Yes finishes the activity.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rate).performClick();
        assertEquals(Uri.parse(AppConstants.playStoreUrl), nextStarted(activity).getData());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void xiaomiPermissionPromptShowsOnce() {
        start();
        assertNull(ShadowDialog.getLatestDialog());

        ShadowBuild.setManufacturer("Xiaomi");
        MainActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.getWindow().getDecorView().findViewById(R.id.btn_yes).getAnimation());
        dialog.findViewById(R.id.btn_yes).performClick();
        Intent editor = nextStarted(activity);
        // Yes opens the manufacturer's permission editor for this package and closes the prompt.
        assertEquals("miui.intent.action.APP_PERM_EDITOR", editor.getAction());
        assertEquals("weltarix.santavideocall", editor.getStringExtra("extra_pkgname"));
        assertFalse(dialog.isShowing());

        start();
        // A third start shows no new dialog, so the latest is still the earlier one: the prompt's
        // shown state outlives the activity that showed it.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
