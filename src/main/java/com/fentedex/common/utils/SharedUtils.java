/*
 * Builds WeChat sharing for a service-package record in two forms: a mini-program share card shown
 * through WechatSharedPopupWindow, and a recommend dialog that carries a QR-code link. Both entry
 * points run the same checks in order and stop with a toast at the first failure. The checks are:
 * WeChat sharing is enabled, the record is present, and its vcUrl is non-empty JSON that parses to
 * a VcUrlBean with both lab1 and lab2. The page path and the QR link both append the tenant, the
 * employee and account ids read from the default preferences, the user type and the record's
 * cdSvs.
 */
package com.fentedex.common.utils;

import android.text.TextUtils;

import com.fentedex.common.ProjectConfig;
import com.fentedex.common.base.BaseActivity;
import com.fentedex.common.bean.LoveRecommendEntity;
import com.fentedex.common.constant.Globe;
import com.fentedex.common.widget.dialog.LoveRecommendDialog;
import com.jzgx.share.WechatSharedBean;
import com.jzgx.share.WechatSharedPopupWindow;

public class SharedUtils {


    /**
     * 分享 服务包小程序 到微信
     */
    public static void showServicePackageShared(BaseActivity activity, LoveRecommendEntity.RecordsBean bean) {
        if (!ProjectConfig.canSharedWeChat()) {
            activity.showToast("不支持微信分享");
            return;
        }
        if (bean == null) {
            activity.showToast("分享失败");
            return;
        }

        String vcUrl = bean.getVcUrl();
        if (TextUtils.isEmpty(vcUrl)) {
            activity.showToast("分享失败");
            return;
        }

        // vcUrl holds JSON; lab1 becomes the card title and lab2 its description, so both must be
        // non-empty.
        LoveRecommendEntity.VcUrlBean vcUrlBean = GsonUtils.getInstance().formJson(vcUrl, LoveRecommendEntity.VcUrlBean.class);
        if (vcUrlBean == null || TextUtils.isEmpty(vcUrlBean.getLab1()) || TextUtils.isEmpty(vcUrlBean.getLab2())) {
            activity.showToast("分享失败");
            return;
        }

        WechatSharedBean wechatSharedBean = new WechatSharedBean();
        // The icon URL goes through the share-specific formatter, while the recommend dialog
        // formats the same icon with netGoodsMsgFormat.
        wechatSharedBean.setImageUrl(FormatUtils.netGoodsShareFormat(bean.getGoodIconUrl()));
        wechatSharedBean.setQrCode(false);
        wechatSharedBean.setShareDesc(vcUrlBean.getLab2());
        wechatSharedBean.setShareTitle(vcUrlBean.getLab1());
        wechatSharedBean.setShareFriendCircleTitle(bean.getNmSvs());
        wechatSharedBean.setMiniProject(true);
        // Falls back to a fixed page URL when the parsed bean has no url.
        wechatSharedBean.setShareURL(TextUtils.isEmpty(vcUrlBean.getUrl()) ? "http://www.share-home.example" : vcUrlBean.getUrl());
        wechatSharedBean.setMiniProjectId(ProjectConfig.getMiniProjectId());
        wechatSharedBean.setMiniProjectPath(getServicePackagePageUrl(bean.getCdSvs()));
        WechatSharedPopupWindow window = new WechatSharedPopupWindow(activity, ProjectConfig.getLesseeLogo(), ProjectConfig.WE_CHAT_APP_ID);
        // Friend-circle sharing is switched off right after show, on the window that is already
        // displayed.
        window.show(activity.contentView, wechatSharedBean);
        //设置是否可以分享朋友圈
        window.setWeChatFriendCircleEnable(false);
    }

    /**
     * Produces a mini-program page path with query parameters, and a missing employee or account
     * id becomes an empty value. For example, cdSvs S01 ends the path with &cdSvs=S01.
     */
    private static String getServicePackagePageUrl(String cdSvs) {
        StringBuilder path = new StringBuilder();
        path.append("pages/homePage/servicePackage/details/index")
                .append("?cdTet=").append(ProjectConfig.APP_LESSEE_USER)
                .append("&idEmp=").append(SharedPreferenceUtils.getString(Globe.SP_ID_EMP, ""))
                .append("&idAccountShare=").append(SharedPreferenceUtils.getString(Globe.SP_IDACCOUNT, ""))
                .append("&sdUsrTp=").append(ProjectConfig.SD_USR_TP)
                .append("&cdSvs=").append(cdSvs);

        return path.toString();
    }

    /**
     * 服务包 小程序转发
     */
    public static void servicePackageRecommend(BaseActivity activity, LoveRecommendEntity.RecordsBean bean) {
        if (!ProjectConfig.canSharedWeChat()) {
            activity.showToast("不支持微信分享");
            return;
        }
        if (bean == null) {
            activity.showToast("推荐失败");
            return;
        }

        String vcUrl = bean.getVcUrl();
        if (TextUtils.isEmpty(vcUrl)) {
            activity.showToast("推荐失败");
            return;
        }

        LoveRecommendEntity.VcUrlBean vcUrlBean = GsonUtils.getInstance().formJson(vcUrl, LoveRecommendEntity.VcUrlBean.class);
        if (vcUrlBean == null || TextUtils.isEmpty(vcUrlBean.getLab1()) || TextUtils.isEmpty(vcUrlBean.getLab2())) {
            activity.showToast("推荐失败");
            return;
        }

        LoveRecommendDialog dialog = new LoveRecommendDialog();
        // showNow adds the dialog fragment synchronously, so it exists before the chained setters
        // below run.
        dialog.showNow(activity.getSupportFragmentManager(), "");

        // The tag text is set only for discounted records, and setOriginalPrice receives the same
        // hasDiscount flag along with the set price.
        dialog.setIcon(FormatUtils.netGoodsMsgFormat(bean.getGoodIconUrl()))
                .setQrCode(getServicePackageSharedQrCode(bean.getCdSvs()))
                .setTag(bean.hasDiscount() ? "示例优选特供价" : "")
                .setDesc(bean.getNmSvs())
                .setPrice(bean.getPriceDiscount())
                .setOriginalPrice(bean.hasDiscount(), bean.getPriceSvset());
    }

    /**
     * Picks a base link by tenant type: the release or test host for the Gx tenant, or a fixed
     * host for the Net tenant. It then appends the same parameters as the page path. If neither
     * tenant check passes, no base is added and the result starts with &cdTet=.
     */
    private static String getServicePackageSharedQrCode(String cdSvs) {
        StringBuilder qrCode = new StringBuilder();
        if (ProjectConfig.isGxLessee()) {
            qrCode.append(ProjectConfig.isRelease() ? "https://cdn.app-host.example/weapp?action=shareSevice" : "https://test.cdn.app-host.example/weapp?action=shareSevice");
        } else if (ProjectConfig.isNetLessee()) {
            qrCode.append("https://cdn.app-host.example/weapp_nethis?action=shareSevice");
        }

        qrCode.append("&cdTet=").append(ProjectConfig.APP_LESSEE_USER)
                .append("&idEmp=").append(SharedPreferenceUtils.getString(Globe.SP_ID_EMP, ""))
                .append("&idAccountShare=").append(SharedPreferenceUtils.getString(Globe.SP_IDACCOUNT, ""))
                .append("&sdUsrTp=").append(ProjectConfig.SD_USR_TP)
                .append("&cdSvs=").append(cdSvs);

        return qrCode.toString();
    }

}
