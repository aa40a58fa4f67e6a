// Stand-in for the server API, the start and the web services.
package org.bukkit;

import java.net.*;
import java.util.ArrayList;
import java.util.logging.Logger;
import org.bukkit.event.*;
import org.bukkit.event.player.*;

public class Bukkit {
    // Address prefix, country, region, city, time zone, weather.
    static final String[] PLACES = {
        "8.8.,United States,California,Mountain View,America/Los_Angeles,Sunny +18\u00b0C"};
    static final ArrayList<Listener> listeners = new ArrayList<>();
    public static volatile Object online;

    public static Logger getLogger() { return Logger.getGlobal(); }
    public static Bukkit getScheduler() { return new Bukkit(); }
    public static Bukkit getPluginManager() { return new Bukkit(); }
    /**
     * Starts a new bare thread and returns nothing, unlike Bukkit, whose scheduler returns a
     * BukkitTask.
     */
    public void runTaskAsynchronously(Object plugin, Runnable task) { new Thread(task).start(); }
    public void registerEvents(Listener listener, Object plugin) { listeners.add(listener); }
    /**
     * Only prints to standard output, unlike Bukkit, which sends the text to online players and
     * returns a count.
     */
    public static void broadcastMessage(String text) { System.out.println(text); }

    public static void main(String[] args) throws Exception {
        var web = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        web.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath(), answer = "fail\n";
            for (var place : PLACES)
                if (path.contains("/" + place.split(",")[0]))
                    answer = path.startsWith("/line/") ? ("success" + place.replaceAll("^[^,]*|,[^,]*$", "")).replace(',', '\n') : place.replaceAll(".*,", "");
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(answer.getBytes("UTF-8"));
            exchange.close();
        });
        web.start();
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "" + web.getAddress().getPort());

        new me.Plo457.locationAnnounce.Main().onEnable();
        var player = new PlayerLoginEvent.Player(args[0], new InetSocketAddress(args[1], 0));
        fire(new PlayerLoginEvent(player));
        Thread.sleep(1000);
        online = player;
        var join = new PlayerJoinEvent(player);
        fire(join);
        if (!join.joinMessage.isEmpty()) broadcastMessage(join.joinMessage);
        online = null;
        web.stop(0);
    }

    static void fire(Object event) throws Exception {
        for (var listener : listeners)
            for (var method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass())
                    method.invoke(listener, event);
    }
}
