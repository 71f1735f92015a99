// Stand-in for Kawa's gnu.expr.ModuleMethod (stubs/): a procedure of a ModuleBody, named by its
// selector. numArgs is the largest argument count << 12 | the smallest.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;

public class ModuleMethod extends Procedure {
  public final ModuleBody module;
  public final int selector;
  private final Object name;
  private final int numArgs;

  public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
    this.module = module;
    this.selector = selector;
    this.name = name;
    this.numArgs = numArgs;
  }

  @Override
  public Object applyN(Object[] args) throws Throwable {
    int count = args.length;
    // A maximum of -1, Kawa's mark for no upper limit, makes count > -1 true here, so every
    // variadic call is refused.
    if (count < (numArgs & 0xfff) || count > numArgs >> 12) {
      throw new IllegalArgumentException("call to " + this + " with " + count + " arguments");
    }
    CallContext ctx = CallContext.getInstance();
    int code;
    switch (count) {
      case 0: code = module.match0(this, ctx); break;
      case 1: code = module.match1(this, args[0], ctx); break;
      case 2: code = module.match2(this, args[0], args[1], ctx); break;
      case 4: code = module.match4(this, args[0], args[1], args[2], args[3], ctx); break;
      default: code = ModuleBody.NO_MATCH;
    }
    if (code != 0) {
      // A refused argument's code is 0xfff40000 | its position.
      throw new IllegalArgumentException("argument " + (code & 0xfff) + " to " + this + " has the wrong type");
    }
    switch (count) {
      case 0: return module.apply0(this);
      case 1: return module.apply1(this, args[0]);
      case 2: return module.apply2(this, args[0], args[1]);
      default: return module.apply4(this, args[0], args[1], args[2], args[3]);
    }
  }

  @Override
  public String toString() {
    return "#<procedure " + (name == null ? selector : name) + ">";
  }
}
