/*
 * Fills a FollowUpDetailActivity's idVisitPlan, planType and idPern fields from the string extras
 * of the same names on the Intent that started it, through ARouter's ISyringe inject hook.
 */
package com.fentedex.moudle_patient.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FollowUpDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException for any other target type, and an extra that is
        // absent leaves its field null.
        FollowUpDetailActivity substitute = (FollowUpDetailActivity)target;
        substitute.idVisitPlan = substitute.getIntent().getStringExtra("idVisitPlan");
        substitute.planType = substitute.getIntent().getStringExtra("planType");
        substitute.idPern = substitute.getIntent().getStringExtra("idPern");
    }
}
