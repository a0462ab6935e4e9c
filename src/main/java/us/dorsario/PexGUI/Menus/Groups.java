/*
 * Builds and opens a chest menu that lists every PermissionsEx group for a player. The size grows
 * in rows of nine with the group count, the top row holds one summary icon, and each group gets
 * its own icon from slot 9 onward. The shared permission manager is read for group names and for
 * each group's permissions.
 */
package us.dorsario.PexGUI.Menus;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Groups {
	
	/**
	 * Fetched once when the class first loads, so PermissionsEx must be ready before menu is first
	 * called.
	 */
	static PermissionManager pm = PermissionsEx.getPermissionManager();
	
	public static void menu(Player p) {
		// Picks the smallest row count that leaves the whole top row free plus room for the
		// groups. For example, 20 groups is over 18, so the menu gets 36 slots and the groups fill
		// slots 9 to 28.
		int size = pm.getGroupNames().size();
		if (size > 36)
			size = 54;
		else if (size > 27)
			size = 45;
		else if (size > 18)
			size = 36;
		else if (size > 9)
			size = 27;
		else
			size = 18;
		String name = "\u00A7cGroups";
		Inventory inventory = Bukkit.createInventory(p, size, name);
		
		ItemStack icon = new ItemStack(Material.PAPER);
		ItemMeta iconmeta = icon.getItemMeta();
		// The summary icon sits in slot 4, the middle of the top row. Its lore lists every group
		// name, with no cap at 45.
		iconmeta.setDisplayName("\u00A7c\u00A7lAll Groups \u00A77<Click to modify>");
		ArrayList<String> Lore = new ArrayList(); 
		for (String group : pm.getGroupNames()) {
			Lore.add(ChatColor.GRAY + group);
		}
		iconmeta.setLore(Lore);
		icon.setItemMeta(iconmeta);
		inventory.setItem(4, icon);
		
		int slot = 9;
		for (String group : PermissionsEx.getPermissionManager().getGroupNames()) {
			// Stops past the last slot, 53, so at most 45 groups get icons, in slots 9 to 53.
			if (slot == 54)
				break;
			else {
				icon = new ItemStack(Material.EMPTY_MAP);
				iconmeta = icon.getItemMeta();
				iconmeta.setDisplayName("\u00A7c\u00A7lGroup: \u00A77"+group+" \u00A77<Click to modify>");
				Lore = new ArrayList();
				// Each of the group's permissions becomes one gray lore line on that group's icon.
				for (String perms : pm.getGroup(group).getPermissions(null)) {
					Lore.add(ChatColor.GRAY + perms);
				}
				iconmeta.setLore(Lore);
				icon.setItemMeta(iconmeta);
				inventory.setItem(slot, icon);
				slot++;
			}
		}
		p.openInventory(inventory);
	}
}
