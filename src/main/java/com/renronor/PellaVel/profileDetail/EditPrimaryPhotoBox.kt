/*
 * Draws an 80 dp translucent green circle with fixed initials and a camera icon button centred
 * over them that runs the supplied photo callback. The invoke operator takes a
 * BoxWithConstraintsScope, so it is called from inside a BoxWithConstraints content lambda, yet
 * the constraints do not change the layout.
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
import com.renronor.PellaVel.R

/**
 * Because remember is keyed on this callback, the click action is rebuilt only when a different
 * callback instance arrives, so recompositions reuse the same onClick object.
 */
class EditPrimaryPhotoBox(private val onPhotoClick: () -> Unit) {
    @Composable
    operator fun invoke(constraintsScope: BoxWithConstraintsScope) {
        // Reads the constraints so the scope counts as used
        constraintsScope.maxWidth
        // Clip comes before background, so the fill is painted only inside the circle and not the
        // full square; Center alignment stacks the initials and the button.
        Box(
            modifier = Modifier
                .size(80.dp)
                .clip(CircleShape)
                .background(
                    color = Color(0xFF388E3C).copy(alpha = 0.8f)
                ),
            contentAlignment = Alignment.Center
        ) {
            // Placeholder for profile image or initials
            Text(
                text = "AS",
                fontSize = 36.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White.copy(alpha = 0.6f)
            )

            // Camera icon overlay
            IconButton(
                onClick = remember(onPhotoClick) { EditPrimaryPhotoClickAction(onPhotoClick) },
                modifier = Modifier
                    .size(50.dp)
                    .align(Alignment.Center),
            ) {
                // The 42 dp icon fits in the 50 dp button, which fits inside the 80 dp circle.
                Icon(
                    painter = painterResource(id = R.drawable.ic_camera),
                    contentDescription = "Change Photo",
                    tint = Color.Unspecified, // Don't tint the icon to use its original colors
                    modifier = Modifier.size(42.dp)
                )
            }
        }
    }
}
