package dji.sdk.api.Camera;
import dji.midware.data.manager.P3.ServiceManager;
import java.util.TimerTask;

public class DJIInspireCamera extends DJICamera {

    /*
     * Timer task that periodically refreshes the camera's system state and SD card information,
     * provided the level-1 check passes and the service manager reports a connection.
     */
    class CameraTimeTask extends TimerTask {

        CameraTimeTask() {
        }

        /**
         * Both refreshes act on the enclosing camera instance, not on the task.
         */
        public void run() {
            // When either check fails this run does nothing and queues no retry, so an update
            // waits for a later run.
            if (checkLevel1IsValid() && ServiceManager.getInstance().isConnected()) {
                DJIInspireCamera.this.updateCameraSystemState();
                DJIInspireCamera.this.updateCameraSdardInfo();
            }
        }
    }
}
