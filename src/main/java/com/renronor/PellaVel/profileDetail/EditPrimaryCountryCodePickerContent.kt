package com.renronor.PellaVel.profileDetail

import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode

import com.renronor.PellaVel.components.CountryCodePicker
import com.renronor.PellaVel.utils.CountryCode
import com.renronor.PellaVel.utils.getLibCountries

import kotlin.jvm.internal.Intrinsics

/**
 * Composable body that shows the country code dialog in a top-start Box and hands countryCodeState
 * to EditPrimaryCountryCodeChange as the selection callback.
 */
class EditPrimaryCountryCodePickerContent 
    : Function2<Composer, Int, Unit> {
    private val countryCodePicker: CountryCodePicker
    private val countryCodeState: MutableState<String>
    constructor(countryCodePicker: CountryCodePicker, countryCodeState: MutableState<String>) {
        this.countryCodePicker = countryCodePicker
        this.countryCodeState = countryCodeState
    }
    override fun invoke(composer: Composer, changed: Int) {
        // Skip recomposition when nothing changed
        if (((changed and 11) != 2 || !composer.skipping)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1371247616,changed,-1,
                    "com.renronor.PellaVel.profileDetail.EditPrimaryProfileBottomSheet.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProfileDetailScreen.kt:1383)"
                )
            }
            val modifier: Modifier.Companion = Modifier.Companion
            val picker = countryCodePicker
            val state = countryCodeState
            
            // Each group opened here is closed in reverse order at the end of this branch; an
            // unmatched start or end puts the composer's slot table out of step.
            composer.startReplaceableGroup(733328855)
            sourceInformation(composer, "CC(Box)P(2,1,3)69@3214L67,70@3286L130:Box.kt#2w3rfo")
            val measurePolicy = rememberBoxMeasurePolicy(
                Alignment.TopStart,
                false,
                composer,
                0
            )
            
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
            
            // A new layout node is created on first composition, and the existing node is reused
            // on later passes.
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
            // The key hash is pushed to the node only when the node is new or the hash differs
            // from the remembered one, so unchanged passes apply nothing.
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
            // Exactly one "us" entry is expected in the country list
            val defaultSelectedCountry = getLibCountries().single { it.countryCode == "us" }
            // The callback is built once and remembered, and later passes never rebuild it, so it
            // keeps the state it got on first composition.
            composer.startReplaceableGroup(1724202768)
            var onSelectedCountry = composer.rememberedValue()
            if (onSelectedCountry === Composer.Empty) {
                onSelectedCountry = EditPrimaryCountryCodeChange(state)
                composer.updateRememberedValue(onSelectedCountry)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            picker.CountryCodeDialog_WLSiYp0(
                null, 0.0F, 0L, 0L, false, false, defaultSelectedCountry,
                onSelectedCountry as Function1<CountryCode, Unit>, true, 22, 0L, 0L, 0L, 0L, true,
                composer, 920649728, 24576, 15423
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
        // This runs only when the changed bits mark the inputs as stable and the composer allows
        // skipping, so the whole group is left as it was.
        composer.skipToGroupEnd()
    }
}
