/*
 * Copies intent extras into the annotated fields of a ResetDevActivity, using the key names from
 * its @Autowired annotations. ARouter runs inject with the activity as the target. The activity
 * also calls inject itself from onNewIntent, after setIntent, so the fields follow the latest
 * intent.
 */
package com.ralsadex.tsmart.confignet.manual;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ResetDevActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ResetDevActivity substitute = (ResetDevActivity)target;
    // When the intent has no extras bundle, each string field keeps its current value. Otherwise
    // getString falls back to the current value only when that key is absent. The Parcelable reads
    // on the next lines have no fallback: a missing key returns null and overwrites the field.
    substitute.mProductKey = substitute.getIntent().getExtras() == null ? substitute.mProductKey : substitute.getIntent().getExtras().getString("productKey", substitute.mProductKey);
    substitute.mNetwork = substitute.getIntent().getParcelableExtra("manual_net");
    substitute.mGwId = substitute.getIntent().getExtras() == null ? substitute.mGwId : substitute.getIntent().getExtras().getString("gateway_id", substitute.mGwId);
    substitute.mEntry = substitute.getIntent().getExtras() == null ? substitute.mEntry : substitute.getIntent().getExtras().getString("key_entry", substitute.mEntry);
    substitute.mSubDevRestInfo = substitute.getIntent().getParcelableExtra("dev_reset_info");
    // getBooleanExtra uses the field's current value as its default, so a missing key leaves the
    // flag unchanged.
    substitute.mIsMqttBindSubDevice = substitute.getIntent().getBooleanExtra("mqtt_config_net", substitute.mIsMqttBindSubDevice);
    substitute.deviceName = substitute.getIntent().getExtras() == null ? substitute.deviceName : substitute.getIntent().getExtras().getString("device_name", substitute.deviceName);
  }
}
