/*
 * Screen that writes one text message, with optional images, and sends it to a group of patients
 * in a single request. The patient list must already be in patientVos before loadData runs, which
 * shows the recipients' names. The text watcher limits the message to 800 characters. The photo
 * dialog's handlers request permissions, pick and compress images, and upload them. Each uploaded
 * key is then added to the adapter. taskSend puts the text, the doctor's sign, the patient
 * accounts and the image keys into one request. On success it closes both this screen and the
 * patient chooser. Backing out with unsent text asks for confirmation first.
 */
package com.fentedex.moudle_patient.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.http.reqHelper.HttpReqHelper;
import com.fentedex.common.http.reqHelper.callback.HttpQiNiuUploadCallback;
import com.fentedex.common.http.reqHelper.callback.HttpReqCallback;
import com.fentedex.common.http.reqHelper.qiniu.Upload2QiNiuHelper;
import com.fentedex.common.utils.ActivityUtils;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.OneClickUtils;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.utils.event.RecyclerViewUtils;
import com.fentedex.common.widget.dialog.CommonDialog;
import com.fentedex.moudle_patient.R;
import com.fentedex.moudle_patient.api.PatientApiServiceUtils;
import com.fentedex.moudle_patient.model.bean.PatientVo;
import com.fentedex.moudle_patient.widget.dialog.PhotoDialog;
import com.fentedex.moudle_patient.widget.dialog.ShowPhotoAdapter;
import com.jzgx.permission.PermissionUtil;
import com.luck.utils.OnPhotoResultCallback;
import com.luck.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：群发消息页
 */
public class GroupSendMsgActivity extends BaseActivity {
	private EditText et_message;
	private TextView tv_names;
	private TextView tv_send, tv_numEms;
	private PhotoDialog dialog;
	private RecyclerView rv_patientList;
	private ShowPhotoAdapter adapter;
	/**
	 * Package-private so the injector can assign it. loadData and both list builders iterate it,
	 * so a null list throws there.
	 */
	ArrayList<PatientVo> patientVos;

	@Override
	public int getLayoutId() {
		return R.layout.gxy_jzgx_activity_group_send_msg;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setPageTitle("群发消息");
		et_message = findViewById(R.id.et_message);
		tv_names = findViewById(R.id.tv_names);
		tv_send = findViewById(R.id.tv_send);
		tv_numEms = findViewById(R.id.tv_numEms);

		rv_patientList = findViewById(R.id.rv_patientList);

		RecyclerViewUtils.initLinearH(mContext, rv_patientList);
		dialog = new PhotoDialog(mContext);
		adapter = new ShowPhotoAdapter(dialog);
		rv_patientList.setAdapter(adapter);
		adapter.addNullPic();
	}

	@Override
	public void setListener() {
		//监听输入文本框
		et_message.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			// 文字实时输入监听
			@Override
			public void afterTextChanged(Editable s) {
				// The length is counted on the trimmed text, but the cut is made on the raw text.
				// With 801 visible characters after two leading spaces, the first 800 raw
				// characters are kept, and they include those spaces.
				int len = s.toString().trim().length();

				if (len > 800) {
					showToast(getString(R.string.gxy_jzgx_max_course_desc));
					// setText fires this watcher again. The second pass sees at most 800
					// characters and only refreshes the counter.
					et_message.setText(s.subSequence(0, 800));
					// setText puts the cursor at the start, so it is moved back to the end for
					// continued typing.
					et_message.setSelection(et_message.getText().length());
					len = 800;
				}
				tv_numEms.setText(len + "/800");
			}
		});


		tv_send.setOnClickListener(v -> {

			// Drops rapid repeat taps so one message is not sent twice.
			if (OneClickUtils.isFastClick()) {
				return;
			}
			// Text made only of whitespace counts as empty and blocks sending.
			if (EmptyUtils.isEmpty(et_message.getText().toString().trim())) {
				showToast(getString(R.string.gxy_jzgx_group_edit_prompt));
				return;
			}
			taskSend();
		});

		dialog.setmOnPhotoClickListener(new PhotoDialog.OnPhotoClickListener() {
											@Override
											public void onPhotoClick() {
												// On grant, this opens the picker with true and also
												// asks for CAMERA. The album handler below passes
												// false and asks only for storage permissions.
												PermissionUtil.checkMultiple(GroupSendMsgActivity.this, granted ->
														PhotoUtils.openAndCompress(GroupSendMsgActivity.this, true, new OnPhotoResultCallback() {
															@Override
															public void pictureList(List<String> list) {
																// A null or empty result uploads nothing and only
																// shows a failure toast.
																if (list != null && list.size() > 0) {
																	uploadImages(list);
																} else {
																	showToast("图片选择失败");
																}
															}
														}), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});//权限
											}

											@Override
											public void onAlbumClick() {
												PermissionUtil.checkMultiple(GroupSendMsgActivity.this, granted ->
														PhotoUtils.openAndCompress(GroupSendMsgActivity.this, false, new OnPhotoResultCallback() {
															@Override
															public void pictureList(List<String> list) {
																if (list != null && list.size() > 0) {
																	uploadImages(list);
																} else {
																	showToast("图片选择失败");
																}
															}
														}), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});//权限
											}
										}
		);

		// The title-bar back button goes through onBackPressed so the unsent-text confirmation
		// applies here too.
		backRootLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public void loadData() {

		// For patients A and B the text reads 您将群发信息给"A"、"B"2位患者. The separator is added after
		// every name except the last.
		StringBuffer stringBuffer = new StringBuffer("您将群发信息给");
		for (int i = 0; i < patientVos.size(); i++) {
			stringBuffer.append("\"");
			stringBuffer.append(patientVos.get(i).nmPern);
			stringBuffer.append("\"");
			if (i != patientVos.size() - 1) {
				stringBuffer.append("、");
			}
		}
		stringBuffer.append(patientVos.size()).append("位患者");
		tv_names.setText(stringBuffer.toString());
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Uses the same filter as getIdAccounts: the entry is non-null and both cdSign and idAccount
	 * are non-empty. This keeps the two lists the same length and index-aligned.
	 */
	private List<String> getPernCdSign() {

		List<String> list = new ArrayList<>();
		for (PatientVo patientVo : patientVos) {
			if (patientVo != null && !EmptyUtils.isEmpty(patientVo.cdSign) && !EmptyUtils.isEmpty(patientVo.idAccount)) {
				list.add(patientVo.cdSign);
			}

		}
		return list;
	}

	private List<String> getIdAccounts() {

		List<String> list = new ArrayList<>();
		for (PatientVo patientVo : patientVos) {
			if (patientVo != null && !EmptyUtils.isEmpty(patientVo.idAccount) && !EmptyUtils.isEmpty(patientVo.cdSign)) {
				list.add(patientVo.idAccount);
			}
		}
		return list;
	}

	/**
	 * 群发信息
	 */
	private void taskSend() {

		Map<String, Object> map = new HashMap<>();
		// The content is sent trimmed, matching the check that blocked empty text. docCdSign falls
		// back to "" when no value is stored.
		map.put("content", et_message.getText().toString().trim());
		map.put("docCdSign", SharedPreferenceUtils.getString("CdSign", ""));
		map.put("idAccounts", getIdAccounts());
		// The image keys are whatever the adapter has collected from finished uploads.
		map.put("imgs", adapter.getListPath());
		map.put("pernCdSign", getPernCdSign());
		HttpReqHelper.reqHttpResBean(this, PatientApiServiceUtils.createService().getGroupSendMsg(map), new HttpReqCallback<Object>() {
			@Override
			public void onSuccess(Object obj) {
				// Closing the chooser as well returns the user past the selection step. A failure
				// only shows a toast, so the text is kept for a retry.
				finish();
				ActivityUtils.finishActivity(GroupChoosePatientActivity.class);
			}

			@Override
			public void onFailure(String code, String errorMsg, boolean show) {
				showToast(errorMsg);
			}
		});

	}

	private void uploadImages(List<String> list) {

		Upload2QiNiuHelper.upload2PubToken(this, "1003", list, new HttpQiNiuUploadCallback() {
			@Override
			public void onStart() {
				showDialog();
			}

			@Override
			public void onSingleSuccess(String key, String path) {
				// The uploaded file's key is passed as both adapter arguments; the local path is
				// not used.
				adapter.addPic(key, key);
			}

			@Override
			public void onSingleFail(int position) {
			}

			@Override
			public void onComplete(List<String> errorList, boolean hasFail) {
				// The progress dialog is closed whether or not some uploads failed. Images that
				// did succeed stay in the adapter.
				dismissDialog();
				if (hasFail) {
					showToast("上传图片失败");
				}
			}

			@Override
			public void onCancel() {
			}
		});


	}

	@Override
	public void onBackPressed() {
		// Only typed text triggers the confirmation; attached images alone do not. Confirming
		// finishes the screen, and cancelling just closes the dialog.
		if (TextUtils.isEmpty(et_message.getText().toString().trim())) {
			super.onBackPressed();
		} else {
			CommonDialog.showIOSAlertDialogDouble(mContext, mContext.getString(R.string.gxy_jzgx_confirm_back_tip), "", "", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
				}
			}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
		}

	}
}
