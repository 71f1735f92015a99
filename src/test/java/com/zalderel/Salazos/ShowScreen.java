/*
 * Walks the view tree depth first from the content frame and prints one line per view, so layout,
 * text styling, colors and sizes can be inspected by eye. It asserts nothing, so it passes
 * whenever the screen starts.
 */
package com.zalderel.Salazos;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the AUTO screen under Robolectric and prints each of its views (README's start command). */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {
  @Test
  public void show() {
    AUTO screen = Robolectric.buildActivity(AUTO.class).setup().get();
    System.out.println("Screen \"" + screen.getTitle() + "\", title bar shown: " + screen.getActionBar().isShowing());
    print(screen.findViewById(android.R.id.content), "");
  }

  private static void print(View view, String indent) {
    // Each line begins with the view's class name, indented two spaces per level of depth.
    StringBuilder line = new StringBuilder(indent + view.getClass().getSimpleName());
    if (view instanceof TextView) {
      TextView text = (TextView) view;
      // getTextSize is in pixels and %.0f rounds it; colors print as eight hex digits, alpha
      // first.
      line.append(String.format(" \"%s\" size %.0f, style %d (1 bold, 2 italic), text 0x%08X", text.getText(),
          text.getTextSize(), text.getTypeface().getStyle(), text.getCurrentTextColor()));
    } else if (view instanceof WebView) {
      line.append(" ").append(((WebView) view).getUrl());
    }
    Drawable background = view.getBackground();
    // Only a ColorDrawable has a single color to print. Other backgrounds, such as the column's
    // image, show their class name, and a view with no background gets no background part.
    if (background instanceof ColorDrawable) {
      line.append(String.format(" on 0x%08X", ((ColorDrawable) background).getColor()));
    } else if (background != null) {
      line.append(" on ").append(background.getClass().getSimpleName());
    }
    System.out.println(line + ", " + view.getWidth() + "x" + view.getHeight());
    // The instanceof test sits in the loop condition, so a plain view runs no iterations and the
    // walk stops at leaves.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
  }
}
