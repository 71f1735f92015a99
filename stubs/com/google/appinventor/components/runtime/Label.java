// Stand-in for the component runtime's Label (stubs/): text shown by a TextView.
package com.google.appinventor.components.runtime;

import android.graphics.Typeface;
import android.widget.TextView;

public class Label extends AndroidViewComponent<TextView> {
  public Label(Form container) {
    super(container, new TextView(container));
  }

  public void BackgroundColor(int argb) {
    view.setBackgroundColor(argb);
  }

  public void FontBold(boolean bold) {
    setStyle(view, Typeface.BOLD, bold);
  }

  public void FontItalic(boolean italic) {
    setStyle(view, Typeface.ITALIC, italic);
  }

  public void FontSize(int size) {
    view.setTextSize(size);
  }

  public void Text(String text) {
    view.setText(text);
  }

  public void TextColor(int argb) {
    view.setTextColor(argb);
  }
}
