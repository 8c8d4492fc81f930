package com.fentedex.doctor.zlg.tencent.im;

import android.util.Log;

import com.fentedex.doctor.zlg.application.App;
import com.fentedex.doctor.zlg.db.RoomDB;
import com.fentedex.doctor.zlg.db.entity.ImMsgData;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMFileElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMSoundElem;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMVideoElem;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.List;

/**
 * The doctor's IM session: start-up of TUIKit, login and logout, and the ids and unread counts of
 * the conversations kept in RoomDB.
 */
public class TcImHelper {
    private static final String TAG = "TcImHelper";
    private static final TcImHelper instance = new TcImHelper();
    /** The IM id of the account logged in, or null. */
    public static String loginUserid;
    private boolean inited;
    private final ImUserInfoProvider imUserInfoProvider = new ImUserInfoProvider();

    public static TcImHelper getInstance() {
        return instance;
    }

    public ImUserInfoProvider getImUserInfoProvider() {
        return imUserInfoProvider;
    }

    /** Starts TUIKit with the main account's application and logs in. */
    public void loginMainIm(String identifier, String userSig) {
        if (!inited) {
            TUIKit.init(App.self, Constants.SDKAPPID, new ConfigHelper().getConfigs());
            TUIKit.setIMEventListener(new TcIMEventListener());
            inited = true;
        }
        login(identifier, userSig);
    }

    /** Logs in to the TUIKit that is started. */
    public void login(final String identifier, String userSig) {
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            return;
        }
        TUIKit.login(identifier, userSig, new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                loginUserid = identifier;
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                Log.e(TAG, "IM login failed: " + errCode + " " + errMsg);
            }
        });
    }

    public void logout() {
        logout(null);
    }

    public void logout(final TIMCallBack callBack) {
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                loginUserid = null;
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                if (callBack != null) {
                    callBack.onError(errCode, errMsg);
                }
            }
        });
    }

    /** Stops TUIKit; true when it was running. */
    public boolean unInit() {
        boolean wasInited = inited;
        TUIKit.unInit();
        inited = false;
        loginUserid = null;
        return wasInited;
    }

    /** The environment digit of the conversation ids: 0 in this build. */
    public static int getRuntimeInt() {
        return 0;
    }

    /** A patient's IM id: "user" and the patient's id. */
    public static String buildImPatientId(String patientId) {
        return "user" + patientId;
    }

    public static String buildImPatientId(int patientId) {
        return buildImPatientId(String.valueOf(patientId));
    }

    /**
     * The id of the doctor's chat with a patient: 9x in the two highest digits (x the environment
     * digit), then the doctor's id and eight digits of the patient's.
     */
    public static long buildImOrderIdId_C(String doctorId, String patientId) {
        long doctor = Long.parseLong(doctorId.replaceAll("\\D", "")) % 1000000000L;
        long patient = Long.parseLong(patientId.replaceAll("\\D", "")) % 100000000L;
        return (90L + getRuntimeInt()) * 100000000000000000L + doctor * 100000000L + patient;
    }

    public static long buildImOrderIdId_C(String doctorId, int patientId) {
        return buildImOrderIdId_C(doctorId, String.valueOf(patientId));
    }

    /** Unread messages of the doctor's chats with patients. */
    public static int getImMsgUnreadCount_C() {
        if (loginUserid == null) {
            return 0;
        }
        return sum(RoomDB.getInstance(App.self).imMsgDataDao().loadDataByUserId_C(loginUserid, getRuntimeInt()));
    }

    /** Unread messages of the image-text consultations. */
    public static int getImMsgUnreadCount_O() {
        if (loginUserid == null) {
            return 0;
        }
        return sum(RoomDB.getInstance(App.self).imMsgDataDao().loadDataByUserId_O(loginUserid));
    }

    private static int sum(List<ImMsgData> list) {
        int count = 0;
        for (ImMsgData data : list) {
            count += data.getCount();
        }
        return count;
    }

    /** The line shown for a message in a list. */
    public static String getMsgDesc(TIMElem elem) {
        if (elem instanceof TIMTextElem) {
            return ((TIMTextElem) elem).getText();
        } else if (elem instanceof TIMImageElem) {
            return "[图片]";
        } else if (elem instanceof TIMSoundElem) {
            return "[语音]";
        } else if (elem instanceof TIMVideoElem) {
            return "[视频]";
        } else if (elem instanceof TIMFileElem) {
            return "[文件]";
        } else if (elem instanceof TIMFaceElem) {
            return "[表情]";
        } else if (elem instanceof TIMCustomElem) {
            String desc = ((TIMCustomElem) elem).getDesc();
            return desc == null || desc.isEmpty() ? "[消息]" : desc;
        }
        return "";
    }
}
