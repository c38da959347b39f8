/*
 * Holds the app's two custom permission name strings as constants, grouped in the nested
 * permission class.
 */
package com.talbenex.demonstration;

public final class Manifest {
	
	public static final class permission {
		public static final java.lang.String C2D_MESSAGE="com.talbenex.demonstration.permission.C2D_MESSAGE";
		public static final java.lang.String MAPS_RECEIVE="com.talbenex.demonstration.permission.MAPS_RECEIVE";
	}
}
