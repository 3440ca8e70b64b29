/*
 * A command, named by the constructor and gated by the BReload.Reload permission, that ignores its
 * arguments and runs the full reload.
 */
package me.Fenvetix.BungeeReload.Commands;

import me.Fenvetix.BungeeReload.BungeeReload;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Command;

public class ReloadCommand extends Command{

	public ReloadCommand(String name) {
		super(name, "BReload.Reload");
	}
	
	@Override
	public void execute(CommandSender sender, String[] args) {
		BungeeReload.mgr.reload();
	}

}
