/*
 * Holds the registration state in static fields. setup reads REGNAME and REGKEY from the config
 * holder, so it must run after that is set, then checks a dwgLicense; if the check throws, the
 * license is dropped and validity falls back to a guess from the name and key prefix. Before
 * setup, isValid returns false and getParm returns "".
 */
package com.LanreBex;

import dwg.utils.dwgLicense;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.ProtocolException;

public class wfsLicense {
	private static dwgLicense license = null;
	private static boolean bestGuessForValid = false; //assume not at first
	
	/** hide the constructor */
	private wfsLicense() {}
	
	public static void setup() {
		String regName = wfsConfigHolder.get().getValue("REGNAME");
		String regKey = wfsConfigHolder.get().getValue("REGKEY");
		
		license = new dwgLicense("LanreBex",regName,regKey);
		
		try {
			license.check();
		}
		catch (MalformedURLException e) {
			license = null; //all over or can't be used
			// The guess is true only for a non-empty name other than "unregistered" with a key
			// starting "WFS" or "BWFS".
			if (!regName.equals("unregistered") && !regName.equals("") && (regKey.startsWith("WFS") || regKey.startsWith("BWFS")))
				bestGuessForValid = true;
		}
		catch (ProtocolException e) {
			license = null; //all over or can't be used
			if (!regName.equals("unregistered") && !regName.equals("") && (regKey.startsWith("WFS") || regKey.startsWith("BWFS")))
				bestGuessForValid = true;
		}
		catch (IOException e) {
			license = null; //all over or can't be used
			if (!regName.equals("unregistered") && !regName.equals("") && (regKey.startsWith("WFS") || regKey.startsWith("BWFS")))
				bestGuessForValid = true;
		}
	}
	
	public static boolean isValid() {
		boolean valid;
		if (license != null)
			valid = license.isValid();
		else
			valid = bestGuessForValid;
		return valid;
	}

	/**
	 * Returns "" when no license is held; the application then skips setting a WAN address.
	 */
	public static String getParm(String name) {
		String result = "";
		if (license != null)
			result = license.getParm(name);
		return result;
	}

}
