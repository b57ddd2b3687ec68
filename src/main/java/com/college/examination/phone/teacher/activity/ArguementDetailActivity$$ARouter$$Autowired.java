package com.college.examination.phone.teacher.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import loader.ImageLoader;

public class ArguementDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = (SerializationService) ImageLoader.getInstance().navigation(SerializationService.class);
    ArguementDetailActivity substitute = (ArguementDetailActivity)target;
    // A missing "id" extra leaves arguementId at its current value, 0 by default.
    substitute.arguementId = substitute.getIntent().getLongExtra("id", substitute.arguementId);
  }
}
