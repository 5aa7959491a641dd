/*
 * Run as a task, it plays the breath-drop cue by calling start on the service's birdPlayer.
 */
package app.chart;

import com.zennemex.meditaidefree.MyForegroundService;

public class BreathDropCueRunnable implements Runnable {

    public final MyForegroundService service;

    public BreathDropCueRunnable(MyForegroundService service){
        this.service = service;
    }

    @Override
    public void run() {
        service.birdPlayer.start();
    }
}
