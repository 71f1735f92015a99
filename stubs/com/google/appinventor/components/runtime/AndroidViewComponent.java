// Stand-in for the component runtime's AndroidViewComponent (stubs/): a component shown by an Android
// view in its screen. Width and Height: -1 automatic, -2 fill parent, -1000 - N is N percent of the
// screen, other values pixels.
package com.google.appinventor.components.runtime;

import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AndroidViewComponent<V extends View> implements Component {
  protected final Form container;
  protected final V view;

  protected AndroidViewComponent(Form container, V view) {
    this.container = container;
    this.view = view;
    container.layout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  @Override
  public HandlesEventDispatching getDispatchDelegate() {
    return container;
  }

  public void Width(int width) {
    view.getLayoutParams().width = pixels(width, screen().widthPixels);
    view.requestLayout();
  }

  public void Height(int height) {
    view.getLayoutParams().height = pixels(height, screen().heightPixels);
    view.requestLayout();
  }

  private DisplayMetrics screen() {
    return view.getResources().getDisplayMetrics();
  }

  private static int pixels(int size, int screenSize) {
    if (size == -1) {
      return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
    if (size == -2) {
      return ViewGroup.LayoutParams.MATCH_PARENT;
    }
    return size <= -1000 ? screenSize * (-1000 - size) / 100 : size;
  }

  /** Turns one Typeface style flag (bold, italic) of a text view on or off. */
  static void setStyle(TextView text, int flag, boolean on) {
    Typeface typeface = text.getTypeface();
    int style = typeface == null ? Typeface.NORMAL : typeface.getStyle();
    text.setTypeface(Typeface.create(typeface, on ? style | flag : style & ~flag));
  }
}
