/*
 * Binds the scan-error dialog's layout, a LinearLayout holding a message TextView and a
 * positive-button TextView. inflate builds the view detached unless asked to add it to a parent,
 * and bind resolves both ids, throwing with the name of the first one absent.
 */
package com.ralsadex.bmqrcode.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ralsadex.bmqrcode.R;

/**
 * Views of the scan error dialog (bmqrcode_dialog_scan_error): the message and the confirm button.
 */
public final class BmqrcodeDialogScanErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView thMessage;

  @NonNull
  public final TextView thPositiveButton;

  private BmqrcodeDialogScanErrorBinding(@NonNull LinearLayout rootView, @NonNull TextView thMessage, @NonNull TextView thPositiveButton) {
    this.rootView = rootView;
    this.thMessage = thMessage;
    this.thPositiveButton = thPositiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmqrcodeDialogScanErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmqrcodeDialogScanErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the dialog's own root is returned; a caller that passes attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.bmqrcode_dialog_scan_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmqrcodeDialogScanErrorBinding bind(@NonNull View rootView) {
    int id;
    // The message view is looked up before the button, so if both are missing the error names the
    // message's id.
    missingId: {
      id = R.id.th_message;
      TextView thMessage = ViewBindings.findChildViewById(rootView, id);
      if (thMessage == null) {
        break missingId;
      }

      id = R.id.th_positive_button;
      TextView thPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (thPositiveButton == null) {
        break missingId;
      }

      // The root must be the layout's LinearLayout; any other view type fails the cast.
      return new BmqrcodeDialogScanErrorBinding((LinearLayout) rootView, thMessage, thPositiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
