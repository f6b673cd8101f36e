package com.ralsadex.libregion.bean
