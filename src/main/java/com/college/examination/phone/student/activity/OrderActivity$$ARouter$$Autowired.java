/*
 * Fills OrderActivity's course fields from the launching intent when inject runs on that activity.
 * courseName, coursePrice and examType are read as strings from the extras bundle, and courseId as
 * a long. Each field keeps its current value when its key is absent.
 */
package com.college.examination.phone.student.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class OrderActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderActivity substitute = (OrderActivity)target;
    // The string reads check getExtras() for null first, since Bundle.getString needs a bundle;
    // getLongExtra handles missing extras by returning the default itself.
    substitute.courseName = substitute.getIntent().getExtras() == null ? substitute.courseName : substitute.getIntent().getExtras().getString("courseName", substitute.courseName);
    substitute.coursePrice = substitute.getIntent().getExtras() == null ? substitute.coursePrice : substitute.getIntent().getExtras().getString("coursePrice", substitute.coursePrice);
    substitute.courseId = substitute.getIntent().getLongExtra("courseId", substitute.courseId);
    substitute.examType = substitute.getIntent().getExtras() == null ? substitute.examType : substitute.getIntent().getExtras().getString("examType", substitute.examType);
  }
}
