// Stand-in host's player (a plain stand-in, not a Minecraft player): receives messages, chats, and
// opens, clicks and closes menus as a real server handles them.
package standin;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class StandInPlayer implements Player {
	private final StandInServer server;
	private final String name;
	private final Inventory own = new Menu(36, "container.crafting");
	private Inventory open = own;

	StandInPlayer(StandInServer server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Color codes are stripped before printing, where Bukkit delivers them to the client.
	 */
	public void sendMessage(String message) {
		server.print("[" + name + "] " + ChatColor.stripColor(message));
	}

	public void chat(String message) {
		if (message.startsWith("/")) {
			PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, message);
			server.callEvent(event);
			if (!event.isCancelled())
				server.dispatchCommand(this, message.substring(1));
		} else {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, message);
			server.callEvent(event);
			// Every online player receives the line, where Bukkit sends it only to the event's
			// recipients.
			if (!event.isCancelled())
				for (Player player : server.players.values())
					player.sendMessage("<" + name + "> " + event.getMessage());
		}
	}

	public InventoryView getOpenInventory() {
		return new InventoryView() {
			public String getTitle() {
				return open.getName();
			}
		};
	}

	public InventoryView openInventory(Inventory inventory) {
		open = inventory;
		server.print("[" + name + "] opened \"" + ChatColor.stripColor(inventory.getName()) + "\" (" + inventory.getSize() + " slots)");
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null)
				server.print("  " + slot + ": " + ChatColor.stripColor(item.getItemMeta().getDisplayName() + " | " + String.join(", ", item.getItemMeta().getLore())));
		}
		return getOpenInventory();
	}

	/**
	 * Fires no InventoryCloseEvent here, unlike Bukkit, where closing reaches close listeners.
	 */
	public void closeInventory() {
		if (open != own)
			server.print("[" + name + "] closed \"" + ChatColor.stripColor(open.getName()) + "\"");
		open = own;
	}

	/** Clicks a slot of the open menu; unless a listener cancels the click, the item leaves the slot. */
	public void click(int slot) {
		Inventory inventory = open;
		InventoryClickEvent event = new InventoryClickEvent(inventory, this, inventory.getItem(slot));
		server.callEvent(event);
		if (!event.isCancelled() && inventory.getItem(slot) != null) {
			inventory.setItem(slot, null);
			server.print("[" + name + "] took the item in slot " + slot);
		}
	}
}
