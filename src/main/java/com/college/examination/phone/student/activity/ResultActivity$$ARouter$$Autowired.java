/*
 * Copies the long extra "exerciseId" from the Intent that launched a ResultActivity into its
 * exerciseId field, keeping the field's current value when the extra is absent; it also looks up
 * ARouter's SerializationService.
 */
package com.college.examination.phone.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class ResultActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ARouter.getInstance().navigation(SerializationService.class);
    ResultActivity substitute = (ResultActivity) target;
    // With no "exerciseId" extra the field keeps its value, which for a fresh activity is 0.
    substitute.exerciseId = substitute.getIntent().getLongExtra("exerciseId", substitute.exerciseId);
  }
}
