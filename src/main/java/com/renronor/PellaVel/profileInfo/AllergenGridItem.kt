/*
 * Draws one allergen tile in the grid. The tile is a card whose border and fill depend on whether
 * the entry at index has isSelected equal to 1. A click on the card runs ToggleItemSelection with
 * the shared states, and a check-mark badge in the top-end corner appears only for selected
 * entries. The index must be valid for allergenGeneralList.value, because the entry is read
 * several times with no bounds check.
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
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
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
import androidx.compose.ui.unit.dp

import com.renronor.PellaVel.modal.AllergensGeneral

/**
 * Holds no state of its own. Every value that can change comes in as a MutableState, so reading
 * .value ties the tile's recomposition to those states.
 */
internal class AllergenGridItem(
    private val iconSize: Dp,
    private val offsetInPx: Int,
    private val allergenGeneralList: MutableState<List<AllergensGeneral>>,
    private val count: MutableState<Int>,
    private val isSelectedItem: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // Adds padding of half the icon size on every side of the card. For example, a 24.dp icon
        // gives 12.dp on each side.
        Box(
            modifier = Modifier.padding(iconSize / 2)
        ) {
            // Selected entries get a dark border with a tinted fill. Any other value, including
            // null, gets a grey border with a white fill. The border and the clip share the same
            // 12.dp corner radius.
            Card(
                modifier = Modifier
                    .height(90.dp)
                    .border(
                        width = 1.dp,
                        color = if (allergenGeneralList.value[index].isSelected == 1) Color(
                            0xFF24135F
                        ) else Color(
                            0xFFD0D5DD
                        ),
                        shape = RoundedCornerShape(12.dp)
                    )
                    .clip(RoundedCornerShape(12.dp))
                    .clickable(enabled = true, onClick = remember(index) {
                        // remember(index) builds the click handler once per index, so later
                        // recompositions at that index reuse the same object. It is passed
                        // directly as onClick, so it must itself be callable with no arguments.
                        ToggleItemSelection(
                            index,
                            count,
                            allergenGeneralList,
                            isSelectedItem
                        )
                    }),
                backgroundColor = if (allergenGeneralList.value[index].isSelected == 1) Color(
                    0xFFE7E0FF
                ) else Color(0xFFFFFFFF),
                shape = RoundedCornerShape(12.dp),
                content = { AllergenRow(index, allergenGeneralList)() }
            )

            // A null isSelected shows no badge. Only the value 1 counts as selected here, which
            // matches the card coloring above.
            allergenGeneralList.value[index].isSelected?.let {
                if (it == 1) {
                    // The offset is remembered per offsetInPx. align(Alignment.TopEnd) places the
                    // badge against the Box's top-end corner before that offset is applied.
                    IconButton(
                        onClick = NoOpAction,
                        modifier = Modifier
                            .offset(remember(offsetInPx) { SeasonOffset(offsetInPx) })
                            .clip(CircleShape)
                            .background(Color.White)
                            .size(iconSize)
                            .align(Alignment.TopEnd)
                    ) {
                        // With a null contentDescription, accessibility services treat the check
                        // mark as decorative.
                        Icon(
                            imageVector = Icons.Default.Check,
                            contentDescription = null
                        )
                    }
                }
            }
        }
    }


}
