// Stand-in for Parse push (com.parse): the device's installation; saving it always succeeds.
package com.parse;

public class ParseInstallation {
	private static final ParseInstallation CURRENT = new ParseInstallation();

	public static ParseInstallation getCurrentInstallation() {
		return CURRENT;
	}

	public void saveInBackground(SaveCallback callback) {
		callback.done(null);
	}
}
