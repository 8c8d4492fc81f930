/*
 * Tests the home tab. The first test checks the doctor card, patient figures, menu and unread
 * badge against what the server store holds. The second writes the oldest home configuration and
 * its MD5 into the preferences, then logs in and expects the newest one saved in its place. Those
 * writes sit between AsDoctor.start and AsDoctor.login, after the new process exists and before
 * the home screen reads them.
 */
package com.fentedex.moudle_home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.EncryptUtils;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.common.widget.TipView;
import com.fentedex.doctor.HomeActivity;
import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The home tab: the dashboard from the stand-in server's store, and the configuration kept between starts. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void showsTheDoctorHisFiguresTheMenuArticlesAndUnreadCount() {
        HomeActivity home = AsDoctor.home();
        Screens.waitFor(() -> Screens.visibleText(home).contains("降压药什么时候吃最好"));
        String text = Screens.visibleText(home);
        assertTrue(text, text.contains("张医生\n主任医师  心血管内科  城东人民医院"));
        // 20001 has three patients in the store; one is within standard this week.
        assertTrue(text, text.contains("3\n患者总数") && text.contains("33.33%\n达标率"));
        assertTrue(text, text.contains("关怀推荐\n医生团队\n规范测量"));
        // The expected badge comes from the store, counting account 10001's messages whose fgRead
        // is 0, so it follows the data rather than a fixed number.
        int unread = (int) AsDoctor.rows("messages", "idAccount", "10001").stream()
                .filter(m -> "0".equals(m.get("fgRead").getAsString())).count();
        Screens.waitFor(() -> ((TipView) home.findViewById(R.id.tip_msg)).getText() == unread);
    }

    @Test
    public void anOlderConfigurationIsPatchedToTheCurrentOne() {
        // The first row is taken as the oldest configuration and the last row as the current one.
        List<JsonObject> versions = StandIn.SERVER.store.rows("homeConfigs");
        String old = versions.get(0).get("conf").toString();
        String current = versions.get(versions.size() - 1).get("conf").toString();
        AsDoctor.start();
        SharedPreferenceUtils.putString(Globe.HOME_CONFIG, old);
        // The digest is made from the same old text, so the stored pair is consistent, just out of
        // date.
        SharedPreferenceUtils.putString(Globe.HOME_CONFIG_MD5, EncryptUtils.encryptMD5ToString(old));
        HomeActivity home = AsDoctor.login();
        Screens.waitFor(() -> Screens.withText(home.getWindow().getDecorView(), "随访计划") != null);
        // Both sides are JSON text from toString, so the saved configuration must match the newest
        // version exactly.
        assertEquals(current, SharedPreferenceUtils.getString(Globe.HOME_CONFIG, ""));
        // A menu entry the configuration hides keeps no cell.
        assertNull(Screens.withText(home.getWindow().getDecorView(), "云诊室"));
        // The 预筛查 entry still has its cell, so hiding one entry leaves the rest of the menu in
        // place.
        assertNotNull(Screens.withText(home.getWindow().getDecorView(), "预筛查"));
    }
}
