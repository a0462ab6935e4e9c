/*
 * Plugin entry point. On enable it checks that PermissionsEx is loaded, stores itself for
 * scheduling, and wires the command executors and three listeners. On disable it closes open
 * PexGUI menus. The static maps, keyed by the editing player, hold the shared editor state: target
 * user, target group and current mode.
 */
package us.dorsario.PexGUI;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

import us.dorsario.PexGUI.Commands.pexguiCMD;
import us.dorsario.PexGUI.Listeners.Chat;
import us.dorsario.PexGUI.Listeners.Command;
import us.dorsario.PexGUI.Listeners.Menus;

public class PexGUI extends JavaPlugin {
	public static PexGUI plugin;
	/**
	 * Read whenever an editor view is drawn. Chat removes the user and group entries when the
	 * player types "done".
	 */
	public static HashMap<Player, Player> currentUser = new HashMap<Player, Player>();
	public static HashMap<Player, String> currentGroup = new HashMap<Player, String>();
	public static HashMap<Player, String> currentMode = new HashMap<Player, String>();
	
	public void onEnable() {
		if (Bukkit.getServer().getPluginManager().getPlugin("PermissionsEx") == null) {
			getLogger().info("PexGUI failed to initialize. Dependency 'PermissionsEX' is missing.");
			getLogger().info("PermissionsEX can be found here: http://dev.bukkit.org/bukkit-plugins/permissionsex/");
			getServer().getPluginManager().disablePlugin(this);
		} else {
			// Set only on the success path; Chat and Command schedule their tasks against it.
			plugin = this;
			
			getLogger().info("PexGUI has successfully initialized.");
			// Each label gets its own executor instance; pexguiCMD keeps no state between calls.
			getCommand("pexgui").setExecutor(new pexguiCMD());
			getCommand("pg").setExecutor(new pexguiCMD());
			
			getServer().getPluginManager().registerEvents(new Menus(), this);
			getServer().getPluginManager().registerEvents(new Chat(), this);
			getServer().getPluginManager().registerEvents(new Command(), this);
		}
	}
	
	public void onDisable() {
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.getOpenInventory() == null) {
				return;
			}
			// The titles are tested against the same strings Menus checks, so only PexGUI menus
			// are closed.
			if ("§cGroups".equals(p.getOpenInventory().getTitle()) || p.getOpenInventory().getTitle().contains("§cUser: §7")) {
				p.closeInventory();
			}
		}
	}

}
