// Stand-in for the Bukkit API type of this name: only the members called.
package org.bukkit;

public enum Material {
	PAPER, EMPTY_MAP, HOPPER
}
