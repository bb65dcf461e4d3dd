/*
 * Tracks device rotation from the accelerometer through a lazily created singleton and reports
 * changes to an OrientationListener. HandlerListener turns each sensor sample into an angle and
 * posts it to mHandler. The handler maps the angle to one of four quadrant states and calls the
 * listener only when the state changes. TiltListener re-registers HandlerListener and unregisters
 * itself when the angle is near 270 while not upright, or near 0 while upright. start and stop add
 * and remove the sensor registrations.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Message;

public class OrientationManager {

	private SensorManager sensorManager;
	private Sensor sensor;
	private OrientationListener listener;
	/**
	 * True for states 0 and 1 (callbacks 0 and 180) and false for states 2 and 3.
	 */
	private boolean isUpright = true;
	/**
	 * Quadrant state: 0 near 0 degrees, 2 between 45 and 135, 1 between 135 and 225, 3 between 225
	 * and 315.
	 */
	private int currentOrientation = 0;

	private SensorManager sensorManagerWatcher;
	private Sensor watcherSensor;
	private TiltListener watcherListener;
	private HandlerListener handlerListener;

	private static volatile OrientationManager instance;
	private Activity mActivity;

	/**
	 * Built with the no-argument Handler constructor, so messages run on the looper of the thread
	 * that creates the singleton.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 888: {
				int orientation = msg.arg1;
				// Bounds are exclusive, so an angle of exactly 0, 45, 135, 225 or 315, or the -1
				// sent for a flat device, matches no branch and leaves the state unchanged.
				// Example: g=(-9.8,0,0) gives atan2(0,9.8)=0, so the angle is 90, the state
				// becomes 2 and the callback gets 90.
				if (orientation > 45 && orientation < 135) {
					if (currentOrientation != 2) {
						currentOrientation = 2;
						isUpright = false;
						// listener is called without a null check, so setOrientationListener must
						// run before start.
						listener.onOrientationChange(90);
					}
				} else if (orientation > 135 && orientation < 225) {
					if (currentOrientation != 1) {
						currentOrientation = 1;
						isUpright = true;
						listener.onOrientationChange(180);
					}
				} else if (orientation > 225 && orientation < 315) {
					if (currentOrientation != 3) {
						currentOrientation = 3;
						isUpright = false;
						listener.onOrientationChange(-90);
					}
				} else if ((orientation > 315 && orientation < 360)
						|| (orientation > 0 && orientation < 45)) {
					if (currentOrientation != 0) {
						currentOrientation = 0;
						isUpright = true;
						listener.onOrientationChange(0);
					}
				}
				break;
			}
			}
		}
	};

	public void setOrientationListener(OrientationListener listener) {
		this.listener = listener;
	}

	public interface OrientationListener {
		public void onOrientationChange(int angle);
	}

	public class TiltListener implements SensorEventListener {

		@Override
		public void onSensorChanged(SensorEvent event) {
			float[] g = event.values;
			float norm = g[0] * g[0] + g[1] * g[1];
			int orientation = -1;
			// An angle is computed only when 4(x²+y²) ≥ z², meaning the horizontal part of gravity
			// is large enough against the z axis. Otherwise orientation stays -1 and neither
			// branch below runs.
			if (4 * norm >= g[2] * g[2]) {
				float rad2deg = (float) (180.0f / Math.PI);
				orientation = 90 - Math.round(rad2deg
						* ((float) Math.atan2(g[1], -g[0])));
				while (orientation >= 360) {
					orientation -= 360;
				}
				while (orientation < 0) {
					orientation += 360;
				}
			}
			// Hands sampling back to HandlerListener and removes this listener, but only when the
			// tilt agrees with isUpright as last set by the handler.
			if(orientation > 225 && orientation < 315 ){
				if(!isUpright){
					sensorManager.registerListener(handlerListener, sensor,
							SensorManager.SENSOR_DELAY_UI);
					sensorManagerWatcher.unregisterListener(watcherListener);
				}
			}else if((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)){
				if(isUpright){
					sensorManager.registerListener(handlerListener, sensor,
							SensorManager.SENSOR_DELAY_UI);
					sensorManagerWatcher.unregisterListener(watcherListener);
				}
			}

		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}

	}

	public class HandlerListener implements SensorEventListener {

		private Handler handler;

		public HandlerListener(Handler handler) {
			this.handler = handler;
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			float[] g = event.values;
			float norm = g[0] * g[0] + g[1] * g[1];
			int orientation = -1;
			if (4 * norm >= g[2] * g[2]) {
				float rad2deg = (float) (180.0f / Math.PI);
				orientation = 90 - Math.round(rad2deg
						* ((float) Math.atan2(g[1], -g[0])));
				while (orientation >= 360) {
					orientation -= 360;
				}
				while (orientation < 0) {
					orientation += 360;
				}
			}

			// Sends message 888 with the angle in arg1, so the quadrant mapping and listener call
			// happen on the handler's thread instead of in the sensor callback.
			if (handler != null)
				handler.obtainMessage(888, orientation, 0).sendToTarget();
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}

	}

	private OrientationManager(Context context) {
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		handlerListener = new HandlerListener(mHandler);
		
		sensorManagerWatcher = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		watcherSensor = sensorManagerWatcher
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		watcherListener = new TiltListener();
		
	}

	/**
	 * Double-checked locking on the volatile field. Only the first call uses its context; later
	 * callers get the existing instance whatever context they pass.
	 */
	public static OrientationManager getInstance(Context context) {
		if (instance == null) {
			synchronized (OrientationManager.class) {
				if (instance == null) {
					instance = new OrientationManager(context);
				}
			}
		}
		return instance;
	}

	public void start(Activity activity) {
		mActivity = activity;
		sensorManager.registerListener(handlerListener, sensor,
				SensorManager.SENSOR_DELAY_UI);
	}

	/**
	 * Unregisters both listeners, so whichever one is currently registered is removed.
	 */
	public void stop() {
		mActivity = null;
		sensorManager.unregisterListener(handlerListener);
		sensorManagerWatcher.unregisterListener(watcherListener);
	}

}
