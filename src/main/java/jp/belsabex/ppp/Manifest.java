/*
 * Exposes the app's custom C2D_MESSAGE permission name as a constant string.
 */
package jp.belsabex.ppp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.quarero.ppp.app.permission.C2D_MESSAGE";
    }
}
