/*
 * Renders the indoor allergen grid. It filters the list by the shared search text, then turns each
 * entry into a bordered card whose colours come from isAdded and isSelected. The class itself is
 * the LazyGridScope content lambda, so the filter runs again on every invoke with the current
 * searchText value. Each card's click handler receives the caller's selection states:
 * selectedCount, selectedAllergensIndoor, showDeleteIconIndoor and recompose. Selected cards also
 * get a circular badge whose position comes from offSetX.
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
import androidx.compose.foundation.lazy.grid.items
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
import androidx.compose.ui.unit.dp

import com.renronor.PellaVel.modal.AllergensIndoor

/**
 * The MutableState fields are the caller's own state holders and are handed on as-is to each
 * card's toggle. iconSize is used as a dp value for both the cell padding and the badge size.
 */
internal class AllergenIndoorGridScope(
    private val list: List<AllergensIndoor>,
    private val searchText: MutableState<String>,
    private val iconSize: Float,
    private val offSetX: Int,
    private val selectedCount: MutableState<Int>,
    private val selectedAllergensIndoor: MutableState<List<AllergensIndoor>>,
    private val showDeleteIconIndoor: MutableState<Boolean>,
    private val recompose: MutableState<Int>
) : Function1<LazyGridScope, Unit> {

    override fun invoke(LazyVerticalGrid: LazyGridScope) {

        // An empty search shows the whole list. Any non-empty text goes through
        // searchAllergenIndoor, including a single space, which is not empty.
        val filteredItems = 
            if (searchText.value.isEmpty()) {
                list
            } else {
                searchAllergenIndoor(list, searchText.value)
            }

        // No key is passed, so cells are identified by position in filteredItems. Each cell is
        // padded by half of iconSize on every side, for example iconSize 24f gives 12.dp around
        // the card.
        LazyVerticalGrid.items(
            items = filteredItems,
            itemContent = { item ->
                println("itemInfo")
                println(item)
                Box(
                    modifier = Modifier
                        .padding((iconSize / 2).dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // Cards where isAdded is exactly true keep the grey border and cannot be
                    // clicked; any other value counts as not added.
                    Card(
                        modifier = Modifier
                            .height(90.dp)
                            .border(
                                width = 1.dp,
                                color = if (item.isAdded == true) {
                                    // This grey is the same as the unselected border, so an added
                                    // card looks unselected by its outline even when isSelected is
                                    // 1.
                                    Color(0xFFD0D5DD)
                                } else {
                                    // Only isSelected == 1 means selected; every other value
                                    // renders as unselected.
                                    if (item.isSelected == 1) {
                                        // The dark border appears only on cards that are not added
                                        // and have isSelected == 1.
                                        Color(0xFF24135F)
                                    } else {
                                        Color(0xFFD0D5DD)
                                    }
                                },
                                shape = RoundedCornerShape(12.dp)
                            )
                            .clip(RoundedCornerShape(12.dp))
                            .clickable(
                                enabled = !(item.isAdded == true),
                                onClick = AllergenIndoorItemToggle(
                                    item,
                                    selectedCount,
                                    selectedAllergensIndoor,
                                    showDeleteIconIndoor,
                                    recompose
                                )
                            ),
                        shape = RoundedCornerShape(12.dp),
                        backgroundColor = if (item.isSelected == 1) {
                            // The background checks only isSelected and ignores isAdded, so an
                            // added card with isSelected == 1 still gets the tinted fill.
                            Color(0xFFE7E0FF)
                        } else {
                            Color.White
                        },
                        content = { AllergenIndoorRowContent(item)() }
                    )
                    // Badge in the top-right corner of a selected card
                    if (item.isSelected == 1) {
                        // remember is keyed on offSetX, so the offset object is rebuilt only when
                        // offSetX changes, and only while this item is selected.
                        val offSet = remember(offSetX) {
                            AllergenIndoorOffset(offSetX)
                        }
                        // Offset is applied before clip, background and size, so the whole white
                        // circle moves away from the TopEnd corner. Its click goes to NoOpAction,
                        // not to the card toggle.
                        IconButton(
                            onClick = NoOpAction,
                            modifier = Modifier
                                .offset(offset = offSet)
                                .clip(shape = CircleShape)
                                .background(Color.White)
                                .size(iconSize.dp)
                                .align(Alignment.TopEnd),
                            content = { setUp() }
                        )
                    }
                }
            }
        )
    }
}
