/*
 * Binds an OTA history list item: a RelativeLayout root holding date, release-note and version
 * texts. inflate builds the item detached, adds it to the parent only when attachToParent is true,
 * and binds it. bind resolves the three texts in a fixed order. It throws, naming the first id not
 * found, or returns a binding holding only references.
 */
package com.ralsadex.bmdevicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmdevicesetting.R;

public final class DevicesettingOtaHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textReleaseNote;

  @NonNull
  public final TextView textVersion;

  private DevicesettingOtaHistoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textDate, @NonNull TextView textReleaseNote, @NonNull TextView textVersion) {
    this.rootView = rootView;
    this.textDate = textDate;
    this.textReleaseNote = textReleaseNote;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesettingOtaHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's XML layout params, and the item is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingOtaHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attachToParent is true, so the returned view is the item root
    // that bind needs. A non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.devicesetting_ota_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingOtaHistoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // The date is checked first, then the release note, then the version. If only text_version is
    // missing, the message names text_version after the first two lookups succeed.
    missingId: {
      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_release_note;
      TextView textReleaseNote = ViewBindings.findChildViewById(rootView, id);
      if (textReleaseNote == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      // A layout whose root is not a RelativeLayout fails with ClassCastException at this cast.
      return new DevicesettingOtaHistoryItemBinding((RelativeLayout) rootView, textDate,
          textReleaseNote, textVersion);
    }
    // Only a break reaches this line, so id always holds the resource that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
