/*
 * Declares the one method a component uses to inject a DiaryFragment's dependencies.
 */
package com.pellavel.pellavel.ui.dashboard.ui.diary;

public interface DiaryFragment_GeneratedInjector {
    void injectDiaryFragment(DiaryFragment diaryFragment);
}
