/*
 * Shows one card per fetched profile, with name, age, blood type and three allergen summaries, and
 * runs a three-step sheet flow that edits a profile's seasons, general allergens and indoor
 * allergens. All screen state lives in MutableState holders made in ProfileInfoScreen and passed
 * by reference to helpers and sheet callbacks. The fetch response is decrypted and parsed during
 * composition once loading clears. Tapping a card field copies that profile's lists into the sheet
 * state and sets the string key that picks a sheet. Finishing the indoor step writes the lists
 * back into the profile, rebuilds its summaries and posts the selected ids as JSON.
 */
package com.renronor.PellaVel.profileInfo

import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.renronor.PellaVel.R
import com.renronor.PellaVel.components.HeaderText
import com.renronor.PellaVel.modal.AllergensGeneral
import com.renronor.PellaVel.modal.AllergensIndoor
import com.renronor.PellaVel.modal.ProfileData
import com.renronor.PellaVel.modal.Profiles
import com.renronor.PellaVel.modal.Seasons
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import com.renronor.PellaVel.utils.PellaVelCrypto
import com.google.gson.Gson
import kotlinx.coroutines.delay
import org.json.JSONArray
import org.json.JSONObject
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material3.TextButton
import androidx.compose.ui.unit.Dp

/**
 * This composable function is used to display the profile information screen.
 * It fetches the profile allergens and displays them in a list.
 */
@Composable
fun ProfileInfoScreen(navController: NavHostController, context: Activity) {
    // Cards read this list by position, up to countItem.value entries, and countItem is set to its
    // size wherever the list is replaced, so the two stay in step.
    val profileInfo = remember { mutableStateOf( emptyList<Profiles>() ) }
    // Both models come from viewModel(), so recompositions get back the same instances for the
    // current ViewModelStoreOwner instead of new ones.
    val profileInfoModel: ProfileInfoModel = viewModel( factory = ProfileInfoModelFactory() )
    val saveAllergensModel: SaveAllergensModel = viewModel( factory = SaveAllergensModelFactory() )
    // Starts true so getProfileInfo is not called before the fetch has been started; the
    // LaunchedEffect below overwrites it with the model's flag.
    val isLoading = remember { mutableStateOf( true ) }
    // Whether a sheet is shown at all; which sheet depends on isSelectedAllergen.
    val isShowAllergens = remember { mutableStateOf( false ) }
    // Holds the whole parsed response, but the screen reads only its profiles list from it.
    val profileData = remember { mutableStateOf( ProfileData() ) }
    // Working copies of the tapped profile's three lists, which the sheets edit;
    // loadProfileAllergens refills all three on every card tap.
    val seasonsList = remember { mutableStateOf( emptyList<Seasons>() ) }
    val allergensGeneralList = remember { mutableStateOf( emptyList<AllergensGeneral>() ) }
    val allergensIndoorList = remember { mutableStateOf( emptyList<AllergensIndoor>() ) }
    // Sheet key: "Season", "AllergenGeneral" or "Indoor". Any other value shows no sheet even
    // while isShowAllergens is true. The sheets change it through their onChange callbacks to step
    // from one sheet to the next.
    val isSelectedAllergen = remember { mutableStateOf( "" ) }
    val isSave = remember { mutableStateOf( false ) }
    // Selection flags the sheets report through their isSelected callbacks; the general flag is
    // also handed to the indoor sheet, where it can enable Next on its own.
    val isSelectedSeasonItem = remember { mutableStateOf( false ) }
    val isSelectedGeneralItem = remember { mutableStateOf( false ) }
    val isSelectedIndoorItem = remember { mutableStateOf( false ) }
    // Position of the last tapped card in profileInfo; after the indoor step it picks the profile
    // to update, summarise and save.
    val selectedProfileIndex = remember { mutableStateOf(0) }
    // Screen-wide, not per card: true after an indoor step finishes, which shows every card's
    // summaries, enables Save & Continue, hides the skip button and shrinks the bottom space. Any
    // card tap sets it back to false.
    val isProceed = remember { mutableStateOf(false) }

    // Each card's summaries, by card index, start as "None" and appear under each heading only while isProceed is true.
    val seasonString = remember { mutableStateMapOf<Int, AnnotatedString>() }
    val generalString = remember { mutableStateMapOf<Int, AnnotatedString>() }
    val indoorString = remember { mutableStateMapOf<Int, AnnotatedString>() }
    // Screen width in dp as an Int, used for label widths and for the offset of the blood-type
    // box.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val userToken = remember { mutableStateOf( "" ) }
    // Number of cards the LazyColumn draws; getProfileInfo writes the profile count here through
    // its parameter named selectProfileIndex.
    val countItem = remember { mutableStateOf( 0 ) }

    // Loads the stored token once and fetches the allergens of the profiles.
    LaunchedEffect( Unit ) {
        val token =  PellaVelPreferenceManager.getString( "com_pellavel_alleraidauth_token" , "" )
        // The fetch runs only for a non-null token; an empty token is still sent.
        if ( token != null ) {
            profileInfoModel.fetchProfileAllergensList( context, token  )
        }
        // token?.let { it } is the token itself, so a null token is stored as the text "null"
        // rather than as an empty string.
        userToken.value = (token ?.let {
            it
        }).toString()
        // A plain copy taken once, right after the fetch call returns; later changes to the
        // model's flag do not reach isLoading.
        isLoading.value = profileInfoModel.isLoading
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // Runs on every recomposition while not loading. getProfileInfo acts only when the model's
        // state is nonzero and resets it, so one response is parsed once; countItem goes in as its
        // count holder.
        if( !isLoading.value ) {
            getProfileInfo(profileInfoModel, context, profileData, profileInfo, countItem )
        }
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Back arrow pops this screen without saving.
            IconButton(
                onClick = { navController.popBackStack() },
                modifier = Modifier
                    .padding( start = 2 .dp, top = 9 .dp )
                    .width( 60 .dp )
                    .height( 25 .dp )
            ) {
                Icon(
                    ImageVector
                        .vectorResource(id = R.drawable.back),
                    null,
                    tint = Color.Unspecified,
                )
            }
            Spacer( modifier = Modifier.height(15.dp) )
            HeaderText(
                "Allergy Details",
                Modifier
                    .padding(start = 20.dp, top = 5.dp)
                    .align(Alignment.Start)
            )
            Text(
                text = "Allergy info for the profiles created.",
                color = Color(0xFF3A4546),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                modifier = Modifier
                    .padding(start = 20.dp, top = 5.dp)
            )
            Spacer( modifier = Modifier.height(30.dp) )
            // Bottom padding keeps the last card clear of the bottom button column: 100 dp over
            // its 80 dp height with one button, 160 dp over 140 dp with two.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding( bottom = if ( isProceed.value ) { 100 .dp } else { 160 .dp } )
            ) {
                // it is the card position, used both to index profileInfo and as the key into the
                // three summary maps.
                items ( countItem.value ) {
                    Box(
                        modifier = Modifier
                            .padding(start = 10 .dp, end = 5 .dp)
                    ) {
                        Card(
                            colors = CardDefaults.cardColors(
                                containerColor = Color(0xFFffd3d2)
                            ),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 10 .dp, top = 10 .dp, bottom = 10 .dp, end = 16 .dp),
                            shape = RoundedCornerShape(6 .dp) ,
                        ) {
                            Spacer( modifier = Modifier.height(50.dp) )
                            Text(
                                text = buildAnnotatedString {
                                    // A null or empty name shows the placeholder "name"; a null
                                    // age shows " (-)". Example: profileName "Kid" and age 7 read
                                    // "Kid (7 )", with the space the template puts before the
                                    // bracket.
                                    if ( profileInfo.value.get( it ).profileName.isNullOrEmpty() ) {
                                        append(buildAnnotatedString { append("name") } )
                                    } else {
                                        append( profileInfo.value.get( it ).profileName )
                                    }
                                    if ( profileInfo.value.get( it ).age == null ) {
                                        append(buildAnnotatedString { append( " (-)" ) } )
                                    } else {
                                        append(buildAnnotatedString { append( " (${ profileInfo.value.get( it ).age } )" ) } )
                                    }
                                },
                                style = TextStyle(
                                    fontSize = 16 .sp,
                                    fontFamily = FontFamily(Font(R.font.roboto_medium)),
                                    fontWeight = FontWeight(500),
                                    color = Color(0xFF000000),
                                    letterSpacing = 0 .sp,
                                ),
                                modifier = Modifier
                                    .padding( start = 20 .dp, top = 20 .dp, end = 20 .dp ),
                            )
                            // First row: the season and general items split the width by weight,
                            // and the season headline is capped at a fifth of the screen width, 72
                            // dp on a 360 dp screen.
                            Row {
                                ListItem(
                                    colors = ListItemDefaults.colors(containerColor = Color.Transparent),
                                    headlineContent = { Text( "Select Season", maxLines = 1, fontSize = 13 .sp, color = Color(0xFF7A7A7A), fontFamily = FontFamily(Font(R.font.roboto_regular)),fontWeight = FontWeight(500), modifier =  Modifier.width( (screenWidth / 5) .dp) ) },
                                    supportingContent = { if ( isProceed.value ) { Text( seasonString[it] ?: AnnotatedString( "None" ), maxLines = 2, fontSize = 19 .sp, color = Color.Black, fontFamily = FontFamily(Font(R.font.roboto_regular)),fontWeight = FontWeight(500) ) } },
                                    trailingContent = { Icon(
                                        ImageVector.vectorResource(R.drawable.info),
                                        null,
                                        modifier = Modifier
                                            .padding(start = 2 .dp, top = 9 .dp)
                                            .width( 60 .dp )
                                            .height( 25 .dp ),
                                        tint = Color.Unspecified,
                                    ) },
                                    modifier = Modifier
                                        .weight( 1f ) // the row's two items share its width; the first took all of it
                                        .padding( top = 50.dp, end = 1 .dp )
                                        .clickable {
                                            // Order of the tap: remember the card, pick the season
                                            // sheet, hide the summaries, show the sheet, then copy
                                            // this profile's list references into the sheet state,
                                            // which the sheet reads on its next composition.
                                            selectedProfileIndex.value = it
                                            isSelectedAllergen.value = "Season"
                                            isProceed.value = false
                                            isShowAllergens.value = true
                                            loadProfileAllergens(profileInfo.value[it], seasonsList, allergensGeneralList, allergensIndoorList)
                                        }
                                )
                                ListItem(
                                    colors = ListItemDefaults.colors(containerColor = Color.Transparent),
                                    headlineContent = { Text( "General Allergen", maxLines = 1, fontSize = 13 .sp, color = Color(0xFF7A7A7A), fontFamily = FontFamily(Font(R.font.roboto_regular)),fontWeight = FontWeight(500) ) },
                                    supportingContent = { if ( isProceed.value ) { Text( text = generalString[it] ?: AnnotatedString( "None" ), maxLines = 2, fontSize = 19 .sp, color = Color.Black, fontFamily = FontFamily(Font(R.font.roboto_regular)),fontWeight = FontWeight(500) ) } },
                                    trailingContent = { Icon(
                                        ImageVector.vectorResource(R.drawable.info),
                                        null,
                                        modifier = Modifier
                                            .padding(start = 2 .dp, top = 9 .dp)
                                            .width( 60 .dp )
                                            .height( 25 .dp ),
                                        tint = Color.Unspecified,
                                    ) },
                                    modifier = Modifier
                                        .weight( 1f ) // the row's two items share its width; the first took all of it
                                        .padding( top = 50.dp, end = 1 .dp )
                                        .clickable {
                                            // Same steps as the season item, but the key opens the
                                            // general allergen sheet first.
                                            selectedProfileIndex.value = it
                                            isSelectedAllergen.value = "AllergenGeneral"
                                            isProceed.value = false
                                            isShowAllergens.value = true
                                            loadProfileAllergens(profileInfo.value[it], seasonsList, allergensGeneralList, allergensIndoorList)
                                        }
                                )
                            }
                            Row {
                                ListItem(
                                    colors = ListItemDefaults.colors(containerColor = Color.Transparent),
                                    headlineContent = { Text( "Indoor Allergen", maxLines = 1, fontSize = 13 .sp, color = Color(0xFF7A7A7A), fontFamily = FontFamily(Font(R.font.roboto_regular)),fontWeight = FontWeight(500), modifier = Modifier.width( (screenWidth / 5).dp) ) },
                                    supportingContent = { if ( isProceed.value ) { Text( text = indoorString[it] ?: AnnotatedString( "None" ), maxLines = 2, fontSize = 19 .sp, color = Color.Black, fontFamily = FontFamily(Font(R.font.roboto_regular)),fontWeight = FontWeight(500) ) } },
                                    trailingContent = { Icon(
                                        ImageVector.vectorResource(R.drawable.info),
                                        null,
                                        modifier = Modifier
                                            .padding(start = 2 .dp, top = 9 .dp)
                                            .width( 60 .dp )
                                            .height( 25 .dp ),
                                        tint = Color.Unspecified,
                                    ) },
                                    modifier = Modifier
                                        .padding( end = 1 .dp )
                                        .clickable {
                                            // Opens the indoor sheet for this card directly, at
                                            // step 3, with the lists as the profile holds them.
                                            selectedProfileIndex.value = it
                                            isSelectedAllergen.value = "Indoor"
                                            isProceed.value = false
                                            isShowAllergens.value = true
                                            loadProfileAllergens(profileInfo.value[it], seasonsList, allergensGeneralList, allergensIndoorList)
                                        }
                                )
                            }
                        }
                        // The blood-type box is laid over the card's top edge, pushed right by
                        // screenWidth / 1.2 of start padding; on a 360 dp screen that is 300 dp.
                        Box(
                            modifier = Modifier
                                .padding(start = (screenWidth / 1.2) .dp, top = 0 .dp)
                                .align( Alignment.TopCenter )
                        ) {
                            Card(
                                colors = CardDefaults.cardColors(
                                    containerColor = Color(0x69d0b3d2)
                                ),
                                modifier = Modifier
                                    .height(120 .dp)
                                    .padding(
                                        start = 17 .dp,
                                        bottom = 29 .dp
                                    ),
                                shape = RoundedCornerShape(5 .dp),
                            ) {
                                Column(
                                    modifier = Modifier
                                        .padding(start = 60 .dp)
                                ) {
                                    Text(
                                        text = "Blood Type",
                                        style = TextStyle(
                                            fontSize = 20 .sp,
                                            fontFamily = FontFamily(Font(R.font.roboto_regular)),
                                            fontWeight = FontWeight(700),
                                            color = Color(0xFF000000),
                                            textAlign = TextAlign.Center,
                                        ),
                                    )
                                    // A null blood_type shows "-".
                                    Text(
                                        text = profileInfo.value.get( it ).blood_type ?: "-",
                                        style = TextStyle(
                                            fontSize = 16 .sp,
                                            fontFamily = FontFamily(Font(R.font.roboto_regular)),
                                            fontWeight = FontWeight(500),
                                            color = Color(0xFF000000),
                                            textAlign = TextAlign.Center,
                                        ),
                                    )
                                }
                            }
                        }
                    }
                    Spacer( modifier = Modifier.height(25.dp) )
                }
            }
        }
        // Drawn after the list in the same Box, so this column sits on top of it, pinned to the
        // bottom centre.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding( bottom = 15.dp )
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            // Height fits one 55 dp button when isProceed is true, or two buttons with their 15 dp
            // gap otherwise.
            Column(
                modifier = Modifier
                    .height( if ( isProceed.value ) { 80.dp } else { 140.dp } )
                    .fillMaxWidth()
                    .padding( start = 20 .dp, end = 20 .dp )
            ) {
                // Enabled only after an indoor step finishes. Both buttons pop this screen and
                // open the "BottomBar" route; the save itself was started when the indoor sheet
                // finished, not here.
                OutlinedButton(
                    onClick = {
                        navController.popBackStack()
                        navController.navigate( "BottomBar" )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(55 .dp),
                    enabled = isProceed.value,
                    shape = RoundedCornerShape(10 .dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFF23BB00)
                    ),
                    border = BorderStroke( 0 .dp, Color.Transparent )
                ) {
                    Text(
                        text = "Save & Continue" ,
                        style = TextStyle(
                            fontSize = 20 .sp,
                            fontFamily = FontFamily(Font(R.font.roboto_medium)),
                            fontWeight = FontWeight(700),
                            color = Color(0xFFFFFFFF),
                            textAlign = TextAlign.Center,
                        ),
                    )
                }
                // The skip button shows only while no indoor step has finished since the last card
                // tap.
                if( !isProceed.value ) {
                    OutlinedButton(
                        onClick = {
                            navController.popBackStack()
                            navController.navigate( "BottomBar" )
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding( top = 15.dp )
                            .height(55 .dp),
                        shape = RoundedCornerShape(5 .dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Transparent
                        ),
                        border = BorderStroke( 0 .dp, Color.Transparent )
                    ) {
                        Text(
                            text = "I'll do this later" ,
                            style = TextStyle(
                                fontSize = 20 .sp,
                                fontFamily = FontFamily(Font(R.font.roboto_medium)),
                                fontWeight = FontWeight(700),
                                color = Color(0xFF00B0FF),
                                textAlign = TextAlign.Center,
                            ),
                        )
                    }
                }
            }
        }
    }
    // Exactly one sheet is composed at a time, chosen by the string key; each sheet's onDismiss
    // hides them all.
    if ( isShowAllergens.value ) {
        if ( isSelectedAllergen.value.equals( "Season" ) ) {
            // Season sheet: its update callback replaces the working season list, and onChange
            // lets it switch the key to the next sheet.
            BottomSheet(
                seasonsList.value,
                isSelectedSeasonItem.value,
                { isSelectedSeasonItem.value = it },
                { isShowAllergens.value = false },
                { isSelectedAllergen.value = it },
                { seasonsList.value = it },
            )
        } else if ( isSelectedAllergen.value.equals( "AllergenGeneral" ) ) {
            // General sheet, wired the same way, with its saved selection flag and its own list
            // update callback.
            AllergenGeneralBottomSheet(
                allergensGeneralList.value,
                isSelectedGeneralItem.value,
                { isSelectedGeneralItem.value = it },
                { isShowAllergens.value = false },
                { isSelectedAllergen.value = it },
                { allergensGeneralList.value = it },
                isSave.value
            )
        } else if ( isSelectedAllergen.value.equals( "Indoor" ) ) {
            // The indoor sheet also gets the general flag, which can enable its Next button even
            // with no indoor item selected.
            AllergenIndoorBottomSheet(
                allergensIndoorList.value,
                isSelectedIndoorItem.value,
                isSelectedGeneralItem.value,
                { isSelectedIndoorItem.value = it },
                { isShowAllergens.value = false },
                { isSelectedAllergen.value = it },
                {
                    // Order matters: the working indoor list is set first, so the call below reads
                    // the new value through allergensIndoorList.value.
                    allergensIndoorList.value = it
                    // The profile is found by id, not by card position; it is updated in place,
                    // and the callback receives a new list holding the same profile objects.
                    updateProfileListArray( profileInfo.value[selectedProfileIndex.value].id, profileInfo.value, seasonsList.value, allergensGeneralList.value, allergensIndoorList.value, { updatedProfiles ->
                        profileInfo.value = updatedProfiles
                        countItem.value = updatedProfiles.size
                    } )
                    // The three steps are done: the summaries show the choice and Save & Continue is enabled.
                    getSelectedInformation( profileInfo.value[selectedProfileIndex.value] ) { season, general, indoor ->
                        seasonString[selectedProfileIndex.value] = season; generalString[selectedProfileIndex.value] = general; indoorString[selectedProfileIndex.value] = indoor }
                    // Reveals the summaries and the save button for every card at once, then
                    // closes the sheet.
                    isProceed.value = true
                    isShowAllergens.value = false
                    // GlobalScope is tied to no lifecycle, so the save is not cancelled when this
                    // composable leaves; it reads the state holders when it starts on the main
                    // thread.
                    GlobalScope.launch(Dispatchers.Main) {
                        SaveAllergensAndNavigate( context, saveAllergensModel, navController, userToken, profileInfo, selectedProfileIndex )
                    }
                },
                isSave.value
            )
        }
    }
}

fun getProfileList(profileList: MutableState<List<Profiles>>): List<Profiles> = profileList.value

private fun getShowShimmer(showShimmer: MutableState<Boolean>): Boolean = showShimmer.value

private fun setShowShimmer(showShimmer: MutableState<Boolean>, value: Boolean) {
    showShimmer.value = value
}

private fun getShowPopup(showPopup: MutableState<Boolean>): Boolean = showPopup.value

fun setShowPopup(showPopup: MutableState<Boolean>, value: Boolean) {
    showPopup.value = value
}

private fun getProfileData(profileData: MutableState<ProfileData>): ProfileData = profileData.value

private fun getSeasonList(seasonList: MutableState<List<Seasons>>): List<Seasons> = seasonList.value

private fun getGeneralList(generalAllergens: MutableState<List<AllergensGeneral>>): List<AllergensGeneral> = generalAllergens.value

private fun getIndoorList(indoorAllergens: MutableState<List<AllergensIndoor>>): List<AllergensIndoor> = indoorAllergens.value

private fun getProfileName(profileName: MutableState<String>): String = profileName.value

private fun getShowProfileNameField(showProfileNameField: MutableState<Boolean>): Boolean = showProfileNameField.value

private fun setShowProfileNameField(showProfileNameField: MutableState<Boolean>, value: Boolean) {
    showProfileNameField.value = value
}

private fun getShowProfileAge(showProfileAge: MutableState<Boolean>): Boolean = showProfileAge.value

private fun setShowProfileAge(showProfileAge: MutableState<Boolean>, value: Boolean) {
    showProfileAge.value = value
}

private fun getShowHeight(showHeight: MutableState<Boolean>): Boolean = showHeight.value

private fun setShowHeight(showHeight: MutableState<Boolean>, value: Boolean) {
    showHeight.value = value
}

private fun getShowWeight(showWeight: MutableState<Boolean>): Boolean = showWeight.value

private fun setShowWeight(showWeight: MutableState<Boolean>, value: Boolean) {
    showWeight.value = value
}

fun getColorSelected(colorSelected: MutableState<Int>): Int = colorSelected.value

fun setColorSelected(colorSelected: MutableState<Int>, value: Int) {
    colorSelected.value = value
}

private fun getShowGenderPopup(showGenderPopup: MutableState<Boolean>): Boolean = showGenderPopup.value

fun setShowGenderPopup(showGenderPopup: MutableState<Boolean>, value: Boolean) {
    showGenderPopup.value = value
}

fun getSelectedSeasonInfoText(selectedSeasonInfoText: MutableState<androidx.compose.ui.text.AnnotatedString>): androidx.compose.ui.text.AnnotatedString =
    selectedSeasonInfoText.value

fun getSelectedGeneralInfoText(selectedGeneralInfoText: MutableState<androidx.compose.ui.text.AnnotatedString>): androidx.compose.ui.text.AnnotatedString =
    selectedGeneralInfoText.value

fun getSelectedIndoorInfoText(selectedIndoorInfoText: MutableState<androidx.compose.ui.text.AnnotatedString>): androidx.compose.ui.text.AnnotatedString =
    selectedIndoorInfoText.value

fun getSelectedHeightValue(selectedHeightValue: MutableState<String>): String = selectedHeightValue.value

private fun getSelectProfileIndex(selectProfileIndex: MutableState<Int>): Int = selectProfileIndex.value

/**
 * getProfileInfo calls this to store the profile count; the screen passes countItem into that
 * slot.
 */
fun setSelectProfileIndex(selectProfileIndex: MutableState<Int>, value: Int) {
    selectProfileIndex.value = value
}

/**
 * Turns a finished fetch into screen state. It is called from composition, so on the common path,
 * model state 0, it does nothing and returns at once.
 */
private fun getProfileInfo(
    getLoginViewModal: ProfileInfoModel,
    mainActivity: Activity,
    profileData: MutableState<ProfileData>,
    profileList: MutableState<List<Profiles>>,
    selectProfileIndex: MutableState<Int>
) {
    if (getLoginViewModal.state != 0) {
        // Only an error flag equal to false counts as success; any other value shows the failure
        // toast.
        if (getLoginViewModal.loginResponse.error == false) {
            // State is reset before decrypting, so if decryption or parsing throws, the next
            // recomposition does not try the same response again.
            getLoginViewModal.state = 0
            // The payload is decrypted to JSON text and mapped onto ProfileData by Gson.
            val result: String = PellaVelCrypto.decrypt(getLoginViewModal.loginResponse.data)
            val profileDataRes = Gson().fromJson(result, ProfileData::class.java)
            setProfileData(profileData, profileDataRes)
            // The profile list comes from the parsed data just stored, so profileData and
            // profileList refer to the same profiles.
            setProfiles(profileList, getProfileData(profileData).profiles)
            // The third holder is the screen's countItem, so the card count becomes the number of
            // profiles; setting it after the list keeps cards from indexing past the list.
            setSelectProfileIndex(selectProfileIndex, getProfileList(profileList).size)
        } else {
            // The failure branch also resets state, so the toast shows once per response.
            Toast.makeText(mainActivity, " Fail", Toast.LENGTH_LONG).show()
            getLoginViewModal.state = 0
        }
    }
}

/**
 * Builds the save payload from the profiles whose id equals selectedProfileIndex, which the caller
 * fills with a profile id, and hands it to makeApiCall. Each matching profile becomes
 * {"profile_id": id, "seasons": [...], "allergens_general": [...], "allergens_indoor": [...]} with
 * the ids of its selected items.
 */
suspend fun saveProfileAllergenInfo(
    context: Activity,
    token: String,
    profileList: List<Profiles>,
    saveProfile: SaveAllergensModel,
    navController: NavHostController,
    selectedProfileIndex: Int
) {

    val listOfProfile = JSONArray()

    // 1..size with i - 1 visits every index in order; an empty list gives the empty range 1..0,
    // and an empty array is sent.
    for (i in 1..profileList.size) {
        val profile = profileList[i - 1]
        // Every profile with a matching id adds its own object, so with no match the array stays
        // empty and is still sent.
        if (selectedProfileIndex == profile.id) {
            val seasons: List<Seasons> = profile.seasons
            val generalAllergens: List<AllergensGeneral> = profile.allergensGeneral
            val indoorAllergens: List<AllergensIndoor> = profile.allergensIndoor

            val seasonsArray = JSONArray()
            val allergensGeneralArray = JSONArray()
            val allergensIndoorArray = JSONArray()

            for (season in seasons.indices) {
                val isSelected = seasons[season].isSelected
                // A null isSelected or any value other than 1 counts as not selected, and a
                // selected item with a null id is left out. Example: seasons with ids 3, 4 and 5,
                // where 3 and 5 are selected, give [3,5].
                if ((isSelected != null && isSelected == 1)) {
                    seasons[season].id?.let { seasonsArray.put(it) }
                }
            }

            for (index in generalAllergens.indices) {
                val isSelected = generalAllergens[index].isSelected
                if ((isSelected != null && isSelected == 1)) {
                    generalAllergens[index].id?.let { allergensGeneralArray.put(it) }
                }
            }

            for (index in indoorAllergens.indices) {
                val isSelected = indoorAllergens[index].isSelected
                if ((isSelected != null && isSelected == 1)) {
                    indoorAllergens[index].id?.let { allergensIndoorArray.put(it) }
                }
            }

            // The arrays are put as JSONArray values, so they go out nested as JSON arrays, not as
            // strings.
            val profileItem = JSONObject()
            profileItem.put("profile_id", profile.id)
            profileItem.put("seasons", seasonsArray)
            profileItem.put("allergens_general", allergensGeneralArray)
            profileItem.put("allergens_indoor", allergensIndoorArray)
            listOfProfile.put(profileItem)
        }
    }
    // The token argument is not forwarded; makeApiCall reads the token from preferences again.
    makeApiCall(saveProfile, context, token, listOfProfile, navController)
}

suspend fun makeApiCall(
    saveProfile: SaveAllergensModel,
    context: Activity,
    token: String,
    listOfProfile: JSONArray,
    navController: NavHostController
) {
    // Reads the stored token itself; toString turns a null result into the text "null".
    val authToken = PellaVelPreferenceManager.getString("com_pellavel_alleraidauth_token", "")
    saveProfile.fetchSaveProfileAllergens(
        context,
        authToken.toString(),
        listOfProfile
    )
    // Give the save request time to finish before logging its result
    delay(2000)
    // Logs the model's state and error flag as they stand after the wait; nothing here branches on
    // them.
    Log.d("saveProfile.state", saveProfile.state.toString())
    Log.d(
        "saveProfile.state",
        saveProfile.loginResponse.error.toString()
    )
}

/**
 * Writes the three edited lists into the profile whose id matches selectedId and stores plain-text
 * summaries on it, then passes a new list with every profile in the original order to
 * updateProfileList. Profiles are changed in place, so anything holding the old list sees the
 * change too; the return value is Unit.
 */
fun updateProfileListArray(
    selectedId: Int,
    profiles: List<Profiles>,
    seasonsList: List<Seasons>,
    allergensGeneral: List<AllergensGeneral>,
    allergensIndoor: List<AllergensIndoor>,
    updateProfileList: (List<Profiles>) -> Unit
) {
    val newProfilesList: MutableList<Profiles> = mutableListOf()
    for (i in profiles.indices) {
        val profileInfo = profiles[i]
        // Profiles with other ids are added unchanged; if no id matches, the new list equals the
        // old one.
        if (profileInfo.id == selectedId) {
            profileInfo.seasons = seasonsList
            profileInfo.allergensGeneral = allergensGeneral
            profileInfo.allergensIndoor = allergensIndoor
            // The callback runs synchronously inside getSelectedInformation, so the fields are set
            // before the profile is added. toString keeps only the text, e.g. "Spring | Fall",
            // without the grey separator style.
            getSelectedInformation(profileInfo) { season, general, indoor ->
                profileInfo.selectedSeason = season.toString()
                profileInfo.selectedGeneral = general.toString()
                profileInfo.selectedIndoor = indoor.toString()
                profileInfo.isSelected = true
            }
            newProfilesList.add(profileInfo)
        } else {
            newProfilesList.add(profileInfo)
        }
    }
    return updateProfileList(newProfilesList)
}

/**
 * Builds one AnnotatedString per list from the names of items whose isSelected is 1, in list
 * order, joined by " | " in grey. Example: Spring selected, Summer not, Fall selected gives
 * "Spring | Fall". A list with nothing selected gives an empty string, which a card then shows
 * instead of "None", and a null name appears as "null".
 */
fun getSelectedInformation(
    profiles: Profiles,
    selectedAllergenInfo: (AnnotatedString, AnnotatedString, AnnotatedString) -> Unit
) {
    val seasons: List<Seasons> = profiles.seasons
    val generalAllergens: List<AllergensGeneral> = profiles.allergensGeneral
    val indoorAllergens: List<AllergensIndoor> = profiles.allergensIndoor
    val seasonText = AnnotatedString.Builder()
    for (season in seasons.indices) {
        val isSelected = seasons[season].isSelected
        if (isSelected != null && isSelected == 1) {
            // The separator goes in only before the second and later names, so none appears at the
            // start or end.
            if (seasonText.length > 0) {
                val grayStyle = SpanStyle(color = Color(0xFFA5A6A6))
                // pushStyle returns the style's index and pop(startIndex) closes exactly that
                // style; finally keeps it closed even if append throws, so only the separator is
                // grey.
                val startIndex = seasonText.pushStyle(grayStyle)
                try {
                    seasonText.append(" | ")
                } finally {
                    seasonText.pop(startIndex)
                }
            }
            seasonText.append(seasons[season].seasonName.toString())
        }
    }
    val seasonSelectedInfo = seasonText.toAnnotatedString()

    // Same scheme for the general allergens, using allergenName.
    val generalText = AnnotatedString.Builder()
    for (index in generalAllergens.indices) {
        val isSelected = generalAllergens[index].isSelected
        if (isSelected != null && isSelected == 1) {
            if (generalText.length > 0) {
                val grayStyle = SpanStyle(color = Color(0xFFA5A6A6))
                val startIndex = generalText.pushStyle(grayStyle)
                try {
                    generalText.append(" | ")
                } finally {
                    generalText.pop(startIndex)
                }
            }
            generalText.append(generalAllergens[index].allergenName.toString())
        }
    }
    val generalSelectedInfo = generalText.toAnnotatedString()

    // Same scheme for the indoor allergens.
    val indoorText = AnnotatedString.Builder()
    for (index in indoorAllergens.indices) {
        val isSelected = indoorAllergens[index].isSelected
        if (isSelected != null && isSelected == 1) {
            if (indoorText.length > 0) {
                val grayStyle = SpanStyle(color = Color(0xFFA5A6A6))
                val startIndex = indoorText.pushStyle(grayStyle)
                try {
                    indoorText.append(" | ")
                } finally {
                    indoorText.pop(startIndex)
                }
            }
            indoorText.append(indoorAllergens[index].allergenName.toString())
        }
    }
    val indoorSelectedInfo = indoorText.toAnnotatedString()
    // The three strings come back through the callback, called exactly once; the return value
    // itself is Unit.
    return selectedAllergenInfo(seasonSelectedInfo, generalSelectedInfo, indoorSelectedInfo)
}

// Modal sheet with the season list and a confirm button.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BottomSheet(
    seasonsList: List<Seasons>,
    isSelectedSeasonItem: Boolean,
    isSelected: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    onChange: (String) -> Unit,
    updateSeason: (List<Seasons>) -> Unit,
) {
    // skipPartiallyExpanded opens the sheet straight to full expansion; the modifier below limits
    // it to 90% of the screen height.
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val allergenSeasonsList = remember { mutableStateOf<List<Seasons>>(emptyList()) }
    // Remembered from the first composition only: a later seasonsList of another size does not
    // change count, which sizes the season grid.
    val count = remember { mutableStateOf(seasonsList.size) }
    // Shared by the Clear All handler and the grid content; it starts false each time the sheet
    // enters composition.
    val isSelectYearRound = remember { mutableStateOf(false) }
    val isSelectedItem = remember { mutableStateOf(false) }

    // Both values are recomputed on every recomposition: the list mirrors the argument, and the
    // selection flag follows the seasons chosen in it. The emptyList default never survives past
    // first composition.
    allergenSeasonsList.value = seasonsList
    isSelectedItem.value = checkSelectItems(allergenSeasonsList.value)

    // Badge size; offsetInPx is half of it in pixels, e.g. 12 dp at density 2.0 is 24 px, and both
    // go to the grid content.
    val iconSize = 24.dp
    val density = LocalDensity.current
    val offsetInPx = with(density) { (iconSize / 2).roundToPx() }
    // Dismissal only calls onDismiss, which hides every sheet on the screen; the empty dragHandle
    // removes the handle.
    ModalBottomSheet(
        onDismissRequest = {
            onDismiss()
        },
        modifier = Modifier.fillMaxHeight(0.9f),
        sheetState = modalBottomSheetState,
        containerColor = Color.White,
        contentColor = Color.White,
        dragHandle = {},
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // 80 dp of bottom padding keeps the last grid row clear of the Next button column laid
            // over the bottom.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 80.dp),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                bottomSheetItems(screenWidthDp, onDismiss, count, allergenSeasonsList, isSelectYearRound, isSelectedItem, offsetInPx, iconSize)
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 10.dp, end = 20.dp),
                ) {
                    // Button is from the material package, so its colors use material's
                    // ButtonDefaults, named in full because the short name is material3's. Next is
                    // enabled only after checkSelectItems finds a selected season.
                    Button(
                        onClick = {
                            bottomSheetConfirm(updateSeason, seasonsList, isSelected, onChange, isSelectedItem)
                        },
                        modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(55.dp),
                        enabled = isSelectedItem.value,
                        shape = RoundedCornerShape(10.dp),
                        colors =
                        androidx.compose.material.ButtonDefaults.buttonColors(
                            backgroundColor = Color(0xFF23BB00),
                        ),
                    ) {
                        bottomSheetButtonLabel(isSelectedItem)
                    }
                }
            }
        }
    }
}

// Small helpers that read and write Compose state holders for the profile info screen and its
// bottom sheets, plus functions that check whether any item in a list has been selected.

internal fun readIndoorAllergens(state: MutableState<List<AllergensIndoor>>): List<AllergensIndoor> {
    return state.value
}

internal fun readBottomSheetIndoorFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun writeBottomSheetIndoorFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun readBottomSheetIndoorCount(state: MutableState<Int>): Int {
    return state.value
}

internal fun writeBottomSheetIndoorCount(state: MutableState<Int>, value: Int) {
    state.value = value
}

/**
 * True when at least one season's isSelected equals 1. The loop checks every item rather than
 * stopping at the first; an empty list or null flags give false.
 */
fun checkSelectItems(seasonsList: List<Seasons>): Boolean {
    var selected = false
    for (i in seasonsList.indices) {
        if (seasonsList[i].isSelected == 1) {
            selected = true
        }
    }
    return selected
}

/**
 * Same check for general allergens.
 */
fun checkGeneralSelectItems(generalList: List<AllergensGeneral>): Boolean {
    var selected = false
    for (i in generalList.indices) {
        if (generalList[i].isSelected == 1) {
            selected = true
        }
    }
    return selected
}

/**
 * Same check for indoor allergens.
 */
fun checkIndoorSelectItems(generalList: List<AllergensIndoor>): Boolean {
    var selected = false
    for (i in generalList.indices) {
        if (generalList[i].isSelected == 1) {
            selected = true
        }
    }
    return selected
}

internal fun setProfiles(state: MutableState<List<Profiles>>, value: List<Profiles>) {
    state.value = value
}

private fun setProfileData(state: MutableState<ProfileData>, value: ProfileData) {
    state.value = value
}

/**
 * These setters store the given list itself, not a copy; loadProfileAllergens uses them.
 */
internal fun setSeasons(state: MutableState<List<Seasons>>, value: List<Seasons>) {
    state.value = value
}

internal fun setGeneralAllergens(state: MutableState<List<AllergensGeneral>>, value: List<AllergensGeneral>) {
    state.value = value
}

internal fun setIndoorAllergens(state: MutableState<List<AllergensIndoor>>, value: List<AllergensIndoor>) {
    state.value = value
}

internal fun setSearchText(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun setAnnotatedFirst(state: MutableState<AnnotatedString>, value: AnnotatedString) {
    state.value = value
}

internal fun setAnnotatedSecond(state: MutableState<AnnotatedString>, value: AnnotatedString) {
    state.value = value
}

internal fun setAnnotatedThird(state: MutableState<AnnotatedString>, value: AnnotatedString) {
    state.value = value
}

private fun setSelectedText(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun setBottomSheetSeasons(state: MutableState<List<Seasons>>, value: List<Seasons>) {
    state.value = value
}

internal fun setBottomSheetGeneralAllergens(state: MutableState<List<AllergensGeneral>>, value: List<AllergensGeneral>) {
    state.value = value
}

internal fun setBottomSheetIndoorAllergens(state: MutableState<List<AllergensIndoor>>, value: List<AllergensIndoor>) {
    state.value = value
}

/**
 * Puts the chosen profile's seasons and allergens into the lists the sheets edit.
 */
private fun loadProfileAllergens(
    profile: Profiles,
    seasonsList: MutableState<List<Seasons>>,
    allergensGeneralList: MutableState<List<AllergensGeneral>>,
    allergensIndoorList: MutableState<List<AllergensIndoor>>
) {
    // Each holder gets the profile's own list reference, so item changes made in place by a sheet
    // show through the profile at once.
    setSeasons(seasonsList, profile.seasons)
    setGeneralAllergens(allergensGeneralList, profile.allergensGeneral)
    setIndoorAllergens(allergensIndoorList, profile.allergensIndoor)
}

/**
 * Saves the allergens of the profile whose card was last opened.
 */
private suspend fun SaveAllergensAndNavigate(
    context: Activity,
    saveAllergensModel: SaveAllergensModel,
    navController: NavHostController,
    userToken: MutableState<String>,
    profileInfo: MutableState<List<Profiles>>,
    selectedProfileIndex: MutableState<Int>
) {
    // The selected card's profile id goes into the parameter named selectedProfileIndex, which
    // saveProfileAllergenInfo compares with each profile's id; the index must still be in range of
    // the current list.
    saveProfileAllergenInfo(
        context,
        userToken.value,
        profileInfo.value,
        saveAllergensModel,
        navController,
        profileInfo.value[selectedProfileIndex.value].id
    )
}

/**
 * The season sheet's content: its title, step and Clear All row, then the season cards.
 */
private fun LazyListScope.bottomSheetItems(
    screenWidthDp: Int,
    onDismiss: () -> Unit,
    count: MutableState<Int>,
    allergenSeasonsList: MutableState<List<Seasons>>,
    isSelectYearRound: MutableState<Boolean>,
    isSelectedItem: MutableState<Boolean>,
    offsetInPx: Int,
    iconSize: Dp
) {
    // First item: title with close button, hint, step label with Clear All, and the progress
    // track.
    item {
        Column {
            Row(modifier = Modifier.fillMaxWidth()) {
                // Title width leaves 80 dp for the 40 dp close button and the padding around it.
                Text(
                    text = "Seasons",
                    modifier = Modifier.padding(end = 10.dp).width((screenWidthDp - 80).dp),
                    color = Color(0xFF292F30),
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold
                )
                // DismissAction builds the close handler from onDismiss.
                IconButton(onClick = DismissAction(onDismiss), modifier = Modifier.width(40.dp).height(40.dp)) {
                    Icon(Icons.Default.Cancel, contentDescription = null, tint = Color(0xFF0F1828))
                }
            }
            Text(
                text = "Select at least 1 to proceed.",
                color = Color(0xFF3A4546),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 15.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = "Step 1 of 3", color = Color(0xFF3A4546), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                // Clear All is enabled only while a season is selected; ClearAllAction builds its
                // handler from the shared count, list and flags.
                TextButton(
                    enabled = isSelectedItem.value,
                    onClick = ClearAllAction(count, allergenSeasonsList, isSelectYearRound, isSelectedItem)
                ) {
                    ClearAllLabel(isSelectedItem)
                }
            }
            // The track is split in thirds for "Step 1 of 3": one third, two with a selection.
            val trackWidth = screenWidthDp - 32
            // trackWidth takes off the list's 16 dp content padding on both sides. Integer
            // division comes before the multiply, so on a 360 dp screen the track is 328 dp and
            // the fill 109 dp, or 218 dp once a season is selected.
            Box(
                modifier = Modifier
                    .padding(top = 15.dp)
                    .width(trackWidth.dp)
                    .height(4.dp)
                    .background(Color(0xFFF8F8FA), RoundedCornerShape(2.dp))
            ) {
                Box(
                    modifier = Modifier
                        .width(if (isSelectedItem.value) (trackWidth / 3 * 2).dp else (trackWidth / 3).dp)
                        .height(4.dp)
                        .background(Color(0xFF23BB00), RoundedCornerShape(2.dp))
                )
            }
        }
    }
    item {
        // Two cards a row, each 90 dp high plus the badge room around it.
        val rows = (count.value + 1) / 2
        // A vertical lazy grid inside a LazyColumn needs a bounded height, so it gets a fixed one
        // and its own scrolling is off, leaving the outer list to scroll. Example: 5 seasons make
        // 3 rows, 3 × 114 = 342 dp.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier.fillMaxWidth().height((rows * (90.dp + iconSize).value).dp),
            userScrollEnabled = false
        ) {
            // SeasonGridContent returns a function of the grid scope, applied here to this.
            SeasonGridContent(count, iconSize.value, offsetInPx, isSelectYearRound, allergenSeasonsList, isSelectedItem)(this)
        }
    }
}

/**
 * The season sheet's button: hands the chosen seasons back and goes on to the general allergens.
 */
private fun bottomSheetConfirm(
    updateSeason: (List<Seasons>) -> Unit,
    seasonsList: List<Seasons>,
    isSelected: (Boolean) -> Unit,
    onChange: (String) -> Unit,
    isSelectedItem: MutableState<Boolean>
) {
    // Hands back the sheet's seasonsList argument, the same list it mirrors into its holder; then
    // the handler GeneralSelectionAction builds is called at once rather than attached to a click.
    updateSeason(seasonsList)
    GeneralSelectionAction(isSelected, onChange, isSelectedItem)()
}

/**
 * RowScope receiver because Button content runs in a RowScope; the label turns light grey while
 * nothing is selected, matching the disabled button.
 */
@Composable
private fun RowScope.bottomSheetButtonLabel(isSelectedItem: MutableState<Boolean>) {
    Text(
        text = "Next",
        color = if (isSelectedItem.value) Color.White else Color.LightGray,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Bottom sheet for step 3 of 3: the indoor allergens in a two-column grid. Next hands the list
 * back; Back returns to the general allergens.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AllergenIndoorBottomSheet(
    allergensIndoor: List<AllergensIndoor>,
    isSelectedIndoorItem: Boolean,
    isSelectedGeneralItem: Boolean,
    isSelected: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    onChange: (String) -> Unit,
    updateIndoorList: (List<AllergensIndoor>) -> Unit,
    isIndoorSelected: Boolean
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // Track width: the screen minus 20 dp on each side, matching the start padding of the step
    // column.
    val totalWidth = screenWidth - 40
    val allergenIndoorList = remember { mutableStateOf(listOf<AllergensIndoor>()) }
    // Remembered once, like the season sheet's count, and it sizes the indoor grid content.
    val count = remember { mutableStateOf(allergensIndoor.size) }
    // Starts from the screen's indoor flag, but the check two lines down overwrites it on every
    // composition.
    val isSelectedItem = remember { mutableStateOf(isSelectedIndoorItem) }
    // Mirrors the argument on every recomposition, and the selection flag follows it.
    allergenIndoorList.value = allergensIndoor
    isSelectedItem.value = checkIndoorSelectItems(allergenIndoorList.value)
    val iconSize = 24.dp
    // Half the badge size in pixels, passed to the grid content.
    val offsetInPx = with(LocalDensity.current) { (iconSize / 2).roundToPx() }

    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = Modifier.fillMaxHeight(0.9f),
        sheetState = sheetState,
        containerColor = Color.White,
        contentColor = Color.White,
        dragHandle = {}
    ) {
        Box(modifier = Modifier.fillMaxHeight()) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    Text(
                        text = "Indoor Allergens",
                        modifier = Modifier.padding(start = 20.dp, end = 10.dp).width((screenWidth - 80).dp),
                        color = Color(0xFF292F30),
                        fontSize = 30.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // AllergenIndoorDismissClick builds the close handler from onDismiss.
                    IconButton(onClick = AllergenIndoorDismissClick(onDismiss), modifier = Modifier.width(40.dp).height(40.dp)) {
                        Icon(Icons.Default.Cancel, contentDescription = null, tint = Color(0xFF0F1828))
                    }
                }
                Text(
                    text = "Select at least 1 to proceed.",
                    modifier = Modifier.padding(start = 20.dp),
                    color = Color(0xFF3A4546),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                )
                Spacer(modifier = Modifier.height(15.dp))
                Column(modifier = Modifier.padding(start = 20.dp)) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(end = 20.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = "Step 3 of 3", color = Color(0xFF3A4546), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
                        // Clear All is enabled only while an indoor item is selected.
                        TextButton(
                            enabled = isSelectedItem.value,
                            onClick = AllergenIndoorClearAllClick(count, allergenIndoorList, isSelectedItem)
                        ) {
                            AllergenIndoorClearAllLabel(isSelectedItem)
                        }
                    }
                    Spacer(modifier = Modifier.height(15.dp))
                    Box(
                        modifier = Modifier
                            .width(totalWidth.dp)
                            .height(4.dp)
                            .background(Color(0xFFF8F8FA), RoundedCornerShape(2.dp))
                    ) {
                        // Step 3 of 3: two thirds before any selection, full width after. Example:
                        // a 360 dp screen gives totalWidth 320, so the fill is 212 dp, then 320
                        // dp.
                        Box(
                            modifier = Modifier
                                .width(if (isSelectedItem.value) totalWidth.dp else (totalWidth / 3 * 2).dp)
                                .height(4.dp)
                                .background(Color(0xFF23BB00), RoundedCornerShape(2.dp))
                        )
                    }
                }
                // Not nested in a lazy list, so unlike the season grid it needs no fixed height;
                // 100 dp of bottom padding keeps the last row above the 55 dp buttons that sit 30
                // dp from the bottom.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    contentPadding = PaddingValues(8.dp),
                    modifier = Modifier.padding(top = 10.dp, bottom = 100.dp)
                ) {
                    // IndoorGridContent returns a function of the grid scope, applied here to
                    // this.
                    IndoorGridContent(count, iconSize, offsetInPx, allergenIndoorList, isSelectedItem)(this)
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(start = 20.dp, end = 20.dp, bottom = 30.dp),
                horizontalArrangement = Arrangement.Absolute.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                // Two equal buttons: (360 - 60) / 2 = 150 dp each on a 360 dp screen; SpaceAround
                // spreads the 20 dp left in the padded row as 5, 10 and 5 dp.
                val buttonWidth = ((screenWidth - 60) / 2).dp
                // Back gets its handler from GeneralSelectionAction with the same callbacks the
                // season sheet's Next uses.
                OutlinedButton(
                    onClick = GeneralSelectionAction(isSelected, onChange, isSelectedItem),
                    modifier = Modifier.width(buttonWidth).height(55.dp),
                    shape = RoundedCornerShape(10.dp),
                    border = BorderStroke(1.dp, Color(0xFF23BB00)),
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
                ) {
                    Text(text = "Back", color = Color(0xFF2E7D32), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                }
                // Enabled when either the screen's general flag or this sheet's own selection is
                // set. IndoorSelectionAction builds the handler from the update callback, onChange
                // and the working list; the screen's update callback then updates the profile and
                // starts the save.
                androidx.compose.material.Button(
                    onClick = IndoorSelectionAction(updateIndoorList, onChange, allergenIndoorList),
                    modifier = Modifier.width(buttonWidth).height(55.dp),
                    enabled = isSelectedGeneralItem || isSelectedItem.value,
                    shape = RoundedCornerShape(10.dp),
                    colors = androidx.compose.material.ButtonDefaults.buttonColors(backgroundColor = Color(0xFF23BB00))
                ) {
                    Text(text = "Next", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}
