/*
 * Shows the offline screen for the current device, with its name, a hint and buttons to retry,
 * pick another device or log out. On creation it binds the views, hides the restrict-mode entry,
 * fills the texts, registers on EventBus and posts two close events; onDestroyView undoes the
 * binding and the registration. When built with the update flag, the hint and icon switch to the
 * firmware-update ones and the retry button runs a countdown. Retrying, or receiving a
 * DeviceOnlineEvent, reconnects the web socket, shows a timeout loader and removes this fragment.
 * A later GetAllDataEvent either closes the loader or removes the fragment.
 */
package com.syvazo.module.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.syvazo.common.ApiProvider;
import com.syvazo.commondata.CommonDataUtil;
import com.syvazo.commondata.LogUtil;
import com.syvazo.commondata.StringFormatter;
import com.syvazo.commondata.animation.AnimationHandle;
import com.syvazo.commondata.animation.AnimatorHelper;
import com.syvazo.commondata.animation.AnimationCallbacks.StartListener;
import com.syvazo.commondata.animation.AnimationCallbacks.StopListener;
import com.syvazo.commondata.animation.AnimationCallbacks.ValueUpdateListener;
import com.syvazo.dinnet.R;
import com.syvazo.model.CloseAllDeviceEvent;
import com.syvazo.model.DeviceOnlineEvent;
import com.syvazo.model.GetAllDataEvent;
import com.syvazo.model.SimDataEntry;
import com.syvazo.model.StringResponseEntry;
import com.syvazo.module.BaseFragment;
import com.syvazo.module.add.ui.WelcomeFragment;
import com.syvazo.module.settting.ui.MyDeviceFragment;
import com.syvazo.plugin.widget.model.CloseSmartWidgetEvent;
import com.syvazo.ui.LocalCustomButton;
import com.syvazo.ui.LocalTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfflineFragment extends BaseFragment {


    @BindView(R.id.offline_title)
    LocalTextView offlineTitle;
    @BindView(R.id.offline_retry)
    LocalCustomButton offlineRetry;
    @BindView(R.id.offline_choose_other_device)
    LocalCustomButton offlineChooseOtherDevice;
    @BindView(R.id.offline_logout)
    LocalCustomButton offlineLogout;
    @BindView(R.id.offline_icon)
    ImageView offlineIcon;
    @BindView(R.id.offline_content)
    LocalTextView offlineContent;
    @BindView(R.id.tv_restrict_mode)
    LocalTextView tvRestrictMode;

    /**
     * Set in onCreateView and released in onDestroyView; every bound field below is null outside
     * that span.
     */
    Unbinder unbinder;

    /**
     * Kept only so onDestroyView can cancel the countdown; stays null unless the update flag was
     * set.
     */
    private AnimationHandle animation;
    private boolean isUpdate = false;

    /**
     * Creates the fragment without arguments, so initData skips the update branch and shows the
     * plain offline screen.
     */
    public static OfflineFragment newInstance() {
        return new OfflineFragment();
    }

    /**
     * Bundle key that newInstance(boolean) writes and initData reads back.
     */
    public static String UPDATE_KEY = "isupdate";

    public static OfflineFragment newInstance(boolean isUpdate) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(UPDATE_KEY, isUpdate);
        OfflineFragment offlineFragment = new OfflineFragment();
        offlineFragment.setArguments(bundle);
        return offlineFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.offline_layout, container, false);
        // Binding has to come before hideRestrictMode and initData, because both write to bound
        // fields.
        unbinder = ButterKnife.bind(this, view);
        hideRestrictMode();
        initData();
        // Registration is paired with the unregister in onDestroyView; EventBus throws if the same
        // subscriber registers twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        // Broadcast to other subscribers; this fragment has no handler for either event type.
        EventBus.getDefault().post(new CloseAllDeviceEvent());
        EventBus.getDefault().post(new CloseSmartWidgetEvent());
        return view;
    }

    private void hideRestrictMode() {
        tvRestrictMode.setVisibility(View.GONE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown is cancelled before unbind, because its update and stop listeners write to
        // offlineRetry, and unbind sets that field to null.
        if (animation != null) animation.cancel();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        // The SOS layout is hidden whenever the offline screen fills in its data.
        getMainActivity().showSOSLayout(false);
        offlineTitle.setLocalText(CommonDataUtil.getInstance().getCurrentDeviceName());
        offlineRetry.setLocalText(getResources().getString(com.rinfon.bridge.R.string.offline_retry));
        offlineChooseOtherDevice.setLocalText(getResources().getString(com.rinfon.bridge.R.string.offline_choose_other));
        offlineLogout.setLocalText(getResources().getString(com.rinfon.bridge.R.string.user_zone_logout));
        offlineContent.setLocalText(getResources().getString(com.rinfon.bridge.R.string.offline_hint));
        tvRestrictMode.setLocalText(getResources().getString(R.string.restrict_model_title));

        // getArguments() is null when the no-argument newInstance() was used, and isUpdate then
        // keeps its false default.
        if (getArguments() != null) {
            isUpdate = getArguments().getBoolean(UPDATE_KEY);
            if (isUpdate) {
                // Keyframe values 1 through 20 are handed to the custom update listener below, one
                // for each second of the 20000 ms run.
                float f[] = new float[20];
                for (int i = 1; i <= 20; i++) {
                    f[i - 1] = i;
                }

                // 20 second countdown on the retry button, which stays disabled until it ends
                animation = AnimatorHelper.animate(offlineRetry)
                        .duration(20000)
                        .interpolator(new LinearInterpolator())
                        .custom(new ValueUpdateListener<TextView>() {
                            @Override
                            public void update(TextView view, float value) {
                                // The label shows 20 minus the truncated value. For example, value
                                // 1 gives "(19s)", value 7.6 gives (int)(-7.6) = -7 and so
                                // "(13s)", and value 20 gives "(0s)".
                                view.setText(StringFormatter.s(getResources().getString(com.rinfon.bridge.R.string.offline_retry)) + "(" + (((int) (-value)) + 20) + StringFormatter.s("s") + ")");
                            }
                        }, f)
                        .onStart(new StartListener() {
                            @Override
                            public void onStart() {
                                offlineRetry.setAlpha(0.5f);
                                offlineRetry.setEnabled(false);
                            }
                        })
                        .onStop(new StopListener() {
                            @Override
                            public void onStop() {
                                offlineRetry.setAlpha(1f);
                                offlineRetry.setEnabled(true);
                                // The plain retry label goes back once the countdown stops,
                                // replacing the last "(Ns)" text.
                                offlineRetry.setLocalText(getResources().getString(com.rinfon.bridge.R.string.offline_retry));
                            }
                        });
                animation.start();
                // In update mode the offline hint and icon are swapped for the firmware-update
                // ones, after the countdown has started.
                offlineContent.setLocalText(getResources().getString(com.rinfon.bridge.R.string.update_hint));
                offlineIcon.setImageResource(R.drawable.img_firmware_upgrade);
            }
        }

    }

    @OnClick(R.id.offline_logout)
    public void toLogout() {

        // Retrofit calls onResponse for any HTTP reply, error codes included, so the local session
        // is cleared whatever status comes back. onFailure does nothing, so the user stays logged
        // in when the request never gets a reply.
        ApiProvider.getApi().logout().enqueue(new Callback<StringResponseEntry>() {
            @Override
            public void onResponse(Call<StringResponseEntry> call, Response<StringResponseEntry> response) {

                CommonDataUtil.getInstance().unSetAlias();
                CommonDataUtil.getInstance().clearDB();
                CommonDataUtil.getInstance().setUser(null);

                // All common fragments are removed first, so WelcomeFragment is left as the only
                // one.
                getDelegateActivity().removeAllCommonFragment();
                getMainActivity().showSOSLayout(false);
                getDelegateActivity().addCommonFragment(WelcomeFragment.newInstance());
                getMainActivity().toCloseWs();

            }

            @Override
            public void onFailure(Call<StringResponseEntry> call, Throwable t) {

            }
        });
    }

    @OnClick(R.id.offline_choose_other_device)
    public void toChooseOtherDevice() {
        // Any MyDeviceFragment already in the list, matched by simple class name, is removed
        // first, so only the new instance remains.
        if (getDelegateActivity().getFragmentNameList().contains(MyDeviceFragment.class.getSimpleName())) {
            getDelegateActivity().removeCommonFragment(MyDeviceFragment.class.getSimpleName());
        }
        getDelegateActivity().addCommonFragment(MyDeviceFragment.newInstance());

    }

    @OnClick(R.id.offline_retry)
    public void toReConnect() {
        LogUtil.logPoint("toReConnect ");
        getMainActivity().reConnectWebSocket();
        // The timeout loader shown here is the one that the GetAllDataEvent handler later closes
        // on failure.
        showTimeOutLoadinFramgment();
        removeSelf();
    }

    /**
     * Delivered on the main thread, and runs the same reconnect path as the retry button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(
            DeviceOnlineEvent deviceOnlineEvent) {
        toReConnect();
    }

    /**
     * With no threadMode given, EventBus uses POSTING, so this runs on whichever thread posted the
     * event.
     */
    @Subscribe
    public void onEvent(GetAllDataEvent event) {
        if (!event.isSuccess()) {
            closeLoadingFragment();
        } else {
            removeSelf();
        }
    }

    @OnClick(R.id.tv_restrict_mode)
    public void clickRestrictMode() {
        showLoadingFragment(0);
        ApiProvider.getApi().getSimData(CommonDataUtil.getInstance().getCurrentDeviceId()).enqueue(new Callback<SimDataEntry>() {
            @Override
            public void onResponse(Call<SimDataEntry> call, Response<SimDataEntry> response) {
                // The loader is closed before the isAdded check, so it is dismissed even when the
                // fragment has already been detached.
                closeLoadingFragment();
                if (!isAdded()) {
                    return;
                }
                // body() is null for non-2xx replies, which sends the flow to the error toast.
                SimDataEntry.ResultBean resultBean = response.body() != null ? response.body().getResult() : null;
                // The dialog opens only when the SIM is reported normal and has a non-empty phone
                // number, because that number is where the dialog sends its SMS commands.
                if (resultBean != null && resultBean.isSimNormal() && !TextUtils.isEmpty(resultBean.getD_phone())) {
                    RestrictModeDialog dialog = new RestrictModeDialog(getContext(), CommonDataUtil.getInstance().getUser().getResult().getUid(), resultBean.getD_phone());
                    dialog.show();
                } else {
                    showToast(getResources().getString(R.string.restrict_model_sim_error_tip));
                }
            }

            @Override
            public void onFailure(Call<SimDataEntry> call, Throwable t) {
                t.printStackTrace();
                // On a network failure the loader closes with an error alert, not with the plain
                // closeLoadingFragment used on success.
                closeTimeOutLoadinFramgmentWithErrorAlert();
                // A detached fragment's getResources() throws IllegalStateException, so the toast
                // is skipped once the fragment is gone.
                if (!isAdded()) {
                    return;
                }
                showToast(getResources().getString(R.string.restrict_model_sim_error_tip));
            }
        });
    }
}
