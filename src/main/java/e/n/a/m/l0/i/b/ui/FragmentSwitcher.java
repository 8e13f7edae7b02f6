/*
 * Shows one fragment at a time inside a single container. The constructor adds every fragment
 * hidden, then shows index 0, and selectTab later swaps which one is visible. The list passed in
 * is used directly, and currentIndex records the position last selected.
 */
package e.n.a.m.l0.i.b.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentSwitcher {

    public FragmentManager fragmentManager;

    public int containerId;

    public int currentIndex;

    public ArrayList<Fragment> fragments;

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId, ArrayList<Fragment> fragments) {

        this.fragmentManager = fragmentManager;

        this.containerId = containerId;

        this.fragments = fragments;

        initFragments();

    }


    private void initFragments() {

        for (Fragment fragment : fragments) {
            // Each fragment is added and hidden in its own transaction, so all of them exist in
            // the container before any is shown.
            fragmentManager.beginTransaction().add(containerId, fragment).hide(fragment).commit();
        }

        // With an empty list this loops over nothing but still stores 0, so getCurrentFragment
        // would then throw.
        this.selectTab(0);

    }

    public Fragment getCurrentFragment() {
        return fragments.get(currentIndex);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void selectTab(int index) {
        // One transaction per fragment. An index outside the list hides every fragment yet is
        // still stored, so getCurrentFragment would throw afterwards.
        for (int i = 0; i < fragments.size(); i++) {

            FragmentTransaction transaction = fragmentManager.beginTransaction();

            Fragment fragment = fragments.get(i);

            if (i == index) {

                transaction.show(fragment);
            } else {

                transaction.hide(fragment);
            }

            transaction.commit();
        }

        this.currentIndex = index;
    }

}
