// Bukkit stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	private File dataFolder;
	private FileConfiguration config;

	public void init(File dataFolder) throws IOException {
		this.dataFolder = dataFolder;
		// Config is read once here; Bukkit's getConfig loads it on first call.
		config = new FileConfiguration(getClass().getResourceAsStream("/config.yml"), new File(dataFolder, "config.yml"));
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);

	public Server getServer(){
		return Bukkit.getServer();
	}

	public Logger getLogger(){
		return Logger.getLogger(dataFolder.getName());
	}

	public FileConfiguration getConfig(){
		return config;
	}

	public void saveConfig(){
		try{
			config.save();
		}catch(IOException e){
			getLogger().severe(e.toString());
		}
	}
}
