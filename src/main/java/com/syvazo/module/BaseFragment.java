/*
 * Serves as a shared base for support fragments. It publishes each lifecycle step into an Rx
 * BehaviorSubject so streams can be cut off at a chosen event, and wraps dialogs, soft-keyboard
 * control, loading screens and permission requests. Many helpers reach the host through
 * getDelegateActivity or getMainActivity, which return null unless the attached activity is a
 * BaseMainActivity or MainActivity. Subclasses build the view in onCreateView, then onViewCreated
 * runs initDialog and initListener once per instance. Permission results are handed to SaferAspect
 * wrapped in a PermissionResultClosure, whose run calls dispatchPermissionResult.
 */
package com.syvazo.module;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.syvazo.commondata.LogUtil;
import com.syvazo.module.login.LoadingFragment;
import com.syvazo.module.main.view.BaseMainActivity;
import com.syvazo.module.main.view.MainActivity;
import com.syvazo.module.main.view.ReadyToArmDialogFragment;
import com.syvazo.module.settting.ui.BaseToastFragment;
import com.syvazo.module.settting.ui.CommonDialog;
import com.rinfon.bridge.R;
import com.lorlebex.rinfon_annotations.annotations.Safer;
import com.lorlebex.rinfon_annotations.runtime.SaferAspect;
import com.trello.rxlifecycle.FragmentEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import rx.Observable;

public abstract class BaseFragment extends Fragment {
    /**
     * Request codes passed to requestPermissions and matched again in dispatchPermissionResult,
     * where all three take the same branch.
     */
    public static final int REQUEST_PERMISSION_CAMERA_CODE = 1;
    public static final int REQUEST_PERMISSION_AUDIO_CODE = 2;
    public static final int REQUEST_PERMISSION_LOCATION_CODE = 3;
    /**
     * Static metadata for the onRequestPermissionsResult join point, filled once by ajc$preClinit
     * when the class loads.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Holds the runtime class name, so log lines name the concrete subclass rather than
     * BaseFragment.
     */
    public final String TAG = this.getClass().getName();
    /**
     * Kept so showErrorToast can dismiss the previous error dialog before showing a new one, so
     * repeated failures don't stack error dialogs.
     */
    private CommonDialog errorDialog;
    /**
     * Set in onAttach and never cleared here. The dialog helpers and both host getters read it, so
     * they need the fragment to be attached first.
     */
    private Activity activity;
    /**
     * Makes onViewCreated run initDialog and initListener only for the first view this instance
     * creates; a view recreated after onDestroyView skips them.
     */
    private boolean needsInit = true;


    /**
     * A BehaviorSubject replays the latest FragmentEvent to each new subscriber, which lets
     * RxLifecycle see which stage the fragment is at when a stream is bound.
     */
    private final rx.subjects.BehaviorSubject<FragmentEvent> lifecycleSubject = rx.subjects.BehaviorSubject.create();

    static {
        // Runs at class load, so ajc$tjp_0 exists before any onRequestPermissionsResult call
        // builds its join point from it.
        ajc$preClinit();
    }

    // join point metadata for the woven onRequestPermissionsResult
    private static void ajc$preClinit() {
        // The signature strings describe onRequestPermissionsResult (name, declaring class,
        // parameter types and names, return type) and must stay in step with that method.
        Factory factory = new Factory("BaseFragment.java", BaseFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRequestPermissionsResult", "com.syvazo.module.BaseFragment",
                        "int:[Ljava.lang.String;:[I", "requestCode:permissions:grantResults", "", "void"), 469);
    }

    /**
     * Exposes the subject read-only, so other code can observe lifecycle events but cannot push
     * its own.
     */
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.asObservable();
    }

    /**
     * Completes the stream when the given event is emitted. For example,
     * bindUntilEvent(FragmentEvent.PAUSE) ends it at the next onPause, before super.onPause runs.
     */
    public final <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return com.trello.rxlifecycle.RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    /**
     * RxLifecycle picks the end event from the latest one. A stream bound after CREATE_VIEW ends
     * at DESTROY_VIEW, and one bound after RESUME ends at PAUSE.
     */
    public final <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindToLifecycle() {
        return com.trello.rxlifecycle.RxLifecycle.bindFragment(lifecycleSubject);
    }

    /**
     * Shows msg in a CommonDialog with an OK button. runOnUiThread lets background threads call
     * it, and each call opens a new dialog.
     */
    public final void showToast(final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonDialog.createBuilder(activity)
                        .setOk("OK")
                        .setContent(msg)
                        .preBuilder().show();
            }
        });

    }

    public final void showToast(int msg) {
    }

    /**
     * Same pattern as showToast, with the success view turned on and the text taken from
     * R.string.success.
     */
    public final void showSuccess(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonDialog.createBuilder(activity)
                        .setOk("OK")
                        .setIsShowSuccessView(true)
                        .setContent(activity.getResources().getString(R.string.success))
                        .preBuilder().show();
            }
        });

    }

    public final void showErrorToast() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An earlier error dialog that is still visible is dismissed first. The new one is
                // then kept in errorDialog for the next call.
                if (errorDialog != null && errorDialog.isShowing()) {
                    errorDialog.dismiss();
                }
                errorDialog = CommonDialog.createBuilder(activity)
                        .setOk("OK")
                        .setContent(getResources().getString(R.string.failed_try_again))
                        .preBuilder();
                errorDialog.show();
            }
        });
    }

    /**
     * Both keyboard helpers swallow every exception, so a missing host or a null focused view
     * makes the call do nothing.
     */
    public void toOpenInput() {
        try {
            InputMethodManager imm = (InputMethodManager) getDelegateActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(getDelegateActivity().getCurrentFocus(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * 关闭输入法
     */

    public void toCloseInput() {
        try {
            InputMethodManager imm = (InputMethodManager) getDelegateActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus() is null when nothing has focus; the resulting exception is caught,
            // so the call has no effect then. onDestroyView relies on this.
            imm.hideSoftInputFromWindow(getDelegateActivity().getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Hands a BaseToastFragment built from the arguments to the host's addCommonFragment, so it
     * needs a BaseMainActivity host.
     */
    public final void showMsgFragment(String msg, boolean isSuccess, String firstBtnText, String secondBtnText) {
        getDelegateActivity().addCommonFragment(BaseToastFragment.newInstance(msg, isSuccess, firstBtnText, secondBtnText));
    }

    /**
     * Same as showLoadingFragment(cancleTime, "") with empty content text.
     */
    public final void showLoadingFragment(int cancleTime) {
        getDelegateActivity().showLoadingFragment(cancleTime, "");
    }

    /**
     * These timeout-loading helpers all forward to MainActivity, so they only work when the host
     * is a MainActivity; with any other host getMainActivity returns null.
     */
    public final void showTimeOutLoadinFramgment() {
        getMainActivity().showTimeOutLoadinFramgment();
    }

    public final void showTimeOutLoadinFramgmentWithErrorAlert() {
        getMainActivity().showTimeOutLoadinFramgmentWithErrorAlert();
    }

    public final void closeTimeOutLoadinFramgmentWithErrorAlert() {
        getMainActivity().closeTimeOutLoadinFramgmentWithErrorAlert();
    }


    public final void showBlueTimeOutLoadinFramgment() {
        getMainActivity().showBlueTimeOutLoadinFramgment();
    }

    public final void showTimeOutLoadinFramgmentWithBack() {
        getMainActivity().showTimeOutLoadinFramgmentWithBack();
    }

    public final void showBlueTimeOutLoadinFramgmentWithBack() {
        getMainActivity().showBlueTimeOutLoadinFramgmentWithBack();
    }


    /**
     * initData, initView, initListener and initDialog are empty hooks. BaseDataBindingFragment
     * calls the first two from onCreateView, and onViewCreated here calls the last two.
     */
    public void initData() {

    }

    public void initView(View view, Bundle savedInstanceState) {

    }

    public void initListener() {

    }

    public void initDialog() {

    }

    public final void showLoadingFragment(int cancleTime, String content) {
        getDelegateActivity().showLoadingFragment(cancleTime, content);
    }

    public final void closeLoadingFragment() {
        getDelegateActivity().closeLoadingFragment();
    }

    /**
     * Logs at info level under TAG; i is a shorter alias for the same call.
     */
    public final void logInfo(String content) {
        LogUtil.i(TAG, content);
    }

    public final void i(String content) {
        logInfo(content);
    }

    /**
     * Not a Fragment callback; the default does nothing, and an override runs only if some caller
     * invokes it.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // ATTACH is emitted before activity is stored, so a subscriber that reacts to it
        // synchronously still sees activity as null.
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
        this.activity = activity;
    }


    /**
     * Animations set by callers; when present they replace the defaults that onCreateAnimation
     * would pick for entry or exit.
     */
    Animation enterAnim = null;
    Animation outerAnim = null;

    public Animation getBaseEnterAnim() {
        return enterAnim;
    }

    public void setBaseEnterAnim(Animation enterAnim) {
        this.enterAnim = enterAnim;
    }

    public Animation getBaseOuterAnim() {
        return outerAnim;
    }

    public void setBaseOuterAnim(Animation enterAnim) {
        this.outerAnim = enterAnim;
    }

    /**
     * Picks the animation in this order: a custom enter or exit animation if set, then a 200 ms
     * fade for LoadingFragment, none for ReadyToArmDialogFragment, and otherwise the
     * fragment_slide_left_enter or fragment_slide_right_exit resource. The transit and nextAnim
     * arguments are ignored.
     */
    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
        Animation animation = null;
        if (this.enterAnim != null && enter) {
            animation = this.enterAnim;
        } else if (this.outerAnim != null && !enter) {
            animation = this.outerAnim;
        } else {
            if (this instanceof LoadingFragment) {
                if (enter) {
                    animation = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
                } else {
                    animation = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_out);
                }

                // Forces the loaded fade to 200 ms whatever its resource defines.
                animation.setDuration(200);
            } else if (this instanceof ReadyToArmDialogFragment) {
                // Returning null here also skips the listener below, so ReadyToArmDialogFragment
                // never gets onFinishAnim through this path.
                return null;
            } else {
                if (enter) {
                    animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_slide_left_enter);
                } else {
                    animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_slide_right_exit);
                }
            }

        }


        // The listener is set on whichever animation was chosen, a custom one included, replacing
        // any listener a caller attached earlier.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (enter) {//enter  才回调
                    // onFinishAnim runs on handler 200 ms after the enter animation ends, not at
                    // its exact end.
                    handler.postDelayed(animEndRunnable, 200);
                }
            }
        });
        return animation;
    }

    /**
     * A Handler built without a Looper binds to the thread that constructs the fragment, which
     * must have a Looper, normally the main thread.
     */
    Handler handler = new Handler();

    Runnable animEndRunnable = new Runnable() {
        @Override
        public void run() {
            onFinishAnim();
        }
    };

    /**
     * Called through animEndRunnable after an enter animation; BaseDataBindingFragment overrides
     * it only to log.
     */
    public void onFinishAnim() {

    }

    /**
     * Empty hooks that this class never calls itself; the caller decides when they run.
     */
    public void onEnterFragment() {

    }

    public void onPauseFragment() {

    }

    /**
     * 退出当前Fragment时调用
     */
    public void onExitFragment() {

    }

    /**
     * 获取返回的监听，如果不是自己退出，父布局获取处理返回事件
     */

    public boolean onBackPressed() {
        return false;
    }

    /**
     * Returns null for a host that isn't a BaseMainActivity, including before onAttach. Callers
     * must have such a host, because the helpers here use the result without checking it.
     */
    public BaseMainActivity getDelegateActivity() {
        if (activity instanceof BaseMainActivity) {
            return (BaseMainActivity) activity;
        }
        return null;
    }

    /**
     * Same test against MainActivity, which the timeout-loading and permission helpers rely on.
     */
    public MainActivity getMainActivity() {
        if (activity instanceof MainActivity) {
            return (MainActivity) activity;
        }
        return null;
    }

    /**
     * Casts without a check, so a host that isn't a BaseMainActivity throws ClassCastException.
     */
    public void removeSelf() {
        ((BaseMainActivity) activity).removeCommonFragmentAndData(this, true);
    }

    /**
     * Because onCreate is final, subclasses can't override it, and CREATE is always emitted right
     * after super.onCreate.
     */
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only logs and returns the default view; subclasses supply the real view, and
        // BaseDataBindingFragment does not call this method.
        LogUtil.d(TAG, "The opening fragment is " + this.getClass().getSimpleName());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Final, so subclasses can't skip the CREATE_VIEW event or the one-time init; it does not call
     * super.onViewCreated.
     */
    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        if (needsInit) {
            initDialog();
            initListener();
            needsInit = false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    private View contentView;

    @Override
    public void onDestroyView() {
        // DESTROY_VIEW is emitted and the keyboard hidden before super tears down the view, so
        // streams bound to the view stop while it still exists.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        toCloseInput();
        super.onDestroyView();
        if (contentView != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }


    /**
     * PAUSE, STOP, DETACH and DESTROY are emitted before calling super, while CREATE, START and
     * RESUME are emitted after it. Bound streams therefore end before the framework leaves a stage
     * and see an event only once the stage is reached.
     */
    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    /**
     * Sets MainActivity's setNotNeedToLogin flag before asking, then requests storage, camera and
     * coarse location together under the camera code, so it needs a MainActivity host. Using the
     * fragment's requestPermissions sends the answer back to this fragment's
     * onRequestPermissionsResult.
     */
    public void requestCameraPermission() {
        getMainActivity().setNotNeedToLogin(true);
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSION_CAMERA_CODE);

    }

    /**
     * Same flag step, then asks for fine and coarse location under the location code.
     */
    public void requestLocationPermisiions() {
        getMainActivity().setNotNeedToLogin(true);
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSION_LOCATION_CODE);
    }

    // body of onRequestPermissionsResult, run through the Safer aspect
    static final void dispatchPermissionResult(BaseFragment fragment, int requestCode, String[] permissions, int[] grantResults, JoinPoint joinPoint) {
        // Fragment's own handling runs first through super$onRequestPermissionsResult, because a
        // static method cannot call super directly.
        fragment.super$onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_PERMISSION_CAMERA_CODE:
            case REQUEST_PERMISSION_AUDIO_CODE:
            case REQUEST_PERMISSION_LOCATION_CODE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                }
                break;
            default:
                break;
        }
    }

    @Safer
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Builds a join point from the static metadata and the boxed arguments, then packs this
        // fragment and the arguments into a state array. A PermissionResultClosure over that array
        // goes to SaferAspect, and the aspect's weaveJoinPoint decides how the body runs.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{Conversions.intObject(requestCode), permissions, grantResults});
        SaferAspect aspect = SaferAspect.aspectOf();
        // The order fragment, requestCode, permissions, grantResults, joinPoint must match the
        // indexes PermissionResultClosure.run reads.
        Object[] state = {this, Conversions.intObject(requestCode), permissions, grantResults, joinPoint};
        aspect.weaveJoinPoint(new PermissionResultClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Shows a confirm dialog whose OK opens the system location settings with
     * startActivityForResult, so the result comes back to this fragment under code. No cancel
     * listener is set in this overload.
     */
    public void toOpenGPS(final int code) {
        CommonDialog.createBuilder(getContext())
                .setOKListener(new CommonDialog.OnOkClickListener() {
                    @Override
                    public void onOkClick() {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, code);
                    }
                })
                .setOk(getResources().getString(R.string.ok))
                .setContent(getResources().getString(R.string.openGPStip))
                .setCancel(getResources().getString(R.string.cancel))
                .preBuilder().show();
    }

    /**
     * Same dialog, but Cancel also calls callback.cancel(), so callback must not be null or that
     * click throws.
     */
    public void toOpenGPS(final int code, final CancelCallback callback) {
        CommonDialog.createBuilder(getContext())
                .setOKListener(new CommonDialog.OnOkClickListener() {
                    @Override
                    public void onOkClick() {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, code);
                    }
                })
                .setOk(getResources().getString(R.string.ok))
                .setContent(getResources().getString(R.string.openGPStip))
                .setCancel(getResources().getString(R.string.cancel))
                .setCancelListener(new CommonDialog.OnCancelClickListener() {
                    @Override
                    public void onClick() {
                        callback.cancel();
                    }
                })
                .preBuilder().show();
    }

    /**
     * Lets toOpenGPS callers react when the dialog's Cancel button is pressed.
     */
    public interface CancelCallback {
        void cancel();
    }

    /**
     * Bridge that lets the static dispatchPermissionResult reach Fragment's own
     * onRequestPermissionsResult.
     */
    private void super$onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
