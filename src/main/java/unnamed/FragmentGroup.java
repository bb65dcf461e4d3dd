/*
 * Holds a list of fragments, a list of ViewModelStores and child FragmentGroups exactly as passed
 * in, forming a tree. Because the constructor and getters are package-private, it is built and
 * read only from this package.
 */
package unnamed;

import android.arch.lifecycle.ViewModelStore;
import android.support.v4.app.Fragment;

import java.util.List;

public class FragmentGroup {
    private final List<Fragment> fragments;
    private final List<FragmentGroup> childGroups;
    private final List<ViewModelStore> viewModelStores;

    FragmentGroup(List<Fragment> fragments, List<FragmentGroup> childGroups,
                  List<ViewModelStore> viewModelStores) {
        this.fragments = fragments;
        this.childGroups = childGroups;
        this.viewModelStores = viewModelStores;
    }

    List<Fragment> getFragments() {
        return fragments;
    }

    List<FragmentGroup> getChildGroups() {
        return childGroups;
    }

    List<ViewModelStore> getViewModelStores() {
        return viewModelStores;
    }
}
