/*
 * Keeps the app's screens as an ordered stack of fragments in main_fragment_container, with the
 * last entry on top, plus at most one loading overlay in main_loading_container. Screens go in and
 * out only through these methods, so the list and the fragment manager agree, and each removal
 * calls onExitFragment first. Back goes to the overlay first, then to the top screen, which may
 * consume it. Otherwise the top screen is popped, and only the last screen lets the activity
 * finish. Window focus changes reach only the top screen.
 */
package com.syvazo.module.main.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.syvazo.dinnet.R;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.login.LoadingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the stack of common fragments (the screens) over the main layout, one loading overlay on
 * top of them, and forwards back presses and window focus to the top screen.
 */
public class BaseMainActivity extends FragmentActivity {

    /**
     * Order matters: index size-1 is the visible top screen, used by back handling, focus and
     * removeToFragment.
     */
    private final ArrayList<BaseFragment> commonFragments = new ArrayList<>();
    private LoadingFragment loadingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);
    }

    public void addCommonFragment(BaseFragment fragment) {
        commonFragments.add(fragment);
        // commitAllowingStateLoss lets screens change after onSaveInstanceState, for example from
        // network callbacks, but such a change is not saved with the state. The fragment's tag is
        // its full class name.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.main_fragment_container, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    public void removeCommonFragmentAndData(BaseFragment fragment, boolean withAnim) {
        // A fragment that is not in the list still gets onExitFragment and the remove transaction.
        commonFragments.remove(fragment);
        fragment.onExitFragment();
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /** Removes the screens whose simple class name is given. */
    public void removeCommonFragment(String simpleName) {
        // Iterates over a copy because each removal changes the list. Every matching screen is
        // removed, not only the top one.
        for (BaseFragment fragment : new ArrayList<>(commonFragments)) {
            if (fragment.getClass().getSimpleName().equals(simpleName)) {
                removeCommonFragmentAndData(fragment, false);
            }
        }
    }

    public void removeAllCommonFragment() {
        for (BaseFragment fragment : new ArrayList<>(commonFragments)) {
            removeCommonFragmentAndData(fragment, false);
        }
    }

    /** Removes the screens above the topmost one of the given full class name. */
    public void removeToFragment(String className) {
        // Without this check, the loop below would pop every screen and then fail on an empty
        // list.
        if (!isCommonFragmentExist(className)) {
            return;
        }
        // Pops from the top until the topmost screen of that class is on top, and that screen
        // stays. For example, with the stack [Welcome, APStep, Ad] and APStep's name, only Ad is
        // removed.
        while (!commonFragments.get(commonFragments.size() - 1).getClass().getName().equals(className)) {
            removeCommonFragmentAndData(commonFragments.get(commonFragments.size() - 1), false);
        }
    }

    /**
     * Matches full class names, unlike getFragmentNameList and removeCommonFragment, which use
     * simple names.
     */
    public boolean isCommonFragmentExist(String className) {
        for (BaseFragment fragment : commonFragments) {
            if (fragment.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    public List<String> getFragmentNameList() {
        List<String> names = new ArrayList<>();
        for (BaseFragment fragment : commonFragments) {
            names.add(fragment.getClass().getSimpleName());
        }
        return names;
    }

    /** True once the add-device steps have moved on to the ad pager. */
    public boolean isApStepFragmentExit() {
        // Compares simple names, so any class named AdFragment counts, whatever its package.
        return getFragmentNameList().contains("AdFragment");
    }

    public void showLoadingFragment(int cancleTime, String content) {
        // A positive cancleTime only lets back close the overlay. This overlay never times out.
        showLoading(LoadingFragment.newInstance(content, cancleTime > 0, false, false, false));
    }

    void showLoading(LoadingFragment fragment) {
        // Closing first keeps a single overlay, so a new one always replaces the old.
        closeLoadingFragment();
        loadingFragment = fragment;
        getSupportFragmentManager().beginTransaction().add(R.id.main_loading_container, fragment).commitAllowingStateLoss();
    }

    public void closeLoadingFragment() {
        if (loadingFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(loadingFragment).commitAllowingStateLoss();
            // isLoadingShowing and onBackPressed rely on this field being cleared.
            loadingFragment = null;
        }
    }

    public boolean isLoadingShowing() {
        return loadingFragment != null;
    }

    @Override
    public void onBackPressed() {
        // While an overlay is up, back never reaches the screens: it closes the overlay if allowed
        // and is otherwise ignored.
        if (loadingFragment != null) {
            if (loadingFragment.onBackPressed()) {
                closeLoadingFragment();
            }
            return;
        }
        if (commonFragments.isEmpty()) {
            super.onBackPressed();
            return;
        }
        BaseFragment top = commonFragments.get(commonFragments.size() - 1);
        // A screen that returns true has handled back itself.
        if (!top.onBackPressed()) {
            // The bottom screen is never popped. With only one screen left, back leaves the
            // activity as usual.
            if (commonFragments.size() > 1) {
                removeCommonFragmentAndData(top, true);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!commonFragments.isEmpty()) {
            commonFragments.get(commonFragments.size() - 1).onWindowFocusChanged(hasFocus);
        }
    }
}
