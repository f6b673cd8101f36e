package com.ralsadex.bmdevice.model.bean
