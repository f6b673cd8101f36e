package com.ralsadex.raltavel.viewmodel
