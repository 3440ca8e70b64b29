// BungeeCord stand-in.
package net.md_5.bungee.command;

import net.md_5.bungee.api.plugin.Command;

public class CommandBungee extends Command {
	public CommandBungee() {
		// Execute does nothing here, unlike BungeeCord's command.
		super("bungee", null);
	}
}
