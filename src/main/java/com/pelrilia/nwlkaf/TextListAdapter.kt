/*
 * Binds a list of TextListItem to a RecyclerView, choosing the row kind from each item's type: 1
 * builds a native ad row, any other value a text row. The ad row at position 2 takes its ad from
 * NativeAdLoader and the one at position 5 from NativeMxAdManager. Each taken ad is stored in a
 * field, so rebinding reuses it and the activity can destroy it. Text rows report clicks through
 * clickListener with their layout position.
 */
package com.pelrilia.nwlkaf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.swertf.wlkofe.R
import app.ads.NativeAdBinder
import app.ads.NativeAdLoader
import app.ads.NativeMxAdManager
import app.ads.NativeMxData
import app.databinding.NativeItemLayoutBinding
import model.TextListItem
import app.databinding.LayoutTextListItemBinding
import app.databinding.LayoutNativeItemBinding

class TextListAdapter(
    data: List<TextListItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Keeps the caller's list reference, so later changes by the caller show up here after a
     * notify.
     */
    private val items: List<TextListItem> = data
    /**
     * Set on the first ad taken for position 2; it stays null while no ad has been available.
     */
    var nativeAdHelper: NativeAdBinder? = null
    /**
     * Taken once for position 5 and reused on every rebind of that slot.
     */
    var maxAdHelper: NativeMxData? = null
    var clickListener: OnItemClickListener? = null

    override fun getItemCount() = items.size

    /**
     * The item's type doubles as the view type, matched against 1 in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return item.type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TextViewHolder) {
            // Reads by layoutPosition rather than the position parameter.
            val item = items[holder.layoutPosition]
            holder.binding.itemText.text = item.text
        } else if (holder is NativeViewHolder) {
            // Ad placeholders at any position other than 2 or 5 stay empty.
            if (holder.layoutPosition == 2) {
                // At most one ad is taken for this slot. If none is ready the helper stays null,
                // and a later rebind tries again; a new holder here shows the ad already taken.
                if (nativeAdHelper == null) {
                    val nativeAd = NativeAdLoader.instance.takeAd()
                    if (nativeAd != null) {
                        val helper = NativeAdBinder()
                        nativeAdHelper = helper
                        helper.bind(nativeAd, holder.binding.nativeLayout)
                    }
                } else {
                    // Rebinds the stored helper's ad into the layout of whichever holder now shows
                    // position 2.
                    nativeAdHelper!!.bind(nativeAdHelper!!.nativeAd!!, holder.binding.nativeLayout)
                }
            } else if (holder.layoutPosition == 5) {
                // An empty take leaves the field null, so the next bind of this slot tries again.
                if (maxAdHelper == null) {
                    maxAdHelper = NativeMxAdManager.instance.takeAd()
                }
                if (maxAdHelper != null) {
                    // Existing children are removed first, so the container holds only this
                    // ad's view, taken from the holder that showed it before.
                    if (maxAdHelper!!.nativeView != null) {
                        (maxAdHelper!!.nativeView!!.parent as? ViewGroup)?.removeView(maxAdHelper!!.nativeView)
                        holder.binding.root.removeAllViews()
                        holder.binding.root.addView(maxAdHelper!!.nativeView)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View type 1 builds an ad row; every other value builds a text row.
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.layout_native_item, parent, false
            )
            // Throws if the inflated layout lacks a nativeLayout child.
            val nativeLayout = ViewBindings.findChildViewById<View>(view, R.id.nativeLayout)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.nativeLayout)
                )
            val adViewBinding = NativeItemLayoutBinding.bind(nativeLayout)
            // The root must be a LinearLayoutCompat, or this cast throws.
            val nativeBinding = LayoutNativeItemBinding(view as LinearLayoutCompat, adViewBinding)
            return NativeViewHolder(nativeBinding)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.layout_text_list_item, parent, false
            )
            // Throws if the inflated layout lacks an itemText child.
            val itemText = ViewBindings.findChildViewById<TextView>(view, R.id.itemText)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.itemText)
                )
            val textItemBinding = LayoutTextListItemBinding(view as LinearLayoutCompat, itemText)
            return TextViewHolder(textItemBinding)
        }
    }

    /**
     * Declared as a fun interface so the activity can assign it as a lambda.
     */
    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    inner class TextViewHolder(val binding: LayoutTextListItemBinding)
        : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            // The whole row is the click target.
            binding.root.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            clickListener?.onItemClick(layoutPosition)
        }
    }

    /**
     * Registers no click listener, so ad rows never reach clickListener.
     */
    inner class NativeViewHolder(val binding: LayoutNativeItemBinding)
        : RecyclerView.ViewHolder(binding.root)
}
