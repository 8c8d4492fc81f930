/*
 * Holds one item record as a flat set of text, integer and decimal fields with getters and
 * setters, and lets it cross Android component boundaries as a Parcelable. writeToParcel flattens
 * the fields into a Parcel in a fixed sequence, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in that same sequence, so the two lists form one contract. Gson
 * can also fill the object from JSON, where quanPkgunit accepts a second key. SignBean in this
 * package copies a subset of these values into a smaller object.
 */
package com.dallavan.examplet.doctorlibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ItemsBean implements Parcelable {

    
    /**
     * Most String fields start as an empty string, so a newly built item returns "" rather than
     * null from its getters; these initializers hold only on the no-argument path, since the
     * Parcel constructor overwrites each field with whatever was written, null included.
     */
    private String cd ="";
    
    private String naPdUnitInvt ="";
    
    private String sdPdtpText ="";
    
    private String sdPdtp ="";
    
    private String desSpec ="";
    
    private String py ="";
    
    private int fgActive;
    
    private String idSrv ="";
    
    /**
     * Unlike its neighbours, wb has no initializer and stays null until set.
     */
    private String wb;
    
    private String naPdunitSale ="";
    
    private double priUnitSale;
    
    private double cnFactorBasSale;
    
    private String idOrgFac ="";
    
    private int cnFactorBasInvt;
    
    private String idPdpri ="";

    
    private String na ="";
    
    private double priUnitBas;
    
    private String naPdunitBas ="";
    
    private String instr ="";
    
    private double cnFactorBasMed;
    
    private String naUnitSrvMed ="";
    
    private String idBdmd ="";
    
    private String idPd ="";
    
    private String idTet ="";

    
    /**
     * Exposed only through a getter, so it gets a value from the Parcel constructor or from
     * reflective deserialization.
     */
    private String idOrgFacText ="";
    
    private int cnDaysMedord;
    
    private String idFreqcaMedord ="";
    
    private String idUsgeMedord ="";
    
    private String note ="";
    
    private double quanPdOrd;
    
    /**
     * Gson writes this field under the key quanPkgunit but on reading also accepts quanUnitSrvMed,
     * so payloads using either name land here.
     */
    @SerializedName(value = "quanPkgunit",alternate = "quanUnitSrvMed")
    private double quanPkgunit;
    
    
    /**
     * Starts at 0 for new items; SignBean keeps its own saveType and does not copy this one.
     */
    private int saveType = 0;

    /**
     * This field and the four String fields after it have no initializer, so their getters return
     * null until a setter, the Parcel constructor or deserialization fills them; SignBean reads
     * idUsgeDef and idFreqcaDef and may therefore receive null.
     */
    private String  usgeMedord;

    private String  des;

    private String idSdPdtp;

    private String idUsgeDef;

    private String idFreqcaDef;
    
    /**
     * fgPois has a getter but no setter, so outside this class it is filled only by the Parcel
     * constructor or by a reflective reader such as Gson.
     */
    private int fgPois;
    private double quanUnitSrvMedMax;

    public double getQuanUnitSrvMedMax() {
        return quanUnitSrvMedMax;
    }

    public void setQuanUnitSrvMedMax(double quanUnitSrvMedMax) {
        this.quanUnitSrvMedMax = quanUnitSrvMedMax;
    }

    public int getFgPois() {
        return fgPois;
    }

    public String getIdOrgFacText() {
        return idOrgFacText;
    }

    /**
     * Leaves every field at its declared initializer: empty strings, zero numbers, and null for
     * the uninitialized Strings. Gson calls a no-argument constructor when one exists, so keys
     * missing from the JSON keep these defaults.
     */
    public ItemsBean() {
    }

    public void setCd(String cd) {
        this.cd = cd;
    }

    public void setNaPdUnitInvt(String naPdUnitInvt) {
        this.naPdUnitInvt = naPdUnitInvt;
    }

    public void setSdPdtpText(String sdPdtpText) {
        this.sdPdtpText = sdPdtpText;
    }

    public void setSdPdtp(String sdPdtp) {
        this.sdPdtp = sdPdtp;
    }

    public void setDesSpec(String desSpec) {
        this.desSpec = desSpec;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public void setFgActive(int fgActive) {
        this.fgActive = fgActive;
    }

    public void setIdSrv(String idSrv) {
        this.idSrv = idSrv;
    }

    public void setWb(String wb) {
        this.wb = wb;
    }

    public void setNaPdunitSale(String naPdunitSale) {
        this.naPdunitSale = naPdunitSale;
    }

    public void setPriUnitSale(double priUnitSale) {
        this.priUnitSale = priUnitSale;
    }

    public void setCnFactorBasSale(double cnFactorBasSale) {
        this.cnFactorBasSale = cnFactorBasSale;
    }

    public void setIdOrgFac(String idOrgFac) {
        this.idOrgFac = idOrgFac;
    }

    public void setCnFactorBasInvt(int cnFactorBasInvt) {
        this.cnFactorBasInvt = cnFactorBasInvt;
    }

    public void setIdPdpri(String idPdpri) {
        this.idPdpri = idPdpri;
    }

    public void setNa(String na) {
        this.na = na;
    }

    public void setNaPdunitBas(String naPdunitBas) {
        this.naPdunitBas = naPdunitBas;
    }

    public void setInstr(String instr) {
        this.instr = instr;
    }

    public void setCnFactorBasMed(double cnFactorBasMed) {
        this.cnFactorBasMed = cnFactorBasMed;
    }

    public void setNaUnitSrvMed(String naUnitSrvMed) {
        this.naUnitSrvMed = naUnitSrvMed;
    }

    public void setIdBdmd(String idBdmd) {
        this.idBdmd = idBdmd;
    }

    public void setIdPd(String idPd) {
        this.idPd = idPd;
    }

    public void setIdTet(String idTet) {
        this.idTet = idTet;
    }

    public void setCnDaysMedord(int cnDaysMedord) {
        this.cnDaysMedord = cnDaysMedord;
    }

    public void setIdFreqcaMedord(String idFreqcaMedord) {
        this.idFreqcaMedord = idFreqcaMedord;
    }

    public void setIdUsgeMedord(String idUsgeMedord) {
        this.idUsgeMedord = idUsgeMedord;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setQuanPdOrd(double quanPdOrd) {
        this.quanPdOrd = quanPdOrd;
    }

    public void setQuanPkgunit(double quanPkgunit) {
        this.quanPkgunit = quanPkgunit;
    }

    public void setSaveType(int saveType) {
        this.saveType = saveType;
    }

    public void setUsgeMedord(String usgeMedord) {
        this.usgeMedord = usgeMedord;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setIdSdPdtp(String idSdPdtp) {
        this.idSdPdtp = idSdPdtp;
    }

    public void setIdUsgeDef(String idUsgeDef) {
        this.idUsgeDef = idUsgeDef;
    }

    public void setIdFreqcaDef(String idFreqcaDef) {
        this.idFreqcaDef = idFreqcaDef;
    }

    public String getCd() {
        return cd;
    }

    public String getNaPdUnitInvt() {
        return naPdUnitInvt;
    }

    public String getSdPdtpText() {
        return sdPdtpText;
    }

    public String getSdPdtp() {
        return sdPdtp;
    }

    public String getDesSpec() {
        return desSpec;
    }

    public String getPy() {
        return py;
    }

    public int getFgActive() {
        return fgActive;
    }

    public String getIdSrv() {
        return idSrv;
    }

    public String getWb() {
        return wb;
    }

    public String getNaPdunitSale() {
        return naPdunitSale;
    }

    public double getPriUnitSale() {
        return priUnitSale;
    }

    public double getCnFactorBasSale() {
        return cnFactorBasSale;
    }

    public String getIdOrgFac() {
        return idOrgFac;
    }

    public int getCnFactorBasInvt() {
        return cnFactorBasInvt;
    }

    public String getIdPdpri() {
        return idPdpri;
    }

    public String getNa() {
        return na;
    }

    public double getPriUnitBas() {
        return priUnitBas;
    }

    public String getNaPdunitBas() {
        return naPdunitBas;
    }

    public String getInstr() {
        return instr;
    }

    public double getCnFactorBasMed() {
        return cnFactorBasMed;
    }

    public String getNaUnitSrvMed() {
        return naUnitSrvMed;
    }

    public String getIdBdmd() {
        return idBdmd;
    }

    public String getIdPd() {
        return idPd;
    }

    public String getIdTet() {
        return idTet;
    }

    public int getCnDaysMedord() {
        return cnDaysMedord;
    }

    public String getIdFreqcaMedord() {
        return idFreqcaMedord;
    }

    public String getIdUsgeMedord() {
        return idUsgeMedord;
    }

    public String getNote() {
        return note;
    }

    public double getQuanPdOrd() {
        return quanPdOrd;
    }

    /**
     * Narrows quanPdOrd by a plain cast, which truncates toward zero: 2.9 gives 2, -1.5 gives -1,
     * NaN gives 0, and values beyond the int range clamp to Integer.MAX_VALUE or
     * Integer.MIN_VALUE. The stored double is unchanged.
     */
    public int getQuanPdOrdInt() {
        return (int) quanPdOrd;
    }

    public double getQuanPkgunit() {
        return quanPkgunit;
    }

    public int getSaveType() {
        return saveType;
    }

    public String getUsgeMedord() {
        return usgeMedord;
    }

    public String getDes() {
        return des;
    }

    public String getIdSdPdtp() {
        return idSdPdtp;
    }

    public String getIdUsgeDef() {
        return idUsgeDef;
    }

    public String getIdFreqcaDef() {
        return idFreqcaDef;
    }

    /**
     * Returns 0 because the Parcel carries only strings, ints and doubles, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 39 fields in declaration order, choosing writeString, writeInt or writeDouble by
     * field type; flags is ignored. The Parcel stores values by position with no names, so a field
     * added, removed or moved here must change at the same place in ItemsBean(Parcel), or every
     * later read picks up the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cd);
        dest.writeString(this.naPdUnitInvt);
        dest.writeString(this.sdPdtpText);
        dest.writeString(this.sdPdtp);
        dest.writeString(this.desSpec);
        dest.writeString(this.py);
        dest.writeInt(this.fgActive);
        dest.writeString(this.idSrv);
        dest.writeString(this.wb);
        dest.writeString(this.naPdunitSale);
        dest.writeDouble(this.priUnitSale);
        dest.writeDouble(this.cnFactorBasSale);
        dest.writeString(this.idOrgFac);
        // cnFactorBasInvt is an int while the other factor fields are doubles, so it goes through
        // writeInt and must be read back with readInt at this position to keep later values
        // aligned.
        dest.writeInt(this.cnFactorBasInvt);
        dest.writeString(this.idPdpri);
        dest.writeString(this.na);
        dest.writeDouble(this.priUnitBas);
        dest.writeString(this.naPdunitBas);
        dest.writeString(this.instr);
        dest.writeDouble(this.cnFactorBasMed);
        dest.writeString(this.naUnitSrvMed);
        dest.writeString(this.idBdmd);
        dest.writeString(this.idPd);
        dest.writeString(this.idTet);
        dest.writeString(this.idOrgFacText);
        dest.writeInt(this.cnDaysMedord);
        dest.writeString(this.idFreqcaMedord);
        dest.writeString(this.idUsgeMedord);
        dest.writeString(this.note);
        dest.writeDouble(this.quanPdOrd);
        dest.writeDouble(this.quanPkgunit);
        dest.writeInt(this.saveType);
        dest.writeString(this.usgeMedord);
        dest.writeString(this.des);
        dest.writeString(this.idSdPdtp);
        dest.writeString(this.idUsgeDef);
        dest.writeString(this.idFreqcaDef);
        dest.writeInt(this.fgPois);
        dest.writeDouble(quanUnitSrvMedMax);
    }

    /**
     * Reads the 39 values in exactly the order writeToParcel wrote them; each read advances the
     * Parcel position, so one mismatch in order or type shifts every following field. Strings
     * written as null come back null, not as the empty-string defaults.
     */
    protected ItemsBean(Parcel in) {
        this.cd = in.readString();
        this.naPdUnitInvt = in.readString();
        this.sdPdtpText = in.readString();
        this.sdPdtp = in.readString();
        this.desSpec = in.readString();
        this.py = in.readString();
        this.fgActive = in.readInt();
        this.idSrv = in.readString();
        this.wb = in.readString();
        this.naPdunitSale = in.readString();
        this.priUnitSale = in.readDouble();
        this.cnFactorBasSale = in.readDouble();
        this.idOrgFac = in.readString();
        this.cnFactorBasInvt = in.readInt();
        this.idPdpri = in.readString();
        this.na = in.readString();
        this.priUnitBas = in.readDouble();
        this.naPdunitBas = in.readString();
        this.instr = in.readString();
        this.cnFactorBasMed = in.readDouble();
        this.naUnitSrvMed = in.readString();
        this.idBdmd = in.readString();
        this.idPd = in.readString();
        this.idTet = in.readString();
        this.idOrgFacText = in.readString();
        this.cnDaysMedord = in.readInt();
        this.idFreqcaMedord = in.readString();
        this.idUsgeMedord = in.readString();
        this.note = in.readString();
        this.quanPdOrd = in.readDouble();
        this.quanPkgunit = in.readDouble();
        this.saveType = in.readInt();
        this.usgeMedord = in.readString();
        this.des = in.readString();
        this.idSdPdtp = in.readString();
        this.idUsgeDef = in.readString();
        this.idFreqcaDef = in.readString();
        this.fgPois = in.readInt();
        this.quanUnitSrvMedMax = in.readDouble();
    }

    /**
     * Android finds this public static field by the name CREATOR when rebuilding an ItemsBean from
     * a Parcel, for example from an Intent extra or Bundle; renaming it breaks that lookup.
     */
    public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
        @Override
        public ItemsBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes exactly the values one
            // writeToParcel call produced.
            return new ItemsBean(source);
        }

        @Override
        public ItemsBean[] newArray(int size) {
            // Returns an array of the requested length with every slot null, for the framework to
            // fill when unparcelling arrays.
            return new ItemsBean[size];
        }
    };

    public void setPriUnitBas(double priUnitBas) {
        this.priUnitBas = priUnitBas;
    }
}
