/*
 * Shows the text items of one category, named by the "category_text" extra and loaded through
 * ListViewModel, in a RecyclerView whose adapter wraps the same items list object. When showAd is
 * 1, placeholder rows of type 1 are inserted into that list and two native ad loaders are started.
 * Their load callbacks, the no-ad path, an empty result and a 5-second timer all lead to
 * refreshList, which hides the loading layout and redraws. Pressing the physical back key shows an
 * interstitial and finishes, and onDestroy destroys the ads the adapter took.
 */
package com.pelrilia.nwlkaf

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.animation.AccelerateInterpolator
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.pelrilia.nwlkaf.base.AppContext
import app.ads.AppOpenAdManager
import app.ads.InterstitialAdManager
import app.ads.NativeAdLoader
import app.ads.NativeMxAdManager
import app.databinding.ActivityTextListBinding
import model.TextListItem
import viewmodel.ListViewModel
import java.util.ArrayList

class TextListActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any other use, since every helper below reads views through it.
     */
    lateinit var binding: ActivityTextListBinding

    /**
     * Wraps the same object as items, so changes to items appear only after a notify call.
     */
    lateinit var adapter: TextListAdapter

    private val viewModel: ListViewModel by viewModels()
    /**
     * Holds loaded text rows plus type-1 ad placeholder rows, in display order.
     */
    val items = ArrayList<TextListItem>()

    /**
     * Run when NativeAdLoader reports a load; both branches call refreshList.
     */
    private fun checkLoadingStart() {
        if (binding.loadingLayout.isGone) {
            refreshList()
        } else {
            refreshList()
        }
    }

    /**
     * Run when NativeMxAdManager reports a load and by the 5-second timer; both branches call
     * refreshList.
     */
    private fun checkLoadingEnd() {
        if (binding.loadingLayout.isGone) {
            // 显示内容
            refreshList()
        } else {
            // 隐藏进度条，显示内容
            refreshList()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshList() {
        // 显示内容
        if (binding.loadingLayout.isVisible) {
            // This swap happens only while the loading layout is visible, so later calls only
            // redraw.
            binding.loadingLayout.isVisible = false
            binding.textList.isVisible = true
        }
        // A full redraw also covers positions shifted by inserted placeholder rows.
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Ads are set up only when showAd is 1. Any other value shows the plain list.
        if (AppContext.instance().showAd == 1) {
            InterstitialAdManager.instance.loadAd(baseContext)
            AppOpenAdManager.instance.show(this)
        }

        // Inflated before any listener or adapter setup, because they all reach views through
        // binding.
        binding = ActivityTextListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.actionBack.setOnClickListener {
            finish()
        }

        // A missing extra gives an empty title, and that empty text is also what gets loaded.
        val categoryText = intent.getStringExtra("category_text") ?: ""
        binding.titleText.text = categoryText

        adapter = TextListAdapter(items)
        binding.textList.adapter = adapter
        binding.textList.layoutManager = LinearLayoutManager(baseContext)
        (binding.textList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // Only text rows register clicks, and their layout position indexes items directly, ad
        // rows included.
        adapter.clickListener = TextListAdapter.OnItemClickListener {
            TextActivity.start(this@TextListActivity, items[it])
        }

        // 加载数据
        viewModel.load(categoryText).observe(this) { textItems ->
            items.addAll(textItems)

            // Index 5 is counted after the slot at 2 is inserted. For loaded rows t0..t5 the
            // result is t0,t1,AD,t2,t3,AD,t4,t5. A slot goes in only where the list reaches its
            // index: the first needs at least 2 loaded items, the second at least 4.
            if (items.isNotEmpty()) {
                if (AppContext.instance().showAd == 1) {
                    // 在第 2 和第 5 位插入原生广告位
                    if (items.size >= 2) items.add(2, TextListItem(type = 1))
                    // A no-op replaces any open callback left by a previous screen.
                    NativeAdLoader.instance.openCallback = {}
                    // The load callback is replaced in both branches, so a load already running
                    // reports here, and only an idle loader starts a new load.
                    if (NativeAdLoader.instance.isLoading) {
                        NativeAdLoader.instance.loadCallback = { checkLoadingStart() }
                    } else {
                        NativeAdLoader.instance.loadCallback = { checkLoadingStart() }
                        NativeAdLoader.instance
                            .loadAd(baseContext, "ca-app-pub-0000000000000000/0000000000")
                    }

                    if (items.size >= 5) items.add(5, TextListItem(type = 1))
                    // A no-op replaces any click callback left by a previous screen.
                    NativeMxAdManager.instance.clickCallback = {}
                    if (NativeMxAdManager.instance.isLoading) {
                        NativeMxAdManager.instance.loadCallback = { checkLoadingEnd() }
                    } else {
                        NativeMxAdManager.instance.loadCallback = { checkLoadingEnd() }
                        NativeMxAdManager.instance.loadAd(baseContext)
                    }
                } else {
                    // Without ads the list is shown at once, with no wait for the timer.
                    binding.loadingLayout.isVisible = false
                    binding.textList.isVisible = true
                    adapter.notifyItemRangeChanged(0, items.size)
                }
            } else {
                // An empty result still hides the loading layout, so the screen shows an empty
                // list.
                refreshList()
            }
            // Runs on every path, covering rows added or inserted above.
            adapter.notifyDataSetChanged()
        }

        // 启动动画
        val animator = ValueAnimator.ofInt(100)
        animator.interpolator = AccelerateInterpolator()
        // The progress bar accelerates toward 100 over 3000 ms, driven by the update listener.
        animator.duration = 3000 // 动画时长
        animator.addUpdateListener { valueAnimator ->
            val progress = valueAnimator.animatedValue as Int
            binding.progress.progress = progress
        }
        animator.start()

        // 切换为内容显示
        binding.root.postDelayed({
            // After 5000 ms the content is shown even if no ad callback has arrived.
            checkLoadingEnd()
        } , 5000L)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ads held by the adapter are destroyed here because the adapter keeps them past each
        // rebind.
        adapter.nativeAdHelper?.nativeAd?.destroy()
        adapter.maxAdHelper?.nativeLoader?.destroy()

        // Incremented once per destruction of this screen.
        AppContext.instance().counter++
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // 监听物理返回键
                InterstitialAdManager.instance.onAdClosed = ExitAction
                InterstitialAdManager.instance.showAd(this)
                // Finishes right after asking for the interstitial, without waiting for it to
                // close.
                finish()
                // Returning true consumes the back key, so the default back handling does not run.
                true
            }
            else -> super.onKeyUp(keyCode, event)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
