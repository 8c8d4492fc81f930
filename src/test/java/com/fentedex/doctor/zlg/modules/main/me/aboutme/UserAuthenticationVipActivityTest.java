/*
 * Tests the VIP certification flow for doctor z1204. meTab makes the doctor certified by writing
 * idStatus 2, the given fgCertify, an ID number and one stored file each under yszgz and yszcz,
 * and only then logs in. With fgCertify 0 the badge leads to the VIP form; with 9 it leads to the
 * status page with a refusal reason. The row is copied per test instance and restored in place by
 * the After method.
 */
package com.fentedex.doctor.zlg.modules.main.me.aboutme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserAuthenticationVipActivityTest {

    /** 孙医生, here a certified doctor (idStatus 2) whose ID number and papers are kept. */
    private final JsonObject doctor = StandIn.SERVER.store.find("zlgDoctors", "docid", "z1204");
    /**
     * The copy is taken as each test instance is built, before meTab changes the row.
     */
    private final JsonObject kept = doctor.deepCopy();

    @After
    public void putTheDoctorBack() {
        doctor.keySet().clear();
        kept.entrySet().forEach(field -> doctor.add(field.getKey(), field.getValue()));
    }

    /**
     * The fields are written before logging in, so the screens opened afterwards read them;
     * tapping ivAuth last leaves the opened screen for the caller to check.
     */
    private MainActivity meTab(String fgCertify) {
        doctor.addProperty("idStatus", 2);
        doctor.addProperty("fgCertify", fgCertify);
        doctor.addProperty("idCert", "330106198506123013");
        for (String papers : new String[]{"yszgz", "yszcz"}) {
            JsonArray one = new JsonArray();
            JsonObject paper = new JsonObject();
            // Each paper key gets a one-element array whose flStore is a relative path, for
            // example DocAudit/yszcz1204.jpg for yszcz.
            paper.addProperty("flStore", "DocAudit/" + papers + "1204.jpg");
            one.add(paper);
            doctor.add(papers, one);
        }
        MainActivity main = ZlgLogin.asDoctor("13900001204");
        ((RadioButton) main.findViewById(R.id.rb_me)).setChecked(true);
        Screens.idle();
        Screens.tap(main.findViewById(R.id.ivAuth));
        return main;
    }

    /** The +V badge opens the VIP form with the kept papers; submitting it keeps them and puts the certification in review. */
    @Test
    public void submittedCertificationIsKeptForReview() {
        MainActivity main = meTab("0");
        UserAuthenticationVipActivity vip = ZlgScreens.opened(UserAuthenticationVipActivity.class, main);
        // Submitting without changes sends the kept papers back.
        Screens.tap(vip.findViewById(R.id.btuSave));
        CertificationStatusActivity status = ZlgScreens.opened(CertificationStatusActivity.class, vip);
        assertTrue(Screens.visibleText(status), Screens.visibleText(status).contains("认证中"));
        // fgCertify moves from 0 to 1, the state the status page shows as in progress.
        assertEquals("1", doctor.get("fgCertify").getAsString());
        String paper = doctor.getAsJsonArray("yszcz").get(0).getAsJsonObject().get("flStore").getAsString();
        // endsWith allows a prefix in front of the kept relative path after the save.
        assertTrue(paper, paper.endsWith("/DocAudit/yszcz1204.jpg"));
    }

    /** A refused certification: the badge opens the status page with the kept reason, and 重新认证 opens the VIP form. */
    @Test
    public void refusedCertificationShowsItsReasonAndOffersTheFormAgain() {
        // A reason code and a free-text note; the status page shows a label for the code, then the
        // note after a line break.
        doctor.addProperty("cdAdtfalreas", "01");
        doctor.addProperty("refuseDes", "执业证照片模糊");
        MainActivity main = meTab("9");
        CertificationStatusActivity status = ZlgScreens.opened(CertificationStatusActivity.class, main);
        String shown = Screens.visibleText(status);
        assertTrue(shown, shown.contains("认证失败") && shown.contains("证件照片不清晰\n执业证照片模糊"));
        Screens.tap(status.findViewById(R.id.btnReAuth));
        assertEquals(UserAuthenticationVipActivity.class.getName(), Screens.nextStarted(status).getComponent().getClassName());
    }
}
