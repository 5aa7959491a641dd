/*
 * Checks the meditation service: it starts from the exact intent the main screen sends, and
 * accelerometer events go to every registered listener through the shadow sensor manager. Helpers
 * feed z values only, after a run of zero events that lets detection settle. The tests then read
 * the distraction count and list that the service keeps in the shared preference file. Other tests
 * check the foreground notification, the order of intro and rain playback, the sensitivity
 * threshold's rise and fall, cleanup on destroy, and the file writer's null case.
 */
package com.zennemex.meditaidefree;

import static com.zennemex.meditaidefree.MainScreenTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.chart.FileWriteTask;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class MeditationServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowSensorManager sensors;
    private Sensor accelerometer;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The service can register for motion only when an accelerometer exists, so one is added
        // before each test.
        sensors.addSensor(accelerometer);
    }

    /** Starts the service with the intent that the main screen's Start button sends. */
    private ServiceController<MyForegroundService> startFromMainScreen() {
        prefs(app).edit().putBoolean("first", true).commit();
        ForegroundActivity activity = MainScreenTest.launch(app).get();
        activity.startStopButton.performClick();
        Intent intent = shadowOf(app).getNextStartedService();
        // Creates the service and delivers that intent with flags 0 and start id 1, as the system
        // would.
        return Robolectric.buildService(MyForegroundService.class, intent).create().startCommand(0, 1);
    }

    private ServiceController<MyForegroundService> startSkippingIntro() throws InterruptedException {
        prefs(app).edit().putBoolean(app.getString(R.string.SKIP_INTRO_VALUE), true).commit();
        ServiceController<MyForegroundService> controller = startFromMainScreen();
        // Sensing begins with the rain thread, so joining it makes sure the listener is registered
        // before any events are sent.
        controller.get().rainSoundThread.join();
        return controller;
    }

    /** 74 settling events, the seed z = 0, then the given z values. */
    private void feed(float... zValues) {
        // 75 events in all; the loop's last zero is the seed that the flat and wave tests build
        // on.
        for (int i = 0; i < 75; i++) {
            send(0f);
        }
        for (float z : zValues) {
            send(z);
        }
    }

    private void send(float z) {
        // Only z carries a value, and every timestamp is 0, so detection can depend only on the
        // sequence of values.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {0f, 0f, z}).setTimestamp(0).build());
    }

    private int distractionCount() {
        return prefs(app).getInt(app.getString(R.string.DISTRACTION_COUNT), -1);
    }

    @Test
    public void startCommandRunsInForegroundAndResetsSession() {
        // Stale values in the preference file, a count of 5 and a list of "3,4,", must both be
        // cleared by a new start.
        prefs(app).edit().putInt(app.getString(R.string.DETECTION_SENSITIVITY_VALUE), 2)
                .putInt(app.getString(R.string.DISTRACTION_COUNT), 5)
                .putString(app.getString(R.string.DISTRACTION_LIST), "3,4,").commit();

        MyForegroundService service = startFromMainScreen().get();

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(R.string.notification_message),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(new File(app.getFilesDir(), "AccData.csv").exists());
        assertEquals(0, distractionCount());
        assertEquals("", prefs(app).getString(app.getString(R.string.DISTRACTION_LIST), null));
        // With sensitivity 2 stored, the service is expected to set a window of 375.
        assertEquals(375, service.mTimeWindow);
    }

    @Test
    public void introPlaysFirstThenRainAndSensing() throws InterruptedException {
        MyForegroundService service = startFromMainScreen().get();
        service.introSoundThread.join();
        assertTrue(service.introPlayer.isPlaying());
        assertNull(service.rainSoundThread);
        assertFalse(sensors.hasListener(service));

        // Idling 200 ms lets the intro clip, given 100 ms by setUp, finish. Only then are the rain
        // thread and the sensor listener present.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        service.rainSoundThread.join();
        assertTrue(service.rainPlayer.isPlaying());
        assertTrue(sensors.hasListener(service));
    }

    @Test
    public void flatBreathingForFourSecondsIsOneDistraction() throws Exception {
        startSkippingIntro();
        // At 25 Hz, 99 flat samples fall just short of four seconds, and the 100th sample tips the
        // count to 1.
        float[] flat = new float[99];
        java.util.Arrays.fill(flat, 0.04f);
        feed(flat);
        assertEquals(0, distractionCount());

        send(0.04f);
        assertEquals(1, distractionCount());
        // The raw data file gets one line per event; this waits for at least 100 and checks the
        // first line's tag.
        assertTrue(MainScreenTest.lines(new File(app.getFilesDir(), "AccData.csv"), 100).get(0).startsWith("ACCEL,"));
    }

    @Test
    public void shortBreathIsDistractionAtSecondsSinceStart() throws Exception {
        MyForegroundService service = startSkippingIntro().get();
        // Moves the session start 90.5 s back, so a distraction found during this feed is recorded
        // at about 90 to 99 seconds.
        service.startTime = new Date(System.currentTimeMillis() - 90_500);

        // Breaths of 100 samples (4 s at 25 Hz), then the breath is held at its peak.
        float[] wave = new float[500];
        for (int n = 0; n < wave.length; n++) {
            // Capping n at 349 holds the wave at -cos(2π·3.49) ≈ 0.998, near its peak, for the
            // last 150 samples.
            wave[n] = (float) -Math.cos(2 * Math.PI * Math.min(n, 349) / 100);
        }
        feed(wave);

        assertEquals(1, distractionCount());
        int seconds = Integer.parseInt(prefs(app).getString(app.getString(R.string.DISTRACTION_LIST), ""));
        assertTrue(String.valueOf(seconds), seconds >= 90 && seconds < 100);
    }

    @Test
    public void destroyReleasesPlayersAndSensor() throws Exception {
        ServiceController<MyForegroundService> controller = startSkippingIntro();
        MyForegroundService service = controller.get();

        // Destroy must release all three players, unregister the listener and reset the count to
        // 0.
        controller.destroy();

        assertNull(service.rainPlayer);
        assertNull(service.cuePlayer);
        assertNull(service.birdPlayer);
        assertFalse(sensors.hasListener(service));
        assertEquals(0, distractionCount());
    }

    /**
     * With a window of 3, each run of three non-drop updates raises DROP_THRESHOLD by 0.04, from
     * 0.90 to 0.94, where it stays. A drop lowers it by 0.04. Two non-drop updates after that fall
     * short of the window, and two more drops give 0.86 and leave sensitivity_state at 0.
     */
    @Test
    public void sensitivityRisesAfterWindowAndFallsOnDrop() {
        MyForegroundService service = Robolectric.buildService(MyForegroundService.class).get();
        service.mTimeWindow = 3;
        float[] expected = {0.90f, 0.94f, 0.94f};
        for (float threshold : expected) {
            service.updateSensitivity(false);
            service.updateSensitivity(false);
            service.updateSensitivity(false);
            // DROP_THRESHOLD is static, so the exact compare uses the values the service sets, not
            // values computed here.
            assertEquals(threshold, MyForegroundService.DROP_THRESHOLD, 0f);
        }
        service.updateSensitivity(false);
        service.updateSensitivity(true);
        assertEquals(0.90f, MyForegroundService.DROP_THRESHOLD, 0f);
        service.updateSensitivity(false);
        service.updateSensitivity(false);
        assertEquals(0.90f, MyForegroundService.DROP_THRESHOLD, 0f);
        service.updateSensitivity(true);
        service.updateSensitivity(true);
        assertEquals(0.86f, MyForegroundService.DROP_THRESHOLD, 0f);
        assertEquals(0, service.sensitivity_state);
    }

    @Test
    public void fileWriteTaskWritesNothingForNullText() throws Exception {
        File file = new File(app.getFilesDir(), "write.txt");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            // Given a null text, the task writes nothing, and the stream stays usable for the next
            // task.
            new FileWriteTask(stream, null).run();
            new FileWriteTask(stream, "a,b\n").run();
        }
        assertEquals("a,b\n", new String(Files.readAllBytes(file.toPath())));
    }
}
