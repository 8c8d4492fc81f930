/*
 * Handles session teardown and stores login results in preferences. Both exit paths first run
 * logoutThird, which clears preferences, drops the cached patient-management entry and signs out
 * of IM and push. They then broadcast the quit action; logout also opens LoginActivity.
 * saveLoginInfo and saveCloudLoginInfo copy the returned token and the parsed doctor JSON into
 * preferences under plain or "cloud_"-prefixed keys, so the two logins are kept under separate
 * keys.
 */
package com.fentedex.doctor.zlg.utils.logout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.fentedex.doctor.zlg.application.App;
import com.fentedex.doctor.zlg.bean.input.DoctorInfo;
import com.fentedex.doctor.zlg.modules.login.LoginActivity;
import com.fentedex.doctor.zlg.tencent.im.TcImHelper;
import com.fentedex.doctor.zlg.utils.JPushUtil;
import com.fentedex.doctor.zlg.utils.SharedPreferencesUtil;
import com.fentedex.doctor.zlg.utils.cache.ACache;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;

import org.json.JSONObject;

public class LoginUtil {

	/**
	 * 登出
	 */
	public static void logout(Activity context) {
		// Local data is cleared before the broadcast and before LoginActivity starts, so nothing
		// started afterwards sees the old token.
		logoutThird();

		context.sendBroadcast(new Intent("com.fentedex.doctor.quit"));
		
		// The caller's Activity is the start context, so no FLAG_ACTIVITY_NEW_TASK is needed here.
		context.startActivity(new Intent(context, LoginActivity.class));
	}


	/**
	 * 关闭程序并清空数据
	 */
	public static void closeAppAndClearData(Context context) {
		// Same teardown and broadcast as logout, but no login screen is opened, so any Context can
		// be passed.
		logoutThird();

		context.sendBroadcast(new Intent("com.fentedex.doctor.quit"));

	}
	
	/**
	 * 第三方登出处理
	 */
	public static void logoutThird() {
		// Works off App.self rather than a caller context, which is why it can be called with no
		// arguments.
		new SharedPreferencesUtil(App.self).clear();
		// Only the "FragPatientManage" cache entry is removed; other ACache entries remain.
		ACache.get(App.self).remove("FragPatientManage");
		// IM 与推送注销
		TcImHelper.getInstance().logout();
		// Turns push off for this device after the IM sign-out.
		JPushUtil.setJPushState(App.self, false);
	}
	
	/**
	 * 登录后的信息保存
	 */
	public static boolean saveLoginInfo(SharedPreferencesUtil sp, JSONObject input) {
		// The token is written before the doctor check, so on a false return the new token is
		// still stored; a missing "token" key stores an empty string via optString.
		sp.setValue("token", input.optString("token"));
		// A missing "doctor" key gives an empty string from optString, which Gson parses to null,
		// so the method returns false.
		DoctorInfo info = GsonUtil.getGson().fromJson(input.optString("doctor"),
				DoctorInfo.class);
		if (info != null) {
			sp.setValue("docid", info.getDocid());
			sp.setValue("rongid", info.getRongid());
			sp.setValue("name", info.getName());
			sp.setValue("gender", info.getGender());
			sp.setValue("cellphone", info.getCellphone());
			// Only workphone is turned from null into an empty string; every other getter value is
			// stored as it comes.
			sp.setValue("workphone", info.getWorkphone()==null?"":info.getWorkphone());
			sp.setValue("avator", info.getAvator());
			sp.setValue("desc", info.getDesc());
			sp.setValue("honor", info.getHonor());
			sp.setValue("hospital", info.getHospital());
			sp.setValue("department2", info.getDepartment2());
			sp.setValue("department", info.getDepartment());
			sp.setValue("title", info.getTitle());
			sp.setValue("info", info.getInfo());
			sp.setValue("major", info.getMajor());
			sp.setValue("idStatus", info.getIdStatus());
			sp.setValue("pid", info.getPid());
			sp.setValue("p8000", info.getP8000());
			sp.setValue("grade", info.getGrade());
			sp.setValue("project", info.getProject());
			sp.setValue("ischat", info.getIschat());
			sp.setValue("ispersonal", info.getIspersonal());
			sp.setValue("yltBasicsId", info.getYltBasicsId());
			return true;
		}
		return false;
	}

	/**
	 * 云端 登录后的信息保存
	 */
	public static boolean saveCloudLoginInfo(SharedPreferencesUtil sp, JSONObject input) {
		// Mirrors saveLoginInfo under "cloud_" keys, so a cloud login does not overwrite the plain
		// login values.
		sp.setValue("cloud_token", input.optString("token"));
		DoctorInfo info = GsonUtil.getGson().fromJson(input.optString("doctor"),
				DoctorInfo.class);
		if (info != null) {
			sp.setValue("cloud_docid", info.getDocid());
			sp.setValue("cloud_rongid", info.getRongid());
			sp.setValue("cloud_name", info.getName());
			sp.setValue("cloud_gender", info.getGender());
			sp.setValue("cloud_cellphone", info.getCellphone());
			sp.setValue("cloud_workphone", info.getWorkphone()==null?"":info.getWorkphone());
			sp.setValue("cloud_avator", info.getAvator());
			sp.setValue("cloud_desc", info.getDesc());
			sp.setValue("cloud_honor", info.getHonor());
			sp.setValue("cloud_hospital", info.getHospital());
			sp.setValue("cloud_department2", info.getDepartment2());
			sp.setValue("cloud_department", info.getDepartment());
			sp.setValue("cloud_title", info.getTitle());
			sp.setValue("cloud_info", info.getInfo());
			sp.setValue("cloud_major", info.getMajor());
			sp.setValue("cloud_idStatus", info.getIdStatus());
			sp.setValue("cloud_pid", info.getPid());
			sp.setValue("cloud_p8000", info.getP8000());
			sp.setValue("cloud_grade", info.getGrade());
			sp.setValue("cloud_project", info.getProject());
			sp.setValue("cloud_ischat", info.getIschat());
			sp.setValue("cloud_ispersonal", info.getIspersonal());
			sp.setValue("cloud_yltBasicsId", info.getYltBasicsId());
			// These three values are read as public fields and are stored only for the cloud
			// login.
			sp.setValue("cloud_imIdentifier", info.imIdentifier);
			sp.setValue("cloud_imUserSig", info.imUserSig);
			sp.setValue("cloud_netHisStatus", info.netHisStatus);
			return true;
		}
		return false;
	}
}
