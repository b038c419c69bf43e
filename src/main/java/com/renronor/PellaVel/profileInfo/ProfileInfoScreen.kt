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

/**
 * This composable function is used to display the profile information screen.
 * It fetches the profile allergens and displays them in a list.
 */
@Composable
fun ProfileInfoScreen(navController: NavHostController, context: Activity) {
    val profileInfo = remember { mutableStateOf( emptyList<Profiles>() ) }
    val profileInfoModel: ProfileInfoModel = viewModel( factory = ProfileInfoModelFactory() )
    val saveAllergensModel: SaveAllergensModel = viewModel( factory = SaveAllergensModelFactory() )
    val isLoading = remember { mutableStateOf( true ) }
    val isShowAllergens = remember { mutableStateOf( false ) }
    val profileData = remember { mutableStateOf( ProfileData() ) }
    val seasonsList = remember { mutableStateOf( emptyList<Seasons>() ) }
    val allergensGeneralList = remember { mutableStateOf( emptyList<AllergensGeneral>() ) }
    val allergensIndoorList = remember { mutableStateOf( emptyList<AllergensIndoor>() ) }
    val isSelectedAllergen = remember { mutableStateOf( "" ) }
    val isSave = remember { mutableStateOf( false ) }
    val isSelectedSeasonItem = remember { mutableStateOf( false ) }
    val isSelectedGeneralItem = remember { mutableStateOf( false ) }
    val isSelectedIndoorItem = remember { mutableStateOf( false ) }
    // This is the card whose sheet was last opened. It tells updateProfileListArray and the save
    // which profile to change.
    val selectedProfileIndex = remember { mutableStateOf(0) }
    val isProceed = remember { mutableStateOf(false) }

    // These summaries start as "None" and appear under each heading only while isProceed is true.
    val seasonString = remember { mutableStateOf( buildAnnotatedString { append( "None" ) } ) }
    val generalString = remember { mutableStateOf( buildAnnotatedString { append( "None" ) } ) }
    val indoorString = remember { mutableStateOf( buildAnnotatedString { append( "None" ) } ) }
    // This value is in whole dp, as an Int. screenWidth / 5 is integer division, so 412 gives 82
    // dp. screenWidth / 1.2 is a Double, so 360 gives 300 dp.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val userToken = remember { mutableStateOf( "" ) }
    // This is the number of cards the LazyColumn draws. It must stay at or below the size of
    // profileInfo, because each card indexes that list.
    val countItem = remember { mutableStateOf( 0 ) }

    // Loads the stored token once and fetches the allergens of the profiles.
    LaunchedEffect( Unit ) {
        val token =  PellaVelPreferenceManager.getString( "com_pellavel_alleraidauth_token" , "" )
        // When no token is returned, the fetch is skipped, but the code below still runs.
        if ( token != null ) {
            profileInfoModel.fetchProfileAllergensList( context, token  )
        }
        // A null token is stored as the text "null", because toString on a null value returns that
        // string.
        userToken.value = (token ?.let {
            it
        }).toString()
        // This is read once, right after the fetch call. LaunchedEffect(Unit) does not run again,
        // so nothing in this effect sets the flag later.
        isLoading.value = profileInfoModel.isLoading()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        if( !isLoading.value ) {
            // This call sits in the composition body, not in an effect, so it runs on every
            // recomposition once loading is false. It receives the state holders for the list and
            // the item count that the LazyColumn reads.
            getProfileInfo(profileInfoModel, context, profileData, profileInfo, countItem )
        }
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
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
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding( bottom = if ( isProceed.value ) { 100 .dp } else { 160 .dp } )
            ) {
                // `it` is the card index. Every profileInfo.value.get(it) below relies on
                // countItem never exceeding the size of profileInfo.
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
                                    // A null or empty name shows the placeholder "name", and a
                                    // null age shows " (-)". For a name of Ann and an age of 7,
                                    // the title reads "Ann (7 )", with the space inside the
                                    // bracket.
                                    if ( profileInfo.value.get( it ).name.isNullOrEmpty() ) {
                                        append(buildAnnotatedString { append("name") } )
                                    } else {
                                        append( profileInfo.value.get( it ).name )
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
                            Row {
                                ListItem(
                                    colors = ListItemDefaults.colors(containerColor = Color.Transparent),
                                    headlineContent = { Text( "Select Season", maxLines = 1, fontSize = 13 .sp, color = Color(0xFF7A7A7A), fontFamily = FontFamily(Font(R.font.roboto_regular)),fontWeight = FontWeight(500), modifier =  Modifier.width( (screenWidth / 5) .dp) ) },
                                    supportingContent = { if ( isProceed.value ) { Text( seasonString.value, maxLines = 2, fontSize = 19 .sp, color = Color.Black, fontFamily = FontFamily(Font(R.font.roboto_regular)),fontWeight = FontWeight(500) ) } },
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
                                        .padding( top = 50.dp, end = 1 .dp )
                                        .clickable {
                                            // Opening a sheet records which card was tapped and
                                            // which sheet to show, and resets isProceed. That
                                            // reset hides the summaries and disables Save &
                                            // Continue. The keys "Season", "AllergenGeneral" and
                                            // "Indoor" must match the comparisons in the sheet
                                            // switch at the end.
                                            selectedProfileIndex.value = it
                                            isSelectedAllergen.value = "Season"
                                            isProceed.value = false
                                            isShowAllergens.value = true
                                        }
                                )
                                ListItem(
                                    colors = ListItemDefaults.colors(containerColor = Color.Transparent),
                                    headlineContent = { Text( "General Allergen", maxLines = 1, fontSize = 13 .sp, color = Color(0xFF7A7A7A), fontFamily = FontFamily(Font(R.font.roboto_regular)),fontWeight = FontWeight(500) ) },
                                    supportingContent = { if ( isProceed.value ) { Text( text = generalString.value, maxLines = 2, fontSize = 19 .sp, color = Color.Black, fontFamily = FontFamily(Font(R.font.roboto_regular)),fontWeight = FontWeight(500) ) } },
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
                                        .padding( top = 50.dp, end = 1 .dp )
                                        .clickable {
                                            selectedProfileIndex.value = it
                                            isSelectedAllergen.value = "AllergenGeneral"
                                            isProceed.value = false
                                            isShowAllergens.value = true
                                        }
                                )
                            }
                            Row {
                                ListItem(
                                    colors = ListItemDefaults.colors(containerColor = Color.Transparent),
                                    headlineContent = { Text( "Indoor Allergen", maxLines = 1, fontSize = 13 .sp, color = Color(0xFF7A7A7A), fontFamily = FontFamily(Font(R.font.roboto_regular)),fontWeight = FontWeight(500), modifier = Modifier.width( (screenWidth / 5).dp) ) },
                                    supportingContent = { if ( isProceed.value ) { Text( text = indoorString.value, maxLines = 2, fontSize = 19 .sp, color = Color.Black, fontFamily = FontFamily(Font(R.font.roboto_regular)),fontWeight = FontWeight(500) ) } },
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
                                            selectedProfileIndex.value = it
                                            isSelectedAllergen.value = "Indoor"
                                            isProceed.value = false
                                            isShowAllergens.value = true
                                        }
                                )
                            }
                        }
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
                                    Text(
                                        text = profileInfo.value.get( it ).blood_type,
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
        // This column is aligned to the bottom of the Box and overlaps the LazyColumn, which is
        // why the list reserves bottom padding for it.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding( bottom = 15.dp )
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
        ) {
            Column(
                modifier = Modifier
                    .height( if ( isProceed.value ) { 80.dp } else { 140.dp } )
                    .fillMaxWidth()
                    .padding( start = 20 .dp, end = 20 .dp )
            ) {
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
                // The secondary option is shown only before proceeding. Removing it also shrinks
                // the surrounding column, as set above.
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
    // The sheets are composed after the Box, so they draw above the screen content. Only the sheet
    // whose key is in isSelectedAllergen is shown. Each sheet gets callbacks to toggle its
    // selection, close, switch to another sheet by key, and store its list.
    if ( isShowAllergens.value ) {
        if ( isSelectedAllergen.value.equals( "Season" ) ) {
            BottomSheet(
                seasonsList.value,
                isSelectedSeasonItem.value,
                { isSelectedSeasonItem.value = it },
                { isShowAllergens.value = false },
                { isSelectedAllergen.value = it },
                { seasonsList.value = it },
            )
        } else if ( isSelectedAllergen.value.equals( "AllergenGeneral" ) ) {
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
            // Only the Indoor sheet's list callback updates the profile and triggers a save. The
            // Season and General sheets just store their lists.
            AllergenIndoorBottomSheet(
                allergensIndoorList.value,
                isSelectedIndoorItem.value,
                isSelectedGeneralItem.value,
                { isSelectedIndoorItem.value = it },
                { isShowAllergens.value = false },
                { isSelectedAllergen.value = it },
                {
                    // The new indoor list is stored before updateProfileListArray runs, so the
                    // call receives this selection rather than the previous one. The profile list
                    // and countItem are replaced together in the callback, keeping the item count
                    // equal to the list size.
                    allergensIndoorList.value = it
                    updateProfileListArray( selectedProfileIndex.value, profileInfo.value, seasonsList.value, allergensGeneralList.value, allergensIndoorList.value, { updatedProfiles ->
                        profileInfo.value = updatedProfiles
                        countItem.value = updatedProfiles.size
                    } )
                    isShowAllergens.value = false
                    // GlobalScope is not tied to this composable, so the save keeps running after
                    // the screen leaves composition. SaveAllergensAndNavigate receives the state
                    // holders rather than their values, so it reads whatever profileInfo and
                    // selectedProfileIndex hold when it runs.
                    GlobalScope.launch(Dispatchers.Main) {
                        SaveAllergensAndNavigate( context, saveAllergensModel, navController, userToken, profileInfo, selectedProfileIndex )
                    }
                },
                isSave.value
            )
        }
    }
}
