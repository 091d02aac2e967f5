/*
 * Holds the app's custom Android permission names as string constants, each prefixed with the app
 * package.
 */
package com.renneto.valet;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.renneto.valet.permission.C2D_MESSAGE";
		public static final String MAPS_RECEIVE = "com.renneto.valet.permission.MAPS_RECEIVE";
	}
}
