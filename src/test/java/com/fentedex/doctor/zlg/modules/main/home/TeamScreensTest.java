/*
 * Logs in an alliance or community doctor and opens team, teaching and chat screens. Some are
 * opened by tapping home tiles, others through fromHome, which builds the intent a tile would.
 * Checks read visibleText, which is also the failure message where given, and the StandIn.SERVER
 * store to see what was listed or written. The store is shared by all tests, so tests that add
 * rows clear them afterwards. Tests that change seeded rows put them back in finally, at their
 * first index where list order matters.
 */
package com.fentedex.doctor.zlg.modules.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.home.chatgroup.ChatGroupRecordActivity;
import com.fentedex.doctor.zlg.modules.main.home.group.AddDocTeamActivity;
import com.fentedex.doctor.zlg.modules.main.home.group.DocTeamMtaActivity;
import com.fentedex.doctor.zlg.modules.main.home.group.RecommendJoinGroupActivity;
import com.fentedex.doctor.zlg.modules.main.home.recommend.RecommendListActivity;
import com.fentedex.doctor.zlg.modules.main.home.specification.SpecificationActivity;
import com.fentedex.doctor.zlg.modules.main.home.statistics.activity.DataStatisticsActivity;
import com.fentedex.doctor.zlg.modules.main.homeworld.dochome.EduDetailActivity;
import com.fentedex.doctor.zlg.modules.main.homeworld.dochome.MyStarEduActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;

/** The older version's team and teaching screens, opened after its login as its home opens them. */
@RunWith(RobolectricTestRunner.class)
public class TeamScreensTest {

    /** Starts the screen with the extras its home tile gives it. */
    private static Activity fromHome(MainActivity main, Class<? extends Activity> screen, String... extras) {
        // The extras come in name, value pairs: extras[i] is the key and extras[i+1] its value, so
        // "idGroup", "g1" puts idGroup=g1. The count must be even.
        Intent intent = new Intent(main, screen);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        // The opened activity is returned as Activity; callers cast it to the screen they asked
        // for.
        return Screens.open(intent);
    }



    /** The community home's questionnaire tile lists the questionnaires; one opens its page. */
    @Test
    public void questionnairesAreListedAndOneOpensItsPage() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.COMMUNITY_DOCTOR);
        // Tapping the questionnaire tile starts the list, which is opened from the next started
        // intent.
        Screens.tap(main.findViewById(R.id.ll_inquiry_form));
        Activity list = Screens.open(Screens.nextStarted(main));
        String shown = Screens.visibleText(list);
        assertTrue(shown, shown.contains("问诊表") && shown.contains("服药依从性问卷"));

        ListView rows = list.findViewById(R.id.lv_interrogation_table);
        // getChildAt(1) is the row view at position 1 because the list sits at its top. Position 1
        // is the second questionnaire, whose page is 2.html.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        Activity details = Screens.open(Screens.nextStarted(list));
        assertEquals("https://cdn.healthapp.example/zlg/questionnaire/2.html",
                shadowOf((WebView) details.findViewById(R.id.wv_interrogation_table_details)).getLastLoadedUrl());
    }

    /** The community home's teaching material tile lists the materials; one opens its page to read. */
    @Test
    public void teachingMaterialsAreListedAndOneOpensItsPage() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.COMMUNITY_DOCTOR);
        Screens.tap(main.findViewById(R.id.ll_book_data));
        Activity list = Screens.open(Screens.nextStarted(main));
        assertTrue(Screens.visibleText(list), Screens.visibleText(list).contains("认识高血压"));

        // tapRow finds the row by its text, so the material's place in the list does not matter.
        ZlgScreens.tapRow(list, "低盐饮食指导");
        Activity details = Screens.open(Screens.nextStarted(list));
        assertEquals("https://cdn.healthapp.example/zlg/material/2.html",
                shadowOf((WebView) details.findViewById(R.id.wv_teaching_materials_details)).getLastLoadedUrl());
    }

    /** The community home's BP tiles: the team's measuring frequency counts the month's weeks; the control rate adds the month's average. */
    @Test
    public void bpFrequencyCountsEachWeekAndControlRateAddsTheMonth() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.COMMUNITY_DOCTOR);
        Screens.tap(main.findViewById(R.id.ll_bp_measu));
        String shown = Screens.visibleText(Screens.open(Screens.nextStarted(main)));
        // The first week begins on the first of this month, shown as MM.dd: substring(5) drops the
        // year and its dash from the ISO date, and '-' becomes '.'.
        String firstWeek = LocalDate.now().withDayOfMonth(1).toString().substring(5).replace('-', '.');
        assertTrue(shown, shown.contains("（总人数：3）") && shown.contains("第一周\n" + firstWeek));

        // main stays open after the first screen, so its next tile is tapped on the same login.
        Screens.tap(main.findViewById(R.id.ll_bp_control));
        shown = Screens.visibleText(Screens.open(Screens.nextStarted(main)));
        assertTrue(shown, shown.contains("常规降压\n（2人）") && shown.contains("月平均"));
    }

    /** A doctor types a team's code, applies as a member, and finds the application among his own until he revokes it. */
    @Test
    public void applyingToATeamByItsCodeIsListedUntilRevoked() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        AddDocTeamActivity add = (AddDocTeamActivity) fromHome(main, AddDocTeamActivity.class);
        ((EditText) add.findViewById(R.id.et_doc_code)).setText("33010002");
        // Typing the code looks the team up; idle lets that finish before the leader and centre
        // are read.
        Screens.idle();
        assertTrue(Screens.visibleText(add), Screens.visibleText(add).contains("孙医生 西湖区分中心"));
        // The member-centre picker is opened and its first group expanded before the application
        // is submitted.
        Screens.tap(add.findViewById(R.id.ll_select_mta));
        ((ExpandableListView) add.findViewById(R.id.celv_content)).expandGroup(0);
        Screens.tap(add.findViewById(R.id.tv_submit_code));
        assertTrue(Screens.visibleText(ShadowDialog.getLatestDialog()).contains("申请已提交成功"));

        // tv_right opens the doctor's own applications.
        Screens.tap(add.findViewById(R.id.tv_right));
        Activity applies = Screens.open(Screens.nextStarted(add));
        String shown = Screens.visibleText(applies);
        assertTrue(shown, shown.contains("团队成员") && shown.contains("西湖区分中心"));
        // Revoking asks for confirmation, and the dialog's 确认 button is found by its text.
        Screens.tap(applies.findViewById(R.id.btn_cancel));
        Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        assertTrue(ShadowToast.showedToast("撤销成功"));
        // After revoking, no team request with idDocReq z1001 is left in the store.
        assertTrue(StandIn.SERVER.store.where("zlgTeamRequests", r -> "z1001".equals(r.get("idDocReq").getAsString())).isEmpty());
    }

    /** A doctor outside any team taps the team tile, is recommended the team of his hospital and applies to it as a member. */
    @Test
    public void doctorOutsideATeamIsRecommendedHisHospitalsTeam() {
        // The waiting request of t1 is taken out and its index kept, so finally can put it back
        // where it was.
        List<JsonObject> requests = StandIn.SERVER.store.rows("zlgTeamRequests");
        JsonObject waiting = StandIn.SERVER.store.find("zlgTeamRequests", "idDoctorReq", "t1");
        int at = requests.indexOf(waiting);
        requests.remove(waiting);
        // A team gzu3 at the doctor's hospital is added for the recommendation to find, and it is
        // removed again in finally.
        JsonObject team = JsonParser.parseString("{'idGroup':'gzu3','cdGroup':'HZYY','nmGroup':'杭一团队','idItemView':'v1','idPi':'z1204','idDocAudit':'y1204',"
                + "'nmPi':'孙医生','nmOrgPi':'杭州市第一医院','nbCode':'33010093','parent':'g1'}").getAsJsonObject();
        StandIn.SERVER.store.rows("zlgTeams").add(team);
        try {
            MainActivity main = ZlgLogin.asDoctor(ZlgLogin.COMMUNITY_DOCTOR);
            Screens.tap(main.findViewById(R.id.ll_doctor_team));
            RecommendJoinGroupActivity recommend = Screens.open(Screens.nextStarted(main));
            String shown = Screens.visibleText(recommend);
            assertTrue(shown, shown.contains("杭一团队") && shown.contains("（杭州市第一医院）"));
            // cbLeader is disabled, so the application goes in as a member.
            assertFalse(recommend.findViewById(R.id.cbLeader).isEnabled());

            Screens.tap(recommend.findViewById(R.id.tvSubmit));
            assertTrue(Screens.visibleText(ShadowDialog.getLatestDialog()).contains("申请已提交成功"));
            // Exactly one request from z1002 to gzu3 is stored.
            assertEquals(1, StandIn.SERVER.store.where("zlgTeamRequests",
                    r -> "z1002".equals(r.get("idDocReq").getAsString()) && "gzu3".equals(r.get("idGroupReq").getAsString())).size());
        } finally {
            // removeIf clears the new request even if a check failed, then t1's request goes back
            // at its old index.
            requests.removeIf(r -> "gzu3".equals(r.get("idGroupReq").getAsString()));
            requests.add(at, waiting);
            StandIn.SERVER.store.rows("zlgTeams").remove(team);
        }
    }

    /** 周医生 of another project asks by the code alone to join its team as a member, kept for its leader; a code of no team does not match. */
    @Test
    public void anotherProjectJoinsTheTeamOfTheCode() {
        // This login's requests are stored under idDocReq z2002, which finally removes.
        MainActivity main = ZlgLogin.asDoctor("13900002002");
        AddDocTeamActivity add = (AddDocTeamActivity) fromHome(main, AddDocTeamActivity.class);
        try {
            ((EditText) add.findViewById(R.id.et_doc_code)).setText("33019999");
            // Idle lets the code lookup run. 33019999 matches no team, so submitting is refused
            // with a mismatch toast.
            Screens.idle();
            Screens.tap(add.findViewById(R.id.ll_select_step));
            Screens.tap(add.findViewById(R.id.tv_submit_code));
            assertTrue(ShadowToast.showedToast("团队识别码不匹配"));

            ((EditText) add.findViewById(R.id.et_doc_code)).setText("33010002");
            Screens.idle();
            Screens.tap(add.findViewById(R.id.ll_select_step));
            Screens.tap(add.findViewById(R.id.tv_submit_code));
            assertTrue(Screens.visibleText(ShadowDialog.getLatestDialog()).contains("申请已提交成功"));
            // Group, auditor, role and fgAdt are joined into one string, so one assertEquals
            // checks all four: g2, y2001, 1 and 1.
            com.google.gson.JsonObject request = StandIn.SERVER.store.find("zlgTeamRequests", "idDocReq", "z2002");
            assertEquals("g2 y2001 1 1", request.get("idGroupReq").getAsString() + " " + request.get("idDocAudit").getAsString()
                    + " " + request.get("docRole").getAsString() + " " + request.get("fgAdt").getAsString());
        } finally {
            // finally removes every request from z2002, so a rerun or later test starts with none.
            StandIn.SERVER.store.rows("zlgTeamRequests").removeIf(r -> "z2002".equals(r.get("idDocReq").getAsString()));
        }
    }

    /** A centre leader's card, as the home's scan hands it on: his team's code is filled in and the team shown. */
    @Test
    public void scannedLeadersCardFindsHisTeam() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        // pageType 1 with QRContent is what the scan hands on. The screen takes docid z2001 from
        // the link and fills in his team's code.
        AddDocTeamActivity add = Screens.open(new Intent(main, AddDocTeamActivity.class).putExtra("pageType", 1)
                .putExtra("QRContent", "https://service-one.example/doctor/mobile/public/qrCode?docid=z2001"));
        assertEquals("33010002", ((EditText) add.findViewById(R.id.et_doc_code)).getText().toString());
        assertTrue(Screens.visibleText(add), Screens.visibleText(add).contains("孙医生 西湖区分中心"));
    }

    /** The doctor's team lists its members and its member centre with how many doctors it has. */
    @Test
    public void teamShowsItsMembersAndCentres() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        // Each pair after the class becomes an extra of the intent, as the tile would pass it.
        String shown = Screens.visibleText(fromHome(main, DocTeamMtaActivity.class, "idDoctor", "-1", "idGroup", "g1", "nmGroup", "浙江医联体"));
        assertTrue(shown, shown.contains("周医生") && shown.contains("西湖区分中心") && shown.contains("1人"));
    }


    /** Standard measurement counts the doctor's patients; the one-tap reminder goes out once a day. */
    @Test
    public void standardMeasurementRemindsThePatientsBelowStandardOnceADay() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        Activity list = fromHome(main, SpecificationActivity.class);
        String shown = Screens.visibleText(list);
        // The three counts and the button's text come one per line in the visible text.
        assertTrue(shown, shown.contains("3人\n2人\n1人\n一键提醒规范测量") && shown.contains("周立群"));

        // tv_confirm reminds the one patient below standard and is disabled afterwards, keeping
        // the once-a-day rule on this screen.
        Screens.tap(list.findViewById(R.id.tv_confirm));
        assertTrue(ShadowToast.showedToast("已提醒1位患者规范测量血压"));
        assertFalse(list.findViewById(R.id.tv_confirm).isEnabled());
        // The reminder rows are cleared so later tests can remind again on the same day.
        StandIn.SERVER.store.rows("zlgMeasureReminders").clear();
    }

    /** The recommendations list their goods with prices. */
    @Test
    public void recommendationsListTheirGoods() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        String shown = Screens.visibleText(fromHome(main, RecommendListActivity.class));
        // Name and price sit on adjacent lines, so the pair is matched with a newline between.
        assertTrue(shown, shown.contains("电子血压计（上臂式）\n¥199.00") && shown.contains("低钠盐（400g×2）"));
    }

    /** The QR button of the alliance home shows the doctor's card with his team's code. */
    @Test
    public void qrCardShowsTheTeamCodeOfItsLeader() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        // llQr is on the alliance home; the card shows the team code of its leader.
        Screens.tap(main.findViewById(R.id.llQr));
        Activity card = Screens.open(Screens.nextStarted(main));
        String shown = Screens.visibleText(card);
        assertTrue(shown, shown.contains("邀请同行") && shown.contains("33010001"));
    }

    /** An article is praised and starred, and the starred ones list it. */
    @Test
    public void articlesArePraisedAndStarredAndTheStarredOnesListThem() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        Intent open = new Intent(main, EduDetailActivity.class).putExtra("id", 2).putExtra("read", 5);
        EduDetailActivity article = Screens.open(open);
        assertTrue(Screens.visibleText(article), Screens.visibleText(article).contains("西湖区人民医院"));
        // Praise and star each store a row, in zlgEduPraises and zlgEduStars, which the end of the
        // test clears.
        Screens.tap(article.findViewById(R.id.tv_praise_num));
        Screens.tap(article.findViewById(R.id.tv_start));
        String shown = Screens.visibleText(article);
        assertTrue(shown, shown.contains("1人赞过") && shown.contains("已收藏"));

        // The starred list is a new screen, which reads the star just stored.
        shown = Screens.visibleText(Screens.open(new Intent(main, MyStarEduActivity.class)));
        assertTrue(shown, shown.contains("老年高血压病例分享"));
        for (String table : new String[]{"zlgEduPraises", "zlgEduStars"}) StandIn.SERVER.store.rows(table).clear();
    }

    /** The team's statistics count its doctors and patients with the centre below it, and chart them. */
    @Test
    public void statisticsCountTheTeamWithItsCentres() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        Activity statistics = fromHome(main, DataStatisticsActivity.class, "nmGroup", "浙江医联体", "cdGroup", "ZJYLT");
        String shown = Screens.visibleText(statistics);
        assertEquals(shown, "3", ((android.widget.TextView) statistics.findViewById(R.id.tv_doc_num1)).getText().toString());
        assertEquals("4", ((android.widget.TextView) statistics.findViewById(R.id.tv_patient_num1)).getText().toString());
        assertEquals("2", ((android.widget.TextView) statistics.findViewById(R.id.tv_hos_num)).getText().toString());
        // The chart is checked only by the number of views ll_chart holds.
        assertEquals(8, ((android.view.ViewGroup) statistics.findViewById(R.id.ll_chart)).getChildCount());
    }

    /** A chat group is made of a colleague of the doctor's team under a name, and listed with its size. */
    @Test
    public void chatGroupOfATeamColleagueIsListed() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        Activity groups = fromHome(main, ChatGroupRecordActivity.class);
        // The create tile starts the doctor picker, which is opened from the next started intent.
        Screens.tap(groups.findViewById(R.id.ll_create_group));
        Activity pick = Screens.open(Screens.nextStarted(groups));
        assertTrue(Screens.visibleText(pick), Screens.visibleText(pick).contains("周医生"));
        // The doctors' ListView is android.R.id.list inside ptrl_focus; the row at position 1 is
        // picked.
        ListView doctors = pick.findViewById(R.id.ptrl_focus).findViewById(android.R.id.list);
        doctors.performItemClick(doctors.getChildAt(1), 1, 1);
        // tv_confirmNum confirms the pick and starts the naming screen.
        Screens.tap(pick.findViewById(R.id.tv_confirmNum));
        Activity create = Screens.open(Screens.nextStarted(pick));
        ((EditText) create.findViewById(R.id.et_groupName)).setText("高血压病例讨论");
        Screens.tap(create.findViewById(R.id.tv_confirm));
        assertTrue(ShadowToast.showedToast("创建群成功"));

        String shown = Screens.visibleText(fromHome(main, ChatGroupRecordActivity.class));
        // 2人 counts the creator and the one doctor picked.
        assertTrue(shown, shown.contains("高血压病例讨论\n2人"));
        // Groups are cleared so the next chat test lists only its own.
        StandIn.SERVER.store.rows("zlgChatGroups").clear();
    }

    /** A doctor found by search is picked there and the group created from that search is listed. */
    @Test
    public void chatGroupOfASearchedDoctorIsListed() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        Activity groups = fromHome(main, ChatGroupRecordActivity.class);
        Screens.tap(groups.findViewById(R.id.ll_create_group));
        Activity pick = Screens.open(Screens.nextStarted(groups));
        Screens.tap(pick.findViewById(R.id.ll_searchDoc));
        Activity search = Screens.open(Screens.nextStarted(pick));
        EditText words = search.findViewById(R.id.et_search);
        words.setText("赵");
        // IME_ACTION_SEARCH runs the search as the keyboard's search key would; idle lets the
        // results load before the row is tapped.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.idle();
        ZlgScreens.tapRow(search, "赵医生");
        Screens.tap(search.findViewById(R.id.tv_confirmNum));
        Activity create = Screens.open(Screens.nextStarted(search));
        ((EditText) create.findViewById(R.id.et_groupName)).setText("转诊协作群");
        Screens.tap(create.findViewById(R.id.tv_confirm));
        assertTrue(ShadowToast.showedToast("创建群成功"));

        String shown = Screens.visibleText(fromHome(main, ChatGroupRecordActivity.class));
        assertTrue(shown, shown.contains("转诊协作群\n2人"));
        StandIn.SERVER.store.rows("zlgChatGroups").clear();
    }

    /** The doctor goes back from the new group's settings to his pick, confirms it again, opens the add tile and comes back: the group is made with his pick. */
    @Test
    public void chatGroupKeepsItsMemberAfterGoingBackAndLookingAtTheAddTile() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        Activity groups = fromHome(main, ChatGroupRecordActivity.class);
        Screens.tap(groups.findViewById(R.id.ll_create_group));
        Activity pick = Screens.open(Screens.nextStarted(groups));
        ListView doctors = pick.findViewById(R.id.ptrl_focus).findViewById(android.R.id.list);
        doctors.performItemClick(doctors.getChildAt(1), 1, 1);
        Screens.tap(pick.findViewById(R.id.tv_confirmNum));
        // The group's settings screen is opened and left by back at once, and idle runs the return
        // to the picker.
        Screens.open(Screens.nextStarted(pick)).onBackPressed();
        Screens.idle();
        // The pick is confirmed again from the same picker screen, with its earlier choice.
        Screens.tap(pick.findViewById(R.id.tv_confirmNum));
        Activity create = Screens.open(Screens.nextStarted(pick));
        RecyclerView heads = create.findViewById(R.id.rv_head);
        // The last head in rv_head is the add tile. findViewHolderForAdapterPosition returns null
        // for a position not laid out, so this needs the tile on screen.
        Screens.tap(heads.findViewHolderForAdapterPosition(heads.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.iv_head));
        // The add screen is left by back at once, before the group is named.
        Screens.open(Screens.nextStarted(create)).onBackPressed();
        Screens.idle();
        ((EditText) create.findViewById(R.id.et_groupName)).setText("高血压病例讨论");
        Screens.tap(create.findViewById(R.id.tv_confirm));
        assertTrue(ShadowToast.showedToast("创建群成功"));
        // No chat-room failure toast follows the creation.
        assertFalse(ShadowToast.showedToast("进入聊天室失败"));

        String shown = Screens.visibleText(fromHome(main, ChatGroupRecordActivity.class));
        assertTrue(shown, shown.contains("高血压病例讨论\n2人"));
        StandIn.SERVER.store.rows("zlgChatGroups").clear();
    }
}
