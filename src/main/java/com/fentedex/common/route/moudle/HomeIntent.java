package com.fentedex.common.route.moudle;

import androidx.fragment.app.Fragment;

import com.jzgx.router.config.ModuleBundle;
import com.jzgx.router.router.ModuleRouter;

/**
 * Navigation helpers for the home module, grouped under the "/module_home" route prefix.
 * openHomeFragment returns a screen instead of starting one. The other methods either call plain
 * navigation() or first put their String arguments into a ModuleBundle under keys of the same
 * names. Arguments are not checked, so null values go into the bundle unchanged.
 */
public class HomeIntent {

    /**
     * The router result is cast to Fragment, and a result of any other type throws
     * ClassCastException.
     */
    public static Fragment openHomeFragment() {
        return (Fragment) ModuleRouter.newInstance("/module_home/HomeFragment")
                .navigation();
    }

    /**
     * Both values are stored as Strings, so docOrgList is passed as text and not as a list object.
     */
    public static void openDoctorTeamActivity(String idOrg, String docOrgList) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("idOrg", idOrg);
        bundle.put("docOrgList", docOrgList);
        ModuleRouter.newInstance("/module_home/DoctorTeamActivity")
                .withBundle(bundle)
                .navigation();
    }

    public static void openAddDoctorTeamActivity() {
        ModuleRouter.newInstance("/module_home/AddDoctorTeamActivity")
                .navigation();
    }

    public static void openStandardMeasureActivity() {
        ModuleRouter.newInstance("/module_home/measure/StandardMeasureActivity")
                .navigation();
    }

    public static void openLoveRecommendActivity() {
        ModuleRouter.newInstance("/module_home/recommend/LoveRecommendActivity")
                .navigation();
    }

    public static void openLoveRecommendDetailsActivity(String idSvs) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("idSvs", idSvs);
        ModuleRouter.newInstance("/module_home/recommend/details/LoveRecommendDetailsActivity")
                .withBundle(bundle)
                .navigation();
    }

    /**
     * The scan result string goes through unparsed under "scanResult", and the target screen
     * interprets it.
     */
    public static void openScan2LoginActivity(String scanResult) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("scanResult", scanResult);
        ModuleRouter.newInstance("/module_home/scanlogin/Scan2LoginActivity")
                .withBundle(bundle)
                .navigation();
    }

}
