/*
 * Holds one patient record as it comes from and goes back to the server, with many text fields
 * kept URL-encoded and decoded on read through NetUtil. The setters for city, district, provinces
 * and realname encode their input, while the other fields with decoding getters store the value as
 * given. The groupR permission tags drive both the joined project label and the numeric user type
 * code, and extStatus and sphStatus feed the to-do count and the two status checks. Sorting uses a
 * head letter that has to be filled in first with setHeadLetter, and equals and hashCode rest on
 * user2id alone.
 */
package com.fentedex.doctor.zlg.bean.input;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.fentedex.doctor.zlg.bean.CdNmVo;
import com.fentedex.doctor.zlg.bean.output.EditPatientInfo;
import com.fentedex.doctor.zlg.utils.DateTimeUtil;
import com.fentedex.doctor.zlg.utils.NetUtil;
import com.fentedex.doctor.zlg.utils.PinYinUtils;
import com.fentedex.doctor.zlg.utils.StrUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 患者信息
 */
public class Patient implements Serializable,
        Comparable {

    /**
     * 家庭地址市代码（只用在医院）
     */
    public String cdAddrCity = "";
    /**
     * 家庭地址县代码（只用在医院）
     */
    public String cdAddrCounty = "";
    /**
     * 家庭地址省代码（只用在医院）
     */
    public String cdAddrProv = "";
    /**
     * 公费医疗（只用在医院）--begin
     */
    public String comTele;
    /**
     * 医联体id（只用在医院）
     */
    public String yltBasicsId;
    public String noticeStatus;

    //--end
    private static final long serialVersionUID = -1560310836806427828L;
    private String PT;
    private String RANDOMN;
    private String userid;
    private int gid;
    private String rongkey;
    private int user2id;
    private String uuid;
    private boolean isLetter;// 是否有首字母
    private String realname;
    private String idcard;
    private String cellphone;
    private int height;
    private float weight;
    private String age;
    private int vip;
    private String viptype;
    public int gender;//性别

    /**
     * Maps the gender code to its display text: 1 and 2 give the two labels, and any other value,
     * including the default 0, gives an empty string; getGenderStr gives the same result by the
     * same rule.
     */
    public String getSex() {
        switch (gender) {
            case 1:
                return "男";
            case 2:
                return "女";
            default:
                return "";
        }
    }

    /**
     * Counts pending set-up steps: each of extStatus and sphStatus that equals exactly "0" adds
     * one, so the result is 0 to 2. A null or any other value adds nothing, e.g. extStatus "0"
     * with sphStatus "1" gives 1.
     */
    public int getTodoInt() {
        int todo = 0;
        if (TextUtils.equals("0", extStatus)) {
            todo++;
        }//填写问题卷开关
        if (TextUtils.equals("0", sphStatus)) {
            todo++;
        }//绑定血压计
        return todo;
    }

    /**
     * True only for the exact string "1"; a null status is neither done here nor counted as
     * pending by getTodoInt.
     */
    public boolean isFillQues() {
        return TextUtils.equals("1", extStatus);
    }

    public boolean isBindBpm() {
        return TextUtils.equals("1", sphStatus);
    }

    /**
     * Both statuses are compared as the strings "0" and "1" by getTodoInt, isFillQues and
     * isBindBpm, never parsed as numbers.
     */
    private String extStatus;//填写问题卷
    private String sphStatus;//绑定血压计

    /**
     * Address names are stored URL-encoded. The empty-string defaults let getAddressMap treat an
     * unset name as missing without dealing with null.
     */
    private String city = "";
    private String provinces = "";
    private String district = "";
    private String info; //备注
    private String info2;//非医院跟踪打卡客服关注事项，医院为质控类型
    private String groupname;
    private String deptname;
    private int grade;
    private String avator;
    private String birdate;
    private String idnotype;//证件类型
    private String idno;//证件号
    private int isNew;//isNew：0小红点
    private String joindate;
    private String address;//具体地址
    private String nation;//民族
    private String email;//邮箱
    private String urgentName;   // 紧急联系人
    private String urgentPhone;   // 紧急联系人电话
    private String create_time; // 关注时间
    /**
     * Permission tags such as "net", "step", "mb", "followup" and "much", read by getFromProject
     * and getUserType.
     */
    private List<String> groupR; //项目组权限
    private MedicalRecord medicalRecord12;//就诊记录
    private String followupDocname;//随访医生姓名

    private String lastblooddata;// 护士端最新血压值
    private String lastmedic; // 护士端最新提交护理值

    private List<Label> tags;//标签
    private FollowupInfoJson followupInfoJson;
    private List<String> agreement; //协议版本


    /**
     * Decodes what setDistrict encoded, so a set followed by a get returns the original text.
     */
    public String getDistrict() {
        return NetUtil.decodeURL(district);
    }

    public void setDistrict(String district) {
        this.district = NetUtil.encodeURL(district);
    }

    public List<String> getAgreement() {
        return agreement;
    }

    /**
     * Derives the id from rongkey by removing every occurrence of "user", e.g. "user123" gives
     * "123". The userid field is not read here, and rongkey has to be set before this is called.
     */
    public String getUserid() {
        return rongkey.replace("user", "");
    }

    public FollowupInfoJson getFollowupInfoJson() {
        return followupInfoJson;
    }

    /**
     * Implements Serializable so it can be serialized along with the Patient that holds it in
     * medicalRecord12.
     */
    public static class MedicalRecord implements Serializable {
        private String see_time;//就诊日期
        private String id;//就诊记录id
        private List<MedicalRecordImage> medicalRecordImages; //就诊图片

        public String getSee_time() {
            return see_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<MedicalRecordImage> getMedicalRecordImages() {
            return medicalRecordImages;
        }

        public void setMedicalRecordImages(List<MedicalRecordImage> medicalRecordImages) {
            this.medicalRecordImages = medicalRecordImages;
        }
    }

    public MedicalRecord getMedicalRecord12() {
        return medicalRecord12;
    }

    public void setMedicalRecord12(MedicalRecord medicalRecord12) {
        this.medicalRecord12 = medicalRecord12;
    }

    public String getFollowupDocname() {
        return NetUtil.decodeURL(followupDocname);
    }

    public void setFollowupDocname(String followupDocname) {
        this.followupDocname = followupDocname;
    }

    /**
     * When none was set, returns a new empty list, so adding to that list stores nothing in this
     * patient.
     */
    public List<String> getGroupR() {
        if (groupR == null) {
            return new ArrayList<>();
        }
        return groupR;
    }

    public void setGroupR(ArrayList<String> groupR) {
        this.groupR = groupR;
    }

    public String getPT() {
        return PT;
    }

    public void setPT(String PT) {
        this.PT = PT;
    }

    public String getRANDOMN() {
        return RANDOMN;
    }

    public void setRANDOMN(String RANDOMN) {
        this.RANDOMN = RANDOMN;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    /**
     * Prefers the stored age text. Only when it is empty is the age computed from birdate through
     * DateTimeUtil. When both are empty, the stored value comes back as is, which may be null or
     * empty. A computed age is not cached.
     */
    public String getAge() {
        if (!StrUtils.isEmpty(age)) {
            return age;
        } else if (!StrUtils.isEmpty(birdate)) {
            return String.valueOf(DateTimeUtil.getAge(birdate));
        }
        return age;
    }

    /**
     * vip is kept as an int in which only 1 means true; setVip writes 1 or 0.
     */
    public boolean getVip() {
        return vip == 1 ? true : false;
    }

    public void setVip(boolean vip) {
        this.vip = vip == true ? 1 : 0;
    }

    public String getViptype() {
        return NetUtil.decodeURL(viptype);
    }

    public void setViptype(String viptype) {
        this.viptype = viptype;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * A value ending in the default avatar file name comes back as an empty string; any other
     * value is URL-decoded.
     */
    public String getAvator() {
        if (avator != null && avator.endsWith("default-avatar-@2x.png"))
            return "";
        return NetUtil.decodeURL(avator);
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getBirdate() {
        return birdate;
    }

    public void setBirdate(String birdate) {
        this.birdate = birdate;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getCity() {
        return NetUtil.decodeURL(city);
    }

    public void setCity(String city) {
        this.city = NetUtil.encodeURL(city);
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDeptname() {
        return NetUtil.decodeURL(deptname);
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public int getGender() {
        return gender;
    }

    public String getGenderStr() {
        if (gender == 1) {
            return "男";
        } else if (gender == 2) {
            return "女";
        } else {
            return "";
        }

    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getGroupname() {
        return NetUtil.decodeURL(groupname);
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIdno() {
        return NetUtil.decodeURL(idno);
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public String getIdnotype() {
        return NetUtil.decodeURL(idnotype);
    }

    public void setIdnotype(String idnotype) {
        this.idnotype = idnotype;
    }

    public String getInfo2() {
        return NetUtil.decodeURL(info2);
    }

    public void setInfo2(String info2) {
        this.info2 = info2;
    }

    public String getInfo() {
        return NetUtil.decodeURL(info);
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getJoindate() {
        return joindate;
    }

    public void setJoindate(String joindate) {
        this.joindate = joindate;
    }

    public String getProvinces() {
        return NetUtil.decodeURL(provinces);
    }

    public void setProvinces(String provinces) {
        this.provinces = NetUtil.encodeURL(provinces);
    }

    public String getRealname() {
        return NetUtil.decodeURL(realname);
    }

    /**
     * Stores the name URL-encoded; getRealname and setHeadLetter decode it again before use.
     */
    public void setRealname(String realname) {
        this.realname = NetUtil.encodeURL(realname);
    }

    public String getRongkey() {
        return rongkey;
    }

    public void setRongkey(String rongkey) {
        this.rongkey = rongkey;
    }

    public int getUser2id() {
        return user2id;
    }

    public void setUser2id(int user2id) {
        this.user2id = user2id;
    }

    private int userfrom;

    public int getUserfrom() {
        return userfrom;
    }

    public void setUserfrom(int userfrom) {
        this.userfrom = userfrom;
    }


    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Copies name, age, gender, group tags, rongkey, user2id and uuid from a blood reading detail.
     * The name and tags are assigned to the fields directly rather than through the setters, and
     * the age becomes text by string concatenation.
     */
    public Patient(BloodDetail bd) {
        this.realname = bd.getRealName();
        this.age = bd.getAge() + "";
        this.gender = bd.getGender();
        this.tags = bd.getGroup();
        this.rongkey = bd.getRongKey();
        this.user2id = bd.getUser2Id();
        this.uuid = bd.getUuid();
    }

    public String getAddress() {
        return NetUtil.decodeURL(address);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Applies NetUtil.decodeURL twice, undoing two layers of URL encoding.
     */
    public String getEmail() {
        return NetUtil.decodeURL(NetUtil.decodeURL(email));
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNation() {
        return NetUtil.decodeURL(nation);
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getUrgentName() {
        return NetUtil.decodeURL(urgentName);
    }

    public void setUrgentName(String urgentName) {
        this.urgentName = urgentName;
    }

    public String getUrgentPhone() {
        return NetUtil.decodeURL(urgentPhone);
    }

    public void setUrgentPhone(String urgentPhone) {
        this.urgentPhone = urgentPhone;
    }

    /**
     * Leaves every field at its default; the three address code fields and city, provinces and
     * district start as empty strings.
     */
    public Patient() {
    }

    /**
     * Builds a display label from the groupR tags in a fixed order (net, step, mb, followup,
     * much), joining the matching names through addSeparator. For example, tags [much, net] yield
     * the net name first and then the MUCH name. Returns an empty string when groupR is null or no
     * tag matches.
     */
    public String getFromProject() {
        StringBuilder temp = new StringBuilder();
        if (groupR != null) {
            if (groupR.contains("net")) {
                addSeparator(temp);
                temp.append("医联体");
            }
            if (groupR.contains("step")) {
                addSeparator(temp);
                temp.append("STEP项目组");
            }
            if (groupR.contains("mb")) {
                addSeparator(temp);
                temp.append("慢病防控");
            }
            if (groupR.contains("followup")) {
                addSeparator(temp);
                temp.append("院后随访组");
            }
            if (groupR.contains("much")) {
                addSeparator(temp);
                temp.append("MUCH项目组");
            }
        }
        return temp.toString();
    }

    /**
     * Appends the separator only when text is already present, so the first name has none in front
     * of it.
     */
    private void addSeparator(StringBuilder temp) {
        if (!TextUtils.isEmpty(temp.toString())) {
            temp.append("、");
        }
    }

    /**
     * @param subtype 1 医院，2 步道，3 MUCH
     * @return 0未使用过,1在步道,2在MUCH,3在随访,4在医联体中购买过服务，5在STEP中购买过服务,6在随访中购买过服务7在慢病中,0在微健助手但未在项目中买过
     */

    public int getUserType(int subtype) {
        // The checks are ordered and the first match wins. For subtype 1, followup beats mb, which
        // beats net, so a VIP patient with both followup and net gets 6, not 4; net alone counts
        // only for a VIP. Subtype 2 looks only at step, and subtype 3 only at much. Any other
        // subtype, a null groupR or no matching tag returns 0.
        if (groupR != null) {
            if (subtype == 1) {//随访，net，mb  全部科室
                if (groupR.contains("followup"))//随访
                {
                    if (getVip())
                        return 6;
                    else
                        return 3;
                } else if (groupR.contains("mb"))//慢病
                {
                    return 7;
                } else if (groupR.contains("net") && getVip()) {//医联体
                    return 4;
                }
            } else if (subtype == 2)//step
            {
                if (groupR.contains("step")) {
                    if (getVip())
                        return 5;
                    else
                        return 1;
                }
            } else if (subtype == 3) {//much
                if (groupR.contains("much"))
                    return 2;
            }
        }
        return 0;
    }

    /**
     * Two patients are equal when they are the same class and share user2id, whatever their other
     * fields hold.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Patient that = (Patient) obj;
        return user2id == that.user2id;
    }


    /**
     * Returns user2id, so patients that are equal by user2id also hash alike.
     */
    @Override
    public int hashCode() {
        return user2id;
    }


    public String getLastblooddata() {
        return NetUtil.decodeURL(lastblooddata);
    }

    public void setLastblooddata(String lastblooddata) {
        this.lastblooddata = lastblooddata;
    }

    public String getLastmedic() {
        return NetUtil.decodeURL(lastmedic);
    }

    public void setLastmedic(String lastmedic) {
        this.lastmedic = lastmedic;
    }

    public List<Label> getTags() {
        return tags;
    }

    public void setTags(List<Label> tags) {
        this.tags = tags;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public boolean isLetter() {
        return isLetter;
    }

    public void setIsLetter(boolean isLetter) {
        this.isLetter = isLetter;
    }

    private char headLetter;

    /**
     * 根据患者名设置首字母*
     */
    public void setHeadLetter() {
        // Derives the letter from the decoded name with PinYinUtils, so realname has to be set
        // before this is called.
        headLetter = PinYinUtils.getHeadChar(NetUtil.decodeURL(realname));
    }

    public void setHeadLetter(char headLetter) {
        this.headLetter = headLetter;
    }

    public char getHeadLetter() {
        return headLetter;
    }

    /**
     * Orders by head letter ascending, with '#' after every other letter; e.g. 'A' sorts before
     * 'B', and 'Z' before '#'. Patients with the same letter compare as 0, so a stable sort keeps
     * their existing order. A non-Patient argument throws ClassCastException.
     */
    @Override
    public int compareTo(@NonNull Object o) {
        if (o instanceof Patient) {
            Patient p = (Patient) o;
            if (getHeadLetter() == '#') {
                if (p.getHeadLetter() == '#') {
                    return 0;
                } else {
                    return 1;
                }
            } else if (p.getHeadLetter() == '#') {
                return -1;
            } else if (p.getHeadLetter() > getHeadLetter()) {
                return -1;
            } else if (p.getHeadLetter() == getHeadLetter()) {
                return 0;
            }
            return 1;
        } else {
            throw new ClassCastException();
        }
    }

    /**
     * Public selection flag that equals and hashCode do not consider.
     */
    public boolean isSelected = false;

    /**
     * 返回所在地址Id
     **/
    public Map<Integer, CdNmVo> getAddressMap() {
        // Returns null unless all three names and all three codes are non-empty. Otherwise it maps
        // key 1 to the province, 2 to the city and 3 to the county or district, each pairing the
        // code with the name. The names are passed as stored, still URL-encoded, not through the
        // decoding getters.
        if (TextUtils.isEmpty(provinces) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district) || TextUtils.isEmpty(cdAddrProv) ||
                TextUtils.isEmpty(cdAddrCity) || TextUtils.isEmpty(cdAddrCounty)) {//如果名称有为空的，说明轮询已清空所在地，所在地在医院为必填项,不给予提交
            return null;
        }
        Map<Integer, CdNmVo> addressMap = new HashMap<>();
        addressMap.put(1, new CdNmVo(cdAddrProv, provinces));
        addressMap.put(2, new CdNmVo(cdAddrCity, city));
        addressMap.put(3, new CdNmVo(cdAddrCounty, district));
        return addressMap;
    }

    /**
     * Names go through the encoding setters, while the codes and comTele are stored as given. Once
     * all six address values are non-empty, getAddressMap returns a map.
     */
    public void setEditPatientInfo(EditPatientInfo visitInfo) {
        setCity(visitInfo.addrCity);
        setDistrict(visitInfo.addrCounty);
        setProvinces(visitInfo.addrProv);
        this.cdAddrCity = visitInfo.cdAddrCity;
        this.cdAddrCounty = visitInfo.cdAddrCounty;
        this.cdAddrProv = visitInfo.cdAddrProv;
        setRealname(visitInfo.getNmPatient());
        this.comTele = visitInfo.getComTele();
    }
}
