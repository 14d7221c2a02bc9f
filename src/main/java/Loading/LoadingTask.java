/*
 * Timer task that asks its LoadingCanvas to repaint on each run.
 */
package Loading;

import java.util.TimerTask;

public class LoadingTask extends TimerTask {

    private LoadingCanvas canvas;

    public LoadingTask(LoadingCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        canvas.repaint();
    }
}
