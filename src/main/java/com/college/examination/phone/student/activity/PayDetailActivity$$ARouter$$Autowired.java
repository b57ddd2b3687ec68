/*
 * Sets PayDetailActivity's payType from the "payType" int extra and payMoney from the extras
 * bundle when inject runs. Each field keeps its current value when its key is absent.
 */
package com.college.examination.phone.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class PayDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayDetailActivity substitute = (PayDetailActivity)target;
    substitute.payType = substitute.getIntent().getIntExtra("payType", substitute.payType);
    // The bundle is checked for null before the string lookup.
    substitute.payMoney = substitute.getIntent().getExtras() == null ? substitute.payMoney : substitute.getIntent().getExtras().getString("payMoney", substitute.payMoney);
  }
}
