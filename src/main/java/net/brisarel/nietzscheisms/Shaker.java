package net.brisarel.nietzscheisms;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Listens to the accelerometer and reports a shake. A reading whose force, in g, is above the
 * threshold is a shake: the first one starts shaking, and each one marks the time of the last
 * shake. Shaking stops on the first reading at least delay ms after the last shake. Without an
 * accelerometer nothing is reported.
 */
public class Shaker implements SensorEventListener
{
	public interface Callback
	{
		void shakingStarted();
		void shakingStopped();
	}

	private final double mThreshold;
	private final long mDelay;
	private final Callback mCallback;
	private long mLastShake = 0;
	private boolean mShaking = false;

	public Shaker(Context ctx, double threshold, long delay, Callback callback)
	{
		mThreshold = threshold;
		mDelay = delay;
		mCallback = callback;
		SensorManager sensorManager = (SensorManager)ctx.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (accelerometer != null)
		{
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		double force = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
		long now = SystemClock.uptimeMillis();

		if (force > mThreshold)
		{
			if (!mShaking)
			{
				mShaking = true;
				mCallback.shakingStarted();
			}
			mLastShake = now;
		}
		else if (mShaking && now - mLastShake >= mDelay)
		{
			mShaking = false;
			mCallback.shakingStopped();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
}
