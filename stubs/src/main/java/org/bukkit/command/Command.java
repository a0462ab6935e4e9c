// Stand-in for the Bukkit API type of this name (only the members that PexGUI or the stand-in host call).
package org.bukkit.command;

public abstract class Command {
	private final String name;

	protected Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
