/*
 * Looks up an address's country, region, city and time zone from ip-api.com and its current
 * weather from wttr.in, and caches those five values per address in a shared thread-safe map.
 * getWeather must be called first for an address, because the other getters only read that cached
 * array and throw a NullPointerException when it has no entry.
 */
package me.Plo457.locationAnnounce;

import org.bukkit.Bukkit;

import java.net.URL;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.concurrent.ConcurrentHashMap;

public class IPUtils {

    public static ConcurrentHashMap<String, String[]> ipStorage = new ConcurrentHashMap<>();

    public static String getWeather(String ip){
        if (!ipStorage.containsKey(ip)) {
            try {
                String[] place = readURL("http://ip-api.com/line/" + ip + "?fields=status,country,regionName,city,timezone").split("\n");
                if (place[0].equals("success")) {
                    String weather = readURL("http://wttr.in/" + ip + "?format=%25C+%25t").trim();
                    ipStorage.put(ip, new String[]{place[1], place[2], place[3], place[4], weather});
                }
            } catch (Exception e) {
                Bukkit.getLogger().warning(ip + ": " + e);
            }
        }
        // A failed lookup caches nothing, so this returns null and the next call tries the
        // services again.
        return ipStorage.getOrDefault(ip, new String[5])[4];
    }

    public static String getCountryName(String ip){ return ipStorage.get(ip)[0]; }
    public static String getStateName(String ip){ return ipStorage.get(ip)[1]; }
    public static String getCityName(String ip){ return ipStorage.get(ip)[2]; }
    public static String getLocalTime(String ip){
        return String.format("%tR", ZonedDateTime.now(ZoneId.of(ipStorage.get(ip)[3])));
    }

    public static String readURL(String url) throws Exception {
        return new String(new URL(url).openStream().readAllBytes(), "UTF-8");
    }
}
