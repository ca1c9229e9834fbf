package com.velbeno.yangonmap.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import org.oscim.layers.Layer;
import org.oscim.map.Map;

/**
 * Map layer that keeps the device's heading (azimuth, degrees clockwise from north, 0 to 360)
 * from the rotation vector sensor, or from the accelerometer and the magnetic field sensor when
 * there is no rotation vector. Sensors are listened to only while the compass is enabled and on
 * no longer than it stays on the map. The optional view is turned to point north.
 */
public class Compass extends Layer implements SensorEventListener {

    private final SensorManager sensorManager;
    private final Sensor rotationVector;
    private final Sensor accelerometer;
    private final Sensor magneticField;
    private final View view;

    private final float[] rotationMatrix = new float[9];
    private final float[] orientation = new float[3];
    private float[] gravity;
    private float[] geomagnetic;

    private float rotation = 0;
    private boolean listening = false;

    public Compass(Context context, Map map, View view) {
        super(map);
        // Off until enabled, so the sensors are not listened to before that.
        super.setEnabled(false);
        this.view = view;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            rotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magneticField = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        } else {
            rotationVector = null;
            accelerometer = null;
            magneticField = null;
        }
    }

    public boolean isHasSensor() {
        return rotationVector != null || (accelerometer != null && magneticField != null);
    }

    /**
     * Degrees clockwise from north that the device's top points to.
     */
    public float getRotation() {
        return rotation;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled)
            startListening();
        else
            stopListening();
    }

    @Override
    public void onDetach() {
        stopListening();
    }

    private void startListening() {
        if (listening || !isHasSensor())
            return;
        if (rotationVector != null) {
            sensorManager.registerListener(this, rotationVector, SensorManager.SENSOR_DELAY_UI);
        } else {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            sensorManager.registerListener(this, magneticField, SensorManager.SENSOR_DELAY_UI);
        }
        listening = true;
    }

    private void stopListening() {
        if (!listening)
            return;
        sensorManager.unregisterListener(this);
        listening = false;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        } else {
            if (type == Sensor.TYPE_ACCELEROMETER)
                gravity = event.values.clone();
            else if (type == Sensor.TYPE_MAGNETIC_FIELD)
                geomagnetic = event.values.clone();
            if (gravity == null || geomagnetic == null
                    || !SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic))
                return;
        }
        SensorManager.getOrientation(rotationMatrix, orientation);
        // orientation[0] is the azimuth in radians, -pi to pi.
        rotation = ((float) Math.toDegrees(orientation[0]) + 360) % 360;
        if (view != null)
            view.setRotation(-rotation);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
