/*
 * Run as a task, it calls start on the service's birdPlayer, the same player BreathDropCueRunnable
 * starts.
 */
package app.chart;

import com.zennemex.meditaidefree.MyForegroundService;

public class ShortBreathCueRunnable implements Runnable {

    public final MyForegroundService service;

    public ShortBreathCueRunnable(MyForegroundService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.birdPlayer.start();
    }
}
