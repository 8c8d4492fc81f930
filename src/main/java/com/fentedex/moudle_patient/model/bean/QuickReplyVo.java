package com.fentedex.moudle_patient.model.bean;

public class QuickReplyVo {
  public String cdPar ;//	父类编码	30
  public String cdSdca ;//	子类编码	30
  public String naSdca ;//	子类名称	64
  /**
   * noSort is a string, so sorting it as text puts "10" before "9".
   */
  public String noSort ;//	序号	101
}
