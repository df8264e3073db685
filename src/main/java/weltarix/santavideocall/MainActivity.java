/*
 * Hosts the home screen where the user picks a delay of 10, 20 or 30 seconds and then schedules a
 * fake incoming call through AlarmManager. Each delay button toggles the shared timeSelected and
 * selectedTime fields, either at once or after an interstitial ad is dismissed or fails to load.
 * The call button reads those fields, turns them into a wall-clock time and passes it to
 * scheduleFakeCall, then finishes the activity. onCreate also requests runtime permissions, may
 * show a one-time vendor permission dialog whose completion is kept in activity-private
 * preferences, loads banner and native ads, and wires the overflow menu for rating, sharing and
 * more apps. Back presses go through an exit dialog instead of closing the screen directly.
 */
package weltarix.santavideocall;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Registers itself as the click listener for the three delay buttons and as the popup menu's item
 * listener, so both kinds of tap arrive in the onClick and onMenuItemClick switches below.
 */
public class MainActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener, View.OnClickListener {
    ImageView tenSecButton, twentySecButton, thirtySecButton, popMenuButton, callButton;
    /**
     * timeSelected and selectedTime are shared by all three delay buttons. selectedTime holds
     * 100000, 200000 or 300000 while a button is selected and 0 otherwise, and the call button
     * schedules only when both fields show a choice.
     */
    boolean timeSelected = false;
    int selectedTime = 0;

    private TextView policyText;
    private TextView titleText;
    private SharedPreferences preferences;
    /**
     * Read in onCreate from the "permission" preference; while it is false, onCreate shows the
     * vendor permission dialog on matching devices.
     */
    private boolean permissionGranted;
    /**
     * Loaded in onCreate and applied to the title, the policy link and the exit dialog's texts.
     */
    private Typeface typeface;

    /**
     * Shows a non-cancelable, full-screen dialog whose only button opens a vendor-specific app
     * permission editor for this package. It also records in preferences that the prompt was
     * handled, so later launches skip it.
     */
    private void showPermissionDialog() {
        final Dialog dialog = new Dialog(MainActivity.this);
        // FEATURE_NO_TITLE must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Rect displayRectangle = new Rect();
        // Measures the window's visible area, without the system bars, to size the dialog layout
        // below.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(displayRectangle);
        ViewGroup viewGroup = findViewById(android.R.id.content);
        // The content view is passed only so the layout gets matching layout params; attachToRoot
        // false keeps it out of the activity's own hierarchy so the dialog can take it.
        View layout = LayoutInflater.from(MainActivity.this).inflate(R.layout.permision_dailog, viewGroup, false);

        // The dialog takes the full size of the visible display frame, so the transparent-backed
        // layout covers the screen.
        layout.setMinimumWidth(displayRectangle.width());
        layout.setMinimumHeight(displayRectangle.height());

        dialog.setContentView(layout);
        // Back presses and outside taps cannot dismiss it; the button is the only way out.
        dialog.setCancelable(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView btnYes = dialog.findViewById(R.id.btn_yes);

        Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.zoominout);
        btnYes.startAnimation(animation);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent names an explicit component in a vendor security app and passes this
                // package name as an extra. If that component is absent, startActivity throws and
                // the preference write below does not run.
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                intent.putExtra("extra_pkgname", getPackageName());
                startActivity(intent);

                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("permission", true);
                // commit writes synchronously, so the flag is stored before the dialog closes.
                editor.commit();

                permissionGranted = preferences.getBoolean("RateBefore", true);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Opens AppConstants.developerUrl with ACTION_VIEW. If no installed app can handle the URI,
     * the ActivityNotFoundException is caught and a toast is shown instead.
     */
    private void openMoreApps() {
        Uri moreappUri = Uri.parse(AppConstants.developerUrl);
        Intent goToDeveloperApp = new Intent(Intent.ACTION_VIEW, moreappUri);
        try {
            startActivity(goToDeveloperApp);
        } catch (ActivityNotFoundException ae) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Replaces the default back behaviour with a non-cancelable dialog. No only closes the dialog,
     * Yes finishes the activity, and Rate opens the store page through rateApp.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dailog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView textView = dialog.findViewById(R.id.txt_dia);
        textView.setTypeface(typeface);
        textView.setText("Are You Sure Leave this app ?");

        TextView btnNo = dialog.findViewById(R.id.btn_no);
        btnNo.setTypeface(typeface);
        btnNo.setText("NO");
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView btnYes = dialog.findViewById(R.id.btn_yes);
        btnYes.setText("Yes");
        btnYes.setTypeface(typeface);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() returns at once and the activity is torn down later, so the dialog is
                // still dismissed in the same click.
                finish();
                dialog.dismiss();
            }
        });

        TextView btnRate = dialog.findViewById(R.id.btn_rate);
        btnRate.setTypeface(typeface);
        // Made visible explicitly so the button shows whatever visibility the layout gives it.
        btnRate.setVisibility(View.VISIBLE);
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Opens AppConstants.playStoreUrl. NEW_TASK together with CLEAR_TASK starts the viewer in a
     * fresh task and clears any existing task of that app first; a missing handler falls back to a
     * toast.
     */
    private void rateApp() {
        Uri uri = Uri.parse(AppConstants.playStoreUrl);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException ae) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Order matters here: the layout is set before any findViewById, preferences are loaded before
     * permissionGranted is read, and typeface is loaded before it is applied to the text views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Runtime permissions exist from API 23 (M); on older versions they are granted at
        // install, so the check is skipped. If any one of the six is not granted, all six are
        // requested together under request code 10.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ||
                        ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.FOREGROUND_SERVICE) != PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS}, 10);
        }
        // getPreferences returns a preference file private to this activity class.
        preferences = this.getPreferences(MODE_PRIVATE);
        permissionGranted = preferences.getBoolean("permission", false);

        // The exact-match, case-sensitive manufacturer check limits the dialog to one vendor's
        // devices, and only until the preference flag has been set.
        if (Build.MANUFACTURER.equals("Xiaomi") && !permissionGranted) {
            showPermissionDialog();
        }
        // Requests CAMERA again under request code 2030 if it is still not granted.
        checkCameraPermission();

        // Ad loading is left to AdUtils, using the containers from activity_main.
        AdUtils.loadBannerAd(this, findViewById(R.id.adView));
        AdUtils.loadNativeAd(this, findViewById(R.id.native_ad_container)); // Load the native ad

        typeface = AppConstants.loadTypeface(this);

        popMenuButton = findViewById(R.id.pop_menu);
        policyText = findViewById(R.id.pp_policy);
        policyText.setTypeface(typeface);
        titleText = findViewById(R.id.tv_title);
        titleText.setTypeface(typeface);

        tenSecButton = findViewById(R.id.tensec);
        tenSecButton.setOnClickListener(this);
        twentySecButton = findViewById(R.id.twentysec);
        twentySecButton.setOnClickListener(this);
        thirtySecButton = findViewById(R.id.thirtysec);
        thirtySecButton.setOnClickListener(this);
        // callButton gets its own listener below instead of going through the shared onClick
        // switch.
        callButton = findViewById(R.id.call);

        // A new PopupMenu is built on each tap and anchored to the tapped view; item taps go to
        // onMenuItemClick.
        popMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popup = new PopupMenu(MainActivity.this, view);
                popup.setOnMenuItemClickListener(MainActivity.this);

                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_main, popup.getMenu());
                popup.show();
            }
        });

        policyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, WebviewActivity.class));
            }
        });

        callButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                long when;
                // Schedules only while a delay button is selected; otherwise a toast asks for a
                // time and the activity stays open.
                if (selectedTime != 0 && timeSelected) {
                    Log.e("setting time 4", view.toString());
                    Calendar calSet = Calendar.getInstance();
                    calSet.setTimeInMillis(System.currentTimeMillis());
                    // selectedTime holds a code, not a duration: 300000 maps to 30 s, 200000 to 20
                    // s, and any other value (here only 100000) to 10 s. Example: choosing thirty
                    // seconds at 12:00:00 moves calSet to 12:00:30, and when becomes that instant
                    // in epoch milliseconds.
                    int delaySeconds = selectedTime == 300000 ? 30 : selectedTime == 200000 ? 20 : 10;
                    calSet.add(Calendar.SECOND, delaySeconds);
                    when = calSet.getTimeInMillis();

                    // The name and number travel in the broadcast extras. The activity then
                    // finishes, but the alarm is held by the system and still fires.
                    scheduleFakeCall(when, "Santa", "999999");
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Please Select a Time", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Does not call super, so back never closes the activity directly; only the exit dialog's Yes
     * button does.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.rateus:
                rateApp();
                return true;
            case R.id.share:
                shareImage();
                return true;
            case R.id.more:
                openMoreApps();
                return true;
        }
        return false;
    }

    /**
     * Decodes the banner mipmap and writes it as PNG to image.png in the external cache directory,
     * replacing any earlier copy. It then sends the image with a line of text through a chooser.
     */
    private void shareImage() {
        Bitmap bitmap = BitmapFactory.decodeResource(MainActivity.this.getResources(), R.mipmap.banner);
        // If getExternalCacheDir returns null, String.valueOf gives "null", so the path becomes
        // relative and the write fails into the catch below.
        String root = String.valueOf(MainActivity.this.getExternalCacheDir());

        File imageFile = new File(root + "/image.png");
        try {
            FileOutputStream out = new FileOutputStream(imageFile);
            try {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

                out.flush();
            } finally {
                // close sits in finally so the stream is released even when compress or flush
                // throws.
                out.close();
            }
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("image/*");
            String shareBody = AppConstants.appName + " Developed By : " + AppConstants.playStoreUrl;
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // From API 23 the file is exposed through this package's FileProvider authority, so
            // the receiving app gets a content URI; older versions get a plain file URI.
            sharingIntent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? FileProvider.getUriForFile(MainActivity.this, "weltarix.santavideocall.provider", imageFile) : Uri.fromFile(imageFile));
            startActivity(Intent.createChooser(sharingIntent, "Share Image using"));
        } catch (Exception e) {
            // Any failure while writing or sharing is rethrown unchecked and propagates out of the
            // menu click.
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a broadcast for FakeCallReceiver_new carrying FAKENAME and FAKENUMBER, wraps it in a
     * PendingIntent with request code 0 and FLAG_CANCEL_CURRENT, and sets a one-shot alarm at
     * when. Because request code and intent match each time, a new schedule cancels the pending
     * one instead of adding a second call.
     */
    @SuppressLint("WrongConstant")
    public void scheduleFakeCall(long when, String name, String number) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, FakeCallReceiver_new.class);
        intent.putExtra("FAKENAME", name);
        intent.putExtra("FAKENUMBER", number);
        Log.e("setting time 5", name);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // RTC_WAKEUP: the time is wall-clock milliseconds and the device is woken when it fires.
        // On API 19 and later set() is inexact, so the call may arrive somewhat after the chosen
        // delay.
        alarmManager.set(AlarmManager.RTC_WAKEUP, when, pendingIntent);
        Toast.makeText(MainActivity.this.getApplicationContext(), "Santa Will Call You have Patience", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each delay button follows the same steps. If AdUtils.showInterstitial(this, true) returns
     * true, an interstitial is loaded and the toggle runs only when the ad is dismissed or fails;
     * otherwise the toggle runs at once. Since timeSelected is shared, tapping another button
     * while one is selected clears the selection instead of switching to the new delay.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tensec:
                if (AdUtils.showInterstitial(this, true)) {
                    // loadAd is asynchronous, so the break below runs before any toggle and the
                    // listener callbacks apply it later.
                    Splash.interstitialAd.loadAd(Splash.interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            Log.e("TAG", "Interstitial ad dismissed.");
                            AdUtils.showInterstitial(MainActivity.this, false);
                            if (!timeSelected) {
                                tenSecButton.setImageResource(R.drawable.tensecslt);
                                timeSelected = true;
                                Toast.makeText(MainActivity.this, "Your Time Is Select!Please CLick Call Button", Toast.LENGTH_SHORT).show();
                                // 100000 is the code that the call button maps to ten seconds.
                                selectedTime = 100000;
                            } else {
                                tenSecButton.setImageResource(R.drawable.tensec);
                                timeSelected = false;
                                selectedTime = 0;
                            }
                        }
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.e("TAG", "Interstitial ad dismissed.");
                            AdUtils.showInterstitial(MainActivity.this, false);
                            if (!timeSelected) {
                                tenSecButton.setImageResource(R.drawable.tensecslt);
                                timeSelected = true;
                                Toast.makeText(MainActivity.this, "Your Time Is Select!Please CLick Call Button", Toast.LENGTH_SHORT).show();
                                selectedTime = 100000;
                            } else {
                                tenSecButton.setImageResource(R.drawable.tensec);
                                timeSelected = false;
                                selectedTime = 0;
                            }
                        }

                        // These callbacks are required by the listener interface and do nothing
                        // here.
                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                    }).build());

                    // break skips the immediate toggle below; on this path only the ad callbacks
                    // change the state.
                    break;
                }
                // No-ad path, toggled at once. Example: a first tap shows the selected image and
                // sets timeSelected true and selectedTime 100000; a second tap restores the image
                // and resets them to false and 0.
                if (!timeSelected) {
                    tenSecButton.setImageResource(R.drawable.tensecslt);
                    timeSelected = true;
                    Toast.makeText(this, "Your Time Is Select!Please CLick Call Button", Toast.LENGTH_SHORT).show();
                    selectedTime = 100000;
                } else {
                    tenSecButton.setImageResource(R.drawable.tensec);
                    timeSelected = false;
                    selectedTime = 0;
                }
                break;
            case R.id.twentysec:
                // Same flow as the ten-second case, using code 200000 and the twenty-second
                // images.
                if (AdUtils.showInterstitial(this, true)) {
                    Splash.interstitialAd.loadAd(Splash.interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            Log.e("TAG", "Interstitial ad dismissed.");
                            AdUtils.showInterstitial(MainActivity.this, false);
                            if (!timeSelected) {
                                twentySecButton.setImageResource(R.drawable.twntysecslt);
                                timeSelected = true;
                                selectedTime = 200000;

                                Toast.makeText(MainActivity.this, "Your Time Is Select!Please CLick Call Button", Toast.LENGTH_SHORT).show();


                            } else {
                                twentySecButton.setImageResource(R.drawable.twntysec);
                                timeSelected = false;
                                selectedTime = 0;

                            }
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.e("TAG", "Interstitial ad dismissed.");
                            AdUtils.showInterstitial(MainActivity.this, false);
                            if (!timeSelected) {
                                twentySecButton.setImageResource(R.drawable.twntysecslt);
                                timeSelected = true;
                                selectedTime = 200000;

                                Toast.makeText(MainActivity.this, "Your Time Is Select!Please CLick Call Button", Toast.LENGTH_SHORT).show();

                            } else {
                                twentySecButton.setImageResource(R.drawable.twntysec);
                                timeSelected = false;
                                selectedTime = 0;
                            }
                        }

                        // Required by the listener interface; these callbacks do nothing here.
                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                    }).build());
                    break;
                }

                // Immediate toggle when no ad is shown, setting 200000 or clearing back to 0.
                if (!timeSelected) {
                    twentySecButton.setImageResource(R.drawable.twntysecslt);
                    timeSelected = true;
                    selectedTime = 200000;
                    Toast.makeText(this, "Your Time Is Select!Please CLick Call Button", Toast.LENGTH_SHORT).show();
                } else {
                    twentySecButton.setImageResource(R.drawable.twntysec);
                    timeSelected = false;
                    selectedTime = 0;

                }
                break;


            case R.id.thirtysec:




                // Same flow again with code 300000, which the call button maps to thirty seconds.
                if (AdUtils.showInterstitial(this, true)) {
                    Splash.interstitialAd.loadAd(Splash.interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            Log.e("TAG", "Interstitial ad dismissed.");
                            AdUtils.showInterstitial(MainActivity.this, false);
                            if (!timeSelected) {
                                thirtySecButton.setImageResource(R.drawable.thrtysecslt);
                                timeSelected = true;
                                selectedTime = 300000;
                                Toast.makeText(MainActivity.this, "Your Time Is Select!Please CLick Call Button", Toast.LENGTH_SHORT).show();
                            } else {
                                thirtySecButton.setImageResource(R.drawable.thrtysec);
                                timeSelected = false;
                                selectedTime = 0;
                            }
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            Log.e("TAG", "Interstitial ad dismissed.");
                            AdUtils.showInterstitial(MainActivity.this, false);
                            if (!timeSelected) {
                                thirtySecButton.setImageResource(R.drawable.thrtysecslt);
                                timeSelected = true;
                                selectedTime = 300000;
                                Toast.makeText(MainActivity.this, "Your Time Is Select!Please CLick Call Button", Toast.LENGTH_SHORT).show();
                            } else {
                                thirtySecButton.setImageResource(R.drawable.thrtysec);
                                timeSelected = false;
                                selectedTime = 0;
                            }
                        }

                        // Required by the listener interface; these callbacks do nothing here.
                        @Override
                        public void onAdLoaded(Ad ad) {

                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                        }

                    }).build());

                    break;
                }

                // Immediate toggle when no ad is shown, setting 300000 or clearing back to 0.
                if (!timeSelected) {
                    thirtySecButton.setImageResource(R.drawable.thrtysecslt);
                    timeSelected = true;
                    selectedTime = 300000;
                    Toast.makeText(this, "Your Time Is Select!Please CLick Call Button", Toast.LENGTH_SHORT).show();
                } else {
                    thirtySecButton.setImageResource(R.drawable.thrtysec);
                    timeSelected = false;
                    selectedTime = 0;

                }
                break;
        }
    }

    /**
     * Starts from a one-item list holding only CAMERA, keeps the entries not yet granted and
     * requests them under code 2030. Returns false when a request was made, and true when nothing
     * was needed or the API level is below 23.
     */
    private boolean checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions;
            List<String> listPermissionsNeeded = new ArrayList<>();
            List<String> permissionsList = new ArrayList<>();
            permissionsList.add(Manifest.permission.CAMERA);
            // toArray fills the presized array, so permissions holds exactly the listed entries.
            permissions = new String[permissionsList.size()];
            permissions = permissionsList.toArray(permissions);

            for (String p : permissions)
                if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED)
                    listPermissionsNeeded.add(p);
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 2030);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == 2030) {
            for (int i = 0, len = permissions.length; i < len; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
            }
        }
    }
}
