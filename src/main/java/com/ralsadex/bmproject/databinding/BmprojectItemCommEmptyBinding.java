/*
 * Binds the bmproject_item_comm_empty layout: a ConstraintLayout root holding one required text
 * view, tv_content. The inflate overloads build the tree and pass it to bind, which returns a
 * binding only if that view is present.
 */
package com.ralsadex.bmproject.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsadex.bmproject2.R;

public final class BmprojectItemCommEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  /**
   * Private; bind is the only caller and has already checked tvContent.
   */
  private BmprojectItemCommEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmprojectItemCommEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the branch calls parent.addView;
   * inflation itself passes false, so parent only supplies layout params.
   */
  @NonNull
  public static BmprojectItemCommEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bmproject_item_comm_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one required id there is only one way to fail. When tv_content is absent, control leaves
   * the block and the exception names tv_content.
   */
  @NonNull
  public static BmprojectItemCommEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of being bound.
      return new BmprojectItemCommEmptyBinding((ConstraintLayout) rootView, tvContent);
    }
    // getResourceName gives the full package:type/entry name of the missing id, so the message is
    // readable without looking up the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
