/*
 * Answers permission questions by reading keys from the shared config loaded in DataUtils.
 */
package me.calravo.utils;

public class API {

	public static boolean isPermNeeded() {
		if(DataUtils.getConfig.getBoolean("permission")) {
			return true;
		}
		return false;
	}

	public static boolean isDamagerPermNeeded() {
		// Matches case-insensitively, so "Damager" also counts; any other value yields false.
		if(DataUtils.getConfig.getString("onhit_perm").equalsIgnoreCase("damager")) {
			return true;
		}
		return false;
	}

	public static boolean isKillerPermNeeded() {
		if(DataUtils.getConfig.getString("onkill_perm").equalsIgnoreCase("killer")) {
			return true;
		}
		return false;
	}
}
