/*
 * Chooses the ViewModelProvider.Factory. The lazily resolved owner's default factory is used when
 * the owner offers one; otherwise the fragment's own default factory is used.
 */
package com.ralsadex.bmproject.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * 优先使用 owner 的默认 Factory，否则使用 fragment 的默认 Factory
 */
class ScheduleViewModelFactoryProducer(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory {
    // Reading the Lazy value resolves the owner on the first call, and later calls reuse that same
    // owner.
    val owner = ownerDelegate.value
    return if (owner is HasDefaultViewModelProviderFactory)
      owner.defaultViewModelProviderFactory
    else fragment.defaultViewModelProviderFactory
  }
}
