/*
 * Binding adapters that show a BleMeshDeviceBean in a list row: the model icon loaded through
 * Glide, a status icon chosen by BleMeshStatus, and a Lottie loading animation. Each adapter
 * returns at once on a null bean, so the view keeps whatever it showed before.
 */
package com.ralsadex.tsmart.confignet.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.ralsadex.zensano.R;
import com.ralsadex.tsmart.confignet.bean.BleMeshDeviceBean;
import com.ralsadex.tsmart.confignet.blemesh.BleMeshStatus;
import com.ralsadex.tsmart.confignet.view.PlaceHolderDrawable;

public class BleMeshBindingAdapters {

	@BindingAdapter("meshDevIcon")
	public static void setMeshDevIcon(ImageView view, BleMeshDeviceBean data) {
		if (data == null) return;

		String devModelIcon = data.getIcon();

		// The placeholder is shown until the icon URL loads.
		Glide.with(view.getContext()).load(devModelIcon).placeholder(new PlaceHolderDrawable(view.getContext())).into(view);
	}

	@BindingAdapter("meshIcon")
	public static void setMeshIcon(ImageView view, BleMeshDeviceBean data) {
		if (data == null) return;

		// A null state hides the icon. So does any state the switch does not list, such as
		// STATUS_ADDING, when only the loading animation is shown.
		if(data.getConfigState() == null) {
			view.setVisibility(View.GONE);
		}else {
			switch (data.getConfigState()) {
				case STATUS_FOUND:
					view.setVisibility(View.VISIBLE);
					view.setImageResource(R.drawable.config_ic_ble_mesh_unchose);
					break;
				case STATUS_CHOOSING:
					view.setVisibility(View.VISIBLE);
					view.setImageResource(R.drawable.ic_circle_select);
					break;
				case STATUS_SUCCESS:
					view.setVisibility(View.VISIBLE);
					view.setImageResource(R.drawable.config_ic_ble_mesh_hook);
					break;
				case STATUS_FAIL:
					view.setVisibility(View.VISIBLE);
					view.setImageResource(R.drawable.config_ic_ble_mesh_warning);
					break;
				default:
					view.setVisibility(View.GONE);
					break;
			}
		}
	}

	@BindingAdapter("meshLoading")
	public static void setMeshLoadingAnimation(LottieAnimationView view, BleMeshDeviceBean data) {
		if (data == null) return;

		// Only STATUS_ADDING plays the animation. A null state or any other state stops it and
		// sets INVISIBLE, which keeps the view's layout space, unlike the GONE used for the status
		// icon.
		if (data.getConfigState() == null) {
			view.cancelAnimation();
			view.setVisibility(View.INVISIBLE);
			return;
		}

		if (data.getConfigState() == BleMeshStatus.STATUS_ADDING) {
			view.setVisibility(View.VISIBLE);
			view.playAnimation();
			return;
		}

		view.cancelAnimation();
		view.setVisibility(View.INVISIBLE);
	}
}
