/*
 * Drives the main screen in Robolectric, one behaviour per test: the intro on first launch, the
 * loading dialog, start and stop of the meditation service with Do Not Disturb, saved stats, the
 * settings and timer dialogs, the options menu, the back key and the ad callbacks. Most tests seed
 * the preference file, launch the activity from the launcher intent, click its views and then run
 * the main looper through idle. That lets posted work and dialog clicks take effect before the
 * asserts. The static helpers prefs, launch, statsLines and lines are also used by the service and
 * stats tests.
 */
package com.zennemex.meditaidefree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.facebook.ads.AdView;

import app.chart.InterstitialAdEventListener;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationManager notifications;
    private ShadowNotificationManager dnd;

    @Before
    public void setUp() {
        // Every media clip reports a 100 ms duration and no preparation delay, so clips play and
        // finish on the fake clock.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        dnd = shadowOf(notifications);
        // Policy access is granted and the filter starts at ALL, so a test can see the app switch
        // to ALARMS and back.
        dnd.setNotificationPolicyAccessGranted(true);
        notifications.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALL);
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

    /** Starts the main screen from the launcher intent, as Android does. */
    static ActivityController<ForegroundActivity> launch(Context context) {
        // Uses the manifest's launcher intent, so the test starts the same activity and extras
        // that the launcher would.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(ForegroundActivity.class, intent).setup();
    }

    /** Launches the main screen after the intro has been seen, with a timer of the given length. */
    private ForegroundActivity mainScreen(int minutes) {
        return launchMainScreen(minutes).get();
    }

    private ActivityController<ForegroundActivity> launchMainScreen(int minutes) {
        // Marking "first" as true skips the intro redirect that
        // firstLaunchShowsIntroThenLaterLaunchesStay checks for.
        prefs(app).edit().putBoolean("first", true).putInt(app.getString(R.string.TIMER_VALUE), minutes).commit();
        return launch(app);
    }

    /** The stats file's lines, once the writing thread has written them. */
    static List<String> statsLines(Context context, int count) throws Exception {
        return lines(new File(context.getFilesDir(), context.getString(R.string.stats_file_name)), count);
    }

    /** The file's lines, once the app's writing threads have written at least count of them. */
    static List<String> lines(File file, int count) throws Exception {
        // Polls up to 200 times at 10 ms, about two seconds in all, for the background writer. On
        // timeout it still returns whatever lines exist, so a short file fails the caller's assert
        // and does not hang the test.
        for (int i = 0; i < 200; i++) {
            if (file.exists() && Files.readAllLines(file.toPath()).size() >= count) {
                break;
            }
            Thread.sleep(10);
        }
        return Files.readAllLines(file.toPath());
    }

    /** Clicks the button and gives the dialog it opens. */
    private static AlertDialog openDialog(View button) {
        button.performClick();
        // Running the looper once lets the click's posted work show the dialog before it is read
        // back.
        idle(0);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Clicks a dialog button; the dialog hands the click on through the main looper. */
    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle(0);
    }

    private static void idle(long millis) {
        // Advances the main looper's fake clock and runs every task due within that time; 0 runs
        // only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Without "first" the main screen starts the intro and finishes. The intro's button stores the
     * flag and returns to the main screen, and a second launch then stays open.
     */
    @Test
    public void firstLaunchShowsIntroThenLaterLaunchesStay() {
        ForegroundActivity first = launch(app).get();
        Intent intro = shadowOf(first).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        assertTrue(first.isFinishing());

        IntroActivity introActivity = Robolectric.buildActivity(IntroActivity.class, intro).setup().get();
        introActivity.findViewById(R.id.btnIntroDone).performClick();
        assertEquals(ForegroundActivity.class.getName(),
                shadowOf(introActivity).getNextStartedActivity().getComponent().getClassName());

        ForegroundActivity later = launch(app).get();
        assertNull(shadowOf(later).getNextStartedActivity());
        assertFalse(later.isFinishing());
    }

    /**
     * The loading dialog shows the saved minutes. It is still open at 3400 ms and closed by 3600
     * ms, which puts its close between the two, at the 3.5 s the name gives.
     */
    @Test
    public void startShowsLoadingDialogThatClosesAfterThreeAndAHalfSeconds() {
        ForegroundActivity activity = mainScreen(7);
        activity.startStopButton.performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Starting meditation session of 7 min",
                ((TextView) dialog.findViewById(R.id.loadingTxtView)).getText().toString());
        ImageView image = dialog.findViewById(R.id.custom_loading_imageView);
        assertEquals(R.drawable.loading_cleaved, shadowOf(image.getDrawable()).getCreatedFromResId());

        idle(3400);
        assertTrue(dialog.isShowing());
        idle(200);
        assertFalse(dialog.isShowing());
    }

    /**
     * Starting hides the settings, timer and chart buttons and sets the filter to ALARMS. Stopping
     * restores the filter and the chart button and appends one stats line.
     */
    @Test
    public void startThenStopRunsServiceSetsDndAndSavesStats() throws Exception {
        ForegroundActivity activity = mainScreen(10);
        activity.startStopButton.performClick();

        assertEquals(MyForegroundService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALARMS, notifications.getCurrentInterruptionFilter());
        assertEquals(View.INVISIBLE, activity.settingsButton.getVisibility());
        assertEquals(View.INVISIBLE, activity.timerButton.getVisibility());
        assertEquals(View.INVISIBLE, activity.chartButton.getVisibility());

        // The service would normally keep this count; setting it here stands in for three detected
        // distractions.
        prefs(app).edit().putInt(app.getString(R.string.DISTRACTION_COUNT), 3).commit();
        activity.startStopButton.performClick();

        assertEquals(MyForegroundService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notifications.getCurrentInterruptionFilter());
        assertEquals(View.VISIBLE, activity.chartButton.getVisibility());
        List<String> lines = statsLines(app, 1);
        assertEquals(1, lines.size());
        // Expected line: start and end as yyyy-MM-dd HH:mm:ss, then the distraction count, 3.
        assertTrue(lines.get(0), lines.get(0).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d,\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d,3"));
    }

    /**
     * With a 0 minute timer the Start click does nothing: no service, no session, and the buttons
     * stay as they were.
     */
    @Test
    public void zeroMinuteTimerStartsNothing() {
        ForegroundActivity activity = mainScreen(0);
        activity.startStopButton.performClick();

        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(activity.sessionRunning);
        assertEquals(View.VISIBLE, activity.settingsButton.getVisibility());
    }

    @Test
    public void countdownEndSavesStatsRestoresButtonsAndPlaysGong() throws Exception {
        ForegroundActivity activity = mainScreen(1);
        activity.startStopButton.performClick();

        // Sixty seconds of fake time runs out the 1 minute countdown, which does the same cleanup
        // as a Stop click.
        idle(60_000);

        assertEquals(MyForegroundService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(1, statsLines(app, 1).size());
        assertFalse(activity.sessionRunning);
        assertEquals(View.VISIBLE, activity.timerButton.getVisibility());
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, notifications.getCurrentInterruptionFilter());
        // The gong runs on its own thread. The test expects rainPlayer to be playing once that
        // thread has ended, so it joins the thread before checking.
        activity.gongThread.join();
        assertTrue(activity.rainPlayer.isPlaying());
    }

    /**
     * Destroying the activity mid session stops the service and cancels the countdown. Letting the
     * timer's full minute pass afterwards must start no gong thread and write no stats file.
     */
    @Test
    public void destroyDuringSessionStopsServiceAndCountdown() {
        ActivityController<ForegroundActivity> controller = launchMainScreen(1);
        controller.get().startStopButton.performClick();
        // Consumes the start record so that only the stop record is read next.
        shadowOf(app).getNextStartedService();

        controller.pause().stop().destroy();
        assertEquals(MyForegroundService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());

        idle(60_000);
        assertNull(controller.get().gongThread);
        assertFalse(new File(app.getFilesDir(), app.getString(R.string.stats_file_name)).exists());
    }

    /**
     * Picking an item stores its index only when OK is pressed. A later pick followed by Cancel
     * leaves the stored 2.
     */
    @Test
    public void sensitivityDialogStoresPickOnOkOnly() {
        ForegroundActivity activity = mainScreen(10);
        String key = app.getString(R.string.DETECTION_SENSITIVITY_VALUE);

        AlertDialog dialog = openDialog(activity.settingsButton);
        shadowOf(dialog).clickOnItem(2);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, prefs(app).getInt(key, -1));

        dialog = openDialog(activity.settingsButton);
        shadowOf(dialog).clickOnItem(0);
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, prefs(app).getInt(key, -1));
    }

    /**
     * The saved 30 minutes shows as 0.5, so a full track is 60 minutes. Dragging to x = 470 on a
     * 640 by 40 slider gives 0.75, stored as 45 on OK. A later change followed by Cancel is not
     * stored.
     */
    @Test
    public void timerDialogShowsSavedMinutesAndStoresDraggedPosition() {
        ForegroundActivity activity = mainScreen(30);
        String key = app.getString(R.string.TIMER_VALUE);

        AlertDialog dialog = openDialog(activity.timerButton);
        FluidSlider slider = dialog.findViewById(R.id.fluidSlider);
        assertEquals(0.5f, slider.getPosition(), 0.001f);

        // The dialog is never laid out on its own here, so the slider is given a size for the
        // touch geometry.
        slider.layout(0, 0, 640, 40);
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 320, 20, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 470, 20, 0));
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals(45, prefs(app).getInt(key, -1));

        dialog = openDialog(activity.timerButton);
        ((FluidSlider) dialog.findViewById(R.id.fluidSlider)).setPosition(0.1f);
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(45, prefs(app).getInt(key, -1));
    }

    @Test
    public void chartButtonOpensStats() {
        ForegroundActivity activity = mainScreen(10);
        activity.chartButton.performClick();

        assertEquals(ChartActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The DND item starts checked because setUp granted policy access. Each remaining item is
     * selected in turn and its stored flag, toast, dialog or started intent is checked.
     */
    @Test
    public void optionsMenuStoresTogglesAndOpensLinksAndDialogs() {
        ForegroundActivity activity = mainScreen(10);
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.action_dnd).isChecked());

        activity.onOptionsItemSelected(menu.findItem(R.id.action_skip_intro));
        assertTrue(prefs(app).getBoolean(app.getString(R.string.SKIP_INTRO_VALUE), false));
        activity.onOptionsItemSelected(menu.findItem(R.id.action_disable_rainsound));
        assertTrue(menu.findItem(R.id.action_disable_rainsound).isChecked());
        assertTrue(prefs(app).getBoolean(app.getString(R.string.DISABLE_RAIN_SOUND), false));
        assertEquals(app.getString(R.string.play_backgrnd_music), ShadowToast.getTextOfLatestToast());

        // Selecting the DND item asks for confirmation first. OK then opens the policy access
        // settings and shows a toast.
        activity.onOptionsItemSelected(menu.findItem(R.id.action_dnd));
        AlertDialog dndDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.DND_Off_cnfmsg), shadowOf(dndDialog).getMessage().toString());
        click(dndDialog, AlertDialog.BUTTON_POSITIVE);
        assertEquals("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS",
                shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(app.getString(R.string.DNDChangeMsg), ShadowToast.getTextOfLatestToast());

        activity.onOptionsItemSelected(menu.findItem(R.id.action_faq));
        assertEquals(app.getString(R.string.faq_url), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.onOptionsItemSelected(menu.findItem(R.id.action_privacy));
        assertEquals(app.getString(R.string.privacy_policy_url), shadowOf(activity).getNextStartedActivity().getDataString());
        activity.onOptionsItemSelected(menu.findItem(R.id.action_upgrade));
        assertEquals("com.android.vending", shadowOf(activity).getNextStartedActivity().getPackage());

        activity.onOptionsItemSelected(menu.findItem(R.id.action_about));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.about_credits));

        // With activity checking off, the first tutorial intent starts as is. Once checking is on
        // and only the web intent has a resolver, the second selection is expected to land on the
        // web address.
        activity.onOptionsItemSelected(menu.findItem(R.id.action_tutorial));
        assertEquals("vnd.youtube:pOLe2iTeJnU", shadowOf(activity).getNextStartedActivity().getDataString());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=pOLe2iTeJnU")), browser);
        shadowOf(app).checkActivities(true);
        activity.onOptionsItemSelected(menu.findItem(R.id.action_tutorial));
        assertEquals("http://www.youtube.com/watch?v=pOLe2iTeJnU", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * A policy access change broadcast makes the activity re-read the grant and update the DND
     * item's check; idle(0) delivers the broadcast.
     */
    @Test
    public void dndAccessBroadcastUpdatesMenuCheck() {
        ForegroundActivity activity = mainScreen(10);
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);

        dnd.setNotificationPolicyAccessGranted(false);
        app.sendBroadcast(new Intent("android.app.action.NOTIFICATION_POLICY_ACCESS_GRANTED_CHANGED"));
        idle(0);
        assertFalse(menu.findItem(R.id.action_dnd).isChecked());

        dnd.setNotificationPolicyAccessGranted(true);
        app.sendBroadcast(new Intent("android.app.action.NOTIFICATION_POLICY_ACCESS_GRANTED_CHANGED"));
        idle(0);
        assertTrue(menu.findItem(R.id.action_dnd).isChecked());
    }

    /**
     * Back during a session stops the service and then kills the process, which ShadowProcess
     * records without ending the test run.
     */
    @Test
    public void backDuringSessionStopsServiceAndEndsProcess() {
        ForegroundActivity activity = mainScreen(10);
        activity.startStopButton.performClick();
        shadowOf(app).getNextStartedService();

        activity.onBackPressed();

        assertEquals(MyForegroundService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /**
     * After launch the banner container holds an ad view, and one interstitial load error is
     * logged to analytics. Dismissing the interstitial logs a dismissal and reloads, which fails
     * again, so the error count reaches 2.
     */
    @Test
    public void adsGoToBannerContainerAndReportToAnalytics() {
        ForegroundActivity activity = mainScreen(10);
        idle(0);

        assertTrue(((android.view.ViewGroup) activity.findViewById(R.id.banner_container)).getChildAt(0) instanceof AdView);
        assertEquals(1, analyticsEvents("interstitial_load_error error=1001"));

        new InterstitialAdEventListener(activity).onInterstitialDismissed(activity.interstitialAd);
        idle(0);
        assertEquals(1, analyticsEvents("interstitial_dismissed"));
        assertEquals(2, analyticsEvents("interstitial_load_error error=1001"));
    }

    private static long analyticsEvents(String line) {
        // Counts entries under the analytics tag whose message equals the given line exactly.
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().filter(log -> log.msg.equals(line)).count();
    }
}
