/*
 * Builds a Compose country dial-code picker: a tappable row shows the selected flag and phone
 * code, and tapping it opens a dialog that lists every country from getLibCountries in a
 * two-column grid, narrowed by an optional search field. CountryCodeDialog owns the state: the
 * selected country, a Boolean that shows or hides the dialog, and the search text.
 * DialogSearchView keeps its own remembered text and returns it on each composition, and the
 * dialog copies that value into the text the grid filters by. Picking an entry hides the dialog,
 * updates the local selection and passes the country to the pickedCountry callback.
 * CustomTextField is the BasicTextField with a hint and tinted selection that the search view
 * draws.
 */
package com.renronor.PellaVel.components

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.pellavel.pellavel.R
import com.renronor.PellaVel.utils.CountryCode
import com.renronor.PellaVel.utils.getFlagMasterResID
import com.renronor.PellaVel.utils.getLibCountries

/**
 * CountryCodeDialog & CustomTextField
 */
class CountryCodePicker {

    /**
     * Preview that starts on the "us" entry; single throws if the library list has no entry, or
     * more than one, with that code, so the preview fails to render in that case.
     */
    @Composable
    @Preview(name = "Light Mode", showBackground = true)
    @Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
    private fun PreviewCountryCodeDialog() {
        CountryCodeDialog(
            defaultSelectedCountry = getLibCountries().single { item ->
                item.countryCode == "us"
            },
            pickedCountry = {
                // Do nothing
            }
        )
    }


    /**
     * Preview of the compact form: isOnlyFlagShow hides the phone code and isShowIcon = false
     * drops the arrow, so only the flag and the divider bar stay in the row.
     */
    @Composable
    @Preview(name = "Light Mode", showBackground = false)
    @Preview(name = "Dark Mode", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
    private fun PreviewCountryCodeDialogNoIconReducedPadding() {
        CountryCodeDialog(
            padding = 2.dp,
            isOnlyFlagShow = true,
            isShowIcon = false,
            defaultSelectedCountry = getLibCountries().single { item ->
                item.countryCode == "us"
            },
            pickedCountry = {
                // Do nothing
            }
        )
    }


    /**
     * defaultSelectedCountry is read only the first time remember runs at this call site, so
     * passing a different default later does not change the shown selection; after that only a tap
     * inside the dialog changes it. A null textSize leaves the code text at TextUnit.Unspecified,
     * so it takes the inherited text style.
     */
    @Composable
    fun CountryCodeDialog(
        modifier: Modifier = Modifier,
        padding: Dp = 15.dp,
        textColor: Color = Color.Black, // Default color, can be overridden
        backgroundColor: Color = Color.White,
        isOnlyFlagShow: Boolean = false,
        isShowIcon: Boolean = true,
        defaultSelectedCountry: CountryCode = getLibCountries().first(),
        pickedCountry: (CountryCode) -> Unit,
        // Dialog Parameters
        dialogSearch: Boolean = true,
        dialogRounded: Int = 12,
        dialogTextColor: Color = Color.Black,
        dialogSearchHintColor: Color = Color.Gray,
        dialogTextSelectColor: Color = Color(0xFF3898F0),
        dialogBackgroundColor: Color = Color.White,
        isCountryIconRounded: Boolean = false,
        textSize: Int? = null
    ) {
        // Fetched again on each recomposition; the grid's filter below always runs over this full
        // list, never over an earlier filtered result.
        val countries = getLibCountries()

        // remember has no keys, so this state outlives argument changes and is replaced only by
        // the click handlers in the grid.
        var selectedCountry by remember { mutableStateOf(defaultSelectedCountry) }

        // Acts as the dialog's visibility flag: true while the dialog is shown, set by tapping the
        // row box and cleared by a dismiss or by picking a country.
        val onDismissRequest = remember { mutableStateOf(false) }

        // Starts empty, and an empty string is contained in every string, so the full list shows
        // until something is typed; when dialogSearch is false it is never assigned and stays
        // empty.
        var searchText by remember { mutableStateOf("") }
        // Used to cap the grid height: on a 360dp-wide screen the list may grow to at most 340dp
        // tall and scrolls beyond that.
        val screenWidth = LocalConfiguration.current.screenWidthDp

        val resId = listOf(
            R.drawable.onboarding_1,
            R.drawable.onboarding_2,
            R.drawable.onboarding_3
        )

        // The whole box, flag, code and divider included, is one click target that only raises the
        // flag; the dialog itself is composed further down in this same box.
        Box(
            modifier = modifier
                .padding(3.dp)
                .clickable {
                    onDismissRequest.value = true
                },
            contentAlignment = Alignment.TopStart
        ) {

            Column(
                modifier = Modifier
                    .padding(start = 10.dp, top = 15.dp, end = 10.dp, bottom = 15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Down-arrow hint; its 10dp end padding lies inside the 22dp size, so the
                    // drawn arrow is 12dp wide.
                    if (isShowIcon) {
                        Image(
                            painter = painterResource(id = R.drawable.down_arrow),
                            modifier = Modifier
                                .size(22.dp, 22.dp)
                                .padding(end = 10.dp),
                            contentDescription = null,
                            contentScale = ContentScale.Fit
                        )
                    }

                    // Flag of the current selection, cropped to fill a 24x18dp box; rounding is
                    // applied with a clip only when isCountryIconRounded is set.
                    Image(
                        painter = painterResource(id = getFlagMasterResID(selectedCountry.countryCode)),
                        modifier = if (isCountryIconRounded) {
                            Modifier.size(24.dp, 18.dp).clip(RoundedCornerShape(5.dp))
                        } else {
                            Modifier.size(24.dp, 18.dp)
                        },
                        contentDescription = null,
                        contentScale = ContentScale.Crop
                    )

                    // Phone code text; with textSize 16 it is drawn at 16.sp, and with null it
                    // keeps the default size.
                    if (!isOnlyFlagShow){
                        Text(
                            modifier = Modifier.padding(horizontal = 5.dp),
                            text = selectedCountry.countryPhoneCode.toString(),
                            color = textColor,
                            fontSize = textSize?.sp ?: TextUnit.Unspecified
                        )
                    }

                    // Empty Column used as a grey divider bar; the background is applied after the
                    // 3dp start padding, so of the 4dp width only 1dp is painted, at 22dp tall.
                    Column(
                        modifier = Modifier
                            .width(4.dp)
                            .height(22.dp)
                            .padding(start = 3.dp)
                            .background(Color(0xFFDEDEDE)),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        //Nothing to Do
                    }
                }
            }
            // Dialog is in composition only while the flag is true; a back press or an outside tap
            // calls onDismissRequest, which clears the flag and removes it.
            if (onDismissRequest.value) {
                // usePlatformDefaultWidth = false lets the inner fillMaxWidth(0.9f) be measured
                // against the window width instead of the platform dialog width.
                Dialog(
                    onDismissRequest = { onDismissRequest.value = false },
                    properties = DialogProperties(
                        usePlatformDefaultWidth = false
                    )
                ) {
                    // Outer box takes 90% of the available width; the inner box fills it and
                    // carries the rounded corners and the background.
                    Box(modifier = Modifier.fillMaxWidth(0.9f), contentAlignment = Alignment.Center) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(shape = RoundedCornerShape(dialogRounded.dp))
                                .background(dialogBackgroundColor)
                                .padding(10.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Column(modifier = Modifier, verticalArrangement = Arrangement.Top) {
                                Text(
                                    text = "Select Country Code",
                                    color = dialogTextColor,
                                    modifier = Modifier
                                        .padding(top = 20.dp)
                                        .padding(5.dp)
                                        .align(Alignment.CenterHorizontally),
                                    textAlign = TextAlign.Center,
                                    fontSize = 20.sp
                                )


                                // Show search field, default true
                                if (dialogSearch) {
                                    // Reassigned every time this column composes, so the filter
                                    // below always sees what is typed in the field. The field's
                                    // remembered text lives inside the dialog content, so it is
                                    // dropped when the dialog closes and the next opening starts
                                    // from an empty query.
                                    searchText =
                                        DialogSearchView(
                                            backgroundColor = dialogBackgroundColor,
                                            hintColor = dialogSearchHintColor,
                                            textSelectColor = dialogTextSelectColor,
                                            function = { }
                                        )
                                }

                                // Fixed two columns; the height cap makes the grid scroll instead
                                // of pushing the title and search field off screen.
                                LazyVerticalGrid(
                                    columns = GridCells.Fixed(2), // 2 items per row
                                    modifier = Modifier
                                        .padding(top = 20.dp)
                                        .padding(horizontal = 10.dp, vertical = 0.dp)
                                        .fillMaxWidth()
                                        .heightIn(max = (screenWidth - 20).dp),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalArrangement = Arrangement.Start
                                ) {
                                    // A country is kept if its phone code contains the text as
                                    // typed, or if its name or its code contains it ignoring case.
                                    // Typing "44" keeps any entry whose phone code holds 44;
                                    // typing "IN" also keeps any entry with "in" in its name or
                                    // code.
                                    val filterCountries =
                                        countries.filter { country -> country.countryPhoneCode.contains(searchText) || country.countryName.contains(searchText, ignoreCase = true) || country.countryCode.contains(searchText, ignoreCase = true) }
                                    // A selected country that is filtered out simply is not shown;
                                    // the selection stays unchanged.
                                    items(filterCountries) { item ->
                                        val isSelected =
                                            item.countryCode == selectedCountry.countryCode  // Compare by country code

                                        // Tapping anywhere on the row hides the dialog, stores the
                                        // item as the selection and then tells the caller, all in
                                        // the same click event. The clip and the border share the
                                        // same 10dp corner radius, so the tinted background and
                                        // the outline line up.
                                        Row(
                                            modifier = Modifier
                                                .padding(vertical = 0.dp)
                                                .padding(end = 10.dp)
                                                .fillMaxWidth()
                                                .height(50.dp)   // Fixed height for each item
                                                .clickable {
                                                    onDismissRequest.value = false
                                                    selectedCountry = item
                                                    pickedCountry(item)
                                                }
                                                .clip(
                                                    shape = RoundedCornerShape(
                                                        topEnd = 10.dp,
                                                        bottomEnd = 10.dp,
                                                        topStart = 10.dp,
                                                        bottomStart = 10.dp
                                                    )
                                                )
                                                .background(
                                                    if (isSelected) dialogTextSelectColor.copy(alpha = 0.1f)
                                                    else Color.Transparent
                                                )
                                                .border(
                                                    width = 1.dp,
                                                    color = if (isSelected) dialogTextSelectColor
                                                    else Color.Black.copy(alpha = 0.5f),
                                                    shape = RoundedCornerShape(
                                                        topEnd = 10.dp,
                                                        bottomEnd = 10.dp,
                                                        topStart = 10.dp,
                                                        bottomStart = 10.dp
                                                    )
                                                ),
                                            verticalAlignment = Alignment.CenterVertically,
                                            horizontalArrangement = Arrangement.Start
                                        ) {
                                            // Box with Radio Button Inside
                                            Box(
                                                modifier = Modifier
                                                    .size(35.dp)
                                                    .clip(
                                                        shape = RoundedCornerShape(
                                                            topStart = 0.dp,
                                                            bottomStart = 0.dp,
                                                            topEnd = 0.dp,
                                                            bottomEnd = 0.dp
                                                        )
                                                    )
                                                    .background(Color.Transparent)
                                                    .border(
                                                        width = 1.dp,
                                                        color = if (isSelected) dialogTextSelectColor
                                                        else Color.Black.copy(alpha = 0.5f),
                                                        shape = RoundedCornerShape(
                                                            topStart = 0.dp,
                                                            bottomStart = 0.dp,
                                                            topEnd = 0.dp,
                                                            bottomEnd = 0.dp
                                                        )
                                                    ),
                                                contentAlignment = Alignment.Center
                                            ) {
                                                // onClick repeats the row's action, so tapping the
                                                // radio itself also picks the country instead of
                                                // only changing the button.
                                                RadioButton(
                                                    selected = isSelected,
                                                    onClick = {
                                                        onDismissRequest.value = false
                                                        selectedCountry = item
                                                        pickedCountry(item)
                                                    },
                                                    modifier = Modifier
                                                        .size(35.dp)
                                                        .padding(0.dp),
                                                    colors = RadioButtonDefaults.colors(
                                                        selectedColor = dialogTextSelectColor,
                                                        unselectedColor = Color.Black.copy(alpha = 0.5f)
                                                    )
                                                )
                                            }

                                            // FillBounds stretches each flag to exactly 35x24dp,
                                            // ignoring its aspect ratio, so the rows line up in
                                            // both columns.
                                            Image(
                                                painter = painterResource(id = getFlagMasterResID(item.countryCode)),
                                                modifier = if (isCountryIconRounded) {
                                                    Modifier
                                                        .padding(start = 5.dp)
                                                        .size(35.dp, 24.dp)
                                                        .clip(RoundedCornerShape(5.dp))
                                                } else {
                                                    Modifier
                                                        .padding(start = 5.dp)
                                                        .size(35.dp, 24.dp)
                                                },
                                                contentDescription = "",
                                                contentScale = ContentScale.FillBounds
                                            )

                                            // Phone code and name share one text, allowed up to
                                            // two lines and then cut with an ellipsis so the 50dp
                                            // row height holds.
                                            Text(
                                                text = " ${item.countryPhoneCode} ${item.countryName}",
                                                modifier = Modifier
                                                    .padding(start = 5.dp, end = 10.dp),
                                                color = dialogTextColor,
                                                fontSize = 14.sp,
                                                overflow = TextOverflow.Ellipsis,
                                                maxLines = 2
                                            )
                                        }
                                    }
                                }
                                // Bottom gap so the last grid row does not touch the rounded edge
                                // of the dialog.
                                Spacer(modifier = Modifier.height(10.dp))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds its own text state and gives the current text back as its return value on each
     * composition, so the caller reads the query without a callback.
     */
    @Composable
    private fun DialogSearchView(
        backgroundColor: Color,
        hintColor: Color,
        textSelectColor: Color,
        function: (Boolean) -> Unit,
    ): String {

        // Local to this composable; its initial value is empty on each fresh entry into
        // composition.
        var searchText by remember { mutableStateOf("") }

        // Pill-shaped search box with a fixed light fill; the backgroundColor argument does not
        // change this fill.
        Box(
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp, end = 20.dp)
                .fillMaxWidth()
                .height(55.dp)
                .clip(RoundedCornerShape(30.dp))
                .background(Color(0xFFEFF1F8)),
            contentAlignment = Alignment.TopStart
        ) {

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Controlled field: each keystroke writes searchText, the new value triggers
                // recomposition, and this function then returns the updated query to the dialog.
                CustomTextField(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(55.dp),
                    value = searchText,
                    onValueChange = { searchText = it },
                    hint = "Search by country name or code",
                    fontSize = 14.sp,
                    textColor = Color(0xFF74777F),
                    hintColor = hintColor,
                    textSelectColor = textSelectColor,
                    textAlign = TextAlign.Start
                )

            }
        }
        // This is the text as of this composition; the caller has to assign it again on each pass
        // to stay current.
        return searchText // Return current search text
    }

    /**
     * Stateless: the caller owns value and must feed each onValueChange result back, or the typed
     * text is lost.
     */
    @Composable
    private fun CustomTextField(
        modifier: Modifier = Modifier,
        value: String,
        onValueChange: (String) -> Unit,
        hint: String = "",
        fontSize: TextUnit = 16.sp, // Default font size
        textColor: Color, // Text color
        hintColor: Color, // Hint color
        textSelectColor: Color, // Selection and cursor color
        textAlign: TextAlign = TextAlign.Center // Text alignment
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Text selection handles use the accent color, and highlighted text gets the same
            // color at 20% alpha, just for this field.
            CompositionLocalProvider(
                LocalTextSelectionColors provides TextSelectionColors(
                    handleColor = textSelectColor, backgroundColor = textSelectColor.copy(alpha = 0.2f)
                )
            ) {
                // singleLine keeps the query on one line, so pressing enter does not add a line
                // break; the cursor is painted with the accent color.
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    textStyle = TextStyle(color = textColor, textAlign = textAlign, fontSize = fontSize),
                    singleLine = true,
                    cursorBrush = SolidColor(textSelectColor),
                    decorationBox = { innerTextField ->
                        // Hint shown while the field is empty
                        if (value.isEmpty()) {
                            // The hint is drawn only while value is empty and disappears with the
                            // first typed character, since the check reads the value passed in.
                            Text(text = hint, color = hintColor, textAlign = textAlign, fontSize = fontSize)
                        }
                        innerTextField()
                    }
                )
            }
        }
    }
}
