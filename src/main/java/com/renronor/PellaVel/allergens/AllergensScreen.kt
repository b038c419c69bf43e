/*
 * Shows the allergens tab: a header with an add button and a profile badge, a search field, and a
 * searchable list of the current profile's allergies, with bottom sheets layered on top for
 * choosing seasons, general allergens and indoor allergens. On first entry a LaunchedEffect asks
 * for dashboard info, saves the profile it holds, then observes the stored profile and asks
 * AllergensModal for that profile's allergy list. Server replies arrive through the view models'
 * state counters. On each recomposition a nonzero counter is reset to 0, and the payload is
 * decrypted with PellaVelCrypto and parsed with Gson into local Compose state. The sheets change
 * selectedType to move between steps, and the indoor step posts every selection through
 * createAllergies.
 */
package com.renronor.PellaVel.allergens

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.pellavel.pellavel.R
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.renronor.PellaVel.allergens.modal.AllergenInfoModal
import com.renronor.PellaVel.allergens.modal.AllergenslistModal
import com.renronor.PellaVel.allergens.modal.SeasonDetailModal
import com.renronor.PellaVel.dataStore.LocalStorage
import com.renronor.PellaVel.home.HomeModal
import com.renronor.PellaVel.home.HomeModalFactory
import com.renronor.PellaVel.modal.AllergensGeneral
import com.renronor.PellaVel.modal.AllergensIndoor
import com.renronor.PellaVel.modal.CustomIconColors
import com.renronor.PellaVel.modal.Profiles
import com.renronor.PellaVel.modal.Seasons
import com.renronor.PellaVel.utils.PellaVelCrypto
import com.example.example.DashboardMenu
import com.example.example.UserProfile
import com.google.gson.Gson
import org.json.JSONArray
import androidx.compose.foundation.layout.size
import coil.compose.rememberAsyncImagePainter
import kotlinx.coroutines.CancellationException

/**
 * Draws the allergens tab and drives its network round trips. Requests are started in the
 * LaunchedEffect and in click handlers. Their replies are picked up in the body by polling the
 * view model counters, so this function has to recompose after a reply for it to be applied. Only
 * one selection sheet shows at a time, chosen by selectedType, while the add sheet and the success
 * sheet are gated by their own flags.
 */
@Composable
fun AllergensScreen(navController: NavHostController, context: Activity) {
    System.out.println("on back in starting")
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    // Both view models come from viewModel(), so they outlive recomposition and their state
    // counters persist between passes of this function.
    val allergensModal: AllergensModal = viewModel(factory = AllergensModalFactory())
    var userProfile by remember { mutableStateOf(UserProfile()) }
    var seasonDetail by remember { mutableStateOf(SeasonDetailModal()) }
    var profileList by remember { mutableStateOf(emptyList<Profiles>()) }
    var seasonsList by remember { mutableStateOf(emptyList<Seasons>()) }
    var allergensGeneralList by remember { mutableStateOf(emptyList<AllergensGeneral>()) }
    var allergensIndoorList by remember { mutableStateOf(emptyList<AllergensIndoor>()) }
    var customIconColors by remember { mutableStateOf(CustomIconColors()) }
    var allergenslist by remember { mutableStateOf(AllergenslistModal()) }
    var allergenInfoList by remember { mutableStateOf(emptyList<AllergenInfoModal>()) }
    var isLoading by remember { mutableStateOf(true) }
    var userToken by remember { mutableStateOf("") }
    // rememberSaveable keeps the search text across configuration changes, while the other holders
    // here are plain remember and start over.
    var (searchText, onSearchTextChange) = rememberSaveable { mutableStateOf("") }
    var isShowAllergens by remember { mutableStateOf(false) }
    var selectedType by remember { mutableStateOf("") }
    var isSelectedSeasonItem by remember { mutableStateOf(false) }
    var isSelectedGeneralItem by remember { mutableStateOf(false) }
    var isSelectedIndoorItem by remember { mutableStateOf(false) }
    var isAddAllergens by remember { mutableStateOf(false) }
    var isShowSuccessBottom by remember { mutableStateOf(false) }
    var extraFlag by remember { mutableStateOf(false) }
    val homeModal: HomeModal = viewModel(factory = HomeModalFactory())
    var dashboardMenu by remember { mutableStateOf(DashboardMenu()) }
    val storage = LocalStorage(context)

    // The Unit key makes this effect run once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        System.out.println("on back in launched effect")
        userToken = PellaVelPreferenceManager.getString("com_pellavel_alleraidauth_token", "")!!
        PellaVelPreferenceManager.getString("com_pellavel_alleraidauth_token", "")?.let {
            homeModal.fetchDashboardInfo(context, it)
        }
        setProfiles(homeModal,storage)
        // The callback runs for every profile value the stored flow emits, so each emission
        // refetches the allergy list for that profile's id.
        fetchAllergensInfo(storage,context) { profile ->
            userProfile = profile
            allergensModal.fetchAllergensList(context, userToken, userProfile.id.toString())
            isLoading = false
        }
    }

    // A nonzero state means a reply has landed. Resetting it to 0 before using the data keeps the
    // block from applying the same reply again on the next recomposition. Only an explicit false
    // error counts as success.
    if (allergensModal.state != 0) {
        if (allergensModal.loginResponse.error == false) {
            allergensModal.state = 0
            // The payload is encrypted: decrypt first, then parse into AllergenslistModal, whose
            // allergies list feeds the visible rows.
            val decryptedValue = PellaVelCrypto.decrypt(allergensModal.loginResponse.data)
            allergenslist = Gson().fromJson(decryptedValue, AllergenslistModal::class.java)
            allergenInfoList = allergenslist.allergies
        } else {
            allergensModal.state = 0
        }
    }
    // A successful season reply fills all three selection lists and the icon colours, then opens
    // the sheet chain at the "Season" step. The !! requires the reply to carry customIconColors.
    if (allergensModal.seasonState != 0) {
        if (allergensModal.seasonResponse.error == false) {
            allergensModal.seasonState = 0
            val decryptedValue = PellaVelCrypto.decrypt(allergensModal.seasonResponse.data)
            seasonDetail = Gson().fromJson(decryptedValue, SeasonDetailModal::class.java)
            seasonsList = seasonDetail.seasons
            allergensGeneralList = seasonDetail.allergensGeneral
            allergensIndoorList = seasonDetail.allergensIndoor
            customIconColors = seasonDetail.customIconColors!!
            isShowAllergens = true
            selectedType = "Season"
        } else {
            allergensModal.seasonState = 0
        }
    }
    // After a successful create, the allergy list is fetched again so new entries show up, and the
    // success sheet is raised.
    if (allergensModal.createState != 0) {
        if (allergensModal.createResponse.error == false) {
            allergensModal.createState = 0
            val decryptedValue = PellaVelCrypto.decrypt(allergensModal.createResponse.data)
            allergensModal.fetchAllergensList(context, userToken, userProfile.id.toString())
            isShowSuccessBottom = true
        } else {
            allergensModal.createState = 0
        }
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Spacer(modifier = Modifier.height(30.dp))
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "Allergens",
                modifier = Modifier
                    .padding(start = 20.dp, end = 10.dp)
                    .width((screenWidthDp - 175).dp),
                color = Color(0xFF292F30),
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold
            )
            Column(
                modifier = Modifier
                    .width(80.dp)
                    .height(35.dp)
                    .clickable {
                        // Starts the add flow by requesting the season list. The reply comes back
                        // through seasonState and opens the first sheet.
                        fetchListOfAllergens(context, allergensModal, userToken, userProfile.id.toString())
                    }
                    .border(1.dp, Color(0xFF23BB00), RoundedCornerShape(12.dp)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "+ Add",
                    color = Color(0xFF23BB00),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            Column(
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
                    .clickable {
                        // The badge shows the profile's shortName and opens the "ProfileDetail"
                        // route.
                        navController.navigate("ProfileDetail")
                    }
                    .clip(CircleShape)
                    .background(Color(0xFF23BB00)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "${userProfile.shortName}",
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        Spacer(modifier = Modifier.height(15.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The field is 40dp narrower than the screen and centred, so it lines up with the 20dp
            // side padding used by the header and the rows.
            TextField(
                value = searchText,
                onValueChange = onSearchTextChange,
                modifier = Modifier
                    .height(50.dp)
                    .width((screenWidthDp - 40).dp)
                    .clip(RoundedCornerShape(25.dp)),
                readOnly = false,
                textStyle = TextStyle(
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                ),
                placeholder = { Text(text = "Search") },
                leadingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )
        }
        Box(contentAlignment = Alignment.TopStart) {
            LazyColumn() {
                // An empty query shows the whole list. Any other query narrows it with
                // searchAllergenList, and this is recomputed whenever searchText or the list
                // changes.
                val filteredAllergens = if (searchText.isEmpty()) {
                    allergenInfoList
                } else {
                    allergenInfoList.searchAllergenList(searchText)
                }
                // Indexes into filteredAllergens, the filtered list, so rows follow the current search.
                items(filteredAllergens.size) { index ->
                    allergensListItem(filteredAllergens,navController,userToken,userProfile,index)
                }
            }
        }
        // Shown only when a query filters out every allergen of a non-empty list. An empty query
        // matches everything, because every name contains the empty string, so this never appears
        // before typing.
        if (allergenInfoList.searchAllergenList(searchText).isEmpty() &&
            allergenInfoList.size > 0) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "No results found",
                    fontSize = 24.sp
                )
            }
        }
        // The list starts empty, so this illustration also shows until the first list reply is
        // parsed.
        if (allergenInfoList.size == 0) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.allergens_empty),
                    contentDescription = null,
                    modifier = Modifier
                        .width(264.dp)
                        .height(184.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
    // Closing a sheet clears isShowAllergens, and each sheet can hand over to another by setting
    // selectedType.
    if (isShowAllergens) {
        if (selectedType == "Season") {
            SeasonBottomSheet(seasonsList, isSelectedSeasonItem, { value -> isSelectedSeasonItem = value },
                { isShowAllergens = false }, { type -> selectedType = type }, { value ->
                    seasonsList = value
                })
        } else if (selectedType == "AllergenGeneral") {
            AllergenGeneralBottomSheet(allergensGeneralList, isSelectedGeneralItem, { value ->
                System.out.println("is selected")
                System.out.println(value)
                isSelectedGeneralItem = value
            }, { isShowAllergens = false }, { type -> selectedType = type }, { value ->
                allergensGeneralList = value
            }, { value -> isAddAllergens = value })
        } else if (selectedType == "Indoor") {
            AllergenIndoorBottomSheet(allergensIndoorList, isSelectedIndoorItem, isSelectedGeneralItem,
                { value -> isSelectedIndoorItem = value }, { isShowAllergens = false }, { type -> selectedType = type },
                { value ->
                    allergensIndoorList = value
                    // The indoor list is assigned first, and the delegated read here sees the new
                    // value, so the request carries the indoor choices just made before the sheets
                    // close.
                    createAllergies(allergensModal,context,userToken,userProfile,seasonsList,allergensGeneralList,allergensIndoorList) { profiles ->
                        profileList = profiles
                    }
                    isShowAllergens = false
                }, { value -> isAddAllergens = value })
        }
    }
    // The add sheet sits over the current step and gets both editable lists plus the step type,
    // writing the edited lists back through its callbacks.
    if (isAddAllergens) {
        AddAllergenBottomSheet(allergensIndoorList, allergensGeneralList, selectedType, customIconColors, {
            isAddAllergens = false
        }, { value -> allergensIndoorList = value }, { value -> allergensGeneralList = value }, { value ->
            System.out.println("is selected")
            isSelectedGeneralItem = value
        }, { value ->
            System.out.println("is selected")
            isSelectedGeneralItem = value
        })
    }
    if (isShowSuccessBottom) {
        AllergenSuccessBottomSheet {
            isShowSuccessBottom = false
        }
    }
}

// Reads the dashboard response and stores the active user profile locally.
private suspend fun setProfiles(homeModal:HomeModal,storage:LocalStorage) {
    // The dashboard counter is cleared before parsing, so the dashboard reply is consumed here
    // rather than in a composable body.
    homeModal.state = 0
    try {
        val decryptedValue = PellaVelCrypto.decrypt(homeModal.loginResponse.data)
        val gson = Gson()
        var dashboardMenu :DashboardMenu? = gson.fromJson(decryptedValue, DashboardMenu::class.java)
        if (dashboardMenu != null) {
            val userDetails = dashboardMenu.userDetails
            val profile = userDetails?.profile
            if (profile != null) {
                // The user id is saved in preferences only when the dashboard held a profile.
                PellaVelPreferenceManager.setString("com_pellavel_alleraiduser_id",profile.id.toString())
            }
            val userProfileJson = gson.toJson(profile)
            // The profile JSON reaches local storage only for a non-null profile. That store
            // update is what makes the flow observed in fetchAllergensInfo emit.
            profile?.let { it1 -> storage.storeUserProfile(userProfileJson) }
        } else {
            Log.e("setProfiles", "dashboardMenu is null")
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("setProfiles", "Error setting profiles", e)
    }
}

/**
 * Builds the create request from the three selection lists. Only entries whose isSelected equals 1
 * are sent, and null or other values are skipped. For example, seasons with ids 3 (selected 1) and
 * 5 (selected 0) give ["3"]. Values go in as strings. The reply returns through createState.
 */
fun createAllergies(allergensModal: AllergensModal,context: Activity,token:String,userProfile:UserProfile,seasonsList:List<Seasons>,allergensGeneral:List<AllergensGeneral>,allergensIndoor:List<AllergensIndoor>,updateProfileList:(List<Profiles>) -> Unit) {
    val seasonJson = JSONArray()
    val allergensJson = JSONArray()
    val allergenIndoorJson = JSONArray()
    for (value in seasonsList) {
        if(value.isSelected != null && value.isSelected == 1)
            seasonJson.put(value.id.toString())
    }
    // Custom entries have id 0 and are sent by name instead of id.
    for (value in allergensGeneral) {
        // A selected custom general entry named "Dust" with id 0 is sent as "Dust", while a
        // catalogue entry with id 12 is sent as "12".
        if(value.isSelected != null && value.isSelected == 1)
            if(value.id != 0)
                allergensJson.put(value.id.toString())
            else
                allergensJson.put(value.allergenName.toString())
    }
    for (value in allergensIndoor) {
        if(value.isSelected != null && value.isSelected == 1)
            if(value.id != 0)
                allergenIndoorJson.put(value.id.toString())
            else
                allergenIndoorJson.put(value.allergenName.toString())
    }
    // The profile id is sent as text, alongside the three arrays in season, general, indoor order.
    allergensModal.createAllergens(context,token,userProfile.id.toString(),seasonJson,allergensJson,allergenIndoorJson)
}

/**
 * Turns the stored profile flow into LiveData and observes it with the activity as lifecycle
 * owner. The cast requires the passed activity to be a LifecycleOwner. The callback then runs on
 * each emitted JSON string while the activity is at least started.
 */
fun fetchAllergensInfo(store: LocalStorage,context: Activity,profileInfo:(UserProfile) -> Unit) {
    val userProfileJsonFlow = store.userInfoFlow.asLiveData()
    userProfileJsonFlow.observe(context as LifecycleOwner) { userProfileJson ->
        val gson = Gson()
        val userModel: UserProfile = gson.fromJson(userProfileJson, UserProfile::class.java)
        profileInfo(userModel)
    }
}
/**
 * Only asks for the season list. Everything that follows is driven by seasonState in
 * AllergensScreen.
 */
fun fetchListOfAllergens(context: Activity,allergensModal: AllergensModal,userToken:String,profileId:String) {
    allergensModal.fetchSeasonList(context, userToken, profileId)
}


/**
 * Case-insensitive substring filter that keeps the original order. For example, the key "pol"
 * keeps "Tree Pollen" and drops "Dust Mite".
 */
fun List<AllergenInfoModal>.searchAllergenList(key:String):List<AllergenInfoModal> {
    val filterList:MutableList<AllergenInfoModal> = mutableListOf()
     // map is used only to walk the list. Matches go into filterList, and the mapped result is
     // thrown away.
     this.map {
        if (it.allergenName.toString().lowercase().contains(key.lowercase())) {
            filterList.add(it)
        }
    }
    return filterList
}

/**
 * One row of the allergens list: the allergen's icon and name on its colour. A tap opens its
 * details.
 */
@Composable
private fun allergensListItem(
    allergens: List<AllergenInfoModal>,
    navController: NavHostController,
    userToken: String,
    userProfile: UserProfile,
    index: Int
) {
    // index must be in range for allergens. The list screen passes only values from 0 until the
    // filtered size.
    val itemInfo = allergens[index]
    // The holders are remembered once per row and refreshed below on every recomposition. The
    // navigator built for the click always gets the same objects, and they carry the latest token
    // and profile.
    val userTokenState = remember { mutableStateOf(userToken) }
    val userProfileState = remember { mutableStateOf(userProfile) }
    userTokenState.value = userToken
    userProfileState.value = userProfile
    // parseColor throws on codes it cannot read. runCatching turns that into the light grey
    // fallback, so "#FFE0B2" tints the row and a malformed code does not crash it.
    val background = runCatching { Color(android.graphics.Color.parseColor(itemInfo.colorCode)) }
        .getOrDefault(Color(0xFFF8F8FA))
    // The order matters. The outer padding spaces the rows, clip and background draw the rounded
    // card, clickable comes after the clip so its ripple stays inside the card, and the last
    // padding insets the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 8.dp, end = 20.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(background)
            .clickable(onClick = AllergenDetailsNavigator(itemInfo, navController, userTokenState, userProfileState))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A non-null selectedIcon wins over icon, and Coil loads the image asynchronously.
        Image(
            painter = rememberAsyncImagePainter(itemInfo.selectedIcon ?: itemInfo.icon),
            contentDescription = null,
            modifier = Modifier.size(40.dp)
        )
        Text(
            text = itemInfo.allergenName.toString(),
            modifier = Modifier.padding(start = 12.dp).weight(1f),
            color = Color(0xFF292F30),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold
        )
        // Trailing chevron that signals the row opens a detail view.
        Image(
            painter = painterResource(id = R.drawable.right_back),
            contentDescription = null,
            modifier = Modifier.width(15.dp).height(24.dp)
        )
    }
}
