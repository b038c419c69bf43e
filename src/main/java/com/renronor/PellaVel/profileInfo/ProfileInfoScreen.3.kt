package com.renronor.PellaVel.profileInfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.renronor.PellaVel.modal.Seasons

// Modal sheet with the season list and a confirm button.
@Composable
private fun BottomSheet(
    seasonsList: List<Seasons>,
    isSelectedSeasonItem: Boolean,
    isSelected: (Boolean) -> Unit,
    onDismiss: () -> Unit,
    onChange: (String) -> Unit,
    updateSeason: (List<Seasons>) -> Unit,
) {
    // Opens straight to full expansion, with no half-height resting state.
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    var allergenSeasonsList by remember { mutableStateOf<List<Seasons>>(emptyList()) }
    // Captured once from the size at first composition. Later changes to seasonsList do not reset
    // it, because remember has no key.
    var count by remember { mutableStateOf(seasonsList.size) }
    var isSelectYearRound by remember { mutableStateOf(false) }
    var isSelectedItem by remember { mutableStateOf(false) }

    // Both values are overwritten from the arguments on every recomposition, so the remembered
    // state always mirrors the latest inputs. The emptyList default never survives past first
    // composition.
    allergenSeasonsList = seasonsList
    isSelectedItem = isSelectedSeasonItem

    val iconSize = 24.dp
    val density = LocalDensity.current
    // Half the icon size in whole pixels: 24.dp / 2 = 12.dp, which is 24 px at density 2.0.
    val offsetInPx = with(density) { (iconSize / 2).roundToPx() }
    ModalBottomSheet(
        onDismissRequest = {
            onDismiss()
        },
        modifier = Modifier.fillMaxHeight(0.9f),
        sheetState = modalBottomSheetState,
        containerColor = Color.White,
        contentColor = Color.White,
        dragHandle = {},
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The 80.dp bottom padding reserves space so the last items can scroll clear of the
            // button column overlaid below.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 80.dp),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                bottomSheetItems(screenWidthDp, onDismiss, count, allergenSeasonsList, isSelectYearRound, isSelectedItem, offsetInPx, iconSize)
            }
            // Declared after the list inside the Box, so it draws on top, pinned to the bottom
            // edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth().padding(start = 20.dp, top = 10.dp, end = 20.dp),
                ) {
                    // Tapping is possible only while an item is selected, because enabled mirrors
                    // isSelectedItem.
                    Button(
                        onClick = {
                            bottomSheetConfirm(updateSeason, seasonsList, isSelected, onChange, isSelectedItem)
                        },
                        modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(55.dp),
                        enabled = isSelectedItem,
                        shape = RoundedCornerShape(10.dp),
                        colors =
                        ButtonDefaults.buttonColors(
                            backgroundColor = Color(0xFF23BB00),
                        ),
                    ) {
                        bottomSheetButtonLabel(isSelectedItem)
                    }
                }
            }
        }
    }
}
