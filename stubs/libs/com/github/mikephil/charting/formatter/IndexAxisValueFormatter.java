// A stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves; written from the app's calls.
package com.github.mikephil.charting.formatter;

import java.util.Collection;

/** Labels the whole x positions 0, 1, 2... with the given strings; other positions get "". */
public class IndexAxisValueFormatter extends ValueFormatter {
    private String[] values = new String[0];

    public IndexAxisValueFormatter(String[] values) {
        if (values != null) this.values = values;
    }

    public IndexAxisValueFormatter(Collection<String> values) {
        if (values != null) this.values = values.toArray(new String[0]);
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index >= 0 && index < values.length && index == value ? values[index] : "";
    }
}
