/*
 * Runs a meditation session as a foreground service: it plays an optional spoken introduction and
 * looping background sound, then samples the accelerometer, smooths each reading and logs it to
 * AccData.csv in internal storage. The smoothed Z axis is scanned for flat stretches (no
 * breathing) and for troughs that mark breath boundaries. A breath that is short in absolute
 * terms, or clearly shorter than the breath before it, counts as a distraction. Each distraction
 * plays a cue and is appended, as seconds since the start, to a list; the list and a running count
 * are saved to shared preferences. An adaptive sensitivity state raises the drop threshold after
 * long runs of samples and lowers it after each drop distraction, and releaseResources resets all
 * of this state when the service ends.
 */
package com.zennemex.meditaidefree;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import app.chart.FileWriteTask;
import app.chart.ShortBreathCueRunnable;
import app.chart.BreathDropCueRunnable;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyForegroundService extends Service implements SensorEventListener {
    /**
     * Output stream for the session CSV. onStartCommand opens it in append mode and
     * releaseResources closes it, so it is null until the first start command.
     */
    public FileOutputStream dataOutput = null;
    public int startupCounter = 0;
    /**
     * Number of consecutive one-second flatness checks; reaching 4 triggers a no-breath cue and
     * resets it to 0.
     */
    public int noBreathCount = 0;
    public ArrayList<Integer> dataPeaks = new ArrayList<>(DATA_LIST_CAPACITY / 15);
    public ArrayList<Integer> dataTroughs = new ArrayList<>(DATA_LIST_CAPACITY / 15);
    /**
     * Static, so shared by every instance; updateSensitivity overwrites it with 0.86, 0.90 or 0.94
     * depending on sensitivity_state. A breath counts as a drop distraction when it lasts less
     * than this fraction of the previous breath.
     */
    public static float DROP_THRESHOLD = 0.86f;
    /**
     * Static index of the first stored sample not yet scanned for troughs. It starts at
     * HOLLOW_FILTER_LENGTH so the scan never looks below index 0, and releaseResources puts it
     * back there.
     */
    public static int breathStartIndex = MyForegroundService.HOLLOW_FILTER_LENGTH;
    /**
     * The X, Y, Z and timestamp lists are parallel: index k in each holds the same filtered
     * sample. Their size equals samplesReceived because they grow together and are reset together.
     */
    public ArrayList<Float> dataArrayX = new ArrayList<>(DATA_LIST_CAPACITY);
    public ArrayList<Float> dataArrayY = new ArrayList<>(DATA_LIST_CAPACITY);
    public ArrayList<Float> dataArrayZ = new ArrayList<>(DATA_LIST_CAPACITY);
    public ArrayList<Long> dataArrayTimeStamps = new ArrayList<>(DATA_LIST_CAPACITY);
    public int samplesReceived = 0;
    public int distractionCount = 0;
    /**
     * Offsets in whole seconds from startTime at which distractions were recorded, in the order
     * found; mirrored into the DISTRACTION_LIST preference as comma-joined text.
     */
    public List<Integer> distractionList;
    public Date startTime;
    /**
     * Half-width of the trough window: a point is a trough only if it is no higher than each of
     * the 26 samples on either side, about 1.04 seconds each way at the requested 40 ms sampling
     * period.
     */
    private static final int HOLLOW_FILTER_LENGTH = 26;
    /**
     * Running low-pass state for X, Y and Z, seeded from the first reading after warm-up while
     * isFirstValue is true.
     */
    public float[] filteredAccel = {0f,0f,0f};
    public boolean isFirstValue = true;
    public int notificationId = 101;
    String CHANNEL_ONE_ID = "com.zennemex.meditaidefree.meditation_session";
    public String LOG_TAG = "Zennemex";
    public Thread rainSoundThread = null;
    public Thread introSoundThread = null;
    public MediaPlayer rainPlayer = null;
    public MediaPlayer cuePlayer = null;
    public MediaPlayer birdPlayer = null;
    public MediaPlayer introPlayer = null;
    public SensorManager sensorManager = null;
    public Sensor accelerometer = null;
    /**
     * 1500 samples is about a minute at 25 samples per second, and the trough lists get a
     * fifteenth of that, 100 entries. These are only initial capacities, so the lists still grow
     * past them.
     */
    private final static int DATA_LIST_CAPACITY = 1500;

    //breaths shorter than this count as a distraction
    public long durationThresholdMillis = 8000;

    //variables for sensitivity Mechanism
    public int stateCounter = 0;
    /**
     * 0, 1 or 2 (low, medium, high); updateSensitivity uses it to choose DROP_THRESHOLD.
     */
    public int sensitivity_state = 0;
    /**
     * Number of samples without a drop distraction needed to step sensitivity up one level.
     * onStartCommand replaces it with 1500, 750 or 375, about 60, 30 or 15 seconds at 25 samples
     * per second.
     */
    public int mTimeWindow = 1500;

    /**
     * Sets up the notification channel and the sound players. With the intro skipped, background
     * sound starts and the accelerometer is registered at once. Otherwise only the intro plays,
     * and the completion listener in IntroSoundTask starts the background sound and registers the
     * sensor, so sampling begins only after the intro ends.
     */
    @Override
    public void onCreate(){
        super.onCreate();
        Log.i(LOG_TAG, "onCreate");
        distractionList = new ArrayList<>();

        // Create NotificationChannel, needed for API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(description);

            // Get notification manager system service
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Create the channel
            notificationManager.createNotificationChannel(notificationChannel);
        }

        //Start first media player
        Handler handler = new Handler();
        // Both flags fall back to resource defaults when the user has never set them.
        SharedPreferences sharedPref = getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        boolean defaultValue = getResources().getBoolean(R.bool.SKIP_INTRO_DEFAULT);
        boolean skipIntro = sharedPref.getBoolean(getString(R.string.SKIP_INTRO_VALUE), defaultValue);
        defaultValue = getResources().getBoolean(R.bool.DISABLE_RAIN_SOUND_DEFAULT);
        boolean disableRainSound = sharedPref.getBoolean(getString(R.string.DISABLE_RAIN_SOUND), defaultValue);
        if (skipIntro) {//Start with rain sound,skip introduction
            if(!disableRainSound) {
                rainSoundThread = new Thread(new RainSoundTask(this, R.raw.lake_long));
                rainSoundThread.start();
            }
            else{
                // A toast with the play_backgrnd_music text is shown instead of background sound,
                // and sampling still starts below.
                Toast.makeText(this, R.string.play_backgrnd_music, Toast.LENGTH_LONG).show();
            }
            sensorManager = (SensorManager) this.getSystemService(this.SENSOR_SERVICE);
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            // 40000 is the requested sampling period in microseconds, 40 ms or 25 samples per
            // second. The sample counts used below (25, 75, 100 and the window sizes) are sized
            // against this rate, though the platform may deliver events at a different rate.
            sensorManager.registerListener(this, accelerometer, 40000);
        } else {// Not skip introduction.
            introSoundThread = new Thread(new IntroSoundTask(this, R.raw.introduction));
            introSoundThread.start();
        }
        // Both cue players are created whatever the intro choice. cuePlayer sounds for no-breath
        // and, while playing, blocks no-breath counting; birdPlayer's playing state gates the
        // breath-length checks.
        cuePlayer = MediaPlayer.create(this, R.raw.best_bird_sound2);
        birdPlayer = MediaPlayer.create(this, R.raw.best_bird_sound);

        dataArrayX.ensureCapacity(DATA_LIST_CAPACITY);
        dataArrayY.ensureCapacity(DATA_LIST_CAPACITY);
        dataArrayZ.ensureCapacity(DATA_LIST_CAPACITY);
        dataArrayTimeStamps.ensureCapacity(DATA_LIST_CAPACITY);
        dataPeaks.ensureCapacity(DATA_LIST_CAPACITY/15);
        dataTroughs.ensureCapacity(DATA_LIST_CAPACITY/15);
    }

    /**
     * Handles one accelerometer event. After warm-up it filters and stores the sample, appends an
     * ACCEL row to the CSV and advances the sensitivity counter. It then checks for no-breath
     * every 25 samples and scans for troughs every 100. All checks read the stored Z list by
     * index, so samplesReceived must stay equal to its size.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Wall-clock time is stored rather than event.timestamp; breath durations below are
            // differences of these values in milliseconds.
            long timeStamp = System.currentTimeMillis();
            startupCounter++;
            // The first 74 events are dropped so the sensor can settle, about 3 seconds at 25 per
            // second. The 75th only seeds the filter, so the first stored sample comes from the
            // 76th event.
            if (startupCounter < 75) {
                    Log.d(LOG_TAG, "Settling Down:" +startupCounter);
                    return;
            }
            else {
                if (isFirstValue) {
                    filteredAccel[0] = event.values[0];
                    filteredAccel[1] = event.values[1];
                    filteredAccel[2] = event.values[2];
                    isFirstValue = false;
                    return;
                }
                // Low-pass filter
                filteredAccel[0] = filteredAccel[0]*0.99f + event.values[0]*0.00999999f;
                filteredAccel[1] = filteredAccel[1]*0.99f + event.values[1]*0.00999999f;
                filteredAccel[2] = filteredAccel[2]*0.99f + event.values[2]*0.00999999f;

                dataArrayX.add(filteredAccel[0]);
                dataArrayY.add(filteredAccel[1]);
                dataArrayZ.add(filteredAccel[2]);
                dataArrayTimeStamps.add(timeStamp);
                // Each row is ACCEL, the timestamp in ms, then filtered X, Y and Z; TROUGHS and
                // DISTRACTIONPEAKS rows share the same file. The write runs on its own thread so
                // the sensor callback does not wait on file I/O.
                String dataLine = "ACCEL,"+timeStamp +"," +filteredAccel[0] + "," + filteredAccel[1] + "," + filteredAccel[2] + "\n";
                Runnable task = new FileWriteTask(dataOutput, dataLine);
                Thread thread = new Thread(task);
                thread.start();
                samplesReceived++;
                // Every stored sample counts toward mTimeWindow; see updateSensitivity.
                updateSensitivity(false);

                //Detect no - breath
                if(samplesReceived % 25 == 0) {
                    if ((Math.abs(dataArrayZ.get(samplesReceived-1) - dataArrayZ.get(samplesReceived-25)) < 0.01f) && !cuePlayer.isPlaying()) {
                        noBreathCount++;
                        if(noBreathCount == 4) {
                            Log.i("NO-BREATH-CHECK", "***********No Breath observed***********");
                            // The distraction time is whole seconds elapsed since startTime, which
                            // onStartCommand sets.
                            distractionList.add(Seconds.secondsBetween(new DateTime(startTime), new DateTime()).getSeconds());
                            distractionCount++;
                            putIntPreference(R.string.DISTRACTION_COUNT, distractionCount);
                            // The saved list keeps a trailing comma, so offsets 12 and 47 are
                            // stored as "12,47,".
                            StringBuilder listBuffer = new StringBuilder();
                            for (int i = 0; i < distractionList.size(); i++) {
                                listBuffer.append(distractionList.get(i));
                                listBuffer.append(",");
                            }
                            putStringPreference(R.string.DISTRACTION_LIST, listBuffer.toString());
                            // The cue starts on a separate thread. noBreathCount is reset so the
                            // next no-breath needs four fresh flat checks.
                            Thread cueThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    cuePlayer.start();
                                }
                            });
                            cueThread.start();
                            noBreathCount = 0;
                        }
                    } else{
                        noBreathCount = 0;
                    }
                }

                // Every 100 samples, about 4 seconds, scan for troughs from breathStartIndex up to
                // but excluding samplesReceived - 52, so each candidate has 26 stored samples on
                // both sides. Example: with 200 samples and breathStartIndex 26, i runs 26..147
                // and i+26 reaches at most index 173.
                if (samplesReceived % 100 == 0) {
                    int i;
                    int j;
                    float currFloat;
                    for (i = breathStartIndex; i < samplesReceived - (2 * HOLLOW_FILTER_LENGTH); i++) {
                        // j widens the window one sample at a time, and the first neighbour pair
                        // lower than Z[i] breaks out. Only a point that passes all 26 pairs
                        // reaches j == 26 and is recorded.
                        for (j = 1; j < HOLLOW_FILTER_LENGTH + 1; j++) {
                            currFloat = dataArrayZ.get(i);
                            boolean tempBool = (dataArrayZ.get(i + j) >= currFloat);
                            tempBool &= (dataArrayZ.get(i - j) >= currFloat);

                            if (tempBool) {
                                int trough;
                                if (j == HOLLOW_FILTER_LENGTH) {
                                    //A trough is detected;
                                    String troughLine = "TROUGHS,"+dataArrayTimeStamps.get(i) + "," + dataArrayZ.get(i) + "\n";
                                    Runnable troughWriteTask = new FileWriteTask(dataOutput, troughLine);
                                    Thread troughWriteThread = new Thread(troughWriteTask);
                                    troughWriteThread.start();
                                    // The trough is stored as an index into the sample lists, so
                                    // its timestamp and Z value can be read back later.
                                    dataTroughs.add(i);
                                } else {
                                    // Window not yet at full width; try the next j.
                                    continue;
                                }

                                // Breath checks need at least three troughs, i.e. two complete
                                // breaths, each measured between consecutive troughs.
                                int size = dataTroughs.size();
                                if(size > 2) {
                                    trough = dataTroughs.get(size - 1);
                                    // Duration of the latest breath in ms, between the last two
                                    // troughs. Example: troughs at 10000 and 16000 give 6000,
                                    // below the 8000 ms threshold, so it is a short-breath
                                    // distraction unless birdPlayer is playing.
                                    long durationDiff = dataArrayTimeStamps.get(trough) - dataArrayTimeStamps.get(dataTroughs.get(size - 2));
                                    Log.i(LOG_TAG, "checkBreathDurationForDistraction diff:" + durationDiff + " Wave:" + (size - 1));
                                    if (durationDiff < durationThresholdMillis && !birdPlayer.isPlaying()) {

                                        //Record the distraction
                                        DateTime now = new DateTime();
                                        DateTime start = new DateTime(startTime);
                                        Seconds sinceStart = Seconds.secondsBetween(start, now);
                                        distractionList.add(sinceStart.getSeconds());
                                        distractionCount++;
                                        putIntPreference(R.string.DISTRACTION_COUNT, distractionCount);
                                        StringBuilder listBuffer = new StringBuilder();
                                        for (int m = 0; m < distractionList.size(); m++) {
                                            listBuffer.append(distractionList.get(m));
                                            listBuffer.append(",");
                                        }
                                        // Drops the trailing comma. The list is never empty here
                                        // because an entry was just added, so offsets 12 and 47
                                        // are stored as "12,47".
                                        listBuffer.setLength(listBuffer.length() - 1);
                                        putStringPreference(R.string.DISTRACTION_LIST, listBuffer.toString());

                                        Log.i(LOG_TAG, "********* duration distraction");


                                        //Send out distraction notification
                                        new Thread(new ShortBreathCueRunnable(this)).start();

                                        // Logs the trough that ended the short breath as a
                                        // DISTRACTIONPEAKS row.
                                        String troughLine = "DISTRACTIONPEAKS,"+dataArrayTimeStamps.get(dataTroughs.get(size - 1)) + "," + dataArrayZ.get(dataTroughs.get(size - 1)) + "\n";
                                        Runnable troughTask = new FileWriteTask(dataOutput, troughLine);
                                        Thread troughThread = new Thread(troughTask);
                                        troughThread.start();

                                    }else{

                                        // Reached only when the latest breath was not too short,
                                        // or birdPlayer was playing; compares that breath with the
                                        // one before it.
                                        if(dataTroughs.size() > 2){
                                            Long deltaPrev = dataArrayTimeStamps.get(dataTroughs.get(dataTroughs.size()-2)) - dataArrayTimeStamps.get(dataTroughs.get(dataTroughs.size()-3));
                                            Long deltaCurr = dataArrayTimeStamps.get(dataTroughs.get(dataTroughs.size()-1)) - dataArrayTimeStamps.get(dataTroughs.get(dataTroughs.size()-2));
                                            Log.i(LOG_TAG, "checkDurationDropForDistraction currDur:" + deltaCurr+" prevDur:" +
                                                    deltaPrev+" threshold:" + (deltaPrev * DROP_THRESHOLD));
                                            // A drop is a breath shorter than DROP_THRESHOLD times
                                            // the previous one. Example: previous 10000 ms and
                                            // current 9000 ms. At state 0 the limit is 8600, so
                                            // this does not count; at state 2 the limit is 9400,
                                            // so it does. A higher state therefore flags smaller
                                            // drops.
                                            if(deltaCurr < (DROP_THRESHOLD * deltaPrev) && !birdPlayer.isPlaying()){

                                                //Decrease sensitivity, as we found something
                                                updateSensitivity(true);

                                                //Record the distraction
                                                DateTime now = new DateTime();
                                                DateTime start = new DateTime(startTime);
                                                Seconds sinceStart = Seconds.secondsBetween(start, now);
                                                distractionList.add(sinceStart.getSeconds());
                                                distractionCount++;
                                                putIntPreference(R.string.DISTRACTION_COUNT, distractionCount);
                                                StringBuilder listBuffer = new StringBuilder();
                                                for (int m = 0; m < distractionList.size(); m++) {
                                                    listBuffer.append(distractionList.get(m));
                                                    listBuffer.append(",");
                                                }
                                                // Stored with a trailing comma, as in the no-breath
                                                // branch.
                                                putStringPreference(R.string.DISTRACTION_LIST, listBuffer.toString());
                                                Log.i(LOG_TAG, "++++++++ checkDurationDropForDistraction, found distraction");


                                                new Thread(new BreathDropCueRunnable(this)).start();
                                                String troughLine = "DISTRACTIONPEAKS,"+dataArrayTimeStamps.get(dataTroughs.get(dataTroughs.size() - 1)) + "," + dataArrayZ.get(dataTroughs.get(dataTroughs.size() - 1)) + "\n";
                                                Runnable troughTask = new FileWriteTask(dataOutput, troughLine);
                                                Thread troughThread = new Thread(troughTask);
                                                troughThread.start();
                                            }
                                        }//trough.size > 2
                                    }
                                }//trough.size > 2
                            } else {
                                break;
                            } //tempbool
                        } //for j
                    } //for i
                    // i now holds the first index not tested, so the next scan resumes there and
                    // no sample is tested twice.
                    breathStartIndex = i;
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Only started, never bound: returning null means clients cannot bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Begins a session: goes foreground with an ongoing notification, recreates the CSV, clears
     * saved distraction data, records startTime and chooses mTimeWindow from the sensitivity
     * preference. START_STICKY asks the system to recreate the service if it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.i(LOG_TAG, "in onStartCommand ...");
        Intent notificationIntent = new Intent();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        //STEP 1 : Create notification
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ONE_ID);
        notificationBuilder.setSmallIcon(R.drawable.circle);
        notificationBuilder.setContentText(getString(R.string.notification_message));
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setOngoing(true);
        Notification notification = notificationBuilder.build();

        // startForeground keeps the service running, with the notification shown, while the
        // session lasts.
        startForeground(notificationId, notification);

        //STEP 2 : create and start writing to file
        String filePath = getFilesDir() + File.separator + "AccData.csv";
        Log.d(LOG_TAG, "startWritingToFile: at path : " + filePath);

        // Any earlier AccData.csv is deleted so each session starts with an empty file. Failures
        // are only printed; if opening the stream fails, dataOutput keeps its earlier value.
        File dataFile = new File(filePath);
        if(dataFile.exists()){
            dataFile.delete();
        }
        try {
            dataFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            dataOutput = new FileOutputStream(dataFile,true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        //STEP 3 Reset distraction count
        distractionCount = 0;
        putIntPreference(R.string.DISTRACTION_COUNT, distractionCount);
        putStringPreference(R.string.DISTRACTION_LIST, "");


        //STEP 4 Set start time for the breathing activity
        startTime = Calendar.getInstance().getTime();

        //STEP 5: Choose time window depending upon sensitivity value
        SharedPreferences sharedPref = getApplication().getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE);
        int defaultValue = getResources().getInteger(R.integer.DETECTION_SENSITIVITY_DEFAULT);
        int highestDetectionSensitivityEnabled = sharedPref.getInt(getString(R.string.DETECTION_SENSITIVITY_VALUE), defaultValue);
        // Preference values other than 0, 1 or 2 match no case and leave mTimeWindow at its
        // current value, 1500 on a fresh instance.
        switch(highestDetectionSensitivityEnabled){
            case 0:
                mTimeWindow = 1500;
                break;
            case 1:
                mTimeWindow = 750;
                break;
            case 2:
                mTimeWindow = 375;
                break;
        }
        Log.i(LOG_TAG, "mTimeWindow:" + mTimeWindow);
        return START_STICKY;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        releaseResources();
    }

    /**
     * stopSelf leads to onDestroy, which calls releaseResources again. Each released resource
     * field is set to null, so the second call skips them, while the counters and lists are simply
     * reset again.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        //called when the app is getting swiped from the recents list
        stopSelf(); // call the destroy service method to destroy the service which will internally call the release method
        releaseResources(); // this method contains the things to be released.
    }

    /**
     * Returns the service to its initial analysis state and frees the sound, sensor and file
     * resources. It also clears the saved distraction count and list in preferences, so saved
     * results are gone once it runs.
     */
    public final void releaseResources(){
        noBreathCount = 0;
        dataPeaks.clear();
        dataTroughs.clear();
        // breathStartIndex is static, so it must be reset here or a new instance would resume
        // scanning at the old index.
        breathStartIndex = HOLLOW_FILTER_LENGTH;
        samplesReceived = 0;
        dataArrayX.clear();
        dataArrayY.clear();
        dataArrayZ.clear();
        dataArrayTimeStamps.clear();
        isFirstValue = true;

        //Reset saved distraction count and list
        distractionCount = 0;
        putIntPreference(R.string.DISTRACTION_COUNT, 0);
        putStringPreference(R.string.DISTRACTION_LIST, "");

        //Stop sound player.
        Log.i(LOG_TAG, "Service destroyed");
        if(rainPlayer != null) {
            Log.i(LOG_TAG, "rain player released");
            rainPlayer.stop();
            rainPlayer.reset();
            rainPlayer.release();
            rainPlayer = null;
        }
        if(cuePlayer != null) {
            Log.i(LOG_TAG, "lightning 1 player released");
            cuePlayer.stop();
            cuePlayer.reset();
            cuePlayer.release();
            cuePlayer = null;
        }
        if(birdPlayer != null) {
            Log.i(LOG_TAG, "lightning2 player released");
            birdPlayer.stop();
            birdPlayer.reset();
            birdPlayer.release();
            birdPlayer = null;
        }
        if(introPlayer != null) {
            Log.i(LOG_TAG, "intro player released");
            introPlayer.stop();
            introPlayer.reset();
            introPlayer.release();
            introPlayer = null;
        }
        // The field is cleared before the interrupt so later checks see no running thread.
        if(rainSoundThread != null) {
            Log.i(LOG_TAG, "Destroying rain thread...");
            Thread t = rainSoundThread;
            rainSoundThread = null;
            t.interrupt();
        }
        if(introSoundThread != null) {
            Log.i(LOG_TAG, "Destroying intro thread...");
            Thread t = introSoundThread;
            introSoundThread = null;
            t.interrupt();
        }
        // Unregistering stops further onSensorChanged calls for this listener.
        if(sensorManager != null){
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
        try {
            if(dataOutput != null) {
                dataOutput.close();
                dataOutput = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one int to the app's preference file under the key named by the given string
     * resource; commit writes synchronously on the calling thread.
     */
    public final void putIntPreference(int keyResId, int value) {
        SharedPreferences.Editor editor = getApplication().getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE).edit();
        editor.putInt(getString(keyResId), value);
        editor.commit();
    }

    /**
     * Same as putIntPreference, for a string value.
     */
    public final void putStringPreference(int keyResId, String value) {
        SharedPreferences.Editor editor = getApplication().getSharedPreferences(
                getString(R.string.preference_file_key), Context.MODE_PRIVATE).edit();
        editor.putString(getString(keyResId), value);
        editor.commit();
    }

    /**
     * Runs on its own thread: creates the looping background player and stores it in the service's
     * rainPlayer field, where releaseResources later stops and releases it.
     */
    public class RainSoundTask implements Runnable{

        public Context context = null;
        public RainSoundTask(Context context, int rawTrackResId){
            this.context = context;
        }
        @Override
        public void run() {
            rainPlayer = MediaPlayer.create(context, R.raw.lake_long);
            rainPlayer.setLooping(true);
            rainPlayer.start();
        }
    }

    /**
     * Plays the introduction once. The completion listener then starts the background sound,
     * unless disabled in preferences, and registers the accelerometer; this is how sampling starts
     * when the intro is not skipped.
     */
    public class IntroSoundTask implements Runnable{

        public Context context = null;
        public IntroSoundTask(Context context, int rawTrackResId){
            this.context = context;
        }
        @Override
        public void run() {
            introPlayer = MediaPlayer.create(context, R.raw.introduction);
            introPlayer.setLooping(false);
            introPlayer.start();
            // DISABLE_RAIN_SOUND is read at completion time, so a change made while the intro
            // plays takes effect.
            introPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    SharedPreferences sharedPref = getSharedPreferences(
                            getString(R.string.preference_file_key), Context.MODE_PRIVATE);
                    boolean defaultValue = getResources().getBoolean(R.bool.DISABLE_RAIN_SOUND_DEFAULT);
                    boolean disableRainSound = sharedPref.getBoolean(getString(R.string.DISABLE_RAIN_SOUND), defaultValue);
                    if (!disableRainSound) {
                        rainSoundThread = new Thread(new RainSoundTask(MyForegroundService.this, R.raw.lake_long));
                        rainSoundThread.start();
                    }else{
                        Toast.makeText(context, R.string.play_backgrnd_music, Toast.LENGTH_LONG).show();
                    }
                    sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
                    accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                    sensorManager.registerListener(MyForegroundService.this, accelerometer, 40000);
                }
            });
        }
    }

    /**
     * Adaptive state machine over sensitivity_state. Called with false on every stored sample:
     * after mTimeWindow such calls the state steps up one level, capped at 2, and the count
     * restarts. Called with true after a drop distraction: the count restarts and the state steps
     * down one level, floored at 0. Example with mTimeWindow 375: 375 samples move low to medium
     * and 375 more move medium to high.
     */
    public final void updateSensitivity(boolean newValue){
        if(!newValue) {
            stateCounter++;
            if(stateCounter == mTimeWindow) {
                switch(sensitivity_state){
                    case 0:
                        sensitivity_state = 1;
                        Log.i(LOG_TAG, "sensitivity_state: LOW --> MEDIUM");
                        stateCounter = 0;
                        break;

                    case 1:
                        sensitivity_state = 2;
                        Log.i(LOG_TAG, "sensitivity_state: MEDIUM --> HIGH");
                        stateCounter = 0;
                        break;

                    case 2:
                        Log.i(LOG_TAG, "sensitivity_state: HIGH --> HIGH");
                        stateCounter = 0;
                        break;
                }
            }

        } else {//mistake
            stateCounter = 0;
            switch(sensitivity_state){
                case 0:
                    sensitivity_state = 0;
                    Log.i(LOG_TAG, "sensitivity_state: LOW --> LOW");
                    break;

                case 1:
                    sensitivity_state = 0;
                    Log.i(LOG_TAG, "sensitivity_state: MEDIUM --> LOW");
                    break;

                case 2:
                    sensitivity_state = 1;
                    Log.i(LOG_TAG, "sensitivity_state: HIGH --> MEDIUM");
                    break;
            }
        }
        // Reapplies the threshold for the current state: low 0.86, medium 0.90, high 0.94.
        switch(sensitivity_state){
            case 0:
                DROP_THRESHOLD = 0.86f;
                break;
            case 1:
                DROP_THRESHOLD = 0.90f;
                break;
            case 2:
                DROP_THRESHOLD = 0.94f;
                break;
        }
    }
}
