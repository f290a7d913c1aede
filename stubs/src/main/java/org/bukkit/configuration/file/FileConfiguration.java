// Stand-in for the Bukkit API, not the real one: a plug-in's config.yml, with defaults, dotted paths as nested sections.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Keeps the loaded values and the defaults as two trees of nested maps, split on dots. Reads fall
 * back from values to defaults, and save first copies any missing defaults into the values when
 * copyDefaults is on. Options here holds only copyDefaults, which can be set but not read back,
 * where Bukkit's options also carry a header and a path separator.
 */
public class FileConfiguration {
	private final Map<String, Object> values;
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private final Options options = new Options();

	private FileConfiguration(Map<String, Object> values) {
		this.values = values;
	}

	/** The file's values, or none when it does not exist. */
	public static FileConfiguration load(File file) throws IOException {
		Map<String, Object> values = null;
		if (file.exists()) {
			try (Reader in = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
				values = new Yaml().load(in);
			}
		}
		return new FileConfiguration(values == null ? new LinkedHashMap<String, Object>() : values);
	}

	/** Writes the values, and with copyDefaults the defaults they miss, as nested YAML in UTF-8. */
	public void save(File file) throws IOException {
		// The copy goes into the values themselves, so after a save later reads find those
		// defaults as set values.
		if (options.copyDefaults) {
			copyMissing(defaults, values);
		}
		file.getParentFile().mkdirs();
		DumperOptions dumperOptions = new DumperOptions();
		dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8)) {
			new Yaml(dumperOptions).dump(values, out);
		}
	}

	public void addDefault(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = defaults;
		for (int i = 0; i < keys.length - 1; i++) {
			section = child(section, keys[i]);
		}
		section.put(keys[keys.length - 1], value);
	}

	public Options options() {
		return options;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/** The value, else the default, else null. */
	private Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	private static Object find(Map<String, Object> root, String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) {
				return null;
			}
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> child(Map<String, Object> section, String key) {
		return (Map<String, Object>) section.computeIfAbsent(key, k -> new LinkedHashMap<String, Object>());
	}

	@SuppressWarnings("unchecked")
	private static void copyMissing(Map<String, Object> from, Map<String, Object> to) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			if (entry.getValue() instanceof Map) {
				copyMissing((Map<String, Object>) entry.getValue(), child(to, entry.getKey()));
			} else {
				to.putIfAbsent(entry.getKey(), entry.getValue());
			}
		}
	}

	public static class Options {
		private boolean copyDefaults;

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}
}
