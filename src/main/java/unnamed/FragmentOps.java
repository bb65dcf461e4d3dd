/*
 * Declares a chainable set of fragment operations for subclasses to implement. Every method that
 * adds, removes, replaces, shows, hides, attaches or detaches a fragment, or sets back stack,
 * animation or transition options, returns a FragmentOps, so calls can be chained before one of
 * the commit methods ends the chain.
 */
package unnamed;

import android.support.v4.app.Fragment;

public abstract class FragmentOps {
    public abstract FragmentOps add(int containerViewId, Fragment fragment);

    public abstract FragmentOps add(int containerViewId, Fragment fragment, String tag);

    public abstract FragmentOps add(Fragment fragment, String tag);

    public abstract FragmentOps addToBackStack(String name);

    public abstract FragmentOps attach(Fragment fragment);

    /**
     * Two commit variants return an int and two return nothing; what the int means is left to the
     * subclasses.
     */
    public abstract int commit();

    public abstract int commitAllowingStateLoss();

    public abstract void commitNow();

    public abstract void commitNowAllowingStateLoss();

    public abstract FragmentOps detach(Fragment fragment);

    public abstract FragmentOps disallowAddToBackStack();

    public abstract FragmentOps hide(Fragment fragment);

    public abstract boolean isEmpty();

    public abstract FragmentOps remove(Fragment fragment);

    public abstract FragmentOps replace(int containerViewId, Fragment fragment);

    public abstract FragmentOps replace(int containerViewId, Fragment fragment, String tag);

    public abstract FragmentOps setCustomAnimations(int enter, int exit, int popEnter, int popExit);

    public abstract FragmentOps setTransition(int i, int i2);

    public abstract FragmentOps show(Fragment fragment);
}
