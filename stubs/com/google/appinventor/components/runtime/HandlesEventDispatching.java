// Stand-in for the component runtime's HandlesEventDispatching (stubs/): what runs the handlers of
// the events that EventDispatcher delegates to it.
package com.google.appinventor.components.runtime;

public interface HandlesEventDispatching {
  boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);

  void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args);
}
