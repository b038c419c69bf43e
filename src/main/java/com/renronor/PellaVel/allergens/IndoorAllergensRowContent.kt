/*
 * Header row content for the indoor allergens section: a fixed-width group holding an icon and a
 * bold title, followed by a right-arrow image.
 */
package com.renronor.PellaVel.allergens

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
 * screenWidth is taken as a count of dp and is only used to size the left group.
 */
class IndoorAllergensRowContent(
    private val screenWidth: Int
) {
    /**
     * The RowScope receiver means Content must be called inside a Row, where the inner Row and the
     * arrow image become siblings; the arrow is 45 dp wide with 30 dp start padding, leaving 15 dp
     * for the picture.
     */
    @Composable
    fun RowScope.Content() {
            // The group takes screenWidth minus 140 dp, so 400 gives 260 dp and leaves the rest of
            // the outer row for the arrow image.
            Row(
                modifier = Modifier.width((screenWidth - 140).dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Indoor icon
                Image(
                    painter = painterResource(id = R.drawable.indoor_icon),
                    modifier = Modifier.width(32.dp).height(32.dp),
                    contentDescription = null
                )
                // The 10 dp start padding separates the title from the 32 dp icon.
                Text(
                    "Indoor Allergens",
                    Modifier.padding(start = 10.dp),
                    fontSize = 18.sp,
                    color = Color(0xFF24135F),
                    fontWeight = FontWeight.Bold
                )
            }

            // Right Icon with image
            Image(
                modifier = Modifier.width(45.dp).height(48.dp).padding(start = 30.dp),
                painter = painterResource(id = R.drawable.right_back),
                contentDescription = null
            )
        }
}
