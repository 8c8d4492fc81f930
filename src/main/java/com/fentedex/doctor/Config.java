/*
 * Registers the selectable server environments with DevHelper when the app starts. Each addConfig
 * call pairs a display name with a settings list from build and a true/false flag, and two entries
 * set that flag to true. Every settings list holds the same seven labelled pairs in one fixed
 * order: address, tenant, environment, WeChat id, CA id, project and icon resource id.
 */
package com.fentedex.doctor;

import androidx.core.util.Pair;

import com.fentedex.common.bean.AppTextBean;
import com.fentedex.common.dev.DevHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class Config {
    public static void initMultiConfig() {
        DevHelper.getInstance().addConfig("示例门诊-正式", build("https://srv.health-one.example/", "nethis", "PRO", "YOUR_WECHAT_APP_ID", "YOUR_CA_APP_ID_1", "nethis_app_d_1", String.valueOf(R.mipmap.gxy_jzgx_ic_logo1)), false);
        DevHelper.getInstance().addConfig("示例门诊", build("https://srv.clinic-two.example/", "nethis", "PRO", "YOUR_WECHAT_APP_ID", "YOUR_CA_APP_ID_1", "nethis_app_d_1", String.valueOf(R.mipmap.gxy_jzgx_ic_logo1)), true);
        DevHelper.getInstance().addConfig("示例门诊-测试", build("http://ih-uat.clinic-three.example/", "yjHealthNetHis", "UAT", "YOUR_WECHAT_APP_ID", "YOUR_CA_APP_ID_2", "nethis_app_d_1", String.valueOf(R.mipmap.gxy_jzgx_ic_logo1)), false);
        DevHelper.getInstance().addConfig("示例门诊-测试2", build("http://ih-uat.clinic-three.example/", "nethis", "UAT2", "YOUR_WECHAT_APP_ID", "YOUR_CA_APP_ID_2", "nethis_app_d_1", String.valueOf(R.mipmap.gxy_jzgx_ic_logo1)), false);
        DevHelper.getInstance().addConfig("示例门诊-南京-正式", build("https://srv.clinic-two.example/", "netNjQylsq", "PRO", "YOUR_WECHAT_APP_ID", "YOUR_CA_APP_ID_1", "nethis_app_d_1", String.valueOf(R.mipmap.gxy_jzgx_ic_logo1)), false);
        DevHelper.getInstance().addConfig("示例门诊-开发", build("http://s.clinic-three.example/", "nethis", "FAT", "YOUR_WECHAT_APP_ID", "YOUR_CA_APP_ID_3", "nethis_app_d_1", String.valueOf(R.mipmap.gxy_jzgx_ic_logo1)), false);
        // Unlike the entries above, this one uses project ZLG, environment PRO_2 and a different
        // launcher icon.
        DevHelper.getInstance().addConfig("样板平台", build("https://srv.clinic-two.example/", "nethis", "PRO_2", "YOUR_WECHAT_APP_ID", "YOUR_CA_APP_ID_1", "ZLG", String.valueOf(R.mipmap.gxy_jzgx_ic_launcher_zlg)), true);
    }


    /**
     * The icon resource id arrives as its decimal string, built with String.valueOf at each call
     * above.
     */
    static ArrayList<AppTextBean> build(String // 接口地址
                                        url, String tenant, // 租户
                                        String env, // 环境
                                        String wechatId, // 微信ID
                                        String caId, // CA ID
                                        String project, String logoId) {
        // The labels are fixed Chinese text, except for the project and icon keys, which use
        // DevHelper's constants.
        return DevHelper.fastCreate(Arrays.asList(
                Pair.create("访问地址", url),
                Pair.create("租户", tenant),
                Pair.create("环境", env),
                Pair.create("微信ID", wechatId),
                Pair.create("CA_ID", caId),
                Pair.create(DevHelper.PROJECT, project),
                Pair.create(DevHelper.ICON_RES_ID, logoId)
        ));
    }
}
