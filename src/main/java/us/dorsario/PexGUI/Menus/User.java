/*
 * Opens a two-row menu about one target player for a viewing player. It shows the target's groups,
 * the target's permissions and a delete icon, then records the viewer and target together before
 * the menu opens.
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

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

import us.dorsario.PexGUI.PexGUI;

public class User {
	
	/**
	 * The viewer p owns and sees the inventory, while t is the player whose data is shown.
	 */
	public static void menu(Player p, Player t) {
		PermissionUser user = PermissionsEx.getUser(t);
		String name = "\u00A7cUser: \u00A77"+t.getName();
		Inventory inventory = Bukkit.createInventory(p, 18, name);
		
		ItemStack icon = new ItemStack(Material.PAPER);
		ItemMeta iconmeta = icon.getItemMeta();
		iconmeta.setDisplayName("\u00A7c\u00A7lUser Groups \u00A77<Click to modify>");
		ArrayList<String> Lore = new ArrayList(); 
		for (String group : user.getGroupNames()) {
			Lore.add(ChatColor.GRAY + group);
		}
		iconmeta.setLore(Lore);
		icon.setItemMeta(iconmeta);
		// Slots 0 and 1 hold the group and permission summaries, and slot 8 at the end of the
		// first row holds the delete icon.
		inventory.setItem(0, icon);
		
		icon = new ItemStack(Material.EMPTY_MAP);
		iconmeta = icon.getItemMeta();
		iconmeta.setDisplayName("\u00A7c\u00A7lUser Permissions \u00A77<Click to modify>");
		Lore = new ArrayList();
		for (String perm : user.getPermissions(null)) {
			Lore.add(ChatColor.GRAY + perm);
		}
		iconmeta.setLore(Lore);
		icon.setItemMeta(iconmeta);
		inventory.setItem(1, icon);
		
		icon = new ItemStack(Material.HOPPER);
		iconmeta = icon.getItemMeta();
		iconmeta.setDisplayName("\u00A74\u00A7lDelete User");
		Lore = new ArrayList();
		Lore.add(ChatColor.GRAY + "This will remove all PEX data");
		Lore.add(ChatColor.GRAY + "for the user '" + t.getName() + "'.");
		// The empty string adds a blank lore line that sets the warning apart.
		Lore.add("");
		// The empty string makes this string concatenation, so the two colour codes are joined as
		// text before the message.
		Lore.add(ChatColor.RED +""+ ChatColor.ITALIC + "WARNING: This isn't reversable.");
		iconmeta.setLore(Lore);
		icon.setItemMeta(iconmeta);
		inventory.setItem(8, icon);
		
		// The target is stored under this viewer before the inventory opens, so it is already
		// recorded when the viewer can first click.
		PexGUI.currentUser.put(p, t);
		p.openInventory(inventory);
	}
}
