/*
 * Defines the fixed set of bottom bar tabs, each holding its label, drawable, navigation route and
 * display flags.
 */
package com.renronor.PellaVel.bottomBar

/**
 * selected is a plain var on enum entries, so a change is shared app-wide and is not Compose
 * state.
 */
enum class BottomBarTab (val title:String , val icon:Int, val route:String, val floating:Boolean,var selected:Boolean){

    HOME (title = "Home", icon = com.pellavel.pellavel.R.drawable.bottombar_home,  route = "homescreen/root", floating = false, selected = true),
    DIARY (title = "Diary", icon = com.pellavel.pellavel.R.drawable.bottombar_diary,  route = "diaryscreen/root", floating = false, selected = false),
    /**
     * ADD reuses DIARY's route and is the only floating entry.
     */
    ADD (title = "Add", icon= com.pellavel.pellavel.R.drawable.ic_calendar_today, route = "diaryscreen/root", floating = true, selected = false),
    TREATMENT (title = "Treatment", icon = com.pellavel.pellavel.R.drawable.bottombar_treatment,route = "treatmentscreen/root", floating = false, selected = false),
    ALLERGENS (title = "Allergens", icon = com.pellavel.pellavel.R.drawable.bottombat_allergens, route = "allergensscreen/root", floating = false, selected = false),

}
