/*
 * Redraws the open editor view whenever a player in an editor runs a command starting with /pex,
 * including the remove and delete commands that the clickable list lines issue. The redraw is
 * delayed one tick because this event fires before the command runs, so drawing at once would
 * still show the old list.
 */
package us.dorsario.PexGUI.Listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.scheduler.BukkitRunnable;

import us.dorsario.PexGUI.PexGUI;

public class Command implements Listener {
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) {
		// The prefix match is done in lower case, so "/PEX" counts, and so does any command
		// starting with those letters.
		if (e.getMessage().toLowerCase().startsWith("/pex")) {
			final Player p = e.getPlayer();
			if (PexGUI.currentMode.containsKey(p)) {
				String mode = PexGUI.currentMode.get(p);
				if (mode.equals("UserPermissions")) {
					new BukkitRunnable() {
						public void run() {
							Menus.modifyUserPermissions(p);
						}
					}.runTaskLater(PexGUI.plugin, 1);
				} else if (mode.equals("UserGroups")) {
					new BukkitRunnable() {
						public void run() {
							Menus.modifyUserGroups(p);
						}
					}.runTaskLater(PexGUI.plugin, 1);
				} else if (mode.equals("GroupGroups")) {
					new BukkitRunnable() {
						public void run() {
							Menus.modifyGroupGroups(p);
						}
					}.runTaskLater(PexGUI.plugin, 1);
				} else if (mode.equals("GroupPermissions")) {
					new BukkitRunnable() {
						public void run() {
							Menus.modifyGroupPermissions(p);
						}
					}.runTaskLater(PexGUI.plugin, 1);
				}
			}
		}
	}
}
