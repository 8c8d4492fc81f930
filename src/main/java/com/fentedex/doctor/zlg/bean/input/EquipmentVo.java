/*
 * Describes a measuring device as read from JSON, keeping every field as a string or object and
 * leaving interpretation to the helper methods. The is methods compare single code strings,
 * getAddStepDevice turns a JSON array string into StepsVo objects with Gson, and getTitle and
 * getCdSph build display text. Being Serializable, it can be put into a Bundle or Intent extra.
 */
package com.fentedex.doctor.zlg.bean.input;

import android.text.TextUtils;

import com.fentedex.doctor.zlg.utils.StrUtils;
import com.fentedex.doctor.zlg.utils.gson.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class EquipmentVo implements Serializable {
    public String addStepDevice; // 添加设备标准值
    public String cdSph; // 设备编号
    public String desDevice;
    public String fgPatient;
    public String headUrlDevice; // 头像
    public String idUserSphList;
    public String linkTypeSph;
    public String nmPosition;
    public String nmSph;
    public String typeAddDevice; //自动手动
    public String typeDevice;
    public String typePosition; //体位
    public String typeSph;
    public Object useStepDevice;



    public boolean isTypePosition() {
        return "1".equals(typePosition);
    }

    /**
     * Returns null for an empty string or JSON that cannot be parsed, and an empty list for an
     * empty array. Each element is taken as a string, so JSONArray.getString turns an object
     * element back into JSON text before Gson maps it to StepsVo.
     */
    public List<StepsVo> getAddStepDevice() {
        if(TextUtils.isEmpty(addStepDevice))
            return null;
        try {
            JSONArray array = new JSONArray(addStepDevice);
            List<StepsVo> data = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                String jobj = array.getString(i);
                data.add(GsonUtil.getGson().fromJson(jobj, StepsVo.class));
            }
            return data;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isPressure(){
        if("2".equals(linkTypeSph))
            return true;
        return false;
    }

    public boolean isSugar() {
        if("3".equals(linkTypeSph))
            return true;
        return false;
    }

    public boolean isNotAutomatic() {
        if("1".equals(typeAddDevice))
            return true;
        return false;
    }

    public String getCdSph() {
        return new StringBuffer("设备编号：").append(cdSph).toString();
    }

    /**
     * With nmSph X and typeSph Y, nmPosition A gives "X  Y(A)", while null, empty, "0" or any
     * value other than A or B gives "X  Y" with two spaces.
     */
    public String getTitle(){
        if("0".equals(nmPosition) || StrUtils.isEmpty(nmPosition))
            return new StringBuffer().append(nmSph).append("  ").append(typeSph).toString();
        else if("A".equals(nmPosition) || "B".equals(nmPosition))
            return new StringBuffer().append(nmSph).append("  ").append(typeSph).append("(").append(nmPosition).append(")").toString();
        return new StringBuffer().append(nmSph).append("  ").append(typeSph).toString();
    }

}
