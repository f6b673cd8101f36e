/*
 * Binds the main_main_tab_view layout. inflate attaches the layout to a required parent and binds
 * against that parent, so getRoot returns the parent itself. bind finds tab_img, tab_name and
 * v_badge under the given view, in that order, and throws a NullPointerException naming the first
 * one missing.
 */
package com.ralsadex.appmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.appmain.R;

public final class MainMainTabViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView tabImg;

  @NonNull
  public final TextView tabName;

  @NonNull
  public final View vBadge;

  private MainMainTabViewBinding(@NonNull View rootView, @NonNull ImageView tabImg,
      @NonNull TextView tabName, @NonNull View vBadge) {
    this.rootView = rootView;
    this.tabImg = tabImg;
    this.tabName = tabName;
    this.vBadge = vBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMainTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached to it on inflation and then serves as the
    // binding root. A null parent fails here with a named exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.main_main_tab_view, parent);
    // bind receives parent rather than the inflated layout, so the three children are searched for
    // among all of parent's children.
    return bind(parent);
  }

  @NonNull
  public static MainMainTabViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tab_img;
      ImageView tabImg = ViewBindings.findChildViewById(rootView, id);
      if (tabImg == null) {
        break missingId;
      }

      id = R.id.tab_name;
      TextView tabName = ViewBindings.findChildViewById(rootView, id);
      if (tabName == null) {
        break missingId;
      }

      id = R.id.v_badge;
      View vBadge = ViewBindings.findChildViewById(rootView, id);
      if (vBadge == null) {
        break missingId;
      }

      return new MainMainTabViewBinding(rootView, tabImg, tabName, vBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
