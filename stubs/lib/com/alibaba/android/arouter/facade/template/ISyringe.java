// Stand-in for ARouter's ISyringe (arouter-api): what the generated *$$ARouter$$Autowired classes implement.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
