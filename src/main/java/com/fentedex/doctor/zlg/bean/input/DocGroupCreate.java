/*
 * Request object implementing OutputBean for creating a doctor group. It pairs a group wrapper
 * holding the group name with a list of wrappers, each carrying one doctor account id. The nested
 * beans have one-argument constructors, so callers build the name and each member entry explicitly
 * before setting them here.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.interfaces.OutputBean;

import java.util.List;

public class DocGroupCreate implements OutputBean {

    /**
     * Both fields are null until their setters are called.
     */
    private DHmtcDoctorGroupBean dHmtcDoctorGroup;
    private List<BeanListBean> beanList;

    public DHmtcDoctorGroupBean getDHmtcDoctorGroup() {
        return dHmtcDoctorGroup;
    }

    public void setDHmtcDoctorGroup(DHmtcDoctorGroupBean dHmtcDoctorGroup) {
        this.dHmtcDoctorGroup = dHmtcDoctorGroup;
    }

    public List<BeanListBean> getBeanList() {
        return beanList;
    }

    public void setBeanList(List<BeanListBean> beanList) {
        this.beanList = beanList;
    }

    /**
     * Wraps only the group name, so the name sits one level below the group object.
     */
    public static class DHmtcDoctorGroupBean {
        private String nmGroupDoctor;

        public DHmtcDoctorGroupBean(String nmGroupDoctor) {
            this.nmGroupDoctor = nmGroupDoctor;
        }

        public String getNmGroupDoctor() {
            return nmGroupDoctor;
        }

        public void setNmGroupDoctor(String nmGroupDoctor) {
            this.nmGroupDoctor = nmGroupDoctor;
        }
    }

    /**
     * One entry per member, holding a single doctor account id.
     */
    public static class BeanListBean {
        private String idDoctorAccount;

        public BeanListBean(String idDoctorAccount) {
            this.idDoctorAccount = idDoctorAccount;
        }

        public String getIdDoctorAccount() {
            return idDoctorAccount;
        }

        public void setIdDoctorAccount(String idDoctorAccount) {
            this.idDoctorAccount = idDoctorAccount;
        }
    }

}
