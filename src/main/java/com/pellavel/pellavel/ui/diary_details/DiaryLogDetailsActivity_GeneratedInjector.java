/*
 * Declares one injection entry point that takes a DiaryLogDetailsActivity.
 */
package com.pellavel.pellavel.ui.diary_details;

public interface DiaryLogDetailsActivity_GeneratedInjector {
  void injectDiaryLogDetailsActivity(DiaryLogDetailsActivity diaryLogDetailsActivity);
}
