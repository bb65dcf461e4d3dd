/*
 * Abstract fragment-manager contract. It covers back stack popping and inspection, transactions
 * through FragmentOps, lookup by id or tag, saving and restoring fragments through bundles, and
 * listener and lifecycle callback registration. It holds no state or logic: every operation is
 * abstract and left to subclasses, and only the nested callback class supplies bodies, all of them
 * empty.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.List;

public abstract class FragmentManagerBase {

    public interface OnBackStackChangedListener {
        public void onBackStackChanged();
    }

    /**
     * Each hook has an empty body, so a subclass overrides only the lifecycle steps it needs. Each
     * hook receives the manager and the fragment involved.
     */
    public abstract static class FragmentLifecycleCallbacks {
        public void onFragmentPreAttached(FragmentManagerBase fm,
                Fragment f, Context context) {}

        public void onFragmentAttached(FragmentManagerBase fm, Fragment f,
                Context context) {}

        public void onFragmentPreCreated(FragmentManagerBase fm,
                Fragment f, Bundle savedInstanceState) {}

        public void onFragmentCreated(FragmentManagerBase fm, Fragment f,
                Bundle savedInstanceState) {}

        public void onFragmentActivityCreated(FragmentManagerBase fm,
                Fragment f, Bundle savedInstanceState) {}

        public void onFragmentViewCreated(FragmentManagerBase fm, Fragment f,
                View v, Bundle savedInstanceState) {}

        public void onFragmentStarted(FragmentManagerBase fm, Fragment f) {}

        public void onFragmentResumed(FragmentManagerBase fm, Fragment f) {}

        public void onFragmentPaused(FragmentManagerBase fm, Fragment f) {}

        public void onFragmentStopped(FragmentManagerBase fm, Fragment f) {}

        public void onFragmentSaveInstanceState(FragmentManagerBase fm,
                Fragment f, Bundle outState) {}

        public void onFragmentViewDestroyed(FragmentManagerBase fm, Fragment f) {}

        public void onFragmentDestroyed(FragmentManagerBase fm, Fragment f) {}

        public void onFragmentDetached(FragmentManagerBase fm, Fragment f) {}
    }

    /**
     * Identifies one back stack entry by id and name; getBackStackEntryAt returns these.
     */
    public abstract static interface BackStackEntry {
        public int getId();

        public String getName();
    }

    public abstract void popBackStack();
    public abstract boolean popBackStackImmediate();
    public abstract int getBackStackEntryCount();
    public abstract BackStackEntry getBackStackEntryAt(int index);
    public abstract boolean executePendingTransactions();

    /**
     * Transactions are built through FragmentOps.
     */
    public abstract FragmentOps beginTransaction();

    public abstract boolean isStateSaved();

    public abstract void addOnBackStackChangedListener(OnBackStackChangedListener listener);

    public abstract Fragment findFragmentById(int id);

    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);

    public abstract Fragment.SavedState saveFragmentInstanceState(Fragment f);

    public abstract Fragment findFragmentByTag(String tag);

    /**
     * Named and numbered overloads target a particular back stack entry; what flags means is left
     * to the implementation.
     */
    public abstract boolean popBackStackImmediate(String name, int flags);

    public abstract void popBackStack(int id, int flags);

    public abstract boolean popBackStackImmediate(int id, int flags);

    /**
     * recursive is handed to the implementation with the callbacks; this class declares no way to
     * unregister them.
     */
    public abstract void registerFragmentLifecycleCallbacks(
            FragmentLifecycleCallbacks cb, boolean recursive);

    /**
     * putFragment and getFragment pair up through the same bundle and key.
     */
    public abstract void putFragment(Bundle bundle, String key, Fragment fragment);

    public abstract List<Fragment> getFragments();

    public abstract Fragment getFragment(Bundle bundle, String key);

}
