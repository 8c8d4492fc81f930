/*
 * Holds one device record with public string fields, plus helpers that turn coded strings into
 * booleans, labels and display text. The binding steps arrive as a JSON array string, and
 * getAddStepDevice parses them into StepsVo items on each call. All checks compare against
 * constants with equals, so null fields make them false.
 */
package com.fentedex.moudle_equipment.bean;

import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fentedex.common.utils.EmptyUtils;
import com.fentedex.moudle_equipment.R;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @desc: 设备实体
 */
public class EquipmentVo implements Serializable {
    /**
     * 设备Id
     */
    public String idUserSph;

    /**
     * 测量部位
     */
    public String typePosition;
    /**
     * 设备型号
     */
    public String typeSph;
    /**
     * 设备编号
     */
    public String cdSph;
    /**
     * 测量部位code
     */
    public String cdProcess;
    /**
     * 测量部位名称
     */
    public String nmPosition;
    /**
     * 设备中文名字
     */
    public String nmSph;
    /**
     * 设备使用方式 1：蓝牙 2:GPRS
     */
    public String typeDevice;
    /**
     * 设备头图
     */
    public String headUrlDevice;
    /**
     * 设备关联类型 2：血压计 3：血糖仪
     */
    public String linkTypeSph;
    /**
     * 设备添加方式 1：非自动搜索 3：扫码
     */
    public String typeAddDevice;
    /**
     * 设备添加步骤列表(JSON数组)
     */
    public String addStepDevice;
    /**
     * 标记(为2时不显示)
     */
    public String fgPatient;
    public String desDevice;
    public String idUserSphList;

    /**
     * One binding step: its description text and the image URLs shown for it.
     */
    public static class StepsVo {
        public String name;
        public String des;
        public List<String> url;
    }

    /**
     * True only for the exact string "02"; "2" does not match.
     */
    public boolean isTypePosition() {
        return "02".equals(cdProcess);
    }

    /**
     * A null fgPatient counts as shown; only the exact value "2" hides the device.
     */
    public boolean isShow() {
        return !"2".equals(fgPatient);
    }

    public boolean isMBB() {
        if ("脉搏波".equals(nmSph)) {
            return true;
        }
        return false;
    }

    public boolean isBluetooth() {
        return "1".equals(typeDevice);
    }

    /**
     * Returns the label and background drawable for Bluetooth ("1") or GPRS ("2"); any other
     * value, null included, returns null, so callers must check.
     */
    public Pair<String, Integer> getTypeDevice() {
        if ("1".equals(typeDevice)) {
            return new Pair<>("蓝牙", R.drawable.bg_solid_4a8ef4_r4);
        } else if ("2".equals(typeDevice)) {
            return new Pair<>("GPRS", R.drawable.bg_solid_6622f5_r4);
        } else {
            return null;
        }
    }

    /**
     * Returns null for an empty string or for text that JSONArray cannot parse as an array;
     * otherwise Gson maps each element to a StepsVo.
     */
    public List<StepsVo> getAddStepDevice() {
        if (EmptyUtils.isEmpty(addStepDevice)) {
            return null;
        }
        try {
            JSONArray jsonArray = new JSONArray(addStepDevice);
            return new Gson().fromJson(jsonArray.toString(), new TypeToken<List<StepsVo>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Object useStepDevice;

    //是测压仪
    public boolean isPressure() {
        if ("2".equals(linkTypeSph)) {
            return true;
        }
        return false;
    }
    //是糖尿仪
    public boolean isSugar() {
        if ("3".equals(linkTypeSph)) {
            return true;
        }
        return false;
    }
    //不是自动搜索
    public boolean isNotAutomatic() {
        // Both add-method checks read typeAddDevice; a value such as "2" makes both false.
        if ("1".equals(typeAddDevice)) {
            return true;
        }
        return false;
    }
    //是扫码
    public boolean isBarCode() {
        if ("3".equals(typeAddDevice)) {
            return true;
        }
        return false;
    }

    /**
     * StringBuffer.append prints a null cdSph as "null", giving "设备编号：null".
     */
    public String getCdSph() {
        return new StringBuffer("设备编号：").append(cdSph).toString();
    }

    /**
     * With nmSph "A1" and typeSph "X", nmPosition "A" gives "A1  X(A)"; an empty, "0" or other
     * nmPosition gives "A1  X", so only A and B add a suffix.
     */
    public String getTitle() {
        if ("0".equals(nmPosition) || EmptyUtils.isEmpty(nmPosition)){
            return new StringBuffer().append(nmSph).append("  ").append(typeSph).toString();
        } else if ("A".equals(nmPosition) || "B".equals(nmPosition)) {
            return new StringBuffer().append(nmSph).append("  ").append(typeSph)
                    .append("(").append(nmPosition).append(")").toString();
        } else {
            return new StringBuffer().append(nmSph).append("  ").append(typeSph).toString();
        }
    }
}
