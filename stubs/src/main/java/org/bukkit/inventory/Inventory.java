// Stand-in for the Bukkit API type of this name: only the members called.
package org.bukkit.inventory;

public interface Inventory {
	String getName();

	void setItem(int index, ItemStack item);

	ItemStack getItem(int index);

	int getSize();
}
