package app.chart;

import com.zennemex.meditaidefree.MyForegroundService;

public class ServiceStartRunnableTwo implements Runnable {

    public final MyForegroundService service;

    public ServiceStartRunnableTwo(MyForegroundService service){
        this.service = service;
    }

    @Override
    public void run() {
        // Requires service.birdPlayer to be set and ready before this runnable executes.
        service.birdPlayer.start();
    }
}
