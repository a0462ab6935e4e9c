// Stand-in for the Bukkit API type of this name: only the members called.
package org.bukkit.inventory;

public abstract class InventoryView {
	public abstract String getTitle();
}
