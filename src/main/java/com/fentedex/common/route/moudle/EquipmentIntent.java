/*
 * Opens equipment screens by route path. Each method forwards the caller's ModuleBundle unchanged,
 * so the caller chooses every extra, and none of them adds keys or sets a request code. The path
 * strings are used exactly as written, including the "moudle_equipment" segment and each screen
 * name.
 */
package com.fentedex.common.route.moudle;

import com.jzgx.router.config.ModuleBundle;
import com.jzgx.router.router.ModuleRouter;

public class EquipmentIntent {

    public static void openEquipmentListActivity(ModuleBundle bundle) {
        ModuleRouter.newInstance("/moudle_equipment/profile/EquipmentListActivity")
                .withBundle(bundle)
                .navigation();
    }

    public static void openBPBindingActivit(ModuleBundle bundle) {
        ModuleRouter.newInstance("/moudle_equipment/profile/BPBindingActivit")
                .withBundle(bundle)
                .navigation();
    }

    public static void openBSBindingActivit(ModuleBundle bundle) {
        ModuleRouter.newInstance("/moudle_equipment/profile/BSBindingActivity")
                .withBundle(bundle)
                .navigation();
    }

    public static void openMyEquipmentActivity(ModuleBundle bundle) {
        ModuleRouter.newInstance("/moudle_equipment/profile/MyEquipmentActivity")
                .withBundle(bundle)
                .navigation();
    }

}
