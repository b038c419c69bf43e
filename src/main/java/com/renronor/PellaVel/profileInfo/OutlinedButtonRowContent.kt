package com.renronor.PellaVel.profileInfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pellavel.pellavel.R

/**
 * Fills the inside of an outlined button row: an icon-and-title row followed by a trailing arrow
 * image. Sizes come from screenWidth, which is treated as a count of dp.
 */
internal class OutlinedButtonRowContent(private val screenWidth: Int) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // The inner row is 140 dp narrower than the screen. For example, a screenWidth of 360
        // gives 220.dp, which leaves the rest of the width for the trailing image.
        Row(
            modifier = Modifier.width((screenWidth - 140).dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 32 by 32 dp icon that is marked decorative, because its contentDescription is
            // null.
            Image(
                painter = painterResource(id = R.drawable.indoor_icon),
                contentDescription = null,
                modifier = Modifier
                    .width(32.dp)
                    .height(32.dp),
            )

            // The 10.dp start padding separates the title from the icon.
            Text(
                text = "Indoor Allergens",
                modifier = Modifier.padding(start = 10.dp),
                color = Color(0xFF24135F),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )

        }
        // This image is emitted after the inner Row, so in the caller's row it sits to the right.
        // Its 45.dp width includes 30.dp of start padding, which leaves 15 by 48 dp for the drawn
        // image.
        Image(
            painter = painterResource(id = R.drawable.right_back),
            contentDescription = null,
            modifier = Modifier
                .width(45.dp)
                .height(48.dp)
                .padding(start = 30.dp),
        )
    }

}
