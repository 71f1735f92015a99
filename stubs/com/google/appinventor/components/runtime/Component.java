// Stand-in for the component runtime's Component (stubs/): a part of a screen, whose events go to
// its dispatch delegate.
package com.google.appinventor.components.runtime;

public interface Component {
  HandlesEventDispatching getDispatchDelegate();
}
