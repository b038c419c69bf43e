/*
 * Shows one allergen of a profile, loads its seasons and banners from the server, and lets the
 * user edit the allergen's seasons or delete it. AllergensDetailScreen starts a fetch through the
 * AllergensModal view model once. On each recomposition it then checks that model's viewState,
 * editState and deleteState, resetting each one to 0 before acting on the matching response. A
 * view response is decrypted with PellaVelCrypto and parsed by Gson into the season and banner
 * lists that drive the layout. A successful edit fetches again, and a successful delete pops the
 * back stack. FlowRowSeason renders the season card, and PreviewRow is a fixed-text preview of the
 * header row.
 */
package com.renronor.PellaVel.allergens

import android.app.Activity
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.pellavel.pellavel.R
import com.renronor.PellaVel.allergens.modal.AllergenDetails
import com.renronor.PellaVel.modal.Seasons
import com.renronor.PellaVel.utils.PellaVelCrypto
import com.example.example.AllergenView
import com.example.example.Banners
import com.google.gson.Gson
import org.json.JSONArray

/**
 * Takes the allergen being shown, whose userToken, id and profileId are sent with every request
 * made here, plus the activity passed through to the view model calls and the controller used to
 * leave the screen.
 */
@Composable
fun AllergensDetailScreen(
    navController: NavHostController,
    context: Activity,
    allergenInfoModal: AllergenDetails
) {
    // The screen width in dp sizes the header row and the banner cards, so layout follows the
    // device configuration.
    val configuration = LocalConfiguration.current
    var screenWidthDp = configuration.screenWidthDp
    // viewModel() returns the same instance across recompositions for the current
    // ViewModelStoreOwner, so the state flags read below survive recomposition.
    var viewModel: AllergensModal = viewModel(factory = AllergensModalFactory())
    // Both lists start empty, so the banner and season sections draw nothing until the first view
    // response has been parsed.
    var seasonsList: MutableState<List<Seasons>> = remember { mutableStateOf(listOf()) }
    var bannersList: MutableState<List<Banners>> = remember { mutableStateOf(listOf()) }
    // These flags control whether the edit sheet and the delete dialog are on screen; they are
    // only changed by the clicks and callbacks in this function.
    var isEditShown: MutableState<Boolean> = remember { mutableStateOf(false) }
    var isDeleteShown: MutableState<Boolean> = remember { mutableStateOf(false) }

    //API call on screen open
    LaunchedEffect(Unit) {
        viewModel.fetchAllergenView(
            context,
            allergenInfoModal.userToken,
            allergenInfoModal.id.toString(),
            allergenInfoModal.profileId.toString()
        )
    }

    // This check runs in composition, so the state is reset to 0 as the first step in both
    // branches; without the reset the same response would be handled again on the next
    // recomposition. A success is only an error value equal to false, and anything else just
    // clears the state.
    if (viewModel.viewState != 0) {
        if (viewModel.viewResponse.error == false) {
            viewModel.viewState = 0
            // The server payload is encrypted, so it has to be decrypted before Gson can map it
            // onto AllergenView.
            val decrypted: String = PellaVelCrypto.decrypt(viewModel.viewResponse.data)
            val gson = Gson()
            val allergenViewModel: AllergenView =
                gson.fromJson(decrypted, AllergenView::class.java)
            // Assigning new lists to these state holders makes the banner and season sections
            // recompose with the server data.
            seasonsList.value = (allergenViewModel.seasons)
            bannersList.value = (allergenViewModel.banners)

        } else {
            viewModel.viewState = 0
        }
    }
    // After a successful edit the view is fetched again rather than patched locally, so the shown
    // seasons come from the server; the new view response then goes through the branch above.
    if (viewModel.editState != 0) {
        if (viewModel.editResponse.error == false) {
            viewModel.editState = 0
            viewModel.fetchAllergenView(
                context,
                allergenInfoModal.userToken,
                allergenInfoModal.id.toString(),
                allergenInfoModal.profileId.toString()
            )
        } else {
            viewModel.editState = 0
        }
    }
    // On success the dialog flag is cleared and the screen is left. On failure only the state is
    // reset, so the confirmation dialog stays open.
    if (viewModel.deleteState != 0) {
        if (viewModel.deleteResponse.error == false) {
            viewModel.deleteState = 0
            isDeleteShown.value = false
            navController.popBackStack()
        } else {
            viewModel.deleteState = 0
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This button has no icon content, so only its padded 60 by 25 dp area is tappable to go
        // back.
        IconButton(
            onClick = {
                navController.popBackStack()
            },
            modifier = Modifier
                .padding(start = 2.dp, top = 9.dp)
                .width(60.dp)
                .height(25.dp)
        ) {

        }
        Spacer(modifier = Modifier.height(15.dp))
        // The outer row spans the full screen width, with a weighted left group for the name and
        // type chip and a right group for the action buttons.
        Row(
            modifier = Modifier
                .width(screenWidthDp.dp)
                .padding(8.dp),  // Optional padding
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically

        ) {

            Row(
                modifier = Modifier
                    .weight(1f) // Takes available space dynamically
                    .wrapContentWidth(Alignment.Start),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight on the name lets it shrink to whatever width the type chip and spacer
                // leave, so the chip keeps its natural size.
                Text(
                    text = allergenInfoModal.allergenName,
                    modifier = Modifier
                        .padding(start = 20.dp)
                        .weight(1f),// Use Modifier.weight for flexible space
                    color = Color(0xFF292F30),
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 30.sp,
                    maxLines = 2,
                    softWrap = false
                )
                Spacer(modifier = Modifier.width(5.dp))
                Column(
                    modifier = Modifier
                        .height(35.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color(0xFF24135F)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = allergenInfoModal.allergenType,
                        modifier = Modifier.padding(start = 15.dp, end = 15.dp),
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                }
            }
            Row(
                modifier = Modifier.wrapContentWidth(Alignment.End),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                Spacer(modifier = Modifier.width(10.dp))

                // Editing is only enabled when the allergen's type string is "1"; for any other
                // type the click is disabled and the icon below is tinted light grey to match.
                Column(
                    modifier = Modifier
                        .width(30.dp)
                        .height(30.dp)
                        .clickable(
                            enabled = allergenInfoModal.type.toString() == "1",
                            onClick = {
//                              Edit
                                isEditShown.value = true
                            }),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        Icons.Outlined.Edit,
                        contentDescription = "Edit",
                        modifier = Modifier
                            .width(20.dp)
                            .height(20.dp),
                        tint = (if (allergenInfoModal.type.toString() == "1") Color(0xFF292F30) else Color.LightGray)
                    )
                }

                Spacer(modifier = Modifier.width(10.dp))
                // Unlike edit, delete is clickable for every allergen type and only opens the
                // confirmation dialog.
                Column(
                    modifier = Modifier.width(30.dp).height(30.dp).clickable(onClick = {
//                        Delete
                        isDeleteShown.value = true
                    }),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = painterResource(R.drawable.delete_icon),
                        contentDescription = null,
                        modifier = Modifier.width(24.dp).height(24.dp)
                    )

                }
                Spacer(modifier = Modifier.width(20.dp))
            }
        }
        Spacer(modifier = Modifier.height(30.dp))

        // The first banner appears as soon as there is at least one banner. Its background depends
        // on whether the banner has button text: with no text it uses 0xFFE7E0FF, with text it
        // uses 0xFFFFEADA.
        if (bannersList.value.size > 0) {


            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier
                        .width((screenWidthDp - 40).dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background((if (bannersList.value[0].button?.text == null) Color(0xFFE7E0FF) else Color(0xFFFFEADA))),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    Column(
                        modifier = Modifier.padding(bottom = 15.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // Widths are derived from the screen: on a 360 dp screen the card is 360 -
                        // 40 = 320 dp and this text is 360 - 130 = 230 dp wide, including its 35
                        // dp of horizontal padding.
                        Text(
                            text = bannersList.value[0].desc.toString(),
                            modifier = Modifier
                                .width((screenWidthDp - 130).dp)
                                .padding(start = 20.dp, top = 15.dp, end = 15.dp, bottom = 15.dp),
                            color = Color(0xFF292F30),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Normal
                        )

                        // The button pill is only drawn when the first banner's button text is
                        // non-null, so the label below never shows the text "null".
                        if (bannersList.value[0].button?.text != null) {

                            Column(
                                modifier = Modifier
                                    .padding(start = 20.dp)
                                    .height(42.dp)
                                    .clip(RoundedCornerShape(21.dp))
                                    .background(Color(0xFF23BB00)),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = bannersList.value[0].button?.text.toString(),
                                    modifier = Modifier.padding(start = 20.dp, end = 20.dp),
                                    color = Color.White,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    // The icon box is fixed at 62 dp wide so the text width computed above stays
                    // predictable; the top padding lines the image up with the text's top padding.
                    Box(
                        modifier = Modifier
                            .width(62.dp)
                            .height(77.dp)
                            .padding(top = 15.dp)
                            .clip(RoundedCornerShape(12.dp)),
                        contentAlignment = Alignment.TopStart
                    ) {

                        // Coil loads the banner's icon asynchronously, so the box may be empty
                        // until the image arrives.
                        Image(
                            rememberAsyncImagePainter(bannersList.value[0].icon),
                            contentDescription = null,
                            modifier = Modifier.size(62.dp)
                        )
                    }
                    Spacer(modifier = Modifier.width(20.dp))
                }
            }
        }
        // The second banner needs at least two entries; any banners after index 1 are never shown.
        if (bannersList.value.size > 1) {
            Spacer(modifier = Modifier.height(20.dp))
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier
                        .width((screenWidthDp - 40).dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Color(0xFFC8FFEA)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // For type "1" the second banner shows only its description. Every other type
                    // gets the description plus a button pill labelled with the banner's button
                    // text.
                    if (allergenInfoModal.type.toString() == "1") {
                        Text(
                            text = bannersList.value[1].desc.toString(),
                            modifier = Modifier
                                .width((screenWidthDp - 130).dp)
                                .padding(start = 20.dp, top = 15.dp, end = 15.dp, bottom = 15.dp),
                            color = Color(0xFF292F30),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Normal
                        )
                    } else if (bannersList.value.size > 1) {
                        Column(
                            modifier = Modifier.padding(bottom = 15.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {

                            Text(
                                text = bannersList.value[1].desc.toString(),
                                modifier = Modifier
                                    .width((screenWidthDp - 130).dp)
                                    .padding(
                                        start = 20.dp,
                                        top = 15.dp,
                                        end = 15.dp,
                                        bottom = 15.dp
                                    ),
                                color = Color(0xFF292F30),
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Normal
                            )

                            Column(
                                modifier = Modifier
                                    .padding(start = 20.dp)
                                    .height(42.dp)
                                    .clip(RoundedCornerShape(21.dp))
                                    .background(Color(0xFF23BB00)),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(
                                    text = bannersList.value[1].button?.text.toString(),
                                    modifier = Modifier.padding(start = 20.dp, end = 20.dp),
                                    color = Color.White,
                                    fontSize = 18.sp,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    // This box is 92 dp tall against 77 dp in the first banner, leaving more room
                    // in the vertically centred row that also holds the button variant.
                    Box(
                        modifier = Modifier
                            .width(62.dp)
                            .height(92.dp)
                            .padding(top = 15.dp)
                            .clip(RoundedCornerShape(12.dp)),
                        contentAlignment = Alignment.TopStart
                    ) {

                        Image(
                            rememberAsyncImagePainter(bannersList.value[1].icon),
                            contentDescription = null,
                            modifier = Modifier.size(62.dp)
                        )
                    }
                    Spacer(modifier = Modifier.width(20.dp))
                }
            }
        }
        Spacer(modifier = Modifier.height(20.dp))

        // The season pattern card is only shown for type "1", the same type that enables editing.
        if (allergenInfoModal.type == "1") {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                FlowRowSeason(
                    seasonsList.value,
                )
            }
        }
    }

    // The sheet receives the current seasons, a callback that closes it, and a save callback that
    // gets the edited list. The save callback does not clear isEditShown itself.
    if (isEditShown.value) {
        EditAllergenBottomSheet(
            seasonsList.value,
            { isEditShown.value = false },
            { newSeasonList ->
                seasonsList.value = newSeasonList;
                // A season is sent as selected if isSelected equals 1 or isSelectedItem is true.
                // For example, seasons (id 3, isSelected 1), (id 5, isSelected 0, isSelectedItem
                // true) and (id 7, neither) yield ["3","5"]; ids are sent as strings.
                val selectedSeason = JSONArray()
                for (i in 0..<seasonsList.value.size) {
                    if (seasonsList.value[i].isSelected == 1) {
                        selectedSeason.put(seasonsList.value[i].id.toString())
                    } else if (seasonsList.value[i].isSelectedItem == true) {
                        selectedSeason.put(seasonsList.value[i].id.toString())
                    }
                }
                // The arguments are token, profile id, season array, then allergen id, which is
                // not the order fetchAllergenView uses (allergen id before profile id). Success is
                // handled by the editState branch above, which fetches the view again.
                viewModel.editAllergens(
                    context,
                    allergenInfoModal.userToken,
                    allergenInfoModal.profileId.toString(),
                    selectedSeason,
                    allergenInfoModal.id.toString(),
                )
            }
        )
    }
    if (isDeleteShown.value) {
        // Tapping outside the dialog or "No" closes it without a request. "Yes" only starts the
        // delete, and the dialog stays up until the deleteState branch sees a success.
        AlertDialog(
            onDismissRequest = { isDeleteShown.value = false },
            confirmButton = {
                Column(
                    modifier = Modifier.width(50.dp).height(40.dp).clickable(onClick = {
//                                    Delete Api Call
                        viewModel.deleteAllergens(
                            context,
                            allergenInfoModal.userToken,
                            allergenInfoModal.profileId.toString(),
                            allergenInfoModal.id.toString()
                        )
                    }),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "Yes",
                        color = Color(0xFFE31D1C),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            },
            dismissButton = {
                Column(
                    modifier = Modifier.width(50.dp).height(40.dp).clickable(onClick = {
                        isDeleteShown.value = false
                    }),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "No",
                        color = Color(0xFF3A4546),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }

            },
            title = { Text(text = "Delete Allergen") },
            text = { Text(text = "This allergen would be removed from your Profile.") }
        )
    }
}

/**
 * Draws the season card as a LazyColumn inset 20 dp on each side (screen width minus 40 dp), with
 * a title item followed by one content item.
 */
@Composable
fun FlowRowSeason(
    seasonsList: List<Seasons>,
) {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    // Both items sit in one LazyColumn, so the title and the seasons content scroll together
    // inside the rounded card.
    LazyColumn(
        modifier = Modifier
            .width((screenWidthDp - 40).dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFFF8F8FA))
    ) {
        item {
            Row(
                modifier = Modifier
                    .width((screenWidthDp - 40).dp)
                    .padding(8.dp),  // Optional padding
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically

            ) {
                Text(
                    text = "Season Pattern",
                    modifier = Modifier.padding(start = 20.dp, top = 10.dp, bottom = 25.dp),
                    color = Color(0xFF292F30),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    softWrap = false
                )
            }
        }
        item {
            // SeasonsFlowRowContent is called with the season list, and its result is then invoked
            // with this LazyItemScope as its argument to produce the item's content.
            SeasonsFlowRowContent(
                seasonsList,
            )(this)
        }
    }
}

/**
 * Renders a static copy of the detail header with fixed sample text and no click handlers, so the
 * layout can be checked in the IDE preview without a view model or navigation.
 */
@Preview
@Composable
fun PreviewRow() {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    Row(
        modifier = Modifier
            .width(screenWidthDp.dp)
            .padding(8.dp),  // Optional padding
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically

    ) {
        // Mirrors the screen's weighted left group, so a long sample name here shows how the name
        // shrinks next to the type chip.
        Row(
            modifier = Modifier
                .weight(1f) // Takes available space dynamically
                .wrapContentWidth(Alignment.Start),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Dust",
                modifier = Modifier
                    .padding(start = 20.dp)
                    .weight(1f),// Use Modifier.weight for flexible space
                color = Color(0xFF292F30),
                fontSize = 30.sp,  // Use sp for text sizes
                fontWeight = FontWeight.Bold,
                lineHeight = 30.sp,
                maxLines = 2,
                softWrap = false
            )
            Spacer(modifier = Modifier.width(5.dp))
            Column(
                modifier = Modifier
                    .height(35.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0xFF24135F)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "Outdoor",
                    modifier = Modifier.padding(start = 15.dp, end = 15.dp),
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
        }
        // Both action columns here keep the 30 dp touch size of the real screen but have no
        // clickable modifier, and the edit icon always uses the enabled tint.
        Row(
            modifier = Modifier.wrapContentWidth(Alignment.End),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .width(30.dp)
                    .height(30.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            )
            {
                Icon(
                    Icons.Outlined.Edit,
                    contentDescription = "Edit",
                    modifier = Modifier
                        .width(20.dp)
                        .height(20.dp),
                    tint = Color(0xFF292F30)
                )
            }

            Spacer(modifier = Modifier.width(10.dp))
            Column(
                modifier = Modifier.width(30.dp).height(30.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.delete_icon),
                    contentDescription = null,
                    modifier = Modifier.width(24.dp).height(24.dp)
                )

            }
            Spacer(modifier = Modifier.width(20.dp))
        }
    }
}
