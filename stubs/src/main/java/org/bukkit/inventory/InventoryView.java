// Stand-in for the Bukkit API type of this name (only the members that PexGUI or the stand-in host call).
package org.bukkit.inventory;

public abstract class InventoryView {
	public abstract String getTitle();
}
