/*
 * Defines an allergen entry type and a Compose screen that can show a full-height bottom sheet
 * where the user picks indoor allergens from a two-column grid. ProfileInfoScreen keeps the
 * saveable state: the offered allergens, the list handed back, a visibility flag and a text value.
 * It passes values and callbacks into AllergenIndoorBottomSheet. The sheet keeps its own working
 * selection, a counter of picks still allowed, and an any-selected flag; together these drive the
 * Reset button, the progress bar and the Next button. Only Next hands the selection back through
 * updateIndoorList, then calls onChange("1") and onDismiss; Cancel and the close icon dismiss
 * without passing the list up.
 */
package com.renronor.PellaVel.profileInfo

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renronor.PellaVel.R
import com.renronor.PellaVel.modal.AllergensGeneral
import com.renronor.PellaVel.modal.UserInfo

/**
 * One selectable allergen: its display name and the drawable resource shown beside the name once
 * it is selected. Serializable lets lists of it sit in rememberSaveable state. Data class equality
 * compares both fields, and the sheet's "in" checks rely on that.
 */
data class IndoorAllergens(val allergen: String, val iconResId: Int) : java.io.Serializable {
    /**
     * Prints the same two fields, in the same format, that the data class would print by default.
     */
    override fun toString(): String {
        return "IndoorAllergens(allergen=$allergen, iconResId=$iconResId)"
    }

}




/**
 * Keeps this step's state in rememberSaveable so it survives configuration changes, and composes
 * the indoor sheet only while showBottomSheet1 is true. The sheet reports back only through the
 * lambdas built here: they hide the sheet, write worldAir, replace selectedIndoorAllergensList and
 * set selectedIndoorItem.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileInfoScreen(onNextClick: () -> Unit, onAddUser: (UserInfo) -> Unit, user:UserInfo?) {
    val selectedGeneralItem = rememberSaveable { mutableStateOf(false) }
    val selectedAllergensGeneral =
        rememberSaveable {
            mutableStateOf(
                listOf(
                    IndoorAllergens("Food", R.drawable.food_allergy1),
                    IndoorAllergens("Dust", R.drawable.dust),
                )
            )
        }
    val selectedAllergensGeneralList =
        rememberSaveable {
            mutableStateOf(
                listOf<AllergensGeneral>()
            )
        }
    val selectedAllergensGeneralList1 =
        rememberSaveable {
            mutableStateOf(
                listOf<AllergensGeneral>()
            )
        }
    val showBottomSheet1 = rememberSaveable { mutableStateOf(value = false) }
    val selectedIndoorItem = rememberSaveable { mutableStateOf(false) }
    // The four options offered in the sheet's grid; their names must differ, because the grid keys
    // each cell by the name's hash.
    val allergensIndoor =
        rememberSaveable {
            mutableStateOf(
                listOf(
                    IndoorAllergens("Pollen", R.drawable.pollen_icon),
                    IndoorAllergens("Dust", R.drawable.dust),
                    IndoorAllergens("Animal Fur/Skin", R.drawable.pet_hair),
                    IndoorAllergens("Shrimp/Crab/lobster", R.drawable.prawn),
                )
            )
        }
    // Replaced with the sheet's working selection when Next is pressed; it starts empty.
    val selectedIndoorAllergensList =
        rememberSaveable {
            mutableStateOf(
                listOf<IndoorAllergens>()
            )
        }

    val outdoorAir = rememberSaveable { mutableStateOf("") }
    // The sheet sets this to "1" on Next and to "" on Cancel.
    val worldAir = rememberSaveable { mutableStateOf("") }

    // remember hands back the same state object on every recomposition, so reading .value here
    // subscribes to it; once onDismiss sets it to false, the sheet leaves composition.
    if (remember { showBottomSheet1 }.value) {

        // The sheet holds its selection in plain remember, so closing and reopening it starts from
        // an empty grid; earlier picks survive only in selectedIndoorAllergensList.
        AllergenIndoorBottomSheet(
            allergensIndoor = allergensIndoor.value,
            isSelectedIndoorItem = selectedIndoorItem.value,
            isSelectedGeneralItem = selectedGeneralItem.value,
            isSelected = { selected -> selectedIndoorItem.value = selected },
            onDismiss = {
                showBottomSheet1.value = false
            },
            onChange = {
                worldAir.value = it
            },
            updateIndoorList = {
                selectedIndoorAllergensList.value = it
            },
            isIndoorSelected = selectedIndoorItem.value
        )
    }

}





/**
 * A modal sheet in which the user toggles allergens, then confirms or cancels. allergensIndoor
 * fills the grid, and isSelectedIndoorItem seeds the any-selected flag. isSelectedGeneralItem by
 * itself can enable Next even when nothing is picked here. All working state is local, so it is
 * lost when the caller removes the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AllergenIndoorBottomSheet(
    allergensIndoor:List<IndoorAllergens>,
    isSelectedIndoorItem: Boolean,
    isSelectedGeneralItem:Boolean,
    isSelected: (Boolean) -> Unit,
    onDismiss:()-> Unit,
    onChange:(String)->Unit,
     updateIndoorList:(List<IndoorAllergens>)-> Unit,
     isIndoorSelected:Boolean

) {
    //using sheet option allergen list
    val itemsIndoor = allergensIndoor
    // skipPartiallyExpanded makes the sheet open straight to its expanded state instead of
    // stopping at half height.
    val sheetState1 = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val configuration = LocalConfiguration.current
    val screenWidthDp1 = configuration.screenWidthDp
    // The working selection, kept in tap order; it lasts only while the sheet stays composed.
    val indoorAllergenItem1 = remember { mutableStateOf(emptyList<IndoorAllergens>()) }
    // True while at least one item is picked, or when the caller seeded it true. It enables Reset
    // and fills the progress bar.
    val isIndoorItem1 = remember { mutableStateOf(false) }
    // Used as the progress-bar width in dp: the screen width less 40, for example 360 gives 320.
    val selectedItemCount = screenWidthDp1 - 40




    //updating list value
    remember(itemsIndoor, isSelectedIndoorItem) {
        // Runs when the sheet first composes, and again only if allergensIndoor or
        // isSelectedIndoorItem change, so recompositions keep the selection and the flag.
        isIndoorItem1.value = isSelectedIndoorItem
    }



    //counter of allergens that can still be selected
    val sliderPosition1 = remember { mutableStateOf(itemsIndoor.size) }


    //for indoor box variables
    val iconSize1 = 24.dp
    // Half of the 24dp icon size, rounded to whole pixels. For example, at density 2.0 this is
    // 24px, which later lifts the selected icon upward.
    val iconSizePx1: Int = with(LocalDensity.current) { (iconSize1 / 2).roundToPx() }





    // Swiping the sheet down or tapping outside it calls onDismiss only, so the selection is not
    // handed back. The sheet is capped at 90% of the available height.
    ModalBottomSheet(
        onDismissRequest = {
            onDismiss()
        },
        modifier = Modifier.fillMaxHeight(0.9f),
        sheetState = sheetState1,
        containerColor = Color.White,
        contentColor = Color.White,
        dragHandle = {}
    ) {
        // Read once here for Next's enabled test; a new value from the caller arrives on
        // recomposition.
        val isSelectedGeneralItem1 = isSelectedGeneralItem
        // The Box lets the Cancel/Next column be aligned to its bottom, drawn over the end of the
        // grid area.
        Box(modifier = Modifier.fillMaxHeight()){
        Column {
            Column(modifier = Modifier) {
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // A width of screen minus 80 leaves room for the 20dp start padding, the 10dp
                    // end padding and the 40dp close button in the same row.
                    Text(
                        text = "Indoor Allergens",
                        modifier = Modifier
                            .padding(start = 20.dp, end = 10.dp)
                            .width((screenWidthDp1 - 80).dp),
                        color = Color(0xFF292F30),
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Bold
                    )

                    // close button dismisses the sheet
                    IconButton(
                        onClick = {
                             onDismiss()
                        },
                        modifier = Modifier
                            .width(40.dp)
                            .height(40.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = "Close",
                            tint = Color(0xFF292F30)
                        )
                    }

                }
                Box(modifier = Modifier){
                Text(
                    text = "Select at least 1 to proceed.",
                    modifier = Modifier
                        .padding(start = 20.dp),
                    color = Color(0xFF3A4546),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
                }
            }

            // a spacer to make it fit with layout
            Spacer(modifier = Modifier.height(15.dp))

            //help user to edit step and next navigation
            Column(
                modifier =
                Modifier
                    .padding(start = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The step label and Reset sit at opposite ends of this row.
                Row(
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(end = 20.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,

                    ) {


                    //simple text

                    Text(
                        text = "Step 3 of 3",
                        color = Color(0xFF3A4546),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                    )


                    // Reset clears the selection, restores the counter to the list size and
                    // clears the flag.
                    TextButton(
                        onClick =
                        {
                            indoorAllergenItem1.value = emptyList()
                            sliderPosition1.value = itemsIndoor.size
                            isIndoorItem1.value = false

                        },
                        enabled = isIndoorItem1.value
                    ) {
                        // Both branches draw the same label; only the alpha differs, which dims
                        // the label while Reset is disabled.
                        if (isIndoorItem1.value) {
                            Text(
                                text = "Reset",
                                color = Color(0xFF414546),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        } else {
                            Text(
                                text = "Reset",
                                color = Color(0xFF414546)
                                    .copy(alpha = 0.5f),
                                fontSize = 18.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                        }

                    }

                }
                // The bar below fills fully once anything is selected; otherwise it fills
                // two-thirds using integer division. For a 360dp screen the track is 320dp and the
                // fill is (320/3)*2 = 106*2 = 212dp.
                Spacer(modifier = Modifier.height(15.dp))

                //custom progress bar
                Box(
                    modifier = Modifier
                        .width((screenWidthDp1 - 40).dp)
                        .height(4.dp)
                        .background(Color(0xFFF8F8FA), shape = RoundedCornerShape(2.dp))
                ) {
                    // a little algorithm for progress bar
                    Box(
                        modifier = Modifier
                            .width(if (isIndoorItem1.value) (selectedItemCount).dp else ((selectedItemCount / 3) * 2).dp)
                            .height(4.dp)
                            .background(Color(0xFF23BB00), shape = RoundedCornerShape(2.dp)),
                    )
                }
            }

            //grid of selectable allergens
            Box(modifier = Modifier) {
                // Two fixed columns. The 170dp bottom padding keeps the last row clear of the
                // button column drawn over the bottom of the Box.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.padding(top = 10.dp, bottom = 170.dp),
                    contentPadding = PaddingValues(8.dp),
                ) {
                    // Keys come from the name's hash, so two entries with the same name would give
                    // equal keys, which LazyVerticalGrid rejects.
                    items(items = itemsIndoor, key = { it.allergen.hashCode() }) { itemIndex ->
                        val selectedIndoorItem by rememberUpdatedState(newValue = itemIndex.allergen)

                        // A selected cell is filled teal with a transparent border; an unselected
                        // cell is transparent with a teal border. Membership uses data class
                        // equality on both name and icon.
                        Box(
                            modifier = Modifier
                                .padding(8.dp)
                                .height(45.dp)
                                .background(
                                    color = if (itemIndex !in indoorAllergenItem1.value) Color.Transparent else Color(0xFF007F80),
                                    shape = RoundedCornerShape(10.dp)
                                )
                                .border(
                                    1.dp,
                                    color = if (itemIndex in indoorAllergenItem1.value) Color.Transparent else Color(0xFF007F80),
                                    shape = RoundedCornerShape(10.dp)
                                )
                                .clickable {
                                    // Tapping toggles the cell. For example, with four items the
                                    // counter starts at 4; picking Pollen and then Dust leaves it
                                    // at 2, and unpicking both returns it to 4. Since each item
                                    // can be added only once, four items never drive the counter
                                    // below 0.
                                    if (itemIndex in indoorAllergenItem1.value) {
                                        // Removal matches on the name read through
                                        // rememberUpdatedState, so every entry with that name is
                                        // dropped.
                                        indoorAllergenItem1.value = indoorAllergenItem1.value.filter { it.allergen != selectedIndoorItem }
                                        sliderPosition1.value++
                                    } else if (sliderPosition1.value > 0) { // check if there are still allergens to select
                                        // Appends to the end, so the list keeps the order of the
                                        // taps.
                                        indoorAllergenItem1.value += itemIndex
                                        sliderPosition1.value--
                                    }
                                    // The flag is recomputed after every tap from whether the list
                                    // is empty. Reset turns on with the first pick and off again
                                    // when the last one is removed.
                                    if (indoorAllergenItem1.value.isEmpty()) {
                                        isIndoorItem1.value = false
                                    } else {
                                        isIndoorItem1.value = true
                                    }
                                }) {
                            Row(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(horizontal = 6.dp),
                                verticalAlignment = Alignment.CenterVertically,

                                ) {
                                // A selected cell shows its icon before the name; an unselected
                                // cell shows only the name.
                                if (itemIndex in indoorAllergenItem1.value) {
                                    Image(
                                        painter = painterResource(id = itemIndex.iconResId),
                                        contentDescription = "check",
                                        modifier = Modifier
                                            .height(iconSize1)
                                            .padding(end = 3.dp)
                                            .offset {
                                                // The negative y shifts the icon up by half its
                                                // height. offset moves only where the icon is drawn,
                                                // so the row's measured layout stays the same.
                                                IntOffset(
                                                    x = 0,
                                                    y = -iconSizePx1
                                                )
                                            },
                                    )
                                    Text(
                                        text = itemIndex.allergen,
                                        color = Color.Black,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        modifier = Modifier.padding(start = 3.dp),
                                        maxLines = 1,
                                        textAlign = TextAlign.Start
                                    )


                                } else {
                                    // Fills the cell width so the tappable text area spans the
                                    // whole cell.
                                    Text(
                                        text = itemIndex.allergen,
                                        color = Color.Black,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        maxLines = 1,
                                        modifier = Modifier
                                            .fillMaxWidth(),
                                        textAlign = TextAlign.Start
                                    )
                                }
                            }

                        }

                    }
                }
            }
        }

        //using for back and next navigation purpose
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 30.dp)
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // SpaceAround spreads the two buttons, each (screen-60)/2 wide. At 360dp each
                // button is 150dp, using 300 of the 320dp left after the 20dp side padding, and
                // the remaining 20dp goes around them. Cancel dismisses the sheet, clears the
                // caller's text with onChange(""), then clears the flag. Next first passes the
                // list up, then calls onChange("1"), then onDismiss, so the parent receives the
                // list before it hides the sheet. Next comes from the material package, not
                // material3, so its colors use backgroundColor.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 10.dp, end = 20.dp),
                    horizontalArrangement = Arrangement.Absolute.SpaceAround,
                    verticalAlignment = Alignment.Top
                ) {

                    //helper for cancel btn navigate to previous  page
                    OutlinedButton(
                        onClick = {
                            onDismiss()
                            onChange("")
                            isIndoorItem1.value = false


                        },
                        modifier = Modifier
                            .width(((screenWidthDp1 - 60) / 2).dp)
                            .height(55.dp),
                        shape = RoundedCornerShape(10.dp),
                        border = BorderStroke(1.dp, Color(0xFF23BB00)),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Transparent
                        )
                    ) {
                        Text(text = "Cancel")
                    }

                    //helper for next btn navigate to next page
                    Button(
                        onClick = {


                            updateIndoorList(indoorAllergenItem1.value)
                            onChange("1")
                            onDismiss()
                        },
                        modifier = Modifier
                            .width(((screenWidthDp1 - 60) / 2).dp)
                            .height(55.dp),
                        enabled = isSelectedGeneralItem1 || isIndoorItem1.value,
                        shape = RoundedCornerShape(10.dp),
                        colors = androidx.compose.material.ButtonDefaults.buttonColors(
                            backgroundColor = Color(0xFF23BB00)
                        )
                    ) {
                        Text(text = "Next")
                    }
                }


        }
        }
    }
}
