/*
 * Saves the activity's placeholder drawable as a JPEG in the shared pictures collection when the
 * confirm dialog's positive button is pressed. The other two buttons are sent to the view model as
 * dismiss or cancel actions. The save path turns the drawable into a bitmap and builds a
 * MediaStore row named after the current time, then inserts it. If the insert fails, it retries
 * once after removing an existing row whose content is gone, then writes the compressed bitmap
 * into the new entry. Android Q and later use a relative path on the external_primary volume,
 * while older versions write an absolute DATA path and create the directory themselves. Each
 * button dismisses the dialog after its work.
 */
package com.raltevo.simple.module.camera.result

import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import com.raltevo.simple.AppContextHolder
import com.raltevo.simple.ConfirmDialog
import com.raltevo.simple.DateFormatCache
import com.raltevo.simple.PictureDirUtils
import com.raltevo.simple.ToastUtils
import com.universal.translator.R
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Date
import java.util.Locale
import java.text.SimpleDateFormat

/**
 * rootView is used only for its context, which opens the output stream.
 */
class SaveBitmapDialogListener(private val activity: CameraResultActivity,private val rootView: View) : ConfirmDialog.ConfirmDialogListener {
    override fun onPositiveClick(dialog: ConfirmDialog) {
        val drawable = activity.placeholderDrawable
        // Without a placeholder drawable nothing is saved and no toast appears, but the dialog is
        // still dismissed.
        if (drawable != null) {
            val view = rootView
            // The bitmap held by a BitmapDrawable is used directly; any other drawable is drawn
            // onto a new bitmap.
            val bitmap: Bitmap = if (drawable is BitmapDrawable && drawable.bitmap != null) {
                drawable.bitmap
            } else {
                // The new bitmap takes the drawable's intrinsic size, and falls back to 1x1 when
                // either side is not positive (a color drawable, for example, reports -1). RGB_565
                // (2 bytes per pixel) is used only when the drawable reports itself opaque;
                // otherwise ARGB_8888 (4 bytes) keeps the alpha channel.
                val created = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
                    Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
                    )
                } else {
                    Bitmap.createBitmap(
                        1,
                        1,
                        if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
                    )
                }
                val canvas = Canvas(created)
                // Bounds are set to the canvas size so the drawable fills the whole bitmap instead
                // of drawing at whatever bounds it had before.
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
                created
            }

            val context = view.context
            val currentTimeMillis = System.currentTimeMillis()
            // The formatter is looked up in a map keyed by its pattern and stored on first use, so
            // later saves reuse it.
            val formatMap = DateFormatCache.cache.get()
            var dateFormat = formatMap["yyyy-MM-dd HH:mm:ss"]
            if (dateFormat == null) {
                dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                formatMap["yyyy-MM-dd HH:mm:ss"] = dateFormat
            }
            // The name has second precision and no extension, so two saves within the same second
            // produce the same display name.
            val timeText = dateFormat.format(Date(currentTimeMillis))
            val format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG
            val pictureDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath +
                    File.separator + "HiTranslator" + File.separator + "pictures" + File.separator

            var mimeType: String
            val displayName = timeText
            // The name ends in seconds digits, so none of the extension checks match and the else
            // branch gives image/jpeg, which agrees with the JPEG compression used below.
            mimeType = when {
                displayName.lowercase().endsWith("jpg") || displayName.lowercase().endsWith("jpeg") ->
                    "image/jpeg"

                displayName.lowercase().endsWith("png") -> "image/png"
                displayName.lowercase().endsWith("gif") -> "image/gif"
                else -> "image/jpeg"
            }

            val contentResolver = AppContextHolder.appContext.contentResolver
            val contentValues = ContentValues()
            // Despite its name, this holds the current time in seconds, the unit of the MediaStore
            // date columns.
            val size = System.currentTimeMillis() / 1000
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, timeText)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            contentValues.put(MediaStore.MediaColumns.DATE_ADDED, size)
            contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, size)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Q and later the location is given only as a path relative to the volume, and
                // this code creates no directory.
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, PictureDirUtils.relativePath())
            } else {
                try {
                    val file = File(pictureDir)
                    // A plain file sitting at the directory path is deleted so mkdirs can create
                    // the directory. Errors are swallowed and would show up later as a failed
                    // insert.
                    if (file.exists() && !file.isDirectory) {
                        file.delete()
                    }
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                } catch (ignored: Exception) {
                }
                contentValues.put(
                    MediaStore.MediaColumns.DATA,
                    pictureDir + File.separator + timeText
                )
            }
            val uri =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStore.Images.Media.getContentUri("external_primary")
                } else {
                    MediaStore.Images.Media.getContentUri("external")
                }
            // insert is null when the row cannot be created; this value decides both the write and
            // the success toast below.
            var insert: Uri? = contentResolver.insert(uri, contentValues)
            if (insert == null) {
                // an entry with this name may already exist: if its file is gone, drop it and insert again
                try {
                    val selection: String
                    val args: Array<String>
                    // On Q and later the old row is found by display name. Older versions match
                    // DATA with LIKE, where the leading % accepts any prefix before the directory
                    // and name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        args = arrayOf(displayName)
                        selection = "${MediaStore.MediaColumns.DISPLAY_NAME}=?"
                    } else {
                        args = arrayOf("%" + pictureDir + File.separator + displayName)
                        selection = MediaStore.Images.Media.DATA + " like ?"
                    }
                    val query: Cursor? =
                        contentResolver.query(
                            uri,
                            arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA),
                            selection,
                            args,
                            null
                        )
                    try {
                        // If query returned null, !! throws here and the outer catch leaves insert
                        // null.
                        val columnIndexOrThrow =
                            query!!.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                        val columnIndexOrThrow2 =
                            query.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                        // Only the first matching row is checked.
                        if (query.moveToFirst()) {
                            val str: String = query.getString(columnIndexOrThrow2)
                            var exists = false
                            // The row counts as live if its DATA path exists as a file or, on Q
                            // and later, opens for reading as a URI. The descriptor is closed at
                            // once because only whether it opens matters.
                            if (File(str).exists()) {
                                exists = true
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                try {
                                    val parse: Uri = Uri.parse(str)
                                    val assetFileDescriptor =
                                        AppContextHolder.appContext.contentResolver.openAssetFileDescriptor(
                                            parse, "r"
                                        )
                                    if (assetFileDescriptor != null) {
                                        try {
                                            assetFileDescriptor.close()
                                        } catch (ignored: IOException) {
                                        }
                                        exists = true
                                    }
                                } catch (ignored: FileNotFoundException) {
                                }
                            }
                            // A row with no content is deleted by its _ID and the insert is tried
                            // once more. If the content still exists, insert stays null and
                            // nothing is saved.
                            if (!exists) {
                                val withAppendedId = ContentUris.withAppendedId(
                                    uri,
                                    query.getLong(columnIndexOrThrow)
                                )
                                try {
                                    contentResolver.delete(withAppendedId, null, null)
                                    insert = contentResolver.insert(uri, contentValues)
                                } catch (e: Exception) {
                                    e.message
                                }
                            }
                        }
                    } finally {
                        query?.close()
                    }
                } catch (e: Exception) {
                    e.message
                }
            }

            // The scan broadcast is sent with the collection URI whether or not the insert
            // succeeded.
            AppContextHolder.appContext.sendBroadcast(
                Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE").setData(uri)
            )
            if (insert != null) {
                try {
                    val openOutputStream = context.contentResolver.openOutputStream(insert)
                    if (openOutputStream != null) {
                        // Quality 100 is the highest JPEG setting. A failure while writing is only
                        // printed, and the success toast below still appears because it depends
                        // only on insert being non-null.
                        bitmap.compress(format, 100, openOutputStream)
                        openOutputStream.flush()
                        openOutputStream.close()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (insert != null) {
                val message = AppContextHolder.getString(R.string.ts_save_success)
                if (!TextUtils.isEmpty(message) && message != null) {
                    ToastUtils.showToast(message)
                }
            }
        }
        dialog.dismiss()
    }

    override fun onNeutralClick(dialog: ConfirmDialog) {
        // The neutral button sends DismissAction before closing the dialog.
        activity.viewModel?.dispatch(ResultAction.DismissAction)
        dialog.dismiss()
    }

    override fun onNegativeClick(dialog: ConfirmDialog) {
        // The negative button sends CancelAction before closing the dialog.
        activity.viewModel?.dispatch(ResultAction.CancelAction)
        dialog.dismiss()
    }
}
