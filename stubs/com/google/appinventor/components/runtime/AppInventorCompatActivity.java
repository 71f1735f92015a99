// Stand-in for the component runtime's AppInventorCompatActivity (stubs/): the Activity under every
// screen; it remembers whether the app asked for classic mode.
package com.google.appinventor.components.runtime;

import android.app.Activity;

public class AppInventorCompatActivity extends Activity {
  static boolean classicMode;

  public static void setClassicModeFromYail(boolean classic) {
    classicMode = classic;
  }
}
