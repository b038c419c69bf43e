/*
 * Draws a 1 to 10 severity dial made of ten coloured dots on a 270° arc, a centre disc showing the
 * number, and a handle you can drag around an inner circle. CircularCounter owns the state (the
 * value, the set of lit dots and the handle angle) and passes it down. DraggableHandler turns a
 * touch into an angle measured from the start of the arc and hands it back, where it is mapped to
 * the nearest dot. CircularLayout only paints, lighting the dots whose indices are in the given
 * set with their step colour. The first composition and every accepted drag event report the
 * current value through the callback.
 */
package com.pellavel.pellavel.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.center
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * The state is remembered without keys, so after the first composition a new severityValue from
 * the caller does not reset the value, the lit dots or the angle.
 */
@Composable
fun CircularCounter(severityValue : Int = 1, onDragCallBack: (Int) -> Unit) {
    // Runs once each time the dial enters the composition and reports the starting value, so the
    // caller has a value even if the user never drags.
    LaunchedEffect(Unit) { // When the composable enters the Composition
        onDragCallBack(severityValue)
    }

    var counter by remember { mutableIntStateOf(severityValue) }
    // Dots are lit from index 0 up to counter minus 1; for severityValue 3 this gives {0, 1, 2}.
    var highlightedDots by remember { mutableStateOf((0 until severityValue).toSet()) }
    var dragAngle by remember {
        // The handle starts at 135° plus 30° for each step above 1, because ten dots span 270° in
        // nine gaps, so 10 gives 405°. A value of 1, or any value outside 2..10, starts at 135°.
        mutableFloatStateOf(
            when (counter)
            {
                2 -> 135f + 30f
                3 -> 135f + 60f
                4 -> 135f + 90f
                5 -> 135f + 120f
                6 -> 135f + 150f
                7 -> 135f + 180f
                8 -> 135f + 210f
                9 -> 135f + 240f
                10 -> 135f + 270f
                else -> 135f
            }
        )
    } // fully rotated for 10
    // Ring colour for the current value, worked out again on every recomposition; values outside
    // 1..10 fall back to grey.
    var selectedColor = when (counter) {
        1 -> Color(0xFF15AD49)
        2 -> Color(0xFF44BC37)
        3 -> Color(0xFF8AD320)
        4 -> Color(0xFFCCDE0E)
        5 -> Color(0xFFFADC00)
        6 -> Color(0xFFF8B300)
        7 -> Color(0xFFF87501)
        8 -> Color(0xFFF33708)
        9 -> Color(0xFFE8080F)
        10 -> Color(0xFFCC032C)
        else -> Color(0xFFCECECE)
    }
    Box(
        modifier = Modifier
            .background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        // The painter passes zero-based dot indices, so getColor adds 1 to look up the same colour
        // table as the ring.
        CircularLayout(
            modifier = Modifier.size(300.dp),
            itemCount = 10,
            activeIndex = counter - 1,
            highlightedDots = highlightedDots,
            onDotDragged = { index, angle ->
                counter = index + 1
                highlightedDots = (0..index).toSet()
                dragAngle = angle
                onDragCallBack(counter)
            },
            getColor = { num ->
                when (num + 1) {
                    1 -> Color(0xFF15AD49)
                    2 -> Color(0xFF44BC37)
                    3 -> Color(0xFF8AD320)
                    4 -> Color(0xFFCCDE0E)
                    5 -> Color(0xFFFADC00)
                    6 -> Color(0xFFF8B300)
                    7 -> Color(0xFFF87501)
                    8 -> Color(0xFFF33708)
                    9 -> Color(0xFFE8080F)
                    10 -> Color(0xFFCC032C)
                    else -> Color(0xFFCECECE)
                }
            }
        )

        // Centre disc, 200dp across, with a faint white-to-grey gradient and a border in the
        // current step colour.
        Box(
            modifier = Modifier
                .size(200.dp)
                .background(
                    Brush.linearGradient(
                        colors = listOf(Color(0xFFFFFFFF), Color(0xFFF4F4F4))
                    ),
                    CircleShape
                )
                .border(2.dp, selectedColor, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The end padding applies only to the two-digit 10; because the padded text is
            // centred, the label moves 5dp to the left.
            Text(
                text = "$counter",
                modifier = Modifier.padding(end = if (counter == 10) 10.dp else 0.dp),
                fontSize = 72.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }

        // This is the last child of the Box, so it is drawn above the dots and the disc and
        // receives touches first. It is given the angle from the start of the arc (0..270) and
        // snaps it to the nearest dot. For example, 210 gives 210/270*9 = 7, so the value becomes
        // 8 and dots 0..7 light up.
        DraggableHandler(dragAngle) { angle ->
            val normalizedAngle = angle / 270f
            // roundToInt rounds ties toward positive infinity, so an angle exactly between two
            // dots picks the higher one: 135 gives 4.5, which becomes index 5.
            val rawIndex = (normalizedAngle * 9).roundToInt().coerceIn(0, 9)
            counter = rawIndex + 1
            highlightedDots = (0..rawIndex).toSet()
            // Adds the 135° offset back so that dragAngle is again an absolute canvas angle, the
            // same kind as the one set at startup.
            dragAngle = angle + 135f
            onDragCallBack(counter)
        }
    }
}

@Composable
fun CircularLayout(
    modifier: Modifier = Modifier,
    itemCount: Int,
    activeIndex: Int,
    highlightedDots: Set<Int>,
    onDotDragged: (index: Int, angle: Float) -> Unit,
    getColor: (Int) -> Color
) {
    Canvas(
        modifier = modifier
            .pointerInput(Unit) {
                // No pointer handling on the dots themselves
            }
    ) {
        // At the 300dp size set by CircularCounter the radius is 150dp, so the dot centres lie
        // 130dp from the middle.
        val radius = size.minDimension / 2
        for (i in 0 until itemCount) {
            // With ten items the step is 270/9 = 30°, giving 135, 165 and so on up to 405°. Canvas
            // y grows downward, so 135° is lower left, 270° is the top and 405° (that is, 45°) is
            // lower right, which leaves the bottom open.
            val angle = 135f + (i * 270f) / (itemCount - 1)
            val radians = Math.toRadians(angle.toDouble())
            val offsetX = center.x + (radius - 20.dp.toPx()) * cos(radians).toFloat()
            val offsetY = center.y + (radius - 20.dp.toPx()) * sin(radians).toFloat()

            // A grey circle 0.5dp larger than the dot, shifted 1px up and to the left, is drawn
            // under each dot as its shadow edge.
            val shadowRadius = 10.dp.toPx()
            val offsetColorRadius = 0.5.dp.toPx() // Increase radius for offset color
            drawCircle(
                brush = Brush.linearGradient(
                    listOf(Color.Gray, Color.Gray),
                    start = Offset(0f, 0f),
                    end = Offset(center.x, 0f)
                ), radius = offsetColorRadius + shadowRadius,
                center = Offset(offsetX - 1, offsetY - 1)
            )

            // Unlit dots use the same grey as the gradient centre, so they look flat grey.
            val dotColor = if (highlightedDots.contains(i)) getColor(i) else Color(0xFFCECECE)
            val dotBrush = Brush.radialGradient(
                listOf(
                    Color(0xFFCECECE), // Center color
                    dotColor // Edge color
                )
            )

            drawCircle(
                brush = dotBrush,
                radius = 10.dp.toPx(),
                center = Offset(offsetX, offsetY),
                style = Fill
            )
        }
    }
}

/**
 * The handle angle is taken from dragAngle only on the first composition; after that, only drag
 * events here change it.
 */
@Composable
fun DraggableHandler(dragAngle: Float, onDrag: (Float) -> Unit) {
    var angle by remember { mutableFloatStateOf(dragAngle) }
    Box(
        modifier = Modifier
            .size(200.dp)
            .pointerInput(Unit) {
                // Each drag event turns the pointer position into an angle about the box centre,
                // in degrees from 0 to 360 running clockwise from the right.
                detectDragGestures { change, _ ->
                    val center = size.center // Canvas center
                    val dx =
                        change.position.x - center.x // Touch position ka center se horizontal distance
                    val dy =
                        change.position.y - center.y // Touch position ka center se vertical distance
                    var newAngle =
                        (atan2(dy, dx) * 180 / Math.PI).toFloat() // atan2(y, x) gives the angle (in radians) of the touch position relative to the center. Converts the angle from radians to degrees.
                    newAngle = (newAngle + 360) % 360 //  Angle ko normalize karna

                    // Angles from 0 to 133 are moved past 360, so the arc from 135° over the top
                    // to 45° becomes one continuous range, 135..405. For example, a touch straight
                    // to the right gives 0, which becomes 360 and is reported as 225.
                    if (newAngle in 0f..133f) {
                        newAngle += 360f
                    }; // for gaps between circular dots
                    // Any touch in the bottom gap, strictly between 45° and 135°, leaves the
                    // handle where it is and reports nothing.
                    if (newAngle in 135f..405f) {
                        angle = newAngle
                        onDrag(angle - 135f)
                    }
                }
            },
        contentAlignment = Alignment.Center
    ) {
        Canvas(modifier = Modifier.size(200.dp)) {
            // In the 200dp canvas the handle centre sits 75dp from the middle, inside the disc.
            val radius =
                size.minDimension / 2 - 25.dp.toPx() // Calculates the radius equal to half the canvas width, minus 25.dp to keep the handler slightly inside the edge of the circle.
            val handleX =
                center.x + radius * cos(Math.toRadians(angle.toDouble())).toFloat() // cos gives  X position on the circle
            val handleY =
                center.y + radius * sin(Math.toRadians(angle.toDouble())).toFloat() // sin gves  Y position on the circle

            // Draw handler with gradient
            val gradientBrush = Brush.linearGradient(
                colors = listOf(
                    Color(0xFFD5D5D5),
                    Color(0x0FFFFFFF)
                ), // Start and end colors of gradient
                start = Offset(
                    handleX + 20.dp.toPx() / 2,
                    handleY - 12.dp.toPx() / 2
                ), // Start position of gradient
                end = Offset(
                    handleX + 12.dp.toPx() / 2,
                    handleY + 12.dp.toPx() / 2
                ) // End position of gradient
            )
            val offColorRadius = 2.dp.toPx() // Increase radius for offset color
            // A light grey ring 2dp wider than the 12dp handle, drawn first so that the gradient
            // handle sits on top of it.
            drawCircle(color = Color(0xFFEEEEEE), radius = 12.dp.toPx() + offColorRadius, center = Offset(handleX, handleY)) //offset
            drawCircle(
                brush = gradientBrush,
                radius = 12.dp.toPx(),
                center = Offset(handleX, handleY)
            )
        }
    }
}

/**
 * Previews the dial at value 1 with a callback that does nothing.
 */
@Preview
@Composable
fun CircularCounterPreview() {
     CircularCounter(1) {

     }
}
