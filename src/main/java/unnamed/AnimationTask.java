package unnamed;

/**
 * One animation step of the crop tool, started with play().
 */
public abstract class AnimationTask {

    public abstract void play();
}
