package com.ralsadex.networkapi.download

/**
 * Control handle a caller may pass with a download; DownloadApi keeps no state in it yet.
 */
class DownloadRequest
