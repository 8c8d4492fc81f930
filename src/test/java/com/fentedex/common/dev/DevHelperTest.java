/*
 * Checks configuration choice in DevHelper: the default key serves until setCurrent picks another,
 * and an unknown key falls back to the default.
 */
package com.fentedex.common.dev;

import static org.junit.Assert.assertEquals;

import com.fentedex.doctor.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The application registers its configurations at start (Config.initMultiConfig). */
@RunWith(RobolectricTestRunner.class)
public class DevHelperTest {

    @Test
    public void theLastDefaultConfigurationServesUntilAnotherIsChosen() {
        // Starts a fresh program so the registered configurations and the current choice begin
        // from their start state.
        Screens.newProcess();
        assertEquals("样板平台", DevHelper.getInstance().getDefaultKey());
        assertEquals("PRO_2", DevHelper.getValue("环境"));
        assertEquals("ZLG", DevHelper.getValue(DevHelper.PROJECT));

        // Choosing a named configuration switches every value read afterwards.
        DevHelper.getInstance().setCurrent("示例门诊-测试");
        assertEquals("UAT", DevHelper.getValue("环境"));
        assertEquals("yjHealthNetHis", DevHelper.getValue("租户"));

        // An unknown name brings back the default configuration's values.
        DevHelper.getInstance().setCurrent("no such configuration");
        assertEquals("PRO_2", DevHelper.getValue("环境"));
    }
}
