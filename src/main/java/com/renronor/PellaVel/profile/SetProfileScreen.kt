/*
 * Shows the user's profiles (a primary one plus up to two more) as a row of tiles, lets the user
 * add, rename, re-photo or delete one in a bottom sheet, and moves on with Next. A LaunchedEffect
 * reads the stored token and starts the list fetch. Each recomposition then checks profileModel's
 * state counters for waiting answers: profile list, image upload and delete. Each counter is reset
 * to 0 as it is handled, so every answer is applied only once. SetProfileScreen owns all the
 * MutableState holders and passes them by reference to the tiles, the sheet and the photo picker,
 * so all of them read and write the same values. The sheet saves through its own AddProfileModal
 * and reports the result back through callbacks.
 */
package com.renronor.PellaVel.profile

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.pellavel.pellavel.R
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.renronor.PellaVel.components.HeaderText
import com.renronor.PellaVel.components.TextFieldComponent
import com.renronor.PellaVel.modal.ProfileInfo
import com.renronor.PellaVel.utils.PellaVelCrypto
import com.renronor.PellaVel.profileDetail.PhotoPickerPermissionAction
import coil.compose.rememberAsyncImagePainter
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * The screen's state lives here and nowhere else. Model answers are handled in the composable body
 * itself, not in effects, so every branch below has to clear its model counter before it finishes.
 */
@Composable
fun SetProfileScreen(navController: NavHostController, context: Activity) {

    // Listen for changes in screen configuration
    val configuration = LocalConfiguration.current
    // Used only to size the banner's text column. The width left over beside the 80 dp image
    // column is screen width minus 140, so a 360 dp screen gives a 220 dp column.
    var screenWidthDp = configuration.screenWidthDp
    // Some paths replace this list and others change it in place with add or removeAt. An in-place
    // change keeps the same reference and does not notify Compose by itself. The handlers that do
    // this also write countItem and isAddProfile.
    var profileInfo = remember { mutableStateOf(ArrayList<ProfileInfo>()) }
    // The number of tiles in the row. While there are fewer than 3 profiles it is the profile
    // count plus one for the add tile; otherwise it is 3. For example, 2 profiles give 3 tiles,
    // the last being the add tile, and 3 profiles give 3 tiles with no add tile.
    var countItem = remember { mutableStateOf(0) }
    // True while fewer than three profiles exist. ProfileItem checks it together with countItem to
    // decide whether the last index draws the add tile.
    var isAddProfile = remember { mutableStateOf(false) }
    // Stays empty until the LaunchedEffect reads it from preferences. The sheet and the picker
    // receive its value at the time they are composed.
    var userToken = remember { mutableStateOf("") }
    // The model's state, uploadState and deletestate counters carry the answers to the fetch,
    // upload and delete calls, which this screen polls.
    val profileModel = viewModel<ProfileModel>(factory = ProfileModelFactory())
    // getProfileInfo is called from the column below only while this is false.
    var isLoading = remember { mutableStateOf(true) }
    // Holds the image URL shown and saved by the sheet. An empty string makes ProfileImagePicker
    // show the camera sign. Every close of the sheet clears it, so a photo picked for one profile
    // is not carried over to the next.
    var profileImage = remember { mutableStateOf("") }
    var showSheet = remember { mutableStateOf(false) }
    // Chooses add mode or edit mode for the sheet and for the onUpdateProfile merge below.
    var isAddNew = remember { mutableStateOf(false) }
    // Index into profileInfo of the profile being edited or deleted. In edit mode the sheet reads
    // profileInfo at this index.
    var profileIndex = remember { mutableStateOf(0) }
    // While true, every composition empties the profile list. The gallery branch sets it back to
    // false.
    var resetProfileList = remember { mutableStateOf(false) }
    // While true, PhotoPickerScreen is composed. Dismissing the picker turns this off and opens
    // the sheet again.
    var showGallery = remember { mutableStateOf(false) }
    var isReload = remember { mutableStateOf(false) }

    // The sheet exists in the composition only while showSheet is true. Its remembered name text
    // is therefore dropped on every close, and each opening starts from defaultText.
    if (showSheet.value) {
        println( "profileIndexprofileIndexprofileIndexprofileIndex" +profileIndex.value.toString())

        // In edit mode BottomSheet indexes profileInfo with profileIndex. The index must therefore
        // be valid for the current list whenever showSheet turns true with isAddNew false.
        BottomSheet(context, userToken.value, profileModel, profileImage.value, profileInfo.value, profileIndex.value, isAddNew.value, onDismiss = {
            showSheet.value = false
            showGallery.value = false
            profileImage.value = ""

        }, onChange = { newState ->
            showSheet.value = false
            showGallery.value = false
            profileImage.value = ""

            if (newState) {
                // Reached only after a successful save. Setting isLoading to true stops the column
                // from calling getProfileInfo while it stays true.
                isLoading.value = true
                isReload.value = true
            }

        },
            onOpenGallery = { newState ->
                showGallery.value = newState
            },
            onUpdateProfile = { updatedProfile ->
                if(!isAddNew.value){
                    // In edit mode the list is rebuilt as a new ArrayList, so the state gets a new
                    // reference, and only the entry at profileIndex is swapped. For example,
                    // editing index 1 of three keeps entries 0 and 2 as the same objects.
                    // is_default comes from the old entry because the sheet always sends false.
                    val newList = ArrayList<ProfileInfo>()
                    for (index in 0 until profileInfo.value.size) {
                        val item = profileInfo.value[index]
                        if (profileIndex.value == index) {
                            val profileDetail = ProfileInfo()
                            profileDetail.id = updatedProfile.id
                            profileDetail.profile_name = updatedProfile.profile_name
                            profileDetail.profile_image = updatedProfile.profile_image
                            profileDetail.color_code = updatedProfile.color_code
                            profileDetail.font_code = updatedProfile.font_code
                            profileDetail.is_default = item.is_default
                            profileDetail.short_name = updatedProfile.short_name
                            newList.add(profileDetail)
                        } else {
                            newList.add(item)
                        }

                    }
                    profileInfo.value = newList
                } else {

                    println( "updatedProfileupdatedProfileupdatedProfileupdatedProfile --- " + updatedProfile);
                    // In add mode the profile returned by the sheet is appended in place, with
                    // is_default false. The countItem and isAddProfile writes below then recompute
                    // the row.
                    profileInfo.value.add(updatedProfile)
                    println( "profileInfoprofileInfoprofileInfoprofileInfo --- " + profileInfo.value.toString());

                }

                isAddProfile.value = if (profileInfo.value.size < 3) true else false
                countItem.value = if (profileInfo.value.size < 3) profileInfo.value.size + 1 else profileInfo.value.size

            },

            onRemoveProfileImage = {
                profileImage.value = ""
            })
    }

    // Running this on every composition keeps the list empty for as long as the flag stays true.
    if (resetProfileList.value) {
        profileInfo.value = ArrayList()
        // With an empty list countItem becomes 1. The row is drawn only when countItem is above 1,
        // so no tile is shown, not even the add tile.
        countItem.value = if (profileInfo.value.size < 3) profileInfo.value.size + 1 else profileInfo.value.size
    }
    // SHOW PHOTO PICKER SCREEN and UPLOAD IMAGE TO SERVER
    if (showGallery.value) {

        // This state write runs during composition whenever the picker is visible.
        resetProfileList.value = false;

        showGallery?.let { it1 ->
            PhotoPickerScreen(context, userToken.value, profileModel, onDismiss = {
                showGallery.value = false
                showSheet.value = true
            })

        }
    }

    //UPLOAD PROFILE IMAGE RESPONSE
    if (profileModel.uploadState != 0) {
        // uploadState is cleared before the URL is used, so this branch runs once per upload. The
        // URL goes into profileImage, which the open sheet shows and sends on Save.
        if (profileModel.uploadImageResponse.error == false) {

            profileModel.uploadState = 0

            // If imageUrl is null, an empty string is kept so the placeholder shows.
            profileImage.value = profileModel.uploadImageResponse.data?.imageUrl?.toString() ?: ""

            println( "showGalleryshowGalleryshowGalleryshowGalleryshowGallery" +showGallery.value)

            showGallery.value = false
        } else {

            // On failure only a toast is shown. profileImage keeps its earlier value and the
            // picker stays open.
            Toast.makeText(context, " Fail", Toast.LENGTH_LONG).show()
            profileModel.uploadState = 0

        }
    }
    //DELETE RESPONSE
    if (profileModel.deletestate != 0) {
        // The delete request is sent from the sheet, which closes at once. Removal waits here for
        // the server's answer. For example, deleting index 2 of three leaves 2 profiles, countItem
        // 3 and isAddProfile true, so the add tile returns.
        if (profileModel.deleteResponse.error == false) {

            countItem.value = 1;

            profileModel.deletestate = 0
            // Removes whatever entry profileIndex points at when the answer arrives. It must still
            // be the index that was set when the sheet opened for the deleted profile.
            profileInfo.value.removeAt(profileIndex.value)
            countItem.value = if (profileInfo.value.size < 3) profileInfo.value.size + 1 else profileInfo.value.size
            isAddProfile.value = if (profileInfo.value.size < 3) true else false

        } else {

            Toast.makeText(context, " Fail", Toast.LENGTH_LONG).show()
            profileModel.deletestate = 0


        }
    }
    // The Unit key runs this once each time the screen enters the composition. The !! throws a
    // NullPointerException if getString returns null.
    LaunchedEffect(Unit) {

        userToken.value = PellaVelPreferenceManager.getString("com_pellavel_alleraidauth_token", "")!!

        profileModel.fetchProfileList(context, userToken.value);
        // Copies the model's isLoading as it stands right after fetchProfileList returns. The list
        // is applied later by getProfileInfo, which runs only once this is false.
        isLoading.value = profileModel.isLoading


    }

    Column(modifier = Modifier.fillMaxSize()) {
        if (!isLoading.value) {
            // A plain function call during composition. It does work only when profileModel.state
            // is non-zero, so repeated recompositions cost little.
            getProfileInfo(profileModel, context, profileInfo, isAddProfile, countItem)
        }
        Spacer(modifier = Modifier.height(30.dp))
        HeaderText(text = "Profiles", modifier = Modifier
            .padding(start = 20.dp, top = 5.dp)
            .align(Alignment.Start)

        )
        Text(
            "Add up to 2 family members", modifier = Modifier.padding(start = 20.dp, top = 5.dp),
            color = Color(0xFF3A4546),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
        )

        // The row needs at least 2 tiles. It stays hidden before the list arrives, because
        // countItem starts at 0, and when the list is empty.
        if (countItem.value > 1) {
            LazyRow(modifier = Modifier.padding(start = 20.dp, end = 20.dp)) {
                // Indices run from 0 to countItem minus 1. ProfileItem decides for each index
                // whether it draws a profile tile, the add tile or nothing.
                items(countItem.value) { index ->

                    ProfileItem(index, countItem, isAddProfile, profileImage, isAddNew, showSheet, profileInfo, profileIndex)

                }
            }
        }
        Column(modifier = Modifier
            .padding(start = 20.dp, top = 30.dp, end = 20.dp)
            .clip(RoundedCornerShape(10.dp))
            .align(Alignment.CenterHorizontally)
        ) {


            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFC8FFEA))
                , verticalAlignment = Alignment.CenterVertically
            ) {

                // The text column takes the space the 80 dp image column leaves, as computed from
                // screenWidthDp above.
                Column(
                    modifier = Modifier
                        .padding(start = 15.dp, top = 25.dp, bottom = 20.dp)
                        .width((screenWidthDp - 140).dp)
                ) {
                    Text(
                        "Include Your Family", modifier = Modifier.padding(start = 5.dp),
                        color = Color(0xFF23BB00),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold, // Set font weight to Bold

                        )
                    Text(
                        "You can add up to 2 family members. To switch between accounts, go to the profile page.",
                        modifier = Modifier.padding(start = 5.dp, top = 10.dp),
                        color = Color(0xFF292F30),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal,

                        )

                }
                Column(modifier = Modifier
                    .width(80.dp)
                    .padding(start = 10.dp, end = 10.dp)) {
                    Image(
                        painter = painterResource(id = R.drawable.family_icon),
                        contentDescription = null,
                        modifier = Modifier.size(80.dp), // Adjust the size as needed
                        contentScale = ContentScale.Fit
                    )

                }


            }
        }
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 25.dp, end = 20.dp)
        ) {
            // Next navigates to the "ProfileInfo" route whether or not any save or delete is still
            // waiting for an answer.
            Button(

                onClick = {

                    navController.navigate("ProfileInfo")

                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp),

                shape = RoundedCornerShape(10.dp), // Set the button's shape to rounded corners
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF23BB00)), // Set background color
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        "Next",
                        color = Color.White
                    )
                }
            }
        }
    }
}

/**
 * Takes the model through a Ref.ObjectRef so it can replace the caller's reference with the
 * instance viewModel() returns, and then starts a list fetch with the current token.
 */
@Composable
private fun UpdateProfileList(
    model: Ref.ObjectRef<ProfileModel>,
    context: Activity,
    isLoading: MutableState<Boolean>,
    userToken: MutableState<String>
) {
    isLoading.value = false
    model.element = viewModel<ProfileModel>( factory = ProfileModelFactory())
    model.element.fetchProfileList(context, userToken.value);
    // The earlier false is overwritten by the model's own flag as it stands right after the fetch
    // call.
    isLoading.value = model.element.isLoading
}

/**
 * Applies a waiting profile-list answer. The encrypted data field is decrypted into JSON whose
 * "profiles" array is turned into a new list. state is reset before parsing, so an answer that
 * fails to parse is not tried again. JSONObject.get throws a JSONException for any of the seven
 * keys that is missing.
 */
private fun getProfileInfo(profileModel: ProfileModel, context: Activity, profileInfo: MutableState<ArrayList<ProfileInfo>>, isAddProfile: MutableState<Boolean>, countItem: MutableState<Int>) {
    if (profileModel.state != 0) {
        if (profileModel.loginResponse.error == false) {

            profileModel.state = 0
            val decryptedJson = PellaVelCrypto.decrypt(profileModel.loginResponse.data);

            val responseJson = JSONObject(decryptedJson)
            val getArray: JSONArray = responseJson.getJSONArray("profiles")
            val list = ArrayList<ProfileInfo>()

            for (j in 0 until getArray.length()) {

                val profileDetail = ProfileInfo()

                val getDetails: JSONObject = getArray.getJSONObject(j)
                // Every field is taken through toString(), so a JSON null arrives as the text that
                // JSONObject.NULL gives, not as a Kotlin null.
                profileDetail.id = getDetails.get("id").toString()
                profileDetail.profile_name = getDetails.get("profile_name").toString()
                profileDetail.profile_image = getDetails.get("profile_image").toString()
                profileDetail.color_code = getDetails.get("color_code").toString()
                profileDetail.font_code = getDetails.get("font_code").toString()
                // Compares the raw value with the Int 1, so only a numeric 1 counts as default. A
                // JSON true or the string "1" gives false.
                profileDetail.is_default = if (getDetails.get("is_default") == 1) true else false
                profileDetail.short_name = getDetails.get("short_name").toString()

                list.add(profileDetail)

            }
            profileInfo.value = list
            isAddProfile.value = if (profileInfo.value.size < 3) true else false //Since we are working on 2 family members + primary profile
            countItem.value = if (profileInfo.value.size < 3) profileInfo.value.size + 1 else profileInfo.value.size

        } else {

            // On failure the existing list and tile count stay as they are.
            Toast.makeText(context, " Fail", Toast.LENGTH_LONG).show()

            profileModel.state = 0;

        }
    }
}

/**
 * The add or edit form. The name is typed into local saveable state, and Save sends it through
 * this sheet's own AddProfileModal. The answer is read inline further down and passed to the
 * parent through onUpdateProfile, then onChange(true), then onRemoveProfileImage. Delete goes
 * through the screen's profileModel, and its answer is handled by the parent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BottomSheet(
    context: Activity,
    userToken: String,
    profileModel: ProfileModel,
    profileImage: String,
    profileInfo: List<ProfileInfo>,
    profileIndex: Int,
    isAddNew: Boolean,
    onDismiss: () -> Unit,
    onChange: (Boolean) -> Unit,
    onOpenGallery: (Boolean) -> Unit,
    onUpdateProfile: (ProfileInfo) -> Unit,
    onRemoveProfileImage: (String) -> Unit

) {


    val sheetState = rememberModalBottomSheetState()
    val configuration = LocalConfiguration.current
    var screenWidthDp = configuration.screenWidthDp


    // Edit mode reads profileInfo at profileIndex, which throws if the index is out of range for
    // the list passed in.
    val defaultText = if (isAddNew) "" else profileInfo[profileIndex].profile_name

    // The initial value is used only when the sheet enters the composition. A change to
    // defaultText while the sheet is open does not reset the field.
    val (text, setText) = rememberSaveable { mutableStateOf(defaultText) }
    val errorMessage = remember { mutableStateOf("") }

    // Obtained from the same store owner as the screen, so the model and any waiting answer
    // outlive a single opening of the sheet.
    val addProfileModel = viewModel<AddProfileModal>( factory = AddProfileModalFactory())




    ModalBottomSheet(
        onDismissRequest = { onDismiss() },

        modifier = Modifier.height(500.dp),
        sheetState = sheetState,
        containerColor = Color.White,
        contentColor = Color.White,
        dragHandle = { }
    ) {

        Column() {

            Row(
                modifier = Modifier.fillMaxWidth(), // Fill the width of its parent
                verticalAlignment = Alignment.Top
            ) {

                // Leaves room for the 40 dp close button beside the title. For example, on a 360
                // dp screen the title gets 280 dp.
                Text(text = if (isAddNew) "Add Profile" else "Edit Profile", modifier = Modifier
                    .padding(start = 20.dp, end = 10.dp)
                    .width((screenWidthDp - 80).dp), color = Color(0xFF292F30),
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold // Set font weight to Bold
                )
                IconButton(onClick = {
                    onDismiss()

                }, modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)) {
                    Text("Close", color = Color(0xFF0F1828))
                }
            }

            BoxWithConstraints(modifier = Modifier.padding(start = 20.dp, top = 15.dp, end = 15.dp)) {
                // A tap asks the parent to show the picker. The image displayed is the parent's
                // profileImage, which changes after an upload succeeds.
                ProfileImagePicker(onOpenGallery, profileImage)
            }

            Box(modifier = Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp)) {
                TextFieldComponent(
                    value = text,
                    onValueChange = setText,
                    label = "Name",
                    modifier = Modifier.fillMaxWidth(),
                    maxLength = 25
                )
            }

            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 25.dp, end = 20.dp)
            ) {
                Button(

                    onClick = {

                        saveProfile(isAddNew, profileInfo, profileIndex, text, profileImage, addProfileModel, context, userToken)

                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(55.dp),

                    shape = RoundedCornerShape(10.dp), // Set the button's shape to rounded corners
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF23BB00)), // Set background color
                ) {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "Save",
                            color = Color.White
                        )
                    }
                }
                Spacer(modifier = Modifier.height(10.dp))
                // The remove action is offered only for an existing profile that isn't the
                // default one.
                if (!isAddNew && !profileInfo[profileIndex].is_default) {

                    Column(modifier = Modifier
                        .background(Color.Transparent)
                        .padding(start = 20.dp, top = 5.dp, end = 20.dp)) {
                        Surface(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(30.dp)
                                .clickable {

                                    // Asks profileModel to delete this profile and closes the
                                    // sheet immediately. The list changes only when
                                    // SetProfileScreen sees deletestate.
                                    setDefaultProfile(onDismiss, profileModel, context, userToken, profileInfo, profileIndex)


                                },
                            color = Color.Transparent,


                            ) {
                            Text("Delete Profile", color = Color(0xFFF23808))
                        }
                    }
                }
                // The state is cleared before decrypting, so an answer is handled once even if
                // parsing throws.
                if (addProfileModel.state != 0) {
                    if (addProfileModel.loginResponse.error == false) {

                        addProfileModel.state = 0

                        val decryptedJson = PellaVelCrypto.decrypt(addProfileModel.loginResponse.data)

                        val responseJson = JSONObject(decryptedJson)
                        val getArray: JSONArray = responseJson.getJSONArray("profiles");

                        println( "decryptedObjectdecryptedObjectdecryptedObjectdecryptedObject --- " + responseJson);

                        println( "getArraygetArraygetArraygetArraygetArray --- " + getArray);


                        // A single ProfileInfo is filled across the whole loop, so with several
                        // entries in "profiles" the last one's values win. With an empty array the
                        // object keeps its ProfileInfo() defaults.
                        val profileDetail = ProfileInfo()

                        // is_default is forced to false here rather than read from the response,
                        // so an added profile reaches the list as non-default; an edited one keeps
                        // its own flag in the parent list.
                        for (j in 0 until getArray.length()) {


                            val getDetails: JSONObject = getArray.getJSONObject(j)
                            profileDetail.id = getDetails.get("id").toString()
                            profileDetail.profile_name = getDetails.get("profile_name").toString()
                            profileDetail.profile_image = getDetails.get("profile_image").toString()
                            profileDetail.color_code = getDetails.get("color_code").toString()
                            profileDetail.font_code = getDetails.get("font_code").toString()
                            profileDetail.is_default = false
                            profileDetail.short_name = getDetails.get("short_name").toString()


                        }

                        println( "profileDetailprofileDetailprofileDetailprofileDetail --- " + profileDetail)



                        // onUpdateProfile runs first because it reads the parent's isAddNew and
                        // profileIndex while the sheet is still open. onChange then closes the
                        // sheet and clears the image, and the last call clears the image again.
                        onUpdateProfile(profileDetail)


                        onChange(true)
                        onRemoveProfileImage("")


                    } else {

                        // On failure the sheet stays open and the typed name is kept, so Save can
                        // be pressed again.
                        Toast.makeText(context, " Fail", Toast.LENGTH_LONG).show()

                        addProfileModel.state = 0;

                    }
                }
            }
        }


    }
}

/**
 * Offers the camera or the gallery as a source. Either picture is written to the same cache file
 * and uploaded through profileModel. The result reaches the parent through uploadState, where a
 * success hides this picker. Cancel, or dismissing the sheet, calls onDismiss, which the parent
 * uses to reopen the profile sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhotoPickerScreen(context: Activity, userToken: String, profileModel: ProfileModel, onDismiss: () -> Unit) {
    var imageUri by remember { mutableStateOf<Uri?>(null) }
    // This shadows the Activity parameter, so everything below uses the composition's
    // LocalContext.
    val context = LocalContext.current
    var resultImageName by remember { mutableStateOf("") }
    val requiredPermissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    // When the user backs out of the chooser, GetContent returns null and nothing is uploaded.
    val galleryLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { result: Uri? ->
        result?.let { uri ->
            imageUri = uri
            val file = saveUriToFile(context, uri)
            file?.let {
                // The upload starts from inside the activity-result callback, not during
                // composition.
                uploadProfileImage(context, userToken, profileModel, it)
            }
        }
    }
    // TakePicturePreview returns a preview Bitmap, or null if the user cancels.
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicturePreview()
    ) { bitmap ->
        bitmap?.let {
            val file = saveBitmapToFile(context, bitmap)
            file?.let {
                uploadProfileImage(context, userToken, profileModel, file)
            }
        }
    }


    // Launches the camera once when any entry in requiredPermissions is granted.
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions()
    ) { permissionsMap ->
        // Handle permissions results
        for (permission in requiredPermissions) {
            if (permissionsMap[permission] == true) {
                // Permission granted, launch camera
                println("camera")
                // The break makes the camera launch at most once, even when both permissions are
                // granted.
                cameraLauncher.launch(null)
                break
            }
        }
    }

    var coroutineScope = rememberCoroutineScope()

    val sheetState = rememberModalBottomSheetState()

    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = Modifier,
        sheetState = sheetState,
        dragHandle = { }

    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // The click hands the scope, the context and both launchers to
            // PhotoPickerPermissionAction.
            OutlinedButton(
                onClick = {
                    photoPickerCameraClick(coroutineScope, context, cameraLauncher, requestPermissionLauncher)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),

                shape = RoundedCornerShape(10.dp),
                colors = androidx.compose.material3.ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                border = BorderStroke(1.dp, Color.LightGray)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {

                    Text("Take a photo")
                }
            }
            Spacer(modifier = Modifier.height(10.dp))


            OutlinedButton(
                onClick = {

                    photoPickerGalleryClick(coroutineScope, galleryLauncher)

                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),

                shape = RoundedCornerShape(10.dp),
                colors = androidx.compose.material3.ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                border = BorderStroke(1.dp, Color.LightGray)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {

                    Text("Upload a photo")
                }
            }
            Spacer(modifier = Modifier.height(10.dp))


            OutlinedButton(
                onClick = {
                    onDismiss()

                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),

                shape = RoundedCornerShape(10.dp),
                colors = androidx.compose.material3.ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                border = BorderStroke(1.dp, Color.LightGray)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {

                    Text("Cancel")
                }
            }
            Spacer(modifier = Modifier.height(20.dp))

        }
    }
}

/**
 * Copies the picked content into cacheDir/temp_image.png. The fixed name means each pick
 * overwrites the last one. FileOutputStream creates or empties the file first, so if no input
 * stream is returned, an empty file is still returned.
 */
fun saveUriToFile(context: Context, uri: Uri): File {
    val file = File(context.cacheDir, "temp_image.png")
    val inputStream = context.contentResolver.openInputStream(uri)
    val outputStream = FileOutputStream(file)
    inputStream?.use { input ->
        outputStream.use { output ->
            input.copyTo(output)
        }
    }
    return file
}

/**
 * Writes to the same temp_image.png as saveUriToFile. PNG is lossless, so Android ignores the
 * quality value of 100.
 */
fun saveBitmapToFile(context: Context, bitmap: Bitmap): File {
    val file = File(context.cacheDir, "temp_image.png")
    FileOutputStream(file).use { output ->
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
    }
    return file
}

/**
 * Sends the file as multipart part "image" along with a device_type part. Afterwards, any waiting
 * value in profileModel.state, the counter that getProfileInfo reads, is used up here: it is reset
 * to 0, and a toast is shown on error.
 */
fun uploadProfileImage(context: Context, token: String, profileModel: ProfileModel, file: File) {

    val requestFile = RequestBody.create("image/png".toMediaTypeOrNull(), file)
    val body = MultipartBody.Part.createFormData("image", file.name, requestFile)
    // toMediaTypeOrNull returns null for a string without a type/subtype slash, so this part
    // carries no content type.
    val device_type = RequestBody.create("device_type".toMediaTypeOrNull(), "Android")

    profileModel.uploadImage(
        context,
        body, token, device_type
    );

    if (profileModel.state != 0) {
        if (profileModel.uploadImageResponse.error == false) {

            profileModel.state = 0

            val decryptedJson = profileModel.uploadImageResponse.data?.imageUrl;
            println( "decryptedObjectdecryptedObjectdecryptedObjectdecryptedObject 2222 " + decryptedJson);


        } else {

            Toast.makeText(context, " Fail", Toast.LENGTH_LONG).show()

            profileModel.state = 0

        }
    }
}

/**
 * One tile of the profile row: the profile's avatar and name, or, after the last profile while
 * fewer than three exist, the tile that adds one.
 */
@Composable
private fun ProfileItem(
    index: Int,
    countItem: MutableState<Int>,
    isAddProfile: MutableState<Boolean>,
    profileImage: MutableState<String>,
    isAddNew: MutableState<Boolean>,
    showSheet: MutableState<Boolean>,
    profileInfo: MutableState<ArrayList<ProfileInfo>>,
    profileIndex: MutableState<Int>
) {
    // Each tile is a column with a fixed width of 100 dp, and the end padding spaces the tiles in
    // the row.
    Column(
        modifier = Modifier.padding(end = 15.dp, top = 20.dp).width(100.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The add tile is the last index and only appears while isAddProfile is true. For example,
        // with 2 profiles countItem is 3, indices 0 and 1 are profiles and index 2 is the add
        // tile.
        if (isAddProfile.value && index == countItem.value - 1) {
            // Remembered with no keys, so the action keeps the holders from its first composition.
            // They stay the same objects because the parent remembers them.
            val onAdd = remember { AddProfileAction(profileImage, isAddNew, showSheet) }
            Box(
                modifier = Modifier
                    .size(100.dp)
                    .clip(CircleShape)
                    .background(Color(0xFFE7F6EC))
                    .clickable(onClick = onAdd),
                contentAlignment = Alignment.Center
            ) {
                Text("+", color = Color(0xFF23BB00), fontSize = 40.sp, fontWeight = FontWeight.Bold)
            }
            Text("Add", modifier = Modifier.padding(top = 8.dp), color = Color(0xFF292F30), fontSize = 16.sp)
        } else if (index < profileInfo.value.size) {
            val info = profileInfo.value[index]
            BoxWithConstraints {
                // ProfileItemContent returns a value that is then called with this
                // BoxWithConstraints scope.
                ProfileItemContent(index, info, profileInfo, profileImage, profileIndex, isAddNew, showSheet)(this)
            }
            Text(info.profile_name, modifier = Modifier.padding(top = 8.dp), color = Color(0xFF292F30), fontSize = 16.sp, maxLines = 1)
        }
    }
}

/**
 * The photo of the profile in the sheet, or a camera sign while it has none; a tap opens the
 * photo picker.
 */
@Composable
private fun ProfileImagePicker(onOpenGallery: (Boolean) -> Unit, profileImage: String) {
    Box(
        modifier = Modifier
            .size(100.dp)
            .clip(CircleShape)
            .background(Color(0xFFDCDCFF))
            .clickable { onOpenGallery(true) },
        contentAlignment = Alignment.Center
    ) {
        // An empty string shows the camera sign. Any other value is loaded as an image model by
        // Coil and stretched to fill the circle.
        if (profileImage != "") {
            Image(
                painter = rememberAsyncImagePainter(model = profileImage),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.fillMaxSize()
            )
        } else {
            Image(
                painter = painterResource(id = R.drawable.ic_camera),
                contentDescription = "Add photo",
                modifier = Modifier.size(42.dp)
            )
        }
    }
}

/**
 * Sends the sheet's profile to create-profile: a new one, or the edited one under its id. The
 * answer is read in the sheet from addProfileModel.
 */
private fun saveProfile(
    isAddNew: Boolean,
    profileInfo: List<ProfileInfo>,
    profileIndex: Int,
    name: String,
    profileImage: String,
    addProfileModel: AddProfileModal,
    context: Activity,
    userToken: String
) {
    // The payload is a one-element JSON array. "id" is included only in edit mode. profile_image
    // is sent as it stands, including when it is empty.
    val profile = JSONObject()
    if (!isAddNew) {
        profile.put("id", profileInfo[profileIndex].id)
    }
    profile.put("profile_name", name)
    profile.put("profile_image", profileImage)
    addProfileModel.fetchAddProfile(context, userToken, JSONArray().put(profile))
}

/**
 * The action under the sheet's Save button for a family member's profile: removes that profile.
 * The answer is read in SetProfileScreen from profileModel's delete state.
 */
private fun setDefaultProfile(
    onDismiss: () -> Unit,
    profileModel: ProfileModel,
    context: Activity,
    userToken: String,
    profileInfo: List<ProfileInfo>,
    profileIndex: Int
) {
    // Uses the id of the entry at profileIndex. The sheet closes without waiting for the server's
    // answer.
    profileModel.deleteProfile(context, userToken, profileInfo[profileIndex].id)
    onDismiss()
}

/**
 * A new PhotoPickerPermissionAction is built and invoked on every click; nothing is kept between
 * clicks.
 */
private fun photoPickerCameraClick(
    coroutineScope: CoroutineScope,
    context: Context,
    cameraLauncher: ManagedActivityResultLauncher<Void?, Bitmap?>,
    requestPermissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
) = PhotoPickerPermissionAction(coroutineScope, context, cameraLauncher, requestPermissionLauncher).invoke()

/**
 * Builds a PhotoPickerGalleryAction with the scope and the gallery launcher and invokes it at once
 * on each click.
 */
private fun photoPickerGalleryClick(
    coroutineScope: CoroutineScope,
    galleryLauncher: ManagedActivityResultLauncher<String, Uri?>
) = PhotoPickerGalleryAction(coroutineScope, galleryLauncher).invoke()
