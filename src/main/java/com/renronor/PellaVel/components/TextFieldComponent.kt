/*
 * Wraps a Material 3 outlined text field with fixed colors, an 18 sp text style, 10 dp rounded
 * corners and a length limit counted in grapheme clusters. The caller owns the text: the field
 * shows value, and an edit reaches onValueChange only when the new text fits within maxLength. The
 * limit checks only the proposed string, so a deletion is also rejected when the result is still
 * over maxLength, as happens when the caller supplies a longer value.
 */
package com.renronor.PellaVel.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renronor.PellaVel.utils.countGraphemeClusters

/**
 * maxLength has no default, so each call site must set a limit; a negative maxLength rejects all
 * input, even empty text.
 */
@Composable
fun TextFieldComponent(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    placeholder: String? = null,
    leadingIcon: ImageVector? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    maxLength: Int // Maximum number of characters accepted
) {
    val customTextStyle = TextStyle.Default.copy(fontSize = 18.sp)

    // Focused and unfocused states share the same text and border colors, so focus changes
    // neither.
    val colors = OutlinedTextFieldDefaults.colors(
        focusedTextColor = Color(0xFF3A4546),
        unfocusedTextColor = Color(0xFF3A4546),
        focusedBorderColor = Color(0xFFD0D5DD),
        unfocusedBorderColor = Color(0xFFD0D5DD)
    )

    val customKeyboardOptions = KeyboardOptions(keyboardType = keyboardType)
    val customShape = RoundedCornerShape(10.dp)

    // apply limit while allowing unlimited backspacing
    val limitedOnValueChange = remember(maxLength, onValueChange) {
        { inputText: String ->
            val currentGraphemeCount = countGraphemeClusters(inputText)
            // Counting grapheme clusters lets an emoji or accented sequence count once toward
            // maxLength. An edit over the limit is dropped whole rather than truncated, so pasting
            // 30 clusters with maxLength 25 leaves the field unchanged, and maxLength 0 accepts only
            // empty text.
            if (currentGraphemeCount <= maxLength) {
                // The filter is remembered against maxLength and onValueChange, so it is rebuilt
                // when either changes; a rejected edit never reaches the caller, so value stays
                // the same and the field keeps its old text.
                onValueChange(inputText)
            }
        }
    }

    OutlinedTextField(
        value = value,
        onValueChange = limitedOnValueChange,
        modifier = modifier,
        textStyle = customTextStyle,
        label = {
            Text(
                label,
                color = Color(0xFF3A4546),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
            )
        },
        placeholder = {
            placeholder?.let {
                // With no placeholder, the slot still receives a lambda, but it draws nothing.
                Text(it)
            }
        },
        keyboardOptions = customKeyboardOptions,
        visualTransformation = visualTransformation,
        shape = customShape,
        colors = colors,
    )
}

@Preview(showBackground = true)
@Composable
fun PrevTextField(){
    // Renders an empty field with an empty label and a limit of 25 clusters.
    TextFieldComponent(
        value = "",
        onValueChange = {},
        label = "",
        maxLength = 25
    )
}
