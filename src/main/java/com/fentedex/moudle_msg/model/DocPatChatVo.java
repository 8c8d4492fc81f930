/*
 * Builds list-row text for one chat conversation. content holds a JSON array, and only its first
 * element is read, for its MsgType and MsgContent keys. getContent turns each known type into a
 * short bracketed label, the custom element's own text, or the plain text. When isLocal is set,
 * content is returned as it is, with no parsing. getPatSexAge joins the sex text and the age for
 * display.
 */
package com.fentedex.moudle_msg.model;

import com.fentedex.common.bean.TencentCustomVo;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.common.utils.GsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocPatChatVo {

    public String idOrder;
    public String pernNmSex;
    public int pernAge;
    public String pernIdentifier;
    public String empIdentifier;
    public String msgtype;
    public int unNumber;
    public String content;
    public String time;
    public String nmEmp;
    public String naSdDept2;
    public String idPern;
    public String naSdDept1;
    public String avator;
    public String idEmp;
    public String naCdHospital;
    public String fuid;
    public String naSdTitle;
    public String tuid;
    public String empNmSex;
    public String pernIdAccount;
    public String empIdAccount;
    public String nmPern;
    public String msgord;

    /**
     * When true, getContent returns content unchanged and skips all JSON parsing.
     */
    public boolean isLocal;

    public String getTime() {
        return time;
    }

    public String getPatSexAge() {
        StringBuilder builder = new StringBuilder();
        builder.append(EmptyUtils.nullAs(pernNmSex, ""));
        builder.append("\t");
        // Ages of zero or below are left out, so age 0 yields only the sex text and a tab; age 35
        // appends 35 followed by the age suffix.
        if (pernAge > 0) {
            builder.append(pernAge);
            builder.append("岁");
        }
        return builder.toString();
    }

    /**
     * Only element 0 is examined. Invalid JSON or an empty array makes org.json throw
     * JSONException, which is caught here, so the method returns "".
     */
    private String getMsgType() {

        try {
            JSONArray jsonArray = new JSONArray(content);
            JSONObject jsonObject = (JSONObject) jsonArray.get(0);
            if (jsonObject != null && jsonObject.has("MsgType")) {
                return jsonObject.getString("MsgType");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getContent() {
        if (isLocal) {
            return content;
        }
        String c = "";
        // An empty type from a failed parse, or a type not listed below, leaves c as "".
        if ("".equals(getMsgType())) {
            c = "";
        } else if ("TIMSoundElem".equals(getMsgType())) {
            c = "[语音]";
        } else if ("TIMCustomElem".equals(getMsgType())) {
            // Custom elements get their text from the nested Data payload, not a fixed label.
            c = getCustomText();
        } else if ("TIMImageElem".equals(getMsgType())) {
            //图片消息
            c = "[图片]";
        } else if ("TIMVideoElem".equals(getMsgType())) {
            c = "[视频]";
        } else if ("TIMFaceElem".equals(getMsgType())) {
            c = "[表情]";
        } else if ("TIMFileElem".equals(getMsgType())) {
            c = "[文件]";
        } else if ("TIMLocationElem".equals(getMsgType())) {
            c = "[地址]";
        } else if ("TIMGroupTipsElem".equals(getMsgType())) {
            //组修改消息
            c = "";
        } else if ("TIMTextElem".equals(getMsgType())) {
            c = getTextMsg();
        }
        return c;
    }

    /**
     * MsgContent.Data is itself a JSON string, parsed a second time by GsonUtils into the
     * custom-message object, which supplies the shown text; any missing key falls through to "".
     */
    private String getCustomText() {

        try {
            JSONArray jsonArray = new JSONArray(content);
            JSONObject jsonObject = (JSONObject) jsonArray.get(0);
            if (jsonObject != null && jsonObject.has("MsgContent")) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("MsgContent");
                if (jsonObject1.has("Data")) {
                    String data = jsonObject1.getString("Data");
                    TencentCustomVo tencentCustomVo = GsonUtils.getInstance().formJson(data, TencentCustomVo.class);
                    if (tencentCustomVo != null) {
                        return tencentCustomVo.showCustomText();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * For text elements the words sit at MsgContent.Text of the first array element; a missing key
     * or a parse failure returns "".
     */
    private String getTextMsg() {

        try {
            JSONArray jsonArray = new JSONArray(content);
            JSONObject jsonObject = (JSONObject) jsonArray.get(0);
            if (jsonObject != null && jsonObject.has("MsgContent")) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("MsgContent");
                if (jsonObject1.has("Text")) {
                    return jsonObject1.getString("Text");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
