/*
 * Wraps the two text views of the devicesetting_ota_item_release_note layout, a ConstraintLayout
 * root holding a note and a version text. The inflate overloads create the layout and pass its
 * root to bind. bind finds both children by id, note first and version second, and fails on the
 * first one absent.
 */
package com.ralsadex.bmdevicesetting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmdevicesetting.R;

public final class DevicesettingOtaItemReleaseNoteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textOtaNote;

  @NonNull
  public final TextView textOtaVersion;

  private DevicesettingOtaItemReleaseNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textOtaNote, @NonNull TextView textOtaVersion) {
    this.rootView = rootView;
    this.textOtaNote = textOtaNote;
    this.textOtaVersion = textOtaVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicesettingOtaItemReleaseNoteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicesettingOtaItemReleaseNoteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent and false, so the returned root is unattached
    // and gets no layout params from a parent; the caller must add it somewhere itself.
    View root = inflater.inflate(R.layout.devicesetting_ota_item_release_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicesettingOtaItemReleaseNoteBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.text_ota_note;
      TextView textOtaNote = ViewBindings.findChildViewById(rootView, id);
      if (textOtaNote == null) {
        break missingId;
      }

      id = R.id.text_ota_version;
      TextView textOtaVersion = ViewBindings.findChildViewById(rootView, id);
      if (textOtaVersion == null) {
        break missingId;
      }

      return new DevicesettingOtaItemReleaseNoteBinding((ConstraintLayout) rootView, textOtaNote,
          textOtaVersion);
    }
    // id still holds the lookup that failed: if text_ota_note is found but text_ota_version is
    // not, the message ends with the full resource name of text_ota_version, in the
    // package:id/name form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
