/*
 * Exposes the app's JPUSH_MESSAGE permission name as a nested string constant.
 */
package com.obrifen.app;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.obrifen.app.permission.JPUSH_MESSAGE";
    }
}
