// Stand-in for the component runtime's Clock (stubs/): a screen's non-visible clock. This screen sets
// none of its properties and handles none of its events.
package com.google.appinventor.components.runtime;

/**
 * Runs no timer, unlike App Inventor's Clock.
 */
public class Clock implements Component {
  private final Form container;

  public Clock(Form container) {
    this.container = container;
  }

  @Override
  public HandlesEventDispatching getDispatchDelegate() {
    return container;
  }
}
