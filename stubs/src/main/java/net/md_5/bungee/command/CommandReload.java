// BungeeCord stand-in.
package net.md_5.bungee.command;

import net.md_5.bungee.api.plugin.Command;

public class CommandReload extends Command {
	public CommandReload() {
		// No permission and empty execute here, unlike BungeeCord.
		super("greload", null);
	}
}
