// Stand-in for the searchable spinner library, which no registry here serves. The app uses only
// what android.widget.Spinner has, so this is a plain Spinner with the constructor that layout
// inflation calls.
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SearchableSpinner extends Spinner {

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
