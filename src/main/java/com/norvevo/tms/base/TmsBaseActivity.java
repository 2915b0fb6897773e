/*
 * Base activity that turns app-wide events into per-screen hooks. It is registered on EventBus
 * from onCreate to onDestroy and listens for NetworkState values and for any String. Both are
 * turned into calls to onNetworkLost and onNetworkRestored, which subclasses override, and a
 * connectivity receiver is registered from onStart to onStop. Every onResume reports to Umeng and
 * checks a stored flag to decide whether to show the privacy dialog. Agreeing to that dialog leads
 * to the READ_PHONE_STATE request through EasyPermissions.
 */
package com.norvevo.tms.base;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.norvevo.tms.base.utils.NetworkUtils;
import com.norvevo.tms.base.utils.PrefsUtils;
import com.norvevo.tms.base.utils.WebErrorCodes;
import com.norvevo.tms.shipper.dialog.CustomAlertDialog;
import com.norvevo.tms.shipper.ui.WebActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class TmsBaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Set on every lost or restored report: on the main thread in networkChange, and on the
     * posting thread in handleNetworkErrorMessage.
     */
    private volatile boolean offline = false;
    private NetworkChangeReceiver networkReceiver;
    protected final String[] requiredPermissions = {Manifest.permission.READ_PHONE_STATE};
    protected ActivityHelper helper;
    CustomAlertDialog privacyDialog;
    String privacyFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; a subclass must not register again, since EventBus
        // rejects a second registration of the same object.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (!NetworkUtils.isNetworkConnected(this)) {
            Toast.makeText(this, "网络已断开，请连接网络", Toast.LENGTH_SHORT).show();
        }
        showPrivacyDialog();
    }

    private void showPrivacyDialog() {
        //检查有没有弹过窗口
        privacyFlag = PrefsUtils.getAgreed(getApplicationContext());

        // An empty value means the flag was never stored and is treated like "true", so a first
        // launch shows the dialog. The flag reads in reverse of its name: "true" means the dialog
        // is still owed.
        if(privacyFlag.isEmpty()) {
            privacyFlag = "true";
        }

        if(privacyFlag.equals("true")) {
            // Built at most once per activity instance, so returning from the agreement pages,
            // which fires onResume again, does not stack a second dialog.
            if (privacyDialog == null) {
                privacyDialog = new CustomAlertDialog(this, new CustomAlertDialog.AgreementListener() {
                    @Override
                    public void onUserAgreementClick() {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "示例科技用户协议");
                        intent.putExtras(bundle);
                        intent.setClass(getApplicationContext(), WebActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onPrivacyPolicyClick() {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "示例科技隐私政策");
                        intent.putExtras(bundle);
                        intent.setClass(getApplicationContext(), WebActivity.class);
                        startActivity(intent);
                    }
                }).build().setTitle("用户协议和隐私政策").setMessage("确认退出当前账号吗？").setCancelable(false).setNegativeButton("暂不使用", view -> {
                    onRejectPrivacy(view);
                }).setPositiveButton("同意", view -> {
                    onAgreePrivacy(view);
                });

                privacyDialog.show();
            }
        } else {
            //只弹一次，弹过窗口后此后不再弹出窗口
            PrefsUtils.setAgreed(getApplicationContext(), "false");
        }
    }

    /**
     * 不同意协议和隐私，直接退出
     * @param v 被点击的按钮
     */
    private void onRejectPrivacy(View v) {
        // Stored before the process is killed so the dialog is shown again on the next launch;
        // System.exit only runs if killProcess returns.
        PrefsUtils.setAgreed(getApplicationContext(), "true");
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * 同意协议和隐私
     * @param v 被点击的按钮
     */
    private void onAgreePrivacy(View v) {
        //弹过窗口，不再弹窗口
        PrefsUtils.setAgreed(getApplicationContext(), "false");
        // Request code 1. The outcome comes back through onRequestPermissionsResult into
        // onPermissionsGranted or onPermissionsDenied.
        if (!EasyPermissions.hasPermissions(this, requiredPermissions)) {
            EasyPermissions.requestPermissions(this, "获取设备信息需要电话权限", 1, requiredPermissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forward results to EasyPermissions
        if (permissions != null && permissions.length > 0) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Check whether the user denied any permissions and checked "NEVER ASK AGAIN."
        handlePermanentDenial(perms);
    }

    /**
     * Handle the case where the user has permanently denied one or more permissions.
     * @param perms List of permissions that were denied.
     */
    protected void handlePermanentDenial(List<String> perms) {
        // A denial that can still be asked again gets no dialog here.
        if(EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // The user has permanently denied one or more permissions; show them how to enable these from settings.
            showSettingsDialog();
        }
    }

    /**
     * Create a dialog to inform the user they must accept permissions through the settings screen.
     */
    private void showSettingsDialog() {
        new AppSettingsDialog.Builder(this)
                .setTitle("提示")
                .setRationale("取消权限后将无法正常使用应用，是否去设置？")
                .build().show();
    }


    private void handleNetworkErrorMessage(CharSequence event) {
        // Needs an exact match with a registered message, such as one added through
        // JsBridge.addNetworkErrorMsg. This path only reports loss, never a restore.
        if (WebErrorCodes.errorCodes.contains(event)) {
            offline = true;
            onNetworkLost();
        }
    }

    /**
     * 通过网络变化消息处理网络状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void networkChange(NetworkState event) {
        // Wifi, mobile and online all count as restored, and offline and no-network as lost. The
        // hooks fire on every event, even when the state did not change.
        switch (event) {
            case TYPE_WIFI:
            case ONLINE:
            case TYPE_MOBILE:
                offline = false;
                onNetworkRestored();
                break;
            case TYPE_UN_NETWORK:
            case OFFLINE:
                offline = true;
                onNetworkLost();
                break;
            default:
                break;
        }
    }

    /**
     * 加载进度条监听
     */
    @Subscribe
    public void loadProgressCompleted(String event) {
        handleNetworkErrorMessage(event);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A new receiver is created on each onStart and unregistered in onStop, keeping the two
        // calls paired across repeated start and stop cycles.
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (networkReceiver != null)
            unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void onNetworkLost() {
    }

    protected void onNetworkRestored() {
    }

    public boolean isActive() {
        return true;
    }

}
