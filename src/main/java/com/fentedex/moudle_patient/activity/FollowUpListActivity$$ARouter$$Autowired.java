/*
 * Copies the "idPern" string extra of the launching Intent into a FollowUpListActivity's idPern
 * field through ARouter's ISyringe hook. The field is null when the extra is absent.
 */
package com.fentedex.moudle_patient.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FollowUpListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        FollowUpListActivity substitute = (FollowUpListActivity)target;
        substitute.idPern = substitute.getIntent().getStringExtra("idPern");
    }
}
