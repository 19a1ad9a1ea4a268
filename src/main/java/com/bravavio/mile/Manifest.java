/*
 * Holds the app's custom push-message permission name as a constant.
 */
package com.bravavio.mile;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.bravavio.mile.permission.JPUSH_MESSAGE";
    }
}
