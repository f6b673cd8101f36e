/*
 * Holds typed references to the key and value text views of a key/value row, built either from an
 * existing view tree or by inflating the row into a parent. Both paths end in bind, which looks
 * the two views up by ID under the given root and throws if either is absent.
 */
package com.ralsadex.bmfault.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmfault.R;

public final class BmfaultViewKeyValueBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvValue;

  private BmfaultViewKeyValueBinding(@NonNull View rootView, @NonNull TextView tvKey,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvKey = tvKey;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BmfaultViewKeyValueBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that after a break it still holds the ID that failed; e.g.
    // with tv_key found but tv_value missing, the message names tv_value.
    int id;
    missingId: {
      id = R.id.tv_key;
      TextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new BmfaultViewKeyValueBinding(rootView, tvKey, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BmfaultViewKeyValueBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the two-argument inflate attaches the row to it and the
    // parent itself then becomes the binding's root, which is why bind receives parent rather than
    // the inflated view.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.bmfault_view_key_value, parent);
    return bind(parent);
  }
}
