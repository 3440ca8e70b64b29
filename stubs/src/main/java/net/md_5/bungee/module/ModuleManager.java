// BungeeCord stand-in.
package net.md_5.bungee.module;

import java.io.File;

import net.md_5.bungee.api.ProxyServer;

public class ModuleManager {

	/**
	 * Only checks the folder; BungeeCord also installs modules.
	 */
	public void load(ProxyServer proxy, File folder) {
		if (!folder.isDirectory() && !folder.mkdir()) {
			throw new IllegalStateException("Cannot make " + folder);
		}
	}
}
