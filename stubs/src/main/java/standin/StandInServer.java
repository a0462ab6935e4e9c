// Stand-in host (a plain stand-in, not a Minecraft server): loads a plug-in by its plugin.yml, runs
// its commands and the built-in tellraw, fires events to @EventHandler methods, runs scheduled tasks
// on its ticks and prints what players and the console receive. main drives it by hand.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class StandInServer implements Server, PluginManager {
	public final List<String> output = new ArrayList<>();
	public final Map<String, StandInPlayer> players = new LinkedHashMap<>();
	public final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Plugin> plugins = new HashMap<>();
	private final Map<Plugin, List<Listener>> enabled = new LinkedHashMap<>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private long tick;
	public final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) {
			print("[CONSOLE] " + ChatColor.stripColor(message));
		}

		public String getName() {
			return "CONSOLE";
		}
	};

	/** Starts with PermissionsEx enabled first (as softdepend orders it) when pex is set, then the plug-in at pluginPath (a jar or a classes folder). */
	public StandInServer(String pluginPath, boolean pex) throws Exception {
		Bukkit.setServer(this);
		if (pex)
			enable(new PermissionsEx(), "PermissionsEx", Collections.singletonMap("pex", PermissionsEx.USAGE));
		URLClassLoader loader = new URLClassLoader(new URL[] { new File(pluginPath).toURI().toURL() }, getClass().getClassLoader());
		Map<String, String> yml = new HashMap<>(), usages = new LinkedHashMap<>();
		String command = null;
		for (String line : new String(loader.findResource("plugin.yml").openStream().readAllBytes(), StandardCharsets.UTF_8).split("\r?\n")) {
			String key = line.trim().split(":")[0], value = line.substring(line.indexOf(':') + 1).trim();
			if (!line.startsWith(" "))
				yml.put(key, value);
			else if (value.isEmpty())
				usages.put(command = key, "");
			else if (key.equals("usage"))
				usages.put(command, value);
		}
		enable((JavaPlugin) loader.loadClass(yml.get("main")).getDeclaredConstructor().newInstance(), yml.get("name"), usages);
	}

	private void enable(JavaPlugin plugin, String name, Map<String, String> usages) {
		plugin.name = name;
		plugins.put(name, plugin);
		usages.forEach((command, usage) -> commands.put(command, new PluginCommand(command, usage)));
		enabled.put(plugin, new ArrayList<>());
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public Plugin getPlugin(String name) {
		return plugins.get(name);
	}

	public void disablePlugin(Plugin plugin) {
		if (enabled.remove(plugin) != null)
			((JavaPlugin) plugin).onDisable();
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		enabled.get(plugin).add(listener);
	}

	public void callEvent(Event event) {
		for (List<Listener> listeners : enabled.values())
			for (Listener listener : listeners)
				for (Method method : listener.getClass().getMethods())
					if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
						try {
							method.invoke(listener, event);
						} catch (ReflectiveOperationException e) {
							throw new RuntimeException(e.getCause());
						}
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (words[0].equals("tellraw")) {
			players.get(words[1]).sendMessage(commandLine.split(" ", 3)[2]);
			return true;
		}
		if (command == null || command.executor == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		if (!command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)))
			sender.sendMessage(command.usage.replace("<command>", words[0]));
		return true;
	}

	public void schedule(Runnable task, long delay) {
		tasks.put(task, tick + delay);
	}

	/** One server tick: runs the scheduled tasks that fall due. */
	public void tick() {
		tick++;
		for (Map.Entry<Runnable, Long> task : new ArrayList<>(tasks.entrySet()))
			if (task.getValue() <= tick) {
				tasks.remove(task.getKey());
				task.getKey().run();
			}
	}

	/** One input line, as main reads it: "console <command>", "<player> click <slot>" or "<player> <chat text>". */
	public void handle(String line) {
		String[] words = line.split(" ", 2);
		if (words[0].equals("console")) {
			dispatchCommand(console, words[1]);
			return;
		}
		StandInPlayer player = players.computeIfAbsent(words[0], name -> new StandInPlayer(this, name));
		if (words.length > 1 && words[1].startsWith("click "))
			player.click(Integer.parseInt(words[1].substring(6)));
		else if (words.length > 1)
			player.chat(words[1]);
	}

	/** Handles a line, then runs the ticks that fall within the next second (20 ticks). */
	public void line(String line) {
		handle(line);
		for (int i = 0; i < 20; i++)
			tick();
	}

	/** Disables every enabled plug-in, the last enabled first. */
	public void stop() {
		List<Plugin> running = new ArrayList<>(enabled.keySet());
		Collections.reverse(running);
		running.forEach(this::disablePlugin);
	}

	public void print(String line) {
		System.out.println(line);
		output.add(line);
	}

	/** Usage: StandInServer <plug-in jar> [--no-pex], then input lines; "stop" or the end of input stops it. */
	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(args[0], !Arrays.asList(args).contains("--no-pex"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");)
			try {
				server.line(line);
			} catch (RuntimeException e) {
				server.print("Error: " + e);
			}
		server.stop();
	}
}
