package com.ralsadex.liblog.bean

/**
 * What a finished log upload reports: the server's answer, the zip sent, and the file id and URL
 * prefix the upload host gave it.
 */
class UploadSucBean {
    var result: String? = null
    var fileName: String? = null
    var fileId: String? = null
    var uelPrefix: String? = null
}
