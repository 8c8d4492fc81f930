/*
 * Drives the doctor's service screens against the test server's store. The tests cover the
 * internet-hospital filing that prescribing needs, both fresh and after a refusal, the two paths
 * that dial the service number, turning prescribing off and on, and pricing picture-text
 * consultation and report reading. services opens the service list after marking the certification
 * as passed, and tapService picks a row by its label. refusedFiling seeds a refused filing before
 * login, and pickPhoto plays the gallery's part for the filing's pictures. Tests that need their
 * own filing register a separate phone number through PrescribeFlow.registered and log in with it.
 * The open and price tests use the seeded doctor and change its rows in the store.
 */
package com.fentedex.prescribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.route.moudle.PrescribeIntent;
import com.fentedex.common.utils.SharedPreferenceUtils;
import com.fentedex.doctor.Screens;
import com.fentedex.doctor.StandIn;
import com.fentedex.prescribe.activity.ChannelActivity;
import com.fentedex.prescribe.activity.ConfirmSignActivity;
import com.fentedex.prescribe.activity.HospitalRecordActivity;
import com.fentedex.prescribe.activity.OpenChatActivity;
import com.fentedex.prescribe.activity.PrescribePermissionActivity;
import com.fentedex.prescribe.activity.RecordStatusActivity;
import com.fentedex.prescribe.activity.ReportExplainActivity;
import com.fentedex.prescribe.activity.ServicePermissionActivity;
import com.fentedex.prescribe.activity.SettingPriceActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/** The doctor's services: the internet-hospital filing that prescribing needs, and turning prescribing on and off. */
@RunWith(RobolectricTestRunner.class)
public class ServicePermissionActivityTest {

    /** The services screen of a certified doctor, through the route that the prescribing dialogs open. */
    private static ServicePermissionActivity services() {
        // The certification (the me part) is passed.
        SharedPreferenceUtils.putInt("fgCertify", 2);
        PrescribeIntent.openServicePermissionActivity();
        ServicePermissionActivity screen = PrescribeFlow.opened();
        RecyclerView list = screen.findViewById(R.id.rv_service);
        // Four service rows are expected. The list is laid out again on each poll because its rows
        // arrive after the server replies.
        Screens.waitFor(() -> PrescribeFlow.layout(list).getChildCount() == 4);
        return screen;
    }

    private static void tapService(ServicePermissionActivity screen, String name) {
        RecyclerView list = screen.findViewById(R.id.rv_service);
        // Only rows that are child views after layout are searched, so the list must already be
        // laid out, as services makes sure.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.tv_service)).getText())) {
                Screens.tap(row);
                return;
            }
        }
        // A label that is missing fails the test, with the label as the message.
        throw new AssertionError(name);
    }

    /** A filing the reviewer refused for its signature, the rest of it passed. */
    private static void refusedFiling(String idAccount) {
        // Holds four audits: head photo, both sides of the ID card, practising certificate and
        // signature. Only the signature carries sdRejReason, so only it has to be redone.
        String content = "{\"idSvs\":\"svs02\",\"auditInfo\":["
                + "{\"sdCerttp\":\"25\",\"idTatch\":[{\"nmFlPathUrl\":\"0201/head.jpg\",\"noAtch\":1}]},"
                + "{\"sdCerttp\":\"01\",\"idCert\":\"110105198001010011\",\"idTatch\":[{\"nmFlPathUrl\":\"0201/front.jpg\",\"sdVwagl\":\"1\"},"
                + "{\"nmFlPathUrl\":\"0201/back.jpg\",\"sdVwagl\":\"2\"}]},"
                + "{\"sdCerttp\":\"23\",\"idTatch\":[{\"nmFlPathUrl\":\"0201/practising.jpg\",\"sdVwagl\":\"9\"}]},"
                + "{\"sdCerttp\":\"24\",\"nmCerttp\":\"电子签名\",\"sdRejReason\":\"签名不清晰\",\"idTatch\":[{\"nmFlPathUrl\":\"0201/sign.jpg\"}]}]}";
        JsonObject filing = new JsonObject();
        filing.addProperty("idAccount", idAccount);
        filing.addProperty("cdProcess", "12");
        // A new id from the store gives each seeded filing its own request id.
        filing.addProperty("idReqAudit", StandIn.SERVER.store.newId());
        // fgAdt starts at 9 here, and the test below expects it to be 1 after a successful
        // resubmission.
        filing.addProperty("fgAdt", 9);
        filing.addProperty("verNo", 1);
        filing.add("content", JsonParser.parseString(content));
        StandIn.SERVER.store.rows("prescribeFilings").add(filing);
    }

    @Test
    public void refusedFilingIsSentAgainWithANewSignature() {
        String phone = "13710000901";
        // registered returns the existing account if the phone is already in the store, and
        // otherwise registers it with a server-issued SMS code.
        JsonObject account = PrescribeFlow.registered(phone);
        refusedFiling(account.get("idAccount").getAsString());
        // The filing is added before login, so it is already in the store when the app first asks
        // for it.
        PrescribeFlow.logIn(phone, PrescribeFlow.PWD);

        tapService(services(), "处方服务");
        RecordStatusActivity status = PrescribeFlow.opened();
        assertTrue(Screens.visibleText(status).contains("备案未通过"));
        assertTrue(Screens.visibleText(status).contains("签名不清晰"));
        // The status screen's button opens the filing form, which is started from the status
        // screen.
        Screens.tap(status.findViewById(R.id.btn_confirm));

        HospitalRecordActivity record = PrescribeFlow.opened(status);
        ((CheckBox) record.findViewById(R.id.cb_agreement)).setChecked(true);
        Screens.tap(record.findViewById(R.id.btn_next));
        // With the refused signature still unchanged, the form refuses to save and asks for the
        // bad certificate to be fixed.
        assertTrue(Screens.toasted("请对不合格证件进行修改后再保存"));

        // The signature opens the confirm-sign screen for a result, and the confirmed seal takes
        // the refused signature's place.
        Screens.tap(record.findViewById(R.id.iv_sign));
        ConfirmSignActivity confirm = PrescribeFlow.openForResult(record);
        Screens.tap(confirm.findViewById(R.id.tv_confirm));
        PrescribeFlow.giveResult(record, confirm);
        Screens.tap(record.findViewById(R.id.btn_next));
        Screens.waitFor(record::isFinishing);
        assertTrue(Screens.toasted("提交成功"));

        JsonObject filing = StandIn.SERVER.store.find("prescribeFilings", "idAccount", account.get("idAccount").getAsString());
        assertEquals(1, filing.get("fgAdt").getAsInt());
        String sign = null;
        // Scans every audit and keeps the signature's first attachment. sign stays null if no
        // audit has code 24, which fails the assert below.
        for (JsonElement audit : filing.getAsJsonObject("content").getAsJsonArray("auditInfo")) {
            if ("24".equals(audit.getAsJsonObject().get("sdCerttp").getAsString())) {
                sign = audit.getAsJsonObject().getAsJsonArray("idTatch").get(0).getAsJsonObject().get("nmFlPathUrl").getAsString();
            }
        }
        // The seal the server issued to the account at its login.
        assertEquals(account.get("esignSealUrl").getAsString(), sign);

        tapService(services(), "处方服务");
        // After resubmission, the same service row opens the status screen, which now shows the
        // review as in progress.
        assertTrue(Screens.visibleText(PrescribeFlow.<RecordStatusActivity>opened()).contains("备案审核中"));
    }

    @Test
    public void serviceNumberOnTheFilingStatusOpensTheDialerOnceCallingIsAllowed() {
        String phone = "13710000904";
        refusedFiling(PrescribeFlow.registered(phone).get("idAccount").getAsString());
        PrescribeFlow.logIn(phone, PrescribeFlow.PWD);
        // The service number is read from shared preferences. The calling permissions are granted
        // beforehand, since the test expects the dialer once calling is allowed.
        SharedPreferenceUtils.putString("service_phone", "4001234567");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        tapService(services(), "处方服务");
        RecordStatusActivity status = PrescribeFlow.opened();
        Screens.tap(status.findViewById(R.id.tv_service_num));
        Intent dial = Screens.nextStarted(status);
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test
    public void reviewingDialogDialsTheServiceNumberOnceCallingIsAllowed() {
        PrescribeFlow.logInSeededDoctor();
        SharedPreferenceUtils.putString("service_phone", "4001234567");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        ServicePermissionActivity screen = services();
        // The physician certification is under review.
        SharedPreferenceUtils.putInt("fgCertify", 0);
        // auditInfo is stored as a JSON array string with a single entry.
        SharedPreferenceUtils.putString("auditInfo", "[{\"cdProcess\":\"01\",\"fgAdt\":1}]");
        tapService(screen, "处方服务");
        // Screens.withText finds the dialog's dial button by its label inside the dialog's decor
        // view.
        Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即拨打"));
        Intent dial = Screens.nextStarted(screen);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    /** Taps what opens the photo window, picks from the gallery and answers with a picture, as the system's gallery does. */
    private static void pickPhoto(HospitalRecordActivity record, View opener, String name) {
        // The opener raises a photo PopupWindow, and its gallery entry starts an activity whose
        // intent is read back below.
        Screens.tap(opener);
        PopupWindow popup = shadowOf(record.getApplication()).getLatestPopupWindow();
        Screens.tap(popup.getContentView().findViewById(com.fentedex.common.R.id.w_photo_select));
        File picture = new File(record.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a 40 by 40 ARGB_8888 bitmap as PNG into the app's cache directory. PNG is
            // lossless, so the quality of 100 has no effect.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // The result is delivered for the gallery intent with the file's Uri as data, the way a
        // gallery pick answers.
        shadowOf(record).receiveResult(Screens.nextStarted(record), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Idling lets the screen handle the picked picture before the next tap.
        Screens.idle();
    }

    @Test
    public void freshFilingWithHeadPhotoIdCardCertificateAndSignatureGoesToReview() {
        String phone = "13710000902";
        JsonObject account = PrescribeFlow.registered(phone);
        PrescribeFlow.logIn(phone, PrescribeFlow.PWD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapService(services(), "处方服务");
        HospitalRecordActivity record = PrescribeFlow.opened();
        // Submitting the empty form first fails on the missing head photo.
        Screens.tap(record.findViewById(R.id.btn_next));
        assertTrue(Screens.toasted("请上传头像"));

        pickPhoto(record, record.findViewById(R.id.ll_upload_header), "head");
        pickPhoto(record, record.findViewById(R.id.iv_idCard_positive), "front");
        pickPhoto(record, record.findViewById(R.id.iv_idCard_negative), "back");
        RecyclerView practising = record.findViewById(R.id.rv_practising_certificate);
        // The practising certificate's upload slot sits inside a list, so the list is laid out
        // before its first row's button is reached.
        pickPhoto(record, PrescribeFlow.layout(practising).getChildAt(0).findViewById(R.id.upload_iv), "practising");
        Screens.tap(record.findViewById(R.id.iv_sign));
        ConfirmSignActivity confirm = PrescribeFlow.openForResult(record);
        // The seal the server keeps for the account shows for confirming.
        android.widget.ImageView seal = confirm.findViewById(R.id.iv_sing);
        // Confirming waits until the seal has loaded as a bitmap.
        Screens.waitFor(() -> seal.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        Screens.tap(confirm.findViewById(R.id.tv_confirm));
        PrescribeFlow.giveResult(record, confirm);
        Screens.tap(record.findViewById(R.id.btn_next));
        // With every picture in place, the form next requires the agreement checkbox.
        assertTrue(Screens.toasted("请阅读并同意互联网医院备案协议"));
        ((CheckBox) record.findViewById(R.id.cb_agreement)).setChecked(true);
        Screens.tap(record.findViewById(R.id.btn_next));
        Screens.waitFor(record::isFinishing);

        JsonObject filing = StandIn.SERVER.store.find("prescribeFilings", "idAccount", account.get("idAccount").getAsString());
        assertEquals(1, filing.get("fgAdt").getAsInt());
        Map<String, Integer> pictures = new HashMap<>();
        for (JsonElement audit : filing.getAsJsonObject("content").getAsJsonArray("auditInfo")) {
            JsonArray tatch = audit.getAsJsonObject().getAsJsonArray("idTatch");
            // Each audit's first attachment path must contain the 0201/ prefix, except the
            // signature (24), whose path is the seal link.
            assertTrue(tatch.get(0).getAsJsonObject().get("nmFlPathUrl").getAsString().contains("0201/")
                    || "24".equals(audit.getAsJsonObject().get("sdCerttp").getAsString()));
            // Counts the attachments for each certificate type. A repeated type would overwrite
            // the earlier count and fail the map comparison.
            pictures.put(audit.getAsJsonObject().get("sdCerttp").getAsString(), tatch.size());
        }
        // Head photo 25, both sides of the ID card 01, the practising certificate 23 and the signature 24.
        assertEquals(Map.of("25", 1, "01", 2, "23", 1, "24", 1), pictures);

        tapService(services(), "处方服务");
        assertTrue(Screens.visibleText(PrescribeFlow.<RecordStatusActivity>opened()).contains("备案审核中"));
    }

    @Test
    public void uploadedHeadPhotoIsEnlargedFromItsLink() {
        PrescribeFlow.registered("13710000903");
        PrescribeFlow.logIn("13710000903", PrescribeFlow.PWD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tapService(services(), "处方服务");
        HospitalRecordActivity record = PrescribeFlow.opened();
        pickPhoto(record, record.findViewById(R.id.ll_upload_header), "head");
        // Tapping the uploaded head photo starts a viewer for its link, and only the link's http
        // scheme is checked.
        Screens.tap(record.findViewById(R.id.iv_header));
        assertEquals("http", Screens.nextStarted(record).getData().getScheme());
    }

    @Test
    public void prescribingIsTurnedOffAndOnAgain() {
        PrescribeFlow.logInSeededDoctor();
        JsonObject open = StandIn.SERVER.store.find("prescribeOpenServices", "idAccount", "10001");
        ServicePermissionActivity screen = services();
        tapService(screen, "处方服务");
        PrescribePermissionActivity permission = PrescribeFlow.opened();
        Screens.waitFor(() -> PrescribeFlow.layout(permission.findViewById(R.id.rv_tip)).getChildCount() > 0);
        // The open button starts out selected because the seeded doctor has prescribing open.
        assertTrue(permission.findViewById(R.id.tv_open).isSelected());
        // Tapping the selected button deselects it, and confirming then saves prescribing as
        // closed, as the toast and the store value check.
        Screens.tap(permission.findViewById(R.id.tv_open));
        Screens.tap(permission.findViewById(R.id.btn_confirm));
        Screens.waitFor(() -> Screens.toasted("关闭成功"));
        assertEquals("0", open.get("fgShelfStatus").getAsString());

        // The list is opened again, so the permission screen loads the closed state fresh from the
        // server.
        tapService(services(), "处方服务");
        PrescribePermissionActivity again = PrescribeFlow.opened();
        Screens.waitFor(() -> PrescribeFlow.layout(again.findViewById(R.id.rv_tip)).getChildCount() > 0);
        Screens.tap(again.findViewById(R.id.tv_open));
        Screens.tap(again.findViewById(R.id.btn_confirm));
        Screens.waitFor(() -> Screens.toasted("开通成功"));
        assertEquals("1", open.get("fgShelfStatus").getAsString());
    }

    @Test
    public void pictureTextConsultationOpensAtAPriceWithinTheGuide() {
        PrescribeFlow.logInSeededDoctor();
        tapService(services(), "图文咨询");
        OpenChatActivity chat = PrescribeFlow.opened();
        // The guide price range arrives from the server, so the test waits for it before any price
        // is checked.
        Screens.waitFor(() -> !((TextView) chat.findViewById(R.id.tv_price_range)).getText().toString().isEmpty());
        Screens.tap(chat.findViewById(R.id.tv_open));
        EditText price = chat.findViewById(R.id.et_price);
        // 150 is refused as outside the guide range. 50 is accepted and then expected in the store
        // as valueLim.
        price.setText("150");
        Screens.tap(chat.findViewById(R.id.btn_confirm));
        Screens.waitFor(() -> Screens.toasted("价格不在指导价格范围内"));
        price.setText("50");
        Screens.tap(chat.findViewById(R.id.btn_confirm));
        Screens.waitFor(chat::isFinishing);
        JsonObject open = null;
        // The row is matched on both service id and account. If none matches, open stays null and
        // the asserts below fail.
        for (JsonObject row : StandIn.SERVER.store.rows("prescribeOpenServices")) {
            if ("svs01".equals(row.get("idSvs").getAsString()) && "10001".equals(row.get("idAccount").getAsString())) open = row;
        }
        assertEquals("1", open.get("fgShelfStatus").getAsString());
        assertEquals(50, open.get("valueLim").getAsInt());
    }

    @Test
    public void reportReadingIsPricedPerSpecAndPerChannel() {
        PrescribeFlow.logInSeededDoctor();
        tapService(services(), "报告解读");
        ReportExplainActivity report = PrescribeFlow.opened();
        RecyclerView specs = report.findViewById(R.id.rv_per_list);
        // Two specs are expected, and the test works with the first one.
        Screens.waitFor(() -> PrescribeFlow.layout(specs).getChildCount() == 2);
        // A spec is not switched on before it has a price.
        Screens.tap(specs.getChildAt(0).findViewById(R.id.tv_open));
        assertTrue(Screens.toasted("请先设置价格"));

        // The first channel-price row of the first spec starts the price-setting screen for a
        // result. Its intent is kept in toSetting so the result can be handed back by hand.
        Screens.tap(PrescribeFlow.layout(specs.getChildAt(0).findViewById(R.id.rv_channel_price)).getChildAt(0));
        Intent toSetting = shadowOf(report).getNextStartedActivityForResult().intent;
        SettingPriceActivity setting = Screens.open(toSetting);
        ((EditText) setting.findViewById(R.id.et_price)).setText("30");
        Screens.tap(setting.findViewById(R.id.tv_select_channel));
        ChannelActivity channel = PrescribeFlow.openForResult(setting);
        RecyclerView channels = channel.findViewById(R.id.rv_channel);
        Screens.waitFor(() -> PrescribeFlow.layout(channels).getChildCount() == 2);
        Screens.tap(channels.getChildAt(0));
        Screens.tap(channel.findViewById(R.id.tv_confirm));
        // giveResult uses the intent that openForResult recorded last, which is the channel
        // request and not toSetting.
        PrescribeFlow.giveResult(setting, channel);
        RecyclerView channelPrices = setting.findViewById(R.id.rv_channel_price);
        ((EditText) PrescribeFlow.layout(channelPrices).getChildAt(0).findViewById(R.id.et_price)).setText("28");
        Screens.tap(setting.findViewById(R.id.btn_confirm));
        // The price screen was not opened through openForResult, so its result is handed back by
        // hand under toSetting.
        shadowOf(report).receiveResult(toSetting, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        Screens.waitFor(() -> Screens.toasted("保存成功"));

        // With a price now set, the same switch turns the spec on.
        Screens.tap(PrescribeFlow.layout(specs).getChildAt(0).findViewById(R.id.tv_open));
        JsonObject open = null;
        for (JsonObject row : StandIn.SERVER.store.rows("prescribeOpenServices")) {
            if ("svs03".equals(row.get("idSvs").getAsString()) && "10001".equals(row.get("idAccount").getAsString())) open = row;
        }
        JsonObject spec = open.getAsJsonArray("specs").get(0).getAsJsonObject();
        // Switching on is saved asynchronously, so the test waits for fgActive to become "1".
        Screens.waitFor(() -> "1".equals(spec.get("fgActive").getAsString()));
        assertEquals("30", spec.get("priceSvset").getAsString());
        JsonObject kept = spec.getAsJsonArray("svsChannelList").get(0).getAsJsonObject();
        assertEquals("ch01", kept.get("cdChannel").getAsString());
        assertEquals("28", kept.get("priceChanel").getAsString());

        tapService(services(), "报告解读");
        ReportExplainActivity again = PrescribeFlow.opened();
        RecyclerView shown = again.findViewById(R.id.rv_per_list);
        Screens.waitFor(() -> PrescribeFlow.layout(shown).getChildCount() == 2);
        // Laid out once more so every row's text counts as visible for the channel-price check.
        PrescribeFlow.layout(shown);
        assertTrue(Screens.visibleText(again).contains("渠道定价-社区药房"));
        // The spec switched on earlier shows as selected when the screen is opened fresh.
        assertTrue(shown.getChildAt(0).findViewById(R.id.tv_open).isSelected());
    }
}
