// Bukkit stand-in: the data folder's config.yml over the plugin's.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<String, Object> defaults;
	private final Map<String, Object> values;
	private final File file;
	private boolean copyDefaults;

	public FileConfiguration(InputStream defaults, File file) throws IOException {
		this.defaults = new Yaml().load(defaults);
		Map<String, Object> saved = file.exists() ? new Yaml().load(new String(Files.readAllBytes(file.toPath()))) : null;
		values = saved == null ? new LinkedHashMap<String, Object>() : saved;
		this.file = file;
	}

	public FileConfiguration options(){
		return this;
	}

	public void copyDefaults(boolean copyDefaults){
		this.copyDefaults = copyDefaults;
	}

	public String getString(String path){
		// A key in neither map gives the text "null" here, where Bukkit returns null.
		return String.valueOf(values.getOrDefault(path, defaults.get(path)));
	}

	public boolean getBoolean(String path){
		return Boolean.TRUE.equals(values.getOrDefault(path, defaults.get(path)));
	}

	public void save() throws IOException {
		if(copyDefaults){
			defaults.forEach(values::putIfAbsent);
		}
		file.getParentFile().mkdirs();
		try(Writer writer = new FileWriter(file)){
			new Yaml().dump(values, writer);
		}
	}
}
