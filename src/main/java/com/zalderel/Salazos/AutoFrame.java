/*
 * Executes the form's ModuleMethods. Each method carries a selector number, and the switch
 * statements here map it to a call on the AUTO instance held in form or to a static AUTO method.
 * The matchN methods check argument types, copy the arguments into the CallContext with pc set to
 * the argument count and return 0, or return a negative code when a type check fails; selectors
 * they do not handle go to ModuleBody. The applyN methods then make the call, turning void results
 * into Values.empty and Java booleans into Boolean.TRUE or Boolean.FALSE.
 */
package com.zalderel.Salazos;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

public class AutoFrame extends ModuleBody {
  @Override
  public int match1(final ModuleMethod moduleMethod, final Object o, final CallContext callContext) {
    // Selectors 1, 3, 12 and 13 accept any single argument without a type check.
    switch (moduleMethod.selector) {
      case 1:
      case 3:
      case 12:
      case 13: {
        callContext.value1 = o;
        callContext.proc = moduleMethod;
        callContext.pc = 1;
        return 0;
      }
      case 2:
      case 14: {
        if (o instanceof AUTO) {
          callContext.value1 = o;
          callContext.proc = moduleMethod;
          callContext.pc = 1;
          return 0;
        }
        return -786431;
      }
      case 5:
      case 7: {
        // A non-Symbol is rejected here, before apply1 casts the argument to Symbol.
        if (o instanceof Symbol) {
          callContext.value1 = o;
          callContext.proc = moduleMethod;
          callContext.pc = 1;
          return 0;
        }
        return -786431;
      }
    }
    return super.match1(moduleMethod, o, callContext);
  }

  @Override
  public int match2(final ModuleMethod moduleMethod, final Object o, final Object o2, final CallContext callContext) {
    switch (moduleMethod.selector) {
      case 4:
      case 5:
      case 8: {
        // Selectors 4, 5 and 8 cast their first argument to Symbol in apply2, so anything else is
        // turned away with a negative code.
        if (!(o instanceof Symbol)) {
          return -786431;
        }
        callContext.value1 = o;
        callContext.value2 = o2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      }
      // Event and global-variable appends and handler lookups take any values, including null.
      case 9:
      case 11:
      case 17: {
        callContext.value1 = o;
        callContext.value2 = o2;
        callContext.proc = moduleMethod;
        callContext.pc = 2;
        return 0;
      }
    }
    return super.match2(moduleMethod, o, o2, callContext);
  }

  @Override
  public int match4(final ModuleMethod moduleMethod, final Object o, final Object o2, final Object o3, final Object o4, final CallContext callContext) {
    // Rejection codes step by one with the position of the failing argument: -786431 for the first
    // through -786428 for the fourth.
    switch (moduleMethod.selector) {
      case 15: {
        if (!(o instanceof AUTO)) {
          return -786431;
        }
        callContext.value1 = o;
        if (!(o2 instanceof Component)) {
          return -786430;
        }
        callContext.value2 = o2;
        if (!(o3 instanceof String)) {
          return -786429;
        }
        callContext.value3 = o3;
        if (!(o4 instanceof String)) {
          return -786428;
        }
        callContext.value4 = o4;
        callContext.proc = moduleMethod;
        callContext.pc = 4;
        return 0;
      }
      case 16: {
        if (!(o instanceof AUTO)) {
          return -786431;
        }
        callContext.value1 = o;
        if (!(o2 instanceof Component)) {
          return -786430;
        }
        callContext.value2 = o2;
        if (!(o3 instanceof String)) {
          return -786429;
        }
        callContext.value3 = o3;
        callContext.value4 = o4;
        callContext.proc = moduleMethod;
        callContext.pc = 4;
        return 0;
      }
      // addToComponents takes its four descriptor parts unchecked.
      case 10: {
        callContext.value1 = o;
        callContext.value2 = o2;
        callContext.value3 = o3;
        callContext.value4 = o4;
        callContext.proc = moduleMethod;
        callContext.pc = 4;
        return 0;
      }
    }
    return super.match4(moduleMethod, o, o2, o3, o4, callContext);
  }

  @Override
  public int match0(final ModuleMethod moduleMethod, final CallContext callContext) {
    // Every zero-argument selector, from the null-value thunk to the ad init thunks, matches
    // unconditionally.
    switch (moduleMethod.selector) {
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
      case 26:
      case 27:
      case 28:
      case 29:
      case 30:
      case 31:
      case 32:
      case 33:
      case 34:
      case 35:
      case 36:
      case 37:
      case 38:
      case 39:
      case 40:
      case 18: {
        callContext.proc = moduleMethod;
        callContext.pc = 0;
        return 0;
      }
    }
    return super.match0(moduleMethod, callContext);
  }

  @Override
  public Object apply1(final ModuleMethod moduleMethod, final Object o) throws Throwable {
    // Methods that return nothing come back as Values.empty, so Scheme callers receive no value.
    switch (moduleMethod.selector) {
      case 1: {
        return this.form.getSimpleName(o);
      }
      case 2: {
        this.form.onCreate((Bundle) o);
        return Values.empty;
      }
      case 3: {
        this.form.androidLogForm(o);
        return Values.empty;
      }
      // With one argument, lookupInFormEnvironment uses Boolean.FALSE as its default.
      case 5: {
        return this.form.lookupInFormEnvironment((Symbol) o);
      }
      case 7: {
        return (this.form.isBoundInFormEnvironment((Symbol) o) ? Boolean.TRUE : Boolean.FALSE);
      }
      case 12: {
        this.form.addToFormDoAfterCreation(o);
        return Values.empty;
      }
      case 13: {
        this.form.sendError(o);
        return Values.empty;
      }
      case 14: {
        this.form.processException(o);
        return Values.empty;
      }
      default: {
        return super.apply1(moduleMethod, o);
      }
    }
  }

  @Override
  public Object apply2(final ModuleMethod moduleMethod, final Object o, final Object o2) throws Throwable {
    switch (moduleMethod.selector) {
      // With two arguments, the caller's own default is passed on instead of Boolean.FALSE.
      case 5: {
        return this.form.lookupInFormEnvironment((Symbol) o, o2);
      }
      case 4: {
        this.form.addToFormEnvironment((Symbol) o, o2);
        return Values.empty;
      }
      case 8: {
        this.form.addToGlobalVarEnvironment((Symbol) o, o2);
        return Values.empty;
      }
      case 9: {
        this.form.addToEvents(o, o2);
        return Values.empty;
      }
      case 17: {
        return this.form.lookupHandler(o, o2);
      }
      case 11: {
        this.form.addToGlobalVars(o, o2);
        return Values.empty;
      }
      default: {
        return super.apply2(moduleMethod, o, o2);
      }
    }
  }

  @Override
  public Object apply4(final ModuleMethod moduleMethod, final Object o, final Object o2, final Object o3, final Object o4) throws Throwable {
    switch (moduleMethod.selector) {
      case 15: {
        return (this.form.dispatchEvent((Component) o, (String) o2, (String) o3, (Object[]) o4) ? Boolean.TRUE : Boolean.FALSE);
      }
      case 16: {
        // Scheme truth applies: any value other than Boolean.FALSE counts as true for
        // notAlreadyHandled.
        this.form.dispatchGenericEvent((Component) o, (String) o2, o3 != Boolean.FALSE, (Object[]) o4);
        return Values.empty;
      }
      case 10: {
        this.form.addToComponents(o, o2, o3, o4);
        return Values.empty;
      }
      default: {
        return super.apply4(moduleMethod, o, o2, o3, o4);
      }
    }
  }

  @Override
  public Object apply0(final ModuleMethod moduleMethod) throws Throwable {
    // Instance methods (selectors 19, 21 and 28) go through form; the property init thunks are
    // static AUTO methods and need no instance.
    switch (moduleMethod.selector) {
      case 18: {
        return AUTO.nullValue();
      }
      case 21: {
        return this.form.autoBackPressed();
      }
      case 28: {
        return this.form.cilksClick();
      }
      case 19: {
        this.form.$define();
        return Values.empty;
      }
      case 39: {
        return AUTO.adMob5Init();
      }
      case 40: {
        return AUTO.adMob5InitDeferred();
      }
      case 37: {
        return AUTO.adMob4Init();
      }
      case 38: {
        return AUTO.adMob4InitDeferred();
      }
      case 35: {
        return AUTO.adMob3Init();
      }
      case 36: {
        return AUTO.adMob3InitDeferred();
      }
      case 33: {
        return AUTO.adMob2Init();
      }
      case 34: {
        return AUTO.adMob2InitDeferred();
      }
      case 31: {
        return AUTO.adMob1Init();
      }
      case 32: {
        return AUTO.adMob1InitDeferred();
      }
      case 26: {
        return AUTO.cilksInit();
      }
      case 27: {
        return AUTO.cilksInitDeferred();
      }
      case 24: {
        return AUTO.label2Init();
      }
      case 25: {
        return AUTO.label2InitDeferred();
      }
      case 22: {
        return AUTO.horizontalArrangement2Init();
      }
      case 23: {
        return AUTO.horizontalArrangement2InitDeferred();
      }
      case 20: {
        return AUTO.formPropertiesInit();
      }
      case 29: {
        return AUTO.webViewer1Init();
      }
      case 30: {
        return AUTO.webViewer1InitDeferred();
      }
      default: {
        return super.apply0(moduleMethod);
      }
    }
  }

  /**
   * Set by the AUTO constructor right after it creates this frame; every instance-method case
   * dereferences it.
   */
  AUTO form;
}
