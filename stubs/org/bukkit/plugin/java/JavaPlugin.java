// Stand-in for the server API; settings are system properties.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;

public abstract class JavaPlugin {
    public Bukkit getServer() { return new Bukkit(); }
    public JavaPlugin getConfig() { return this; }
    public JavaPlugin options() { return this; }
    public void copyDefaults(boolean copy) {}
    public void addDefault(String path, Object value) { System.getProperties().putIfAbsent(path, "" + value); }
    public String getString(String path) { return System.getProperty(path); }
    public boolean getBoolean(String path) { return Boolean.getBoolean(path); }
    /**
     * Does nothing here, unlike Bukkit, which writes the config file.
     */
    public void saveConfig() {}
}
