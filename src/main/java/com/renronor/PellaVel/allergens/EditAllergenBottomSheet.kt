/*
 * Shows a season grid in a bottom sheet and returns the edited list through onSave. The composable
 * seeds remembered state from seasonsList: the list itself, its size, a flag for a selected "Year
 * Round" entry and a flag for any selected entry. All four states go to AllergenGridContent, which
 * builds the two-column grid. The small internal helpers below read and write those same
 * MutableState objects. Save is enabled only while the any-selected flag is true.
 */
package com.renronor.PellaVel.allergens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renronor.PellaVel.modal.Seasons

/**
 * Sheet that edits an allergen's seasons: the season cards, and Save, which hands the edited list
 * to onSave and closes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditAllergenBottomSheet(
    seasonsList: List<Seasons>,
    onDismiss: () -> Unit,
    onSave: (List<Seasons>) -> Unit
) {
    // Skipping the partial state makes the sheet open fully expanded, and the modifier below caps
    // that at 90% of the height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // remember has no key, so this state is seeded once from the first seasonsList. A different
    // list passed later does not replace it while the sheet stays in composition.
    val allergenSeasonsList = remember { mutableStateOf(seasonsList) }
    // Like the list, count keeps the size of the first list and is not reset by a later parameter.
    val count = remember { mutableStateOf(seasonsList.size) }
    val isSelectYearRound = remember {
        // Either marker counts as selected. For example, a "Year Round" entry with isSelected 0
        // and isSelectedItem true still sets the flag to true.
        mutableStateOf(seasonsList.any { it.seasonName == "Year Round" && (it.isSelected == 1 || it.isSelectedItem == true) })
    }
    // An empty list gives false, so Save starts disabled until a card sets the flag through
    // setSaveEnabled.
    val isSelectedItem = remember { mutableStateOf(seasonsList.any { it.isSelected == 1 || it.isSelectedItem == true }) }
    val iconSize = 24f
    // Half the 24 dp icon, converted to pixels at the current density. At a density of 2.0, 12 dp
    // becomes 24 px.
    val offsetInPx = with(LocalDensity.current) { (iconSize / 2).dp.roundToPx() }

    ModalBottomSheet(
        onDismissRequest = SeasonDismissAction(onDismiss),
        modifier = Modifier.fillMaxHeight(0.9f),
        sheetState = sheetState,
        containerColor = Color.White,
        contentColor = Color.White,
        dragHandle = {}
    ) {
        Box(modifier = Modifier.fillMaxHeight()) {
            Column {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = "Edit Seasons",
                        modifier = Modifier.padding(start = 20.dp, end = 10.dp).width((screenWidth - 80).dp),
                        color = Color(0xFF292F30),
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Bold
                    )
                    IconButton(onClick = OnDismissClick(onDismiss), modifier = Modifier.width(40.dp).height(40.dp)) {
                        Icon(Icons.Default.Cancel, contentDescription = null, tint = Color(0xFF0F1828))
                    }
                }
                Text(
                    text = "Select the seasons of this allergen.",
                    modifier = Modifier.padding(start = 20.dp),
                    color = Color(0xFF3A4546),
                    fontSize = 16.sp
                )
                // The 100 dp bottom padding keeps the last rows clear of the Save button drawn
                // over the grid, which takes 55 dp of height plus 30 dp of padding.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    contentPadding = PaddingValues(8.dp),
                    modifier = Modifier.padding(top = 10.dp, bottom = 100.dp)
                ) {
                    AllergenGridContent(count, iconSize, allergenSeasonsList, isSelectedItem, offsetInPx, isSelectYearRound)(this)
                }
            }
            // Aligned to the bottom of the Box, so the button overlays the grid rather than
            // following it.
            Button(
                onClick = {
                    onSave(allergenSeasonsList.value)
                    onDismiss()
                },
                enabled = isSelectedItem.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(start = 20.dp, end = 20.dp, bottom = 30.dp)
                    .height(55.dp),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF23BB00))
            ) {
                SaveButtonContent(isSelectedItem)(this)
            }
        }
    }
}

// The sheet's state, read and written by the season grid's cards.
internal fun seasonsOf(allergenSeasonsList: MutableState<List<Seasons>>): List<Seasons> = allergenSeasonsList.value
internal fun countOf(count: MutableState<Int>): Int = count.value
internal fun isYearRoundSelected(isSelectYearRound: MutableState<Boolean>): Boolean = isSelectYearRound.value
internal fun isSaveEnabled(isSelectedItem: MutableState<Boolean>): Boolean = isSelectedItem.value
/**
 * Writing here changes the state that Save's enabled parameter reads, so the button enables or
 * disables on the next recomposition.
 */
internal fun setSaveEnabled(isSelectedItem: MutableState<Boolean>, value: Boolean) {
    isSelectedItem.value = value
}

/**
 * A season card's key is its position.
 */
internal val allergenKey: (Int) -> Any = SeasonIndexIdentity

/**
 * The badge of a selected card does nothing itself: the card toggles.
 */
internal val iconButtonClick: () -> Unit = NoOpAction

/**
 * Wraps the pixel offset in a Density lambda, the shape taken by the lambda form of
 * Modifier.offset.
 */
internal fun iconOffset(offsetInPx: Int): Density.() -> IntOffset = IntOffsetByPx(offsetInPx)

/**
 * The check mark on a selected card's badge.
 */
@Composable
internal fun setUp() {
    Icon(imageVector = Icons.Default.Check, contentDescription = null, tint = Color(0xFF24135F))
}
