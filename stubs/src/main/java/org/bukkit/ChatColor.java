// Stand-in for the Bukkit API type of this name: only the members called.
package org.bukkit;

public enum ChatColor {
	DARK_GRAY('8'), GRAY('7'), RED('c'), STRIKETHROUGH('m'), ITALIC('o');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00A7" + code;
	}

	public static String stripColor(String input) {
		return input == null ? null : input.replaceAll("(?i)\u00A7[0-9A-FK-OR]", "");
	}
}
