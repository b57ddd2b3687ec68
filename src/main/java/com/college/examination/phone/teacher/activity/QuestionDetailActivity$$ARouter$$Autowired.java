/*
 * Fills the two @Autowired fields of QuestionDetailActivity from its launch Intent. inject looks
 * up a SerializationService, then reads "id" as a long and "fromMessageCenter" as a boolean. When
 * an extra is absent, the field keeps its current value.
 */
package com.college.examination.phone.teacher.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class QuestionDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
        QuestionDetailActivity substitute = (QuestionDetailActivity) target;
        substitute.id = substitute.getIntent().getLongExtra("id", substitute.id);
        substitute.fromMessageCenter = substitute.getIntent().getBooleanExtra("fromMessageCenter", substitute.fromMessageCenter);
    }
}
