// BungeeCord stand-in.
package net.md_5.bungee.api.plugin;

import net.md_5.bungee.api.CommandSender;

public class Command {

	final String name;
	final String permission;

	public Command(String name, String permission) {
		this.name = name;
		this.permission = permission;
	}

	/**
	 * Empty here; BungeeCord declares execute abstract.
	 */
	public void execute(CommandSender sender, String[] args) {
	}
}
