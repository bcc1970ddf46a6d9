/*
 * Reuses the text-list layout and adapter for favorites. items is the list the adapter reads,
 * filled from the view model's favorites whenever they emit. A row click opens TextActivity for
 * the item at that position.
 */
package com.pelrilia.nwlkaf

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.swertf.wlkofe.R
import app.databinding.ActivityTextListBinding
import model.TextListItem
import viewmodel.ListViewModel

/**
 * The favorited texts in the text list's layout and rows, read again on each resume so that a
 * text unfavorited meanwhile drops out.
 */
class FavoriteActivity : AppCompatActivity() {
    lateinit var binding: ActivityTextListBinding

    private val viewModel: ListViewModel by viewModels()
    val items = ArrayList<TextListItem>()
    private val adapter = TextListAdapter(items)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTextListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.actionBack.setOnClickListener { finish() }
        binding.titleText.setText(R.string.favorites)
        // The list is shown at once with no loading state, and it stays empty until favorites
        // first emit.
        binding.loadingLayout.isVisible = false
        binding.textList.isVisible = true
        binding.textList.adapter = adapter
        binding.textList.layoutManager = LinearLayoutManager(baseContext)
        // The index comes from the adapter, which reads this same items list, so it points at the
        // clicked row's item.
        adapter.clickListener = TextListAdapter.OnItemClickListener { TextActivity.start(this, items[it]) }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        viewModel.favorites().observe(this) { favorites ->
            items.clear()
            items.addAll(favorites)
            // The whole list is replaced, so a full refresh is used rather than per-item changes.
            adapter.notifyDataSetChanged()
        }
    }
}
