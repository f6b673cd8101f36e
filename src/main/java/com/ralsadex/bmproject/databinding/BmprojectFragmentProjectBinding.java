/*
 * Binds the bmproject_fragment_project layout. Its content is one refresh container plus eleven
 * sections, each an included layout with its own binding class: energy, schedule, fault, invoice,
 * weather, quick control, device state, title bar, and the no-project, no-device and stopped
 * views. bind finds each section's root by id and wraps it at once with that section binding's
 * bind, so this binding ends up as a tree of bindings. Only after all twelve lookups succeed does
 * the private constructor run, so no field is ever null.
 */
package com.ralsadex.bmproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.raltavel.view.MySmartRefreshLayout;
import com.ralsadex.bmproject2.R;

public final class BmprojectFragmentProjectBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the ten like it hold nested bindings, not views; each is built from the view
   * found under its own id, and its fields reach the views inside that included layout.
   */
  @NonNull
  public final BmprojectLayoutDashSystemBinding layoutEnergy;

  @NonNull
  public final BmprojectLayoutScheduleBinding layoutExeSchedule;

  @NonNull
  public final BmprojectLayoutFaultBinding layoutFault;

  @NonNull
  public final BmprojectLayoutInvoiceBinding layoutInvoice;

  @NonNull
  public final BmprojectLayoutProjectNoProjectBinding layoutNoProject;

  @NonNull
  public final BmprojectLayoutProjectNoDeviceBinding layoutProjectDeviceEmpty;

  @NonNull
  public final BmprojectLayoutProjectStopBinding layoutProjectStop;

  @NonNull
  public final BmprojectLayoutQuickControlBinding layoutQuickControl;

  @NonNull
  public final BmprojectLayoutDeviceStateBinding layoutState;

  @NonNull
  public final BmprojectLayoutProjectTopBinding layoutTitleBar;

  @NonNull
  public final BmprojectLayoutWeatherBinding layoutWeather;

  /**
   * The only field that is a plain view; it is looked up directly rather than wrapped in a
   * binding.
   */
  @NonNull
  public final MySmartRefreshLayout smartRefreshLayout;

  /**
   * Private, so the only way to get an instance is bind, which has already checked each argument;
   * nothing is checked again here.
   */
  private BmprojectFragmentProjectBinding(@NonNull ConstraintLayout rootView,
      @NonNull BmprojectLayoutDashSystemBinding layoutEnergy,
      @NonNull BmprojectLayoutScheduleBinding layoutExeSchedule,
      @NonNull BmprojectLayoutFaultBinding layoutFault,
      @NonNull BmprojectLayoutInvoiceBinding layoutInvoice,
      @NonNull BmprojectLayoutProjectNoProjectBinding layoutNoProject,
      @NonNull BmprojectLayoutProjectNoDeviceBinding layoutProjectDeviceEmpty,
      @NonNull BmprojectLayoutProjectStopBinding layoutProjectStop,
      @NonNull BmprojectLayoutQuickControlBinding layoutQuickControl,
      @NonNull BmprojectLayoutDeviceStateBinding layoutState,
      @NonNull BmprojectLayoutProjectTopBinding layoutTitleBar,
      @NonNull BmprojectLayoutWeatherBinding layoutWeather,
      @NonNull MySmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.layoutEnergy = layoutEnergy;
    this.layoutExeSchedule = layoutExeSchedule;
    this.layoutFault = layoutFault;
    this.layoutInvoice = layoutInvoice;
    this.layoutNoProject = layoutNoProject;
    this.layoutProjectDeviceEmpty = layoutProjectDeviceEmpty;
    this.layoutProjectStop = layoutProjectStop;
    this.layoutQuickControl = layoutQuickControl;
    this.layoutState = layoutState;
    this.layoutTitleBar = layoutTitleBar;
    this.layoutWeather = layoutWeather;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent or attachment; the caller must add the returned root to a container
   * itself.
   */
  @NonNull
  public static BmprojectFragmentProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since that branch calls parent.addView directly.
   */
  @NonNull
  public static BmprojectFragmentProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater only takes layout params from parent and returns the
    // inflated root; attaching, when asked for, is done by the addView below.
    View root = inflater.inflate(R.layout.bmproject_fragment_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in declaration order, from layout_energy through layout_weather, then
   * smart_refresh_layout. If layout_fault and layout_weather are both absent, the message names
   * layout_fault.
   */
  @NonNull
  public static BmprojectFragmentProjectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layout_energy;
      // Found as a plain View, because only its id is needed here; the section's own binding
      // decides how its contents are typed.
      View layoutEnergy = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnergy == null) {
        break missingId;
      }
      // The nested bind runs right after its root is found and before layout_exe_schedule is
      // looked up. So whatever that call does on a malformed section happens before any later
      // section is checked.
      BmprojectLayoutDashSystemBinding binding_layoutEnergy = BmprojectLayoutDashSystemBinding.bind(layoutEnergy);

      id = R.id.layout_exe_schedule;
      View layoutExeSchedule = ViewBindings.findChildViewById(rootView, id);
      if (layoutExeSchedule == null) {
        break missingId;
      }
      BmprojectLayoutScheduleBinding binding_layoutExeSchedule = BmprojectLayoutScheduleBinding.bind(layoutExeSchedule);

      id = R.id.layout_fault;
      View layoutFault = ViewBindings.findChildViewById(rootView, id);
      if (layoutFault == null) {
        break missingId;
      }
      BmprojectLayoutFaultBinding binding_layoutFault = BmprojectLayoutFaultBinding.bind(layoutFault);

      id = R.id.layout_invoice;
      View layoutInvoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutInvoice == null) {
        break missingId;
      }
      BmprojectLayoutInvoiceBinding binding_layoutInvoice = BmprojectLayoutInvoiceBinding.bind(layoutInvoice);

      id = R.id.layout_no_project;
      View layoutNoProject = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoProject == null) {
        break missingId;
      }
      BmprojectLayoutProjectNoProjectBinding binding_layoutNoProject = BmprojectLayoutProjectNoProjectBinding.bind(layoutNoProject);

      id = R.id.layout_project_device_empty;
      View layoutProjectDeviceEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutProjectDeviceEmpty == null) {
        break missingId;
      }
      BmprojectLayoutProjectNoDeviceBinding binding_layoutProjectDeviceEmpty = BmprojectLayoutProjectNoDeviceBinding.bind(layoutProjectDeviceEmpty);

      id = R.id.layout_project_stop;
      View layoutProjectStop = ViewBindings.findChildViewById(rootView, id);
      if (layoutProjectStop == null) {
        break missingId;
      }
      BmprojectLayoutProjectStopBinding binding_layoutProjectStop = BmprojectLayoutProjectStopBinding.bind(layoutProjectStop);

      id = R.id.layout_quick_control;
      View layoutQuickControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuickControl == null) {
        break missingId;
      }
      BmprojectLayoutQuickControlBinding binding_layoutQuickControl = BmprojectLayoutQuickControlBinding.bind(layoutQuickControl);

      id = R.id.layout_state;
      View layoutState = ViewBindings.findChildViewById(rootView, id);
      if (layoutState == null) {
        break missingId;
      }
      BmprojectLayoutDeviceStateBinding binding_layoutState = BmprojectLayoutDeviceStateBinding.bind(layoutState);

      id = R.id.layout_title_bar;
      View layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }
      BmprojectLayoutProjectTopBinding binding_layoutTitleBar = BmprojectLayoutProjectTopBinding.bind(layoutTitleBar);

      id = R.id.layout_weather;
      View layoutWeather = ViewBindings.findChildViewById(rootView, id);
      if (layoutWeather == null) {
        break missingId;
      }
      BmprojectLayoutWeatherBinding binding_layoutWeather = BmprojectLayoutWeatherBinding.bind(layoutWeather);

      id = R.id.smart_refresh_layout;
      // Typed lookup: a view with this id that is not a MySmartRefreshLayout fails with
      // ClassCastException rather than the missing-view message.
      MySmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The unchecked cast means a root that is not a ConstraintLayout throws ClassCastException
      // after every section has already been bound.
      return new BmprojectFragmentProjectBinding((ConstraintLayout) rootView, binding_layoutEnergy,
          binding_layoutExeSchedule, binding_layoutFault, binding_layoutInvoice, binding_layoutNoProject,
          binding_layoutProjectDeviceEmpty, binding_layoutProjectStop, binding_layoutQuickControl,
          binding_layoutState, binding_layoutTitleBar, binding_layoutWeather, smartRefreshLayout);
    }
    // Reached only through a break; id holds the lookup that failed, and getResourceName turns it
    // into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
