/*
 * Shows the outdoor allergen step of a three-step flow as a tall modal sheet. Its parts are a
 * header with a cancel icon, a step label with a forward arrow, a progress bar, a two-column grid
 * of allergen cards and a button block pinned to the bottom. The list arrives through
 * allergensGeneral and is copied into local state on every recomposition. checkGeneralSelectItems
 * then recomputes the selection flag from that state. The flag sets the arrow's enabled state and
 * tint, the progress fill and whether Proceed shows. Results leave through callbacks, so the
 * caller keeps the lasting list.
 */
package com.renronor.PellaVel.profileInfo

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renronor.PellaVel.modal.AllergensGeneral

/**
 * The caller supplies the list to show and the callbacks. isSelected receives the selection flag
 * computed here. onChange is passed, together with the list state, to the actions built for the
 * arrow, Skip and Next.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AllergenGeneralBottomSheet(
    allergensGeneral: List<AllergensGeneral>,
    isSelectedGeneralItem: Boolean,
    isSelected: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    onChange: (String) -> Unit,
    updateGeneralList: (List<AllergensGeneral>) -> Unit, // Callback to update the main list
    isIndoorSelected: Boolean
) {
    // skipPartiallyExpanded = true opens the sheet straight to its expanded state, with no
    // half-height stop in between.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // This is the screen width in dp as a plain Int. The sizes below do integer arithmetic on it
    // and convert with .dp afterwards, so any division rounds down.
    val screenWidth = LocalConfiguration.current.screenWidthDp

    // This is the width inside a 20dp margin on each side. On a 360dp screen it is 320, the same
    // span as the progress track.
    val totalWidth = screenWidth - 40

    // The state is remembered across recompositions but overwritten from the parameter on every
    // recomposition below. The grid and the button actions therefore follow the caller's latest
    // list.
    val allergenGeneralList = remember { mutableStateOf(listOf<AllergensGeneral>()) }

    // This is read from the list size only at first composition. A later list of a different
    // length does not change it unless the grid content writes to it.
    val count = remember { mutableStateOf(allergensGeneral.size) }

    val isSelectedItem = remember { mutableStateOf(false) }

    allergenGeneralList.value = allergensGeneral

    // It is recomputed on each recomposition from the current list. The result gates the header
    // arrow and its tint, the length of the progress fill and the Proceed button.
    isSelectedItem.value = checkGeneralSelectItems(allergenGeneralList.value)

    val iconSize = 24.dp

    val density = LocalDensity.current

    // This is half the icon size, rounded to pixels, for use by the grid cards. At 24dp and a
    // density of 2.0 it comes to 24 px.
    val yOffset = with(density) { (iconSize / 2).roundToPx() }

    // The sheet takes 90% of the height. The empty dragHandle removes the default handle, so the
    // sheet closes through the cancel icon or a dismiss request, and both call onDismiss.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = Modifier.fillMaxHeight(0.9f),
        sheetState = sheetState,
        containerColor = Color.White,
        contentColor = Color.White,
        dragHandle = {})
    {

        // This full-height Box lets the button column align to its bottom and draw over the lower
        // end of the grid.
        Box(modifier = Modifier.fillMaxHeight()) {
            Column (verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title is (screenWidth - 80)dp wide plus 30dp of padding. On a 360dp
                    // screen it takes 310dp, which leaves room for the 40dp cancel button at the
                    // end of the row.
                    Row(modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top) {

                        //Title of the sheet
                        Text(
                            modifier = Modifier
                                .padding(start = 20.dp, end = 10.dp)
                                .width((screenWidth - 80).dp),
                            text = "Outdoor Allergens",
                            fontWeight = FontWeight.Bold,
                            fontSize = 30.sp,
                            color = Color(0xFF292F30)
                        )

                        //Cancel Icon
                        IconButton(
                            onClick = { onDismiss() },
                            modifier = Modifier
                                .width(40.dp)
                                .height(40.dp)
                        )
                        {
                            Icon(
                                modifier = Modifier.padding(10.dp),
                                imageVector = Icons.Default.Cancel,
                                contentDescription = null,
                                tint = Color(0xFF0F1828),
                            )
                        }
                    }

                    //Sub title of the sheet
                    Box(){
                        Text(
                            modifier = Modifier.padding(start = 20.dp),
                            text = "Select at least 1 to proceed.",
                            fontWeight = FontWeight.Normal,
                            fontSize = 16.sp,
                            color = Color(0xFF3A4546)
                        )
                    }

                }

                Spacer(modifier = Modifier.height(15.dp))

                Column(
                    modifier = Modifier.padding(start = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // The step label sits at the left and the forward arrow is pushed to the right
                    // edge, kept 20dp in by the end padding.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = 20.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Text(
                            modifier = Modifier,
                            text = "Step 2 of 3",
                            fontWeight = FontWeight.SemiBold,
                            fontSize = 18.sp,
                            color = Color(0xFF3A4546)
                        )
                        // Each tap hands the list back and goes on to the indoor step, as the
                        // Next button does. The button is
                        // enabled only while checkGeneralSelectItems reports a selection.
                        TextButton(
                            enabled = isSelectedItem.value,
                            onClick = IndoorAllergenAction(updateGeneralList, isSelected, onChange, allergenGeneralList, isSelectedItem)
                        ) {
                            // Both branches draw the same arrow and differ only in tint. The tint
                            // drops to 20% opacity while nothing is selected, matching enabled =
                            // false on the button.
                            if (isSelectedItem.value) {
                                androidx.compose.material3.Icon(
                                    Icons.AutoMirrored.Filled.ArrowForward,
                                    contentDescription = "Next",
                                    tint = Color(0xFF0F1828),
                                    modifier = Modifier.size(20.dp)
                                )
                            } else {
                                androidx.compose.material3.Icon(
                                    Icons.AutoMirrored.Filled.ArrowForward,
                                    contentDescription = "Next",
                                    tint = Color(0xFF0F1828).copy(alpha = 0.20f),
                                    modifier = Modifier.size(20.dp)
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.height(15.dp))

                    // This is the progress track, as wide as totalWidth. Its green fill covers one
                    // third of the track, and two thirds once a selection is reported.
                    Box(modifier = Modifier
                        .width((screenWidth - 40).dp)
                        .height(4.dp)
                        .background(
                            Color(0xFFF8F8FA),
                            shape = RoundedCornerShape(2.dp)
                        )

                    ) {
                        // This is integer division. With totalWidth 320 it gives 106, so the fill
                        // is 106dp, or 212dp against the 320dp track.
                        val pagerIndicatorWidth = totalWidth / 3


                        Box(modifier = Modifier
                            .width(if (isSelectedItem.value) (pagerIndicatorWidth * 2).dp else pagerIndicatorWidth.dp)
                            .height(4.dp)
                            .background(Color(0xFF23BB00), RoundedCornerShape(2.dp))
                        )
                    }
                }

                Box() {
                    // The 170dp bottom padding clears the pinned buttons. With Proceed shown, that
                    // block is 160dp tall: 30dp of bottom padding, two 10dp gaps and two 55dp
                    // buttons. This lets the last cards scroll above it.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        contentPadding = PaddingValues(8.dp),
                        modifier = Modifier.padding(top = 10.dp, bottom = 170.dp)
                    ) {

                        // Shows the first count.value entries of the general list, each as a
                        // selectable card.
                        AllergenGridContent(count, iconSize, yOffset, allergenGeneralList, isSelectedItem)(this)
                    }
                }
            }
            // The column is aligned to the bottom of the full-height Box, so it stays put while
            // the grid scrolls behind it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 30.dp)
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            )
            {
                // Proceed appears only while checkGeneralSelectItems returns true. While it
                // returns false, only the Skip and Next row remains.
                if (isSelectedItem.value) {
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 10.dp, end = 20.dp)) {
                        // Here the list is handed back before the flag is reported, and onChange
                        // is not called, unlike in the actions the other buttons receive.
                        // isSelectedItem.value is true whenever this button is visible, so
                        // isSelected receives true.
                        OutlinedButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(55.dp),
                            shape = RoundedCornerShape(12.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = Color(0xFFE7E0FF)
                            ),
                            border = BorderStroke(1.dp, Color.Transparent),
                            onClick = {
                                // Update the main generalList in ProfileInfoScreen
                                updateGeneralList(allergenGeneralList.value)
                                isSelected(isSelectedItem.value)
                            }
                        ) {
                            Text(
                                text = "Proceed",
                                fontWeight = FontWeight.Bold,
                                fontSize = 18.sp,
                                color = Color(0xFF0067A5)
                            )
                        }
                    }
                }

                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 10.dp, end = 20.dp),
                    horizontalArrangement = Arrangement.Absolute.SpaceAround,
                    verticalAlignment = Alignment.Top) {

                    // The two buttons are equal in width, inside 20dp of side padding with a gap
                    // left between them. A 360dp screen gives (360 - 60) / 2 = 150dp each.
                    val buttonWidth = ((screenWidth - 60) / 2).dp
                    // Skip and Next run the same callbacks: the list goes back through
                    // updateGeneralList, the current selection flag goes to isSelected, and the
                    // indoor step opens.
                    OutlinedButton(
                        modifier = Modifier
                            .width(buttonWidth)
                            .height(55.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Transparent
                        ),
                        border = BorderStroke(1.dp, Color(0xFF23BB00)),
                        onClick = AllergenGeneralIndoorClick(updateGeneralList, isSelected, onChange, allergenGeneralList, isSelectedItem)
                    ){
                        Text(
                            text = "Skip",
                            fontWeight = FontWeight.SemiBold,
                            fontSize = 16.sp,
                            color = Color(0xFF2E7D32)
                        )
                    }

                    // This is a Material 2 Button, so its colors take backgroundColor where the
                    // Material 3 buttons above take containerColor.
                    androidx.compose.material.Button(
                        modifier = Modifier
                            .width(buttonWidth)
                            .height(55.dp),
                        shape = RoundedCornerShape(10.dp),
                        colors = androidx.compose.material.ButtonDefaults.buttonColors(
                            backgroundColor = Color(0xFF23BB00)
                            ),
                        // Update the main generalList in ProfileInfoScreen, then go on to the
                        // indoor step
                        onClick = IndoorAllergenAction(updateGeneralList, isSelected, onChange, allergenGeneralList, isSelectedItem)
                        ){
                        Text(
                            text = "Next",
                            fontWeight = FontWeight.SemiBold,
                            fontSize = 16.sp,
                            color = Color(0xFFFFFFFF)
                        )
                    }
                }
            }
        }

    }

}
