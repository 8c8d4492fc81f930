package com.fentedex.doctor.zlg.modules.main.home.chatgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.doctor.zlg.R;
import com.fentedex.doctor.zlg.ZlgLogin;
import com.fentedex.doctor.zlg.ZlgScreens;
import com.fentedex.doctor.zlg.bean.input.CreatGroupVo;
import com.fentedex.doctor.zlg.modules.main.MainActivity;
import com.fentedex.doctor.zlg.modules.main.home.twowayreferral.SearchDoctorActivity;
import com.fentedex.doctor.zlg.modules.main.home.twowayreferral.SelectDoctorReferralActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupSettingsTest {

    /** Taps the dialog's button that shows the text. */
    private static void answer(String button) {
        // Only the newest dialog is searched, so answer must follow the tap that opened the
        // dialog; if a later dialog were shown first, the button would be looked for in the wrong
        // window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.tap(Screens.withText(dialog.getWindow().getDecorView(), button));
    }

    /**
     * Searches the view tree depth-first and returns the first EditText met, or null when the tree
     * holds none, so a dialog's input can be reached without knowing its id.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        // The instanceof check sits in the loop condition, so a leaf view that is not an EditText
        // runs zero passes and falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The owner opens his group's settings from its chat, renames it, removes a member and disbands it. */
    @Test
    public void ownerRenamesRemovesAMemberAndDisbandsTheGroup() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        // The member count of 2 and the two member ids are what make the settings screen show the
        // "（2人)" header asserted below.
        JsonObject group = JsonParser.parseString("{\"ryId\": \"G900\", \"idDoctorAccount\": \"y1001\", \"nmGroupDoctor\": \"心内科讨论组\","
                + " \"groupDoctorIconUrl\": \"\", \"groupMemCount\": 2, \"members\": [\"z1001\", \"z2002\"]}").getAsJsonObject();
        // The row must be in the store before the chat opens, since the settings screen reads the
        // group from there; disbanding at the end removes it again, as the last assertion checks.
        StandIn.SERVER.store.rows("zlgChatGroups").add(group);
        // targetId G900 ties the conversation to the seeded row's ryId; title and count are passed
        // in the same query string.
        GroupChatActivity chat = Screens.open(new Intent(main, GroupChatActivity.class)
                .setData(Uri.parse("rong://com.fentedex.doctor/conversation/group?targetId=G900&title=心内科讨论组&count=2")));
        Screens.tap(chat.findViewById(R.id.iv_right));
        CreatGroupActivity settings = ZlgScreens.opened(CreatGroupActivity.class, chat);
        String shown = Screens.visibleText(settings);
        // The visible text is passed as the assertion message, so a failure prints everything the
        // screen showed.
        assertTrue(shown, shown.contains("医生群成员（2人)") && shown.contains("王医生") && shown.contains("周医生") && shown.contains("删除并解散医生群"));

        Screens.tap(settings.findViewById(R.id.et_groupName));
        // Tapping the name field opened a dialog; its first EditText receives the new name before
        // "确定" is tapped.
        editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("高血压讨论组");
        answer("确定");
        assertTrue(ShadowToast.showedToast("修改群信息成功"));
        assertEquals("高血压讨论组", ((EditText) settings.findViewById(R.id.et_groupName)).getText().toString());

        RecyclerView heads = settings.findViewById(R.id.rv_head);
        // Adapter position 1 is the second head in the member strip; its iv_del opens a confirm
        // dialog answered with "确认".
        Screens.tap(heads.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_del));
        answer("确认");
        assertTrue(Screens.visibleText(settings), Screens.visibleText(settings).contains("医生群成员（1人)"));
        // After the removal the settings screen has set a result whose "count" extra is 1; the
        // default 0 would show if the extra were missing.
        assertEquals(1, shadowOf(settings).getResultIntent().getIntExtra("count", 0));

        Screens.tap(settings.findViewById(R.id.tv_confirm));
        answer("确定");
        assertTrue(ShadowToast.showedToast("解散群成功"));
        // Disbanding must finish both the settings screen and the chat it was opened from.
        assertTrue(settings.isFinishing() && chat.isFinishing());
        // find returns null here only because the disband removed the G900 row from the store.
        assertNull(StandIn.SERVER.store.find("zlgChatGroups", "ryId", "G900"));
    }

    /** A doctor found by the search is picked for a new group; back from the group screen, confirming again still hands him on. */
    @Test
    public void aDoctorPickedInTheSearchIsHandedOnEachTimeTheGroupIsConfirmed() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        AddDocGroupActivity add = Screens.open(new Intent(main, AddDocGroupActivity.class));
        Screens.tap(add.findViewById(R.id.ll_searchDoc));
        SearchDoctorActivity search = ZlgScreens.opened(SearchDoctorActivity.class, add);
        EditText words = search.findViewById(R.id.et_search);
        // Typing alone does not search; the IME search action starts it, and idle lets the answer
        // fill the list before the row is tapped.
        words.setText("赵");
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.idle();
        ZlgScreens.tapRow(search, "赵医生");
        // Two passes: the second confirm, made after the first group screen was started, must
        // still hand on exactly one member rather than none or a duplicate.
        for (int i = 0; i < 2; i++) {
            Screens.tap(search.findViewById(R.id.tv_confirmNum));
            Intent group = Screens.nextStarted(search);
            assertEquals(CreatGroupActivity.class.getName(), group.getComponent().getClassName());
            List<CreatGroupVo> members = (List<CreatGroupVo>) group.getSerializableExtra("mapList");
            assertEquals(1, members.size());
            assertEquals("赵医生", members.get(0).nickname);
        }
    }

    /** A member already picked for a new group on the doctor list is handed on each time the group is confirmed, after coming back from the group screen. */
    @Test
    public void aMemberPickedOnTheDoctorListIsHandedOnEachTimeTheGroupIsConfirmed() {
        MainActivity main = ZlgLogin.asDoctor(ZlgLogin.ALLIANCE_DOCTOR);
        // Two doctors are passed in "bottom", yet each confirm is expected to hand on only 赵医生.
        ArrayList<CreatGroupVo> bottom = new ArrayList<>(Arrays.asList(new CreatGroupVo("y1001", "王医生", ""), new CreatGroupVo("y1002", "赵医生", "")));
        // WHO set to "addGroup" puts the doctor list in group-building mode, with "bottom" and
        // "groupName" as its starting state.
        SelectDoctorReferralActivity doctors = Screens.open(new Intent(main, SelectDoctorReferralActivity.class)
                .putExtra(SelectDoctorReferralActivity.WHO, "addGroup").putExtra("bottom", bottom).putExtra("groupName", "讨论组"));
        for (int i = 0; i < 2; i++) {
            Screens.tap(doctors.findViewById(R.id.tv_confirmNum));
            Intent group = Screens.nextStarted(doctors);
            List<CreatGroupVo> members = (List<CreatGroupVo>) group.getSerializableExtra("mapList");
            assertEquals(1, members.size());
            assertEquals("赵医生", members.get(0).nickname);
        }
    }
}
