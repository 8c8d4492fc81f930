/*
 * Tests the message centre that the bell opens, and the notices list behind it, for the alliance
 * doctor and for a doctor with no notices. The notices list is opened either from the centre's
 * category list or directly by intent, and a notice's details link opens a detail page whose text
 * is checked. Every test shares the notice rows in StandIn.SERVER.store, so each one resets the
 * read flags of n1 and n2 and removes or restores the notices it added or changed.
 */
package com.fentedex.doctor.zlg.modules.main.home.msg;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MsgCenterActivityTest {

    /** The bell opens the message centre with its unread counts; 异常通知 lists the doctor's abnormal-reading notices. */
    @Test
    public void bellShowsCountsAndTheAbnormalNotices() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        // The bell view starts the message centre; nextStarted takes that intent, and open builds
        // the activity from it.
        Screens.tap(main.findViewById(R.id.llMsg));
        MsgCenterActivity centre = Screens.open(Screens.nextStarted(main));
        String shown = Screens.visibleText(centre);
        // Each category shows its label, then its unread count, each on its own line, so the check
        // includes the newlines on both sides of the count.
        assertTrue(shown, shown.contains("报到患者\n1\n") && shown.contains("异常通知\n2\n"));

        ListView categories = centre.findViewById(R.id.lv_category);
        // The fifth category, at position 4, opens the abnormal notices; no row view is needed to
        // fire the click.
        categories.performItemClick(null, 4, 4);
        MessagesActivity notices = Screens.open(Screens.nextStarted(centre));
        shown = Screens.visibleText(notices);
        assertTrue(shown, shown.contains("患者陈阿姨血压160/100mmHg，高于正常范围") && shown.contains("患者周大伯漏服降压药一次"));
        // Both seeded notices are marked unread again, so the centre's counts checked above are
        // the same for the other tests.
        for (String id : new String[]{"n1", "n2"}) {
            StandIn.SERVER.store.find("zlgNotices", "id", id).addProperty("read", false);
        }
    }

    /** A day's abnormal-reading notice opens the patients of that day by light: 张建华's highest, 152/96, is yellow. */
    @Test
    public void anAbnormalNoticeListsItsDaysPatientsByLight() {
        ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        JsonObject notice = StandIn.SERVER.store.find("zlgNotices", "id", "n1");
        // A deep copy keeps the seeded fields, because the next line changes noticeTime on the
        // record itself.
        JsonObject kept = notice.deepCopy();
        // The notice is dated yesterday at 08:30, and the detail page lists the patients of that
        // day.
        notice.addProperty("noticeTime", java.time.LocalDate.now().minusDays(1) + " 08:30");
        try {
            MessagesActivity notices = Screens.open(new Intent(RuntimeEnvironment.getApplication(), MessagesActivity.class));
            View row = Screens.withText(notices.getWindow().getDecorView(), "患者陈阿姨血压160/100mmHg，高于正常范围");
            while (row.findViewById(R.id.tv_details) == null) row = (View) row.getParent();
            Screens.tap(row.findViewById(R.id.tv_details));
            String shown = Screens.visibleText(Screens.<BloodDetailActivity>open(Screens.nextStarted(notices)));
            // The red count must be 0 and the yellow count 1, and that one patient must show the
            // reading 152/96.
            assertTrue(shown, shown.contains("红灯（0）") && shown.contains("黄灯（1）") && shown.contains("张建华") && shown.contains("血压152/96mmHg"));
        } finally {
            // The fields are cleared and copied back into the same object, because the store keeps
            // this instance; putting a new object in its place would leave that instance
            // unchanged.
            notice.keySet().clear();
            kept.entrySet().forEach(e -> notice.add(e.getKey(), e.getValue()));
            StandIn.SERVER.store.find("zlgNotices", "id", "n2").addProperty("read", false);
        }
    }

    /** A medication notice (type 12) opens the doctor's patients on his open medication plans, with their medicines. */
    @Test
    public void aMedicationNoticeListsThePatientsOnTheDoctorsPlans() {
        // The detail page must list only the matching patient and medicine: a second patient or
        // the other drug fails the test.
        String shown = medicationNoticeDetails("zfol-n12");
        assertTrue(shown, shown.contains("张建华 男") && shown.contains("用药：苯磺酸氨氯地平片 08:00") && !shown.contains("阿司匹林") && !shown.contains("李秀英"));
    }

    /** A medication notice's patient shows his labels as his groups: 张建华 is labelled 复诊提醒. */
    @Test
    public void aMedicationNoticeShowsThePatientsGroups() {
        String shown = medicationNoticeDetails("zfol-n12g");
        assertTrue(shown, shown.contains("张建华 男") && shown.contains("复诊提醒"));
    }

    /** The text of the page that a new medication notice of the alliance doctor opens from its details link. */
    private static String medicationNoticeDetails(String noticeId) {
        // The method adds a new type-12 notice for docid z1001, dated yesterday and unread, then
        // opens its details page through the notices list. It returns that page's visible text and
        // always removes the notice and resets n1 and n2 before it returns.
        ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        JsonObject notice = new JsonObject();
        notice.addProperty("id", noticeId);
        notice.addProperty("docid", "z1001");
        notice.addProperty("type", 12);
        notice.addProperty("title", "用药提醒");
        notice.addProperty("content", "本周有患者需要关注用药");
        notice.addProperty("noticeTime", java.time.LocalDate.now().minusDays(1) + " 09:00");
        notice.addProperty("read", false);
        // The notice is added to the live rows list, so the notices screen opened next loads it.
        StandIn.SERVER.store.rows("zlgNotices").add(notice);
        try {
            MessagesActivity notices = Screens.open(new Intent(RuntimeEnvironment.getApplication(), MessagesActivity.class));
            View row = Screens.withText(notices.getWindow().getDecorView(), "本周有患者需要关注用药");
            while (row.findViewById(R.id.tv_details) == null) row = (View) row.getParent();
            Screens.tap(row.findViewById(R.id.tv_details));
            return Screens.visibleText(Screens.<MedicDetailActivity>open(Screens.nextStarted(notices)));
        } finally {
            // The same object is removed by identity, so any other notice rows stay.
            StandIn.SERVER.store.rows("zlgNotices").remove(notice);
            for (String id : new String[]{"n1", "n2"}) {
                StandIn.SERVER.store.find("zlgNotices", "id", id).addProperty("read", false);
            }
        }
    }

    /** A doctor with no notices sees the empty list's notice. */
    @Test
    public void noNoticesShowsTheEmptyList() {
        // The community doctor is logged in, and for this doctor the notices list has no rows, so
        // the empty-list view must show.
        ZlgLogin.asDoctor(ZlgLogin.COMMUNITY_DOCTOR);
        MessagesActivity notices = Screens.open(new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MessagesActivity.class));
        assertTrue(notices.findViewById(R.id.tv_empty).isShown());
    }
}
