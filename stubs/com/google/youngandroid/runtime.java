// Stand-in for the YAIL runtime (stubs/): what a compiled screen calls to set properties, call
// component methods and primitives, and, in live (REPL) mode, build parts of the current form at once.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.lists.LList;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import kawa.standard.Scheme;

public class runtime implements Runnable {
  public static final runtime $instance = new runtime();

  /** The form whose environment names the components that the calls below act on. */
  public static Object $Stthis$Mnform$St;

  /** True while a live-development session builds the current form. */
  public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;

  public static final Procedure open$Mnanother$Mnscreen = new Procedure() {
    @Override
    public Object applyN(Object[] args) {
      form().switchForm(args[0].toString());
      return Values.empty;
    }
  };

  /** The module's definitions are the static fields above, made when the class loads. */
  @Override
  public void run() {
  }

  /** The screen now being built becomes the current form. */
  public static void initRuntime() {
    setThisForm();
  }

  public static void setThisForm() {
    $Stthis$Mnform$St = Form.getActiveForm();
  }

  public static Object setAndCoerceProperty$Ex(Object componentName, Object propertyName, Object value,
      Object type) throws Throwable {
    return ((Procedure) GetNamedPart.getNamedPart.apply2(lookup(componentName), propertyName))
        .apply1(coerce(value, type));
  }

  public static Object callComponentMethod(Object componentName, Object methodName, Object args, Object types)
      throws Throwable {
    Object method = GetNamedPart.getNamedPart.apply2(lookup(componentName), methodName);
    return Scheme.apply.apply2(method, coerceArgs(args, types));
  }

  /**
   * The name argument is unused in this stub; YAIL's runtime uses it to name the primitive in the
   * error raised when an argument cannot be coerced.
   */
  public static Object callYailPrimitive(Object primitive, Object args, Object types, Object name)
      throws Throwable {
    return Scheme.apply.apply2(primitive, coerceArgs(args, types));
  }

  /** Creates the component in its container of the current form, binds it there and runs its init. */
  public static Object addComponentWithinRepl(Object containerName, Object type, Object componentName,
      Object initThunk) throws Throwable {
    Object component = Invoke.make.apply2(type, lookup(containerName));
    addToCurrentFormEnvironment((Symbol) componentName, component);
    if (initThunk != Boolean.FALSE) {
      Scheme.applyToArgs.apply1(initThunk);
    }
    form().callInitialize(component);
    return component;
  }

  public static void addToCurrentFormEnvironment(Symbol name, Object value) {
    form().addToFormEnvironment(name, value);
  }

  private static Form form() {
    return (Form) $Stthis$Mnform$St;
  }

  private static Object lookup(Object componentName) {
    return form().lookupInFormEnvironment((Symbol) componentName);
  }

  private static LList coerceArgs(Object args, Object types) {
    Object[] values = ((LList) args).toArray();
    Object[] kinds = ((LList) types).toArray();
    for (int i = 0; i < values.length; i++) {
      values[i] = coerce(values[i], kinds[i]);
    }
    return LList.makeList(values, 0);
  }

  /**
   * A value that cannot be coerced throws a Java exception here, such as NumberFormatException for
   * text that is not a number. YAIL's runtime instead gets a non-coercible marker and raises a
   * runtime error.
   */
  private static Object coerce(Object value, Object type) {
    switch (type.toString()) {
      case "number":
        return value instanceof Number ? value : Double.valueOf(value.toString());
      case "text":
        return value.toString();
      case "boolean":
        return (Boolean) value;
      default:
        return value;
    }
  }
}
