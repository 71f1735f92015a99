// Stand-in for the component runtime's Button (stubs/): an Android Button whose click fires Click.
package com.google.appinventor.components.runtime;

import android.graphics.Typeface;

public class Button extends AndroidViewComponent<android.widget.Button> {
  public Button(Form container) {
    super(container, new android.widget.Button(container));
    view.setOnClickListener(clicked -> EventDispatcher.dispatchEvent(this, "Click"));
  }

  public void BackgroundColor(int argb) {
    view.setBackgroundColor(argb);
  }

  public void FontBold(boolean bold) {
    setStyle(view, Typeface.BOLD, bold);
  }

  public void FontSize(int size) {
    view.setTextSize(size);
  }

  public void Text(String text) {
    view.setText(text);
  }
}
