package com.raltevo.simple.bean

/** The translator service's answer to a document upload: the file's digest (its key for the translate call), its name and page count. */
data class DocUploadFileInfo(val digest: String?, val filename: String?, val pageCount: Int)
