/*
 * Keeps the owner's light reading up to date as a string. Light sensor readings are clamped to
 * 100000 and truncated to an int, so 123.7 becomes "123" and 250000 becomes "100000"; a null event
 * or sensor is logged as a warning instead.
 */
package app.facecheck;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import app.log.WLogger;

public final class LightSensorListener implements SensorEventListener {

    public final CustomerServiceAdapter owner;

    public LightSensorListener(final CustomerServiceAdapter customerServiceAdapter) {
        owner = customerServiceAdapter;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        StringBuilder sb;
        if (sensorEvent == null) {
            sb = new StringBuilder();
            sb.append("light event is null");
        } else if (sensorEvent.sensor == null) {
            sb = new StringBuilder();
            sb.append("light event.sensor is null");
        } else if (sensorEvent.sensor.getType() != 5) {
            // only the light sensor is of interest
            return;
        } else {
            // Clamping happens before the int cast, so the stored value never exceeds "100000".
            owner.lightValue = String.valueOf((int) (sensorEvent.values[0] > 100000.0f ? 100000.0f : sensorEvent.values[0]));
            return;
        }
        WLogger.w("D", sb.toString());
    }
}
