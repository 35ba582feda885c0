/*
 * Holds one permission name string as a constant for use in code.
 */
package cinderella.uzo.playpreview;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="cinderella.uzo.playpreview.permission.C2D_MESSAGE";
  }
}
