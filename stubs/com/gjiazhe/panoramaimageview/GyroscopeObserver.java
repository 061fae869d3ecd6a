// Stand-in for PanoramaImageView (no registry here serves it): turns gyroscope rotation into a scroll progress.
package com.gjiazhe.panoramaimageview;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Integrates the gyroscope's angular speed over time; the rotation about each axis is clamped to
 * +-maxRotateRadian and passed to the registered views as a progress in [-1, 1].
 */
public class GyroscopeObserver implements SensorEventListener {

    private static final double NS_TO_S = 1.0e-9;

    private final List<PanoramaImageView> views = new ArrayList<PanoramaImageView>();
    private SensorManager sensorManager;
    private double maxRotateRadian = Math.PI / 9;
    private long lastTimestamp;
    private double rotateX;
    private double rotateY;

    public void setMaxRotateRadian(double maxRotateRadian) {
        if (maxRotateRadian <= 0 || maxRotateRadian > Math.PI / 2) {
            throw new IllegalArgumentException("maxRotateRadian must be in (0, PI/2]");
        }
        this.maxRotateRadian = maxRotateRadian;
    }

    /** Starts listening to the gyroscope (nothing happens on a device without one). */
    public void register(Context context) {
        if (sensorManager == null) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }
        if (sensorManager == null) return;
        Sensor gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        if (gyroscope == null) return;
        sensorManager.registerListener(this, gyroscope, SensorManager.SENSOR_DELAY_FASTEST);
        lastTimestamp = 0;
        rotateX = 0;
        rotateY = 0;
    }

    public void unregister() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    void addPanoramaImageView(PanoramaImageView view) {
        if (view != null && !views.contains(view)) views.add(view);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor != null && event.sensor.getType() != Sensor.TYPE_GYROSCOPE) return;
        if (lastTimestamp == 0) {
            lastTimestamp = event.timestamp;
            return;
        }
        double dt = (event.timestamp - lastTimestamp) * NS_TO_S;
        lastTimestamp = event.timestamp;
        rotateX = clamp(rotateX + event.values[0] * dt);
        rotateY = clamp(rotateY + event.values[1] * dt);
        // Turning about the device's Y axis scrolls sideways, about the X axis up and down.
        float horizontal = (float) (rotateY / maxRotateRadian);
        float vertical = (float) (rotateX / maxRotateRadian);
        for (PanoramaImageView view : new ArrayList<PanoramaImageView>(views)) {
            view.updateProgress(horizontal, vertical);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private double clamp(double radian) {
        return Math.max(-maxRotateRadian, Math.min(maxRotateRadian, radian));
    }
}
