/*
 * Defines one app screen as a form whose components, properties and event handlers are declared in
 * run(CallContext) and then built in $define. In REPL mode each declaration is applied at once
 * through the runtime. Otherwise run queues it in four cons lists (events, components, global
 * variables, after-creation promises), and $define replays them in order: it registers events,
 * forces the form-property promise, constructs each component into its same-named field and the
 * form environment, evaluates the global-variable thunks, runs the init thunks, then calls
 * callInitialize. Event callbacks come back through dispatchEvent and dispatchGenericEvent, which
 * find handlers by symbol in formEnvironment. AutoFrame routes ModuleMethod calls to these methods
 * by selector number.
 */
package com.zalderel.Salazos;

import android.os.Bundle;

import com.google.appinventor.components.runtime.AppInventorCompatActivity;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.HorizontalArrangement;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.ThunkableAdMobInterstitial;
import com.google.appinventor.components.runtime.WebViewer;
import com.google.appinventor.components.runtime.errors.PermissionException;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.functions.IsEqual;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;

public class AUTO extends Form implements Runnable {

  /**
   * Static handle to the live form. run sets it to null, and $define sets it to this only after
   * run returns, so code that reads it during run sees null.
   */
  public static AUTO AUTO;

  /* Thunks dispatched through AutoFrame.apply0 */
  static ModuleMethod nullValueThunk = null;
  /**
   * run wraps this in a Promise when not in REPL mode, and $define forces it before any component
   * is built. Selector 20 in AutoFrame calls formPropertiesInit.
   */
  static ModuleMethod formPropertiesInitThunk = null;
  /**
   * Each component has two init thunks with the same body. The plain one is handed to
   * addComponentWithinRepl in REPL mode, and the Deferred one is queued in componentsToCreate for
   * $define. All of them are static and are reassigned by every AUTO constructor call.
   */
  static ModuleMethod horizontalArrangement2InitThunk = null;
  static ModuleMethod horizontalArrangement2InitDeferredThunk = null;
  static ModuleMethod label2InitThunk = null;
  static ModuleMethod label2InitDeferredThunk = null;
  static ModuleMethod cilksInitThunk = null;
  static ModuleMethod cilksInitDeferredThunk = null;
  static ModuleMethod webViewer1InitThunk = null;
  static ModuleMethod webViewer1InitDeferredThunk = null;
  static ModuleMethod adMob1InitThunk = null;
  static ModuleMethod adMob1InitDeferredThunk = null;
  static ModuleMethod adMob2InitThunk = null;
  static ModuleMethod adMob2InitDeferredThunk = null;
  static ModuleMethod adMob3InitThunk = null;
  static ModuleMethod adMob3InitDeferredThunk = null;
  static ModuleMethod adMob4InitThunk = null;
  static ModuleMethod adMob4InitDeferredThunk = null;
  static ModuleMethod adMob5InitThunk = null;
  static ModuleMethod adMob5InitDeferredThunk = null;

  /* Symbol and literal constants */
  static final SimpleSymbol lookupHandlerSymbol;
  static final SimpleSymbol dispatchGenericEventSymbol;
  static final SimpleSymbol dispatchEventSymbol;
  static final SimpleSymbol sendErrorSymbol;
  static final SimpleSymbol addToFormDoAfterCreationSymbol;
  static final SimpleSymbol addToGlobalVarsSymbol;
  static final SimpleSymbol addToComponentsSymbol;
  static final SimpleSymbol addToEventsSymbol;
  static final SimpleSymbol addToGlobalVarEnvironmentSymbol;
  static final SimpleSymbol isBoundInFormEnvironmentSymbol;
  static final SimpleSymbol lookupInFormEnvironmentSymbol;
  static final SimpleSymbol addToFormEnvironmentSymbol;
  static final SimpleSymbol androidLogFormSymbol;
  static final SimpleSymbol getSimpleNameSymbol;
  /**
   * Component class names kept as strings. Invoke.make in $define builds a component from the
   * Deferred copy, while the plain copy goes to addComponentWithinRepl; both members of each pair
   * hold the same class name.
   */
  static final FString adMob5TypeDeferred;
  static final FString adMob5Type;
  static final FString adMob4TypeDeferred;
  static final FString adMob4Type;
  static final FString adMob3TypeDeferred;
  static final FString adMob3Type;
  static final FString adMob2TypeDeferred;
  static final FString adMob2Type;
  static final FString adMob1TypeDeferred;
  static final SimpleSymbol testModeProperty;
  static final SimpleSymbol adUnitIdProperty;
  static final FString adMob1Type;
  static final FString clockTypeDeferred;
  static final SimpleSymbol clock1Name;
  static final FString clockType;
  static final FString webViewerTypeDeferred;
  static final SimpleSymbol homeUrlProperty;
  static final SimpleSymbol webViewer1Name;
  static final FString webViewerType;
  static final SimpleSymbol clickEvent;
  static final SimpleSymbol cilksClickSymbol;
  static final SimpleSymbol adMob5Name;
  static final SimpleSymbol adMob4Name;
  static final SimpleSymbol adMob3Name;
  static final SimpleSymbol adMob2Name;
  static final SimpleSymbol loadAdMethodName;
  static final SimpleSymbol adMob1Name;
  static final FString buttonTypeDeferred;
  static final IntNum buttonFontSize;
  static final IntNum buttonBackgroundColor;
  static final SimpleSymbol cilksName;
  static final FString buttonType;
  static final FString labelTypeDeferred;
  static final IntNum labelTextColor;
  static final SimpleSymbol textColorProperty;
  static final SimpleSymbol textProperty;
  static final IntNum labelHeight;
  static final IntNum labelFontSize;
  static final SimpleSymbol fontSizeProperty;
  static final SimpleSymbol fontItalicProperty;
  static final SimpleSymbol fontBoldProperty;
  static final IntNum labelBackgroundColor;
  static final SimpleSymbol backgroundColorProperty;
  static final SimpleSymbol label2Name;
  static final FString labelType;
  static final FString horizontalArrangementTypeDeferred;
  static final IntNum fillParent;
  static final SimpleSymbol widthProperty;
  static final SimpleSymbol numberType;
  static final IntNum arrangementHeight;
  static final SimpleSymbol heightProperty;
  static final SimpleSymbol horizontalArrangement2Name;
  static final FString horizontalArrangementType;
  static final SimpleSymbol backPressedEvent;
  static final SimpleSymbol autoBackPressedSymbol;
  static final SimpleSymbol textType;
  /**
   * One-element list holding the text type symbol, which describes the single screen-name argument
   * passed in autoBackPressed.
   */
  static final PairWithPosition textArgTypes;
  static final SimpleSymbol titleVisibleProperty;
  static final SimpleSymbol titleProperty;
  static final SimpleSymbol scrollableProperty;
  static final SimpleSymbol backgroundImageProperty;
  static final SimpleSymbol appNameProperty;
  static final SimpleSymbol booleanType;
  static final SimpleSymbol actionBarProperty;
  static final SimpleSymbol theNullValueSymbol;
  static final SimpleSymbol getMessageSymbol;
  static final SimpleSymbol formSymbol;

  /**
   * Maps symbols to the form itself, to each created component and to each event handler. It is
   * created in run, so lookups made before run fall back to their default.
   */
  public Environment formEnvironment;
  /**
   * Holds the global variable values computed from the thunks queued in globalVarsToCreate.
   */
  public Environment globalVarEnvironment;

  public Boolean debugForm;

  /* Generated Component Object Definitions */
  public ThunkableAdMobInterstitial AdMob_Interstitial1;
  public ThunkableAdMobInterstitial AdMob_Interstitial2;
  public ThunkableAdMobInterstitial AdMob_Interstitial3;
  public ThunkableAdMobInterstitial AdMob_Interstitial4;
  public ThunkableAdMobInterstitial AdMob_Interstitial5;
  public Clock Clock1;
  public WebViewer Web_Viewer1;
  public Button cilks;
  public HorizontalArrangement Horizontal_Arrangement2;
  public Label Label2;

  public Symbol formNameSymbolValue;

  /**
   * Work lists filled by the add-to methods during run. Each add conses onto the front, so every
   * list holds its newest entry first until $define reverses the ones whose order matters.
   */
  public LList eventsToRegister;
  public LList componentsToCreate;
  public LList globalVarsToCreate;
  public LList formDoAfterCreation;

  /**
   * Procedure objects for the form's own methods. The constructor ties each one to an AutoFrame
   * selector so the runtime can call it as a Scheme procedure.
   */
  public final ModuleMethod getSimpleNameMethod;
  public final ModuleMethod onCreateMethod;
  public final ModuleMethod androidLogFormMethod;
  public final ModuleMethod addToFormEnvironmentMethod;
  public final ModuleMethod lookupInFormEnvironmentMethod;
  public final ModuleMethod isBoundInFormEnvironmentMethod;
  public final ModuleMethod addToGlobalVarEnvironmentMethod;
  public final ModuleMethod addToEventsMethod;
  public final ModuleMethod addToComponentsMethod;
  public final ModuleMethod addToGlobalVarsMethod;
  public final ModuleMethod addToFormDoAfterCreationMethod;
  public final ModuleMethod sendErrorMethod;
  public final ModuleMethod processExceptionMethod;
  public final ModuleMethod dispatchEventMethod;
  public final ModuleMethod dispatchGenericEventMethod;
  public final ModuleMethod lookupHandlerMethod;
  public final ModuleMethod defineMethod;
  public final ModuleMethod autoBackPressedMethod;
  public final ModuleMethod cilksClickMethod;

  static {
    try {
      // readResolve hands back the shared symbol with this name, so these constants match the
      // symbols the runtime creates from the same strings.
      lookupHandlerSymbol = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      dispatchGenericEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchGenericEvent").readResolve();
      dispatchEventSymbol = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      sendErrorSymbol = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      addToFormDoAfterCreationSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      addToGlobalVarsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      addToComponentsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      addToEventsSymbol = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      addToGlobalVarEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      isBoundInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      lookupInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      addToFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      androidLogFormSymbol = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      getSimpleNameSymbol = (SimpleSymbol) new SimpleSymbol("get-simple-name").readResolve();
      adMob5TypeDeferred = new FString("com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
      adMob5Type = new FString("com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
      adMob4TypeDeferred = new FString("com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
      adMob4Type = new FString("com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
      adMob3TypeDeferred = new FString("com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
      adMob3Type = new FString("com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
      adMob2TypeDeferred = new FString("com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
      adMob2Type = new FString("com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
      adMob1TypeDeferred = new FString("com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
      testModeProperty = (SimpleSymbol) new SimpleSymbol("TestMode").readResolve();
      adUnitIdProperty = (SimpleSymbol) new SimpleSymbol("AdUnitID").readResolve();
      adMob1Type = new FString("com.google.appinventor.components.runtime.ThunkableAdMobInterstitial");
      clockTypeDeferred = new FString("com.google.appinventor.components.runtime.Clock");
      clock1Name = (SimpleSymbol) new SimpleSymbol("Clock1").readResolve();
      clockType = new FString("com.google.appinventor.components.runtime.Clock");
      webViewerTypeDeferred = new FString("com.google.appinventor.components.runtime.WebViewer");
      homeUrlProperty = (SimpleSymbol) new SimpleSymbol("HomeUrl").readResolve();
      webViewer1Name = (SimpleSymbol) new SimpleSymbol("Web_Viewer1").readResolve();
      webViewerType = new FString("com.google.appinventor.components.runtime.WebViewer");
      clickEvent = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
      cilksClickSymbol = (SimpleSymbol) new SimpleSymbol("cilks$Click").readResolve();
      adMob5Name = (SimpleSymbol) new SimpleSymbol("AdMob_Interstitial5").readResolve();
      adMob4Name = (SimpleSymbol) new SimpleSymbol("AdMob_Interstitial4").readResolve();
      adMob3Name = (SimpleSymbol) new SimpleSymbol("AdMob_Interstitial3").readResolve();
      adMob2Name = (SimpleSymbol) new SimpleSymbol("AdMob_Interstitial2").readResolve();
      loadAdMethodName = (SimpleSymbol) new SimpleSymbol("LoadAd").readResolve();
      adMob1Name = (SimpleSymbol) new SimpleSymbol("AdMob_Interstitial1").readResolve();
      buttonTypeDeferred = new FString("com.google.appinventor.components.runtime.Button");
      buttonFontSize = IntNum.make(18);
      // Colors are unsigned 32-bit values, so they are built from two words
      int[] buttonColorWords = new int[2];
      buttonColorWords[0] = -1499549;
      // The high word stays zero, so the negative low word becomes a non-negative value below 2^32
      // rather than a negative number.
      buttonBackgroundColor = IntNum.make(buttonColorWords);
      cilksName = (SimpleSymbol) new SimpleSymbol("cilks").readResolve();
      buttonType = new FString("com.google.appinventor.components.runtime.Button");
      labelTypeDeferred = new FString("com.google.appinventor.components.runtime.Label");
      int[] textColorWords = new int[2];
      textColorWords[0] = -1;
      labelTextColor = IntNum.make(textColorWords);
      textColorProperty = (SimpleSymbol) new SimpleSymbol("TextColor").readResolve();
      textProperty = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
      labelHeight = IntNum.make(-1014);
      labelFontSize = IntNum.make(30);
      fontSizeProperty = (SimpleSymbol) new SimpleSymbol("FontSize").readResolve();
      fontItalicProperty = (SimpleSymbol) new SimpleSymbol("FontItalic").readResolve();
      fontBoldProperty = (SimpleSymbol) new SimpleSymbol("FontBold").readResolve();
      int[] labelColorWords = new int[2];
      labelColorWords[0] = -11751600;
      labelBackgroundColor = IntNum.make(labelColorWords);
      backgroundColorProperty = (SimpleSymbol) new SimpleSymbol("BackgroundColor").readResolve();
      label2Name = (SimpleSymbol) new SimpleSymbol("Label2").readResolve();
      labelType = new FString("com.google.appinventor.components.runtime.Label");
      horizontalArrangementTypeDeferred = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      fillParent = IntNum.make(-2);
      widthProperty = (SimpleSymbol) new SimpleSymbol("Width").readResolve();
      numberType = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      arrangementHeight = IntNum.make(-1002);
      heightProperty = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
      horizontalArrangement2Name = (SimpleSymbol) new SimpleSymbol("Horizontal_Arrangement2").readResolve();
      horizontalArrangementType = new FString("com.google.appinventor.components.runtime.HorizontalArrangement");
      backPressedEvent = (SimpleSymbol) new SimpleSymbol("BackPressed").readResolve();
      autoBackPressedSymbol = (SimpleSymbol) new SimpleSymbol("AUTO$BackPressed").readResolve();
      textType = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      textArgTypes = PairWithPosition.make(textType, LList.Empty,
          "/tmp/1572288238543_0.7912259113571415-0/youngandroidproject/../src/com/exampleuser/Northwind/AUTO.yail",
          77902);
      titleVisibleProperty = (SimpleSymbol) new SimpleSymbol("TitleVisible").readResolve();
      titleProperty = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      scrollableProperty = (SimpleSymbol) new SimpleSymbol("Scrollable").readResolve();
      backgroundImageProperty = (SimpleSymbol) new SimpleSymbol("BackgroundImage").readResolve();
      appNameProperty = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      booleanType = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      actionBarProperty = (SimpleSymbol) new SimpleSymbol("ActionBar").readResolve();
      theNullValueSymbol = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      getMessageSymbol = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      formSymbol = (SimpleSymbol) new SimpleSymbol("AUTO").readResolve();
    } catch (Throwable throwable) {
      // Any failure while building the constants leaves the static initializer through rethrow as
      // an unchecked throw, so class loading fails instead of leaving final fields unset.
      throw rethrow(throwable);
    }
  }

  /**
   * dispatchGenericEvent uses this to build generic handler names; a Button component yields
   * "Button".
   */
  public String getSimpleName(Object component) {
    return component.getClass().getSimpleName();
  }

  @Override
  public void onCreate(Bundle icicle) {
    // This runs before super.onCreate, so the classic-mode flag is already set when the base
    // form's creation runs.
    AppInventorCompatActivity.setClassicModeFromYail(true);
    super.onCreate(icicle);
  }

  public void androidLogForm (Object message) {
  }

  /**
   * Environment.put replaces any earlier binding for the same symbol, so adding a component or
   * handler name a second time overwrites the first value.
   */
  public void addToFormEnvironment(final Symbol name, Object value) {
    androidLogForm(Format.formatToString(0,
      "Adding ~A to env ~A with value ~A", name, formEnvironment, value));
    formEnvironment.put(name, value);
  }

  /**
   * Returns defaultValue when run has not yet created the environment or when the symbol is
   * unbound. A symbol bound to a value equal to the default cannot be told apart from an unbound
   * one.
   */
  public Object lookupInFormEnvironment(final Symbol name, Object defaultValue) {
    Object result = null;

    if (formEnvironment != null) {
      if (formEnvironment.isBound(name)) {
        result = formEnvironment.get(name);
      }
      else {
        result = defaultValue;
      }
    }
    else {
      result = defaultValue;
    }
    return result;
  }

  /**
   * Uses Boolean.FALSE as the not-found marker, which is why callers such as dispatchGenericEvent
   * test the result against Boolean.FALSE.
   */
  public Object lookupInFormEnvironment(final Symbol name) {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  /**
   * Unlike lookupInFormEnvironment, this has no fallback, so formEnvironment must already exist.
   * dispatchEvent relies on it to decide whether a name belongs to this form.
   */
  public boolean isBoundInFormEnvironment(final Symbol name) {
    return formEnvironment.isBound(name);
  }

  /**
   * Puts replace earlier values here as they do in the form environment. $define calls this once
   * per queued global variable, passing the value its thunk computed.
   */
  public void addToGlobalVarEnvironment(final Symbol name, Object value) {
    androidLogForm(Format.formatToString(0,
      "Adding ~A to env ~A with value ~A", name, globalVarEnvironment, value));
    globalVarEnvironment.put(name, value);
  }

  /**
   * Stores a pair of component name and event name, which $define reads back with car and cdr.
   * $define does not reverse this list, so the events added last in run are delegated first.
   */
  public void addToEvents (Object component_name, Object event_name) {
    eventsToRegister = lists.cons(
      lists.cons(component_name, event_name),
      eventsToRegister);
  }

  /**
   * The descriptor layout is fixed as container, type, name, init thunk. $define reads the parts
   * with car, cadr, caddr and cadddr, so changing the order here breaks creation. The init thunk
   * may be Boolean.FALSE to mean none.
   */
  public void addToComponents (Object component_container_name,
                               Object component_type,
                               Object component_name,
                               Object init_thunk) {
    componentsToCreate = lists.cons(
      LList.list4(component_container_name, component_type, component_name, init_thunk),
      componentsToCreate);
  }

  /**
   * Stores a two-element list of variable symbol and value thunk. $define reverses the list and
   * calls each thunk with no arguments.
   */
  public void addToGlobalVars (Object var, Object val_thunk) {
    globalVarsToCreate = lists.cons(
      LList.list2(var, val_thunk),
      globalVarsToCreate);
  }

  /**
   * run adds a Promise here. $define reverses the list and forces each entry in the order it was
   * added.
   */
  public void addToFormDoAfterCreation (Object thunk) {
    formDoAfterCreation = lists.cons(thunk, formDoAfterCreation);
  }

  /**
   * A null error is passed on as null; any other value is sent as its toString text.
   */
  public void sendError (Object error) {
    RetValManager.sendError(error == null ? null : error.toString());
  }

  /**
   * The message comes from calling the exception's getMessage through a Kawa named-part lookup.
   * The alert title is the error type for a YailRuntimeError and "Runtime Error" for anything
   * else. Anything thrown while building the alert is rethrown unchecked.
   */
  public void processException (final Object ex) {
    try {
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, getMessageSymbol));
      String title = (ex instanceof YailRuntimeError) ? ((YailRuntimeError)ex).getErrorType() : "Runtime Error";
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), title, "End Application");
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Returns true only when the component is the very object bound under componentName and its
   * handler ran without throwing. Any caught failure is reported and leaves the result false.
   */
  @Override
  public boolean dispatchEvent (final Component component, final String componentName, final String eventName,
      final Object[] args) {
    boolean result = false;
    final SimpleSymbol symbol = misc.string$To$Symbol(componentName);
    // A name this form never bound is dropped from event delegation for this event, and the event
    // counts as unhandled.
    if (isBoundInFormEnvironment(symbol)) {
      // Identity check: the bound object must be the exact component that raised the event. A
      // different object bound under the same name yields false without running a handler.
      if (lookupInFormEnvironment(symbol) == component) {
        // Handlers are bound in run under full event names. For example, the cilks Click handler
        // lives under the symbol cilks$Click, which lookupHandler must rebuild from "cilks" and
        // "Click".
        Object handler = lookupHandler(componentName, eventName);
        try {
          // The event arguments are turned into a Scheme list starting at index 0 and spread as
          // the handler's parameters.
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          result = true;
        } catch (PermissionException pe) {
          pe.printStackTrace();
          // isForm is true only for the form itself. A permission error raised while the form
          // handles PermissionNeeded goes to processException; every other permission error goes
          // to PermissionDenied.
          boolean isForm = component == this;
          if (!(isForm && IsEqual.apply(eventName, "PermissionNeeded"))) {
            PermissionDenied(component, eventName, pe.getPermissionNeeded());
          } else {
            this.processException(pe);
          }
        } catch (Throwable throwable) {
          androidLogForm(throwable.getMessage());
          throwable.printStackTrace();
          this.processException(throwable);
        }
      } else {
        result = false;
      }
    } else {
      EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
      result = false;
    }
    return result;
  }

  /**
   * Generic handlers are looked up by class name rather than component name, so a Button raising
   * Click is looked up as any$Button$Click. The handler receives the component, then the
   * notAlreadyHandled flag as a Boolean, then the event arguments.
   */
  @Override
  public void dispatchGenericEvent (final Component component, final String eventName,
      final boolean notAlreadyHandled, final Object[] args) {
    SimpleSymbol symbol = misc.string$To$Symbol(strings.stringAppend("any$",this.getSimpleName(component), "$", eventName));
    Object handler = lookupInFormEnvironment(symbol);
    // Boolean.FALSE is the not-found default of the one-argument lookup, so an unbound generic
    // handler is skipped without error.
    if (handler != Boolean.FALSE) {
      try {
        Scheme.apply.apply2(handler, lists.cons(component, lists.cons((notAlreadyHandled ? Boolean.TRUE : Boolean.FALSE), LList.makeList(args, 0))));
      } catch (PermissionException pe) {
        pe.printStackTrace();
        boolean isForm = component == this;
        if (!(isForm && IsEqual.apply(eventName, "PermissionNeeded"))) {
          PermissionDenied(component, eventName, pe.getPermissionNeeded());
        } else {
          this.processException(pe);
        }
      } catch (Throwable throwable) {
        androidLogForm(throwable.getMessage());
        throwable.printStackTrace();
        this.processException(throwable);
      }
    }
  }

  /**
   * Null names are passed on as null. The result is the bound handler, or Boolean.FALSE when none
   * is bound.
   */
  public Object lookupHandler (Object componentName, Object eventName) {
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString())));
  }

  /**
   * Runs startup. run queues the declarations, then the queues are replayed in a fixed order:
   * events, after-creation promises, component construction, global variables, init thunks,
   * callInitialize. Init thunks and callInitialize reach components through the bindings and
   * fields set during construction.
   */
  @Override
  public void $define() {
    try {
      // Makes Scheme the current Kawa language before run executes the form's declarations.
      Language.setDefaults(Scheme.getInstance());
      try {
        run();
      } catch (Exception exception) {
        // A failure in run is reported through processException, and startup continues with
        // whatever was queued before the failure.
        androidLogForm(exception.getMessage());
        processException(exception);
      }
      // The form is bound under its own symbol before the component loop, because each
      // descriptor's container is the form symbol and is resolved through this binding.
      AUTO = this;
      addToFormEnvironment(formSymbol, this);
      // Events are read newest first, so with the declarations in run, cilks Click is registered
      // before AUTO BackPressed.
      for (Object events = eventsToRegister; events != LList.Empty; events = ((Pair) events).getCdr()) {
        Object eventInfo = ((Pair) events).getCar();
        Object componentName = lists.car.apply1(eventInfo);
        Object eventName = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this, componentName == null ? null : componentName.toString(),
            eventName == null ? null : eventName.toString());
      }
      try {
        // Reversing undoes the front-consing, so components are built in declaration order and a
        // container declared earlier is bound before its children.
        LList components = lists.reverse(componentsToCreate);
        // This is queued after run's own global variables. After the reverse below it is evaluated
        // last, binding *the-null-value* to the null that nullValueThunk returns.
        addToGlobalVars(theNullValueSymbol, nullValueThunk);
        // These promises are forced before any component exists; here that applies the form's own
        // properties from formPropertiesInit.
        for (Object thunks = lists.reverse(formDoAfterCreation); thunks != LList.Empty; thunks = ((Pair) thunks).getCdr()) {
          misc.force(((Pair) thunks).getCar());
        }
        // Create every component and bind it to its field and to the form environment
        for (Object descriptors = components; descriptors != LList.Empty; descriptors = ((Pair) descriptors).getCdr()) {
          Object componentInfo = ((Pair) descriptors).getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);
          // The container symbol is resolved through the form environment. For every descriptor
          // queued in run it is the form symbol, which yields this; an unbound container would
          // pass Boolean.FALSE as the constructor argument.
          Object componentContainer = lookupInFormEnvironment((Symbol) lists.car.apply1(componentInfo));
          // Invoke.make constructs the named class with the container as its single constructor
          // argument.
          Object componentObject = Invoke.make.apply2(componentType, componentContainer);
          // The descriptor's name must equal a public field. For example, Label2 fills the Label2
          // field, which run had set to null.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          addToFormEnvironment((Symbol) componentName, componentObject);
        }
        for (Object varValPairs = lists.reverse(globalVarsToCreate); varValPairs != LList.Empty; varValPairs = ((Pair) varValPairs).getCdr()) {
          Object varVal = ((Pair) varValPairs).getCar();
          Object var = lists.car.apply1(varVal);
          Object valThunk = lists.cadr.apply1(varVal);
          // Each value thunk is called with no arguments, and its result is stored under the
          // variable's symbol in the global-variable environment.
          addToGlobalVarEnvironment((Symbol) var, Scheme.applyToArgs.apply1(valThunk));
        }
        for (Object descriptors = components; descriptors != LList.Empty; descriptors = ((Pair) descriptors).getCdr()) {
          Object componentInfo = ((Pair) descriptors).getCar();
          Object initThunk = lists.cadddr.apply1(componentInfo);
          // A Boolean.FALSE thunk means no property setup; Clock1 is queued that way and is
          // skipped here.
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }
        // callInitialize runs only after every init thunk has finished, going over the components
        // again in declaration order.
        for (Object descriptors = components; descriptors != LList.Empty; descriptors = ((Pair) descriptors).getCdr()) {
          Object componentInfo = ((Pair) descriptors).getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          callInitialize(SlotGet.field.apply2(this, componentName));
        }
      } catch (YailRuntimeError exception) {
        processException(exception);
      }
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Value thunk for *the-null-value*, dispatched as selector 18.
   */
  static Object nullValue() {
    return null;
  }

  /**
   * Handler bound under AUTO$BackPressed. It marks this form as current, then calls the runtime's
   * open-another-screen primitive with the single text argument "Screen1", whose type is given by
   * textArgTypes.
   */
  public Object autoBackPressed() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Screen1"), textArgTypes,
        "open another screen");
  }

  /**
   * Sets the arrangement's height and width by component symbol and returns the last setter's
   * result. The Deferred twin below has the same body, so any change must be made to both.
   */
  static Object horizontalArrangement2Init() throws Throwable {
    runtime.setAndCoerceProperty$Ex(horizontalArrangement2Name, heightProperty, arrangementHeight, numberType);
    return runtime.setAndCoerceProperty$Ex(horizontalArrangement2Name, widthProperty, fillParent, numberType);
  }

  static Object horizontalArrangement2InitDeferred() throws Throwable {
    runtime.setAndCoerceProperty$Ex(horizontalArrangement2Name, heightProperty, arrangementHeight, numberType);
    return runtime.setAndCoerceProperty$Ex(horizontalArrangement2Name, widthProperty, fillParent, numberType);
  }

  /**
   * Applies eight label properties in order, each with a type symbol (number, boolean or text)
   * that the setter coerces to. The return value is the width setter's result.
   */
  static Object label2Init() throws Throwable {
    runtime.setAndCoerceProperty$Ex(label2Name, backgroundColorProperty, labelBackgroundColor, numberType);
    runtime.setAndCoerceProperty$Ex(label2Name, fontBoldProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(label2Name, fontItalicProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(label2Name, fontSizeProperty, labelFontSize, numberType);
    runtime.setAndCoerceProperty$Ex(label2Name, heightProperty, labelHeight, numberType);
    runtime.setAndCoerceProperty$Ex(label2Name, textProperty, "Northwind Company", textType);
    runtime.setAndCoerceProperty$Ex(label2Name, textColorProperty, labelTextColor, numberType);
    return runtime.setAndCoerceProperty$Ex(label2Name, widthProperty, fillParent, numberType);
  }

  static Object label2InitDeferred() throws Throwable {
    runtime.setAndCoerceProperty$Ex(label2Name, backgroundColorProperty, labelBackgroundColor, numberType);
    runtime.setAndCoerceProperty$Ex(label2Name, fontBoldProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(label2Name, fontItalicProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(label2Name, fontSizeProperty, labelFontSize, numberType);
    runtime.setAndCoerceProperty$Ex(label2Name, heightProperty, labelHeight, numberType);
    runtime.setAndCoerceProperty$Ex(label2Name, textProperty, "Northwind Company", textType);
    runtime.setAndCoerceProperty$Ex(label2Name, textColorProperty, labelTextColor, numberType);
    return runtime.setAndCoerceProperty$Ex(label2Name, widthProperty, fillParent, numberType);
  }

  /**
   * Button setup: the same fillParent constant is used for both height and width, together with
   * bold text and the background colour built in the static initializer.
   */
  static Object cilksInit() throws Throwable {
    runtime.setAndCoerceProperty$Ex(cilksName, backgroundColorProperty, buttonBackgroundColor, numberType);
    runtime.setAndCoerceProperty$Ex(cilksName, fontBoldProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(cilksName, fontSizeProperty, buttonFontSize, numberType);
    runtime.setAndCoerceProperty$Ex(cilksName, heightProperty, fillParent, numberType);
    runtime.setAndCoerceProperty$Ex(cilksName, textProperty, "Northwind Ads", textType);
    return runtime.setAndCoerceProperty$Ex(cilksName, widthProperty, fillParent, numberType);
  }

  static Object cilksInitDeferred() throws Throwable {
    runtime.setAndCoerceProperty$Ex(cilksName, backgroundColorProperty, buttonBackgroundColor, numberType);
    runtime.setAndCoerceProperty$Ex(cilksName, fontBoldProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(cilksName, fontSizeProperty, buttonFontSize, numberType);
    runtime.setAndCoerceProperty$Ex(cilksName, heightProperty, fillParent, numberType);
    runtime.setAndCoerceProperty$Ex(cilksName, textProperty, "Northwind Ads", textType);
    return runtime.setAndCoerceProperty$Ex(cilksName, widthProperty, fillParent, numberType);
  }

  /**
   * Handler bound under cilks$Click. It marks this form as current, then calls LoadAd with no
   * arguments on each of the five interstitial components in order 1 to 5, returning the fifth
   * call's result. A throw from any call stops the remaining loads and propagates to
   * dispatchEvent.
   */
  public Object cilksClick() throws Throwable {
    runtime.setThisForm();
    runtime.callComponentMethod(adMob1Name, loadAdMethodName, LList.Empty, LList.Empty);
    runtime.callComponentMethod(adMob2Name, loadAdMethodName, LList.Empty, LList.Empty);
    runtime.callComponentMethod(adMob3Name, loadAdMethodName, LList.Empty, LList.Empty);
    runtime.callComponentMethod(adMob4Name, loadAdMethodName, LList.Empty, LList.Empty);
    return runtime.callComponentMethod(adMob5Name, loadAdMethodName, LList.Empty, LList.Empty);
  }

  /**
   * Sets only the viewer's home URL property; the Deferred twin below is identical.
   */
  static Object webViewer1Init() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(webViewer1Name, homeUrlProperty, "https://northwind.example/", textType);
  }

  static Object webViewer1InitDeferred() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(webViewer1Name, homeUrlProperty, "https://northwind.example/", textType);
  }

  /**
   * Each interstitial gets an ad unit ID and TestMode false; components 2 to 5 repeat this with
   * their own symbols.
   */
  static Object adMob1Init() throws Throwable {
    runtime.setAndCoerceProperty$Ex(adMob1Name, adUnitIdProperty, "YOUR_AD_UNIT_ID", textType);
    return runtime.setAndCoerceProperty$Ex(adMob1Name, testModeProperty, Boolean.FALSE, booleanType);
  }

  static Object adMob1InitDeferred() throws Throwable {
    runtime.setAndCoerceProperty$Ex(adMob1Name, adUnitIdProperty, "YOUR_AD_UNIT_ID", textType);
    return runtime.setAndCoerceProperty$Ex(adMob1Name, testModeProperty, Boolean.FALSE, booleanType);
  }

  static Object adMob2Init() throws Throwable {
    runtime.setAndCoerceProperty$Ex(adMob2Name, adUnitIdProperty, "YOUR_AD_UNIT_ID", textType);
    return runtime.setAndCoerceProperty$Ex(adMob2Name, testModeProperty, Boolean.FALSE, booleanType);
  }

  static Object adMob2InitDeferred() throws Throwable {
    runtime.setAndCoerceProperty$Ex(adMob2Name, adUnitIdProperty, "YOUR_AD_UNIT_ID", textType);
    return runtime.setAndCoerceProperty$Ex(adMob2Name, testModeProperty, Boolean.FALSE, booleanType);
  }

  static Object adMob3Init() throws Throwable {
    runtime.setAndCoerceProperty$Ex(adMob3Name, adUnitIdProperty, "YOUR_AD_UNIT_ID", textType);
    return runtime.setAndCoerceProperty$Ex(adMob3Name, testModeProperty, Boolean.FALSE, booleanType);
  }

  static Object adMob3InitDeferred() throws Throwable {
    runtime.setAndCoerceProperty$Ex(adMob3Name, adUnitIdProperty, "YOUR_AD_UNIT_ID", textType);
    return runtime.setAndCoerceProperty$Ex(adMob3Name, testModeProperty, Boolean.FALSE, booleanType);
  }

  static Object adMob4Init() throws Throwable {
    runtime.setAndCoerceProperty$Ex(adMob4Name, adUnitIdProperty, "YOUR_AD_UNIT_ID", textType);
    return runtime.setAndCoerceProperty$Ex(adMob4Name, testModeProperty, Boolean.FALSE, booleanType);
  }

  static Object adMob4InitDeferred() throws Throwable {
    runtime.setAndCoerceProperty$Ex(adMob4Name, adUnitIdProperty, "YOUR_AD_UNIT_ID", textType);
    return runtime.setAndCoerceProperty$Ex(adMob4Name, testModeProperty, Boolean.FALSE, booleanType);
  }

  static Object adMob5Init() throws Throwable {
    runtime.setAndCoerceProperty$Ex(adMob5Name, adUnitIdProperty, "YOUR_AD_UNIT_ID", textType);
    return runtime.setAndCoerceProperty$Ex(adMob5Name, testModeProperty, Boolean.FALSE, booleanType);
  }

  static Object adMob5InitDeferred() throws Throwable {
    runtime.setAndCoerceProperty$Ex(adMob5Name, adUnitIdProperty, "YOUR_AD_UNIT_ID", textType);
    return runtime.setAndCoerceProperty$Ex(adMob5Name, testModeProperty, Boolean.FALSE, booleanType);
  }

  /**
   * Holds the same six form properties that run applies directly in REPL mode, so the two places
   * must be kept in step.
   */
  static Object formPropertiesInit() throws Throwable {
    runtime.setAndCoerceProperty$Ex(formSymbol, actionBarProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(formSymbol, appNameProperty, "impression", textType);
    runtime.setAndCoerceProperty$Ex(formSymbol, backgroundImageProperty, "kj.png", textType);
    runtime.setAndCoerceProperty$Ex(formSymbol, scrollableProperty, Boolean.TRUE, booleanType);
    runtime.setAndCoerceProperty$Ex(formSymbol, titleProperty, "AUTO", textType);
    return runtime.setAndCoerceProperty$Ex(formSymbol, titleVisibleProperty, Boolean.FALSE, booleanType);
  }

  /**
   * Joins symbol names into one symbol; for example, symbols a and bc give abc. The names are
   * collected in reverse by consing, then reverseInPlace restores argument order before
   * string-append. Any argument that is not a Symbol fails the cast.
   */
  public static SimpleSymbol symbolAppend(Object[] argsArray) throws Throwable {
    LList args = LList.makeList(argsArray, 0);
    Object acc = LList.Empty;
    Object rest = args;
    while (rest != LList.Empty) {
      Pair pair = (Pair)rest;

      rest = pair.getCdr();
      Symbol sym = (Symbol)pair.getCar();
      acc = Pair.make(misc.symbol$To$String(sym), acc);
    }
    return misc.string$To$Symbol((CharSequence)Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(acc)));
  }

  /**
   * Declares the screen. The environments and the four work lists are reset before any add call,
   * because those calls cons onto the lists and put into formEnvironment. Each declaration then
   * checks the REPL flag: when it is set, the declaration acts on the runtime now and writes its
   * result to $result; otherwise it queues work for $define.
   */
  public final void run(final CallContext $ctx) throws Throwable {
    final Consumer $result = $ctx.consumer;
    runtime.$instance.run();
    this.debugForm = Boolean.FALSE;
    // The environment names derive from the form symbol: "AUTO" and "AUTO-global-vars".
    this.formEnvironment = Environment.make(misc.symbol$To$String(formSymbol));
    FString globalVarsName = strings.stringAppend(misc.symbol$To$String(formSymbol), "-global-vars");
    this.globalVarEnvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    AUTO = null;
    this.formNameSymbolValue = formSymbol;
    this.eventsToRegister = LList.Empty;
    this.componentsToCreate = LList.Empty;
    this.globalVarsToCreate = LList.Empty;
    this.formDoAfterCreation = LList.Empty;
    runtime.$instance.run();
    // In REPL mode the form properties are set immediately; otherwise the same values are deferred
    // through formPropertiesInit wrapped in a Promise.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(formSymbol, actionBarProperty, Boolean.TRUE, booleanType);
      runtime.setAndCoerceProperty$Ex(formSymbol, appNameProperty, "impression", textType);
      runtime.setAndCoerceProperty$Ex(formSymbol, backgroundImageProperty, "kj.png", textType);
      runtime.setAndCoerceProperty$Ex(formSymbol, scrollableProperty, Boolean.TRUE, booleanType);
      runtime.setAndCoerceProperty$Ex(formSymbol, titleProperty, "AUTO", textType);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(formSymbol, titleVisibleProperty, Boolean.FALSE, booleanType), $result);
    }
    else {
      this.addToFormDoAfterCreation(new Promise(formPropertiesInitThunk));
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // The handler is bound under AUTO$BackPressed in whichever environment is current, which is
      // where dispatchEvent's lookupHandler looks for it.
      runtime.addToCurrentFormEnvironment(autoBackPressedSymbol, this.autoBackPressedMethod);
    }
    else {
      this.addToFormEnvironment(autoBackPressedSymbol, this.autoBackPressedMethod);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // In REPL mode the event is registered now against the runtime's current form; otherwise it
      // is queued for the registration loop in $define.
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "AUTO", "BackPressed");
    }
    else {
      this.addToEvents(formSymbol, backPressedEvent);
    }
    // Each component field is cleared before its declaration, and $define later assigns the
    // created object to it by name.
    this.Horizontal_Arrangement2 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formSymbol, horizontalArrangementType, horizontalArrangement2Name, horizontalArrangement2InitThunk), $result);
    }
    else {
      this.addToComponents(formSymbol, horizontalArrangementTypeDeferred, horizontalArrangement2Name, horizontalArrangement2InitDeferredThunk);
    }
    this.Label2 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formSymbol, labelType, label2Name, label2InitThunk), $result);
    }
    else {
      this.addToComponents(formSymbol, labelTypeDeferred, label2Name, label2InitDeferredThunk);
    }
    this.cilks = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formSymbol, buttonType, cilksName, cilksInitThunk), $result);
    }
    else {
      this.addToComponents(formSymbol, buttonTypeDeferred, cilksName, cilksInitDeferredThunk);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(cilksClickSymbol, this.cilksClickMethod);
    }
    else {
      this.addToFormEnvironment(cilksClickSymbol, this.cilksClickMethod);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "cilks", "Click");
    }
    else {
      this.addToEvents(cilksName, clickEvent);
    }
    this.Web_Viewer1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formSymbol, webViewerType, webViewer1Name, webViewer1InitThunk), $result);
    }
    else {
      this.addToComponents(formSymbol, webViewerTypeDeferred, webViewer1Name, webViewer1InitDeferredThunk);
    }
    this.Clock1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // Clock1 is declared with Boolean.FALSE as its init thunk, so the init loop in $define skips
      // it.
      Values.writeValues(runtime.addComponentWithinRepl(formSymbol, clockType, clock1Name, Boolean.FALSE), $result);
    }
    else {
      this.addToComponents(formSymbol, clockTypeDeferred, clock1Name, Boolean.FALSE);
    }
    this.AdMob_Interstitial1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formSymbol, adMob1Type, adMob1Name, adMob1InitThunk), $result);
    }
    else {
      this.addToComponents(formSymbol, adMob1TypeDeferred, adMob1Name, adMob1InitDeferredThunk);
    }
    this.AdMob_Interstitial2 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formSymbol, adMob2Type, adMob2Name, adMob2InitThunk), $result);
    }
    else {
      this.addToComponents(formSymbol, adMob2TypeDeferred, adMob2Name, adMob2InitDeferredThunk);
    }
    this.AdMob_Interstitial3 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formSymbol, adMob3Type, adMob3Name, adMob3InitThunk), $result);
    }
    else {
      this.addToComponents(formSymbol, adMob3TypeDeferred, adMob3Name, adMob3InitDeferredThunk);
    }
    this.AdMob_Interstitial4 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formSymbol, adMob4Type, adMob4Name, adMob4InitThunk), $result);
    }
    else {
      this.addToComponents(formSymbol, adMob4TypeDeferred, adMob4Name, adMob4InitDeferredThunk);
    }
    this.AdMob_Interstitial5 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(formSymbol, adMob5Type, adMob5Name, adMob5InitThunk), $result);
    }
    else {
      this.addToComponents(formSymbol, adMob5TypeDeferred, adMob5Name, adMob5InitDeferredThunk);
    }
    // Runtime initialization comes only after every declaration has been applied or queued.
    runtime.initRuntime();
  }

  /**
   * Creates the AutoFrame that executes all ModuleMethods and points it back at this form. Each
   * ModuleMethod's selector number must match the AutoFrame case that handles it; for example, 28
   * runs cilksClick and 21 runs autoBackPressed.
   */
  public AUTO() {
    ModuleInfo.register(this);
    final AutoFrame $instance = new AutoFrame();
    $instance.form = this;
    this.getSimpleNameMethod = new ModuleMethod($instance, 1, getSimpleNameSymbol, 4097);
    this.onCreateMethod = new ModuleMethod($instance, 2, "onCreate", 4097);
    this.androidLogFormMethod = new ModuleMethod($instance, 3, androidLogFormSymbol, 4097);
    this.addToFormEnvironmentMethod = new ModuleMethod($instance, 4, addToFormEnvironmentSymbol, 8194);
    this.lookupInFormEnvironmentMethod = new ModuleMethod($instance, 5, lookupInFormEnvironmentSymbol, 8193);
    this.isBoundInFormEnvironmentMethod = new ModuleMethod($instance, 7, isBoundInFormEnvironmentSymbol, 4097);
    this.addToGlobalVarEnvironmentMethod = new ModuleMethod($instance, 8, addToGlobalVarEnvironmentSymbol, 8194);
    this.addToEventsMethod = new ModuleMethod($instance, 9, addToEventsSymbol, 8194);
    this.addToComponentsMethod = new ModuleMethod($instance, 10, addToComponentsSymbol, 16388);
    this.addToGlobalVarsMethod = new ModuleMethod($instance, 11, addToGlobalVarsSymbol, 8194);
    this.addToFormDoAfterCreationMethod = new ModuleMethod($instance, 12, addToFormDoAfterCreationSymbol, 4097);
    this.sendErrorMethod = new ModuleMethod($instance, 13, sendErrorSymbol, 4097);
    this.processExceptionMethod = new ModuleMethod($instance, 14, "process-exception", 4097);
    this.dispatchEventMethod = new ModuleMethod($instance, 15, dispatchEventSymbol, 16388);
    this.dispatchGenericEventMethod = new ModuleMethod($instance, 16, dispatchGenericEventSymbol, 16388);
    this.lookupHandlerMethod = new ModuleMethod($instance, 17, lookupHandlerSymbol, 8194);
    // Selector 18 is the value thunk for *the-null-value*, which $define queues as a global
    // variable.
    ModuleMethod moduleMethod = new ModuleMethod($instance, 18, null, 0);
    moduleMethod.setProperty("source-location", "/tmp/runtime4796565765408805544.scm:622");
    nullValueThunk = moduleMethod;
    this.defineMethod = new ModuleMethod($instance, 19, "$define", 0);
    // Selectors 20 to 40 are zero-argument thunks. AutoFrame.match0 accepts them without checks,
    // and apply0 maps each one to its init or handler method.
    formPropertiesInitThunk = new ModuleMethod($instance, 20, null, 0);
    this.autoBackPressedMethod = new ModuleMethod($instance, 21, autoBackPressedSymbol, 0);
    horizontalArrangement2InitThunk = new ModuleMethod($instance, 22, null, 0);
    horizontalArrangement2InitDeferredThunk = new ModuleMethod($instance, 23, null, 0);
    label2InitThunk = new ModuleMethod($instance, 24, null, 0);
    label2InitDeferredThunk = new ModuleMethod($instance, 25, null, 0);
    cilksInitThunk = new ModuleMethod($instance, 26, null, 0);
    cilksInitDeferredThunk = new ModuleMethod($instance, 27, null, 0);
    this.cilksClickMethod = new ModuleMethod($instance, 28, cilksClickSymbol, 0);
    webViewer1InitThunk = new ModuleMethod($instance, 29, null, 0);
    webViewer1InitDeferredThunk = new ModuleMethod($instance, 30, null, 0);
    adMob1InitThunk = new ModuleMethod($instance, 31, null, 0);
    adMob1InitDeferredThunk = new ModuleMethod($instance, 32, null, 0);
    adMob2InitThunk = new ModuleMethod($instance, 33, null, 0);
    adMob2InitDeferredThunk = new ModuleMethod($instance, 34, null, 0);
    adMob3InitThunk = new ModuleMethod($instance, 35, null, 0);
    adMob3InitDeferredThunk = new ModuleMethod($instance, 36, null, 0);
    adMob4InitThunk = new ModuleMethod($instance, 37, null, 0);
    adMob4InitDeferredThunk = new ModuleMethod($instance, 38, null, 0);
    adMob5InitThunk = new ModuleMethod($instance, 39, null, 0);
    adMob5InitDeferredThunk = new ModuleMethod($instance, 40, null, 0);
  }

  @Override
  public void run() {
    // Output from run(CallContext) is discarded by swapping in VoidConsumer. Afterwards the saved
    // consumer and any caught error are handed to ModuleBody.runCleanup.
    CallContext context = CallContext.getInstance();
    Consumer consumer = context.consumer;
    context.consumer = VoidConsumer.instance;
    Throwable error;
    try {
      run(context);
      error = null;
    } catch (Throwable throwable) {
      error = throwable;
    }
    ModuleBody.runCleanup(context, error, consumer);
  }

  /**
   * Throws any Throwable without declaring it, using an unchecked generic cast. It never returns;
   * the RuntimeException return type lets callers write throw rethrow(t) so the compiler treats
   * that path as ending.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
