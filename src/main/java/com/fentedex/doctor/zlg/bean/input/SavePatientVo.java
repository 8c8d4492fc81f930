package com.fentedex.doctor.zlg.bean.input;

import com.fentedex.doctor.zlg.interfaces.OutputBean;
import java.io.Serializable;

/**
 * A patient being added: the form's values as the save API takes them.
 */
public class SavePatientVo implements Serializable, OutputBean {
    public String idPatientAccount;
    public String nmPatient;
    public String cdSex;
    public long bod;
    public String idCert;
    public String comTele;
    public String bHigh;
    public String bLow;
    public String hRate;
    public String cdAddrProv;
    public String addrProv;
    public String cdAddrCity;
    public String addrCity;
    public String cdAddrCounty;
    public String addrCounty;

    /** The birth date as yyyy-MM-dd, or "" when none is set. */
    public String getBod() {
        return bod == 0 ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date(bod));
    }

    /** Whether the patient's address came with its region codes, so the codes can be reused. */
    public boolean isLoad() {
        return known(cdAddrProv) && known(cdAddrCity) && known(cdAddrCounty);
    }

    /** Province, city and county, the unknown ones left out. */
    public String getTextAddress() {
        StringBuilder sb = new StringBuilder();
        for (String s : new String[]{addrProv, addrCity, addrCounty}) {
            if (known(s)) {
                sb.append(s);
            }
        }
        return sb.toString();
    }

    private static boolean known(String s) {
        return s != null && !s.isEmpty() && !"null".equals(s) && !"-1".equals(s);
    }
}
