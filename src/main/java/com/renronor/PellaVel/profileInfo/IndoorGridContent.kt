/*
 * Fills a lazy grid with one selectable card per indoor allergen. IndoorGridContent receives the
 * grid scope and emits count.value items, each drawn by IndoorGridItemBox from the list entry at
 * its index. The count, the allergen list and isSelectedItem are shared MutableState holders
 * passed unchanged to each card's click handler, so a toggle and the grid read the same state. A
 * card whose entry has isSelected equal to 1 gets the highlighted border and background plus a
 * check-mark badge at its top-right corner.
 */
package com.renronor.PellaVel.profileInfo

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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.renronor.PellaVel.modal.AllergensIndoor

internal class IndoorGridContent(
    private val count: MutableState<Int>,
    private val iconSize: Dp,
    private val offsetInPx: Int,
    private val allergenIndoorList: MutableState<List<AllergensIndoor>>,
    private val isSelectedItem: MutableState<Boolean>,
) : (LazyGridScope) -> Unit {

    override fun invoke(gridScope: LazyGridScope) {
        // count.value must not exceed the list size, because every index from 0 until count reads
        // allergenIndoorList directly.
        gridScope.items(
            count = count.value,
            key = AllergenIndoorIdentity,
        ) { index ->
            val isOn = allergenIndoorList.value[index].isSelected == 1
            IndoorGridItemBox(
                index = index,
                isOn = isOn,
                size = iconSize,
                offsetInPx = offsetInPx,
                allergenIndoorList = allergenIndoorList,
                count = count,
                isSelectedItem = isSelectedItem,
            )
        }
    }
}

@Composable
private fun IndoorGridItemBox(
    index: Int,
    isOn: Boolean,
    size: Dp,
    offsetInPx: Int,
    allergenIndoorList: MutableState<List<AllergensIndoor>>,
    count: MutableState<Int>,
    isSelectedItem: MutableState<Boolean>,
) {
    // Padding of half the badge size on every side leaves room for the badge, which sticks out
    // past the card.
    Box(modifier = Modifier.padding(size / 2)) {
        Card(
            modifier = Modifier
                .height(90.dp)
                .border(1.dp, if (isOn) Color(0xFF24135F) else Color(0xFFD0D5DD), RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .clickable(
                    onClick = remember(index) {
                        // The handler is remembered per index, so recompositions reuse it. It is
                        // given the state holders themselves, not their current values.
                        AllergenIndoorToggleClick(index, count, allergenIndoorList, isSelectedItem)
                    },
                ),
            shape = RoundedCornerShape(12.dp),
            backgroundColor = if (isOn) Color(0xFFE7E0FF) else Color.White,
        ) {
            AllergenIndoorItemRow(index, allergenIndoorList)
        }
        if (isOn) {
            // The badge's onClick is empty, so tapping it does not toggle the card. For example,
            // an offsetInPx of 30 gives IntOffset(20, -20), which moves the badge 20 px right and
            // 20 px up from the TopEnd position.
            IconButton(
                onClick = {},
                modifier = Modifier
                    // Pushes the badge outward past the card's top-right corner
                    .offset { IntOffset(offsetInPx - 10, -(offsetInPx - 10)) }
                    .clip(CircleShape)
                    .background(Color.White)
                    .size(size)
                    .align(Alignment.TopEnd),
            ) {
                SelectedBadgeIcon()
            }
        }
    }
}

/**
 * The check mark on a selected card's badge.
 */
@Composable
private fun SelectedBadgeIcon() {
    // A null contentDescription leaves the icon without a label for accessibility services.
    Icon(imageVector = Icons.Default.Check, contentDescription = null)
}
