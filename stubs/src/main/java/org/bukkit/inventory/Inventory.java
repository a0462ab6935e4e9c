// Stand-in for the Bukkit API type of this name (only the members that PexGUI or the stand-in host call).
package org.bukkit.inventory;

public interface Inventory {
	String getName();

	void setItem(int index, ItemStack item);

	ItemStack getItem(int index);

	int getSize();
}
