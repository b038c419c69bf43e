/*
 * Draws an 80dp circular avatar with a translucent fill, faded initials text and a camera icon
 * button centred on top. It is a composable lambda that receives its caller's
 * BoxWithConstraintsScope, so it runs inside a BoxWithConstraints. Taps on the icon go through an
 * EditSecondaryProfilePhotoClick wrapper, which forwards them directly to the onPhotoClick given
 * at construction.
 */
package com.renronor.PellaVel.profileDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pellavel.pellavel.R

class EditSecondaryProfilePhotoButtonContent(
    private val onPhotoClick: () -> Unit
) : @Composable (BoxWithConstraintsScope) -> Unit {
    @Composable
    override fun invoke(constraintsScope: BoxWithConstraintsScope) {
        constraintsScope.maxWidth
        // Clip comes before background, so the fill is painted only inside the circle and not
        // across the square bounds.
        Box(
            modifier = Modifier.size(80.dp).clip(CircleShape).background(Color(0xFF388E3C).copy(alpha = 0.8F)),
            contentAlignment = Alignment.Center
        ) {
            Text("AS", color = Color.White.copy(alpha = 0.6F), fontSize = 36.sp, fontWeight = FontWeight.Bold)
            // The click wrapper is rebuilt whenever onPhotoClick changes, so clicks never reach an
            // outdated callback.
            val onClick = remember(onPhotoClick) { EditSecondaryProfilePhotoClick(onPhotoClick) }
            // The button is declared after the text, so it draws on top of it; both are centred in
            // the same box, and the 50dp button leaves a ring of the circle showing.
            IconButton(onClick = onClick, modifier = Modifier.size(50.dp).align(Alignment.Center)) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_camera),
                    contentDescription = "Change Photo",
                    tint = Color.Unspecified,
                    modifier = Modifier.size(42.dp)
                )
            }
        }
    }
}
