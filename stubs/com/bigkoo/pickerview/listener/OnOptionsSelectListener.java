// Stand-in for the Android-PickerView 4.1.x library (not served by Maven Central): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The chosen position in each of the three columns; v is the confirm button. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
