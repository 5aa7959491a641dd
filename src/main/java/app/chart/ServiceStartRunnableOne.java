package app.chart;

import com.zennemex.meditaidefree.MyForegroundService;

public class ServiceStartRunnableOne implements Runnable {

    public final MyForegroundService service;

    public ServiceStartRunnableOne(MyForegroundService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // birdPlayer must already be assigned and ready to start when this runs.
        service.birdPlayer.start();
    }
}
