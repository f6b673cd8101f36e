/*
 * Resolves layout resource ids and view tags to data-binding classes for this module's 24 layouts.
 * getDataBinder turns a resource id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the root view's tag against the expected string and builds the matching binding;
 * getLayoutId runs the other way, from tag string to resource id through LayoutTagMap.
 * convertBrIdToString names binding variables by their numeric id, and collectDependencies lists
 * five further mappers for layouts outside this table. The constants, both lookup tables and the
 * switch must be edited together, since a layout left out of any one of them cannot be bound.
 */
package com.ralsadex.zensano;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralsadex.zensano.databinding.ActivityWifiHelperBindingImpl;
import com.ralsadex.zensano.databinding.AddDeviceAutoSearchBindingImpl;
import com.ralsadex.zensano.databinding.AddDeviceListBindingImpl;
import com.ralsadex.zensano.databinding.AddRouterTipsBindingImpl;
import com.ralsadex.zensano.databinding.BindHotSpotResultBindingImpl;
import com.ralsadex.zensano.databinding.BindSuccessBindingImpl;
import com.ralsadex.zensano.databinding.ChoseOtherWifiBindingImpl;
import com.ralsadex.zensano.databinding.ChoseWorkWifiBindingImpl;
import com.ralsadex.zensano.databinding.CommActivityCommonWebBindingImpl;
import com.ralsadex.zensano.databinding.ConfigDialogChooseOtherWifiBindingImpl;
import com.ralsadex.zensano.databinding.ConfigNetHelpBindingImpl;
import com.ralsadex.zensano.databinding.ConnectWifiGuidingImpl;
import com.ralsadex.zensano.databinding.DevListBindingImpl;
import com.ralsadex.zensano.databinding.DevSearchBindingImpl;
import com.ralsadex.zensano.databinding.DistributedConfigNetBindingImpl;
import com.ralsadex.zensano.databinding.LayoutAddDevNoNetworkTipsBindingImpl;
import com.ralsadex.zensano.databinding.LayoutAddDeviceSearchBindingImpl;
import com.ralsadex.zensano.databinding.LayoutAddDeviceSearchStatusBindingImpl;
import com.ralsadex.zensano.databinding.LayoutAddDeviceSearchTipsBindingImpl;
import com.ralsadex.zensano.databinding.LocalHyBirdBindingImpl;
import com.ralsadex.zensano.databinding.ResetDevBindingImpl;
import com.ralsadex.zensano.databinding.SearchDeviceBindingImpl;
import com.ralsadex.zensano.databinding.SubConfigBindingImpl;
import com.ralsadex.zensano.databinding.ZigbeeConfigSucBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 24 with no gaps; 0 stays unused because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder treats any value not above 0 as an unknown
   * layout. A new layout needs the next unused number here.
   */
  private static final int LAYOUT_ACTIVITYADDDEVICELIST = 1;

  private static final int LAYOUT_ACTIVITYADDROUTERTIPS = 2;

  private static final int LAYOUT_ACTIVITYBINDHOTSPOTRESULT = 3;

  private static final int LAYOUT_ACTIVITYCONFIGNETDISTRIBUTED = 4;

  private static final int LAYOUT_ACTIVITYCONFIGNETHELP = 5;

  private static final int LAYOUT_ACTIVITYCONFIGZIGBEESUCCESS = 6;

  private static final int LAYOUT_ACTIVITYCONNECTWIFIGUIDE = 7;

  private static final int LAYOUT_ACTIVITYLOCALHYBIRD = 8;

  private static final int LAYOUT_ACTIVITYSEARCHDEVICE = 9;

  private static final int LAYOUT_ACTIVITYWIFIHELPER = 10;

  private static final int LAYOUT_COMMACTIVITYCOMMONWEB = 11;

  private static final int LAYOUT_CONFIGACTIVITYBINDSUCCESS = 12;

  private static final int LAYOUT_CONFIGACTIVITYCHOSEDEVICEWORKWIFI = 13;

  private static final int LAYOUT_CONFIGACTIVITYCHOSEOTHERWIFI = 14;

  private static final int LAYOUT_CONFIGACTIVITYDEVSEARCH = 15;

  private static final int LAYOUT_CONFIGACTIVITYRESETDEV = 16;

  private static final int LAYOUT_CONFIGACTIVITYSUBDEVCONFIG = 17;

  private static final int LAYOUT_CONFIGDIALOGCHOOSEOTHERWIFI = 18;

  private static final int LAYOUT_CONFIGFRAGMENTDEVLIST = 19;

  private static final int LAYOUT_CONFIGITEMADDDEVICELIST = 20;

  private static final int LAYOUT_LAYOUTADDDEVNONETWORKTIPS = 21;

  private static final int LAYOUT_LAYOUTADDDEVICESEARCH = 22;

  private static final int LAYOUT_LAYOUTADDDEVICESEARCHSTATUS = 23;

  /**
   * Highest local number; the capacity of 24 given to the lookup below matches this count.
   */
  private static final int LAYOUT_LAYOUTADDDEVICESEARCHTIPS = 24;

  /**
   * Maps each R.layout id of this module to its local number, so the switch in getDataBinder can
   * branch on the fixed constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Each entry pairs a layout with the constant of the same name; two layouts given one number
    // would send both to the same case, and the one whose tag fails to match would throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device_list, LAYOUT_ACTIVITYADDDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_router_tips, LAYOUT_ACTIVITYADDROUTERTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_hot_spot_result, LAYOUT_ACTIVITYBINDHOTSPOTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_config_net_distributed, LAYOUT_ACTIVITYCONFIGNETDISTRIBUTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_config_net_help, LAYOUT_ACTIVITYCONFIGNETHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_config_zigbee_success, LAYOUT_ACTIVITYCONFIGZIGBEESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connect_wifi_guide, LAYOUT_ACTIVITYCONNECTWIFIGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_local_hy_bird, LAYOUT_ACTIVITYLOCALHYBIRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_device, LAYOUT_ACTIVITYSEARCHDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_helper, LAYOUT_ACTIVITYWIFIHELPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comm_activity_common_web, LAYOUT_COMMACTIVITYCOMMONWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_activity_bind_success, LAYOUT_CONFIGACTIVITYBINDSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_activity_chose_device_work_wifi, LAYOUT_CONFIGACTIVITYCHOSEDEVICEWORKWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_activity_chose_other_wifi, LAYOUT_CONFIGACTIVITYCHOSEOTHERWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_activity_dev_search, LAYOUT_CONFIGACTIVITYDEVSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_activity_reset_dev, LAYOUT_CONFIGACTIVITYRESETDEV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_activity_sub_dev_config, LAYOUT_CONFIGACTIVITYSUBDEVCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_dialog_choose_other_wifi, LAYOUT_CONFIGDIALOGCHOOSEOTHERWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_fragment_dev_list, LAYOUT_CONFIGFRAGMENTDEVLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_item_add_device_list, LAYOUT_CONFIGITEMADDDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_dev_no_network_tips, LAYOUT_LAYOUTADDDEVNONETWORKTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_device_search, LAYOUT_LAYOUTADDDEVICESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_device_search_status, LAYOUT_LAYOUTADDDEVICESEARCHSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_add_device_search_tips, LAYOUT_LAYOUTADDDEVICESEARCHTIPS);
  }

  /**
   * Supplies the other mappers whose layouts and variables this one does not cover; a new list
   * with fresh instances is built on every call, sized 5 for exactly the five entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.raltavel.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmiot_device_search.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmiot_object_model.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a binding variable id into its name through BrIdMap; ids 0 to 10 give a name and any
   * other id gives null, because SparseArray.get returns null for a missing key. For example 9
   * gives "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdMap.brNames.get(localId);
  }

  /**
   * Builds the binding for a single-root layout. An id absent from INTERNAL_LAYOUT_ID_LOOKUP
   * yields null without touching the view; a known id requires the root view to carry the exact
   * tag string expected for that layout, and anything else throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for ids from other modules, which the check below turns into the
    // null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A view of a known layout with no tag at all is treated as an error rather than a miss, so
      // it throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Worked example: R.layout.config_activity_reset_dev maps to 16, case 16 compares the tag
      // with "layout/config_activity_reset_dev_0" and on a match returns a new
      // ResetDevBindingImpl; any other tag value throws IllegalArgumentException naming the
      // received tag.
      switch(localizedLayoutId) {
        // Tags are compared with equals, so the prefix layout/ and the suffix _0 must match
        // exactly; the same strings appear as keys in LayoutTagMap.
        case  LAYOUT_ACTIVITYADDDEVICELIST: {
          if ("layout/activity_add_device_list_0".equals(tag)) {
            return new AddDeviceListBindingImpl(component, view);
          }
          // Each case ends by returning or throwing, so control never falls through to the next
          // case or reaches the null return for a known layout.
          throw new IllegalArgumentException("The tag for activity_add_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDROUTERTIPS: {
          if ("layout/activity_add_router_tips_0".equals(tag)) {
            return new AddRouterTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_router_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDHOTSPOTRESULT: {
          if ("layout/activity_bind_hot_spot_result_0".equals(tag)) {
            return new BindHotSpotResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_hot_spot_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIGNETDISTRIBUTED: {
          if ("layout/activity_config_net_distributed_0".equals(tag)) {
            return new DistributedConfigNetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_config_net_distributed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIGNETHELP: {
          if ("layout/activity_config_net_help_0".equals(tag)) {
            return new ConfigNetHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_config_net_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONFIGZIGBEESUCCESS: {
          if ("layout/activity_config_zigbee_success_0".equals(tag)) {
            return new ZigbeeConfigSucBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_config_zigbee_success is invalid. Received: " + tag);
        }
        // The binding class here is ConnectWifiGuidingImpl, which does not follow the layout name,
        // so the pairing of layout and class must be read from each case rather than inferred.
        case  LAYOUT_ACTIVITYCONNECTWIFIGUIDE: {
          if ("layout/activity_connect_wifi_guide_0".equals(tag)) {
            return new ConnectWifiGuidingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connect_wifi_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCALHYBIRD: {
          if ("layout/activity_local_hy_bird_0".equals(tag)) {
            return new LocalHyBirdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_local_hy_bird is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHDEVICE: {
          if ("layout/activity_search_device_0".equals(tag)) {
            return new SearchDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWIFIHELPER: {
          if ("layout/activity_wifi_helper_0".equals(tag)) {
            return new ActivityWifiHelperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wifi_helper is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMACTIVITYCOMMONWEB: {
          if ("layout/comm_activity_common_web_0".equals(tag)) {
            return new CommActivityCommonWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comm_activity_common_web is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGACTIVITYBINDSUCCESS: {
          if ("layout/config_activity_bind_success_0".equals(tag)) {
            return new BindSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_activity_bind_success is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGACTIVITYCHOSEDEVICEWORKWIFI: {
          if ("layout/config_activity_chose_device_work_wifi_0".equals(tag)) {
            return new ChoseWorkWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_activity_chose_device_work_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGACTIVITYCHOSEOTHERWIFI: {
          if ("layout/config_activity_chose_other_wifi_0".equals(tag)) {
            return new ChoseOtherWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_activity_chose_other_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGACTIVITYDEVSEARCH: {
          if ("layout/config_activity_dev_search_0".equals(tag)) {
            return new DevSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_activity_dev_search is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGACTIVITYRESETDEV: {
          if ("layout/config_activity_reset_dev_0".equals(tag)) {
            return new ResetDevBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_activity_reset_dev is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGACTIVITYSUBDEVCONFIG: {
          if ("layout/config_activity_sub_dev_config_0".equals(tag)) {
            return new SubConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_activity_sub_dev_config is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGDIALOGCHOOSEOTHERWIFI: {
          if ("layout/config_dialog_choose_other_wifi_0".equals(tag)) {
            return new ConfigDialogChooseOtherWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_dialog_choose_other_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_CONFIGFRAGMENTDEVLIST: {
          if ("layout/config_fragment_dev_list_0".equals(tag)) {
            return new DevListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_fragment_dev_list is invalid. Received: " + tag);
        }
        // This layout's binding is AddDeviceAutoSearchBindingImpl, while activity_add_device_list
        // in the first case uses AddDeviceListBindingImpl; the two are distinct classes for
        // distinct layouts.
        case  LAYOUT_CONFIGITEMADDDEVICELIST: {
          if ("layout/config_item_add_device_list_0".equals(tag)) {
            return new AddDeviceAutoSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for config_item_add_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDDEVNONETWORKTIPS: {
          if ("layout/layout_add_dev_no_network_tips_0".equals(tag)) {
            return new LayoutAddDevNoNetworkTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_dev_no_network_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDDEVICESEARCH: {
          if ("layout/layout_add_device_search_0".equals(tag)) {
            return new LayoutAddDeviceSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_device_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDDEVICESEARCHSTATUS: {
          if ("layout/layout_add_device_search_status_0".equals(tag)) {
            return new LayoutAddDeviceSearchStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_device_search_status is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDDEVICESEARCHTIPS: {
          if ("layout/layout_add_device_search_tips_0".equals(tag)) {
            return new LayoutAddDeviceSearchTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_device_search_tips is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in this module's table, since every known case
    // returns or throws.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id; 0 means unknown, both for a
   * null tag and for a tag not in LayoutTagMap. For example "layout/activity_wifi_helper_0" gives
   * R.layout.activity_wifi_helper.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map holds Integer values, so a miss yields null, which is checked before unboxing to
    // avoid a NullPointerException.
    Integer tmpVal = LayoutTagMap.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a binding spread over several root views; only the first view's tag is read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise fail.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts return null here, the same as in the single-view method.
    if (localizedLayoutId <= 0) {
      return null;
    }
    // As in the single-view method, a known layout whose first view has no tag throws rather than
    // returning null.
    final Object tag = views[0].getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // No case here maps a view array to a binding, so every call that passes the checks above
    // returns null.
    return null;
  }

  /**
   * Names of binding variables indexed by their numeric ids, read only by convertBrIdToString; ids
   * 0 to 10 are filled, with 0 bound to "_all". As a static nested class it is initialised on the
   * first use of brNames.
   */
  private static class BrIdMap {
    static final SparseArray<String> brNames = new SparseArray<String>(11);
    static {
      brNames.put(0, "_all");
      brNames.put(1, "callback");
      brNames.put(2, "device");
      brNames.put(3, "handler");
      brNames.put(4, "isNetAvailable");
      brNames.put(5, "resetInfo");
      brNames.put(6, "showClear");
      brNames.put(7, "showFail");
      brNames.put(8, "showSearchHelp");
      brNames.put(9, "viewModel");
      brNames.put(10, "wifiCallback");
    }
  }

  /**
   * Tag string to R.layout id, the inverse of the tag checks in getDataBinder, read only by
   * getLayoutId; it holds one entry per local layout constant, 24 in all, and each key must equal
   * the string tested in the matching switch case.
   */
  private static class LayoutTagMap {
    static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(24);
    static {
      // Keys are formed as layout/ plus the layout name plus _0; a tag with any other suffix finds
      // no entry, and getLayoutId returns 0.
      layoutIdsByTag.put("layout/activity_add_device_list_0", R.layout.activity_add_device_list);
      layoutIdsByTag.put("layout/activity_add_router_tips_0", R.layout.activity_add_router_tips);
      layoutIdsByTag.put("layout/activity_bind_hot_spot_result_0", R.layout.activity_bind_hot_spot_result);
      layoutIdsByTag.put("layout/activity_config_net_distributed_0", R.layout.activity_config_net_distributed);
      layoutIdsByTag.put("layout/activity_config_net_help_0", R.layout.activity_config_net_help);
      layoutIdsByTag.put("layout/activity_config_zigbee_success_0", R.layout.activity_config_zigbee_success);
      layoutIdsByTag.put("layout/activity_connect_wifi_guide_0", R.layout.activity_connect_wifi_guide);
      layoutIdsByTag.put("layout/activity_local_hy_bird_0", R.layout.activity_local_hy_bird);
      layoutIdsByTag.put("layout/activity_search_device_0", R.layout.activity_search_device);
      layoutIdsByTag.put("layout/activity_wifi_helper_0", R.layout.activity_wifi_helper);
      layoutIdsByTag.put("layout/comm_activity_common_web_0", R.layout.comm_activity_common_web);
      layoutIdsByTag.put("layout/config_activity_bind_success_0", R.layout.config_activity_bind_success);
      layoutIdsByTag.put("layout/config_activity_chose_device_work_wifi_0", R.layout.config_activity_chose_device_work_wifi);
      layoutIdsByTag.put("layout/config_activity_chose_other_wifi_0", R.layout.config_activity_chose_other_wifi);
      layoutIdsByTag.put("layout/config_activity_dev_search_0", R.layout.config_activity_dev_search);
      layoutIdsByTag.put("layout/config_activity_reset_dev_0", R.layout.config_activity_reset_dev);
      layoutIdsByTag.put("layout/config_activity_sub_dev_config_0", R.layout.config_activity_sub_dev_config);
      layoutIdsByTag.put("layout/config_dialog_choose_other_wifi_0", R.layout.config_dialog_choose_other_wifi);
      layoutIdsByTag.put("layout/config_fragment_dev_list_0", R.layout.config_fragment_dev_list);
      layoutIdsByTag.put("layout/config_item_add_device_list_0", R.layout.config_item_add_device_list);
      layoutIdsByTag.put("layout/layout_add_dev_no_network_tips_0", R.layout.layout_add_dev_no_network_tips);
      layoutIdsByTag.put("layout/layout_add_device_search_0", R.layout.layout_add_device_search);
      layoutIdsByTag.put("layout/layout_add_device_search_status_0", R.layout.layout_add_device_search_status);
      layoutIdsByTag.put("layout/layout_add_device_search_tips_0", R.layout.layout_add_device_search_tips);
    }
  }
}
