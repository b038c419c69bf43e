package com.renronor.PellaVel.profileDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.IconButtonKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlin.jvm.internal.Intrinsics

/**
 * Composable body for the secondary profile photo: an 80 dp translucent circle with "AS" text and
 * a centered 50 dp icon button that forwards clicks to onPhotoClick.
 */
class EditSecondaryProfilePhotoButtonContent 
    : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
    private val onPhotoClick: Function0<Unit>
    constructor(onPhotoClick: Function0<Unit>) {
        this.onPhotoClick = onPhotoClick
    }
    override fun invoke(constraintsScope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        var dirty = changed
        // With no change information for the scope from the caller, the composer decides. 4 marks
        // it as changed and 2 marks it as unchanged, and the result feeds the skip check below.
        if (((changed and 14) == 0)) {
            dirty = (dirty or (if ((composer.changed(
                    constraintsScope
                ))) 4 else 2))
        }
        // Skip recomposition when nothing changed
        if ((((dirty and 91) != 18) || (!composer.skipping))) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -239683790,dirty,-1,
                    "com.renronor.PellaVel.profileDetail.EditSecondaryProfileBottomSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileDetailScreen.kt:1495)"
                )
            }
            constraintsScope.maxWidth
            // Clip comes before background so the fill stays inside the circle. The colour is
            // drawn at 80% opacity.
            val modifier = Modifier.Companion.size(80.dp).clip(CircleShape).background(Color(4281896508).copy(
                alpha=0.8F
            ))
            val onPhotoClick = this.onPhotoClick
            
            composer.startReplaceableGroup(733328855)
            sourceInformation(composer, "CC(Box)P(2,1,3)69@3214L67,70@3286L130:Box.kt#2w3rfo")
            val measurePolicy = rememberBoxMeasurePolicy(
                Alignment.Center,
                false,
                composer,
                6
            )
            
            // Groups opened here close in reverse order at the end of this branch, and adding or
            // removing one side alone breaks slot table alignment.
            composer.startReplaceableGroup(-1323940314)
            sourceInformation(composer, "CC(Layout)P(!1,2)77@3132L23,79@3222L420:Layout.kt#80mrfh")
            val compositeKeyHash = currentCompositeKeyHash(
                composer,
                0
            )
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val materialized = modifierMaterializerOf(modifier)
            if ((!(composer.applier is Applier<*>))) {
                invalidApplier()
            }
            
            // A new layout node is created when inserting; on recomposition the existing one is
            // reused.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            
            Updater.constructor_impl(composer)
            
            
            Updater.set_impl(composer,measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl(composer,localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash reaches the node only when the node is new or the hash has changed.
            if ((composer.inserting || (!Intrinsics.areEqual(
                    composer.rememberedValue(),
                    compositeKeyHash
                )))
            ) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            materialized(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            sourceInformationMarkerStart(composer, -1253629358, "C71@3331L9:Box.kt#2w3rfo")
            val boxScope: BoxScope = BoxScopeInstance
            composer.startReplaceableGroup(-353635471)
            // The text is emitted before the icon button, so the button is drawn on top of it
            // within the Box.
            val fontSize = 36.sp
            val bold = FontWeight.Bold
            TextKt.Text__4IGK_g(
                "AS", null, Color.White.copy(alpha=0.6F), fontSize, null, bold, null, 0L, null, null,
                0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026
            )
            composer.endReplaceableGroup()
            // The click wrapper is rebuilt whenever onPhotoClick changes, so clicks never reach an
            // outdated callback. Otherwise the remembered one is reused.
            composer.startReplaceableGroup(958437028)
            val onPhotoClickChanged = composer.changed(onPhotoClick)
            var onClick = composer.rememberedValue()
            if (onPhotoClickChanged || onClick === Composer.Empty) {
                onClick = EditSecondaryProfilePhotoClick(onPhotoClick)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            IconButtonKt.IconButton(
                onClick as Function0<Unit>,
                boxScope.align(Modifier.Companion.size(50.dp), Alignment.Center),
                false,
                null,
                `ComposableSingletons$ProfileDetailScreenKt`.INSTANCE.`getLambda_24$app_prodRelease`(),
                composer, 24576, 12
            )
            sourceInformationMarkerEnd(composer)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        // Reached only when the inputs are marked unchanged and skipping is allowed.
        composer.skipToGroupEnd()
    }
}
