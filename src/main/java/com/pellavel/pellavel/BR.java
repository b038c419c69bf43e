/*
 * Gives each bindable property name a fixed integer id; the mapper's InnerBrLookup maps these ids
 * back to the same names.
 */
package com.pellavel.pellavel;

public class BR {
  public static final int _all = 0;

  public static final int allergenViewModels = 1;

  public static final int dairyViewModels = 2;

  public static final int homeViewModels = 3;

  public static final int treatmentViewModels = 4;

  public static final int viewModel = 5;
}
