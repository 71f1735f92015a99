// Plain stand-in for an interstitial ad service (stubs/): it loads no ad; LoadAd only logs its
// AdUnitID and TestMode.
package com.google.appinventor.components.runtime;

import android.util.Log;

public class ThunkableAdMobInterstitial implements Component {
  public static final String LOG_TAG = "AdMobInterstitial";

  private final Form container;
  private String adUnitId;
  private boolean testMode;

  public ThunkableAdMobInterstitial(Form container) {
    this.container = container;
  }

  @Override
  public HandlesEventDispatching getDispatchDelegate() {
    return container;
  }

  public void AdUnitID(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void TestMode(boolean testMode) {
    this.testMode = testMode;
  }

  public void LoadAd() {
    Log.i(LOG_TAG, "LoadAd " + this + ": AdUnitID " + adUnitId + ", TestMode " + testMode);
  }
}
