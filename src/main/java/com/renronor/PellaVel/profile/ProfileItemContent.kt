/*
 * Draws one profile as a 100dp circle that shows either its image, loaded through Coil, or its
 * short name, and places a transparent IconButton of the same size over it. Clicking that button
 * runs EditProfileAction for this item. The class holds the same MutableState objects that
 * EditProfileAction writes and passes them through unchanged, so a click updates state owned by
 * whoever built this object. It is drawn inside a BoxWithConstraints, which supplies the scope and
 * stacks both children.
 */
package com.renronor.PellaVel.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.renronor.PellaVel.modal.ProfileInfo

internal class ProfileItemContent(
    private val item: Int,
    private val info: ProfileInfo,
    private val profileInfo: MutableState<ArrayList<ProfileInfo>>,
    private val profileImage: MutableState<String>,
    private val profileIndex: MutableState<Int>,
    private val isAddNew: MutableState<Boolean>,
    private val showSheet: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        scope.maxWidth
        Box(
            modifier = Modifier
                .size(100.dp)
                .background(Color(0xFFDCDCFF), CircleShape)
                .clip(CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // An empty path selects the text fallback. Any other value is handed to Coil as the
            // image model.
            if (info.profile_image != "") {
                Image(
                    painter = rememberAsyncImagePainter(model = info.profile_image),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.fillMaxSize()
                )
            } else {
                Text(
                    text = info.short_name,
                    color = Color(0xFF24135F),
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // Keyed on item, so the handler is rebuilt only when this slot shows a different index. It
        // holds the state objects rather than their values, so later value changes still reach it.
        val onClick = remember(item) {
            EditProfileAction(
                item = item,
                profileInfo = profileInfo,
                profileImage = profileImage,
                profileIndex = profileIndex,
                isAddNew = isAddNew,
                showSheet = showSheet
            )
        }
        // Empty content makes this an invisible tap target. Because it is emitted after the Box,
        // it sits on top and receives the taps.
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .width(100.dp)
                .height(100.dp),
            content = {}
        )
    }
}
