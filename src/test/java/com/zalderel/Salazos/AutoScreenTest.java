/*
 * Starts the AUTO screen under Robolectric and checks what it builds and how its events run. It
 * covers the view tree, the objects bound in its form environment, a click on the cilks button
 * reaching cilks$Click and the five LoadAd calls, the error and permission alerts, Back opening
 * Screen1, a live (REPL) rebuild and the Scheme-callable module procedures. Tests swap handlers by
 * binding Procedures under full event names such as cilks$Click and click the button through its
 * view. Ad loads are read back from the log lines that ThunkableAdMobInterstitial.LoadAd writes,
 * so ad order and identity are compared as strings.
 */
package com.zalderel.Salazos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.ThunkableAdMobInterstitial;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import kawa.lib.misc;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AutoScreenTest {
  /**
   * JUnit builds a new test instance for each test method, so each test gets its own activity.
   * setup() runs it through onCreate, where Form lays out its content and calls $define, so the
   * components exist before any test body runs.
   */
  private final AUTO screen = Robolectric.buildActivity(AUTO.class).setup().get();

  @Test
  public void opensTheScreenWithItsComponents() {
    assertEquals("AUTO", screen.getTitle().toString());
    assertFalse(screen.getActionBar().isShowing());
    // Form.AppName hands the label to setTaskDescription, and the test reads it back from the
    // activity's own mTaskDescription field.
    ActivityManager.TaskDescription task = ReflectionHelpers.getField(screen, "mTaskDescription");
    assertEquals("impression", task.getLabel());
    // column(...) relies on Scrollable(true) having wrapped Form's layout in a ScrollView; the
    // parent check below confirms it.
    ViewGroup column = column(screen);
    assertTrue(column.getParent() instanceof ScrollView);
    // Form.BackgroundImage sets the drawable decoded from the asset on the layout itself, so the
    // column, not the ScrollView, carries it.
    assertTrue(column.getBackground() instanceof BitmapDrawable);
    int width = column.getWidth();
    int screenHeight = screen.getResources().getDisplayMetrics().heightPixels;

    // A Height of -1002 is 2 percent of the screen: pixels gives heightPixels * (-1000 - -1002) /
    // 100. For example, 470 * 2 / 100 = 9 with integer division, and the test repeats that
    // arithmetic so the truncation matches.
    assertEquals(screenHeight * 2 / 100, column.getChildAt(0).getHeight());
    assertEquals(width, column.getChildAt(0).getWidth());
    TextView label = (TextView) column.getChildAt(1);
    assertEquals("Northwind Company", label.getText().toString());
    // setStyle ORs the flags into the current style: NORMAL 0, then BOLD 1, then ITALIC 2 gives 3,
    // which is BOLD_ITALIC.
    assertEquals(Typeface.BOLD_ITALIC, label.getTypeface().getStyle());
    // setTextSize takes sp while getTextSize returns pixels, so 30 pixels holds only where the
    // test display scales sp by 1.
    assertEquals(30f, label.getTextSize(), 0.01f);
    assertEquals(0xFFFFFFFF, label.getCurrentTextColor());
    assertEquals(0xFF4CAF50, ((ColorDrawable) label.getBackground()).getColor());
    // A 14 percent height, computed as for the first child.
    assertEquals(screenHeight * 14 / 100, label.getHeight());
    assertEquals(width, label.getWidth());
    TextView button = (TextView) column.getChildAt(2);
    assertEquals("Northwind Ads", button.getText().toString());
    assertEquals(Typeface.BOLD, button.getTypeface().getStyle());
    assertEquals(18f, button.getTextSize(), 0.01f);
    assertEquals(0xFFE91E63, ((ColorDrawable) button.getBackground()).getColor());
    // A Height of -2 maps to MATCH_PARENT in the layout params, so the test checks the param
    // rather than a measured height.
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, button.getLayoutParams().height);
    assertEquals(width, button.getWidth());
    assertEquals("https://northwind.example/", ((WebView) column.getChildAt(3)).getUrl());

    // Each Java field must be the very object bound under its name, because runtime calls find
    // components through the environment while Java code uses the fields. A mismatch would let the
    // two act on different instances.
    Object[] components = {screen.Horizontal_Arrangement2, screen.Label2, screen.cilks, screen.Web_Viewer1,
        screen.Clock1, screen.AdMob_Interstitial1, screen.AdMob_Interstitial2, screen.AdMob_Interstitial3,
        screen.AdMob_Interstitial4, screen.AdMob_Interstitial5};
    String[] names = {"Horizontal_Arrangement2", "Label2", "cilks", "Web_Viewer1", "Clock1", "AdMob_Interstitial1",
        "AdMob_Interstitial2", "AdMob_Interstitial3", "AdMob_Interstitial4", "AdMob_Interstitial5"};
    for (int i = 0; i < names.length; i++) {
      // The name is the assertion message, so a failure says which component is missing or bound
      // to another object.
      assertNotNull(names[i], components[i]);
      assertSame(names[i], components[i], screen.lookupInFormEnvironment(symbol(names[i])));
    }
  }

  /**
   * Each of two clicks must load all five interstitials, 1 to 5, so the second click repeats the
   * sequence instead of doing nothing or loading other ads.
   */
  @Test
  public void tappingNorthwindAdsLoadsTheFiveAdsInOrder() {
    click();
    click();

    // The expected lines embed each ad's toString, so the log comparison checks which instance
    // loaded, not just how many loads there were.
    List<String> once = loadAdLines(screen.AdMob_Interstitial1, screen.AdMob_Interstitial2,
        screen.AdMob_Interstitial3, screen.AdMob_Interstitial4, screen.AdMob_Interstitial5);
    List<String> twice = new ArrayList<>(once);
    twice.addAll(once);
    assertEquals(twice, loggedLoadAds());
  }

  @Test
  public void backOpensScreen1AndKeepsThisScreen() {
    // Form.onBackPressed calls super, which finishes the activity, only when no handler took
    // BackPressed. A screen still running plus a started Screen1 intent therefore shows that the
    // handler ran and called switchForm, which prefixes the package name.
    screen.onBackPressed();

    assertFalse(screen.isFinishing());
    assertEquals("com.zalderel.Salazos.Screen1",
        shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void aFailingHandlerShowsTheErrorAlertWhoseButtonEndsTheScreen() {
    // Rebinding cilks$Click replaces the handler the screen defined, so the click below runs this
    // throwing body. The screen must catch the error and report it through RuntimeErrorAlert.
    bind("cilks$Click", args -> {
      throw new IllegalStateException("no network");
    });
    click();
    AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    assertEquals("Runtime Error", shadowOf(alert).getTitle().toString());
    assertEquals("no network", shadowOf(alert).getMessage().toString());
    assertEquals("End Application", alert.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
    alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    // AlertDialog delivers button clicks as a message on the main looper, so the looper is idled
    // before the listener's activity.finish() can be seen.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(screen.isFinishing());

    // A YailRuntimeError carries its own error type, which is expected as the alert title in place
    // of "Runtime Error".
    bind("cilks$Click", args -> {
      throw new YailRuntimeError("bad index", "Select list item: Attempt to get item number 3");
    });
    click();
    alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    assertEquals("Select list item: Attempt to get item number 3", shadowOf(alert).getTitle().toString());
  }

  @Test
  public void aPermissionErrorGoesToPermissionDenied() {
    // This error is expected to reach Form.PermissionDenied with the cilks button, the event name
    // Click and the permission name.
    bind("cilks$Click", args -> {
      throw new PermissionException("CAMERA");
    });
    click();
    // With no PermissionDenied handler registered, Form.PermissionDenied falls back to an alert
    // whose message includes the permission name.
    AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    assertTrue(shadowOf(alert).getMessage().toString().contains("CAMERA"));

    List<Object> denied = new ArrayList<>();
    // EventDispatcher only sends an event to the names registered for it. The handler must
    // therefore also be registered under the component name AUTO before it can take
    // PermissionDenied and suppress the alert.
    bind("AUTO$PermissionDenied", args -> denied.addAll(Arrays.asList(args)));
    EventDispatcher.registerEventForDelegation(screen, "AUTO", "PermissionDenied");
    click();
    assertEquals(Arrays.asList(screen.cilks, "Click", "CAMERA"), denied);
  }

  @Test
  public void eventsReachOnlyTheBoundComponentAndGenericHandlers() {
    // Passing Label2 as the component under the name cilks must be refused: a handler is expected
    // to run only when the component bound under that name is the one passed. So nothing is
    // handled and no ad loads.
    assertFalse(screen.dispatchEvent(screen.Label2, "cilks", "Click", new Object[0]));
    assertEquals(0, loggedLoadAds().size());

    List<Object> generic = new ArrayList<>();
    // Generic handlers are bound as any$, the component's simple type name, $ and the event name.
    // They get the component and notAlreadyHandled, which is FALSE here because cilks$Click took
    // the click.
    bind("any$Button$Click", args -> generic.addAll(Arrays.asList(args)));
    List<Object> ghost = new ArrayList<>();
    // ghost is registered while nothing is bound under that name.
    EventDispatcher.registerEventForDelegation(screen, "ghost", "Click");
    click();
    assertEquals(Arrays.asList(screen.cilks, Boolean.FALSE), generic);

    // ghost was unbound at that click, so its delegation is gone: binding it now changes nothing.
    screen.addToFormEnvironment(symbol("ghost"), screen.cilks);
    bind("ghost$Click", args -> ghost.add("asked"));
    click();
    assertEquals(0, ghost.size());
    // Ten lines are the two clicks' five loads each, so cilks$Click still ran on the second click.
    assertEquals(10, loggedLoadAds().size());
  }

  @Test
  public void replRunBuildsTheLiveScreenAtOnce() throws Throwable {
    // With the REPL flag set, runtime calls build into the form held in $Stthis$Mnform$St.
    // Pointing that at the running screen lets run() add components there instead of creating a
    // new screen.
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
    runtime.$Stthis$Mnform$St = screen;
    try {
      new AUTO().run();
    } finally {
      // The flag is a static field of runtime and outlives this test, so it is reset even when
      // run() throws.
      runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    }

    ViewGroup column = column(screen);
    // The four visible components from onCreate stay and four new ones follow, so the rebuilt
    // label and button sit at indexes 5 and 6.
    assertEquals(8, column.getChildCount());
    assertEquals("Northwind Company", ((TextView) column.getChildAt(5)).getText().toString());
    assertEquals("Northwind Ads", ((TextView) column.getChildAt(6)).getText().toString());
    // The environment now binds cilks to the new button, while the field still holds the old one.
    assertNotSame(screen.cilks, screen.lookupInFormEnvironment(AUTO.cilksName));
    column.getChildAt(6).performClick();
    // The new button's click loads the new ads, which ad() finds by name rather than through the
    // fields.
    assertEquals(loadAdLines(ad(1), ad(2), ad(3), ad(4), ad(5)), loggedLoadAds());
    assertNotSame(screen.AdMob_Interstitial1, ad(1));
  }

  @Test
  public void schemeCallersReachTheFormProceduresThroughModuleMethods() throws Throwable {
    // nowhere is never bound, so it exercises the unbound paths.
    SimpleSymbol nowhere = symbol("nowhere");
    // Each *Method field is a procedure that Scheme code can call; apply1 and apply2 select the
    // one- and two-argument forms.
    assertSame(screen.cilks, screen.lookupInFormEnvironmentMethod.apply1(AUTO.cilksName));
    // Given a second argument, lookup returns it for an unbound name instead of failing.
    assertEquals("default", screen.lookupInFormEnvironmentMethod.apply2(nowhere, "default"));
    assertEquals(Boolean.TRUE, screen.isBoundInFormEnvironmentMethod.apply1(AUTO.cilksName));
    assertEquals(Boolean.FALSE, screen.isBoundInFormEnvironmentMethod.apply1(nowhere));
    assertSame(screen.cilksClickMethod, screen.lookupHandlerMethod.apply2("cilks", "Click"));
    assertEquals("Button", screen.getSimpleNameMethod.apply1(screen.cilks));

    // Names must be symbols: a String with the same text is rejected rather than looked up.
    assertThrows(IllegalArgumentException.class, () -> screen.lookupInFormEnvironmentMethod.apply1("cilks"));
    Throwable refused = assertThrows(IllegalArgumentException.class,
        () -> screen.addToFormEnvironmentMethod.apply2("nowhere", 1));
    // The message names the position of the bad argument, counting from 1.
    assertTrue(refused.getMessage().contains("argument 1"));
    // The refused add left nothing bound.
    assertEquals(Boolean.FALSE, screen.isBoundInFormEnvironmentMethod.apply1(nowhere));
    // isBound takes exactly one argument, so a second one is rejected.
    assertThrows(IllegalArgumentException.class, () -> screen.isBoundInFormEnvironmentMethod.apply2(nowhere, 1));

    // symbolAppend joins the names, and because symbols are interned the result is the same object
    // as symbol("abcd").
    assertSame(symbol("abcd"), AUTO.symbolAppend(new Object[] {symbol("ab"), symbol("cd")}));
  }

  /**
   * Lets test lambdas throw any Throwable, as Procedure.applyN may, so handlers can raise checked
   * or runtime errors.
   */
  private interface Body {
    Object run(Object[] args) throws Throwable;
  }

  /** Binds a procedure under name in the screen's form environment. */
  private void bind(String name, Body body) {
    // The name is a full handler name such as cilks$Click or any$Button$Click, and the binding
    // replaces whatever was bound there. Only applyN is overridden, and it receives the arguments
    // as an array.
    screen.addToFormEnvironment(symbol(name), new Procedure() {
      @Override
      public Object applyN(Object[] args) throws Throwable {
        return body.run(args);
      }
    });
  }

  /**
   * Child 2 of the column is the cilks button's view. performClick runs its listener, which sends
   * Click through EventDispatcher as a real tap would.
   */
  private void click() {
    column(screen).getChildAt(2).performClick();
  }

  /**
   * Looks the ad up by name, so after a REPL rebuild it returns the newly bound instance, not the
   * field.
   */
  private ThunkableAdMobInterstitial ad(int number) {
    return (ThunkableAdMobInterstitial) screen.lookupInFormEnvironment(symbol("AdMob_Interstitial" + number));
  }

  /**
   * string->symbol interns, so the same name always gives the same Symbol; the environment lookups
   * and assertSame depend on this.
   */
  private static SimpleSymbol symbol(String name) {
    return misc.string$To$Symbol(name);
  }

  /** The column of components inside the screen's scroll view. */
  private static ViewGroup column(AUTO screen) {
    ViewGroup content = screen.findViewById(android.R.id.content);
    // Goes from the content frame to the ScrollView from Scrollable(true), then to Form's layout.
    // Without the ScrollView this would return the first component instead.
    return (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
  }

  private static List<String> loadAdLines(ThunkableAdMobInterstitial... ads) {
    // Must match the text ThunkableAdMobInterstitial.LoadAd logs, with the AdUnitID and TestMode
    // values the screen is expected to set.
    return Arrays.stream(ads).map(ad -> "LoadAd " + ad + ": AdUnitID YOUR_AD_UNIT_ID, TestMode false")
        .collect(Collectors.toList());
  }

  private static List<String> loggedLoadAds() {
    // Keeps only messages with the ad tag, in the order they were logged.
    return ShadowLog.getLogsForTag(ThunkableAdMobInterstitial.LOG_TAG).stream().map(item -> item.msg)
        .collect(Collectors.toList());
  }
}
