/*
 * Mass-message payload as an OutputBean, with public fields for the idMassPern recipient list, the
 * text and the image list.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.interfaces.OutputBean;

import java.util.List;

public class GroupSendPatVo implements OutputBean {
    public List<String> idMassPern;//群发病患ryid列表
    public String text;//内容
    public List<String> img; //图片

}
