/*
 * A full-screen loading overlay configured only through its arguments. They set a text, whether
 * back may close it, whether it closes itself after TIME_OUT, whether that time-out also shows an
 * error toast, and a blue background. The host activity asks onBackPressed before closing the
 * overlay, and the time-out asks the host to close it, so the host's single loading slot stays in
 * step with what is shown.
 */
package com.syvazo.module.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvazo.dinnet.R;
import com.syvazo.module.BaseFragment;

/**
 * The loading overlay. Options: back closes it, it closes itself after a time-out, it shows the
 * error dialog when it times out, and a blue background.
 */
public class LoadingFragment extends BaseFragment {

    /**
     * 20 seconds, in milliseconds.
     */
    public static final long TIME_OUT = 20 * 1000L;
    private final Handler timeOutHandler = new Handler();

    public static LoadingFragment newInstance(String content, boolean withBack, boolean timeOut, boolean errorAlert, boolean blue) {
        LoadingFragment fragment = new LoadingFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putBoolean("withBack", withBack);
        args.putBoolean("timeOut", timeOut);
        args.putBoolean("errorAlert", errorAlert);
        args.putBoolean("blue", blue);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loading_layout, container, false);
        ((TextView) view.findViewById(R.id.loading_text)).setText(getArguments().getString("content"));
        if (getArguments().getBoolean("blue")) {
            view.setBackgroundResource(R.color.loading_blue);
        }
        if (getArguments().getBoolean("timeOut")) {
            // Posted only when timeOut is set. It asks the host to close the current overlay
            // rather than removing this fragment itself.
            timeOutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A null host means the fragment is detached, and then nothing is done.
                    if (getDelegateActivity() != null) {
                        getDelegateActivity().closeLoadingFragment();
                        if (getArguments().getBoolean("errorAlert")) {
                            showErrorToast();
                        }
                    }
                }
            }, TIME_OUT);
        }
        return view;
    }

    @Override
    public boolean onBackPressed() {
        // True means back may close the overlay and the host closes it. False means the host
        // swallows the press.
        return getArguments().getBoolean("withBack");
    }

    @Override
    public void onDestroyView() {
        // Dropping the pending time-out here stops an overlay that was closed early from closing a
        // later overlay, or from showing a stray toast when the time runs out.
        timeOutHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
