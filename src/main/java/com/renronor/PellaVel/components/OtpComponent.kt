/*
 * Draws a one-time code entry as a row of boxes over a single BasicTextField. decorationBox
 * replaces the field's own visual with the boxes, one per index from 0 until otpCount. The text
 * lives with the caller: otpText comes in and each accepted edit goes out through onOtpTextChange.
 * The field only shows what the caller passes back.
 */
package com.renronor.PellaVel.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A one-time code field drawn as otpCount boxes, one character each. The box the next character
 * goes into, and every filled one, get focusedBorderColor; the others borderColor (light grey when
 * unspecified). With isMasked, typed characters show as maskChar. Input longer than otpCount is
 * not taken.
 */
@Composable
fun OtpComponent(
    modifier: Modifier,
    otpText: String,
    textColor: Color,
    backgroundColor: Color,
    borderColor: Color,
    focusedBorderColor: Color,
    cellSize: Dp,
    otpCount: Int,
    borderWidth: Int,
    isMasked: Boolean,
    autoFocus: Boolean,
    maskChar: String,
    keyboardOptions: KeyboardOptions,
    onOtpTextChange: (String) -> Unit
) {
    // Remembered, so the same requester survives recompositions and the effect below targets the
    // attached field.
    val focusRequester = remember { FocusRequester() }
    if (autoFocus) {
        // Keyed on Unit, so focus is requested once when this enters composition with autoFocus
        // true, not on every recomposition.
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
    // The value is rebuilt from otpText on each composition with the selection at its end, which
    // moves the cursor back to the end each time.
    BasicTextField(
        value = TextFieldValue(otpText, selection = TextRange(otpText.length)),
        onValueChange = { value ->
            if (value.text.length <= otpCount) {
                onOtpTextChange(value.text)
            }
        },
        modifier = modifier.focusRequester(focusRequester),
        keyboardOptions = keyboardOptions,
        decorationBox = {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                repeat(otpCount) { index ->
                    val char = otpText.getOrNull(index)?.toString() ?: ""
                    // The <= also marks the next empty box. With otpCount 4 and text "12", indices
                    // 0, 1 and 2 are active and 3 is not. When the text is full, every box is
                    // active.
                    val active = index <= otpText.length
                    Box(
                        modifier = Modifier
                            .size(cellSize)
                            .background(
                                if (backgroundColor == Color.Unspecified) Color.White else backgroundColor,
                                RoundedCornerShape(10.dp)
                            )
                            .border(
                                borderWidth.dp,
                                if (active) focusedBorderColor
                                else if (borderColor == Color.Unspecified) Color(0xFFD0D5DD) else borderColor,
                                RoundedCornerShape(10.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = if (isMasked && char.isNotEmpty()) maskChar else char,
                            color = textColor,
                            fontSize = 24.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
        }
    )
}
