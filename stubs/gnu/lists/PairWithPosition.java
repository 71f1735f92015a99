// Stand-in for Kawa's gnu.lists.PairWithPosition (stubs/): a Pair that remembers where in the source
// it was read.
package gnu.lists;

public class PairWithPosition extends Pair {
  /**
   * Stored but never read here; Kawa's PairWithPosition exposes them through getters.
   */
  private final String fileName;
  private final int line;

  private PairWithPosition(Object car, Object cdr, String fileName, int line) {
    super(car, cdr);
    this.fileName = fileName;
    this.line = line;
  }

  public static PairWithPosition make(Object car, Object cdr, String fileName, int line) {
    return new PairWithPosition(car, cdr, fileName, line);
  }
}
