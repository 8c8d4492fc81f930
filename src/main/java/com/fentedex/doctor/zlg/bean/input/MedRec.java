/*
 * Models one consultation record with patient info, record texts and a diagnosis list, and passes
 * it between Android components as a Parcelable. Parcelling turns the whole object into one JSON
 * string using the Gson instance from GsonUtil, and unparcelling parses that string back. Nested
 * PinfoBean, RecInfoBean and diagnosis entries therefore ride inside the JSON rather than through
 * their own parcel code. MedRec itself does not implement Serializable, so it cannot be put into
 * an Intent as a Serializable.
 */
package com.fentedex.doctor.zlg.bean.input;

import com.dallavan.examplet.doctorlibrary.bean.DiagnosisQuery;
import com.fentedex.doctor.zlg.interfaces.OutputBean;
import java.io.Serializable;
import java.util.List;

/**
 * A consultation's case record: patient, record texts and diagnoses.
 */
public class MedRec implements android.os.Parcelable, OutputBean {

    /** Travels between screens as its JSON (the editor reads it as a Parcelable). */
    public static final Creator<MedRec> CREATOR = new Creator<MedRec>() {
        // Reads exactly one string, the one writeToParcel wrote, and lets Gson build a new MedRec
        // from it. Nothing else may be written to or read from this parcel slot in between.
        @Override
        public MedRec createFromParcel(android.os.Parcel in) {
            // Fields are matched by name, so renaming or retyping a field changes the JSON written
            // and read here together. Anything Gson skips is lost on the round trip; by default
            // that includes static members such as CREATOR.
            return com.fentedex.doctor.zlg.utils.gson.GsonUtil.getGson().fromJson(in.readString(), MedRec.class);
        }

        @Override
        public MedRec[] newArray(int size) {
            // Creates the typed array Android asks for when unparcelling arrays; its slots start
            // as null.
            return new MedRec[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Serialises the whole object, nested beans and dieList included, into one JSON string.
        // The dieList elements come from DiagnosisQuery in another package, so their fields must
        // be ones Gson can write and read back.
        dest.writeString(com.fentedex.doctor.zlg.utils.gson.GsonUtil.getGson().toJson(this));
    }

    private String id;
    private String id_patient;
    private String outpNo;
    private PinfoBean pinfo;
    private RecInfoBean recInfo;
    /**
     * Holds the diagnosis entries. It is null when never set, and the getter returns this same
     * list, not a copy.
     */
    private List<DiagnosisQuery.DieListBean> dieList;
    /**
     * Defaults to false, so a record whose JSON lacks this flag reads as not editable.
     */
    private boolean dieCanEdit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId_patient() {
        return id_patient;
    }

    public void setId_patient(String id_patient) {
        this.id_patient = id_patient;
    }

    public String getOutpNo() {
        return outpNo;
    }

    public void setOutpNo(String outpNo) {
        this.outpNo = outpNo;
    }

    public PinfoBean getPinfo() {
        return pinfo;
    }

    public void setPinfo(PinfoBean pinfo) {
        this.pinfo = pinfo;
    }

    public RecInfoBean getRecInfo() {
        return recInfo;
    }

    public void setRecInfo(RecInfoBean recInfo) {
        this.recInfo = recInfo;
    }

    public List<DiagnosisQuery.DieListBean> getDieList() {
        return dieList;
    }

    public void setDieList(List<DiagnosisQuery.DieListBean> dieList) {
        this.dieList = dieList;
    }

    public boolean isDieCanEdit() {
        return dieCanEdit;
    }

    public void setDieCanEdit(boolean dieCanEdit) {
        this.dieCanEdit = dieCanEdit;
    }

    /**
     * Patient details as three strings; sexAge is one combined string and is not split here. The
     * class is Serializable, yet inside a MedRec parcel it is written as part of the JSON.
     */
    public static class PinfoBean implements Serializable {
        private String nmPatient;
        private String phone;
        private String sexAge;

        public String getNmPatient() {
            return nmPatient;
        }

        public void setNmPatient(String nmPatient) {
            this.nmPatient = nmPatient;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSexAge() {
            return sexAge;
        }

        public void setSexAge(String sexAge) {
            this.sexAge = sexAge;
        }
    }

    /**
     * The record texts. Besides riding in MedRec's JSON, this class can be parcelled on its own,
     * and then it goes through Java serialization rather than Gson.
     */
    public static class RecInfoBean implements Serializable, android.os.Parcelable {
        private String desProb;
        private String desCurDie;
        private String desHistDie;
        private String desHistFml;
        private String desHistPsn;
        private String desMedExam;
        private String desOrds;
        private String desGds;

        public String getDesProb() {
            return desProb;
        }

        public void setDesProb(String desProb) {
            this.desProb = desProb;
        }

        public String getDesCurDie() {
            return desCurDie;
        }

        public void setDesCurDie(String desCurDie) {
            this.desCurDie = desCurDie;
        }

        public String getDesHistDie() {
            return desHistDie;
        }

        public void setDesHistDie(String desHistDie) {
            this.desHistDie = desHistDie;
        }

        public String getDesHistFml() {
            return desHistFml;
        }

        public void setDesHistFml(String desHistFml) {
            this.desHistFml = desHistFml;
        }

        public String getDesHistPsn() {
            return desHistPsn;
        }

        public void setDesHistPsn(String desHistPsn) {
            this.desHistPsn = desHistPsn;
        }

        public String getDesMedExam() {
            return desMedExam;
        }

        public void setDesMedExam(String desMedExam) {
            this.desMedExam = desMedExam;
        }

        public String getDesOrds() {
            return desOrds;
        }

        public void setDesOrds(String desOrds) {
            this.desOrds = desOrds;
        }

        public String getDesGds() {
            return desGds;
        }

        public void setDesGds(String desGds) {
            this.desGds = desGds;
        }

        /** Parcelled as its Serializable form. */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            // Java serialization covers every non-transient field, all of them Strings now. Adding
            // a field of a non-serializable type would make this write fail.
            dest.writeSerializable(this);
        }

        public static final Creator<RecInfoBean> CREATOR = new Creator<RecInfoBean>() {
            @Override
            public RecInfoBean createFromParcel(android.os.Parcel in) {
                // Casts whatever writeSerializable stored. This read must stay paired with that
                // single write; a parcel written by other code would fail the cast.
                return (RecInfoBean) in.readSerializable();
            }

            @Override
            public RecInfoBean[] newArray(int size) {
                return new RecInfoBean[size];
            }
        };
    }
}
