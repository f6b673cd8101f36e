/*
 * Wraps the offline account dialog layout. inflate turns the layout into views and then hands the
 * root to bind. bind finds the three required text views by ID under that root. It stores them in
 * final fields next to the root LinearLayout, so callers use these fields and getRoot instead of
 * repeated lookups.
 */
package com.obbebex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbebex.R;

public final class AccountDialogOfflineBinding implements ViewBinding {
	  @NonNull
	  private final LinearLayout rootView;

	  @NonNull
	  public final TextView confirmTv;

	  @NonNull
	  public final TextView contentTv;

	  @NonNull
	  public final TextView titleTv;

	  /**
	   * Private, so instances come only from bind, which has already checked that every view is
	   * present.
	   */
	  private AccountDialogOfflineBinding(@NonNull LinearLayout rootView,
	      @NonNull TextView confirmTv, @NonNull TextView contentTv, @NonNull TextView titleTv) {
	    this.rootView = rootView;
	    this.confirmTv = confirmTv;
	    this.contentTv = contentTv;
	    this.titleTv = titleTv;
	  }

	  @Override
	  @NonNull
	  public LinearLayout getRoot() {
	    return rootView;
	  }

	  @NonNull
	  public static AccountDialogOfflineBinding inflate(@NonNull LayoutInflater inflater) {
	    return inflate(inflater, null, false);
	  }

	  @NonNull
	  public static AccountDialogOfflineBinding inflate(@NonNull LayoutInflater inflater,
	      @Nullable ViewGroup parent, boolean attachToParent) {
	    // Inflated with attachToParent false so that attaching is done on the next line. When
	    // attachToParent is true, parent must be non-null or addView throws a
	    // NullPointerException.
	    View root = inflater.inflate(R.layout.account_dialog_offline, parent, false);
	    if (attachToParent) {
	      parent.addView(root);
	    }
	    return bind(root);
	  }

	  @NonNull
	  public static AccountDialogOfflineBinding bind(@NonNull View rootView) {
	    int id;
	    // Each lookup stores its ID in id before searching. Breaking out of this labeled block
	    // therefore leaves the ID of the first missing view, which is turned into a resource name
	    // for the exception message.
	    missingId: {
	      id = R.id.confirm_tv;
	      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
	      if (confirmTv == null) {
	        break missingId;
	      }

	      id = R.id.content_tv;
	      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
	      if (contentTv == null) {
	        break missingId;
	      }

	      id = R.id.title_tv;
	      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
	      if (titleTv == null) {
	        break missingId;
	      }

	      // The cast requires the layout root to be a LinearLayout; any other root type throws
	      // ClassCastException here.
	      return new AccountDialogOfflineBinding((LinearLayout) rootView, confirmTv, contentTv,
	          titleTv);
	    }
	    String missingId = rootView.getResources().getResourceName(id);
	    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	  }
	}
