/*
 * Keeps its own copy of the rows in items; setData replaces them all and then redraws the whole
 * list. Each bind places the row on the start or end side from isLeft, sets its two texts, and
 * picks one of three playback looks from the bean's flags. It then gives the play area and the row
 * new listeners built on that bean and holder. Every holder created is also kept in holders, so
 * the screen can reach rows outside a bind.
 */
package com.raltevo.simple

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.raltevo.simple.database.bean.VoiceTransBean
import com.universal.translator.R

/**
 * The voice screen's conversation: one row per exchange (what was said and its translation), the
 * left speaker's rows at the start, the right speaker's at the end. A row's play button reads the
 * translation aloud (MultiActionClickListener), a long press opens the copy/delete popup
 * (VoiceItemLongClickListener).
 */
class VoiceListAdapter(val context: Context) : RecyclerView.Adapter<VoiceListAdapter.VoiceViewHolder>() {

    interface VoiceItemListener {
        fun onItemLongClick(view: View, bean: VoiceTransBean, i: Int)
        fun onPlayClick(i: Int, bean: VoiceTransBean)
    }

    var listener: VoiceItemListener? = null
    /**
     * Only setData changes this list; reading it gives the rows as last set.
     */
    val items: MutableList<VoiceTransBean> = ArrayList()

    /** The holders made so far; the screen resets their playback views when it stops playing. */
    val holders: MutableList<VoiceViewHolder> = ArrayList()

    /**
     * Copies the caller's elements, so later changes to the caller's list do not reach the
     * adapter. An empty list shows no rows.
     */
    fun setData(list: List<VoiceTransBean>) {
        items.clear()
        items.addAll(list)
        // Redraws every row, because the old and new lists are not compared.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_voice_trans_layout, parent, false)
        // Recorded before it is returned, so the list holds every holder ever built, whatever bean
        // each one now shows.
        return VoiceViewHolder(view).also { holders.add(it) }
    }

    override fun onBindViewHolder(holder: VoiceViewHolder, position: Int) {
        val bean = items[position]
        // Copied on each bind, so a listener set after a holder was made reaches that holder at
        // its next bind.
        holder.listener = listener
        holder.mRootView.gravity = if (bean.isLeft) Gravity.START else Gravity.END
        holder.tvSource.text = bean.srcContent
        holder.tvTarget.text = bean.dstContent
        // All three icons start hidden on every bind, because a recycled holder keeps the alphas
        // of the bean it showed before; exactly one branch below then reveals one icon.
        holder.iconPlay.alpha = 0f
        holder.iconPause.alpha = 0f
        holder.iconDownload.alpha = 0f
        when {
            // Playing is checked first, so a bean that is both playing and downloading shows the
            // pause icon and the wave.
            bean.isPlaying -> {
                holder.icon.alpha = 0f
                holder.iconPause.alpha = 1f
                holder.loadingView.alpha = 0f
                holder.waveView.alpha = 1f
                // Starts the wave on every bind of a playing bean, including rebinds while it is
                // already showing.
                holder.waveView.playAnimation()
            }
            // Downloading and waiting to play look the same: the icon frame, the download icon and
            // the loading view show, and the wave stops.
            bean.isDowning || bean.isPendPlay -> {
                holder.icon.alpha = 1f
                holder.iconDownload.alpha = 1f
                holder.loadingView.alpha = 1f
                // Cancelled on each non-playing bind, so a recycled row that was playing stops its
                // wave. Hiding by alpha rather than visibility keeps each view's space in the
                // layout.
                holder.waveView.cancelAnimation()
                holder.waveView.alpha = 0f
            }
            else -> {
                holder.icon.alpha = 1f
                holder.iconPlay.alpha = 1f
                holder.loadingView.alpha = 0f
                holder.waveView.cancelAnimation()
                holder.waveView.alpha = 0f
            }
        }
        // A new listener on each bind, so a click acts on the bean shown now, not the one the
        // holder first got.
        holder.playArea.setOnClickListener(MultiActionClickListener(bean, holder))
        holder.mRootView.setOnLongClickListener(VoiceItemLongClickListener(holder, bean))
    }

    class VoiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes a layout that lacks any of these ids throw NullPointerException when the
         * holder is built, not later at bind time.
         */
        val mRootView: LinearLayout = itemView.findViewById<LinearLayout>(R.id.ll_voice_item)!!
        val tvSource: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.tv_voice_src)!!
        val tvTarget: AppCompatTextView = itemView.findViewById<AppCompatTextView>(R.id.tv_voice_dst)!!
        val playArea: View = itemView.findViewById<View>(R.id.fl_voice_play)!!
        /** The icons' frame (play, pause or download), hidden while the wave plays. */
        val icon: View = itemView.findViewById<View>(R.id.fl_voice_icon)!!
        val iconPlay: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.iv_voice_play)!!
        val iconPause: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.iv_voice_pause)!!
        val iconDownload: AppCompatImageView = itemView.findViewById<AppCompatImageView>(R.id.iv_voice_download)!!
        val waveView: LottieAnimationView = itemView.findViewById<LottieAnimationView>(R.id.lottie_voice_wave)!!
        val loadingView: View = itemView.findViewById<View>(R.id.pb_voice_loading)!!
        var listener: VoiceItemListener? = null
    }
}
