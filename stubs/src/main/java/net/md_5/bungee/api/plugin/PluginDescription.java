// BungeeCord stand-in.
package net.md_5.bungee.api.plugin;

import java.util.Properties;

/**
 * Parsed as properties here; BungeeCord reads plugin.yml as YAML.
 */
public class PluginDescription extends Properties {

	public String getName() {
		return getProperty("name");
	}
}
