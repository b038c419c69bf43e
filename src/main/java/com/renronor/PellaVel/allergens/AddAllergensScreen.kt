/*
 * Builds every sheet from the same private pieces: a frame at 90% of the screen height, a title
 * row with a close button, a step caption with a progress bar, a two-column grid of cards and a
 * bottom row of buttons. Each step sheet copies the list it gets into remembered state, and the
 * grid's click handlers get that state with a selection flag and a counter that the column reads,
 * so edits made in place still redraw the cards. Lists leave a sheet only through its callbacks,
 * and the add sheet hands back a longer list that the step sheets notice by its size.
 */
package com.renronor.PellaVel.allergens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavel.pellavel.R
import com.renronor.PellaVel.modal.AllergensGeneral
import com.renronor.PellaVel.modal.AllergensIndoor
import com.renronor.PellaVel.modal.CustomIconColors
import com.renronor.PellaVel.modal.Seasons
import com.renronor.PellaVel.profileInfo.checkGeneralSelectItems
import com.renronor.PellaVel.profileInfo.checkIndoorSelectItems
import com.renronor.PellaVel.profileInfo.checkSelectItems

// The sheets of "+ Add" on the allergens screen: seasons (step 1), outdoor allergens (step 2),
// indoor allergens (step 3), the sheet that adds an allergen of the user's own, and the closing
// success sheet.

/**
 * Step 1 of 3: the season cards. Next hands the seasons back and goes on to the outdoor allergens.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeasonBottomSheet(
    seasonsList: List<Seasons>,
    isSelectedSeasonItem: Boolean,
    isSelected: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    onChange: (String) -> Unit,
    updateSeason: (List<Seasons>) -> Unit
) {
    // skipPartiallyExpanded opens the sheet straight at full height instead of stopping half way.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Screen width in dp, used to size the title and the progress bar.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Copied into state only on first composition; unlike the two allergen steps, a later
    // seasonsList from the caller does not replace it.
    val allergenSeasonsList = remember { mutableStateOf(seasonsList) }
    // The grid's number of cells, passed with the list to the click handler.
    val count = remember { mutableStateOf(seasonsList.size) }
    // True when the season named "Year Round" is already selected; while it is, every other card
    // gets the grey border and takes no clicks.
    val isSelectYearRound = remember {
        mutableStateOf(seasonsList.any { it.seasonName == "Year Round" && it.isSelected == 1 })
    }
    // Next is enabled when the caller reports a choice or any season in the list is already
    // selected.
    val isSelectedItem = remember { mutableStateOf(isSelectedSeasonItem || checkSelectItems(seasonsList)) }
    val isRecompose = remember { mutableStateOf(0) }
    val iconSize = 24.dp
    // Half the badge size in whole pixels: 12.dp at density 2.0 gives 24 px. It places the badge
    // over the card's corner.
    val offsetInPx = with(LocalDensity.current) { (iconSize / 2).roundToPx() }

    AllergenSheet(sheetState = sheetState, onDismiss = onDismiss) {
        Column {
            // The close icon runs the action SeasonDismissAction builds around onDismiss.
            SheetHeader("Seasons", screenWidth, SeasonDismissAction(onDismiss))
            // The progress bar is full once a season is chosen, a third before.
            SheetStep("Step 1 of 3", isSelectedItem.value, screenWidth)
            // Reading the counter redraws the cards after a click changed them in place.
            isRecompose.value
            // Two columns, with 100.dp at the bottom so the last cards stay above the buttons.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                contentPadding = PaddingValues(8.dp),
                modifier = Modifier.padding(top = 10.dp, bottom = 100.dp)
            ) {
                // One cell per index below count, keyed by SeasonIndexIdentity; the list is read
                // by index, so count must not exceed its size.
                items(count.value, key = SeasonIndexIdentity) { index ->
                    val season = allergenSeasonsList.value[index]
                    // Selection is stored as an Int, and 1 means selected.
                    val selected = season.isSelected == 1
                    // Padding of half the badge size around the card leaves room for the badge at
                    // the Box's top-right corner.
                    Box(modifier = Modifier.padding(iconSize / 2)) {
                        // Border: grey for every card but Year Round while Year Round is chosen,
                        // otherwise dark for a selected card and grey for the rest. With Year
                        // Round chosen, a selected Spring card keeps its light fill but loses the
                        // dark border.
                        Card(
                            modifier = Modifier
                                .height(90.dp)
                                .border(
                                    1.dp,
                                    if (isSelectYearRound.value && season.seasonName != "Year Round") Color(0xFFD0D5DD)
                                    else if (selected) Color(0xFF24135F) else Color(0xFFD0D5DD),
                                    RoundedCornerShape(12.dp)
                                )
                                .clip(RoundedCornerShape(12.dp))
                                .clickable(
                                    enabled = !isSelectYearRound.value || season.seasonName == "Year Round",
                                    onClick = remember(index) {
                                        // remember(index) keeps one handler per cell, built from
                                        // the same state objects, instead of a new one on every
                                        // redraw.
                                        SeasonItemClick(index, allergenSeasonsList, count, isSelectYearRound, isSelectedItem, isRecompose)
                                    }
                                ),
                            shape = RoundedCornerShape(12.dp),
                            backgroundColor = if (selected) Color(0xFFE7E0FF) else Color.White
                        ) {
                            // SeasonItemContent returns the card's content, which is called here.
                            SeasonItemContent(index, allergenSeasonsList, isSelectYearRound)()
                        }
                        if (selected) {
                            // The offset is remembered per pixel value, and the badge's click is
                            // SeasonItemNoOp.
                            SelectedBadge(remember(offsetInPx) { SeasonItemOffset(offsetInPx) }, iconSize.value, SeasonItemNoOp)
                        }
                    }
                }
            }
        }
        // The first step has no Back. Next hands the edited list to updateSeason before running
        // the action built from isSelected, onChange and the selection flag.
        SheetButtons(
            back = null,
            nextLabel = "Next",
            nextEnabled = isSelectedItem.value,
            onNext = {
                updateSeason(allergenSeasonsList.value)
                AllergenIndoorSelectAction(isSelected, onChange, isSelectedItem)()
            }
        )
    }
}

/**
 * Step 2 of 3: the outdoor allergens, searchable, with "+ Add" for one of the user's own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AllergenGeneralBottomSheet(
    allergensGeneral: List<AllergensGeneral>,
    isSelectedGeneralItem: Boolean,
    isSelected: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    onChange: (String) -> Unit,
    updateGeneralList: (List<AllergensGeneral>) -> Unit,
    isAddAllergenPopup: (Boolean) -> Unit
) {
    // Opens at full height, as on the first step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val allergenGeneralList = remember { mutableStateOf(allergensGeneral) }
    // A custom allergen added through the add sheet arrives as a new list.
    if (allergenGeneralList.value.size != allergensGeneral.size) allergenGeneralList.value = allergensGeneral
    // Taken from the first list's size and passed with the list to the grid.
    val count = remember { mutableStateOf(allergensGeneral.size) }
    // Keyed on the list size, so a custom allergen from the add sheet recomputes it from the
    // caller's flag and the longer list.
    val isSelectedItem = remember(allergensGeneral.size) { mutableStateOf(isSelectedGeneralItem || checkGeneralSelectItems(allergensGeneral)) }
    val isRecompose = remember { mutableStateOf(0) }
    // The search text lives in the state EmptyStringStateFactory creates and survives
    // recomposition.
    val searchOutdoor = remember { EmptyStringStateFactory() }
    val iconSize = 24.dp
    val offsetInPx = with(LocalDensity.current) { (iconSize / 2).roundToPx() }

    AllergenSheet(sheetState = sheetState, onDismiss = onDismiss) {
        Column {
            // The close icon runs AllergenSheetDismissAction around onDismiss.
            SheetHeader("Outdoor Allergens", screenWidth, AllergenSheetDismissAction(onDismiss))
            // Typing goes to SearchTextChangeAction, and "+ Add" runs AllergenPopupOpenAction with
            // the popup callback; the clear icon shows only while there is text.
            SheetSearch(searchOutdoor.value, SearchTextChangeAction(searchOutdoor), AllergenPopupOpenAction(isAddAllergenPopup)) {
                ClearSearchIcon(searchOutdoor)()
            }
            // Full bar once an outdoor allergen is chosen, a third before.
            SheetStep("Step 2 of 3", isSelectedItem.value, screenWidth)
            // Reading the counter makes the column redraw when a click bumps it.
            isRecompose.value
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                contentPadding = PaddingValues(8.dp),
                modifier = Modifier.padding(top = 10.dp, bottom = 100.dp)
            ) {
                // AllergenGridLambda gets the list, the search state, the badge size and offset
                // and the shared state, and returns a function that is applied to this grid's
                // scope to add its cells.
                AllergenGridLambda(
                    allergenGeneralList.value, searchOutdoor, iconSize, offsetInPx, count,
                    allergenGeneralList, isSelectedItem, isRecompose
                )(this)
            }
        }
        // Back and Next both get the update callback, the step callbacks, the list state and the
        // selection flag. Next is enabled even with nothing chosen, unlike the first step.
        SheetButtons(
            back = AllergenGeneralSeasonClick(updateGeneralList, isSelected, onChange, allergenGeneralList, isSelectedItem),
            nextLabel = "Next",
            nextEnabled = true,
            onNext = IndoorFilterClick(updateGeneralList, isSelected, onChange, allergenGeneralList, isSelectedItem)
        )
    }
}

/**
 * Step 3 of 3: the indoor allergens. Save hands the list to totalAddAllergenIndoor, which adds
 * the chosen allergens.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AllergenIndoorBottomSheet(
    allergensIndoor: List<AllergensIndoor>,
    isSelectedIndoorItem: Boolean,
    isSelectedGeneralItem: Boolean,
    isSelected: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    onChange: (String) -> Unit,
    totalAddAllergenIndoor: (List<AllergensIndoor>) -> Unit,
    isAddAllergenPopup: (Boolean) -> Unit
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Reset from the caller's list when the sizes differ, the same way the outdoor step picks up a
    // custom allergen.
    val selectedAllergensIndoor = remember { mutableStateOf(allergensIndoor) }
    if (selectedAllergensIndoor.value.size != allergensIndoor.size) selectedAllergensIndoor.value = allergensIndoor
    val selectedCount = remember { mutableStateOf(allergensIndoor.size) }
    // Keyed on the list size, so an added custom allergen recomputes it.
    val isSelectedItem = remember(allergensIndoor.size) { mutableStateOf(isSelectedIndoorItem || checkIndoorSelectItems(allergensIndoor)) }
    val recompose = remember { mutableStateOf(0) }
    // Search text for this step, separate from the outdoor search.
    val searchIndoor = remember { EmptyStringStateFactory() }
    // Here the badge size is a plain Float: 24 / 2 = 12, turned into dp and then whole pixels for
    // the offset, and passed as a Float to the grid.
    val iconSize = 24f
    val offsetInPx = with(LocalDensity.current) { (iconSize / 2).dp.roundToPx() }

    AllergenSheet(sheetState = sheetState, onDismiss = onDismiss) {
        Column {
            SheetHeader("Indoor Allergens", screenWidth, AllergenIndoorDismiss(onDismiss))
            SheetSearch(searchIndoor.value, AllergenIndoorSearchChange(searchIndoor), AllergenIndoorShowAddPopup(isAddAllergenPopup)) {
                // AllergenIndoorSearchIcon is given the search state, and its Content composable
                // draws the clear icon.
                AllergenIndoorSearchIcon(searchIndoor).Content()
            }
            SheetStep("Step 3 of 3", isSelectedItem.value, screenWidth)
            // Read so the column redraws when a click bumps the counter.
            recompose.value
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                contentPadding = PaddingValues(8.dp),
                modifier = Modifier.padding(top = 10.dp, bottom = 100.dp)
            ) {
                // AllergenIndoorGridScope works like the outdoor grid builder and is applied to
                // this grid's scope.
                AllergenIndoorGridScope(
                    selectedAllergensIndoor.value, searchIndoor, iconSize, offsetInPx, selectedCount,
                    selectedAllergensIndoor, isSelectedItem, recompose
                )(this)
            }
        }
        // Save is enabled when either the outdoor step or this one has a choice, so the user can
        // finish with outdoor allergens only. Back is the same action type the first step's Next
        // runs.
        SheetButtons(
            back = AllergenIndoorSelectAction(isSelected, onChange, isSelectedItem),
            nextLabel = "Save",
            nextEnabled = isSelectedGeneralItem || isSelectedItem.value,
            onNext = AllergenIndoorListAction(totalAddAllergenIndoor, onChange, selectedAllergensIndoor)
        )
    }
}

/**
 * Adds an allergen of the user's own to the list of the step that opened it (outdoor, or indoor
 * on the indoor step), already selected. Such an allergen has id 0 and is sent by its name.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddAllergenBottomSheet(
    allergensIndoor: List<AllergensIndoor>,
    allergensGeneral: List<AllergensGeneral>,
    selectedType: String,
    customIconColors: CustomIconColors,
    onDismiss: () -> Unit,
    updateIndoorList: (List<AllergensIndoor>) -> Unit,
    updateGeneralList: (List<AllergensGeneral>) -> Unit,
    isSelectedIndoor: (Boolean) -> Unit,
    isSelectedGeneral: (Boolean) -> Unit
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // The typed name, kept across recomposition.
    val allergenName = remember { EmptyStringStateFactory() }

    // Its own ModalBottomSheet rather than AllergenSheet, so it takes only the height of its
    // content.
    ModalBottomSheet(
        onDismissRequest = OnDismissClick(onDismiss),
        sheetState = sheetState,
        containerColor = Color.White,
        contentColor = Color.White,
        dragHandle = {}
    ) {
        Column(modifier = Modifier.padding(bottom = 30.dp)) {
            SheetHeader("Add Allergen", screenWidth, OnDismissClick(onDismiss))
            // onValueChange ignores any edit that would pass 50 characters, so pasting 60
            // characters leaves the field unchanged.
            OutlinedTextField(
                value = allergenName.value,
                onValueChange = { if (it.length <= 50) allergenName.value = it },
                modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 15.dp, end = 20.dp),
                label = { Text("Allergen name") },
                singleLine = true,
                shape = RoundedCornerShape(10.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = Color(0xFF3A4546),
                    unfocusedTextColor = Color(0xFF3A4546),
                    focusedBorderColor = Color(0xFFD0D5DD),
                    unfocusedBorderColor = Color(0xFFD0D5DD)
                )
            )
            // Enabled only when the name has a character other than whitespace; the saved name is
            // trimmed, so "  Oak " is added as "Oak".
            Button(
                onClick = {
                    val name = allergenName.value.trim()
                    if (selectedType == "Indoor") {
                        // selectedType "Indoor" adds to the indoor list, and any other value to
                        // the outdoor list. The callback gets a new list, the old one plus the
                        // entry, and the step sheet notices the longer list and resets its copy.
                        updateIndoorList(
                            allergensIndoor + AllergensIndoor(
                                id = 0, allergenName = name, icon = customIconColors.icon,
                                selectedIcon = customIconColors.selectedIcon, isSelected = 1
                            )
                        )
                        // Marks the step as having a choice, since the new entry is already
                        // selected.
                        isSelectedIndoor(true)
                    } else {
                        updateGeneralList(
                            allergensGeneral + AllergensGeneral(
                                id = 0, allergenName = name, icon = customIconColors.icon,
                                selectedIcon = customIconColors.selectedIcon, isSelected = 1
                            )
                        )
                        // The same for the outdoor step.
                        isSelectedGeneral(true)
                    }
                    onDismiss()
                },
                enabled = allergenName.value.isNotBlank(),
                modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 25.dp, end = 20.dp).height(55.dp),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF23BB00))
            ) {
                // The sheet closes after the list is handed back, in that order.
                Text("Add", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * Shown once the chosen allergens were added.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AllergenSuccessBottomSheet(onDismiss: () -> Unit) {
    // Opens at full height with no drag handle, like the other sheets.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Tapping outside runs the action AllergenSuccessActionDismiss builds around onDismiss.
    ModalBottomSheet(
        onDismissRequest = AllergenSuccessActionDismiss(onDismiss),
        sheetState = sheetState,
        containerColor = Color.White,
        contentColor = Color.White,
        dragHandle = {}
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A decorative check icon with no content description.
            Image(
                painter = painterResource(id = R.drawable.circle_check),
                contentDescription = null,
                modifier = Modifier.size(64.dp)
            )
            Text(
                text = "Allergens added successfully",
                modifier = Modifier.padding(top = 15.dp),
                color = Color(0xFF292F30),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // OK runs a separate wrapper, AllergenSuccessDismissAction, also built around
            // onDismiss.
            Button(
                onClick = AllergenSuccessDismissAction(onDismiss),
                modifier = Modifier.fillMaxWidth().padding(top = 25.dp).height(55.dp),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF23BB00))
            ) {
                Text("OK", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}

/**
 * The outdoor allergens whose name holds the key, whatever the case.
 */
fun searchAllergenOutdoor(allergens: List<AllergensGeneral>, key: String): List<AllergensGeneral> =
    allergens.filter { it.allergenName.toString().lowercase().contains(key.lowercase()) }

/**
 * The indoor allergens whose name holds the key, whatever the case.
 */
fun searchAllergenIndoor(allergens: List<AllergensIndoor>, key: String): List<AllergensIndoor> =
    allergens.filter { it.allergenName.toString().lowercase().contains(key.lowercase()) }

/**
 * The frame of the three step sheets: fully opened, 90% of the screen high, white, no drag handle.
 * The content goes in a full-height Box, so SheetButtons can pin itself to the bottom.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AllergenSheet(
    sheetState: androidx.compose.material3.SheetState,
    onDismiss: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = OnDismissClick(onDismiss),
        modifier = Modifier.fillMaxHeight(0.9f),
        sheetState = sheetState,
        containerColor = Color.White,
        contentColor = Color.White,
        dragHandle = {}
    ) {
        // The buttons take 55.dp plus 30.dp padding, 85.dp in all, inside the grids' 100.dp bottom
        // padding, so no card is hidden under them.
        Box(modifier = Modifier.fillMaxHeight(), content = content)
    }
}

/**
 * The title width is the screen width less 80 dp, which leaves room for its 30 dp of padding and
 * the 40 dp close button; on a 360 dp screen the title gets 280 dp.
 */
@Composable
private fun SheetHeader(title: String, screenWidth: Int, onClose: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = title,
            modifier = Modifier.padding(start = 20.dp, end = 10.dp).width((screenWidth - 80).dp),
            color = Color(0xFF292F30),
            fontSize = 30.sp,
            fontWeight = FontWeight.Bold
        )
        // The close icon has no content description.
        IconButton(onClick = onClose, modifier = Modifier.width(40.dp).height(40.dp)) {
            Icon(Icons.Default.Cancel, contentDescription = null, tint = Color(0xFF0F1828))
        }
    }
}

/**
 * A search field that fills the row, with a fixed 80 dp "+ Add" box beside it; the clear icon is
 * composed only while the text is not empty.
 */
@Composable
private fun SheetSearch(text: String, onTextChange: (String) -> Unit, onAdd: () -> Unit, clearIcon: @Composable () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 10.dp, end = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        OutlinedTextField(
            value = text,
            onValueChange = onTextChange,
            modifier = Modifier.weight(1f),
            placeholder = { Text("Search") },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
            trailingIcon = { if (text.isNotEmpty()) clearIcon() },
            singleLine = true,
            shape = RoundedCornerShape(25.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = Color(0xFF3A4546),
                unfocusedTextColor = Color(0xFF3A4546),
                focusedBorderColor = Color(0xFFD0D5DD),
                unfocusedBorderColor = Color(0xFFD0D5DD)
            )
        )
        Spacer(modifier = Modifier.width(10.dp))
        // Clicking anywhere in the box runs onAdd.
        Column(
            modifier = Modifier
                .width(80.dp)
                .height(35.dp)
                .clickable(onClick = onAdd)
                .border(1.dp, Color(0xFF23BB00), RoundedCornerShape(12.dp)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = "+ Add", color = Color(0xFF23BB00), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

/**
 * The step caption and a progress bar as wide as the screen less 40 dp: a third filled until
 * something is chosen, then full. On a 360 dp screen the bar is 320 dp, and the first fill is 106
 * dp, since the division is on whole numbers.
 */
@Composable
private fun SheetStep(step: String, isSelectedItem: Boolean, screenWidth: Int) {
    Column(modifier = Modifier.padding(start = 20.dp, top = 15.dp)) {
        Text(text = "Select at least 1 to proceed.", color = Color(0xFF3A4546), fontSize = 16.sp)
        Text(
            text = step,
            modifier = Modifier.padding(top = 10.dp),
            color = Color(0xFF3A4546),
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold
        )
        val totalWidth = screenWidth - 40
        Box(
            modifier = Modifier
                .padding(top = 10.dp)
                .width(totalWidth.dp)
                .height(4.dp)
                .background(Color(0xFFF8F8FA), RoundedCornerShape(2.dp))
        ) {
            Box(
                modifier = Modifier
                    .width(if (isSelectedItem) totalWidth.dp else (totalWidth / 3).dp)
                    .height(4.dp)
                    .background(Color(0xFF23BB00), RoundedCornerShape(2.dp))
            )
        }
    }
}

/**
 * A row pinned to the bottom of the frame Box. With back null only the main button shows and takes
 * the full width; with both, each takes half of what is left after the 20 dp gap.
 */
@Composable
private fun BoxScope.SheetButtons(back: (() -> Unit)?, nextLabel: String, nextEnabled: Boolean, onNext: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.BottomCenter)
            .padding(start = 20.dp, end = 20.dp, bottom = 30.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        if (back != null) {
            // Back is outlined in green, so it stands apart from the filled main button.
            OutlinedButton(
                onClick = back,
                modifier = Modifier.weight(1f).height(55.dp),
                shape = RoundedCornerShape(10.dp),
                border = BorderStroke(1.dp, Color(0xFF23BB00))
            ) {
                Text(text = "Back", color = Color(0xFF2E7D32), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            }
        }
        // The label differs by step: Next on the first two, Save on the last.
        Button(
            onClick = onNext,
            enabled = nextEnabled,
            modifier = Modifier.weight(1f).height(55.dp),
            shape = RoundedCornerShape(10.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF23BB00))
        ) {
            Text(text = nextLabel, color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

/**
 * The round badge in the top-right corner of a selected card.
 */
@Composable
private fun BoxScope.SelectedBadge(offset: androidx.compose.ui.unit.Density.() -> androidx.compose.ui.unit.IntOffset, iconSize: Float, onClick: () -> Unit) {
    // The caller's offset lambda shifts the badge from the top-right corner where align places it;
    // the badge is clipped round and filled white at the given size in dp.
    IconButton(
        onClick = onClick,
        modifier = Modifier
            .offset(offset)
            .clip(CircleShape)
            .background(Color.White)
            .size(iconSize.dp)
            .align(Alignment.TopEnd)
    ) {
        setUp()
    }
}
