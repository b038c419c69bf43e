/*
 * Builds the content of a lazy vertical grid of allergen cards as a function value applied to a
 * LazyGridScope. Each invocation filters the allergen list by the search text, then emits one grid
 * item per remaining allergen. Each item is a bordered card coloured by its added and selected
 * state, plus a circular icon button pinned to the top-right corner while the item is selected.
 * Card clicks go to ToggleAllergenSelection, which receives the shared mutable states for count,
 * list, selection flag and recompose counter.
 */
package com.renronor.PellaVel.allergens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.IconButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.renronor.PellaVel.modal.AllergensGeneral

internal class AllergenGridLambda(private val allergensGeneral: List<AllergensGeneral>, private val searchOutdoor: MutableState<String>,   private val iconSize: Dp, private val offsetInPx: Int,private val count: MutableState<Int>, private val allergenGeneralList: MutableState<List<AllergensGeneral>>, private val isSelectedItem: MutableState<Boolean>, private val isRecompose: MutableState<Int>) : Function1<LazyGridScope, Unit> {
    override fun invoke(lazyVerticalGrid: LazyGridScope) {
        // An empty search shows every allergen
        var allergensFilterList = allergensGeneral
        // Only a non-empty search text goes through searchAllergenOutdoor. Reading
        // searchOutdoor.value here ties the grid content to that state.
        if (searchOutdoor.value.isNotEmpty()){
            allergensFilterList = searchAllergenOutdoor(allergensGeneral, searchOutdoor.value)
        }

        // The lambda always returns null, so every item reports the same content type.
        val contentType: (AllergensGeneral) -> Any? = { null }
        // The null arguments leave items without keys and with the default span.
        lazyVerticalGrid.items(allergensFilterList.size, null, null, { position: Int -> contentType(allergensFilterList.get(position)) }) {
            var position = it
            var currentItem = allergensFilterList.get(position)
            println(currentItem)
            Box(modifier = Modifier.padding(iconSize/2)) {
                // Added items keep the grey border even when isSelected is 1, and their click is
                // disabled. Only a selected item that is not added gets the dark border. Comparing
                // isAdded with true treats null as not added.
                Card(modifier = Modifier.height(90.dp).border(width = 1.dp, color = if (currentItem.isAdded == true) Color(0xFFD0D5DD) else if (currentItem.isSelected == 1) Color(0xFF24135F) else Color(0xFFD0D5DD), shape = RoundedCornerShape(12.dp)).clip(RoundedCornerShape(12.dp)).clickable(enabled = currentItem.isAdded != true, onClick = ToggleAllergenSelection(currentItem, count, allergenGeneralList, isSelectedItem, isRecompose), ), shape = RoundedCornerShape(12.dp), backgroundColor = if(currentItem.isSelected == 1) Color(0xFFE7E0FF) else Color.White,) {
                    AllergenGeneralRowContent(currentItem)()
                }
                if(currentItem.isSelected == 1){
                    // The offset lambda is remembered with offsetInPx as its key, so it is rebuilt
                    // only when that pixel offset changes.
                    val currentOffset: Density.() -> IntOffset = remember(offsetInPx) { IntOffsetByPx(offsetInPx) }
                    // The button is aligned to the top-right corner of the Box, shifted by the
                    // remembered offset and sized to iconSize.
                    IconButton( onClick = NoOpAction, modifier = Modifier.offset(currentOffset).clip(CircleShape).background(Color.White).size(iconSize).align(Alignment.TopEnd)) { }
                }
            }
        }
    }
}
