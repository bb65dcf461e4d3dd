/*
 * Turns Android motion sensor streams into a walked path and publishes it as PositionEvent
 * objects. Sensor callbacks keep six axis-remapped variants of the device orientation. These come
 * either straight from the rotation vector sensor or from blending integrated gyroscope rotation
 * with gravity/magnetic orientation under HeadingFilter gains. Callbacks also pool world-frame
 * linear acceleration in SensorAccumulator. On each PeriodicTicker tick, processTick fuses
 * orientations and turns the pooled samples into one OrientationSnapshot for PathTracker, which
 * every 20 snapshots updates per-axis statistics, counts step peaks, estimates stride and heading,
 * and has update() dispatch the newest PathState. start must register sensors before ticks run,
 * and stop unregisters and wipes all state.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Handler;

import java.util.ArrayList;

/**
 * Singleton obtained through getInstance. In most arrays the six-element first dimension indexes
 * the same six axis variants: index 2 keeps the device's own axes, and the other five are fixed
 * sign/axis swaps built by buildAxisMatrices or by remapCoordinateSystem.
 */
class SensorFusion extends ProviderController implements SensorEventListener {


    /**
     * Result handed to listeners by update(). Its values are copied from the newest PathState, so
     * x, y, stepCount and distance are totals since the tracker was last reset, and strideScale is
     * the last blended stride.
     */
    static class PositionEvent extends Event {

        /**
         * estimated position on the floor, takes into account
         * the device's orientation
         */
        final float x;
        final float y;

        /**
         * step count since the tracking start
         */
        final int stepCount;

        /**
         * stride length estimate
         */
        final float strideScale;

        /**
         * total distance walked
         */
        final float distance;

        /**
         * average walk speed, updates once every 20 samples
         */
        final float speed;

        private PositionEvent(float x, float y, int stepCount,
                              float strideScale, float distance, float speed) {
            super(301);
            this.x = x;
            this.y = y;
            this.stepCount = stepCount;
            this.strideScale = strideScale;
            this.distance = distance;
            this.speed = speed;
        }


    }

    /**
     * Relays each HandlerTask tick to processTick on the enclosing instance, so fusion and
     * snapshot work run on the ticker's schedule rather than inside sensor callbacks.
     */
    class PeriodicTicker extends HandlerTask {


        PeriodicTicker(Handler handler) {
            super(handler);
        }

        @Override
        void onTick() {
            SensorFusion.this.processTick();

        }

    }

    private SensorManager mSensorManager = null;
    private static SensorFusion instance;
    /**
     * One twentieth of a second in microseconds: 0.05 * 1,000,000 = 50000 µs, so each sensor is
     * asked for about 20 events per second.
     */
    private static final int samplingPeriodUs = Math.round(1f / 20f * 1000000);
    /**
     * Used as the maximum batching latency on API 19 and later; equal to one sampling period, so
     * the hardware may hold events back by at most that long.
     */
    private static final int maxReportLatencyUs = samplingPeriodUs;
    /**
     * Non-null only when registerAll took the rotation-vector path. selectOrientations and
     * selectMatrices switch on it, and unregister clears it.
     */
    private Sensor rotationVectorSensor = null;
    private Sensor linearAccelSensor;
    private Sensor gyroSensor;
    private Sensor magneticSensor;
    private Sensor gravitySensor;
    private boolean available;
    /**
     * SensorEvent timestamps are nanoseconds. A value of 0 means there was no earlier gyroscope
     * event, so the first event after a reset yields no rotation delta.
     */
    private long lastEventTimestamp = 0;                                //ts предидущего события
    /**
     * Cleared once fusedMatrices has been seeded from accelMatrices on the first gyroscope event
     * that follows a valid gravity/magnetic orientation.
     */
    private boolean firstGyroFrame = true;                              //TRUE если это первый кадр звдного вектора
    private PeriodicTicker ticker;
    /**
     * Row-major 3x3 matrices, one per axis variant, written by computeRotationMatrices.
     */
    private float[][] accelMatrices = new float[6][9];                  //матрицы поворота из гравитации и поля для каждой ориентации
    /**
     * registerAll sets these to identity, each gyroscope delta updates them, and each tick
     * overwrites them through anglesToRotation from the blended angles.
     */
    private float[][] fusedMatrices = new float[6][9];                  //сводные матрицы поворота с каждого датчика (интегрируются на протяжении всей сессии)
    /**
     * Index 2 comes from the rotation vector itself; the other indexes are remapped copies made in
     * updateRotationVector.
     */
    private float[][] rotationVectorMatrices = new float[6][9];
    /**
     * Each row holds [azimuth, pitch, roll] in radians, in the order SensorManager.getOrientation
     * writes them.
     */
    private float[][] accelOrientations = new float[6][3];              //значения ротации, посчитанной из гравитации и поля
    private float[][] smoothedOrientations = new float[6][3];           //ротация, полученная интегрированием гироскопа
    private float[][] filteredOrientations = new float[6][3];           //ротация полученная змешиванием с учетом корреляции
    /**
     * Filled only by rotation vector events; selectOrientations returns it instead of
     * filteredOrientations in that mode.
     */
    private float[][] orientationAngles = new float[6][3];              //Android orientation type
    /**
     * Four-component result of rotating the latest linear acceleration sample. It is reused for
     * every event and summed at once by orientationAccumulator.
     */
    private float linearAccelWorld[] = new float[4];
    /**
     * Per-variant gyroscope rates in rad/s, rebuilt from each gyroscope event.
     */
    private float[][] rotationRates = new float[6][3];
    /**
     * Each row is a remapped 3-vector of the latest magnetic sample, not a matrix. Row 2 stays all
     * zero until the first magnetic event, and onSensorChanged uses that as its "no field yet"
     * test.
     */
    private float[][] magneticMatrices = new float[6][3];
    /**
     * Remapped latest gravity samples. Row 2 also reaches orientationAccumulator as the third
     * argument of add.
     */
    private float[][] gravityMatrices = new float[6][3];
    private final HeadingFilter headingFilter;
    /**
     * Per variant, set once deltaHistory has been filled the first time. Until then checkStable
     * only collects deltas.
     */
    private boolean[] warmedUp = new boolean[6];
    /**
     * Next write slot in each variant's deltaHistory ring; after each write it also points at the
     * oldest entry.
     */
    private int windowIndex[] = new int[6];
    /**
     * Moving sum over the deltaHistory ring. After warm-up the oldest entry is subtracted each
     * call, so the sum tested holds the newest 20 deltas.
     */
    private float[] deltaSum = new float[6];
    /**
     * Azimuth change summed since lastStableAngles was last rebased. Unlike deltaSum it has no
     * window and is zeroed only when a rebase happens.
     */
    private float[] driftAccum = new float[6];
    /**
     * NaN marks a variant whose stable azimuth has not been captured yet.
     */
    private float[] lastStableAngles = new float[]{Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN};
    private float[][] deltaHistory = new float[6][20];
    private final SensorAccumulator orientationAccumulator;
    private final PathTracker pathTracker;


    private SensorFusion(){
        headingFilter = new HeadingFilter();
        orientationAccumulator = new SensorAccumulator();
        pathTracker = new PathTracker();
    }



    /**
     * Lazily creates the shared instance on the first call. Later calls return the same object, so
     * every caller shares one set of sensor and path state.
     */
    static SensorFusion getInstance() {
        if (instance == null) instance = new SensorFusion();
        return instance;
    }

    /**
     * Clears fusion, filters, pending sample sums and path history. unregister calls it, so a
     * later start begins a fresh track.
     */
    private void resetData(){
        reset2(true);
        orientationAccumulator.reset();
        pathTracker.reset();
    }

    /**
     * With resets true, drops the timestamp and reallocates the accel, fused and orientation
     * arrays as zeros; with false, only the stability filters and HeadingFilter are cleared. The
     * zeroed smoothedOrientations[2] makes computeAccelOrientation reseed the smoothed angles on
     * the next gravity/magnetic orientation, and the zeroed accelOrientations[2] holds off
     * integrateGyro until then.
     */
    void reset2(boolean resets){
        if (resets){
            lastEventTimestamp = 0;
            firstGyroFrame = true;
            accelMatrices = new float[6][9];
            fusedMatrices = new float[6][9];
            accelOrientations = new float[6][3];
            smoothedOrientations = new float[6][3];
            filteredOrientations = new float[6][3];
        }
        resetFilters();
        headingFilter.reset();
    }


    /**
     * Runs after a gravity event once magnetic data exists. When all six rotation matrices can be
     * built, their angles go into accelOrientations. If smoothedOrientations[2] is still all zero
     * (start or reset), the smoothed angles are seeded from them, so fusion does not start from
     * zero.
     */
    private void computeAccelOrientation(){
        if (computeRotationMatrices(accelMatrices, gravityMatrices, magneticMatrices)){
            computeOrientations(accelMatrices, accelOrientations);
            if (smoothedOrientations[2][0] == 0 && smoothedOrientations[2][1] == 0 && smoothedOrientations[2][2] == 0){
                copyMatrices(accelOrientations, smoothedOrientations);
            }
        }
    }


    /**
     * Turns an angular rate vector into a unit quaternion (x, y, z, w) whose half-angle is |rate|
     * * timeFactor; callers pass dT/2. For |rate| 1 rad/s and dT 0.05 s, timeFactor 0.025 gives
     * about 0.025 spread along the axis and w ≈ 0.9997. Below 1e-9 the axis stays zero, so the
     * result is (0, 0, 0, 1).
     */
    private void axisAngleToQuaternion(float[] rotationVector, float[] v1, float timeFactor) {

        float c;
        float s;
        float[] normalizedAxis = new float[3];
        float rotationSize = (float) Math.sqrt(rotationVector[0] * rotationVector[0]
                + rotationVector[1] * rotationVector[1]
                + rotationVector[2] * rotationVector[2]);

        if (rotationSize > .000000001f) {
            normalizedAxis[0] = rotationVector[0] / rotationSize;
            normalizedAxis[1] = rotationVector[1] / rotationSize;
            normalizedAxis[2] = rotationVector[2] / rotationSize;
        }

        float thetaOverTwo = rotationSize * timeFactor;
        s = (float) Math.sin(thetaOverTwo);
        c = (float) Math.cos(thetaOverTwo);

        v1[0] = normalizedAxis[0] * s;
        v1[1] = normalizedAxis[1] * s;
        v1[2] = normalizedAxis[2] * s;
        v1[3] = c;
    }


    /**
     * Integrates one gyroscope event into all six fused matrices, but only once
     * accelOrientations[2] holds a gravity/magnetic orientation. Each event after the first turns
     * rate * dT into a quaternion, then a rotation matrix, and right-multiplies it onto the
     * running matrix. The angles are then reread into smoothedOrientations.
     */
    @SuppressLint("NewApi")
    private void integrateGyro(SensorEvent event) {
        // accelOrientations[2] is all zero until computeAccelOrientation succeeds, so integration
        // waits for an absolute starting orientation.
        if ((accelOrientations[2][0] != 0 || accelOrientations[2][1] != 0 || accelOrientations[2][2] != 0)) {
            // Seeds each fused matrix with its absolute orientation. After registerAll
            // fusedMatrices is identity, so the product equals accelMatrices.
            if (firstGyroFrame) {
                for (int i = 0; i <= 5; i++) {
                    float[] rm = accelMatrices[i];
                    fusedMatrices[i] = multiplyMatrix3(fusedMatrices[i], rm);
                }
                firstGyroFrame = false;
            }
            float[][] deltaRotationVector = new float[6][4];
            // No delta on the first event after a reset, since there is no earlier timestamp to
            // measure from; deltaRotationVector then stays all zero.
            if (lastEventTimestamp != 0) {
                // Events 50,000,000 ns apart give dT = 0.05 s; half of it is passed as the
                // quaternion time factor.
                final float dT = (event.timestamp - lastEventTimestamp) * 1.0E-9f;
                buildAxisMatrices(event.values, rotationRates);
                for (int i = 0; i <= 5; i++) {
                    axisAngleToQuaternion(rotationRates[i], deltaRotationVector[i], dT / 2);
                }
            }
            // Recorded after the delta is computed, so the next event measures its interval from
            // this one.
            lastEventTimestamp = event.timestamp;
            for (int i = 0; i <= 5; i++) {
                float[] deltaRotationMatrix = new float[9];
                try{
                    SensorManager.getRotationMatrixFromVector(deltaRotationMatrix, deltaRotationVector[i]);
                }catch (Exception sme){}
                // Right-multiplication applies the delta in the device's own frame, which is the
                // frame the gyroscope rates are measured in.
                fusedMatrices[i] = multiplyMatrix3(fusedMatrices[i], deltaRotationMatrix);
            }
            computeOrientations(fusedMatrices, smoothedOrientations);
        }
    }

    /**
     * Writes six sign/axis swaps of one 3-vector. Row 2 is the sample itself; rows 0 and 1 swap x
     * and y with opposite signs; row 3 negates x and y; rows 4 and 5 swap y and z with opposite
     * signs. Gyroscope, magnetic and gravity samples all pass through this same mapping, so each
     * variant index sees consistent axes across sensors.
     */
    private void buildAxisMatrices(float[] sensorGyroValues, float[][] matricesToBuild){                                            //сборка матрицы из gyr, grv, mag семплов для каждой ориентации
        float[] v0 = matricesToBuild[0];
        float[] v1 = matricesToBuild[1];
        float[] v2 = matricesToBuild[2];
        float[] v3 = matricesToBuild[3];
        float[] v4 = matricesToBuild[4];
        float[] v5 = matricesToBuild[5];
        v0[0] = -sensorGyroValues[1];
        v0[1] = sensorGyroValues[0];
        v0[2] = sensorGyroValues[2];
        v1[0] = sensorGyroValues[1];
        v1[1] = -sensorGyroValues[0];
        v1[2] = sensorGyroValues[2];
        System.arraycopy(sensorGyroValues, 0, v2, 0, 3);
        v3[0] = -sensorGyroValues[0];
        v3[1] = -sensorGyroValues[1];
        v3[2] = sensorGyroValues[2];
        v4[0] = sensorGyroValues[0];
        v4[1] = sensorGyroValues[2];
        v4[2] = -sensorGyroValues[1];
        v5[0] = sensorGyroValues[0];
        v5[1] = -sensorGyroValues[2];
        v5[2] = sensorGyroValues[1];
    }


    /**
     * Builds index 2 from the rotation vector event, derives the other five variants with
     * remapCoordinateSystem, and then converts all six into azimuth/pitch/roll in
     * orientationAngles.
     */
    @SuppressLint("NewApi")
    private void updateRotationVector(SensorEvent event) {
        try {
            SensorManager.getRotationMatrixFromVector(rotationVectorMatrices[2], event.values);
        } catch (IllegalArgumentException iae) {
            if (event.values.length>3) {
                float[] values = new float[]{event.values[0], event.values[1], event.values[2]};
                SensorManager.getRotationMatrixFromVector(rotationVectorMatrices[2], values);
            }                                                               //exception происходит когда данные значения не совпадает с максимумом на устройстве, достаточно вырезать {x,y,z} компоненты, остальные вычисляются
        }
        SensorManager.remapCoordinateSystem(rotationVectorMatrices[2], SensorManager.AXIS_Y, SensorManager.AXIS_MINUS_X, rotationVectorMatrices[0]);
        SensorManager.remapCoordinateSystem(rotationVectorMatrices[2], SensorManager.AXIS_MINUS_Y, SensorManager.AXIS_X, rotationVectorMatrices[1]);
        SensorManager.remapCoordinateSystem(rotationVectorMatrices[2], SensorManager.AXIS_MINUS_X, SensorManager.AXIS_MINUS_Y, rotationVectorMatrices[3]);
        SensorManager.remapCoordinateSystem(rotationVectorMatrices[2], SensorManager.AXIS_X, SensorManager.AXIS_MINUS_Z, rotationVectorMatrices[4]);
        SensorManager.remapCoordinateSystem(rotationVectorMatrices[2], SensorManager.AXIS_X, SensorManager.AXIS_Z, rotationVectorMatrices[5]);
        for (int i = 0; i <= 5; i++) {
            SensorManager.getOrientation(rotationVectorMatrices[i], orientationAngles[i]);
        }

    }

    /**
     * Copies only the first three values of each of the six rows, which matches the [azimuth,
     * pitch, roll] rows it is used on.
     */
    private void copyMatrices(float[][] source, float[][] target){
        for (int i = 0; i<=5; i++) {
            System.arraycopy(source[i], 0, target[i], 0, 3);
        }

    }

    /**
     * Reads [azimuth, pitch, roll] from each of the six row-major rotation matrices.
     */
    private void computeOrientations(float[][] matrices, float[][] target){
        for (int i = 0; i <= 5; i++) {
            SensorManager.getOrientation(matrices[i], target[i]);
        }
    }


    /**
     * mIn receives the six matrices, gIn supplies gravity and gOut supplies the magnetic vector.
     * The && chain stops at the first variant whose getRotationMatrix returns false. Later
     * matrices are then left untouched and the result is false, so accelOrientations is not
     * updated from that event.
     */
    private boolean computeRotationMatrices(float[][] mIn, float[][] gIn, float[][] gOut){

        return SensorManager.getRotationMatrix(mIn[0], null, gIn[0], gOut[0]) &&
                SensorManager.getRotationMatrix(mIn[1], null, gIn[1], gOut[1]) &&
                SensorManager.getRotationMatrix(mIn[2], null, gIn[2], gOut[2]) &&
                SensorManager.getRotationMatrix(mIn[3], null, gIn[3], gOut[3]) &&
                SensorManager.getRotationMatrix(mIn[4], null, gIn[4], gOut[4])&&
                SensorManager.getRotationMatrix(mIn[5], null, gIn[5], gOut[5]);                     //rotation matrices from gravity and geomagnetic vectors

    }

    /**
     * Rebuilds a row-major rotation matrix from [azimuth, pitch, roll]: azimuth drives the
     * rotation about z, pitch about x and roll about y, combined as Z * (X * Y). fuseSensors uses
     * it so the next gyroscope deltas start from the blended angles.
     */
    private float[] anglesToRotation(float[] angles){
        float[] x = new float[9];
        float[] y = new float[9];
        float[] z = new float[9];
        float sinX = (float) Math.sin(angles[1]);

        float cosX = (float) Math.cos(angles[1]);

        float sinY = (float) Math.sin(angles[2]);

        float cosY = (float) Math.cos(angles[2]);

        float sinZ = (float) Math.sin(angles[0]);

        float cosZ = (float) Math.cos(angles[0]);


        x[0] = 1.0f;
        x[1] = 0.0f;
        x[2] = 0.0f;

        x[3] = 0.0f;
        x[4] = cosX;
        x[5] = sinX;

        x[6] = 0.0f;
        x[7] = -sinX;
        x[8] = cosX;

        y[0] = cosY;
        y[1] = 0.0f;
        y[2] = sinY;

        y[3] = 0.0f;
        y[4] = 1.0f;
        y[5] = 0.0f;

        y[6] = -sinY;
        y[7] = 0.0f;
        y[8] = cosY;

        z[0] = cosZ;
        z[1] = sinZ;
        z[2] = 0.0f;

        z[3] = -sinZ;
        z[4] = cosZ;
        z[5] = 0.0f;

        z[6] = 0.0f;
        z[7] = 0.0f;
        z[8] = 1.0f;

        float[] xy = multiplyMatrix3(x,y);

        return multiplyMatrix3(z,xy);
    }

    /**
     * Row-major 3x3 product a * b written into a new array, so either input may be the array that
     * the result later replaces.
     */
    private float[] multiplyMatrix3(float[]a, float[]b){
        float[] out = new float[9];

        out[0] = (a[0] * b[0]) + (a[1] * b[3]) + (a[2] * b[6]);
        out[1] = (a[0] * b[1]) + (a[1] * b[4]) + (a[2] * b[7]);
        out[2] = (a[0] * b[2]) + (a[1] * b[5]) + (a[2] * b[8]);


        out[3] = (a[3] * b[0]) + (a[4] * b[3]) + (a[5] * b[6]);
        out[4] = (a[3] * b[1]) + (a[4] * b[4]) + (a[5] * b[7]);
        out[5] = (a[3] * b[2]) + (a[4] * b[5]) + (a[5] * b[8]);

        out[6] = (a[6] * b[0]) + (a[7] * b[3]) + (a[8] * b[6]);
        out[7] = (a[6] * b[1]) + (a[7] * b[4]) + (a[8] * b[7]);
        out[8] = (a[6] * b[2]) + (a[7] * b[5]) + (a[8] * b[8]);

        return out;
    }

    /**
     * Embeds a 3x3 in the upper-left of a 4x4 with 1 in the corner. Because android.opengl.Matrix
     * reads column-major, the input rows become columns there. Input of any other length returns
     * all zeros.
     */
    private float[] expandTo4x4(float[] values){
        float[] mm = new float[16];
        if (values.length == 9){
            mm[0] = values[0]; mm[1] = values[1]; mm[2] = values[2]; mm[3] = 0f;
            mm[4] = values[3]; mm[5] = values[4]; mm[6] = values[5]; mm[7] = 0f;
            mm[8] = values[6]; mm[9] = values[7]; mm[10] = values[8]; mm[11] = 0f;
            mm[12] = 0f; mm[13] = 0f; mm[14] = 0f; mm[15] = 1f;
        }
        return mm;
    }

    final boolean isAvailable() {
        return available;
    }

    @Override
    void setup(Context context){

    }

    /**
     * Marks the module available and starts the ticker only when registration succeeds. Any
     * exception, including the one registerAll throws for a null context, sets available to false.
     */
    @Override
    void start(Context context, Handler handler, ModuleListener listener){
        try
        {
            if (registerAll(context, handler)) {
                available = true;
                ticker = new PeriodicTicker(handler);
                startTicker();
            }
        }catch (Exception e){e.printStackTrace(); available = false;}
    }

    /**
     * Stops the ticker first, then unregisters, which also wipes all fusion and path state through
     * resetData.
     */
    @Override
    void stop(Context context, Handler handler, ModuleListener listener){
        stopTicker();
        unregister();
    }

    @Override
    void teardown(Context context){

    }


    /**
     * Forwards to the superclass while holding this instance's monitor.
     */
    @Override
    synchronized void attach(Handler handler, ModuleListener listener) throws Exception {
        super.attach(handler, listener);
    }

    /**
     * Called by PathTracker after each finished window. It sends a PositionEvent built from a copy
     * of the newest PathState, or nothing before the first window completes.
     */
    private void update() {
        PathTracker.PathState state = pathTracker.latestState();
        if (state !=  null) {

            dispatch(new PositionEvent(state.x, state.y, state.stepCount,
                    state.strideScale, state.distance, state.speed));

        }
    }

    @Override
    public void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy){
    }

    /**
     * Routes each event by sensor type. Gyroscope events integrate rotation, and magnetic events
     * refresh the remapped field vectors and HeadingFilter's magnitude sums. Gravity events
     * recompute the absolute orientation once field data exists. Linear acceleration is rotated
     * with the current variant-2 matrix and pooled, and rotation vector events replace the
     * remapped orientation set.
     */
    @Override
    public void onSensorChanged(SensorEvent event){
        switch (event.sensor.getType()){
            case Sensor.TYPE_GYROSCOPE:
                integrateGyro(event);
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                buildAxisMatrices(event.values, magneticMatrices);
                headingFilter.accumulate(event.values);
                break;
            case Sensor.TYPE_GRAVITY:
                buildAxisMatrices(event.values, gravityMatrices);
                // magneticMatrices[2] is all zero until the first magnetic event, and
                // getRotationMatrix needs both vectors.
                if(magneticMatrices[2][0] != 0 || magneticMatrices[2][1] != 0 || magneticMatrices[2][2] != 0) {
                    computeAccelOrientation();
                }
                break;
            case Sensor.TYPE_LINEAR_ACCELERATION:
                float[] rv2wm = new float[16];

                // Takes rotationVectorMatrices or fusedMatrices, whichever selectMatrices picks,
                // and always its device-axis variant 2.
                float[] q4m = selectMatrices()[2];

                float[] q4m4 = expandTo4x4(q4m);

                // android.opengl.Matrix reads arrays column-major, so it sees the transpose of the
                // row-major rotation. Inverting that transpose of a rotation gives back the
                // rotation itself, so multiplyMV then maps the device-frame sample into the
                // rotation's reference frame.
                Matrix.invertM(rv2wm,0,q4m4,0);

                // w = 0 makes multiplyMV treat the sample as a direction; with no translation in
                // the matrix the xyz result is the same either way.
                float[] lin = new float[]{event.values[0],event.values[1],event.values[2],0f};

                Matrix.multiplyMV(linearAccelWorld, 0, rv2wm, 0, lin, 0);

                // Arguments go in the order world-frame acceleration, raw device-frame
                // acceleration, remapped gravity; SensorAccumulator stores them in that order as
                // its Acc, Lin and Gyro sums.
                orientationAccumulator.add(linearAccelWorld, event.values, gravityMatrices[2]);
                break;
            case Sensor.TYPE_ROTATION_VECTOR:
                updateRotationVector(event);
                break;
        }
    }


    /**
     * Registers the listener for every given sensor on the handler, with batching latency on API
     * 19 (KitKat) and later and without it before. The first refusal unregisters the listener from
     * all sensors and returns false. Any Error or Exception, such as a missing method, also yields
     * false.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean registerSensors(SensorManager sensorManager, SensorEventListener listener, int rate, int latency, Handler handler, Sensor... sensors) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                for (Sensor sensor : sensors) {
                    if (!(sensorManager.registerListener(listener, sensor, rate, latency, handler))) {
                        sensorManager.unregisterListener(listener);
                        return false;
                    }
                }
                return true;
            } else {
                for (Sensor sensor : sensors) {
                    if (!(sensorManager.registerListener(listener, sensor, rate, handler))) {
                        sensorManager.unregisterListener(listener);
                        return false;
                    }
                }
                return true;
            }

        } catch (Error | Exception e) {
            return false;
        }

    }

    /**
     * Resets fusedMatrices to identity, then picks a sensor set. Linear acceleration and gravity
     * are required, plus either the rotation vector or, when it is absent, both gyroscope and
     * magnetometer. Returns false when no set fits; a null context throws instead. The chosen path
     * is remembered only through which sensor fields are non-null.
     */
    private boolean registerAll(Context context, Handler handler) throws Exception {
        if (context == null) throw new Exception("SensorModule: register with null context");
        for (int i = 0; i <= 5; i++) {
            float[] rm = fusedMatrices[i];
            rm[0] = 1.0f;
            rm[1] = 0.0f;
            rm[2] = 0.0f;
            rm[3] = 0.0f;
            rm[4] = 1.0f;
            rm[5] = 0.0f;
            rm[6] = 0.0f;
            rm[7] = 0.0f;
            rm[8] = 1.0f;
        }
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        linearAccelSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        gravitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        if (linearAccelSensor != null && gravitySensor != null){
            rotationVectorSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            if (rotationVectorSensor != null) {
                return registerSensors(mSensorManager, this, samplingPeriodUs, maxReportLatencyUs, handler, linearAccelSensor, gravitySensor, rotationVectorSensor);
            } else {
                gyroSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                magneticSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                if (gyroSensor != null && magneticSensor != null) {
                    return registerSensors(mSensorManager, this, samplingPeriodUs, maxReportLatencyUs, handler, linearAccelSensor, gravitySensor, gyroSensor, magneticSensor);
                }}}
        return false;
    }

    /**
     * Errors from unregisterListener are swallowed, so the fields and data are still cleared.
     * Nulling the sensors also switches selectOrientations and selectMatrices back to the fused
     * arrays.
     */
    private void unregister(){
        if (mSensorManager != null) try {
            mSensorManager.unregisterListener(this);
        } catch
                (Exception | Error e){
        }  mSensorManager = null;
        rotationVectorSensor = gravitySensor = magneticSensor = gyroSensor = linearAccelSensor = null;
        resetData();
    }

    /**
     * Does nothing until start has created the ticker.
     */
    private void startTicker(){
        if (ticker!=null) ticker.schedule(Math.round(50f), 1000L);
    }

    private void stopTicker(){
        if (ticker!=null) ticker.stop();
    }

    /**
     * Rotation-vector mode uses Android's own orientation angles; otherwise the blended
     * filteredOrientations.
     */
    private float[][] selectOrientations(){
        return (rotationVectorSensor !=null) ? orientationAngles : filteredOrientations;
    }

    private float[][] selectMatrices(){ return (rotationVectorSensor != null) ? rotationVectorMatrices : fusedMatrices; }

    /**
     * Fusion runs first so that the snapshot pushed next carries this tick's blended angles.
     */
    private void processTick() {
        fuseSensors();
        pushSnapshot();
    }

    /**
     * Skips the tick when no linear acceleration arrived since the previous snapshot, because the
     * accumulator then returns null.
     */
    private void pushSnapshot() {
        OrientationSnapshot snapshot = orientationAccumulator.snapshot(selectOrientations());
        if (snapshot != null) pathTracker.addSnapshot(snapshot);
    }


    /**
     * Blends gyroscope-integrated angles toward gravity/magnetic angles for each variant: filtered
     * = smoothed + wrapped(accel - smoothed) * gain, with a gain per angle from HeadingFilter. The
     * early return limits this to the gyroscope/magnetic path, where all four sensor fields are
     * set. The result is written back into smoothedOrientations and rebuilt into fusedMatrices, so
     * gyroscope integration continues from it.
     */
    private void fuseSensors(){
        if (linearAccelSensor == null || gyroSensor == null || magneticSensor == null || gravitySensor == null) return;
        //смешивание ротаций
        for (int i = 0; i <= 5; i++) {
            // checkStable may pull the smoothed azimuth toward its stable value. A true result
            // makes HeadingFilter zero the gains once it is past its first 20 sessions, so this
            // tick keeps that adjusted angle.
            boolean motionAdjust = checkStable(i);
            headingFilter.updateAxis(i, smoothedOrientations[i], accelOrientations[i], filteredOrientations[i], motionAdjust);
            // The difference is wrapped into [-π, π] so the blend takes the short way round. For
            // example, smoothed 3.0 and accel -3.0 give -6.0 + 2π ≈ 0.283 rather than -6.0.
            float deltaAzimuth = accelOrientations[i][0] - smoothedOrientations[i][0];
            if (deltaAzimuth < -(float) Math.PI) {
                deltaAzimuth += 2 * (float) Math.PI;
            } else if (deltaAzimuth > (float) Math.PI) {
                deltaAzimuth -= 2 * (float) Math.PI;
            }
            // With gain 1 that example gives 3.283, which the wrap below turns into -3.0, exactly
            // the accel angle.
            float smoothAzimuth = smoothedOrientations[i][0] + deltaAzimuth * headingFilter.azimuthGain[i];
            if (smoothAzimuth < -(float) Math.PI) {
                smoothAzimuth += 2 * (float) Math.PI;
            } else if (smoothAzimuth > (float) Math.PI) {
                smoothAzimuth -= 2 * (float) Math.PI;
            }
            filteredOrientations[i][0] = smoothAzimuth;
            // Pitch and roll follow the same wrap, blend and wrap steps with their own gains.
            float deltaPitch = accelOrientations[i][1] - smoothedOrientations[i][1];
            if (deltaPitch < -(float) Math.PI) {
                deltaPitch += 2 * (float) Math.PI;
            } else if (deltaPitch > (float) Math.PI) {
                deltaPitch -= 2 * (float) Math.PI;
            }
            float smoothPitch = smoothedOrientations[i][1] + deltaPitch * headingFilter.pitchGain[i];
            if (smoothPitch < -(float) Math.PI) {
                smoothPitch += 2 * (float) Math.PI;
            } else if (smoothPitch > (float) Math.PI) {
                smoothPitch -= 2 * (float) Math.PI;
            }
            filteredOrientations[i][1] = smoothPitch;
            float deltaRoll = accelOrientations[i][2] - smoothedOrientations[i][2];
            if (deltaRoll < -(float) Math.PI) {
                deltaRoll += 2 * (float) Math.PI;
            } else if (deltaRoll > (float) Math.PI) {
                deltaRoll -= 2 * (float) Math.PI;
            }
            float smoothRoll = smoothedOrientations[i][2] + deltaRoll * headingFilter.rollGain[i];
            if (smoothRoll < -(float) Math.PI) {
                smoothRoll += 2 * (float) Math.PI;
            } else if (smoothRoll > (float) Math.PI) {
                smoothRoll -= 2 * (float) Math.PI;
            }
            filteredOrientations[i][2] = smoothRoll;
            //ориентация смешана
            fusedMatrices[i] = anglesToRotation(filteredOrientations[i]);                                                               //compute rotation matrix
            // Smoothed now equals filtered, so the next checkStable delta measures only the
            // gyroscope motion integrated after this tick.
            System.arraycopy(filteredOrientations[i], 0, smoothedOrientations[i], 0, 3);
        }
    }

    /**
     * Records each variant's azimuth change per tick (smoothed minus last tick's filtered) in a
     * 20-entry ring. Once the ring has filled, a window sum under 0.08726647 rad (5°) counts as
     * still. If the total drift is also small, the azimuth is set halfway between the stored
     * stable angle and the current one, and true is returned. With larger drift the stable angle
     * is rebased by that drift, which is snapped to a multiple of 90° when within 5° of one.
     */
    private boolean checkStable(int i) {
        boolean motionAdjust = false;
        // The first call only captures the starting azimuth and returns false.
        if (Float.isNaN(lastStableAngles[i])) lastStableAngles[i] = smoothedOrientations[i][0];
        else {
            float delta = (smoothedOrientations[i][0] - filteredOrientations[i][0]);
            if (delta < -(float) Math.PI) {
                delta += 2 * (float) Math.PI;
            } else if (delta > (float) Math.PI) {
                delta -= 2 * (float) Math.PI;
            }

            // Writes the newest delta at windowIndex and then advances it.
            deltaHistory[i][windowIndex[i]++] = delta;


            // After the ring fills once, writes wrap to slot 0 and the variant counts as warmed
            // up.
            if (windowIndex[i] == deltaHistory[i].length) {
                windowIndex[i] = 0;
                if (!warmedUp[i]) warmedUp[i] = true;
            }
            driftAccum[i] += delta;

            deltaSum[i] += delta;

            if (warmedUp[i]){
                if (Math.abs(deltaSum[i]) < 0.08726647f) {
                    if (Math.abs(driftAccum[i]) < 0.08726647f) {
                        // Example: stable 1.00 and current 1.04 give delta 0.04 and a new azimuth
                        // of 1.02, halving the slow creep on each still tick.
                        delta = (smoothedOrientations[i][0] - lastStableAngles[i]);
                        if (delta < -(float) Math.PI) {
                            delta += 2 * (float) Math.PI;
                        } else if (delta > (float) Math.PI) {
                            delta -= 2 * (float) Math.PI;
                        }
                        float midAngle = (lastStableAngles[i] + delta / 2);

                        smoothedOrientations[i][0] = midAngle;
                        if (smoothedOrientations[i][0] < -(float) Math.PI) {
                            smoothedOrientations[i][0] += 2 * (float) Math.PI;
                        } else if (smoothedOrientations[i][0] > (float) Math.PI) {
                            smoothedOrientations[i][0] -= 2 * (float) Math.PI;
                        }

                        lastStableAngles[i] = smoothedOrientations[i][0];
                        motionAdjust = true;
                    } else {
                        // Java % keeps the sign of driftAccum, so rem lies in (-π/2, π/2).
                        // Example: driftAccum 1.50 gives rem 1.50, above 1.4835299 (85°), so it
                        // becomes 1.50 - 1.50 + π/2 = π/2 and the stable angle turns by a quarter.
                        float rem = driftAccum[i] % ((float) Math.PI / 2);
                        // Within 5° of a multiple of 90°, the remainder is dropped so the turn
                        // counts as an exact multiple.
                        if (Math.abs(rem) < 0.08726647f){
                            driftAccum[i] -= rem;
                            lastStableAngles[i] = (lastStableAngles[i]+driftAccum[i])%(2*(float)Math.PI);
                            if (lastStableAngles[i] < -(float) Math.PI) {
                                lastStableAngles[i] += 2 * (float) Math.PI;
                            } else if (lastStableAngles[i] > (float) Math.PI) {
                                lastStableAngles[i] -= 2 * (float) Math.PI;
                            }}
                        else if (Math.abs(rem) > 1.4835299f){
                            if (driftAccum[i]>0){
                                driftAccum[i] = driftAccum[i] - rem + (float) Math.PI / 2;
                            }
                            else {
                                driftAccum[i] = driftAccum[i] - rem - (float) Math.PI / 2;
                            }
                            lastStableAngles[i] = (lastStableAngles[i] + driftAccum[i]) % (2 * (float) Math.PI);
                            if (lastStableAngles[i] < -(float) Math.PI) {
                                lastStableAngles[i] += 2 * (float) Math.PI;
                            } else if (lastStableAngles[i] > (float) Math.PI) {
                                lastStableAngles[i] -= 2 * (float) Math.PI;
                            }
                        }
                        else {
                            // Otherwise the turn is not near a right angle, and the current
                            // azimuth becomes the new stable reference.
                            lastStableAngles[i] = smoothedOrientations[i][0];
                        }
                        // The drift is consumed in every rebase case, so the next turn is measured
                        // from zero.
                        driftAccum[i] = 0;

                    }
                }
                // drop the oldest delta from the moving window sum
                deltaSum[i] -= deltaHistory[i][windowIndex[i]];
            }
        }
        return motionAdjust;
    }


    /**
     * Reallocates all checkStable state, so every variant recaptures its stable azimuth and must
     * refill its 20-entry window.
     */
    private void resetFilters() {
        warmedUp = new boolean[6];
        windowIndex = new int[6];
        deltaSum = new float[6];
        driftAccum = new float[6];
        lastStableAngles = new float[]{Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN, Float.NaN};
        deltaHistory = new float[6][20];
    }



    /**
     * One averaged record per tick, built by SensorAccumulator.snapshot. angleX holds each
     * variant's azimuth, with its sine and cosine for circular averaging. The meanAccel fields are
     * world-frame linear acceleration means, meanLinear the device-frame ones, and meanGyro the
     * remapped gravity means. computeStep fills rateMagnitude later, in linear-acceleration mode.
     */
    static class OrientationSnapshot {

        /**
         * Clock.now() when the snapshot was taken; computeStep compares it with step times.
         */
        private long time;

        private float[] angleX = new float[6];
        private float[] angleY = new float[6];
        private float[] angleZ = new float[6];

        private float[] sinAngles = new float[6];
        private float[] cosAngles = new float[6];

        private float meanAccelX;
        private float meanAccelY;
        private float meanAccelZ;

        private float meanLinearX;
        private float meanLinearY;
        private float meanLinearZ;

        private float meanGyroX;
        private float meanGyroY;
        private float meanGyroZ;

        /**
         * Length of the world-frame x/y mean; it serves as the motion signal when not in
         * linear-acceleration mode.
         */
        private float horizontalMagnitude;

        private float rateMagnitude;

        private OrientationSnapshot() {}

    }


    /**
     * Stride model used by computeStep: 0.537 plus one fifteenth of (mean step peak minus
     * baseline) plus an offset, then smoothed 0.67/0.33 with the previous stride when one exists.
     * Example: peak 2.0, baseline 0.5 and offset 0 give 0.537 + 0.1 = 0.637; with a previous
     * stride of 0.7 the result is 0.67*0.637 + 0.33*0.7 ≈ 0.658.
     */
    static class StrideMath {

        private static float rawStride(float meanX, float meanY, float fallback) {
            return 0.537f + ((meanX - meanY) / 15f) + fallback;
        }

        private static float blendStride(float meanX, float meanY, float fallback, float previous) {
            float raw = rawStride(meanX, meanY, fallback);
            // A previous stride of 0 means none yet, so the raw value is used as is.
            if (previous != 0) {
                raw = 0.67f * raw + 0.33f * previous;
            }
            return raw;
        }

    }


    /**
     * Collects snapshots and every 20 of them turns the retained history into a new cumulative
     * PathState. History is kept at up to 100 snapshots (five windows), and states holds the last
     * five window results with states[4] newest. After trimming, states[0], the result from five
     * windows earlier, supplies the totals for everything already dropped. All methods synchronize
     * on the tracker.
     */
    class PathTracker {

        private ArrayList<OrientationSnapshot> snapshots = new ArrayList<>();

        /**
         * Cumulative position and step totals. x and y advance by stride-scaled sine and cosine of
         * the chosen azimuth.
         */
        class PathState {

            private float x = 0;

            private float y = 0;

            private float z = 0;

            private int stepCount = 0;

            private float strideScale = 0;

            private float distance = 0;

            private float speed = 0;

            private long lastStepTime = 0;

            @Override
            protected Object clone() throws CloneNotSupportedException {
                return copy();
            }

            private PathState() {}

            protected PathState copy() {
                PathState state = new PathState();
                state.x = x;
                state.y = y;
                state.z = z;
                state.stepCount = stepCount;
                state.strideScale = strideScale;
                state.distance = distance;
                state.lastStepTime = lastStepTime;
                state.speed = speed;
                return state;
            }

            /**
             * Averages position, count, stride and distance with a newer state, and takes the
             * newer state's time and speed. Example: step counts 10 and 13 give Math.round(11.5) =
             * 12.
             */
            private void blendWith(PathState newState) {
                x = (x + newState.x) / 2f;
                y = (y + newState.y) / 2f;
                z = (z + newState.z) / 2f;
                stepCount = Math.round((stepCount + newState.stepCount) / 2f);
                strideScale = (strideScale + newState.strideScale) / 2f;
                distance = (distance + newState.distance) / 2f;
                lastStepTime = newState.lastStepTime;
                speed = newState.speed;
            }

        }

        /**
         * Last five window results; pushState moves older ones toward index 0 and writes index 4.
         */
        private PathState[] states = new PathState[5];

        /**
         * Snapshots in the current window; reaching 20 closes it.
         */
        private int sampleCount = 0;

        /**
         * Per device axis {max, min, sum} of snapshot meanLinear values, turned into {max, min,
         * mean} when a window closes. The infinite starting values let the first snapshot set both
         * extremes.
         */
        private float[][] accelStats = {
                {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0f},
                {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0f},
                {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0f}
        };

        /**
         * Same layout for snapshot meanGyro, which holds remapped gravity.
         */
        private float[][] gyroStats = {
                {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0f},
                {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0f},
                {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0f}
        };

        /**
         * Per axis row: [0] gravity mean; [1] peak gap, the max minus the mean of device-frame
         * acceleration; [2] valley gap, the mean minus the min. Each is smoothed per window as
         * 0.67*old + 0.33*new.
         */
        private float[][] smoothedCorrelation = new float[3][3];

        /**
         * Votes per orientation variant, cleared whenever a fixed mode is chosen.
         */
        private int[] axisVotes = new int[6];

        /**
         * Variant whose heading moves the path; 5 until a window decides otherwise.
         */
        private int dominantAxis = 5;

        /**
         * Overrides dominantAxis when set to 0-5; -1 leaves the vote in charge.
         */
        private int forcedAxis = -1;

        /**
         * Zero selects the warm-up rules in computeStep: axis choice from gravity alone, a 5°
         * heading snap band, and a fixed peak threshold.
         */
        private int warmupCount = 0;


        private PathTracker() {}

        /**
         * Clears history and statistics; warmupCount and forcedAxis are kept.
         */
        private synchronized void reset() {
            snapshots.clear();
            states = new PathState[5];
            sampleCount = 0;
            accelStats = new float[][]{
                    {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0f},
                    {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0f},
                    {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0f}
            };
            gyroStats = new float[][]{
                    {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0f},
                    {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0f},
                    {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0f}
            };
            smoothedCorrelation = new float[3][3];
            axisVotes = new int[6];
            dominantAxis = 5;
        }

        /**
         * Once 20 snapshots have arrived, turns the running sums into means and folds each axis's
         * gravity mean and acceleration gaps into smoothedCorrelation. It then computes and stores
         * a new state and clears the window statistics. The oldest 20 snapshots are dropped only
         * after computeStep has seen them, once history reaches 100. Returns true so that
         * addSnapshot publishes the result.
         */
        private synchronized boolean tryFinishWindow() {
            boolean finished = false;
            if (sampleCount >= 20) {
                finished = true;

                accelStats[0][2] /= sampleCount;
                accelStats[1][2] /= sampleCount;
                accelStats[2][2] /= sampleCount;

                gyroStats[0][2] /= sampleCount;
                gyroStats[1][2] /= sampleCount;
                gyroStats[2][2] /= sampleCount;

                float driftXMean = gyroStats[0][2];
                float driftXPeakGap = accelStats[0][0] - accelStats[0][2];
                float driftXValleyGap = accelStats[0][2] - accelStats[0][1];
                float stepYMean = gyroStats[1][2];
                float stepYPeakGap = accelStats[1][0] - accelStats[1][2];
                float stepYValleyGap = accelStats[1][2] - accelStats[1][1];
                float strafeZMean = gyroStats[2][2];
                float strafeZPeakGap = accelStats[2][0] - accelStats[2][2];
                float strafeZValleyGap = accelStats[2][2] - accelStats[2][1];

                // Example: an old value 0 and a new value 3.0 give 0.33 * 3.0 = 0.99, so one
                // window moves the estimate about a third of the way.
                smoothedCorrelation[0][0] = 0.67f * smoothedCorrelation[0][0] + (1f - 0.67f) * driftXMean;
                smoothedCorrelation[0][1] = 0.67f * smoothedCorrelation[0][1] + (1f - 0.67f) * driftXPeakGap;
                smoothedCorrelation[0][2] = 0.67f * smoothedCorrelation[0][2] + (1f - 0.67f) * driftXValleyGap;

                smoothedCorrelation[1][0] = 0.67f * smoothedCorrelation[1][0] + (1f - 0.67f) * stepYMean;
                smoothedCorrelation[1][1] = 0.67f * smoothedCorrelation[1][1] + (1f - 0.67f) * stepYPeakGap;
                smoothedCorrelation[1][2] = 0.67f * smoothedCorrelation[1][2] + (1f - 0.67f) * stepYValleyGap;

                smoothedCorrelation[2][0] = 0.67f * smoothedCorrelation[2][0] + (1f - 0.67f) * strafeZMean;
                smoothedCorrelation[2][1] = 0.67f * smoothedCorrelation[2][1] + (1f - 0.67f) * strafeZPeakGap;
                smoothedCorrelation[2][2] = 0.67f * smoothedCorrelation[2][2] + (1f - 0.67f) * strafeZValleyGap;

                PathState currentStep = computeStep();
                pushState(currentStep);

                sampleCount = 0;
                accelStats = new float[][]{
                        {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0f},
                        {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0f},
                        {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0f}
                };
                gyroStats = new float[][]{
                        {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0f},
                        {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0f},
                        {Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY, 0f}
                };

                if (snapshots.size() >= 100) {
                    snapshots.subList(0, 20).clear();
                    snapshots.trimToSize();
                }
            }
            return finished;
        }

        /**
         * Chooses a detection mode and heading variant, then scans every retained snapshot for
         * short peaks above the mean to count steps and build a displacement. Linear-acceleration
         * mode uses the device-frame acceleration magnitude as both step and motion signal.
         * Otherwise the world-frame vertical mean is the step signal and the horizontal magnitude
         * the motion signal. Adding states[0] makes the result cumulative, and states[4] may be
         * nudged toward the recount.
         */
        private synchronized PathState computeStep() {
            boolean useLinearAcceleration = false;                                                           //method detection
            // Warm-up uses variant 2 when the smoothed gravity z mean is at least 9.3 m/s² in
            // magnitude, else variant 5.
            if (warmupCount == 0) {
                if (Math.abs(smoothedCorrelation[2][0]) < 9.3)
                    dominantAxis = 5;
                else
                    dominantAxis = 2;
                axisVotes = new int[6];
            } else if ((Math.abs(smoothedCorrelation[0][0]) >= 7f) && (smoothedCorrelation[1][1] >= 2.3f || smoothedCorrelation[1][2] >= 2.3f)) {
                useLinearAcceleration = true;
                dominantAxis = 2;
                axisVotes = new int[6];
            } else {                                                                                     // eval dominant mode
                float absX = Math.abs(smoothedCorrelation[0][0]);
                float absY = Math.abs(smoothedCorrelation[1][0]);
                float absZ = Math.abs(smoothedCorrelation[2][0]);

                // Row with the largest gravity mean; its gap columns are skipped when voting.
                final int dominantIndex = (absX > absY) ? (absX > absZ ? 0 : 2) : (absY > absZ ? 1 : 2);

                float strongestMagnitude = 0f;
                int strongestRow = 0;
                int strongestCol = 0;

                for (int row = 0; row < 3; row++) {
                    if (row == dominantIndex) continue;
                    for (int col = 1; col < 3; col++) {
                        float magnitude = smoothedCorrelation[row][col];
                        if (magnitude > strongestMagnitude) {
                            strongestMagnitude = magnitude;
                            strongestRow = row;
                            strongestCol = col;
                        }
                    }
                }

                // Maps row and gap column to a variant: row 0 col 1 gives 0, row 0 col 2 gives 1,
                // row 1 col 1 gives 2, up to row 2 col 2 giving 5.
                int voteIndex = strongestRow * 2 + strongestCol - 1;
                axisVotes[voteIndex]++;

                // The current variant is replaced only by one with strictly more votes.
                for (int idx = 0; idx <= 5; idx++) {
                    if (idx != dominantAxis && axisVotes[idx] > axisVotes[dominantAxis]) {
                        dominantAxis = idx;
                    }
                }
            }

            if (forcedAxis >= 0 && forcedAxis <= 5) {
                dominantAxis = forcedAxis;
            }

            PathState computedState = new PathState();
            PathState counterState = new PathState();

            // Carries the last step time and stride from the state five windows back, whose totals
            // are added at the end; counterState starts from the newest state.
            if (states[0] != null) {
                computedState.lastStepTime = states[0].lastStepTime;
                computedState.strideScale = states[0].strideScale;
            }
            if (states[4] != null) {
                counterState.lastStepTime = states[4].lastStepTime;
                counterState.strideScale = states[4].strideScale;
            }

            if (!snapshots.isEmpty()) {
                final int sampleCount = snapshots.size();
                float[] aggSin = new float[6];
                float[] aggCos = new float[6];

                float meanAccelX = 0f;
                float meanAccelY = 0f;
                float meanAccelZ = 0f;
                float meanMagnitude = 0f;

                for (OrientationSnapshot snapshot : snapshots) {
                    meanAccelX += useLinearAcceleration ? snapshot.meanLinearX : snapshot.meanAccelX;
                    meanAccelY += useLinearAcceleration ? snapshot.meanLinearY : snapshot.meanAccelY;
                    meanAccelZ += useLinearAcceleration ? snapshot.meanLinearZ : snapshot.meanAccelZ;
                    float magnitude;
                    if (useLinearAcceleration) {
                        magnitude = (float) Math.sqrt(snapshot.meanLinearX * snapshot.meanLinearX
                                + snapshot.meanLinearY * snapshot.meanLinearY
                                + snapshot.meanLinearZ * snapshot.meanLinearZ);
                        snapshot.rateMagnitude = magnitude;
                    } else {
                        magnitude = snapshot.horizontalMagnitude;
                    }
                    meanMagnitude += magnitude;

                    for (int axis = 0; axis <= 5; axis++) {
                        aggSin[axis] += snapshot.sinAngles[axis];
                        aggCos[axis] += snapshot.cosAngles[axis];
                    }
                }

                meanAccelX /= sampleCount;
                meanAccelY /= sampleCount;
                meanAccelZ /= sampleCount;
                meanMagnitude /= sampleCount;

                float strideBaseline = useLinearAcceleration ? meanMagnitude : meanAccelZ;

                // Circular mean azimuth per variant. For example, 3.1 and -3.1 sum to sine 0 and
                // cosine ≈ -2.0, giving π instead of the arithmetic mean 0.
                float[] yaw = new float[]{
                        (float) Math.atan2(aggSin[0], aggCos[0]),
                        (float) Math.atan2(aggSin[1], aggCos[1]),
                        (float) Math.atan2(aggSin[2], aggCos[2]),
                        (float) Math.atan2(aggSin[3], aggCos[3]),
                        (float) Math.atan2(aggSin[4], aggCos[4]),
                        (float) Math.atan2(aggSin[5], aggCos[5])
                };

                float ePeak = 0f;
                // Rise above the mean needed to start a peak.
                float threshold = useLinearAcceleration ? 1f : 1.2f;
                // Heading deviation below which a step is snapped to the mean yaw: 5° in warm-up,
                // otherwise 0.2617994 rad (15°).
                float activationThreshold = warmupCount == 0 ? 0.08726647f : 0.2617994f;
                float strideSum = 0f;
                float minMotion = meanMagnitude;
                int peakLength = 0;
                float stepBaseCos = 0f;
                float stepBaseSin = 0f;

                for (OrientationSnapshot snapshot : snapshots) {
                    float stepSignal = useLinearAcceleration ? snapshot.rateMagnitude : snapshot.meanAccelZ;
                    float motionSignal = useLinearAcceleration ? snapshot.rateMagnitude : snapshot.horizontalMagnitude;
                    float baseline = useLinearAcceleration ? meanMagnitude : meanAccelZ;

                    // Outside a peak, a rise of at least threshold starts one. While the signal is
                    // at or below the mean, the current heading is remembered as the step's
                    // starting direction.
                    if (peakLength <= 0) {
                        if (stepSignal > baseline) {
                            if (stepSignal - baseline >= threshold) {
                                peakLength = 1;
                                ePeak = stepSignal;
                                minMotion = motionSignal;
                            }
                        } else {
                            stepBaseCos = snapshot.cosAngles[dominantAxis];
                            stepBaseSin = snapshot.sinAngles[dominantAxis];
                        }
                        continue;
                    }

                    // Tracks the peak maximum. After warm-up, a rise of more than twice the
                    // threshold raises the threshold to half that rise for the rest of this scan;
                    // for example, threshold 1.2 and a rise of 3.0 set it to 1.5.
                    if (ePeak < stepSignal) {
                        if (warmupCount != 0) {
                            float diff = stepSignal - baseline;
                            if (diff > 2f * threshold) {
                                threshold = diff / 2f;
                                ePeak = stepSignal;
                            } else {
                                ePeak = stepSignal;
                            }
                        } else {
                            ePeak = stepSignal;
                        }
                    }

                    // motionSignal becomes the smallest motion value seen in this peak.
                    if (minMotion < motionSignal) {
                        motionSignal = minMotion;
                    }

                    // Still above the mean, so the peak grows and the scan moves on.
                    if (stepSignal > baseline) {
                        minMotion = motionSignal;
                        peakLength++;
                        continue;
                    }

                    // only short peaks count as steps
                    if (peakLength <= 10) {
                        // Rejects a step within 250 Clock units of the previous one, and one whose
                        // smallest motion during the peak exceeded the mean by less than 0.3.
                        boolean allowStep = true;

                        if (computedState.lastStepTime != 0 && (snapshot.time - computedState.lastStepTime) < 250) {
                            allowStep = false;
                        }

                        if (motionSignal - meanMagnitude < 0.3f) {
                            allowStep = false;
                        }

                        if (allowStep) {
                            computedState.stepCount++;
                            strideSum += ePeak;

                            // Direction is the circular midpoint between the heading before the
                            // peak and the heading at its end.
                            float stepHeading = (float) Math.atan2(snapshot.sinAngles[dominantAxis] + stepBaseSin,
                                    snapshot.cosAngles[dominantAxis] + stepBaseCos);

                            float angularDelta = Math.abs(stepHeading - yaw[dominantAxis]);
                            if (angularDelta > (float) Math.PI) {
                                angularDelta = 2 * (float) Math.PI - angularDelta;
                            }

                            float scale = 1f;
                            // Within activationThreshold of the mean yaw the step uses that yaw at
                            // full length; otherwise it keeps its own heading at 0.93 of a stride.
                            if (angularDelta >= activationThreshold) {
                                scale = 0.93f;
                            } else {
                                stepHeading = yaw[dominantAxis];
                            }

                            // Unit step components, x from the sine and y from the cosine of the
                            // azimuth; they are scaled by stride after the scan.
                            float dx = (float) (scale * Math.sin(stepHeading));
                            float dy = (float) (scale * Math.cos(stepHeading));

                            computedState.x += dx;
                            computedState.y += dy;

                            // counterState walks the opposite way and counts only steps more than
                            // 250 after the newest state's last step time.
                            if (snapshot.time - counterState.lastStepTime > 250) {
                                counterState.x -= dx;
                                counterState.y -= dy;
                                counterState.stepCount++;
                            }
                        }

                        // Any ended short peak, accepted or not, moves the last step time.
                        computedState.lastStepTime = snapshot.time;
                    }

                    stepBaseSin = snapshot.sinAngles[dominantAxis];
                    stepBaseCos = snapshot.cosAngles[dominantAxis];
                    peakLength = 0;
                    minMotion = motionSignal;
                }

                // Mean peak height goes into StrideMath with the baseline; linear-acceleration
                // mode adds a 0.08 offset.
                if (computedState.stepCount > 0) {
                    float fallback = useLinearAcceleration ? 0.08f : 0f;
                    float averageStride = strideSum / computedState.stepCount;
                    averageStride = StrideMath.blendStride(averageStride, strideBaseline, fallback, computedState.strideScale);
                    computedState.strideScale = averageStride;

                    computedState.x *= computedState.strideScale;
                    computedState.y *= computedState.strideScale;
                    computedState.distance = computedState.stepCount * computedState.strideScale;
                }
            }

            // Integer division: 80 snapshots give 4, so speed is distance per 20 snapshots over
            // the recount, before older totals are added. computeStep only runs with at least 20
            // snapshots, so the divisor is at least 1.
            computedState.speed = computedState.distance / (snapshots.size() / 20);

            if (states[0] != null) {
                computedState.x += states[0].x;
                computedState.y += states[0].y;
                computedState.z += states[0].z;
                computedState.stepCount += states[0].stepCount;
                computedState.distance += states[0].distance;
            }

            // Pulls the newest stored state halfway, in place, toward the new total plus the
            // stride-scaled opposite-walk offset.
            if (states[4] != null && counterState.stepCount > 0) {
                states[4].x = (states[4].x + computedState.x + counterState.x * computedState.strideScale) / 2f;
                states[4].y = (states[4].y + computedState.y + counterState.y * computedState.strideScale) / 2f;
            }

            return computedState;
        }

        /**
         * Moves slots 1-4 down to 0-3. Then, if more than 1000 Clock units have passed since the
         * new state's last step (or it has none), the new state is averaged into slot 4; otherwise
         * it replaces slot 4.
         */
        private synchronized void pushState(PathState newState) {
            System.arraycopy(states, 1, states, 0, 4);
            if (states[4] != null && (Clock.now() - newState.lastStepTime > 1000))
                states[4].blendWith(newState);
            else
                states[4] = newState;
        }

        /**
         * Appends a snapshot and updates the running max/min/sum of its device-frame acceleration
         * and gravity means. When this closes a window, it publishes the new state through
         * update(). update() re-enters latestState on the same tracker, which Java's reentrant
         * monitors allow.
         */
        private synchronized void addSnapshot(OrientationSnapshot incoming) {
            if (warmupCount > 0 && warmupCount < 101) {
                warmupCount--;
            }
            snapshots.add(incoming);
            sampleCount++;

            if (incoming.meanLinearX > accelStats[0][0]) {
                accelStats[0][0] = incoming.meanLinearX;
            }
            if (incoming.meanLinearX < accelStats[0][1]) {
                accelStats[0][1] = incoming.meanLinearX;
            }
            accelStats[0][2] += incoming.meanLinearX;

            if (incoming.meanLinearY > accelStats[1][0]) {
                accelStats[1][0] = incoming.meanLinearY;
            }
            if (incoming.meanLinearY < accelStats[1][1]) {
                accelStats[1][1] = incoming.meanLinearY;
            }
            accelStats[1][2] += incoming.meanLinearY;

            if (incoming.meanLinearZ > accelStats[2][0]) {
                accelStats[2][0] = incoming.meanLinearZ;
            }
            if (incoming.meanLinearZ < accelStats[2][1]) {
                accelStats[2][1] = incoming.meanLinearZ;
            }
            accelStats[2][2] += incoming.meanLinearZ;

            if (incoming.meanGyroX > gyroStats[0][0]) {
                gyroStats[0][0] = incoming.meanGyroX;
            }
            if (incoming.meanGyroX < gyroStats[0][1]) {
                gyroStats[0][1] = incoming.meanGyroX;
            }
            gyroStats[0][2] += incoming.meanGyroX;

            if (incoming.meanGyroY > gyroStats[1][0]) {
                gyroStats[1][0] = incoming.meanGyroY;
            }
            if (incoming.meanGyroY < gyroStats[1][1]) {
                gyroStats[1][1] = incoming.meanGyroY;
            }
            gyroStats[1][2] += incoming.meanGyroY;

            if (incoming.meanGyroZ > gyroStats[2][0]) {
                gyroStats[2][0] = incoming.meanGyroZ;
            }
            if (incoming.meanGyroZ < gyroStats[2][1]) {
                gyroStats[2][1] = incoming.meanGyroZ;
            }
            gyroStats[2][2] += incoming.meanGyroZ;

            if (tryFinishWindow())
                update();
        }

        /**
         * Returns a copy, so the dispatched event is not changed by later blending into states[4].
         */
        private synchronized PathState latestState() {
            if (states[4] != null) return states[4].copy();
            else return null;

        }

    }


    /**
     * Sums samples between ticks and averages them into one OrientationSnapshot. Its methods are
     * synchronized, so add from sensor callbacks and snapshot from the ticker do not interleave.
     */
    static class SensorAccumulator {

        private SensorAccumulator() {}

        private synchronized void reset() {
            count = 0;
            sumAccX = 0;
            sumAccY = 0;
            sumAccZ = 0;
            sumLinX = 0;
            sumLinY = 0;
            sumLinZ = 0;
            sumGyroX = 0;
            sumGyroY = 0;
            sumGyroZ = 0;
        }

        /**
         * Stores the first argument in the Acc sums, the second in the Lin sums and the third in
         * the Gyro sums. Input shorter than three values is ignored.
         */
        private synchronized void add(float[] linearAcceleration, float[] gyroRate, float[] gravityDirection) {
            if (linearAcceleration.length >= 3) {
                count++;
                sumAccX += linearAcceleration[0];
                sumAccY += linearAcceleration[1];
                sumAccZ += linearAcceleration[2];
                sumLinX += gyroRate[0];
                sumLinY += gyroRate[1];
                sumLinZ += gyroRate[2];
                sumGyroX += gravityDirection[0];
                sumGyroY += gravityDirection[1];
                sumGyroZ += gravityDirection[2];
            }
        }

        /**
         * Returns null when no sample arrived since the last call. Otherwise it copies each
         * variant's angles with the azimuth's sine and cosine, divides every sum by count, and
         * clears the sums so the next snapshot covers only newer samples. Example: two samples
         * with world x 0.2 and 0.4 give meanAccelX 0.3.
         */
        private synchronized OrientationSnapshot snapshot(float[][] orientationAngles) {
            OrientationSnapshot frame = null;

            if (count >= 1 && orientationAngles.length >= 3) {
                frame = new OrientationSnapshot();
                frame.time = Clock.now();


                for (int i = 0; i <= 5; i++) {
                    frame.angleX[i] = orientationAngles[i][0];
                    frame.angleY[i] = orientationAngles[i][1];
                    frame.angleZ[i] = orientationAngles[i][2];

                    frame.sinAngles[i] = (float) Math.sin(frame.angleX[i]);
                    frame.cosAngles[i] = (float) Math.cos(frame.angleX[i]);
                }
                frame.meanAccelX = sumAccX / count;
                frame.meanAccelY = sumAccY / count;
                frame.meanAccelZ = sumAccZ / count;
                frame.meanLinearX = sumLinX / count;
                frame.meanLinearY = sumLinY / count;
                frame.meanLinearZ = sumLinZ / count;
                frame.meanGyroX = sumGyroX / count;
                frame.meanGyroY = sumGyroY / count;
                frame.meanGyroZ = sumGyroZ / count;
                frame.horizontalMagnitude = (float) Math.sqrt(frame.meanAccelX * frame.meanAccelX + frame.meanAccelY * frame.meanAccelY);

                reset();
            }

            return frame;
        }


        private int count = 0;

        private float sumAccX = 0;
        private float sumAccY = 0;
        private float sumAccZ = 0;
        private float sumLinX = 0;
        private float sumLinY = 0;
        private float sumLinZ = 0;
        private float sumGyroX = 0;
        private float sumGyroY = 0;
        private float sumGyroZ = 0;

    }





    /**
     * Decides, per variant and angle, how far fuseSensors moves gyroscope angles toward
     * gravity/magnetic angles. It also watches the magnetic field's strength per tick: a tick
     * whose mean magnitude lies 1.25 or more from the running mean marks the field unstable, which
     * drops every gain to 0.
     */
    static class HeadingFilter {

        private int sampleCount = 0;

        private float sumMagnitude = 0;

        /**
         * Counts ticks that had magnetic samples; during the first 20 every gain is 1.
         */
        private long session_id = 0;

        private float runningMean = 0;

        private boolean unstable = false;

        /**
         * Rises with each unstable session up to 1200 and falls with each stable one.
         */
        private long stabilityCounter = 0;

        private float[] lastAzimuth = new float[6];

        private float[] lastPitch = new float[6];

        private float[] lastRoll = new float[6];

        /**
         * Weights are averaged with their previous value on each update, and each gain is 1 minus
         * its weight.
         */
        private float[] azimuthWeight = new float[6];

        private float[] pitchWeight = new float[6];

        private float[] rollWeight = new float[6];

        private float[] azimuthGain = new float[6];

        private float[] pitchGain = new float[6];

        private float[] rollGain = new float[6];

        private float meanMagnitude = 0;

        /**
         * Extremes of the session means, checked against runningMean at session 20.
         */
        private float maxMean = Float.NEGATIVE_INFINITY;

        private float minMean = Float.POSITIVE_INFINITY;

        private boolean frozen = false;

        private HeadingFilter() {}

        /**
         * fuseSensors passes smoothed angles as filtered, accel angles, last tick's filtered
         * angles as fusedOrientation, and checkStable's result as unstable. Bias is the gap
         * between last tick's output and the current gyroscope angle; noise is how far the accel
         * angle moved since last tick. factor = (1 + (noise - bias)/max)/2, so noise pushes the
         * gain toward 0 and bias toward 1. Example: noise 0.02 and bias 0.01 give factor 0.75;
         * with old weight 0.25, weight 0.5 and gain 0.5.
         */
        private void updateAxis(int index, float[] filtered, float[] accelOrientation, float[] fusedOrientation, boolean unstable) {
            // Index 0 comes first in fuseSensors' loop, so the magnetic session closes once per
            // tick before any variant is weighed.
            if (index == 0) {
                finishSession();
            }

            if (session_id <= 20) {
                azimuthGain[index] = pitchGain[index] = rollGain[index] = 1f;
                azimuthWeight[index] = pitchWeight[index] = rollWeight[index] = 0f;
            } else if (this.unstable || this.frozen || unstable) {
                azimuthWeight[index] = pitchWeight[index] = rollWeight[index] = 1f;
                azimuthGain[index] = pitchGain[index] = rollGain[index] = 0f;
            } else {
                // While the field has recently been unstable, the noise reference is last tick's
                // output rather than the last accel angle.
                if (stabilityCounter > 0) {
                    lastAzimuth[index] = fusedOrientation[0];
                    lastPitch[index] = fusedOrientation[1];
                    lastRoll[index] = fusedOrientation[2];
                }

                float maxBiasAzimuth = Math.abs(fusedOrientation[0] - filtered[0]);
                // Angular distance folded into [0, π]; for example, 3.0 and -3.0 differ by 6.0,
                // which folds to about 0.283.
                if (maxBiasAzimuth > (float) Math.PI) {
                    maxBiasAzimuth = 2 * (float) Math.PI - maxBiasAzimuth;
                }

                float maxNoiseAzimuth = Math.abs(lastAzimuth[index] - accelOrientation[0]);
                if (maxNoiseAzimuth > (float) Math.PI) {
                    maxNoiseAzimuth = 2 * (float) Math.PI - maxNoiseAzimuth;
                }

                float azimuthTotal = Math.max(maxNoiseAzimuth, maxBiasAzimuth);
                float azimuthFactor = azimuthTotal != 0 ? (1f + (maxNoiseAzimuth - maxBiasAzimuth) / azimuthTotal) * 0.5f : 1f;

                azimuthWeight[index] = (azimuthFactor + azimuthWeight[index]) / 2f;
                azimuthGain[index] = 1f - azimuthWeight[index];

                float maxBiasPitch = Math.abs(fusedOrientation[1] - filtered[1]);
                if (maxBiasPitch > (float) Math.PI) {
                    maxBiasPitch = 2 * (float) Math.PI - maxBiasPitch;
                }

                float maxNoisePitch = Math.abs(lastPitch[index] - accelOrientation[1]);
                if (maxNoisePitch > (float) Math.PI) {
                    maxNoisePitch = 2 * (float) Math.PI - maxNoisePitch;
                }

                float pitchTotal = Math.max(maxNoisePitch, maxBiasPitch);
                float pitchFactor = pitchTotal != 0 ? (1f + (maxNoisePitch - maxBiasPitch) / pitchTotal) * 0.5f : 1f;

                pitchWeight[index] = (pitchFactor + pitchWeight[index]) / 2f;
                pitchGain[index] = 1f - pitchWeight[index];

                float maxBiasRoll = Math.abs(fusedOrientation[2] - filtered[2]);
                if (maxBiasRoll > (float) Math.PI) {
                    maxBiasRoll = 2 * (float) Math.PI - maxBiasRoll;
                }

                float maxNoiseRoll = Math.abs(lastRoll[index] - accelOrientation[2]);
                if (maxNoiseRoll > (float) Math.PI) {
                    maxNoiseRoll = 2 * (float) Math.PI - maxNoiseRoll;
                }

                float rollTotal = Math.max(maxNoiseRoll, maxBiasRoll);
                float rollFactor = rollTotal != 0 ? (1f + (maxNoiseRoll - maxBiasRoll) / rollTotal) * 0.5f : 1f;

                rollWeight[index] = (rollFactor + rollWeight[index]) / 2f;
                rollGain[index] = 1f - rollWeight[index];
            }

            // Stored last, so the next call measures accel movement over one tick.
            lastAzimuth[index] = accelOrientation[0];
            lastPitch[index] = accelOrientation[1];
            lastRoll[index] = accelOrientation[2];
        }

        /**
         * Adds each magnetic event's field magnitude toward this tick's mean.
         */
        private void accumulate(float[] magnetometer) {
            if (magnetometer.length >= 3) {
                sampleCount++;
                sumMagnitude += Math.sqrt(magnetometer[0] * magnetometer[0] + magnetometer[1] * magnetometer[1] + magnetometer[2] * magnetometer[2]);
            }
        }

        /**
         * Restarts the session count, so gains are 1 again for the next 20 sessions; the weight
         * and gain arrays are kept.
         */
        private void reset() {
            sampleCount = 0;
            sumMagnitude = 0;
            session_id = 0;
            runningMean = 0;
            unstable = false;
            stabilityCounter = 0;
            lastAzimuth = new float[6];
            lastPitch = new float[6];
            lastRoll = new float[6];
            meanMagnitude = 0;
            maxMean = Float.NEGATIVE_INFINITY;
            minMean = Float.POSITIVE_INFINITY;
        }

        /**
         * Closes one tick's magnetic session. For the first 20 sessions runningMean is an
         * incremental mean; after that, each step is clipped to 1.25/session_id. Example: means 40
         * then 42 give runningMean 40 then 41. With a deviation of 10 at session 30, the step is
         * 1.25/30 ≈ 0.042 instead of 10/30.
         */
        private void finishSession() {
            if (sampleCount != 0) {
                session_id++;
                meanMagnitude = sumMagnitude / sampleCount;

                float divergoid = meanMagnitude - runningMean;
                float divCenoid = Math.abs(divergoid);
                float coef = runningMean != 0 ? (session_id <= 20 ? 1f : (divCenoid <= 1.25f ? 1f : (1.25f / divCenoid))) : 1f;
                divergoid = coef * (divergoid / session_id);

                runningMean += divergoid;
                // The instability test uses the running mean as already updated by this session.
                unstable = Math.abs(meanMagnitude - runningMean) >= 1.25f;

                if (unstable) {
                    if (stabilityCounter < 1200) {
                        stabilityCounter++;
                    }
                } else if (stabilityCounter > 0) {
                    stabilityCounter--;
                }

                sampleCount = 0;
                sumMagnitude = 0;

                if (meanMagnitude < minMean) {
                    minMean = meanMagnitude;
                }
                if (meanMagnitude > maxMean) {
                    maxMean = meanMagnitude;
                }
                // At session 20, if any session mean lay more than 5 from the running mean, the
                // whole baseline is discarded and learning restarts from session 0.
                if (session_id == 20) {
                    if (Math.max(maxMean - runningMean, runningMean - minMean) > 5f) {
                        reset();
                    }
                }
            }
        }

    }






}
