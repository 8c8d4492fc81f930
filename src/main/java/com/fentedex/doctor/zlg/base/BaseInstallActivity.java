/*
 * Activity base that asks the server for a newer app version, shows an update dialog, downloads
 * the APK and installs it once install permission is held. checkVersion queries at most once per
 * ten minutes. Confirming in the dialog starts downloadApk, whose success callback calls
 * checkAndInstallApk. That method installs directly, or requests the permission and retries from
 * onActivityResult after the settings screen.
 */
package com.fentedex.doctor.zlg.base;

import android.content.Intent;
import androidx.annotation.Nullable;

import com.fentedex.doctor.zlg.interfaces.OutputBean;
import com.fentedex.doctor.zlg.ui.InstallApkDialog;
import com.fentedex.doctor.zlg.utils.FilePathUtils;
import com.fentedex.doctor.zlg.utils.net.LoadDataCallback;
import com.fentedex.doctor.zlg.utils.net.OkHttpUtil;
import com.fentedex.doctor.zlg.utils.uploadapk.DownloadApk;
import com.fentedex.doctor.zlg.utils.uploadapk.InstallApk;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseInstallActivity extends BaseAppCompatActivity {

	private final static int REQUES_CODE = 1001;   //请求码
	protected InstallApkDialog installApkDialog;
	/**
	 * Static, so all subclass instances in the process share one ten-minute throttle.
	 */
	private static long lastTime = 0;

	private boolean isHasInstallPermissionWithO() {
		return InstallApk.isHasInstallPermissionWithO(this);
	}

	private void startInstallPermissionSettingActivity() {
		InstallApk.startInstallPermissionSettingActivity(this, REQUES_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Only the settings screen opened with REQUES_CODE leads here, and only a RESULT_OK
			// from it triggers the install.
			if (REQUES_CODE == requestCode) {   //当返回结果等于安装apk的请求码时进行安装，这是基于Activity的回调判断
				installApk();
			}
		}
	}

	private void installApk() {
		// The path is the APK directory plus "gilgamesh.apk" and must match the name the download
		// writes.
		final String path = new StringBuffer()
				.append(FilePathUtils.getInstance().getApkPath(this))
				.append(File.separator)
				.append("gilgamesh")
				.append(".apk")
				.toString();
		InstallApk.installApk(this, path);
	}

	protected void checkAndInstallApk() {
		//先检查安装apk权限
		if (!isHasInstallPermissionWithO()) {
			// If the runtime request is denied, the user is sent to the system settings page, and
			// the outcome returns through onActivityResult.
			new RxPermissions(this)
					.request("android.permission.REQUEST_INSTALL_PACKAGES")
					.subscribe(granted -> {
						if (granted) {
							installApk();
						} else {
							//去开启安装未知来源应用权限的界面
							startInstallPermissionSettingActivity();
						}
					});
		} else {
			installApk();
		}
	}

	protected void checkVersion() {
		// 600000 ms is ten minutes; calls made within that time of the last check return without
		// sending a request.
		if (System.currentTimeMillis() - lastTime < 600000) return;
		lastTime = System.currentTimeMillis();
		String url = new StringBuffer(ConstantURLs.CHECK_VERSION)
				.append("?ver=")
				.append("2.0.1".replace(".", "")).toString();
		new OkHttpUtil(mContext, url, (OutputBean) null, new LoadDataCallback() {
			@Override
			public void onLoadSuccess(JSONObject object) throws JSONException {
				if (object.getJSONObject("header").getInt("errcode") == 0) {
					JSONObject data = object.getJSONObject("data");
					final boolean mustUpdate = data.getBoolean("upgrade");
					if (data.getBoolean("new")) {
						// The dialog is built only once, so its mustUpdate comes from the first
						// response that reported a new version.
						if (installApkDialog == null) {
							installApkDialog = new InstallApkDialog(BaseInstallActivity.this, mustUpdate);
						}
						installApkDialog.setVersion(data.getString("lastest") + "");
						installApkDialog.setDescribe(data.getString("des") + "");
						final String downloadApkUrl = data.getString("url");
						installApkDialog.setListener(() ->
								downloadApk(downloadApkUrl, new DownloadApk.DownloadApkListener() {
									@Override
									public void onProgress(float currentProgress, long currentSize) {
										installApkDialog.setProgress((int) currentProgress);
										// Optional updates close the dialog at 100 percent; forced
										// updates keep it open.
										if (currentProgress >= 100 && !mustUpdate) {
											installApkDialog.dismiss();
										}
									}

									@Override
									public void onSuccessful() {
										checkAndInstallApk();
									}

									@Override
									public void onFailure(String error) {
									}
								}));
						installApkDialog.show();
					}
				}
			}

			@Override
			public void onLoadFailure(String msg) {
			}
		}).getCloud();
	}

	private void downloadApk(String url, DownloadApk.DownloadApkListener listener) {
		DownloadApk.downloadApk(this, url, listener);
	}

}
