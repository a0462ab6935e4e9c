// Stand-in for the Bukkit API type of this name.
package org.bukkit.inventory;

public interface InventoryHolder {
}
