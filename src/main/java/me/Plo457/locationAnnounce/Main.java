/*
 * Announces to every online player where a joining player comes from. onEnable seeds and reads the
 * config, then registers this class as its own listener. The login handler starts an asynchronous
 * IPUtils lookup for the player's address. The join handler broadcasts the filled-in template once
 * IPUtils.ipStorage holds that address, and polls on a timer if it does not yet.
 */
package me.Plo457.locationAnnounce;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener {

    /**
     * Holds the built-in template only until onEnable replaces it with the configured value.
     */
    String message = "&6{name} comes from {city}, {country}";
    boolean overrideJoinMessage;

    public void onEnable(){

        getConfig().addDefault("message.TEXT_OF_MESSAGE", "&6{name} comes from {city}, {country}");
        getConfig().addDefault("message.OVERRIDE_JOIN_MESSAGE", false);
        // copyDefaults makes saveConfig write any missing keys to the file while keeping values
        // already set there.
        getConfig().options().copyDefaults(true);
        saveConfig();

        message = getConfig().getString("message.TEXT_OF_MESSAGE");
        overrideJoinMessage = getConfig().getBoolean("message.OVERRIDE_JOIN_MESSAGE");
        Bukkit.getLogger().info("Finished loading config");
        getServer().getPluginManager().registerEvents(this, this);
        Bukkit.getLogger().info("Added login listener");
    }

    @EventHandler
    public void preLogin(PlayerLoginEvent e){
        // Runs off the main server thread, so a slow lookup does not hold up the login.
        Bukkit.getScheduler().runTaskAsynchronously(this, new Runnable() {
            @Override
            public void run() {
                String ip = e.getAddress().getHostAddress();
                IPUtils.getWeather(ip);
            }
        });
    }

    @EventHandler
    public void login(PlayerJoinEvent e){

        final String ip = e.getPlayer().getAddress().getHostString();
        // If the lookup finished before the join, the announcement goes out at once.
        if (IPUtils.ipStorage.containsKey(e.getPlayer().getAddress().getHostString())) {
            Bukkit.broadcastMessage(formatMessage(message, ip,
                                    e.getPlayer().getName(),
                                    IPUtils.getCityName(ip),
                                    IPUtils.getCountryName(ip),
                                    IPUtils.getStateName(ip),
                                    IPUtils.getLocalTime(ip),
                                    IPUtils.getWeather(ip)));
        } else {
            // Retry until the lookup is stored or the player leaves
            new BukkitRunnable() {

                public void run() {
                    // Runs after a 1000-tick delay and then every 1000 ticks, about 50 seconds
                    // each at 20 ticks per second. Cancelling when the player is offline ends the
                    // timer, so it does not poll forever.
                    if (!e.getPlayer().isOnline()) cancel();
                    else if (IPUtils.ipStorage.containsKey(ip)) {
                        Bukkit.broadcastMessage(formatMessage(message, ip, e
                                .getPlayer().getName(), IPUtils.getCityName(ip),
                                IPUtils.getCountryName(ip), IPUtils.getStateName(ip),
                                IPUtils.getLocalTime(ip), IPUtils.getWeather(ip)));
                        cancel();
                    }
                }
            }.runTaskTimer(this, 1000L, 1000L);

        }
        // When OVERRIDE_JOIN_MESSAGE is true, the default join message is blanked.
        if(overrideJoinMessage){
            e.setJoinMessage("");
        }
    }

    public String formatMessage(String message,String ip,String name, String city, String country, String region, String time, String weather){
        String ret = message;
        // Colour codes are translated before the placeholders are filled, so an '&' inside a
        // player or city name stays literal text.
        ret = ChatColor.translateAlternateColorCodes('&', ret);
        ret = ret.replace("{name}", name);
        ret = ret.replace("{ip}", ip);
        ret = ret.replace("{city}", city);
        ret = ret.replace("{state}", region);
        ret = ret.replace("{country}", country);
        ret = ret.replace("{time}", time);
        ret = ret.replace("{weather}", weather);
        return ret;
    }
}
