// Stand-in host's inventory (a plain stand-in, not a Minecraft inventory): a title and its slots.
package standin;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Menu implements Inventory {
	private final String name;
	private final ItemStack[] items;

	public Menu(int size, String name) {
		this.items = new ItemStack[size];
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public int getSize() {
		return items.length;
	}
}
