/*
 * Supplies CreationExtras for a ViewModel. A non-null result from the optional extrasProducer is
 * returned first. Otherwise the owner's default extras are used, or CreationExtras.Empty when the
 * owner lacks a default factory.
 */
package com.ralsadex.bmproject.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * 优先使用 extrasProducer 的结果，否则取 owner 的默认 CreationExtras
 */
class TitleMoreExtrasProducer(
  private val extrasProducer: (() -> CreationExtras)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
  override fun invoke(): CreationExtras {
    if (extrasProducer != null) {
      extrasProducer.invoke()?.let {
        return it
      }
    }
    // The owner is resolved only when extrasProducer is absent or returns null, so its Lazy
    // initializer may never run.
    val owner = ownerDelegate.value
    return if (owner is HasDefaultViewModelProviderFactory)
      owner.defaultViewModelCreationExtras
    else CreationExtras.Empty
  }
}
