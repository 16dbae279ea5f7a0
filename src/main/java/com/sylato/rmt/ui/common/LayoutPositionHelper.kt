package com.sylato.rmt.ui.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * First and last visible adapter positions for any of the list layout managers (linear, grid,
 * staggered grid); RecyclerView.NO_POSITION for another kind or when nothing is visible.
 */
class LayoutPositionHelper(private val layoutManager: RecyclerView.LayoutManager) {

    fun findFirstVisibleItemPosition(): Int = when (layoutManager) {
        is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
        is StaggeredGridLayoutManager ->
            layoutManager.findFirstVisibleItemPositions(null).filter { it >= 0 }.minOrNull() ?: RecyclerView.NO_POSITION
        else -> RecyclerView.NO_POSITION
    }

    fun findLastVisibleItemPosition(): Int = when (layoutManager) {
        is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
        is StaggeredGridLayoutManager ->
            layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: RecyclerView.NO_POSITION
        else -> RecyclerView.NO_POSITION
    }
}
