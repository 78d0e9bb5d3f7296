/*
 * Serves as one click listener for three unrelated actions, chosen by the secondary constructor
 * used. Each constructor fixes actionType and stores its two objects as target and payload, and
 * onClick casts them back for that action. Type 0 opens the system installer for a package file.
 * Type 1 opens the document result screen for a history entry. Any other type starts the
 * download-and-play flow for a voice item.
 */
package com.raltevo.simple

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.core.content.FileProvider
import com.`fun`.report.sdk.AppUpgradeActivity
import com.raltevo.simple.database.bean.DocumentTransHistoryBean
import com.raltevo.simple.database.bean.VoiceTransBean
import com.raltevo.simple.module.document.DocTransResultActivity
import java.io.File

class MultiActionClickListener private constructor(
    private val actionType: Int,
    private val target: Any,
    private val payload: Any,
) : View.OnClickListener {

    constructor(activity: AppUpgradeActivity, url: String) : this(0, activity, url)

    constructor(
        holder: DocumentListAdapter.DocumentHistoryViewHolder,
        bean: DocumentTransHistoryBean,
    ) : this(1, holder, bean)

    /**
     * The item is stored as target and the holder as payload, the reverse of the document
     * constructor; the else branch casts in that order.
     */
    constructor(
        item: VoiceTransBean,
        holder: VoiceListAdapter.VoiceViewHolder,
    ) : this(2, item, holder)

    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                val activity = target as AppUpgradeActivity
                val url = payload as String
                // 打开安装包进行安装
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val uri: Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(
                        activity,
                        activity.packageName + ".XuanhuFileProvider",
                        File(url)
                    )
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                } else {
                    uri = Uri.fromFile(File(url))
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive")
                activity.startActivity(intent)
                ReportTracker.report("xh_ubc", null, false)
            }

            1 -> {
                val holder = target as DocumentListAdapter.DocumentHistoryViewHolder
                // Each `!!` throws NullPointerException if that field of the bean is null.
                val item = payload as DocumentTransHistoryBean
                DocTransResultActivity.start(
                    holder.itemView.context,
                    item.srcContent!!,
                    item.dstContent!!,
                    item.dstDownloadUrl!!,
                    item.dst_filename!!
                )
            }

            else -> {
                val item = target as VoiceTransBean
                val holder = payload as VoiceListAdapter.VoiceViewHolder
                // Taps are ignored while the item is downloading or playing. Otherwise the item is
                // marked downloading and pending play, and only the download icon stays visible.
                if (item.isDowning() || item.isPlaying()) return
                item.setDowning(true)
                item.setPendPlay(true)
                holder.iconPlay.alpha = 0f
                holder.iconPause.alpha = 0f
                holder.iconDownload.alpha = 1f
                // With no listener the click ends here, after the item flags and icons have
                // already changed.
                val listener = holder.listener ?: return
                listener.onPlayClick(holder.adapterPosition, item)
            }
        }
    }
}
