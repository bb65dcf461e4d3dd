/*
 * Measures frames per second: start sets a clock baseline, each tick counts a frame, and every
 * window over one second recomputes the rate and restarts counting.
 */
package unnamed;

public final class FpsCounter {

  private long time = 0;
  private int frameCount = 0;
  private float fps = 0;

  public void start() {
    time = System.currentTimeMillis();
  }

  public void tick() {
    // Zero time means stopped or never started, so ticks are ignored.
    if (time > 0) {
      long t2 = System.currentTimeMillis();
      long elapsedMs = t2 - time;
      ++frameCount;
      if (elapsedMs > 1000) {
        // For example, 61 frames over 1016 ms gives about 60.04 fps.
        fps = frameCount * 1f / elapsedMs * 1000;
        frameCount = 0;
        time = t2;
      }
    }
  }

  public void stop() {
    time = 0;
    frameCount = 0;
  }

  public float getFps() {
    return fps;
  }

}
