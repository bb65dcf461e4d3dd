package unnamed;

/**
 * One animation step of the crop tool, started with play().
 */
public abstract class AnimationTask {

    /** False while the step runs; the step sets it. */
    protected boolean finish = true;

    public abstract void play();

    public boolean isFinish() {
        return finish;
    }
}
