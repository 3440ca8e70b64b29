// BungeeCord stand-in.
package net.md_5.bungee.command;

import net.md_5.bungee.api.plugin.Command;

public class CommandIP extends Command {
	public CommandIP() {
		// No permission and empty execute here, unlike BungeeCord.
		super("ip", null);
	}
}
