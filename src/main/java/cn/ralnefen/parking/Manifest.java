/*
 * Holds the custom permission name string for JPush messages.
 */
package cn.ralnefen.parking;

public final class Manifest {
    public static final class permission {



        public static final String JPUSH_MESSAGE ="cn.ralnefen.parking.permission.JPUSH_MESSAGE";
    }
}
