// Stand-in for the component runtime's HorizontalArrangement (stubs/): a row, shown by a horizontal
// LinearLayout.
package com.google.appinventor.components.runtime;

import android.widget.LinearLayout;

public class HorizontalArrangement extends AndroidViewComponent<LinearLayout> {
  public HorizontalArrangement(Form container) {
    super(container, new LinearLayout(container));
  }
}
