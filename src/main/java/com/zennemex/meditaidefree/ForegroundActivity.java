/*
 * Main screen of a meditation timer. The start/stop button runs a countdown of the stored number
 * of minutes while a foreground service runs and Do Not Disturb is set to alarms-only. When the
 * session finishes or is stopped, the screen restores the earlier interruption filter, appends a
 * start,end,distraction-count line to a stats file and, on a finish, plays a gong. sessionRunning,
 * sessionTimer, sessionStartTime and savedInterruptionFilter are shared between the click handler,
 * the countdown's onFinish and onDestroy, which tears down whatever a session and onCreate set up.
 * The settings, timer and chart buttons open dialog fragments or the chart screen and are hidden
 * during a session, while a banner and an interstitial ad load in onCreate. The options menu
 * mirrors and toggles boolean preferences and notification-policy access, and a receiver keeps the
 * DND checkmark in sync.
 */
package com.zennemex.meditaidefree;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.bumptech.glide.signature.ObjectKey;
import app.chart.BannerAdListener;
import app.chart.DialogHolder;
import app.chart.DismissProgressRunnable;
import app.chart.DndSettingsClickListener;
import app.chart.FileWriteTask;
import app.chart.InterstitialAdEventListener;
import app.chart.SensitivityDialogFragment;
import app.chart.TimerDialogFragment;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

/**
 * Acts as the SensitivityListener for the SensitivityDialogFragment that the settings button
 * shows.
 */
public class ForegroundActivity extends AppCompatActivity implements SensitivityDialogFragment.SensitivityListener {
    /**
     * True from a start click that actually began a session until the stop click or the
     * countdown's onFinish. It picks the branch the start/stop handler takes and tells
     * onBackPressed and onDestroy whether the service must be stopped.
     */
    public boolean sessionRunning = false;
    public FirebaseAnalytics analytics = null;
    // sessionTimer variable takes care of long count down timer
    public CountDownTimer sessionTimer;

    /**
     * Fades from fully opaque to 10% opacity; started on each button view when it is clicked.
     */
    public AlphaAnimation buttonFadeAnimation = new AlphaAnimation(1.0F, 0.1F);

    // Loading Dialog
    public DialogHolder loadingDialog = null;
    /**
     * Set when the loading dialog is shown, so onDestroy only dismisses a dialog that was actually
     * created.
     */
    public boolean loadingShown;

    // savedInterruptionFilter to hold interruption filter
    public int savedInterruptionFilter = 0;

    // Date and time variables from System Clock
    public Date sessionStartTime;

    // NotificationManager is used to control the ringer mode access and because of set DND mode.
    public NotificationManager notificationManager;

    // Menu variable
    public Menu optionsMenu = null;

    // Button Handles
    public Button startStopButton;
    /**
     * The settings, timer and chart buttons are hidden while a session runs and made visible again
     * when it ends.
     */
    public Button settingsButton;
    public Button timerButton;
    public Button chartButton;

    // Listener passed when requesting audio focus
    public AudioManager.OnAudioFocusChangeListener audioFocusListener =
            new AudioManager.OnAudioFocusChangeListener() {
                // Focus changes are ignored; the listener only exists so requestAudioFocus has
                // something to register.
                public void onAudioFocusChange(int focusChange) {
                }
            };

    /**
     * Thread most recently started to play the end gong; its GongPlayer stores the player it
     * creates in rainPlayer.
     */
    public Thread gongThread = null;
    /**
     * Holds the end-gong player, assigned on the gong thread. It is released before the next gong
     * and in onDestroy.
     */
    public MediaPlayer rainPlayer = null;
    // Ad variables
    public AdView bannerAd = null;
    /**
     * Loaded in onCreate and shown only from the chart button, when it is loaded and not
     * invalidated.
     */
    public InterstitialAd interstitialAd = null;

    // NotificationPolicyReceiver instance is needed for unregistering BroadcastReceiver
    public NotificationPolicyReceiver dndReceiver = null;

    /**
     * Appends one line "start,end,count" to the stats file, formatting both dates with the
     * date_time_format string; for example, a session with 3 distractions writes the two formatted
     * times followed by 3. The write itself runs on a new thread through FileWriteTask, so this
     * method returns before the data reaches storage.
     */
    public static void saveStats(ForegroundActivity activity, Date startTime, Date endTime, int distractionCount) {
        Log.d("Zennemex", "saveStats: ");
        Log.d("Zennemex", "saveStats: statTime" + startTime + "\n saveStats:endTime" + endTime);
        // The path is the app's private files directory joined with the file name taken from
        // resources.
        String path = activity.getFilesDir() + File.separator + activity.getString(R.string.stats_file_name);

        Log.d("Zennemex", "startWritingToStatsFile: at path : " + path);

        File myFile = new File(path);

        // If creating the file fails, the error is shown in a Snackbar and the method still goes
        // on to open the stream in append mode.
        if (!myFile.exists()) {
            try {
                myFile.createNewFile();
            } catch (IOException e) {
                Snackbar.make(activity.findViewById(R.id.relLayout), R.string.stats_file_creation_err, Snackbar.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }

        // The opened stream is handed to FileWriteTask; this method never closes it itself.
        FileOutputStream fileOutputStream;
        try {
            fileOutputStream = new FileOutputStream(myFile, true); // true is to append at the end of file

            SimpleDateFormat sdf = new SimpleDateFormat(activity.getString(R.string.date_time_format));
            String statsStr = sdf.format(startTime) + ","
                    + sdf.format(endTime) + ","
                    + distractionCount + "\n";

            Log.i("Zennemex", "saveStats:" + statsStr);
            FileWriteTask fileWriteTask = new FileWriteTask(fileOutputStream, statsStr);
            new Thread(fileWriteTask).start();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests lasting audio focus on the music stream with a listener that does nothing; the
     * system then tells other apps playing on that stream to stop, which is how outside music is
     * silenced at session end.
     */
    public static void stopBackgroundMusic(ForegroundActivity activity) {
        Log.d("Zennemex", "stopBackgroundMusic: ");
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        // request audio focus
        am.requestAudioFocus(activity.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Reads the distraction count from the app's shared preference file and returns 0 when the key
     * is absent.
     */
    public static int getDistractionCount(ForegroundActivity activity) {
        Log.d("Zennemex", "getDistractionCount: ");
        SharedPreferences preferences = activity.getApplication().getSharedPreferences(
                activity.getString(R.string.preference_file_key), MODE_PRIVATE);

        int distractionCount = preferences.getInt(activity.getString(R.string.DISTRACTION_COUNT), 0);

        return distractionCount;
    }

    @Override
    public void onBackPressed() {
        // Stops the foreground service only when a session is running, then calls
        // ExitHelper.exit().
        Log.d("Zennemex", "onBackPressed: ");

        if (sessionRunning) {
            Intent stopServiceIntent = new Intent(this, MyForegroundService.class);
            stopService(stopServiceIntent);
        }

        ExitHelper.exit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("Zennemex", "onCreate: ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foreground);

        Log.i("Zennemex", "ForegroundActivity onCreate");

        // Initialize Firebase Analytics
        analytics = FirebaseAnalytics.getInstance(this);

        // When onboarding is needed, the intro screen is started and this activity finished, but
        // finish only takes effect later, so the rest of onCreate still runs and sets up views,
        // ads and the receiver.
        if (isOnboardingRequired()) {
            // Loading Intro video activity
            Intent startIntroActivity = new Intent(this, IntroActivity.class);
            startActivity(startIntroActivity);
            finish();
        }
        // Both ad kinds start loading here; the interstitial is only displayed later from the
        // chart button.
        setupBannerAd();
        setupInterstitialAd();

        // Loading Dialog
        loadingDialog = new DialogHolder(this);

        // Getting a NotificationManager instance
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Obtain handle to GUI elements
        startStopButton = (Button) findViewById(R.id.btnStartStop);
        settingsButton = (Button) findViewById(R.id.btnSettings);
        timerButton = (Button) findViewById(R.id.btnTimer);
        chartButton = (Button) findViewById(R.id.btnChart);

        // On start stop button click
        startStopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("Zennemex", "onClick: Start ");
                v.startAnimation(buttonFadeAnimation);

                if (!sessionRunning) // means it was a start message
                {
                    if (analytics != null) {
                        analytics.logEvent("start_btn_clicked", null);
                    }

                    // START button has been pressed

                    // Get session time from default preferences and update digits
                    SharedPreferences prefs = getSharedPreferences(getString(R.string.preference_file_key), MODE_PRIVATE);

                    // Session length in minutes comes from the TIMER_VALUE preference, falling
                    // back to the TIMER_DEFAULT integer resource.
                    int timerDefault = getResources().getInteger(R.integer.TIMER_DEFAULT);
                    String timeKey = getString(R.string.TIMER_VALUE);
                    int sessionTimerValue = prefs.getInt(timeKey, timerDefault);

                    // Nothing to do for a session of 0 minutes
                    if (sessionTimerValue == 0) {
                        // Returning here skips the toggle at the end of the handler, so
                        // sessionRunning stays false and no service, countdown or DND change is
                        // started.
                        return;
                    }

                    // Start the service
                    Intent startServiceIntent = new Intent("com.zennemex.meditaidefree.MyForegroundService.FOREGROUND");
                    // Setting the class on the action intent targets MyForegroundService
                    // explicitly.
                    startServiceIntent.setClass(ForegroundActivity.this, MyForegroundService.class);

                    Log.d("Zennemex", "starting service ");
                    startService(startServiceIntent);

                    // Set session start time
                    Calendar c = Calendar.getInstance();
                    // Kept as the session start for the stats line written on stop or finish.
                    sessionStartTime = c.getTime();

                    // Set the button image to stop
                    startStopButton.setBackgroundResource(R.drawable.stop_colorful_button);

                    /* Remember the value of interruption filter before changing into INTERRUPTION_FILTER_ALARMS */
                    // Do this only if The version is 23 and above
                    savedInterruptionFilter = -1;

                    // check the version
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // If the version is above 23 initialize the savedInterruptionFilter with the value returned getCurrentInterruptionFilter
                        savedInterruptionFilter = ForegroundActivity.this.notificationManager.getCurrentInterruptionFilter();
                    }

                    // Setting interruption filter to alarms only
                    changeDNDFilter(NotificationManager.INTERRUPTION_FILTER_ALARMS);

                    // Start session count down timer
                    sessionTimer = new CountDownTimer(sessionTimerValue * 60 * 1000, 60000) {

                        // The countdown ticks every 60 s with an empty onTick, so only onFinish
                        // matters; a 20-minute session runs 20 * 60 * 1000 = 1,200,000 ms.
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            // Runs on the main thread when the whole session elapses. It repeats
                            // the stop branch of the click handler and also plays the gong.
                            Log.d("Zennemex", "onFinish: ");
                            Intent stopServiceIntent = new Intent(ForegroundActivity.this, MyForegroundService.class);
                            stopService(stopServiceIntent); // Stop Foreground Service

                            Log.i("Zennemex", "onFinish of CountDownTimer calling saveStats");
                            // The distraction count and end time are taken at the moment the
                            // countdown completes.
                            int distractionCount = getDistractionCount(ForegroundActivity.this);
                            Date endTime = Calendar.getInstance().getTime();
                            // calling saveStats to write stats to a file
                            saveStats(ForegroundActivity.this, sessionStartTime,
                                    endTime, distractionCount);

                            // Switching on ringers
                            changeDNDFilter(savedInterruptionFilter);

                            startStopButton.setBackgroundResource(R.drawable.start_colorful_button);
                            // Set directly here because the click handler's toggle does not run
                            // for a timer finish; the next click then takes the start branch.
                            sessionRunning = false;

                            settingsButton.setVisibility(View.VISIBLE);
                            timerButton.setVisibility(View.VISIBLE);
                            chartButton.setVisibility(View.VISIBLE);

                            stopBackgroundMusic(ForegroundActivity.this);

                            // Release the previous session's gong before playing this one
                            if (rainPlayer != null) {
                                rainPlayer.release();
                                rainPlayer = null;
                            }

                            // Play end-gong
                            gongThread = new Thread(new GongPlayer(ForegroundActivity.this, R.raw.gong));
                            // The gong is created and started on a separate thread, and GongPlayer
                            // writes the player into rainPlayer from that thread.
                            gongThread.start();
                        }
                    }.start();

                    // The settings, timer and chart controls stay hidden for the length of the
                    // session.
                    settingsButton.setVisibility(View.INVISIBLE);
                    timerButton.setVisibility(View.INVISIBLE);
                    chartButton.setVisibility(View.INVISIBLE);
                    // The loading dialog shows the session length, and DismissProgressRunnable is
                    // posted to run 3.5 s later.
                    showCustomLoadingDialog();
                } else {
                    // STOP button has been pressed
                    Log.d("Zennemex", "onClick: StopBtn");
                    if (analytics != null) {
                        analytics.logEvent("stop_btn_clicked", null);
                    }

                    // Stop session count down timer
                    sessionTimer.cancel();
                    // The cancelled countdown is dropped; a new one is built on the next start
                    // click.
                    sessionTimer = null;

                    // Stop it and update the button image
                    Intent stopServiceIntent = new Intent(ForegroundActivity.this, MyForegroundService.class);
                    stopService(stopServiceIntent);

                    // Switching on ringers
                    changeDNDFilter(savedInterruptionFilter);

                    // A stopped session is recorded just like a finished one, with the stop moment
                    // as its end time.
                    int distractionCount = getDistractionCount(ForegroundActivity.this);
                    Date endTime = Calendar.getInstance().getTime();

                    Log.d("Zennemex", "Stop button pressed, calling saveStats");
                    saveStats(ForegroundActivity.this, sessionStartTime,
                            endTime, distractionCount);

                    startStopButton.setBackgroundResource(R.drawable.start_colorful_button);

                    settingsButton.setVisibility(View.VISIBLE);
                    timerButton.setVisibility(View.VISIBLE);
                    chartButton.setVisibility(View.VISIBLE);

                    stopBackgroundMusic(ForegroundActivity.this);
                }
                // Flipped after either branch, so start leaves it true and stop leaves it false.
                sessionRunning = !sessionRunning;
            }
        });


        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (analytics != null) {
                    analytics.logEvent("settings_btn_clicked", null);
                }
                view.startAnimation(buttonFadeAnimation);
                // Calls to show Sensitivity Dialog

                android.app.FragmentManager fm = getFragmentManager();
                // Any earlier sensitivity dialog found under this tag is removed before a new one
                // is shown, so at most one is attached under it.
                Fragment prevDialog = fm.findFragmentByTag("sensitivity_chooser");
                if (prevDialog != null) {
                    fm.beginTransaction().remove(prevDialog).commit();
                }
                SensitivityDialogFragment sensitivityDialog = new SensitivityDialogFragment();
                sensitivityDialog.show(fm, "sensitivity_chooser");
            }
        });

        timerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonFadeAnimation);
                if (analytics != null) {
                    analytics.logEvent("timer_btn_clicked", null);
                }

                android.app.FragmentManager fm = getFragmentManager();
                // Same remove-then-show pattern as the settings button, under the timer_slider
                // tag.
                Fragment prevDialog = fm.findFragmentByTag("timer_slider");
                if (prevDialog != null) {
                    fm.beginTransaction().remove(prevDialog).commit();
                }
                TimerDialogFragment timeDialog = new TimerDialogFragment();
                timeDialog.show(fm, "timer_slider");
            }
        });


        chartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("Zennemex", "onClick: ChartBtn");

                view.startAnimation(buttonFadeAnimation);
                if (analytics != null) {
                    analytics.logEvent("chart_btn_clicked", null);
                }
                // Starting the ChartActivity
                final Intent chartActivity = new Intent(ForegroundActivity.this, ChartActivity.class);
                // The chart screen is started first; if the interstitial is ready, it is then
                // shown on top of it.
                startActivity(chartActivity);

                // Show the Interstitial Ad
                if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                    interstitialAd.show();
                } else {
                    // Ad was not loaded, continue to the next activity
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        // Creating an IntentFilter instance
        IntentFilter intentFilter = new IntentFilter("android.app.action.NOTIFICATION_POLICY_ACCESS_GRANTED_CHANGED");

        // Registering NotificationPolicyReceiver BroadcastReceiver
        dndReceiver = new NotificationPolicyReceiver();
        // Listens for changes to notification-policy access; the same instance is unregistered in
        // onDestroy.
        registerReceiver(dndReceiver, intentFilter);

        // Shown on every creation of this screen.
        Snackbar.make(findViewById(R.id.relLayout), R.string.update_to_paid_app, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        // Undoes what a session and onCreate set up: the loading dialog, countdown, service,
        // receiver, DND filter, gong player and banner ad.
        if (loadingShown && loadingDialog != null) {
            loadingDialog.dialog.dismiss();
        }
        // A running session ends with this screen, so its countdown never finishes on a
        // destroyed activity
        if (sessionRunning) {
            sessionTimer.cancel();
            stopService(new Intent(this, MyForegroundService.class));
        }
        // Unregistering NotificationPolicyReceiver BroadcastReceiver
        if (dndReceiver != null) {
            unregisterReceiver(dndReceiver);
        }

        // 0 is the field's initial value, so the filter is only restored after a start click has
        // set it to -1 or to the filter read at start; below API 23, changeDNDFilter ignores the
        // call.
        if (savedInterruptionFilter != 0) {
            changeDNDFilter(savedInterruptionFilter);
        }
        if (rainPlayer != null) {
            Log.i("Zennemex", "rain player released");
            // Stop, reset and release free the native player; the field is then nulled so no later
            // code touches a released player.
            rainPlayer.stop();
            rainPlayer.reset();
            rainPlayer.release();
            rainPlayer = null;
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Each toggle item flips its checkmark and persists the new value under its own
            // preference key.
            case R.id.action_skip_intro:
                boolean currentSkipSettings = optionsMenu.findItem(R.id.action_skip_intro).isChecked();
                optionsMenu.findItem(R.id.action_skip_intro).setChecked(!currentSkipSettings);
                saveToSharedPreference(R.string.SKIP_INTRO_VALUE, !currentSkipSettings);
                return true;


            case R.id.action_disable_rainsound:
                boolean currentPlaySettings = optionsMenu.findItem(R.id.action_disable_rainsound).isChecked();
                optionsMenu.findItem(R.id.action_disable_rainsound).setChecked(!currentPlaySettings);
                saveToSharedPreference(R.string.DISABLE_RAIN_SOUND, !currentPlaySettings);
                if (!currentPlaySettings) {
                    // rain sound has just been disabled
                    Snackbar.make(findViewById(R.id.relLayout), R.string.play_backgrnd_music, Snackbar.LENGTH_LONG).show();
                }
                return true;

            case R.id.action_dnd:
                // The checkmark reflects notification-policy access, so the confirmation asks to
                // turn DND off when access is granted and on otherwise. The Yes button is handled
                // by DndSettingsClickListener.
                char dnd_state = optionsMenu.findItem(R.id.action_dnd).isChecked() ? '1' : '0';

                AlertDialog.Builder dndAlert = new AlertDialog.Builder(this);
                dndAlert.setIcon(R.drawable.ic_launcher);
                dndAlert.setTitle(R.string.app_name);
                String alertMessage = (dnd_state == '1') ?
                        getString(R.string.DND_Off_cnfmsg) : getString(R.string.DND_On_cnfmsg);
                dndAlert.setMessage(alertMessage);
                dndAlert.create();
                dndAlert.setPositiveButton(android.R.string.yes, new DndSettingsClickListener(this));
                dndAlert.setNegativeButton(android.R.string.no, null);
                dndAlert.show();
                return true;

            case R.id.action_faq:
                // The FAQ and privacy pages open in whatever app handles ACTION_VIEW for the URL
                // stored in resources.
                Intent faq = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.faq_url)));
                startActivity(faq);
                return true;

            case R.id.action_privacy:
                Intent priv = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url)));
                startActivity(priv);
                return true;

            case R.id.action_upgrade:
                Intent in = new Intent(Intent.ACTION_VIEW);
                in.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.paidapp"));
                // setPackage restricts the view intent to the store app's package instead of
                // offering a chooser.
                in.setPackage("com.android.vending");
                startActivity(in);
                return true;

            case R.id.action_about:
                // The about layout is inflated without a parent and used as the dialog's whole
                // content.
                View alertDialogContent = getLayoutInflater().inflate(R.layout.about, null, false);
                TextView credits = (TextView) alertDialogContent.findViewById(R.id.about_credits);
                int textColor = credits.getTextColors().getDefaultColor();

                AlertDialog.Builder about = new AlertDialog.Builder(this);
                about.setIcon(R.drawable.ic_launcher);
                about.setTitle(R.string.app_name);
                about.setView(alertDialogContent);
                about.create();
                about.show();
                return true;

            case R.id.action_tutorial:
                if (analytics != null) {
                    String whatUserWatched = "watched_tutorial";
                    analytics.logEvent(whatUserWatched, null);
                }

                Uri utubeURI = Uri.parse("vnd.youtube:pOLe2iTeJnU");
                Intent utubeIntent = new Intent(Intent.ACTION_VIEW, utubeURI);

                Uri webURI = Uri.parse("http://www.youtube.com/watch?v=pOLe2iTeJnU");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webURI);

                // Fall back to the browser when the YouTube app is not installed
                try {
                    startActivity(utubeIntent);
                } catch (ActivityNotFoundException e) {
                    startActivity(webIntent);
                }
                return true;
            default:
                // Items not handled above go to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is only inflated on API 23 and above; below that it stays empty and optionsMenu
        // stays null.
        Log.d("Zennemex", "onCreateOptionsMenu: ");
        // Inflating the menu
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.main, menu);
            // Kept so onOptionsItemSelected and NotificationPolicyReceiver can change checkmarks
            // later.
            this.optionsMenu = menu;

            // Setting Toggle Button
            boolean isNotificationAccessGranted = notificationManager.isNotificationPolicyAccessGranted();
            // The DND checkmark shows whether notification-policy access is granted, not whether
            // DND is currently active.
            if (isNotificationAccessGranted) {
                optionsMenu.findItem(R.id.action_dnd).setChecked(true);
            } else {
                optionsMenu.findItem(R.id.action_dnd).setChecked(false);
            }
            SharedPreferences sharedPrefs = getSharedPreferences(getString(R.string.preference_file_key), MODE_PRIVATE);
            boolean skipIntroDefault = getResources().getBoolean(R.bool.SKIP_INTRO_DEFAULT);
            // The skip-intro and rain-sound checkmarks are loaded from the same preference file
            // the toggles write to, with boolean resources as defaults.
            boolean doNotReplay = sharedPrefs.getBoolean(getString(R.string.SKIP_INTRO_VALUE), skipIntroDefault);
            if (doNotReplay) {
                optionsMenu.findItem(R.id.action_skip_intro).setChecked(true);
            } else {
                optionsMenu.findItem(R.id.action_skip_intro).setChecked(false);
            }

            // Setting isRainSoundDisabled Toggle Button
            SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.preference_file_key), MODE_PRIVATE);
            boolean isRainSoundDisabledDefault = getResources().getBoolean(R.bool.DISABLE_RAIN_SOUND_DEFAULT);
            boolean isRainSoundDisabled = sharedPreferences.getBoolean(getString(R.string.DISABLE_RAIN_SOUND), isRainSoundDisabledDefault);
            if (isRainSoundDisabled) {
                optionsMenu.findItem(R.id.action_disable_rainsound).setChecked(true);
            } else {
                optionsMenu.findItem(R.id.action_disable_rainsound).setChecked(false);
            }

        }
        // Returning true lets the menu be displayed.
        return true;
    }

    /**
     * Checks whether the intro activity has to be shown
     *
     * @return true if Intro Activity should be displayed, false otherwise
     */
    public boolean isOnboardingRequired() {
        // The intro is required whenever the "first" flag is absent or false in the preference
        // file; this method only reads the flag.
        Log.d("Zennemex", "isOnboardingRequired: ");
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.preference_file_key), MODE_PRIVATE);

        // Checking if the app was opened for the first time
        final boolean isFirstTime = sharedPreferences.getBoolean("first", false);
        return !isFirstTime;
    }


    public void changeDNDFilter(int filter) {
        Log.d("Zennemex", "changeDNDFilter: ");
        // The filter is applied only on API 23+ and only when the user has granted
        // notification-policy access. Otherwise the call does nothing, and a session still starts
        // without DND.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (notificationManager.isNotificationPolicyAccessGranted()) {
                notificationManager.setInterruptionFilter(filter);
            }
        }
    }

    public final void saveToSharedPreference(int preferenceId, boolean optionVal) {
        Log.i("Zennemex", "saveToSharedPreference:" + getString(preferenceId) + ":" + optionVal);
        Context context = this.getApplication();
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(getString(preferenceId), optionVal);
        // commit writes synchronously on the calling thread, so the value is stored before the
        // menu handler returns.
        editor.commit();
    }

    private void setupBannerAd() {
        Log.d("Zennemex", "setupBannerAd: ");
        // The banner uses the placement id from resources and the 50-dp-high size, and is added to
        // banner_container before loading.
        bannerAd = new AdView(this, getString(R.string.banner_main_screen), AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);

        // Load results are reported to a BannerAdListener built with this activity.
        BannerAdListener adListener = new BannerAdListener(this);

        // Request an ad
        bannerAd.loadAd(
                bannerAd.buildLoadAdConfig()
                        .withAdListener(adListener)
                        .build());
    }

    // Setting Interstitial Ad
    private void setupInterstitialAd() {
        Log.d("Zennemex", "setupInterstitialAd: ");
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_chart_screen));

        InterstitialAdEventListener eventListener = new InterstitialAdEventListener(this);

        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = this.interstitialAd.buildLoadAdConfig()
                .withAdListener(eventListener)
                .build();

        // Loading starts at once; the chart handler's isAdLoaded check tells whether it has
        // completed.
        interstitialAd.loadAd(loadAdConfig);
    }

    private void showCustomLoadingDialog() {
        Log.d("Zennemex", "showCustomLoadingDialog: ");

        // The dialog is rebuilt on every start and stored in the shared DialogHolder, whose
        // activity is this one.
        DialogHolder holder = loadingDialog;
        holder.dialog = new Dialog(holder.activity);
        holder.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        holder.dialog.setCancelable(false);
        holder.dialog.setContentView(R.layout.loading_layout);
        ImageView loadingImage = (ImageView) holder.dialog.findViewById(R.id.custom_loading_imageView);
        TextView loadingText = (TextView) holder.dialog.findViewById(R.id.loadingTxtView);

        // Show the session length taken from the preferences
        Activity owner = holder.activity;
        SharedPreferences prefs = owner.getSharedPreferences(owner.getString(R.string.preference_file_key), MODE_PRIVATE);
        int timerDefault = holder.activity.getResources().getInteger(R.integer.TIMER_DEFAULT);
        // Shows the same minutes value the start click read, for example "Starting meditation
        // session of 20 min".
        loadingText.setText("Starting meditation session of "
                + prefs.getInt(holder.activity.getString(R.string.TIMER_VALUE), timerDefault) + " min");
        loadingText.setGravity(Gravity.CENTER);

        // Load the animated loading image into the dialog
        DrawableImageViewTarget imageTarget = new DrawableImageViewTarget(loadingImage);
        Activity glideOwner = holder.activity;
        Objects.requireNonNull(glideOwner,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // Builds a Glide request directly from the activity's request manager, with the drawable
        // resource id as the model.
        RequestManager requestManager = Glide.get(glideOwner).requestManagerRetriever.get(glideOwner);
        Integer resourceId = R.drawable.loading_cleaved;
        RequestBuilder<Drawable> requestBuilder = new RequestBuilder<>(requestManager.glide, requestManager, Drawable.class, requestManager.context);
        requestBuilder.model = resourceId;
        requestBuilder.isModelSet = true;
        Context context = requestBuilder.context;
        String packageName = context.getPackageName();
        // The version key is cached per package name. On a miss, it is built from versionCode, or
        // from a random UUID when the package info cannot be read, and putIfAbsent keeps whichever
        // key was stored first.
        Key versionKey = ApplicationVersionSignature.PACKAGE_NAME_TO_KEY.get(packageName);
        if (versionKey == null) {
            PackageInfo info = null;
            try {
                info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
            }
            String version = info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
            ObjectKey newKey = new ObjectKey(version);
            versionKey = ApplicationVersionSignature.PACKAGE_NAME_TO_KEY.putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // uiMode is masked down to the night bits, so the signature changes with day/night mode or
        // app version and a cached image is not reused across them.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        AndroidResourceSignature signature = new AndroidResourceSignature(uiMode, versionKey);
        RequestBuilder<Drawable> options = requestBuilder.apply(new RequestOptions().signature(signature))
                .error(R.drawable.loading_cleaved);
        // Loads into the ImageView target with the same drawable as error fallback and an optional
        // center crop.
        options.optionalTransform(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop()).into(imageTarget);

        holder.dialog.show();
        // Marks the dialog so onDestroy dismisses it.
        loadingShown = true;
        // new Handler() binds to the looper of the calling UI thread, so the runnable runs there
        // 3.5 s later.
        new Handler().postDelayed(
                new DismissProgressRunnable(ForegroundActivity.this),
                3500L);
    }

    /**
     * Runnable that plays the gong raw resource and stores the created player in the enclosing
     * activity's rainPlayer field.
     */
    public class GongPlayer implements Runnable {
        public Context context;

        public GongPlayer(Context context, int resid) {
            this.context = context;
        }

        @Override
        public void run() {
            // MediaPlayer.create returns an already prepared player, so start can follow directly.
            rainPlayer = MediaPlayer.create(context, R.raw.gong);
            rainPlayer.setVolume(5.0f, 5.0f);
            rainPlayer.start();
        }
    }

    // BroadcastReceiver class to catch 'android.app.action.NOTIFICATION_POLICY_ACCESS_GRANTED_CHANGED'
    public class NotificationPolicyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs when notification-policy access changes; on API 23+ it copies the current
            // access state into the DND checkmark, keeping the menu in sync after the user returns
            // from the system settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (notificationManager.isNotificationPolicyAccessGranted()) {
                    optionsMenu.findItem(R.id.action_dnd).setChecked(true);
                } else {
                    optionsMenu.findItem(R.id.action_dnd).setChecked(false);
                }
            }
        }
    }
}
