/*
 * Holds process-wide static switches, timestamps and FpsCounter instances that other code reads
 * and writes directly. Every field is public and static, and nothing here synchronizes access, so
 * a value set on one thread is seen by all callers.
 */
package unnamed;

/**
 * Shared camera settings and timing state.
 */
public final class CameraConfig2 {

  public static boolean debugEnabled = false;

  public static boolean on = false;

  public static boolean autoFocusEnabled = true;

  /**
   * Multiplier in CameraUtils' memory estimate of width*height*4 bytes per size; at 3, a 1920x1080
   * size is estimated at 24,883,200 bytes and is rejected unless that is below the available heap.
   */
  public static int memoryFactor = 3;

  public static boolean statsEnabled = false;

  public static boolean traceEnabled = false;

  public static boolean dumpEnabled = false;

  /**
   * Counters report a rate only after start has been called and more than a second of ticks has
   * passed.
   */
  public static final FpsCounter previewFpsCounter = new FpsCounter();

  public static final FpsCounter detectFpsCounter = new FpsCounter();

  public static final FpsCounter displayFpsCounter = new FpsCounter();

  public static boolean timingStarted = false;

  public static long openStartTime = 0;

  public static long openEndTime = 0;

  public static long previewStartTime = 0;

  public static long previewEndTime = 0;

  public static long captureStartTime = 0;

  public static long captureEndTime = 0;

  public static boolean firstFrameReceived = false;

  public static int frameCount = 0;

  public static long detectStartTime = 0;

  public static long detectEndTime = 0;

  public static long cropStartTime = 0;

  public static long cropEndTime = 0;

  public static long filterStartTime = 0;

  public static long filterEndTime = 0;

  public static long saveStartTime = 0;

  public static long saveEndTime = 0;

  public static long totalTime = 0;

  /** Shows the scanner's debug overlay and timings. */
  public static boolean enabled = false;

  public static boolean autoShotDisabled = false;

  public static final FpsCounter timerV = new FpsCounter();

  public static final FpsCounter roiTimer = new FpsCounter();

  public static final FpsCounter previewTimer = new FpsCounter();

  public static boolean focusSuccess = false;

  public static boolean flagF = false;

  public static boolean flagY = false;

  public static long focusStartTime = 0;

  public static long focusEndTime = 0;

  public static long takePictureStartTime = 0;

  public static long takePictureEndTime = 0;

  public static long captureRoiStartTime = 0;

  public static long captureRoiEndTime = 0;

  public static long generateBitmapStartTime = 0;

  public static long timeB = 0;

  public static long timeC = 0;

  public static long timeD = 0;

  public static long timeE = 0;

  public static long timeZ = 0;
}
