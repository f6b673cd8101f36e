/*
 * Holds references to the close button and the WindSpeedControlView of
 * R.layout.speech_dialog_wind_speed; inflate builds the tree and passes its root to bind, which
 * looks up btn_close first and wind_speed_control second and throws naming the first one not
 * found.
 */
package com.ralsadex.bmprojectbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmprojectbase.R;
import com.ralsadex.bmprojectbase.ui.view.WindSpeedControlView;

public final class SpeechDialogWindSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final WindSpeedControlView windSpeedControl;

  /**
   * Private, so an instance exists only after bind has found both views.
   */
  private SpeechDialogWindSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnClose, @NonNull WindSpeedControlView windSpeedControl) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.windSpeedControl = windSpeedControl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeechDialogWindSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-generated LayoutParams, so its layout_ attributes
    // wait until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeechDialogWindSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams for the root; false leaves attaching to the
    // check below.
    View root = inflater.inflate(R.layout.speech_dialog_wind_speed, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeechDialogWindSpeedBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.wind_speed_control;
      // The result type is inferred from the assignment, so a view with this id but another class
      // throws ClassCastException rather than breaking out.
      WindSpeedControlView windSpeedControl = ViewBindings.findChildViewById(rootView, id);
      if (windSpeedControl == null) {
        break missingId;
      }

      // The cast requires the root element to be a ConstraintLayout.
      return new SpeechDialogWindSpeedBinding((ConstraintLayout) rootView, btnClose,
          windSpeedControl);
    }
    // Converts the id that failed into its full name; if btn_close is absent, the message ends
    // with id/btn_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
