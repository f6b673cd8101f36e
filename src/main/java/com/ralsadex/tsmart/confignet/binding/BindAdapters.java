/*
 * Data-binding adapters. The "imgUrl" attribute loads a URL into an image view through Glide with
 * the shared default ImageOptions, and the "html" attribute renders HTML markup into a TextView.
 */
package com.ralsadex.tsmart.confignet.binding;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import imaging.ImageOptions;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class BindAdapters {

	@BindingAdapter("imgUrl")
	public static void loadImage(ImageView imageView, String imageUrl) {
		Glide.with(imageView.getContext()).load(imageUrl).apply(ImageOptions.defaultOptions()).into(imageView);
	}

	@BindingAdapter("html")
	public static void setHtml(TextView textView, String text) {
		// Null or empty text clears the view instead of being parsed as HTML.
		textView.setText(TextUtils.isEmpty(text) ? "" : Html.fromHtml(text));
	}

	/**
	 * Same attribute and loading as the ImageView version, declared separately for
	 * CircleImageView.
	 */
	@BindingAdapter("imgUrl")
	public static void loadImage(CircleImageView imageView, String imageUrl) {
		Glide.with(imageView.getContext()).load(imageUrl).apply(ImageOptions.defaultOptions()).into(imageView);
	}
}
