// Stand-in for Parse push (com.parse): told when a save ends, with null when it succeeded.
package com.parse;

public abstract class SaveCallback {
	public abstract void done(ParseException e);
}
