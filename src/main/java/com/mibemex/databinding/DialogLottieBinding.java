package com.mibemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.mibemex.R;

public final class DialogLottieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clytAnimRootLayout;

  @NonNull
  public final LottieAnimationView iconLottie;

  @NonNull
  public final TextView tvAnimMsg;

  private DialogLottieBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clytAnimRootLayout, @NonNull LottieAnimationView iconLottie, @NonNull TextView tvAnimMsg) {
    this.rootView = rootView;
    this.clytAnimRootLayout = clytAnimRootLayout;
    this.iconLottie = iconLottie;
    this.tvAnimMsg = tvAnimMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLottieBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout clytAnimRootLayout = (ConstraintLayout) rootView;

      id = R.id.icon_lottie;
      LottieAnimationView iconLottie = ViewBindings.findChildViewById(rootView, id);
      if (iconLottie == null) {
        break missingId;
      }

      id = R.id.tv_anim_msg;
      TextView tvAnimMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvAnimMsg == null) {
        break missingId;
      }

      return new DialogLottieBinding((ConstraintLayout) rootView, clytAnimRootLayout, iconLottie, tvAnimMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
